/*
 * Plays the inspector's side of a task against the stub server. Tests open a task from the home
 * tile, scan a customer's door code or an item's code, answer an item's check rules with a photo,
 * choose collaborators, and follow an expired session back to login. Where a screen needs a
 * position, locate runs before home, so that the home screen's listener keeps it. Scans pass
 * through SaoYiSaoActivity, whose camera answer the scan helper fakes. Results are checked in the
 * server's store (checks, tasks) as well as on screen.
 */
package com.gardalor.wisdommanage.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.check.BindGoodsActivity;
import com.gardalor.wisdommanage.ui.check.CheckDetailActivity;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.ui.task.TaskActivity;
import com.gardalor.wisdommanage.ui.task.TaskCheckSubmitActivity;
import com.gardalor.wisdommanage.ui.task.TaskDetailActivity;
import com.gardalor.wisdommanage.ui.task.TaskDeviceListActivity;
import com.gardalor.wisdommanage.ui.task.TaskPeopleSelectActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/** Carrying out an inspection task: task list, task detail, the customer's items, checking one. */
public class TaskCheckTest extends TaskTestCase {

    @Test
    public void checkOneGoodsItemOfATask() {
        // The position is set before home, because the home screen's AMap listener is what keeps
        // it.
        locate("30.265000", "120.148000");
        TaskDetailActivity detail = openTask(home(INSPECTOR), "北山街道第二季度巡查");
        tapRow(detail, "杭州示例科技有限公司");
        TaskDeviceListActivity items = follow(TaskDeviceListActivity.class);
        waitShows(items, "G0002");
        // On site the inspector scans the customer's door code first.
        tap(items, R.id.ll_tip);
        // This is a peek, not nextStarted, because the scan helper itself takes the started
        // intents. The intent stays available for receiveResult below.
        Intent scanIntent = shadowOf(items).peekNextStartedActivityForResult().intent;
        SaoYiSaoActivity scan = scan("https://qrcode.example/m/1/QR0002");
        waitFor(scan::isFinishing);
        // Only the result code is passed back, with no data intent.
        shadowOf(items).receiveResult(scanIntent, shadowOf(scan).getResultCode(), null);
        // The tip row hides once the door code is accepted, and that unlocks checking the items.
        waitFor(() -> !items.findViewById(R.id.ll_tip).isShown());

        tapRow(items, "G0002");
        TaskCheckSubmitActivity submit = follow(TaskCheckSubmitActivity.class);
        waitShows(submit, "水带水枪齐全");
        RecyclerView rules = submit.findViewById(R.id.rv);
        // Yes is ticked on every rule row. This relies on the tall screen qualifier, which lays
        // out all the rows as children.
        for (int i = 0; i < rules.getChildCount(); i++) {
            tap(rules.getChildAt(i).findViewById(R.id.ll_yes));
        }
        tapAddPhoto(submit, R.id.gridview);
        tap(popup().getContentView().findViewById(R.id.BTN_camera));
        takePhoto(submit);
        // A count of 2 is the new photo plus the add tile, which tapAddPhoto treats as the last
        // cell.
        waitFor(() -> ((android.widget.GridView) submit.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        tap(submit, R.id.ll_ok);
        tap(submit, R.id.btn_next);
        waitFor(submit::isFinishing);
        assertTrue(message(), message().contains("提交成功"));

        // The check is stored under the task-detail id tk1_g2. When every rule passes, the status
        // is "1" and the feedback is "正常".
        JsonObject check = server.store().find("checks", "taskDetailId", "tk1_g2");
        assertEquals("1", check.get("status").getAsString());
        assertEquals("正常", check.get("feedback").getAsString());
        assertEquals("u2", check.get("userId").getAsString());
        // A non-empty path shows that the photo was recorded with the check.
        assertTrue(check.get("path").getAsString().length() > 0);
    }

    @Test
    public void thePhonesPositionReachesTheTaskDetail() {
        // Location allowed, but the phone has no fix yet: the app logs AMap's error.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Here home runs without locate: permission is granted but there is no fix, so AMap's
        // error is logged under AmapError.
        home(INSPECTOR);
        assertFalse(ShadowLog.getLogsForTag("AmapError").isEmpty());

        locate("30.265000", "120.148000");
        TaskDetailActivity detail = openTask(home(INSPECTOR), "北山街道第二季度巡查");
        // Tools.getLocation returns the latitude as the same string that was given to locate.
        assertEquals("30.265000", Tools.getLocation(detail).getLatitude());
        // The position is also broadcast, and the broadcast's content includes the longitude.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(sent ->
                "com.system.location.broadcast.action".equals(sent.getAction()) && sent.getStringExtra("content").contains("120.148000")));
        // With a position known, the detail shows a distance label.
        waitShows(detail, "距离:");
    }

