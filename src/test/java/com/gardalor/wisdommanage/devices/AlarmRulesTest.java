/*
 * Checks three rules of alarm handling by opening screens directly with launch after signIn,
 * rather than walking from home. dealGasAlarm builds the extras the gas detector's row passes, so
 * both handling tests act on sensor s2, whose open alarm is al1. The first test meets the screen's
 * checks one at a time: reason, then description, then photo or video. None of those attempts
 * reaches the server. The last test sets an expired token before each of three list screens and
 * expects LoginActivity, with the stored token then read back as "null".
 */
package com.gardalor.wisdommanage.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.alarm.AlarmInfoListActivity;
import com.gardalor.wisdommanage.ui.alarm.DealAlarmActivity;
import com.gardalor.wisdommanage.ui.alarm.DealSubmitActivity;
import com.gardalor.wisdommanage.ui.customer.DeviceListActivity;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Rules of alarm handling: what a submission needs, remembered reason texts, expired logins. */
public class AlarmRulesTest extends DeviceCase {
    /**
     * Shared by the intents built here and by the preference calls in the login test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** DealSubmitActivity as the gas detector's row of its customer starts it. */
    private Intent dealGasAlarm() {
        // baseId "s2" selects the sensor, and sensorType "4" with connType "NB" matches the gas
        // sensor used in the help URL of the device rules.
        return new Intent(app, DealSubmitActivity.class).putExtra("baseId", "s2").putExtra("typeName", "可燃气体")
                .putExtra("sensorType", "4").putExtra("connType", "NB");
    }

    /**
     * Reads the description field, which ticking a reason fills in or clears.
     */
    private static String content(DealSubmitActivity submit) {
        return ((EditText) submit.findViewById(R.id.et_content)).getText().toString();
    }

    @Test
    public void submissionNeedsReasonDescriptionAndPhotoOrVideo() {
        signIn(INSPECTOR);
        DealSubmitActivity submit = launch(dealGasAlarm());
        waitFor(() -> shows(submit, "燃气泄漏"));
        // a device with a serial number raises real alarms: no warning choice, no warning reasons
        assertFalse(shows(submit, "预警") || shows(submit, "厨房油烟"));
        // With no reason ticked, btn_next stops at the first check.
        tap(submit, R.id.btn_next);
        assertEquals("请选择告警原因类型", toastText());
        // ticking a reason fills in its text, unticking clears it
        tapText(submit, "燃气泄漏");
        assertEquals("已关闭阀门并通风", content(submit));
        tapText(submit, "燃气泄漏");
        assertEquals("", content(submit));
        tapText(submit, "燃气泄漏");
        // The reason is ticked again, refilling the text, and the text is then emptied so the
        // description check is the one reached.
        type(submit, R.id.et_content, "");
        tap(submit, R.id.btn_next);
        assertEquals("请输入情况描述", toastText());
        type(submit, R.id.et_content, "已到现场");
        // btn_ok runs the same checks as btn_next, and with a reason and a text it stops at the
        // missing media.
        tap(submit, R.id.btn_ok);
        assertEquals("请上传处理现场照片或视频", toastText());
        // Status "0" shows that no failed attempt changed al1 on the server.
        assertEquals("0", server.store().get("alarms", "al1").get("securityDealStatus").getAsString());
    }

    @Test
    public void anEditedDescriptionIsRememberedForTheReason() throws Exception {
        signIn(INSPECTOR);
        DealSubmitActivity submit = launch(dealGasAlarm());
        waitFor(() -> shows(submit, "燃气泄漏"));
        tapText(submit, "燃气泄漏");
        type(submit, R.id.et_content, "关闭总阀，开窗通风30分钟");
        addPhoto(submit);
        tap(submit, R.id.btn_ok);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(submit::isFinishing);

        // the same detector alarms again
        JsonObject alarm = new JsonObject();
        alarm.addProperty("id", "al3");
        alarm.addProperty("baseId", "s2");
        alarm.addProperty("sensorSn", "SN10002");
        alarm.addProperty("serialNumber", "SN10002");
        alarm.addProperty("sensorType", "4");
        alarm.addProperty("customerId", "c2");
        alarm.addProperty("alarmDate", "2030-01-01 08:00:00");
        alarm.addProperty("securityDealStatus", "0");
        server.store().add("alarms", alarm);
        DealSubmitActivity next = launch(dealGasAlarm());
        waitFor(() -> shows(next, "燃气泄漏"));
        // the reason comes unticked; ticking it brings the edited text
        View row = (View) find(next.findViewById(R.id.ll_tempList), "燃气泄漏").getParent();
        // The row is the reason text's parent; its tick icon is compared by the resource the
        // drawable was created from.
        assertEquals(R.mipmap.ic_weixuan, shadowOf(((ImageView) row.findViewById(R.id.iv_1)).getDrawable()).getCreatedFromResId());
        tapText(next, "燃气泄漏");
        assertEquals("关闭总阀，开窗通风30分钟", content(next));
    }

    @Test
    public void anExpiredLoginGoesBackToLogin() {
        signIn(INSPECTOR);
        for (Class<?> screen : new Class<?>[]{DealAlarmActivity.class, AlarmInfoListActivity.class, DeviceListActivity.class}) {
            // The token is set to "expired" on every pass, because the previous screen's 401 left
            // it as "null".
            MySharedPreference.save("access_token", "expired", app);
            // "id" "c3" is given to every screen, for those that need a customer id.
            launch(new Intent(app, screen).putExtra("id", "c3"));
            Intent next = nextStarted();
            // The screen's name is the failure message, so a failing pass names its screen.
            assertEquals(screen.getSimpleName(), LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("null", MySharedPreference.get("access_token", "", app));
            // Drains any further started activities, one per other list of the screen, so the next
            // pass's nextStarted sees only its own screen's redirect; the condition itself
            // consumes each intent.
            while (shadowOf(app).getNextStartedActivity() != null) {
                // the other lists of the screen got their 401 too
            }
        }
    }
}
