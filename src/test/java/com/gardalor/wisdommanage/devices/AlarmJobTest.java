/*
 * Drives the alarm screens end to end as an inspector, checking both what the screens show and
 * what the test server's store holds afterwards. handleAnAlarm takes alarm al1 through two
 * submissions. The first goes through a scan and btn_next, and leaves the alarm in progress with
 * status "3". The second goes through btn_ok and its confirm dialog, and leaves status "2" with
 * reason type "4", after which the customer drops off the pending list. alarmInformationByFilter
 * checks the alarm information list before and after a filter that is chosen on its own screen and
 * handed back with answer. addVideo does for the recording entry of the media popup what
 * DeviceCase.addPhoto does for the camera entry.
 */
package com.gardalor.wisdommanage.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.alarm.AlarmFilterTermActivity;
import com.gardalor.wisdommanage.ui.alarm.AlarmInfoListActivity;
import com.gardalor.wisdommanage.ui.alarm.DealAlarmActivity;
import com.gardalor.wisdommanage.ui.alarm.DealDetailActivity;
import com.gardalor.wisdommanage.ui.alarm.DealSubmitActivity;
import com.gardalor.wisdommanage.ui.customer.AlarmNoteActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.customer.DealNoteActivity;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Job: handle an alarm, from the pending customers to the handled list and its history. */
public class AlarmJobTest extends DeviceCase {