    @Test
    public void othersTasksOpenWithoutChoosingCollaborators() {
        locate("30.265000", "120.148000");
        MainActivity main = home(INSPECTOR);
        tap(main, R.id.ll_task);
        TaskActivity tasks = follow(TaskActivity.class);
        waitShows(tasks, "北山街道第二季度巡查");
        // The task list page with status 1 holds the switch to other people's tasks.
        tap(page(tasks, 1).getView().findViewById(R.id.lay_other));
        tapRow(tasks, "西溪街道餐饮场所检查");
        TaskDetailActivity detail = follow(TaskDetailActivity.class);
        waitShows(detail, "西溪小厨餐饮店");
        // On a task owned by someone else, the collaborator button is hidden but still takes its
        // space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_help).getVisibility());
    }

    @Test
    public void ownerChoosesCollaborators() {
        locate("30.265000", "120.148000");
        TaskDetailActivity detail = openTask(home(INSPECTOR), "北山街道第二季度巡查");
        // The owner's collaborator button opens the people picker, and tv_r confirms the choice.
        tap(detail, R.id.tv_help);
        TaskPeopleSelectActivity people = follow(TaskPeopleSelectActivity.class);
        tapRow(people, "陈网格");
        tap(people, R.id.tv_r);
        waitFor(people::isFinishing);
        // Collaborators are appended to the owner, comma-joined, with the owner first.
        assertEquals("u2,u4", server.store().get("tasks", "tk1").get("userId").getAsString());
    }

    /** Scans an item's code from the task detail's scan button; returns the check form it opens. */
    private TaskCheckSubmitActivity scanItem(String code) {
        locate("30.265000", "120.148000");
        TaskDetailActivity detail = openTask(home(INSPECTOR), "北山街道第二季度巡查");
        // iv_r is the detail's scan button. scan() then takes the SaoYiSaoActivity intent it
        // starts.
        tap(detail, R.id.iv_r);
        scan(code);
        return follow(TaskCheckSubmitActivity.class);
    }

