/*
 * Takes abnormal check ck2 from the inspector's abnormality list to its detail. From there it is
 * either finished with a description and photo or passed to a leader, and the test checks what
 * each path writes to the store. A third test shows the company user's check records.
 * openPendingCheck fills the field `checks`, which the finishing test uses again after the
 * handling screen has closed.
 */
package com.gardalor.wisdommanage.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.check.CheckActivity;
import com.gardalor.wisdommanage.ui.check.CheckDealNoteActivity;
import com.gardalor.wisdommanage.ui.check.CheckDetailActivity;
import com.gardalor.wisdommanage.ui.check.CheckHistoryActivity;
import com.gardalor.wisdommanage.ui.check.ErrorDealActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerCheckListActivity;
import com.gardalor.wisdommanage.ui.hide.HideDangerSubmitActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Handling abnormal check results: pending and handled lists, detail, finishing or passing to a leader. */
public class CheckResultTest extends TaskTestCase {

    /**
     * This field is set only by openPendingCheck and holds the list screen that the finishing test
     * returns to.
     */
    CheckActivity checks;

    /** From the home screen's abnormality tile to the detail of the pending extinguisher check. */
    private CheckDetailActivity openPendingCheck() {
        locate("30.265000", "120.148000");
        MainActivity main = home(INSPECTOR);
        tap(main, R.id.ll_errorDeal);
        checks = follow(CheckActivity.class);
        // This row is check ck2, which both handling tests act on and later look up in the store.
        tapRow(checks, "压力表指针在红区");
        CheckDetailActivity detail = follow(CheckDetailActivity.class);
        waitShows(detail, "异常待处理");
        return detail;
    }

    @Test
    public void finishAbnormalCheck() {
        CheckDetailActivity detail = openPendingCheck();
        assertTrue(shows(detail, "G0001"));
        tap(detail, R.id.tv_deal);
        ErrorDealActivity deal = follow(ErrorDealActivity.class);
        tap(deal, R.id.btn_next);
        // With neither a description nor a photo, the description message is the one shown.
        assertEquals("请输入情况描述", message());
        type(deal, R.id.et_content, "已更换新灭火器");
        tapAddPhoto(deal, R.id.gridview);
        tap(popup().getContentView().findViewById(R.id.BTN_camera));
        takePhoto(deal);
        waitFor(() -> ((android.widget.GridView) deal.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        tap(deal, R.id.btn_next);
        waitFor(deal::isFinishing);
        JsonObject handled = server.store().find("errorDeals", "checkId", "ck2");
        assertEquals("已更换新灭火器", handled.get("feedback").getAsString());
        // Finishing sets isDeal to 2 on the check itself, while passing it to a leader leaves it
        // at 1.
        assertEquals(2, server.store().get("checks", "ck2").get("isDeal").getAsInt());

        // Back on the list, the handled tab (pulled to refresh) lists it, and its detail shows the handling.
        ((TabLayout) checks.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        pullDown(page(checks, 2).getView().findViewById(R.id.ptrl));
        tapRow(checks, "压力表指针在红区");
        CheckDetailActivity done = follow(CheckDetailActivity.class);
        waitShows(done, "异常已处理");
        waitShows(done, "已更换新灭火器");
        // A handled check shows neither the report nor the deal action.
        assertTrue(!done.findViewById(R.id.tv_report).isShown() && !done.findViewById(R.id.tv_deal).isShown());
        tap(done, R.id.rl_more);
        CheckDealNoteActivity notes = follow(CheckDealNoteActivity.class);
        waitShows(notes, "已更换新灭火器");
        tap(done, R.id.tv_r);
        CheckHistoryActivity history = follow(CheckHistoryActivity.class);
        waitShows(history, "压力表指针在红区");
    }

    @Test
    public void passAbnormalCheckToLeader() {
        CheckDetailActivity detail = openPendingCheck();
        tap(detail, R.id.tv_report);
        ErrorDealActivity report = follow(ErrorDealActivity.class);
        tap(report, R.id.lay_person);
        // The leader list is a popup, and the test waits for it because none is open on this
        // screen before the tap.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView leaders = popup().getContentView().findViewById(R.id.listview);
        // The adapter's row views are built directly, and each row whose text contains the name is
        // tapped.
        for (int i = 0; i < leaders.getAdapter().getCount(); i++) {
            View item = leaders.getAdapter().getView(i, null, leaders);
            if (text(item).contains("王管理")) {
                tap(item);
            }
        }
        // The popup's submit button confirms the choice, and the form then shows the chosen
        // leader.
        tap(popup().getContentView().findViewById(R.id.bt_submit));
        assertTrue(shows(report, "王管理"));
        type(report, R.id.et_content, "需单位统一采购更换，请领导协调");
        tap(report, R.id.btn_next);
        waitFor(report::isFinishing);
        JsonObject passed = server.store().find("errorDeals", "checkId", "ck2");
        assertEquals("王管理", passed.get("leaderName").getAsString());
        // The error deal records the leader's name and isDeal 1.
        assertEquals(1, passed.get("isDeal").getAsInt());
        // Passed on, it is still waiting to be handled.
        assertEquals(1, server.store().get("checks", "ck2").get("isDeal").getAsInt());
    }

    @Test
    public void companySeesItsCheckRecords() {
        // The COMPANY role's tile opens its own company detail.
        MainActivity main = home(COMPANY);
        tap(main, R.id.ll_myCrm);
        CompanyDetailActivity company = follow(CompanyDetailActivity.class);
        idle();
        tap(company, R.id.tv_check_nodeal);
        CustomerCheckListActivity records = follow(CustomerCheckListActivity.class);
        // Patrol checks whose hidden danger is not yet rectified open that danger.
        tapRow(records, "疏散通道、安全出口畅通");
        // The patrol check row starts HideDangerSubmitActivity, so it is read as a started intent
        // rather than followed.
        Intent danger = nextStarted();
        assertEquals(HideDangerSubmitActivity.class.getName(), danger.getComponent().getClassName());
        // The intent carries h1, the id of the hidden danger tied to that patrol check.
        assertEquals("h1", danger.getStringExtra("id"));
        // The check records tab lists the unit's abnormal checks.
        tap(records, R.id.lay_checks);
        tapRow(records, "压力表指针在红区");
        CheckDetailActivity detail = follow(CheckDetailActivity.class);
        waitShows(detail, "3楼手提式灭火器");
    }
}
