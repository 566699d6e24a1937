/*
 * Covers the offline path of a device check. While the server is stopped, the submit screen closes
 * and a local-save screen takes the check instead, and the saved check then appears in the list
 * returned by Tools.getCheckInfos. After a new server is started, the home screen's local tile
 * lists these drafts for upload or deletion. The first test reaches the device through a QR scan
 * and uploads the draft. The second checks the draft's required fields, shows that a failed upload
 * saves nothing new, and deletes the draft.
 */
package com.gardalor.wisdommanage.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.LocalCheckBean;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.task.LocalCheckListActivity;
import com.gardalor.wisdommanage.ui.task.LocalSaveActivity;
import com.gardalor.wisdommanage.ui.task.TaskCheckSubmitActivity;
import com.gardalor.wisdommanage.ui.task.TaskDetailActivity;
import com.gardalor.wisdommanage.ui.task.TaskDeviceListActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stubserver.StubServer;

/** Working offline: a check that cannot reach the server is kept on the phone and uploaded later. */
public class OfflineCheckTest extends TaskTestCase {

    @Test
    public void checkSavedOfflineIsUploadedLater() {
        locate("30.265000", "120.148000");
        TaskDetailActivity detail = openTask(home(INSPECTOR), "北山街道第二季度巡查");
        tapRow(detail, "杭州示例科技有限公司");
        TaskDeviceListActivity items = follow(TaskDeviceListActivity.class);
        tap(items, R.id.ll_tip);
        // The scan intent is peeked, not consumed, so it can be paired with the scan screen's
        // result.
        Intent scanIntent = shadowOf(items).peekNextStartedActivityForResult().intent;
        SaoYiSaoActivity scan = scan("https://qrcode.example/m/1/QR0002");
        waitFor(scan::isFinishing);
        // Only the scan's result code is passed back, with no data intent.
        shadowOf(items).receiveResult(scanIntent, shadowOf(scan).getResultCode(), null);
        tap(items, R.id.lay_device);
        waitShows(items, "SN10003");
        // 在线 confirms the device was listed while the server was still up.
        assertTrue(shows(items, "(在线)"));

        // The network goes away in the plant room.
        stopServer();
        tapRow(items, "SN10003");
        TaskCheckSubmitActivity submit = follow(TaskCheckSubmitActivity.class);
        waitFor(submit::isFinishing);
        // message() doubles as the failure text, so a failed assertion shows what was actually
        // said.
        assertTrue(message(), message().contains("可先将检查信息保存至本地"));
        LocalSaveActivity save = follow(LocalSaveActivity.class);
        assertTrue(shows(save, "SN10003"));
        tap(save, R.id.lay_error);
        type(save, R.id.et_content, "配电房电表无读数");
        tapAddPhoto(save, R.id.gridview);
        tap(popup().getContentView().findViewById(R.id.BTN_camera));
        takePhoto(save);
        tap(save, R.id.btn_next);
        assertTrue(save.isFinishing());
        List<LocalCheckBean> drafts = Tools.getCheckInfos(RuntimeEnvironment.getApplication());
        assertEquals(1, drafts.size());
        // Status 2 follows from choosing lay_error, and this draft is the only one stored.
        assertEquals(2, drafts.get(0).getStatus());

        // Back on the network: the home screen offers the local drafts.
        server = StubServer.start();
        MainActivity main = home(INSPECTOR);
        // The wait holds until the local tile shows, which it does here with one draft stored.
        waitFor(() -> main.findViewById(R.id.ll_local).isShown());
        tap(main, R.id.ll_local);
        LocalCheckListActivity local = follow(LocalCheckListActivity.class);
        tap(row(local, "SN10003").findViewById(R.id.tv_submit));
        TaskCheckSubmitActivity upload = follow(TaskCheckSubmitActivity.class);
        waitShows(upload, "配电房电表无读数");
        tap(upload, R.id.ll_ok);
        tap(upload, R.id.btn_next);
        waitFor(upload::isFinishing);

        // tk1_s3 ties the uploaded check to task tk1 and item s3.
        JsonObject check = server.store().find("checks", "taskDetailId", "tk1_s3");
        assertEquals("2", check.get("status").getAsString());
        assertEquals("配电房电表无读数", check.get("feedback").getAsString());
        assertTrue(check.get("path").getAsString().startsWith("upload/"));
        // A successful upload also removes the draft from local storage.
        assertTrue(Tools.getCheckInfos(RuntimeEnvironment.getApplication()).isEmpty());
    }

    @Test
    public void draftNeedsDescriptionAndPhotoAndCanBeDeleted() {
        locate("30.265000", "120.148000");
        TaskDetailActivity detail = openTask(home(INSPECTOR), "北山街道第二季度巡查");
        tap(detail, R.id.iv_r);
        // The server stops before the scan, so the submit screen opened by the scan fails at once.
        stopServer();
        scan("https://qrcode.example/g/1/G0002");
        TaskCheckSubmitActivity submit = follow(TaskCheckSubmitActivity.class);
        waitFor(submit::isFinishing);
        LocalSaveActivity save = follow(LocalSaveActivity.class);
        tap(save, R.id.btn_next);
        // Without a description, the description is asked for first.
        assertEquals("请输入情况描述", message());
        type(save, R.id.et_content, "消防栓箱门锈死");
        tap(save, R.id.btn_next);
        // With a description but no photo, the photo is asked for, and the screen stays open.
        assertEquals("请上传处理现场照片或视频", message());
        assertTrue(!save.isFinishing());
        tapAddPhoto(save, R.id.gridview);
        tap(popup().getContentView().findViewById(R.id.BTN_camera));
        takePhoto(save);
        tap(save, R.id.btn_next);
        assertTrue(save.isFinishing());

        // The server is started again only so the home screen and the local list can load.
        server = StubServer.start();
        MainActivity main = home(INSPECTOR);
        tap(main, R.id.ll_local);
        LocalCheckListActivity local = follow(LocalCheckListActivity.class);
        waitShows(local, "消防栓箱门锈死");
        // Still offline, a draft cannot be uploaded, and it is not saved a second time.
        stopServer();
        tap(row(local, "G0002").findViewById(R.id.tv_submit));
        TaskCheckSubmitActivity upload = follow(TaskCheckSubmitActivity.class);
        waitFor(upload::isFinishing);
        assertEquals("获取信息失败，请网络良好再试", message());
        // Every started intent is drained, and the test checks that none opens LocalSaveActivity,
        // though intents with no component are allowed.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null || !started.getComponent().getClassName().equals(LocalSaveActivity.class.getName()));
        }
        // The failed upload neither adds nor removes a draft.
        assertEquals(1, Tools.getCheckInfos(RuntimeEnvironment.getApplication()).size());

        tap(row(local, "G0002").findViewById(R.id.tv_del));
        // Deletion happens only on the dialog's positive button, and it removes the draft from
        // storage and from the list.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Tools.getCheckInfos(RuntimeEnvironment.getApplication()).isEmpty());
        waitFor(() -> !shows(local, "G0002"));
    }
}