    @Test
    public void failedRuleMakesTheCheckAbnormalAndNeedsItsProof() {
        TaskCheckSubmitActivity submit = scanItem("https://qrcode.example/g/1/G0002");
        waitShows(submit, "出水压力正常");
        // Submitting with no rule answered is refused.
        tap(submit, R.id.btn_next);
        assertEquals("您还有检查项未勾选哦", message());
        RecyclerView rules = submit.findViewById(R.id.rv);
        tap(rules.getChildAt(0).findViewById(R.id.ll_yes));
        tap(rules.getChildAt(1).findViewById(R.id.ll_yes));
        // The third rule fails, and that rule's text is what errorRules later holds.
        tap(rules.getChildAt(2).findViewById(R.id.ll_no));
        // A failed rule turns the result abnormal, which may be reported to a leader.
        assertTrue(submit.findViewById(R.id.lay_person).isShown());
        // An abnormal check needs a photo or video of the site.
        tap(submit, R.id.btn_next);
        assertEquals("请上传处理现场照片或视频", message());
        tapAddPhoto(submit, R.id.gridview);
        tap(popup().getContentView().findViewById(R.id.BTN_camera));
        takePhoto(submit);
        // A count of 2 is one photo plus the add tile.
        waitFor(() -> ((android.widget.GridView) submit.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        tap(submit, R.id.btn_next);
        // After the photo, a description is required.
        assertEquals("请输入情况描述", message());
        type(submit, R.id.et_content, "出水压力不足");
        tap(submit, R.id.btn_next);
        // The confirmation (ll_ok) is asked for last.
        assertEquals("请确认检查情况无误", message());
        tap(submit, R.id.lay_person);
        // The leader popup is ready once its submit button exists.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_submit) != null);
        ListView leaders = popup().getContentView().findViewById(R.id.listview);
        // Each row is built fresh from the adapter, and the one showing 张企业 is tapped.
        for (int i = 0; i < leaders.getAdapter().getCount(); i++) {
            View item = leaders.getAdapter().getView(i, null, leaders);
            if (text(item).contains("张企业")) {
                tap(item);
            }
        }
        tap(popup().getContentView().findViewById(R.id.bt_submit));
        tap(submit, R.id.ll_ok);
        tap(submit, R.id.btn_next);
        waitFor(submit::isFinishing);
        JsonObject check = server.store().find("checks", "taskDetailId", "tk1_g2");
        // A status of "2" marks an abnormal check. It carries the failed rule, the chosen leader
        // u1 and the typed description.
        assertEquals("2", check.get("status").getAsString());
        assertEquals("出水压力正常", check.get("errorRules").getAsString());
        assertEquals("u1", check.get("leaderId").getAsString());
        assertEquals("出水压力不足", check.get("feedback").getAsString());
    }

    @Test
    public void scanInTaskOpensTheRecordOfACheckedItemAndRefusesOthers() {
        // G0001 has already been checked, so the check form closes itself and opens that item's
        // record instead.
        TaskCheckSubmitActivity checked = scanItem("https://qrcode.example/g/1/G0001");
        waitFor(checked::isFinishing);
        CheckDetailActivity record = follow(CheckDetailActivity.class);
        waitShows(record, "异常待处理");

        TaskDetailActivity detail = openTask(home(INSPECTOR), "北山街道第二季度巡查");
        tap(detail, R.id.iv_r);
        // G0003 is not in this task: the form closes with a toast.
        scan("https://qrcode.example/g/1/G0003");
        TaskCheckSubmitActivity other = follow(TaskCheckSubmitActivity.class);
        waitFor(other::isFinishing);
        assertEquals("该物品不在本任务中", message());
    }

    @Test
    public void beforeTheDoorCodeIsScannedAPendingItemOnlyShowsItsFile() {
        locate("30.265000", "120.148000");
        TaskDetailActivity detail = openTask(home(INSPECTOR), "北山街道第二季度巡查");
        tapRow(detail, "杭州示例科技有限公司");
        TaskDeviceListActivity items = follow(TaskDeviceListActivity.class);
        // Before the door code is scanned, a pending item only opens its file, BindGoodsActivity.
        // The default of true makes the false check prove that isScan is set explicitly.
        tapRow(items, "G0002");
        Intent goods = nextStarted();
        assertEquals(BindGoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(false, goods.getBooleanExtra("isScan", true));
        // lay_device switches the list to devices, and a device row opens its detail.
        tap(items, R.id.lay_device);
        tapRow(items, "SN10003");
        assertEquals(DeviceDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void expiredLoginLeadsBackToLogin() {
        MainActivity main = home(INSPECTOR);
        // The server restarts and forgets the session.
        stopServer();
        // The field is reassigned so that later store calls reach the new server.
        server = StubServer.start();
        tap(main, R.id.ll_task);
        follow(TaskActivity.class);
        // The task list's request fails on the lost session and starts the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
