package com.gardalor.wisdommanage.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.check.CheckHistoryActivity;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.ui.customer.AlarmDataChartsActivity;
import com.gardalor.wisdommanage.ui.customer.AlarmDataChartsEleActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.home.HelpActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Rules of the device screens: alarm grades, device links, charts without readings. */
public class DeviceRulesTest extends DeviceCase {

    private static Intent open(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void gasSensorsAlarmGradeOpensItsHelp() {
        signIn(INSPECTOR);
        CustomDetailActivity detail = launch(open(CustomDetailActivity.class).putExtra("id", "c2"));
        // the grade of a gas sensor is polled and shown on its row
        waitFor(() -> shows(detail, "告警  >>"));
        tap(rowShowing(detail.findViewById(R.id.ll_list), "SN10002").findViewById(R.id.ll_alarm));
        HelpActivity help = follow(HelpActivity.class);
        String url = shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/simpleHelp?grade=2&sensorType=4&connType=NB"));
    }

    @Test
    public void deviceDetailLinksAndUnknownDevice() {
        signIn(INSPECTOR);
        DeviceDetailActivity device = launch(open(DeviceDetailActivity.class).putExtra("sn", "SN10001").putExtra("deviceType", "2"));
        waitFor(() -> shows(device, "在线"));
        // its check records
        tap(device, R.id.ll_check_record);
        CheckHistoryActivity history = follow(CheckHistoryActivity.class);
        waitFor(() -> shows(history, "设备外观完好"));
        // reporting a fault needs a scan first: the tip offers the scanner
        tap(device, R.id.tv_error);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        follow(SaoYiSaoActivity.class);
        // a code the server does not know closes the screen with its message
        DeviceDetailActivity unknown = launch(open(DeviceDetailActivity.class).putExtra("sn", "SN99999").putExtra("deviceType", "2"));
        waitFor(unknown::isFinishing);
        assertEquals("设备不存在", toastText());
    }

    @Test
    public void chartsWithoutReadingsOrServer() {
        signIn(INSPECTOR);
        // a sensor with no readings shows the empty view on both chart screens
        AlarmDataChartsActivity chart = launch(open(AlarmDataChartsActivity.class).putExtra("baseId", "s5").putExtra("sensorType", "7"));
        waitFor(() -> chart.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, chart.findViewById(R.id.chart).getVisibility());
        AlarmDataChartsEleActivity power = launch(open(AlarmDataChartsEleActivity.class).putExtra("baseId", "s5")
                .putExtra("sensorType", "8").putExtra("sensorSn", "SN10005"));
        waitFor(() -> power.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, power.findViewById(R.id.ll_tab).getVisibility());
        // without the server the screen closes
        stopServer();
        AlarmDataChartsActivity failed = launch(open(AlarmDataChartsActivity.class).putExtra("baseId", "s1").putExtra("sensorType", "1"));
        waitFor(failed::isFinishing);
        assertEquals("获取信息失败", toastText());
        // a tab tapped while no reading has arrived leaves the values as they are
        tap(launch(open(AlarmDataChartsEleActivity.class).putExtra("baseId", "s5").putExtra("sensorType", "8")), R.id.tv_e);
    }
}