    @Test
    public void handleAnAlarm() throws Exception {
        // home goes through splash and login, and the returned home screen is kept: reopen taps
        // the alarm tile on it again, so each later check looks at a newly started alarm list.
        MainActivity main = home(INSPECTOR);
        tap(main, R.id.ll_alarmManage);
        DealAlarmActivity alarms = follow(DealAlarmActivity.class);
        waitFor(() -> shows(alarms, "西溪小厨餐饮店"));
        tap(alarms, R.id.rl_help);
        HelpActivity help = follow(HelpActivity.class);
        // The help screen is judged only by the URL its WebView last loaded; from the alarm list
        // it ends in "/simpleHelp" with no query, unlike the handling help checked in
        // alarmInformationByFilter.
        assertTrue(shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/simpleHelp"));
        tapText(alarms, "西溪小厨餐饮店");
        CustomDetailActivity customer = follow(CustomDetailActivity.class);
        waitFor(() -> shows(customer, "SN10002"));

        // handling is done on site: scan the customer's code first
        tap(customer, R.id.ll_tip);
        SaoYiSaoActivity scan = follow(SaoYiSaoActivity.class);
        // The scanner starts another activity for a result; the intent taken here is answered by
        // receiveResult with a SCAN_RESULT extra, which is what leads on to the company screen.
        Intent capture = nextStarted();
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://qrcode.example/m/1/QR0003"));
        CompanyDetailActivity company = follow(CompanyDetailActivity.class);
        waitFor(() -> shows(company, "SN10002"));
        // rowShowing picks the company list row that holds SN10002, so tv_deal is that sensor's
        // handling button and not another sensor's.
        tap(rowShowing(company.findViewById(R.id.ll_list), "SN10002").findViewById(R.id.tv_deal));
        DealSubmitActivity submit = follow(DealSubmitActivity.class);
        waitFor(() -> shows(submit, "燃气泄漏"));

        // Ticking the reason fills the description with the reason's stored text, which the next
        // line checks before any media is added.
        tapText(submit, "燃气泄漏");
        assertTrue(shows(submit, "已关闭阀门并通风"));
        addPhoto(submit);
        addVideo(submit);
        // btn_next is the submission that keeps the alarm open: after it the store holds status
        // "3", while btn_ok further down ends with "2".
        tap(submit, R.id.btn_next);
        waitFor(submit::isFinishing);

        // The checks read the server store directly, so they cover what the screen sent and not
        // only what it shows.
        assertEquals("3", server.store().get("alarms", "al1").get("securityDealStatus").getAsString());
        JsonObject record = server.store().find("dealRecords", "alarmId", "al1");
        assertEquals("已关闭阀门并通风", record.get("message").getAsString());
        // Only the .jpg ending is checked for the picture because addPhoto lets the app choose the
        // file; the video keeps the scene.mp4 name that addVideo wrote.
        assertTrue(record.get("picture").getAsString().endsWith(".jpg") && record.get("video").getAsString().endsWith("scene.mp4"));

        // in progress: listed under 处理中, its detail shows the handling so far
        DealAlarmActivity alarms2 = reopen(main);
        // The in-progress tab must list the alarm under its sensor type name; its detail screen
        // then shows the first description.
        tapText(alarms2, "处理中");
        waitFor(() -> shows(alarms2, "可燃气体"));
        tapText(alarms2, "可燃气体");
        DealDetailActivity detail = follow(DealDetailActivity.class);
        waitFor(() -> shows(detail, "已关闭阀门并通风"));

        // back on site the handling is finished: the stored reason stays, a new photo and text
        tap(rowShowing(company.findViewById(R.id.ll_list), "SN10002").findViewById(R.id.tv_deal));
        DealSubmitActivity finish = follow(DealSubmitActivity.class);
        waitFor(() -> shows(finish, "燃气泄漏"));
        type(finish, R.id.et_content, "阀门已更换，复测正常");
        addPhoto(finish);
        tap(finish, R.id.btn_ok);
        // btn_ok asks for confirmation, and the screen is only awaited to finish after the
        // dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(finish::isFinishing);
        JsonObject alarm = server.store().get("alarms", "al1");
        // Status goes from "3" after the first submission to "2" after this one, and reasonType
        // "4" is the reason ticked the first time.
        assertEquals("2", alarm.get("securityDealStatus").getAsString());
        assertEquals("4", alarm.get("reasonType").getAsString());

        // handled: gone from the pending customers, listed under 已处理 with both records
        DealAlarmActivity alarms3 = reopen(main);
        // With al1 handled, the count of abnormal customers is one and the restaurant customer no
        // longer shows among them.
        waitFor(() -> shows(alarms3, "异常用户：1户"));
        assertTrue(!shows(alarms3, "西溪小厨餐饮店"));
        tapText(alarms3, "已处理");
        waitFor(() -> shows(alarms3, "可燃气体"));
        tapText(alarms3, "可燃气体");
        DealDetailActivity done = follow(DealDetailActivity.class);
        waitFor(() -> shows(done, "阀门已更换，复测正常"));
        // ll_more opens the full list of handling records, where both descriptions must appear.
        tap(done, R.id.ll_more);
        DealNoteActivity records = follow(DealNoteActivity.class);
        waitFor(() -> shows(records, "已关闭阀门并通风") && shows(records, "阀门已更换，复测正常"));

        // the customer's handling history
        tapText(company.findViewById(R.id.fl_menu), "处理记录");
        AlarmNoteActivity history = follow(AlarmNoteActivity.class);
        waitFor(() -> shows(history, "阀门已更换，复测正常"));
    }

    @Test
    public void alarmInformationByFilter() {
        MainActivity main = home(INSPECTOR);
        tap(main, R.id.ll_alarmInfo);
        AlarmInfoListActivity list = follow(AlarmInfoListActivity.class);
        // today's alarms by default; an unhandled one opens its customer
        waitFor(() -> shows(list, "用户名称：西溪小厨餐饮店"));
        // By default only today's alarms are counted, and the fixture has one.
        assertEquals("1", ((TextView) list.findViewById(R.id.tv_alarm_count)).getText().toString());
        assertTrue(shows(list, "未处理") && shows(list, "未消警"));
        tapText(list, "用户名称：西溪小厨餐饮店");
        // The customer screen gets the alarm's customer id as its "id" extra.
        assertEquals("c2", follow(CustomDetailActivity.class).getIntent().getStringExtra("id"));

        // the last week's handled alarms
        tap(list, R.id.ll_filter);
        AlarmFilterTermActivity filter = follow(AlarmFilterTermActivity.class);
        tapText(filter, "近一周");
        tapText(filter, "已处理");
        // tv_r confirms the filter and sets the filter screen's result; answer hands that result
        // to the list, which then shows only matching alarms.
        tap(filter, R.id.tv_r);
        answer(list, filter);
        waitFor(() -> shows(list, "用户名称：赵秀英"));
        // The unhandled restaurant alarm drops out, and the handled one shows as cleared.
        assertTrue(!shows(list, "西溪小厨餐饮店") && shows(list, "已消警"));

        // a handled alarm opens its handling, and from there the handling help
        tapText(list, "用户名称：赵秀英");
        DealDetailActivity detail = follow(DealDetailActivity.class);
        waitFor(() -> shows(detail, "厨房油烟"));
        tap(detail, R.id.ll_help);
        HelpActivity help = follow(HelpActivity.class);
        String url = shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL is passed as the failure message; the query carries the handled alarm's device
        // type, sensor type and connection type.
        assertTrue(url, url.endsWith("/simpleHelp?deviceType=2&sensorType=1&connType=NB"));
    }

    /**
     * Taps the alarm tile on the kept home screen and returns the new alarm list.
     */
    private DealAlarmActivity reopen(MainActivity main) {
        tap(main, R.id.ll_alarmManage);
        return follow(DealAlarmActivity.class);
    }

    /** The add tile, the record entry of the popup, and the recorder's video file. */
    private void addVideo(DealSubmitActivity submit) throws Exception {
        GridView grid = submit.findViewById(R.id.gridview);
        // The add tile is the grid's last child, so the grid's size never matters.
        tap(grid.getChildAt(grid.getChildCount() - 1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // BTN_photo is the popup's record entry, the counterpart of BTN_camera in addPhoto.
        tap(popup.getContentView().findViewById(R.id.BTN_photo));
        Intent record = nextStarted();
        File video = new File(submit.getCacheDir(), "scene.mp4");
        try (FileOutputStream o = new FileOutputStream(video)) {
            // A few bytes are written so the result points to a file that exists and is not empty.
            o.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // The recorder's answer carries the file path in the "data" extra.
        shadowOf(submit).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("data", video.getPath()));
        int before = grid.getAdapter().getCount();
        // Returns only once the grid has gained a tile for the video.
        waitFor(() -> grid.getAdapter().getCount() > before);
    }
}
