/*
 * Drives the statistics and work-history screens from a logged-in home screen against the store
 * held by `server`, checking the recount on an area choice, which company pie hides, the exits on
 * an expired token and on a stopped server, and the date-range guard. Each test first reaches the
 * home screen of a role (ADMIN or INSPECTOR), then opens the screen through its tile. Counts
 * arrive after the screen opens, so results are waited for through shown text rather than asserted
 * at once.
 */
package com.gardalor.wisdommanage.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.history.WorkHistoryListActivity;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.ui.totaldata.TotalDataActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** The rules and error paths the statistics and work-history jobs rest on. */
public class StatsRulesTest extends HomeCase {

    @Test
    public void choosingAnAreaRecountsForIt() {
        // Before the area is chosen, the whole scope counts 2 烟感 and 1 燃气.
        MainActivity main = home(ADMIN);
        TotalDataActivity total = open(main, R.id.ll_total_data, TotalDataActivity.class);
        waitFor(() -> shows(total, "烟感：2") && shows(total, "燃气：1"));
        // Entry 2 of the ns_area spinner has to be the area named in the trailing comment, so this
        // index rests on the order the areas are listed in.
        choose(total.findViewById(R.id.ns_area), 2); // 西溪街道
        // 烟感 falling from 2 to 0 while 燃气 stays at 1 shows the counts were fetched again for the
        // area rather than kept.
        waitFor(() -> shows(total, "烟感：0") && shows(total, "燃气：1") && shows(total, "已完成：0") && shows(total, "未开始：1"));
    }

    /** Companies without a danger level: the level pie hides, while the status pie shows. */
    @Test
    public void eachCompanyPieHidesOnItsOwnCounts() {
        // The store is changed before the statistics screen opens, so its first load already sees
        // every crm with an empty dangerLevel.
        server.store().all("crms").forEach(crm -> crm.addProperty("dangerLevel", ""));
        TotalDataActivity total = open(home(ADMIN), R.id.ll_total_data, TotalDataActivity.class);
        // Waiting for the normal-count label first makes the GONE check happen after the company
        // counts have loaded.
        waitFor(() -> text(total, R.id.tv_crm_normal).startsWith("正常：") && total.findViewById(R.id.ll_level).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, total.findViewById(R.id.chart_statusC).getVisibility());
    }

    @Test
    public void expiredLoginOnStatisticsGoesBackToLogin() {
        MainActivity main = home(ADMIN);
        // The token is replaced only after home() has loaded, so the home screen works and only
        // the statistics requests carry the bad token.
        MySharedPreference.save("access_token", "expired", RuntimeEnvironment.getApplication());
        TotalDataActivity total = open(main, R.id.ll_total_data, TotalDataActivity.class);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Equality with exactly these two flags means any extra or missing flag fails.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, login.getFlags());
        assertTrue(total.isFinishing());
    }

    @Test
    public void unreachableServerClosesStatistics() {
        MainActivity main = home(ADMIN);
        // The server stops after login and home have succeeded, so the first request to fail is
        // the statistics screen's area fetch, whose toast is checked below.
        stopServer();
        TotalDataActivity total = open(main, R.id.ll_total_data, TotalDataActivity.class);
        waitFor(total::isFinishing);
        assertTrue(toasted("获取区域失败"));
    }

    @Test
    public void workHistoryRangeStaysInThePast() {
        MainActivity main = home(INSPECTOR);
        WorkHistoryListActivity work = open(main, R.id.ll_work, WorkHistoryListActivity.class);
        // The start label is kept so it can be compared after both refused picks.
        String start = text(work, R.id.tv_start);
        tap(work, R.id.tv_start);
        // Tomorrow as a start date is refused.
        pickDate(LocalDate.now().plusDays(1).toString());
        assertEquals("开始时间不能大于今天", message());
        tap(work, R.id.tv_end);
        // Thirty days back as an end date is refused because it falls before the current start.
        pickDate(LocalDate.now().minusDays(30).toString());
        assertEquals("开始时间不能大于结束时间", message());
        assertEquals(start, text(work, R.id.tv_start));
        // Neither refused pick changed a label, and the end label still reads today.
        assertEquals(LocalDate.now().toString(), text(work, R.id.tv_end));
    }
}
