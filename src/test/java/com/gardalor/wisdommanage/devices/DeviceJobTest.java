/*
 * Walks as an inspector from the home screen through one household customer's screens and then a
 * company's, checking that each opened screen shows a value from the test server's data. The
 * customer detail screen and the home screen are kept as starting points: the device list, sensor
 * rows, handling history and menu branches each begin from detail, and the company branch from
 * main. Sensor rows are picked with rowShowing from the detail screen's ll_list, so each button
 * belongs to the intended sensor. The menu screen is opened for a result, so answer must deliver
 * its choice back to detail before the user list starts.
 */
package com.gardalor.wisdommanage.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.ui.check.HeartActivity;
import com.gardalor.wisdommanage.ui.customer.AlarmDataChartsActivity;
import com.gardalor.wisdommanage.ui.customer.AlarmDataChartsEleActivity;
import com.gardalor.wisdommanage.ui.customer.AlarmListActivity;
import com.gardalor.wisdommanage.ui.customer.AlarmNoteActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerMenuActivity;
import com.gardalor.wisdommanage.ui.customer.DeviceListActivity;
import com.gardalor.wisdommanage.ui.customer.UsersDevicesActivity;
import com.gardalor.wisdommanage.ui.customer.UsersListActivity;

import org.junit.Test;

/** Job: inspect a customer's devices and sensor data. */
public class DeviceJobTest extends DeviceCase {

    @Test
    public void inspectCustomersDevicesAndSensorData() {
        MainActivity main = home(INSPECTOR);
        CustomDetailActivity detail = customer(main, "赵秀英");
        // Waiting for the sensor's serial number means the detail screen's sensor list has loaded
        // before its rows are used below.
        waitFor(() -> shows(detail, "SN10004"));

        // device list -> device detail -> heartbeat log
        tapText(detail.findViewById(R.id.fl_menu), "设备管理");
        DeviceListActivity list = follow(DeviceListActivity.class);
        waitFor(() -> shows(list, "SN10004"));
        tapText(list, "SN10004");
        DeviceDetailActivity device = follow(DeviceDetailActivity.class);
        // The device detail shows the device as offline, and its heartbeat log shows a timeout.
        waitFor(() -> shows(device, "离线"));
        tap(device, R.id.ll_heart);
        HeartActivity heart = follow(HeartActivity.class);
        waitFor(() -> shows(heart, "超时"));

        // the sensor row: its alarm records and its value chart
        ViewGroup sensors = detail.findViewById(R.id.ll_list);
        tap(rowShowing(sensors, "SN10004").findViewById(R.id.tv_more));
        AlarmListActivity alarms = follow(AlarmListActivity.class);
        waitFor(() -> shows(alarms, "客厅"));
        tap(rowShowing(sensors, "SN10004").findViewById(R.id.tv_charts));
        AlarmDataChartsActivity chart = follow(AlarmDataChartsActivity.class);
        // "0.01" is a value from the sensor's readings, so the chart screen must have received
        // data.
        waitFor(() -> shows(chart, "0.01"));

        // handling history
        tapText(detail.findViewById(R.id.fl_menu), "处理记录");
        AlarmNoteActivity notes = follow(AlarmNoteActivity.class);
        waitFor(() -> shows(notes, "厨房油烟"));

        // more -> app users -> one user's devices -> device detail
        tapText(detail.findViewById(R.id.fl_menu), "更多");
        CustomerMenuActivity menu = follow(CustomerMenuActivity.class);
        waitFor(() -> shows(menu, "用户列表"));
        tapText(menu, "用户列表");
        // The user list is started by the detail screen in answer to the menu's result, so it can
        // only be followed after answer delivers that result.
        answer(detail, menu);
        UsersListActivity users = follow(UsersListActivity.class);
        waitFor(() -> shows(users, "赵小明"));
        tapText(users, "赵小明");
        UsersDevicesActivity userDevices = follow(UsersDevicesActivity.class);
        // The count in the title is the chosen user's two devices; SN10006 is one of them.
        waitFor(() -> shows(userDevices, "设备列表 (2)"));
        tapText(userDevices, "SN10006");
        DeviceDetailActivity device2 = follow(DeviceDetailActivity.class);
        waitFor(() -> shows(device2, "SN10006"));

        // a company's electric meter: the electrical charts with its last reading
        tapText(main, "企业");
        waitFor(() -> shows(main, "杭州示例科技有限公司"));
        tapText(main, "杭州示例科技有限公司");
        CompanyDetailActivity company = follow(CompanyDetailActivity.class);
        waitFor(() -> shows(company, "SN10003"));
        tap(rowShowing(company.findViewById(R.id.ll_list), "SN10003").findViewById(R.id.tv_charts));
        AlarmDataChartsEleActivity power = follow(AlarmDataChartsEleActivity.class);
        // The electrical chart screen shows the meter's last current reading, and its location
        // must appear with it.
        waitFor(() -> shows(power, "13.4 A"));
        assertTrue(shows(power, "配电房"));
    }
}
