package com.gardalor.wisdommanage.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.stats.HomeCase;
import com.gardalor.wisdommanage.ui.schedule.ScheduleInfoActivity;
import com.gardalor.wisdommanage.ui.schedule.ScheduleListActivity;
import com.gardalor.wisdommanage.ui.schedule.SelectBatchActivity;
import com.gardalor.wisdommanage.ui.schedule.SelectUserActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import stubserver.Store;

/** Job: add duty schedules; a clash comes back as code 201 and is resolved on the repeat list. */
public class ScheduleTest extends HomeCase {

    @Test
    public void addSchedulesAndResolveAClash() {
        String today = LocalDate.now().toString();
        MainActivity main = home(ADMIN);
        ScheduleListActivity list = open(main, R.id.ll_schedule, ScheduleListActivity.class);
        waitFor(() -> rows(list, R.id.rv) == 2);
        tap(list, R.id.tv_r);
        ScheduleInfoActivity info = follow(ScheduleInfoActivity.class);
        waitFor(() -> shows(info, "北山街道值班组"));
        tap(info, R.id.btn_next);
        assertEquals("请选择排班班次", message());

        // 李巡查 on tonight's night shift: no clash with his day shift.
        pick(info, "夜班", "李巡查", LocalDate.now().toString());
        tap(info, R.id.btn_next);
        waitFor(() -> "操作成功".equals(message()));
        JsonObject night = last("u2");
        assertEquals(today + " 18:00", Store.s(night, "startDate"));
        assertEquals(LocalDate.now().plusDays(1) + " 08:00", Store.s(night, "endDate"));

        // 李巡查 on today's day shift clashes with his seeded day shift: the server answers 201.
        tap(list, R.id.tv_r);
        ScheduleInfoActivity again = follow(ScheduleInfoActivity.class);
        waitFor(() -> shows(again, "北山街道值班组"));
        pick(again, "白班", "李巡查", today);
        tap(again, R.id.btn_next);
        ScheduleListActivity clash = follow(ScheduleListActivity.class);
        waitFor(() -> rows(clash, R.id.rv) == 2);
        assertTrue(shows(clash, "以下人员排班时间冲突，是否将其排班时间修改为白班08:00~18:00？"));
        assertEquals("确认修改2个", text(clash, R.id.btn_next));
        // An unticked row is left out of the change.
        tap(row(clash, R.id.rv, 0));
        assertEquals("确认修改1个", text(clash, R.id.btn_next));
        // A long press ticks as a tap does here, and starts no delete mode.
        row(clash, R.id.rv, 0).performLongClick();
        assertEquals("确认修改2个", text(clash, R.id.btn_next));
        tap(row(clash, R.id.rv, 0));
        tap(clash, R.id.btn_next);
        waitFor(clash::isFinishing);
        List<JsonObject> day = server.store().q("schedules").eq("userId", "u2").where(o -> Store.s(o, "startDate").startsWith(today + " 08")).list();
        assertEquals(2, day.size());
        JsonObject saved = Store.s(day.get(0), "updateDate").isEmpty() ? day.get(1) : day.get(0); // saved by the repeat list
        assertEquals("白班", Store.s(saved, "typeName"));
        assertEquals(today + " 18:00", Store.s(saved, "endDate"));
        assertEquals(1, day.stream().filter(s -> !Store.s(s, "updateDate").isEmpty()).count());
    }

    /** Fills the schedule form: shift, person and date. */
    private void pick(ScheduleInfoActivity info, String shift, String person, String date) {
        tap(info, R.id.tv_batch);
        SelectBatchActivity batches = follow(SelectBatchActivity.class);
        waitFor(() -> rowShowing(batches, shift) >= 0);
        tapRowShowing(batches, shift);
        returnResult(info, batches);
        tap(info, R.id.tv_user);
        SelectUserActivity users = follow(SelectUserActivity.class);
        waitFor(() -> rowShowing(users, person) >= 0);
        tapRowShowing(users, person);
        tap(users, R.id.tv_r);
        returnResult(info, users);
        tap(info, R.id.tv_date);
        pickDate(date);
    }

    private JsonObject last(String userId) {
        List<JsonObject> all = server.store().q("schedules").eq("userId", userId).list();
        return all.get(all.size() - 1);
    }
}
