/*
 * Checks the dashboard and home charts against records held by the stub server. Each test logs in
 * as administrator, waits until the counts or bars it expects appear, then taps a count, bar or
 * pie label and checks the list or chart that opens. Drill-downs on the enlarged charts replace
 * the bar labels with those of sub-areas, and back restores them. Where a row opens another
 * screen, tapRow only captures the intent, so just its extras are checked.
 */
package com.gardalor.wisdommanage.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.check.CheckDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyChartListActivity;
import com.gardalor.wisdommanage.ui.home.CrmTypeChartActivity;
import com.gardalor.wisdommanage.ui.home.DeviceChartsListActivity;
import com.gardalor.wisdommanage.ui.home.DeviceFilterTermActivity;
import com.gardalor.wisdommanage.ui.home.GoodsChartsListActivity;
import com.gardalor.wisdommanage.ui.totaldata.TotalDataActivity;
import com.gardalor.wisdommanage.ui.totaldata.TotalDataChartsAttrsActivity;
import com.gardalor.wisdommanage.ui.totaldata.TotalDataChartsCheckActivity;
import com.gardalor.wisdommanage.ui.totaldata.TotalDataChartsDevicesActivity;
import com.gardalor.wisdommanage.ui.totaldata.TotalDataChartsTaskActivity;
import com.gardalor.wisdommanage.ui.totaldata.TotalDataCheckActivity;
import com.gardalor.wisdommanage.ui.totaldata.TotalDataErrorActivity;
import com.gardalor.wisdommanage.ui.totaldata.TotalDataTaskActivity;

import org.junit.Test;

import java.util.Arrays;

import lecho.lib.hellocharts.view.ColumnChartView;

/** Job: view statistics charts, counted by the server from its records, and drill down to the records. */
public class StatisticsTest extends HomeCase {

    @Test
    public void dashboardCountsStoredDevicesAndDrillsDownToThem() {
        // Added before login so the dashboard counts below already include this device; its serial
        // number is what the drilled-down list must show.
        server.store().add("sensors", json("{id:'s9',baseId:'s9',name:'2楼烟感',sensorType:'1',typeName:'1',deviceType:'2',"
                + "serialNo:'SN10009',status:3,crmId:'c1',customerName:'杭州示例科技有限公司',location:'2楼'}"));
        MainActivity main = home(ADMIN);
        TotalDataActivity total = open(main, R.id.ll_total_data, TotalDataActivity.class);
        waitFor(() -> shows(total, "烟感：3") && shows(total, "告警：2"));

        tap(total, R.id.tv_smoke);
        TotalDataChartsDevicesActivity chart = follow(TotalDataChartsDevicesActivity.class);
        ColumnChartView bars = chart.findViewById(R.id.chart_task_line);
        tapBar(bars, 0, 2); // 北山街道's alarm bar
        DeviceChartsListActivity list = follow(DeviceChartsListActivity.class);
        // Exactly one row is expected under that bar, the added device, and the list's own alarm
        // count must read 1.
        waitFor(() -> rows(list, R.id.rv) == 1 && shows(list, "SN10009"));
        assertEquals("1", ((TextView) list.findViewById(R.id.tv_device_alarm)).getText().toString());

        tap(list, R.id.ll_filter);
        DeviceFilterTermActivity filter = follow(DeviceFilterTermActivity.class);
        tap(find(filter, "在线"));
        // Choosing 在线 and confirming with tv_r replaces the list's filter, so the single row
        // becomes a different device.
        tap(filter, R.id.tv_r);
        // The filter's result reaches the list through this call; the wait below relies on it.
        returnResult(list, filter);
        waitFor(() -> shows(list, "SN10001"));
        assertEquals(1, rows(list, R.id.rv));
    }

