/*
 * Seeds the store with one more task, check and error deal for user u2, all dated two days back,
 * then works through the inspector's work-history screen. It checks the summary counters and daily
 * rows for the default range, then the counters after the start moves to three days back. It then
 * checks each counter's drill-down list and the extras its rows pass on. All drill-downs open from
 * the same `work` screen, so each one runs under the narrowed range.
 */
package com.gardalor.wisdommanage.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.history.HistoryCheckListActivity;
import com.gardalor.wisdommanage.ui.history.HistoryDealAlarmActivity;
import com.gardalor.wisdommanage.ui.history.HistoryDealErrorActivity;
import com.gardalor.wisdommanage.ui.history.HistoryTaskActivity;
import com.gardalor.wisdommanage.ui.history.WorkHistoryListActivity;

import org.junit.Test;

import java.time.LocalDate;

import stubserver.Store;

/** Job: an inspector reviews the work done in a date range, then each kind of work. */
public class WorkHistoryTest extends HomeCase {

    @Test
    public void workHistoryCountsAndListsMyWorkInTheRange() {
        // Earlier work of the inspector: a finished task, its check and a handled anomaly two days ago.
        String day = LocalDate.now().minusDays(2).toString();
        // Records go straight into the store before the inspector logs in, so the first load of
        // the screen already includes them.
        Store st = server.store();
        // userId u2 and userName match the other records made by this inspector, which ties tk9 to
        // the logged-in user.
        st.add("tasks", json("{id:'tk9',name:'孙建国家入户检查',startDate:'" + day + "',cutOffDate:'" + LocalDate.now().plusDays(5)
                + "',divisionId:'211',userId:'u2',userName:'李巡查',taskStatus:2,createUser:'王管理',createDate:'" + day + " 08:00:00'}"));
        // taskDetailId follows the taskId_targetId form (tk9 and s5 give tk9_s5), which the check
        // list later passes on as an extra.
        st.add("checks", json("{id:'ck9',taskId:'tk9',taskDetailId:'tk9_s5',targetId:'s5',type:'1',typeName:'7',status:1,"
                + "feedback:'温感正常',crmId:'c4',userId:'u2',userName:'李巡查',checkDate:'" + day + " 15:00:00'}"));
        // The deal refers to check ck2 and detail tk1_g1, records already in the store, which the
        // error list hands on when its row is tapped.
        st.add("errorDeals", json("{id:'ed9',checkId:'ck2',taskId:'tk1',taskDetailId:'tk1_g1',type:'2',status:2,isDeal:1,"
                + "feedback:'已上报负责人更换',userId:'u2',userName:'李巡查',checkDate:'" + day + " 16:00:00'}"));

        MainActivity main = home(INSPECTOR);
        WorkHistoryListActivity work = open(main, R.id.ll_work, WorkHistoryListActivity.class);
        // The wait ends when the check counter reads 4, which counts ck9 together with this user's
        // checks already in the store for the range.
        waitFor(() -> text(work, R.id.tv_check).equals("4"));
        assertEquals("1", text(work, R.id.tv_task));
        assertEquals("1", text(work, R.id.tv_error));
        assertEquals("1", text(work, R.id.tv_alarm)); // the alarm handled five days ago
        assertEquals(8, rows(work, R.id.rv)); // one row a day, a week ago to today

        tap(work, R.id.ll_alarm);
        HistoryDealAlarmActivity alarms = follow(HistoryDealAlarmActivity.class);
        waitFor(() -> rows(alarms, R.id.rv) == 1);
        // The tapped row starts an intent whose id extra is the alarm record's id.
        assertEquals("al2", tapRow(alarms, 0).getStringExtra("id"));

        // The last three days only: the alarm drops out.
        tap(work, R.id.tv_start);
        // A start three days back drops the alarm from five days ago but keeps everything dated
        // two days ago, and the new range is fetched only when tv_search is tapped.
        pickDate(LocalDate.now().minusDays(3).toString());
        tap(work, R.id.tv_search);
        waitFor(() -> text(work, R.id.tv_alarm).equals("0"));
        // The check count stays at 4, so all four checks lie within the last three days.
        assertEquals("4", text(work, R.id.tv_check));

        tap(work, R.id.ll_task);
        HistoryTaskActivity tasks = follow(HistoryTaskActivity.class);
        // The row count, the task name and its 1/1 are waited for together, because they may not
        // all show in the same frame.
        waitFor(() -> rows(tasks, R.id.rv) == 1 && shows(tasks, "孙建国家入户检查") && shows(tasks, "1/1"));
        assertEquals("tk9", tapRow(tasks, 0).getStringExtra("id"));

        tap(work, R.id.ll_check);
        HistoryCheckListActivity checks = follow(HistoryCheckListActivity.class);
        waitFor(() -> rows(checks, R.id.rv) == 4);
        // ck9 is the fourth and last row of the list, and its row passes its taskDetailId.
        assertEquals("tk9_s5", tapRow(checks, 3).getStringExtra("taskDetailId"));

        tap(work, R.id.ll_error);
        HistoryDealErrorActivity errors = follow(HistoryDealErrorActivity.class);
        waitFor(() -> rows(errors, R.id.rv) == 1);
        assertTrue(shows(errors, "已上报负责人更换"));
        assertEquals("tk1_g1", tapRow(errors, 0).getStringExtra("taskDetailId"));
    }
}