    @Test
    public void dashboardListsOpenTheRecordsBehindTheCounts() {
        MainActivity main = home(ADMIN);
        TotalDataActivity total = open(main, R.id.ll_total_data, TotalDataActivity.class);
        waitFor(() -> shows(total, "异常未处理：2") && shows(total, "进行中：1"));

        tap(total, R.id.tv_check_nodeal);
        TotalDataCheckActivity checks = follow(TotalDataCheckActivity.class);
        waitFor(() -> rows(checks, R.id.rv) == 2);
        // Row 1 shows a slash-joined path, and opening that same row must show the record's remark
        // in its detail screen.
        assertTrue(shows(row(checks, R.id.rv, 1), "保俶大厦/3层/3楼消防通道"));
        CheckDetailActivity detail = openRow(checks, 1, CheckDetailActivity.class);
        waitFor(() -> shows(detail, "压力表指针在红区，需更换"));

        // The lists are opened one after another from the same dashboard; the screens opened
        // before are not closed first.
        tap(total, R.id.ll_reform);
        TotalDataErrorActivity errors = follow(TotalDataErrorActivity.class);
        waitFor(() -> rows(errors, R.id.rv) == 2);
        assertTrue(shows(row(errors, R.id.rv, 0), "3楼消防通道堆放杂物"));

        tap(total, R.id.tv_doing_pie);
        TotalDataTaskActivity tasks = follow(TotalDataTaskActivity.class);
        waitFor(() -> rows(tasks, R.id.rv) == 1 && shows(tasks, "北山街道第二季度巡查"));
        // The task screen is not started; only the id extra of the requested intent is checked.
        Intent task = tapRow(tasks, 0);
        assertEquals("tk1", task.getStringExtra("id"));
    }

    @Test
    public void enlargedChartsDrillIntoSubAreas() {
        MainActivity main = home(ADMIN);
        TotalDataActivity total = open(main, R.id.ll_total_data, TotalDataActivity.class);
        tap(total, R.id.tv_check_larger);
        TotalDataChartsCheckActivity check = follow(TotalDataChartsCheckActivity.class);
        ColumnChartView bars = check.findViewById(R.id.chart_check_line);
        // Labels are compared in order, and the top level must show again after tv_check_back.
        waitFor(() -> barLabels(bars).equals(Arrays.asList("北山街道", "西溪街道")));
        // Tapping a bar of column 0 swaps the labels for those of that street's communities.
        tapBar(bars, 0, 1);
        waitFor(() -> barLabels(bars).equals(Arrays.asList("宝石社区", "葛岭社区")));
        tap(check, R.id.tv_check_back);
        waitFor(() -> barLabels(bars).equals(Arrays.asList("北山街道", "西溪街道")));

        tap(total, R.id.tv_task_larger);
        TotalDataChartsTaskActivity task = follow(TotalDataChartsTaskActivity.class);
        ColumnChartView taskBars = task.findViewById(R.id.chart_task_line);
        // Column 1 here drills into a single sub-area.
        tapBar(taskBars, 1, 0);
        waitFor(() -> barLabels(taskBars).equals(Arrays.asList("古荡社区")));

        tap(total, R.id.tv_attrs_larger);
        TotalDataChartsAttrsActivity attrs = follow(TotalDataChartsAttrsActivity.class);
        ColumnChartView attrBars = attrs.findViewById(R.id.chart_attrs_line);
        // Only the presence of one label is checked, not the labels' order or count.
        waitFor(() -> barLabels(attrBars).contains("餐饮场所"));
    }

    @Test
    public void homePiesOpenTheirLists() {
        MainActivity main = home(ADMIN);
        // The pie counts are waited for only after tv_open is tapped.
        tap(main, R.id.tv_open);
        waitFor(() -> shows(main, "智能硬件：1") && shows(main, "橙色：1") && shows(main, "异常：2"));

        tap(main, R.id.tv_typeOne);
        CrmTypeChartActivity types = follow(CrmTypeChartActivity.class);
        waitFor(() -> rows(types, R.id.rv) == 1 && shows(types, "赵秀英"));
        // The intent's id extra must be that of the one listed customer.
        assertEquals("c3", tapRow(types, 0).getStringExtra("id"));

        tap(main, R.id.tv_levelTow);
        CompanyChartListActivity companies = follow(CompanyChartListActivity.class);
        waitFor(() -> rows(companies, R.id.rv) == 1 && shows(companies, "杭州示例科技有限公司"));

        tap(main, R.id.tv_error);
        GoodsChartsListActivity goods = follow(GoodsChartsListActivity.class);
        waitFor(() -> rows(goods, R.id.rv) == 2);
        // Goods rows pass their serial number as sn rather than an id.
        assertEquals("G0001", tapRow(goods, 0).getStringExtra("sn"));
    }
}
