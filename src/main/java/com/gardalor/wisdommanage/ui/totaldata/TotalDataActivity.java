/*
 * Builds a statistics dashboard of pie and column charts from several POST requests, scoped to an
 * administrative division chosen in a spinner. The chosen division id and parent ids are stored
 * through Tools, cleared when the screen starts and when it is destroyed, and read by the
 * statistics requests when they build their parameters. Each response handler fills a shared slice
 * list or TotalDataBean list and then calls a chart builder, which hides a section when its values
 * are empty or not positive. Picking a spinner item stores new ids and reruns the requests.
 * Tapping a column drills the task or check chart down into that column's division, and tapping a
 * count label opens a detail list through onClick.
 */
package com.gardalor.wisdommanage.ui.totaldata;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.bean.TotalDataBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.customer.CompanyChartListActivity;
import com.gardalor.wisdommanage.ui.home.GoodsChartsListActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

/**
 * All chart state lives in fields that the network callbacks write and the chart builders and
 * touch listeners read. The pie listeners use the tapped arc index to look up a label array, a
 * slice list and a count label at once, so each slice list must be filled in the same order as its
 * label array. The fields are touched on the callback thread of the HTTP library and in view
 * listeners, with no locking between them.
 */
public class TotalDataActivity  extends AActivity{

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_content)
    RelativeLayout llContent;
    @BindView(R.id.v_title_color)
    View v_title_color;
    /**
     * Centre-text labels for the task pie, looked up by arc index. getChartDateTask adds its
     * slices in the order unStarted, dealing, finish, outTime, which is this order, and the
     * tv_*_pie count labels read the same indices. Reordering the array without reordering the
     * slices would put the wrong label on a slice and on its count text.
     */
    String [] stateCharTask = {"未开始","进行中","已完成","已超时"};
    /**
     * Labels for the check pie in the order normal, dealCount, notDeal in which getChartDateCheck
     * adds slices. There are three entries, so valuesCheck must hold three slices before
     * initDevicePieChart reads indices 0 to 2 for the count texts.
     */
    String [] stateCharCheck = {"正常","异常已处理","异常未处理"};
    /**
     * Slices of the task and check pies. Each list is cleared and refilled by its own response
     * handler and then handed to the matching PieChartData. calPercentType sums the whole list to
     * find a tapped slice's share, so every slice in the list counts toward the total.
     */
    List<SliceValue> valuesTask = new ArrayList<>();
    List<SliceValue> valuesCheck = new ArrayList<>();

    @BindView(R.id.chart_task_pie)
    PieChartView chart_task_pie;
    @BindView(R.id.chart_check_pie)
    PieChartView chart_check_pie;
    @BindView(R.id.chart_task_line)
    ColumnChartView chart_task_line;
    @BindView(R.id.chart_check_line)
    ColumnChartView chart_check_line;

    /**
     * Pie data objects stay null until their section first has data; a builder then creates a new
     * one on each pass in which its section has data. The touch listeners write centre text into
     * whichever object the field holds when the tap arrives.
     */
    PieChartData pieChardataTask;
    PieChartData pieChardataCheck;
    /**
     * Column data for the task, check and attribute charts, rebuilt from the TotalDataBean lists
     * each time initCloumnDataTask, initCloumnDataCheck or initCloumnDataAttrs runs with a
     * non-empty list.
     */
    ColumnChartData lineChardataTask;
    ColumnChartData lineChardataCheck;
    ColumnChartData lineChardataAttrs;


    @BindView(R.id.ns_area)
    NiceSpinner ns_area;
    @BindView(R.id.tv_waite_pie)
    TextView tv_waite_pie;
    @BindView(R.id.tv_doing_pie)
    TextView tv_doing_pie;
    @BindView(R.id.tv_finished_pie)
    TextView tv_finished_pie;
    @BindView(R.id.tv_over_pie)
    TextView tv_over_pie;
    @BindView(R.id.tv_waite)
    TextView tv_waite;
    @BindView(R.id.tv_doing)
    TextView tv_doing;
    @BindView(R.id.tv_finished)
    TextView tv_finished;
    @BindView(R.id.tv_over)
    TextView tv_over;

    @BindView(R.id.tv_check_online)
    TextView tv_check_online;
    @BindView(R.id.tv_check_deal)
    TextView tv_check_deal;
    @BindView(R.id.tv_check_nodeal)
    TextView tv_check_nodeal;
    @BindView(R.id.tv_check_normal)
    TextView tv_check_normal;
    @BindView(R.id.tv_check_error)
    TextView tv_check_error;
    /**
     * Labels for the device status pie, in the order online, offline, alarm in which
     * getChartDateDevice adds slices. The trailing comma inside the initializer still leaves three
     * entries.
     */
    String [] stateCharStatus = {"正常","离线","告警",};
    /**
     * Labels for the sensor type pie, matching the slice order smokeNum, gasNum, elcNum,
     * littleNum, otherNum. Five entries, so the builder reads valuesType indices 0 to 4.
     */
    String [] stateCharType = {"烟感","燃气","电力","小小黑","其他"};
    /**
     * Labels for the goods status pie, matching the slice order normalNum, unNormalNum, scrapNum
     * from getChartDateDeposit.
     */
    String [] stateCharStatusG = {"正常","异常","报废",};
    /**
     * Shared by two pies: the company level pie fed by getChartDateCompany and the goods level pie
     * fed by getChartDateDeposit. Both add four slices from level one to level four in this order,
     * so one array serves both listeners and both sets of count labels.
     */
    String [] stateCharLevel = {"红色","橙色","黄色","蓝色"};
    /**
     * Labels for the company status pie, whose slices are added as normal then abnormal.
     */
    String [] stateCharStatusC = {"正常","异常"};


    @BindView(R.id.chart_status)
    PieChartView chart_status;
    @BindView(R.id.chart_type)
    PieChartView chart_type;
    @BindView(R.id.chart_statusG)
    PieChartView chart_statusG;
    @BindView(R.id.chart_levelG)
    PieChartView chart_levelG;
    @BindView(R.id.chart_level)
    PieChartView chart_level;
    @BindView(R.id.chart_statusC)
    PieChartView chart_statusC;
    /**
     * Slice lists for the device, company and goods pies. Each is cleared at the top of its
     * response handler and refilled there; if a key is missing, getDouble throws partway and the
     * list is left with only the slices added before the failure.
     */
    List<SliceValue> valuesType = new ArrayList<>();
    List<SliceValue> valuesStatus = new ArrayList<>();
    List<SliceValue> valuesLevel = new ArrayList<>();

    List<SliceValue> valuesStatusC = new ArrayList<>();
    List<SliceValue> valuesStatusG = new ArrayList<>();
    List<SliceValue> valuesLevelG = new ArrayList<>();

    /**
     * Pie data for the device, company and goods pies, created afresh by their builders only when
     * the matching slice list has a positive value.
     */
    PieChartData pieChardataType;
    PieChartData pieChardataStatus;
    PieChartData pieChardataLevel;

    PieChartData pieChardataStatusC;
    PieChartData pieChardataStatusG;
    PieChartData pieChardataLevelG;

    @BindView(R.id.tv_temp)
    TextView tv_temp;
    @BindView(R.id.tv_little)
    TextView tv_little;
    @BindView(R.id.tv_power)
    TextView tv_power;
    @BindView(R.id.tv_gas)
    TextView tv_gas;
    @BindView(R.id.tv_smoke)
    TextView tv_smoke;

    @BindView(R.id.tv_offline)
    TextView tv_offline;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.tv_alarm)
    TextView tv_alarm;
    @BindView(R.id.hs_pie)
    HorizontalScrollView hs_pie;
    @BindView(R.id.hs_device)
    HorizontalScrollView hs_device;
    @BindView(R.id.tv_taskCount)
    TextView tv_taskCount;
    @BindView(R.id.tv_deviceCount)
    TextView tv_deviceCount;


    @BindView(R.id.chart_attrs_line)
    ColumnChartView chart_attrs_line;

    @BindView(R.id.ll_check_pie)
    LinearLayout ll_check_pie;
    @BindView(R.id.ll_task_pie)
    LinearLayout ll_task_pie;
    @BindView(R.id.ll_check_line)
    LinearLayout ll_check_line;
    @BindView(R.id.ll_task_line)
    LinearLayout ll_task_line;

    @BindView(R.id.tv_normal)
    TextView tv_normal;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.tv_disabled)
    TextView tv_disabled;

    @BindView(R.id.tv_levelOne)
    TextView tv_levelOne;
    @BindView(R.id.tv_levelTow)
    TextView tv_levelTow;
    @BindView(R.id.tv_levelThree)
    TextView tv_levelThree;
    @BindView(R.id.tv_levelFore)
    TextView tv_levelFore;

    @BindView(R.id.tv_levelOneG)
    TextView tv_levelOneG;
    @BindView(R.id.tv_levelTowG)
    TextView tv_levelTowG;
    @BindView(R.id.tv_levelThreeG)
    TextView tv_levelThreeG;
    @BindView(R.id.tv_levelForeG)
    TextView tv_levelForeG;

    @BindView(R.id.tv_crm_normal)
    TextView tv_crm_normal;
    @BindView(R.id.tv_crm_error)
    TextView tv_crm_error;

    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_level)
    LinearLayout ll_level;
    @BindView(R.id.ll_levelG)
    LinearLayout ll_levelG;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.ll_statusG)
    LinearLayout ll_statusG;
    @BindView(R.id.ll_deposit)
    LinearLayout ll_deposit;

    /**
     * Areas returned by the division list request. The spinner's dataset is built from this list
     * in the same order, so spinner position n refers to element n here when the item listener
     * stores its id.
     */
    List<AreaBean> hoseAreaList;

    /**
     * Colour resources for the four task subcolumns in the order waiting, doing, finished,
     * overtime used by initCloumnDataTask. The task pie slices use the same four colours in the
     * same order.
     */
    private int[] colorsTask = { R.color.blue2, R.color.yellow, R.color.green, R.color.orange };
    /**
     * Colours for the two check subcolumns. initCloumnDataAttrs also uses the first entry for its
     * single subcolumn.
     */
    private int[] colorsCheck = { R.color.blue2,R.color.orange};
    /**
     * Axis label lists kept between builds. Each column builder clears its X and Y pair before
     * adding labels, so labels from an earlier division do not pile up on a refresh.
     */
    private List<AxisValue> mAxisXValuesTask = new ArrayList<AxisValue>();
    private List<AxisValue> mAxisYValuesTask = new ArrayList<AxisValue>();
    /**
     * Rows from the task count request, replaced whole by each successful response.
     * ValueTouchListenerTask reads it by column index, so after a drill-down it describes the
     * child rows that are then on screen.
     */
    private List<TotalDataBean> totalDataTask = new ArrayList<>();

    private List<AxisValue> mAxisXValuesCheck = new ArrayList<AxisValue>();
    private List<AxisValue> mAxisYValuesCheck = new ArrayList<AxisValue>();
    private List<TotalDataBean> totalDataCheck = new ArrayList<>();

    /**
     * Axis labels and rows for the attribute column chart, which has no drill-down listener.
     */
    private List<AxisValue> mAxisYValuesAttrs = new ArrayList<AxisValue>();
    private List<AxisValue> mAxisXValuesAttrs = new ArrayList<AxisValue>();
    private List<TotalDataBean> totalDataAttrs = new ArrayList<>();



    /**
     * Back links shown only after a column drill-down. Tapping one hides it and reloads its column
     * chart for the division stored through Tools.
     */
    @BindView(R.id.tv_check_back)
    TextView tv_check_back;
    @BindView(R.id.tv_task_back)
    TextView tv_task_back;


    @Override
    public int setlayout() {
        return R.layout.activity_total_data;
    }

    // Orientation requests are ignored on this screen.
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }

    /**
     * Registers all chart listeners before any request starts, so a chart can react as soon as
     * data arrives, then resets the stored division to empty and starts every request. The
     * requests are asynchronous and may answer in any order, so each chart builder works from
     * whatever its lists hold at the moment it runs.
     */
    @Override
    public void init() {
        setTitle("数据统计");

        // Tapping a check slice writes its label into the first centre line and its count with
        // percentage into the second. The arc index is used for both stateCharCheck and
        // valuesCheck, which relies on their shared order.
        chart_check_pie.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataCheck.setCenterText1(stateCharCheck[arcIndex]);
                // The count is cast to int and followed by the share from calPercentType in
                // parentheses; for a tapped slice of 3 among 3, 1 and 0, the total is 4 and the
                // text is "3(75.0%)".
                pieChardataCheck.setCenterText2((int)value.getValue()+"("+calPercentType(arcIndex,valuesCheck)+")");
            }

            @Override
            public void onValueDeselected() {

            }
        });

        // Same pattern for the task pie, with the four task labels and valuesTask supplying both
        // the count and the total for the share.
        chart_task_pie.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataTask.setCenterText1(stateCharTask[arcIndex]);
                pieChardataTask.setCenterText2((int)value.getValue()+"("+calPercentType(arcIndex,valuesTask)+")");
            }

            @Override
            public void onValueDeselected() {

            }
        });

        // Column taps drill down into a division instead of writing centre text; see
        // ValueTouchListenerTask and ValueTouchListenerCheck.
        chart_task_line.setOnValueTouchListener(new ValueTouchListenerTask());
        chart_check_line.setOnValueTouchListener(new ValueTouchListenerCheck());

        // The remaining pie listeners repeat the same pattern. chart_level and chart_levelG both
        // take labels from stateCharLevel, but each computes its share from its own list,
        // valuesLevel or valuesLevelG.
        chart_status.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataStatus.setCenterText1(stateCharStatus[arcIndex]);
                pieChardataStatus.setCenterText2((int)value.getValue()+"("+calPercentType(arcIndex,valuesStatus)+")");
            }

            @Override
            public void onValueDeselected() {

            }
        });

        chart_type.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataType.setCenterText1(stateCharType[arcIndex]);
                pieChardataType.setCenterText2((int)value.getValue()+"("+calPercentType(arcIndex,valuesType)+")");
            }

            @Override
            public void onValueDeselected() {

            }
        });

        chart_statusG.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataStatusG.setCenterText1(stateCharStatusG[arcIndex]);
                pieChardataStatusG.setCenterText2((int)value.getValue()+"("+calPercentType(arcIndex,valuesStatusG)+")");
            }

            @Override
            public void onValueDeselected() {

            }
        });

        chart_levelG.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataLevelG.setCenterText1(stateCharLevel[arcIndex]);
                pieChardataLevelG.setCenterText2((int)value.getValue()+"("+calPercentType(arcIndex,valuesLevelG)+")");
            }

            @Override
            public void onValueDeselected() {

            }
        });

        chart_level.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataLevel.setCenterText1(stateCharLevel[arcIndex]);
                pieChardataLevel.setCenterText2((int)value.getValue()+"("+calPercentType(arcIndex,valuesLevel)+")");
            }

            @Override
            public void onValueDeselected() {

            }
        });

        chart_statusC.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataStatusC.setCenterText1(stateCharStatusC[arcIndex]);
                pieChardataStatusC.setCenterText2((int)value.getValue()+"("+calPercentType(arcIndex,valuesStatusC)+")");
            }

            @Override
            public void onValueDeselected() {

            }
        });

        // Clearing both stored ids before any request means the first round of requests sends an
        // empty divisionId, and the column requests an empty parentIds, so no selection left in
        // storage from an earlier visit applies.
        Tools.saveTotalDateDivisionId(activity,"");
        Tools.saveTotalDateDivisionPId(activity,"");

        // getDivision shows the progress dialog, but the statistics requests below start at once
        // without waiting for the area list, using the empty ids set just above.
        getDivision();
        getChartDateTask();
        getChartDateCheck();

        // Empty arguments make the column requests fall back to the stored ids, which are empty at
        // this point.
        getChartDateTaskColumn("","");
        getChartDateCheckColumn("","");
        getChartDateDevice();
        getChartDateDeposit();
        getChartDateCompany();
        getChartDateCompanyStatus();
        getChartDateColumnCompany();
    }

    /**
     * Clears the stored ids on the way out as well, so no spinner selection stays in storage after
     * this screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Tools.saveTotalDateDivisionId(activity,"");
        Tools.saveTotalDateDivisionPId(activity,"");
    }

    /**
     * Handles taps on count labels, "larger" links, back links and navigation rows. Detail
     * activities receive their filter codes as strings written inline here, and filters that do
     * not apply to a button are sent as empty strings rather than left out.
     */
    @OnClick({R.id.tv_doing_pie,R.id.tv_finished_pie,R.id.tv_over_pie
            ,R.id.tv_check_online,R.id.tv_waite_pie,R.id.tv_check_nodeal,R.id.tv_check_deal
            ,R.id.tv_temp,R.id.tv_little,R.id.tv_power,R.id.tv_gas,R.id.tv_smoke
            ,R.id.tv_offline,R.id.tv_online,R.id.tv_alarm
            ,R.id.tv_normal,R.id.tv_error,R.id.tv_disabled
            ,R.id.tv_levelOne,R.id.tv_levelTow,R.id.tv_levelThree,R.id.tv_levelFore
            ,R.id.tv_levelOneG,R.id.tv_levelTowG,R.id.tv_levelThreeG,R.id.tv_levelForeG
            ,R.id.tv_crm_normal,R.id.tv_crm_error
            ,R.id.tv_check_larger,R.id.tv_task_larger,R.id.tv_attrs_larger
            ,R.id.ll_check_history,R.id.ll_reform,R.id.ll_task,R.id.tv_check_back
            ,R.id.tv_task_back
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // Device count labels open TotalDataChartsDevicesActivity with a title and either a
            // status or a sensorType code. For each of these buttons exactly one of the two extras
            // is non-empty.
            case R.id.tv_alarm:
                //故障告警
                Intent intent10 = new Intent(getActivity(), TotalDataChartsDevicesActivity.class);
                intent10.putExtra("title","镇街告警设备数量");
                intent10.putExtra("status","3");
                intent10.putExtra("sensorType","");
                startActivity(intent10);
                break;
            case R.id.tv_online:
                Intent intent11 = new Intent(getActivity(), TotalDataChartsDevicesActivity.class);
                intent11.putExtra("title","镇街在线设备数量");
                intent11.putExtra("status","1");
                intent11.putExtra("sensorType","");
                startActivity(intent11);
                break;
            case R.id.tv_offline:
                Intent intent12 = new Intent(getActivity(), TotalDataChartsDevicesActivity.class);
                intent12.putExtra("title","镇街离线设备数量");
                intent12.putExtra("status","2");
                intent12.putExtra("sensorType","");
                startActivity(intent12);
                break;
            // The sensorType codes do not follow the slice order of stateCharType: the smoke
            // button sends "1", gas "4", the little button "0", power "3" and the other-type
            // button "-1".
            case R.id.tv_smoke:
                Intent intent13 = new Intent(getActivity(), TotalDataChartsDevicesActivity.class);
                intent13.putExtra("title","镇街烟雾传感器数量");
                intent13.putExtra("status","");
                intent13.putExtra("sensorType","1");
                startActivity(intent13);
                break;
            case R.id.tv_gas:
                Intent intent14 = new Intent(getActivity(), TotalDataChartsDevicesActivity.class);
                intent14.putExtra("title","镇街燃气传感器数量");
                intent14.putExtra("status","");
                intent14.putExtra("sensorType","4");
                startActivity(intent14);
                break;
            case R.id.tv_little:
                Intent intent15 = new Intent(getActivity(), TotalDataChartsDevicesActivity.class);
                intent15.putExtra("title","镇街小小黑设备数量");
                intent15.putExtra("status","");
                intent15.putExtra("sensorType","0");
                startActivity(intent15);
                break;
            case R.id.tv_power:
                Intent intent16 = new Intent(getActivity(), TotalDataChartsDevicesActivity.class);
                intent16.putExtra("title","镇街电力传感器数量");
                intent16.putExtra("status","");
                intent16.putExtra("sensorType","3");
                startActivity(intent16);
                break;
            case R.id.tv_temp:
                Intent intent17 = new Intent(getActivity(), TotalDataChartsDevicesActivity.class);
                intent17.putExtra("title","镇街其他类型传感器数量");
                intent17.putExtra("status","");
                intent17.putExtra("sensorType","-1");
                startActivity(intent17);
                break;
            // Goods labels open GoodsChartsListActivity with isTotal true. The three status
            // buttons send status "1", "3" and "2" in the order normal, error, disabled, which
            // differs from their slice order.
            case R.id.tv_normal:
                Intent intent18 = new Intent(getActivity(), GoodsChartsListActivity.class);
                intent18.putExtra("status", "1");
                intent18.putExtra("dangerLevel","");
                intent18.putExtra("isTotal",true);
                startActivity(intent18);
                break;
            case R.id.tv_error:
                Intent intent19 = new Intent(getActivity(), GoodsChartsListActivity.class);
                intent19.putExtra("status","3");
                intent19.putExtra("dangerLevel","");
                intent19.putExtra("isTotal",true);
                startActivity(intent19);
                break;
            case R.id.tv_disabled:
                Intent intent20 = new Intent(getActivity(), GoodsChartsListActivity.class);
                intent20.putExtra("status", "2");
                intent20.putExtra("dangerLevel","");
                intent20.putExtra("isTotal",true);
                startActivity(intent20);
                break;
            // Company labels open CompanyChartListActivity with the same three extras: status "1"
            // or "2" for the two status counts, or dangerLevel "1" to "4" for the four level
            // counts, with the unused one empty.
            case R.id.tv_crm_normal:
                Intent intent21 = new Intent(getActivity(), CompanyChartListActivity.class);
                intent21.putExtra("isTotal",true);
                intent21.putExtra("status", "1");
                intent21.putExtra("dangerLevel","");
                startActivity(intent21);
                break;
            case R.id.tv_crm_error:
                Intent intent22 = new Intent(getActivity(), CompanyChartListActivity.class);
                intent22.putExtra("isTotal",true);
                intent22.putExtra("status","2");
                intent22.putExtra("dangerLevel","");
                startActivity(intent22);
                break;
            case R.id.tv_levelOne:
                Intent intent23 = new Intent(getActivity(), CompanyChartListActivity.class);
                intent23.putExtra("isTotal",true);
                intent23.putExtra("status", "");
                intent23.putExtra("dangerLevel","1");
                startActivity(intent23);
                break;
            case R.id.tv_levelTow:
                Intent intent24 = new Intent(getActivity(), CompanyChartListActivity.class);
                intent24.putExtra("isTotal",true);
                intent24.putExtra("status", "");
                intent24.putExtra("dangerLevel","2");
                startActivity(intent24);
                break;
            case R.id.tv_levelThree:
                Intent intent25 = new Intent(getActivity(), CompanyChartListActivity.class);
                intent25.putExtra("isTotal",true);
                intent25.putExtra("status","");
                intent25.putExtra("dangerLevel","3");
                startActivity(intent25);
                break;
            case R.id.tv_levelFore:
                Intent intent26 = new Intent(getActivity(), CompanyChartListActivity.class);
                intent26.putExtra("isTotal",true);
                intent26.putExtra("status","");
                intent26.putExtra("dangerLevel","4");
                startActivity(intent26);
                break;
            // The goods level buttons send dangerLevel "1" to "4" in the same order as the goods
            // level slices and leave status empty.
            case R.id.tv_levelOneG:
                Intent intent27 = new Intent(getActivity(), GoodsChartsListActivity.class);
                intent27.putExtra("status", "");
                intent27.putExtra("dangerLevel","1");
                intent27.putExtra("isTotal",true);
                startActivity(intent27);
                break;
            case R.id.tv_levelTowG:
                Intent intent28 = new Intent(getActivity(), GoodsChartsListActivity.class);
                intent28.putExtra("status","");
                intent28.putExtra("dangerLevel","2");
                intent28.putExtra("isTotal",true);
                startActivity(intent28);
                break;
            case R.id.tv_levelThreeG:
                Intent intent29 = new Intent(getActivity(), GoodsChartsListActivity.class);
                intent29.putExtra("status", "");
                intent29.putExtra("dangerLevel","3");
                intent29.putExtra("isTotal",true);
                startActivity(intent29);
                break;
            case R.id.tv_levelForeG:
                Intent intent30 = new Intent(getActivity(), GoodsChartsListActivity.class);
                intent30.putExtra("status","");
                intent30.putExtra("dangerLevel","4");
                intent30.putExtra("isTotal",true);
                startActivity(intent30);
                break;
            // Task pie labels send flag "1" to "4", following the slice order of stateCharTask.
            case R.id.tv_waite_pie:
                Intent intent31 = new Intent(getActivity(), TotalDataTaskActivity.class);
                intent31.putExtra("flag","1");
                startActivity(intent31);
                break;
            case R.id.tv_doing_pie:
                Intent intent32 = new Intent(getActivity(), TotalDataTaskActivity.class);
                intent32.putExtra("flag","2");
                startActivity(intent32);
                break;
            case R.id.tv_finished_pie:
                Intent intent33 = new Intent(getActivity(), TotalDataTaskActivity.class);
                intent33.putExtra("flag","3");
                startActivity(intent33);
                break;
            case R.id.tv_over_pie:
                Intent intent34 = new Intent(getActivity(), TotalDataTaskActivity.class);
                intent34.putExtra("flag","4");
                startActivity(intent34);
                break;
            // Check pie labels set isChart true and send status "4", "2" and "3" for the three
            // slices in their order.
            case R.id.tv_check_online:
                Intent intent35 = new Intent(getActivity(), TotalDataCheckActivity.class);
                intent35.putExtra("isChart",true);
                intent35.putExtra("status","4");
                startActivity(intent35);
                break;
            case R.id.tv_check_deal:
                Intent intent36 = new Intent(getActivity(), TotalDataCheckActivity.class);
                intent36.putExtra("isChart",true);
                intent36.putExtra("status","2");
                startActivity(intent36);
                break;
            case R.id.tv_check_nodeal:
                Intent intent37 = new Intent(getActivity(), TotalDataCheckActivity.class);
                intent37.putExtra("isChart",true);
                intent37.putExtra("status","3");
                startActivity(intent37);
                break;
            // The three "larger" links open their chart activities with no extras, so those
            // screens receive no division from this Intent.
            case R.id.tv_attrs_larger:
                Intent intent38 = new Intent(getActivity(), TotalDataChartsAttrsActivity.class);
                startActivity(intent38);
                break;
            case R.id.tv_check_larger:
                Intent intent39 = new Intent(getActivity(), TotalDataChartsCheckActivity.class);
                startActivity(intent39);
                break;
            case R.id.tv_task_larger:
                Intent intent40 = new Intent(getActivity(), TotalDataChartsTaskActivity.class);
                startActivity(intent40);
                break;
            // Hiding the back link and passing empty ids reloads the top level for the spinner's
            // division, which undoes any number of drill-down steps at once.
            case R.id.tv_task_back://任务
                tv_task_back.setVisibility(View.GONE);
                getChartDateTaskColumn("","");
                break;
            case R.id.tv_check_back://巡检
                tv_check_back.setVisibility(View.GONE);
                getChartDateCheckColumn("","");
                break;
            // These rows open list activities with no extras; TotalDataCheckActivity opened here
            // gets no isChart flag, unlike when it is opened from the check pie labels.
            case R.id.ll_check_history:
                Intent intent52 = new Intent(getActivity(), TotalDataCheckActivity.class);
                startActivity(intent52);
                break;
            case R.id.ll_task:
                Intent intent50 = new Intent(getActivity(), TotalDataTaskActivity.class);
                startActivity(intent50);
                break;
            case R.id.ll_reform:
                Intent intent51 = new Intent(getActivity(), TotalDataErrorActivity.class);
                startActivity(intent51);
                break;
        }
    }

    /**
     * Returns the selected slice's share of the list total as text with one decimal place and a
     * percent sign, or an empty string when the total is zero, in which case the centre text shows
     * the count followed by empty parentheses. selectFlag must be a valid index into valuesTypes.
     */
    private String calPercentType(int selectFlag, List<SliceValue> valuesTypes){

        int sumTemp = 0;

        for(int i=0;i<valuesTypes.size();i++){
            // The compound assignment converts each running sum back to int, so any fractional
            // part of a slice value is dropped as it is added; for slices 1.5 and 1.5 the sum
            // becomes 1 and then 2.
            sumTemp+= valuesTypes.get(i).getValue();
        }

        // Guards the division below: for slices 0, 0, 0 the method returns an empty string instead
        // of dividing by zero.
        if(sumTemp==0)return "";

        // Multiplying by 100 before dividing by the float total keeps the fraction: for slices 2,
        // 5 and 1 with selectFlag 1, the result is 5*100/8 = 62.5, formatted as "62.5%".
        float percent = (valuesTypes.get(selectFlag).getValue()*100/(float)sumTemp);
        return String.format("%.1f",percent)+"%";
    }

    /**
     * Returns this instance, which serves as the Context for Intents and for Tools.getAuthor
     * inside the anonymous callbacks, where the bare this would refer to the callback object.
     */
    private TotalDataActivity getActivity(){
        return this;
    }


    /**
     * Loads the area list for the spinner behind a progress dialog and installs the item listener
     * that drives later refreshes. Failure here closes the screen: a non-200 code or an error
     * whose message lacks "401" ends in finish, while a 401 in the message goes to reLogin
     * instead.
     */
    private void getDivision(){
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getTaskDivisionList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // The null checks are needed because an exception's message may be null;
                        // only a message that contains "401" leads to reLogin.
                        if(null!=e&&null!=e.getMessage()&&e.getMessage().contains("401")){
                            // token过期
                            reLogin();
                        }else{
                            showToastFailure("获取区域失败");
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // This request compares code as a string, whereas the statistics
                            // requests read it with getInt and compare numbers.
                            if(jsonObject.getString("code").equals("200")){
                                Gson gson =new Gson();
                                String json = jsonObject.getString("data");
                                // Gson fills hoseAreaList from the data array; the spinner labels
                                // come from getName in list order, keeping positions aligned with
                                // the list.
                                hoseAreaList = gson.fromJson(json, new TypeToken<List<AreaBean>>() {}.getType());

                                List<String> dataset = new ArrayList<>();
                                for(AreaBean areaBean :hoseAreaList){
                                    dataset.add(areaBean.getName());
                                }
                                ns_area.attachDataSource(dataset);
                                // Selecting an area stores its id and parentIds through Tools
                                // before refetching, because the statistics methods read the
                                // division from there rather than taking it as an argument.
                                ns_area.addOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Tools.saveTotalDateDivisionId(activity,hoseAreaList.get(position).getId());
                                        Tools.saveTotalDateDivisionPId(activity,hoseAreaList.get(position).getParentIds());

                                        // Both back links are hidden because the column charts
                                        // return to the top level of the newly chosen division.
                                        tv_task_back.setVisibility(View.GONE);
                                        tv_check_back.setVisibility(View.GONE);
                                        getChartDateTask();
                                        getChartDateCheck();
                                        getChartDateDevice();

                                        // Empty arguments make both column requests use the ids
                                        // stored just above, discarding any drill-down in
                                        // progress.
                                        getChartDateTaskColumn("","");
                                        getChartDateCheckColumn("","");

                                        getChartDateDeposit();
                                        getChartDateCompany();
                                        getChartDateCompanyStatus();
                                        getChartDateColumnCompany();
                                    }
                                });

                            }else{
                                showToastFailure(jsonObject.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after both the success path and a caught parse exception, since the
                        // catch does not rethrow; a non-200 code also reaches this line after
                        // finish has been called.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Fetches task counts by state for the stored division and turns them into the four task pie
     * slices. The divisionId sent may be empty, as it is before any spinner selection.
     */
    private void getChartDateTask(){
        String url = AppHttpConfig.statisticsExecute;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("divisionId", Tools.getTotalDateDivisionId(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Errors are sorted by whether the exception text contains "401": those go
                        // to reLogin, and all others show a generic server-error toast without
                        // retrying.
                        if(e.toString().contains("401")){
                            showToastFailure("error_description");
                            reLogin();
                        }else{
                            showToast("服务器异常，请稍后重试");
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);

                        try {
                            System.out.println(">>>>>>>>"+response);
                            JSONObject jsonObject = new JSONObject(response);
                            // A body carrying error_description is treated as an authentication
                            // failure: its text is shown and reLogin is called before the code is
                            // examined.
                            if(jsonObject.has("error_description")){
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            // Any code other than 200 shows the server message and returns,
                            // leaving the current slices and charts untouched.
                            if(jsonObject.getInt("code")!=200){
                                showToastFailure(jsonObject.getString("message"));
                                return;
                            }

                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                            // Clearing first drops the previous division's counts. getDouble
                            // throws if a key is missing, which leaves the list partly filled and
                            // skips the chart rebuild.
                            valuesTask.clear();
                            SliceValue sliceValue1 = new SliceValue((float)jsonObjectData.getDouble("unStarted"), getResources().getColor(R.color.blue2));
                            valuesTask.add(sliceValue1);
                            SliceValue sliceValue2 = new SliceValue((float)jsonObjectData.getDouble("dealing"), getResources().getColor(R.color.yellow));
                            valuesTask.add(sliceValue2);
                            SliceValue sliceValue3 = new SliceValue((float)jsonObjectData.getDouble("finish"), getResources().getColor(R.color.green));
                            valuesTask.add(sliceValue3);
                            SliceValue sliceValue4 = new SliceValue((float)jsonObjectData.getDouble("outTime"), getResources().getColor(R.color.orange));
                            valuesTask.add(sliceValue4);
                            // initDevicePieChart rebuilds both the task and the check pies, so
                            // this response also redraws the check pie from whatever valuesCheck
                            // holds right now, which is empty on the first load if the check
                            // response has not come back yet.
                            initDevicePieChart();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Same flow as getChartDateTask for inspection results, producing three slices in the order of
     * stateCharCheck.
     */
    private void getChartDateCheck(){
        String url = AppHttpConfig.statisticsExecuteCheck;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("divisionId", Tools.getTotalDateDivisionId(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if(e.toString().contains("401")){
                            showToastFailure("error_description");
                            reLogin();
                        }else{
                            showToast("服务器异常，请稍后重试");
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);

                        try {
                            System.out.println(">>>>>>>>"+response);
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.has("error_description")){
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            if(jsonObject.getInt("code")!=200){
                                showToastFailure(jsonObject.getString("message"));
                                return;
                            }

                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                            valuesCheck.clear();

                            SliceValue sliceValue1 = new SliceValue((float)jsonObjectData.getDouble("normal"), getResources().getColor(R.color.green));
                            valuesCheck.add(sliceValue1);
                            SliceValue sliceValue2 = new SliceValue((float)jsonObjectData.getDouble("dealCount"), getResources().getColor(R.color.blue2));
                            valuesCheck.add(sliceValue2);
                            SliceValue sliceValue3 = new SliceValue((float)jsonObjectData.getDouble("notDeal"), getResources().getColor(R.color.orange));
                            valuesCheck.add(sliceValue3);
                            // Both pie responses lead into initDevicePieChart, so whichever of the
                            // two arrives second draws both pies from their final lists.
                            initDevicePieChart();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Fetches per-division task counts for the column chart. Empty arguments fall back to the ids
     * stored by the spinner; non-empty ones, passed by ValueTouchListenerTask, scope the request
     * to a tapped column without changing the stored selection.
     */
    private void getChartDateTaskColumn(String divisionId,String parentIds){
        String url = AppHttpConfig.statisticsExecuteCount;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("divisionId", divisionId.length()==0?Tools.getTotalDateDivisionId(activity):divisionId)
                .addParams("parentIds", parentIds.length()==0?Tools.getTotalDateDivisionPId(activity):parentIds)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if(e.toString().contains("401")){
                            showToastFailure("error_description");
                            reLogin();
                        }else{
                            showToast("服务器异常，请稍后重试");
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);

                        try {
                            System.out.println(">>>>>>>>"+response);
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.has("error_description")){
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            if(jsonObject.getInt("code")!=200){
                                showToastFailure(jsonObject.getString("message"));
                                return;
                            }

                            Gson gson =new Gson();
                            String json = jsonObject.getString("data");
                            Type type = new TypeToken<List<TotalDataBean>>(){}.getType();
                            // The row list is replaced whole, so the column listener afterwards
                            // indexes into the rows on screen; an exception before this line keeps
                            // the previous rows.
                            totalDataTask = gson.fromJson(json, type);
                            // initCloumnDataTask returns early on an empty list, so an empty
                            // drill-down result leaves the previous columns showing while the back
                            // link is already visible.
                            initCloumnDataTask();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Check-result counterpart of getChartDateTaskColumn with the same fallback for empty
     * arguments; ValueTouchListenerCheck supplies the drill-down ids.
     */
    private void getChartDateCheckColumn(String divisionId,String parentIds){
        String url = AppHttpConfig.statisticsExecuteResultCount;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("divisionId", divisionId.length()==0?Tools.getTotalDateDivisionId(activity):divisionId)
                .addParams("parentIds", parentIds.length()==0?Tools.getTotalDateDivisionPId(activity):parentIds)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if(e.toString().contains("401")){
                            showToastFailure("error_description");
                            reLogin();
                        }else{
                            showToast("服务器异常，请稍后重试");
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);

                        try {
                            System.out.println(">>>>>>>>"+response);
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.has("error_description")){
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            if(jsonObject.getInt("code")!=200){
                                showToastFailure(jsonObject.getString("message"));
                                return;
                            }

                            Gson gson =new Gson();
                            String json = jsonObject.getString("data");
                            Type type = new TypeToken<List<TotalDataBean>>(){}.getType();
                            totalDataCheck = gson.fromJson(json, type);
                            initCloumnDataCheck();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * One request feeds two pies: sensor type counts go into valuesType and online, offline and
     * alarm counts into valuesStatus.
     */
    private void getChartDateDevice(){
        String url = AppHttpConfig.statisticsTotalDevice;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("divisionId", Tools.getTotalDateDivisionId(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if(e.toString().contains("401")){
                            showToastFailure("error_description");
                            reLogin();
                        }else{
                            showToast("服务器异常，请稍后重试");
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);

                        try {
                            System.out.println(">>>>>>>>"+response);
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.has("error_description")){
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            if(jsonObject.getInt("code")!=200){
                                showToastFailure(jsonObject.getString("message"));
                                return;
                            }

                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                            // Both lists are cleared before either is refilled, so a missing type
                            // key also leaves the status list empty and the rebuild below is
                            // skipped.
                            valuesType.clear();
                            valuesStatus.clear();

                            SliceValue sliceValue1 = new SliceValue((float)jsonObjectData.getDouble("smokeNum"), getResources().getColor(R.color.blue2));
                            valuesType.add(sliceValue1);
                            SliceValue sliceValue2 = new SliceValue((float)jsonObjectData.getDouble("gasNum"), getResources().getColor(R.color.red2));
                            valuesType.add(sliceValue2);
                            SliceValue sliceValue3 = new SliceValue((float)jsonObjectData.getDouble("elcNum"), getResources().getColor(R.color.orange));
                            valuesType.add(sliceValue3);
                            SliceValue sliceValue4 = new SliceValue((float)jsonObjectData.getDouble("littleNum"), getResources().getColor(R.color.green));
                            valuesType.add(sliceValue4);
                            SliceValue sliceValue5 = new SliceValue((float)jsonObjectData.getDouble("otherNum"), getResources().getColor(R.color.red));
                            valuesType.add(sliceValue5);

                            // Status slices follow stateCharStatus order; the builder writes index
                            // 0 into tv_online, 1 into tv_offline and 2 into tv_alarm.
                            SliceValue sliceValue6 = new SliceValue((float)jsonObjectData.getDouble("online"), getResources().getColor(R.color.green));
                            valuesStatus.add(sliceValue6);
                            SliceValue sliceValue7 = new SliceValue((float)jsonObjectData.getDouble("offline"), getResources().getColor(R.color.orange));
                            valuesStatus.add(sliceValue7);
                            SliceValue sliceValue8 = new SliceValue((float)jsonObjectData.getDouble("alarm"), getResources().getColor(R.color.red));
                            valuesStatus.add(sliceValue8);

                            // Rebuilds only the two device pies and their shared container; the
                            // task, check, goods and company pies are left alone.
                            initDevicePieChartDevice();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Fills the goods status pie and the goods level pie from one response. The level slices take
     * fixed hex colours parsed with Color.parseColor rather than colour resources.
     */
    private void getChartDateDeposit(){
        String url = AppHttpConfig.statisticsTotalDeposit;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("divisionId", Tools.getTotalDateDivisionId(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if(e.toString().contains("401")){
                            showToastFailure("error_description");
                            reLogin();
                        }else{
                            showToast("服务器异常，请稍后重试");
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);

                        try {
                            System.out.println(">>>>>>>>"+response);
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.has("error_description")){
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            if(jsonObject.getInt("code")!=200){
                                showToastFailure(jsonObject.getString("message"));
                                return;
                            }

                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                            // Cleared together, as in the device request, so a missing status key
                            // leaves the level list empty too.
                            valuesStatusG.clear();
                            valuesLevelG.clear();

                            SliceValue sliceValue1 = new SliceValue((float)jsonObjectData.getDouble("normalNum"), getResources().getColor(R.color.green));
                            valuesStatusG.add(sliceValue1);
                            SliceValue sliceValue2 = new SliceValue((float)jsonObjectData.getDouble("unNormalNum"), getResources().getColor(R.color.orange));
                            valuesStatusG.add(sliceValue2);
                            SliceValue sliceValue3 = new SliceValue((float)jsonObjectData.getDouble("scrapNum"), getResources().getColor(R.color.red));
                            valuesStatusG.add(sliceValue3);

                            // The four level colours here are the same strings used by
                            // getChartDateCompany, so the goods and company level pies colour
                            // matching levels alike.
                            SliceValue sliceValue4 = new SliceValue((float)jsonObjectData.getDouble("levelOne"), Color.parseColor("#F22326"));
                            valuesLevelG.add(sliceValue4);
                            SliceValue sliceValue5 = new SliceValue((float)jsonObjectData.getDouble("levelTwo"), Color.parseColor("#FF8B65"));
                            valuesLevelG.add(sliceValue5);
                            SliceValue sliceValue6 = new SliceValue((float)jsonObjectData.getDouble("levelThree"), Color.parseColor("#EFB245"));
                            valuesLevelG.add(sliceValue6);
                            SliceValue sliceValue7 = new SliceValue((float)jsonObjectData.getDouble("levelFour"), Color.parseColor("#00B9D3"));
                            valuesLevelG.add(sliceValue7);

                            initDevicePieChartDeposit();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Fills the four-slice company level pie in the same order and colours as the goods level pie,
     * reading keys named oneLevelNum to fourLevelNum.
     */
    private void getChartDateCompany(){
        String url = AppHttpConfig.statisticsTotalCompany;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("divisionId", Tools.getTotalDateDivisionId(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if(e.toString().contains("401")){
                            showToastFailure("error_description");
                            reLogin();
                        }else{
                            showToast("服务器异常，请稍后重试");
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);

                        try {
                            System.out.println(">>>>>>>>"+response);
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.has("error_description")){
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            if(jsonObject.getInt("code")!=200){
                                showToastFailure(jsonObject.getString("message"));
                                return;
                            }

                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                            valuesLevel.clear();

                            SliceValue sliceValue4 = new SliceValue((float)jsonObjectData.getDouble("oneLevelNum"), Color.parseColor("#F22326"));
                            valuesLevel.add(sliceValue4);
                            SliceValue sliceValue5 = new SliceValue((float)jsonObjectData.getDouble("twoLevelNum"), Color.parseColor("#FF8B65"));
                            valuesLevel.add(sliceValue5);
                            SliceValue sliceValue6 = new SliceValue((float)jsonObjectData.getDouble("threeLevelNum"), Color.parseColor("#EFB245"));
                            valuesLevel.add(sliceValue6);
                            SliceValue sliceValue7 = new SliceValue((float)jsonObjectData.getDouble("fourLevelNum"), Color.parseColor("#00B9D3"));
                            valuesLevel.add(sliceValue7);

                            initDevicePieChartCompany();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Fills the two-slice company status pie with normal then abnormal counts.
     */
    private void getChartDateCompanyStatus(){
        String url = AppHttpConfig.statisticsTotalCompanyStatus;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("divisionId", Tools.getTotalDateDivisionId(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if(e.toString().contains("401")){
                            showToastFailure("error_description");
                            reLogin();
                        }else{
                            showToast("服务器异常，请稍后重试");
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);

                        try {
                            System.out.println(">>>>>>>>"+response);
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.has("error_description")){
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            if(jsonObject.getInt("code")!=200){
                                showToastFailure(jsonObject.getString("message"));
                                return;
                            }

                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                            valuesStatusC.clear();

                            SliceValue sliceValue1 = new SliceValue((float)jsonObjectData.getDouble("normal"), getResources().getColor(R.color.green));
                            valuesStatusC.add(sliceValue1);
                            SliceValue sliceValue2 = new SliceValue((float)jsonObjectData.getDouble("abnormal"), getResources().getColor(R.color.orange));
                            valuesStatusC.add(sliceValue2);

                            initDevicePieChartCompanyStatus();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Loads per-attribute counts for the attribute column chart. Unlike the other column requests
     * it sends no parentIds and has no drill-down listener.
     */
    private void getChartDateColumnCompany(){
        String url = AppHttpConfig.statisticsCustomerAttr;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("divisionId", Tools.getTotalDateDivisionId(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if(e.toString().contains("401")){
                            showToastFailure("error_description");
                            reLogin();
                        }else{
                            showToast("服务器异常，请稍后重试");
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);

                        try {
                            System.out.println(">>>>>>>>"+response);
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.has("error_description")){
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            if(jsonObject.getInt("code")!=200){
                                showToastFailure(jsonObject.getString("message"));
                                return;
                            }

                            Gson gson =new Gson();
                            String json = jsonObject.getString("data");
                            Type type = new TypeToken<List<TotalDataBean>>(){}.getType();
                            // An empty list leaves chart_attrs_line as it was, because
                            // initCloumnDataAttrs returns before touching the chart.
                            totalDataAttrs = gson.fromJson(json, type);
                            initCloumnDataAttrs();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Builds the type and status pies independently. Each is shown only when at least one of its
     * slices is positive, and the device scroller and its count heading are shown when either pie
     * is.
     */
    private void initDevicePieChartDevice() {

        boolean isHasTypeData = false;
        // The loop has no break, so it scans every slice, but the flag only ever turns true; a
        // list of zeros, negatives or nothing keeps the section hidden.
        for(SliceValue sliceValue :valuesType){
            if(sliceValue.getValue()>0){
                isHasTypeData = true;
            }
        }
        if(isHasTypeData){
            // A new PieChartData is created on each pass with data, and the field is updated so
            // the type listener writes centre text into the object now on screen.
            pieChardataType = new PieChartData();
            pieChardataType.setHasLabels(true);
            pieChardataType.setHasLabelsOnlyForSelected(false);
            pieChardataType.setHasLabelsOutside(false);
            pieChardataType.setHasCenterCircle(true);
            pieChardataType.setValues(valuesType);

            pieChardataType.setCenterCircleColor(Color.WHITE);
            pieChardataType.setCenterCircleScale(0.5f);
            pieChardataType.setCenterText1FontSize(14);
            pieChardataType.setCenterText2FontSize(12);
            chart_type.setPieChartData(pieChardataType);
            chart_type.setValueSelectionEnabled(true);
            chart_type.setAlpha(0.9f);
            chart_type.setCircleFillRatio(1f);

            // Each count label pairs the label at an index with that slice's value cast to int, so
            // a smokeNum of 12.0 shows as the first label, a full-width colon and 12.
            tv_smoke.setText(stateCharType[0]+"："+(int)valuesType.get(0).getValue());
            tv_gas.setText(stateCharType[1]+"："+(int)valuesType.get(1).getValue());
            tv_power.setText(stateCharType[2]+"："+(int)valuesType.get(2).getValue());
            tv_little.setText(stateCharType[3]+"："+(int)valuesType.get(3).getValue());
            tv_temp.setText(stateCharType[4]+"："+(int)valuesType.get(4).getValue());

            ll_type.setVisibility(View.VISIBLE);
        }else{
            ll_type.setVisibility(View.GONE);
        }

        // Status pie check, done separately so that type data alone is enough to show the type pie
        // while the status section hides.
        boolean isHasStatusData = false;
        for(SliceValue sliceValue :valuesStatus){
            if(sliceValue.getValue()>0){
                isHasStatusData = true;
            }
        }
        if(isHasStatusData){
            pieChardataStatus = new PieChartData();
            pieChardataStatus.setHasLabels(true);
            pieChardataStatus.setHasLabelsOnlyForSelected(false);
            pieChardataStatus.setHasLabelsOutside(false);
            pieChardataStatus.setHasCenterCircle(true);
            pieChardataStatus.setValues(valuesStatus);

            pieChardataStatus.setCenterCircleColor(Color.WHITE);
            pieChardataStatus.setCenterCircleScale(0.5f);
            pieChardataStatus.setCenterText1FontSize(14);
            pieChardataStatus.setCenterText2FontSize(12);
            chart_status.setPieChartData(pieChardataStatus);
            chart_status.setValueSelectionEnabled(true);
            chart_status.setAlpha(0.9f);
            chart_status.setCircleFillRatio(1f);

            tv_online.setText(stateCharStatus[0]+"："+(int)valuesStatus.get(0).getValue());
            tv_offline.setText(stateCharStatus[1]+"："+(int)valuesStatus.get(1).getValue());
            tv_alarm.setText(stateCharStatus[2]+"："+(int)valuesStatus.get(2).getValue());

            ll_status.setVisibility(View.VISIBLE);
        }else{
            ll_status.setVisibility(View.GONE);
        }


        // The outer scroller and heading stay visible while either pie has data and hide only when
        // both are empty.
        if(isHasTypeData||isHasStatusData){
            hs_device.setVisibility(View.VISIBLE);
            tv_deviceCount.setVisibility(View.VISIBLE);
        }else{
            hs_device.setVisibility(View.GONE);
            tv_deviceCount.setVisibility(View.GONE);
        }

    }

    /**
     * Same pattern for goods: the status and level pies are shown or hidden on their own, and
     * ll_deposit wraps both, shown when either has data.
     */
    private void initDevicePieChartDeposit() {

        boolean isHasStatusGData = false;
        for(SliceValue sliceValue :valuesStatusG){
            if(sliceValue.getValue()>0){
                isHasStatusGData = true;
            }
        }

        if(isHasStatusGData){
            pieChardataStatusG = new PieChartData();
            pieChardataStatusG.setHasLabels(true);
            pieChardataStatusG.setHasLabelsOnlyForSelected(false);
            pieChardataStatusG.setHasLabelsOutside(false);
            pieChardataStatusG.setHasCenterCircle(true);
            pieChardataStatusG.setValues(valuesStatusG);

            pieChardataStatusG.setCenterCircleColor(Color.WHITE);
            pieChardataStatusG.setCenterCircleScale(0.5f);
            pieChardataStatusG.setCenterText1FontSize(14);
            pieChardataStatusG.setCenterText2FontSize(12);
            chart_statusG.setPieChartData(pieChardataStatusG);
            chart_statusG.setValueSelectionEnabled(true);
            chart_statusG.setAlpha(0.9f);
            chart_statusG.setCircleFillRatio(1f);

            tv_normal.setText(stateCharStatusG[0]+"："+(int)valuesStatusG.get(0).getValue());
            tv_error.setText(stateCharStatusG[1]+"："+(int)valuesStatusG.get(1).getValue());
            tv_disabled.setText(stateCharStatusG[2]+"："+(int)valuesStatusG.get(2).getValue());

            ll_statusG.setVisibility(View.VISIBLE);
        }else{
            ll_statusG.setVisibility(View.GONE);
        }
        //风险等级
        boolean isHasLevelGData = false;
        for(SliceValue sliceValue :valuesLevelG){
            if(sliceValue.getValue()>0){
                isHasLevelGData = true;
            }
        }

        if(isHasLevelGData){
            pieChardataLevelG = new PieChartData();
            pieChardataLevelG.setHasLabels(true);
            pieChardataLevelG.setHasLabelsOnlyForSelected(false);
            pieChardataLevelG.setHasLabelsOutside(false);
            pieChardataLevelG.setHasCenterCircle(true);
            pieChardataLevelG.setValues(valuesLevelG);

            pieChardataLevelG.setCenterCircleColor(Color.WHITE);
            pieChardataLevelG.setCenterCircleScale(0.5f);
            pieChardataLevelG.setCenterText1FontSize(14);
            pieChardataLevelG.setCenterText2FontSize(12);
            chart_levelG.setPieChartData(pieChardataLevelG);
            chart_levelG.setValueSelectionEnabled(true);
            chart_levelG.setAlpha(0.9f);
            chart_levelG.setCircleFillRatio(1f);

            // The goods level labels read valuesLevelG indices 0 to 3, matching the dangerLevel
            // values "1" to "4" that onClick sends for these labels.
            tv_levelOneG.setText(stateCharLevel[0]+"："+(int)valuesLevelG.get(0).getValue());
            tv_levelTowG.setText(stateCharLevel[1]+"："+(int)valuesLevelG.get(1).getValue());
            tv_levelThreeG.setText(stateCharLevel[2]+"："+(int)valuesLevelG.get(2).getValue());
            tv_levelForeG.setText(stateCharLevel[3]+"："+(int)valuesLevelG.get(3).getValue());

            ll_levelG.setVisibility(View.VISIBLE);
        }else{
            ll_levelG.setVisibility(View.GONE);
        }

        if(isHasLevelGData||isHasStatusGData){
            ll_deposit.setVisibility(View.VISIBLE);
        }else{
            ll_deposit.setVisibility(View.GONE);
        }
    }

    /**
     * Only ll_level is shown or hidden here; unlike the device and goods builders, no outer
     * container depends on this result.
     */
    private void initDevicePieChartCompany() {
        boolean isHasLevelData = false;
        for(SliceValue sliceValue :valuesLevel){
            if(sliceValue.getValue()>0){
                isHasLevelData = true;
            }
        }
        if(isHasLevelData){
            pieChardataLevel = new PieChartData();
            pieChardataLevel.setHasLabels(true);
            pieChardataLevel.setHasLabelsOnlyForSelected(false);
            pieChardataLevel.setHasLabelsOutside(false);
            pieChardataLevel.setHasCenterCircle(true);
            pieChardataLevel.setValues(valuesLevel);

            pieChardataLevel.setCenterCircleColor(Color.WHITE);
            pieChardataLevel.setCenterCircleScale(0.5f);
            pieChardataLevel.setCenterText1FontSize(14);
            pieChardataLevel.setCenterText2FontSize(12);
            chart_level.setPieChartData(pieChardataLevel);
            chart_level.setValueSelectionEnabled(true);
            chart_level.setAlpha(0.9f);
            chart_level.setCircleFillRatio(1f);

            tv_levelOne.setText(stateCharLevel[0]+"："+(int)valuesLevel.get(0).getValue());
            tv_levelTow.setText(stateCharLevel[1]+"："+(int)valuesLevel.get(1).getValue());
            tv_levelThree.setText(stateCharLevel[2]+"："+(int)valuesLevel.get(2).getValue());
            tv_levelFore.setText(stateCharLevel[3]+"："+(int)valuesLevel.get(3).getValue());

            ll_level.setVisibility(View.VISIBLE);
        }else{
            ll_level.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the chart view chart_statusC itself rather than a wrapping layout, after writing the
     * two count labels when there is data.
     */
    private void initDevicePieChartCompanyStatus() {
        boolean isHasStatusCData = false;
        for(SliceValue sliceValue :valuesStatusC){
            if(sliceValue.getValue()>0){
                isHasStatusCData = true;
            }
        }
        if(isHasStatusCData){
            pieChardataStatusC = new PieChartData();
            pieChardataStatusC.setHasLabels(true);
            pieChardataStatusC.setHasLabelsOnlyForSelected(false);
            pieChardataStatusC.setHasLabelsOutside(false);
            pieChardataStatusC.setHasCenterCircle(true);
            pieChardataStatusC.setValues(valuesStatusC);

            pieChardataStatusC.setCenterCircleColor(Color.WHITE);
            pieChardataStatusC.setCenterCircleScale(0.5f);
            pieChardataStatusC.setCenterText1FontSize(14);
            pieChardataStatusC.setCenterText2FontSize(12);
            chart_statusC.setPieChartData(pieChardataStatusC);
            chart_statusC.setValueSelectionEnabled(true);
            chart_statusC.setAlpha(0.9f);
            chart_statusC.setCircleFillRatio(1f);

            tv_crm_normal.setText(stateCharStatusC[0]+"："+(int)valuesStatusC.get(0).getValue());
            tv_crm_error.setText(stateCharStatusC[1]+"："+(int)valuesStatusC.get(1).getValue());

            chart_statusC.setVisibility(View.VISIBLE);
        }else{
            chart_statusC.setVisibility(View.GONE);
        }
    }

    /**
     * Drills the check column chart down into the tapped column's division by refetching with that
     * row's divisionId and parentIds. The size check ignores a tap whose column index has no
     * matching row.
     */
    private class ValueTouchListenerCheck implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            if(totalDataCheck.size()>columnIndex){
                TotalDataBean totalDataBean = totalDataCheck.get(columnIndex);
                // The back link appears right away, before the response arrives, and the stored
                // spinner ids are not changed, so the back link can always return to the spinner's
                // division.
                getChartDateCheckColumn(totalDataBean.getDivisionId(),totalDataBean.getParentIds());
                tv_check_back.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onValueDeselected() {

        }

    }

    /**
     * Task counterpart of ValueTouchListenerCheck, reading totalDataTask and refetching with
     * getChartDateTaskColumn.
     */
    private class ValueTouchListenerTask implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            if(totalDataTask.size()>columnIndex){
                TotalDataBean totalDataBean = totalDataTask.get(columnIndex);
                getChartDateTaskColumn(totalDataBean.getDivisionId(),totalDataBean.getParentIds());
                tv_task_back.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onValueDeselected() {

        }

    }

    /**
     * Turns totalDataTask into one column per division with four subcolumns, builds a Y axis in
     * steps of 10 that reaches past the largest count, and scrolls wide charts to their last four
     * columns.
     */
    private void initCloumnDataTask() {
        int numColumns =totalDataTask.size();
        // An empty list returns before anything is cleared or rebuilt, leaving the previous chart
        // and axis labels as they were.
        if(numColumns==0)return;
        // Starting at 10 gives the Y axis at least the labels 0 and 10 even when every count is
        // smaller.
        int MAX_NUM = 10;
        mAxisXValuesTask.clear();
        mAxisYValuesTask.clear();

        // This method only ever makes the section visible; nothing here hides it again, even when
        // a later response is empty.
        ll_task_line.setVisibility(View.VISIBLE);

        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        for (int i = 0; i < numColumns; ++i) {
            TotalDataBean totalDataBean = totalDataTask.get(i);
            // X axis values are column indices, so the AxisValue at i labels column i with its
            // division name.
            mAxisXValuesTask.add(new AxisValue(i).setLabel(totalDataBean.getDivisionName()));
            values = new ArrayList<>();

            SubcolumnValue subcolumnValue1 = new SubcolumnValue(totalDataBean.getWaitNum(), getResources().getColor(colorsTask[0]));
            values.add(subcolumnValue1);
            // MAX_NUM keeps the largest subcolumn value across all columns, which sets how far the
            // Y axis labels go.
            MAX_NUM = Math.max(MAX_NUM,totalDataBean.getWaitNum());

            SubcolumnValue subcolumnValue2 = new SubcolumnValue(totalDataBean.getDoingNum(), getResources().getColor(colorsTask[1]));
            values.add(subcolumnValue2);
            MAX_NUM = Math.max(MAX_NUM,totalDataBean.getDoingNum());

            SubcolumnValue subcolumnValue3 = new SubcolumnValue(totalDataBean.getFinishNum(), getResources().getColor(colorsTask[2]));
            values.add(subcolumnValue3);
            MAX_NUM = Math.max(MAX_NUM,totalDataBean.getFinishNum());

            SubcolumnValue subcolumnValue4 = new SubcolumnValue(totalDataBean.getOutTimeNum(), getResources().getColor(colorsTask[3]));
            values.add(subcolumnValue4);
            MAX_NUM = Math.max(MAX_NUM,totalDataBean.getOutTimeNum());

            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        lineChardataTask = new ColumnChartData(columns);

        // Labels run from 0 in steps of 10 while below MAX_NUM+10: for a largest count of 23, i
        // takes 0, 10, 20 and 30 and stops at 40, so the top label sits above the tallest bar.
        for (int i = 0; i < MAX_NUM+10; i=i+10) {
            mAxisYValuesTask.add(new AxisValue(i).setLabel(i+""));
        }
        Axis axisX = new Axis();
        Axis axisY = new Axis().setHasLines(true);
        axisX.setValues(mAxisXValuesTask);
        axisY.setValues(mAxisYValuesTask);
        lineChardataTask.setAxisXBottom(axisX);
        lineChardataTask.setAxisYLeft(axisY);

        // Horizontal zoom up to 4x and horizontal container scrolling let many divisions fit; the
        // data is set before the viewport is adjusted, because the maximum viewport comes from the
        // data.
        chart_task_line.setInteractive(true);
        chart_task_line.setZoomType(ZoomType.HORIZONTAL);
        chart_task_line.setMaxZoom(4);//最大放大比例

        chart_task_line.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        chart_task_line.setColumnChartData(lineChardataTask);

        // With more than four columns the visible window is narrowed to the last four: for 7
        // columns left becomes 3 and right 7, copied from the maximum viewport so top and bottom
        // stay the same.
        if(numColumns>4){
            Viewport v = new Viewport(chart_task_line.getMaximumViewport());
            v.left = numColumns-4;
            v.right= numColumns;
            chart_task_line.setCurrentViewport(v);
        }
    }

    /**
     * Same construction as initCloumnDataTask with two subcolumns per division, normal and
     * abnormal counts, and a window of six columns instead of four.
     */
    private void initCloumnDataCheck() {
        int numColumns =totalDataCheck.size();
        if(numColumns==0)return;
        int MAX_NUM = 10;
        mAxisXValuesCheck.clear();
        mAxisYValuesCheck.clear();

        ll_check_line.setVisibility(View.VISIBLE);

        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        for (int i = 0; i < numColumns; ++i) {
            TotalDataBean totalDataBean = totalDataCheck.get(i);
            mAxisXValuesCheck.add(new AxisValue(i).setLabel(totalDataBean.getDivisionName()));
            values = new ArrayList<>();

            SubcolumnValue subcolumnValue1 = new SubcolumnValue(totalDataBean.getNormalNum(), getResources().getColor(colorsCheck[0]));
            values.add(subcolumnValue1);
            MAX_NUM = Math.max(MAX_NUM,totalDataBean.getNormalNum());

            SubcolumnValue subcolumnValue2 = new SubcolumnValue(totalDataBean.getAbnormalNum(), getResources().getColor(colorsCheck[1]));
            values.add(subcolumnValue2);
            MAX_NUM = Math.max(MAX_NUM,totalDataBean.getAbnormalNum());

            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        lineChardataCheck = new ColumnChartData(columns);

        for (int i = 0; i < MAX_NUM+10; i=i+10) {
            mAxisYValuesCheck.add(new AxisValue(i).setLabel(i+""));
        }
        Axis axisX = new Axis();
        Axis axisY = new Axis().setHasLines(true);
        axisX.setValues(mAxisXValuesCheck);
        axisY.setValues(mAxisYValuesCheck);
        lineChardataCheck.setAxisXBottom(axisX);
        lineChardataCheck.setAxisYLeft(axisY);

        chart_check_line.setInteractive(true);
        chart_check_line.setZoomType(ZoomType.HORIZONTAL);

        chart_check_line.setMaxZoom(4);//最大放大比例
        chart_check_line.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chart_check_line.setColumnChartData(lineChardataCheck);

        //如果数据过多，则自动显示某个位置
        if(numColumns>6){
            // For 10 columns the window covers 4 to 10, the last six columns.
            Viewport v = new Viewport(chart_check_line.getMaximumViewport());
            v.left = numColumns-6;
            v.right= numColumns;
            chart_check_line.setCurrentViewport(v);
        }
    }

    /**
     * Builds one single-subcolumn column per attribute, labelled by getAttrName and coloured with
     * the first check colour. It shows chart_attrs_line directly rather than a wrapping layout and
     * uses the six-column window.
     */
    private void initCloumnDataAttrs() {
        int numColumns =totalDataAttrs.size();
        if(numColumns==0)return;
        int MAX_NUM = 10;
        mAxisXValuesAttrs.clear();
        mAxisYValuesAttrs.clear();

        chart_attrs_line.setVisibility(View.VISIBLE);

        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        for (int i = 0; i < numColumns; ++i) {
            TotalDataBean totalDataBean = totalDataAttrs.get(i);
            mAxisXValuesAttrs.add(new AxisValue(i).setLabel(totalDataBean.getAttrName()));
            values = new ArrayList<>();

            SubcolumnValue subcolumnValue1 = new SubcolumnValue(totalDataBean.getNum(), getResources().getColor(colorsCheck[0]));
            values.add(subcolumnValue1);
            MAX_NUM = Math.max(MAX_NUM,totalDataBean.getNum());

            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        lineChardataAttrs = new ColumnChartData(columns);

        for (int i = 0; i < MAX_NUM+10; i=i+10) {
            mAxisYValuesAttrs.add(new AxisValue(i).setLabel(i+""));
        }
        Axis axisX = new Axis();
        Axis axisY = new Axis().setHasLines(true);
        axisX.setValues(mAxisXValuesAttrs);
        axisY.setValues(mAxisYValuesAttrs);
        lineChardataAttrs.setAxisXBottom(axisX);
        lineChardataAttrs.setAxisYLeft(axisY);

        chart_attrs_line.setInteractive(true);
        chart_attrs_line.setZoomType(ZoomType.HORIZONTAL);

        chart_attrs_line.setMaxZoom(4);//最大放大比例

        chart_attrs_line.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chart_attrs_line.setColumnChartData(lineChardataAttrs);

        //如果数据过多，则自动显示某个位置
        if(numColumns>6){
            Viewport v = new Viewport(chart_attrs_line.getMaximumViewport());
            v.left = numColumns-6;
            v.right= numColumns;
            chart_attrs_line.setCurrentViewport(v);
        }
    }

    /**
     * Builds the task and check pies from valuesTask and valuesCheck. It is called after either
     * response, so each call redraws both pies from the lists as they stand; hs_pie and
     * tv_taskCount stay visible while either pie has data.
     */
    private void initDevicePieChart() {
        boolean isHasTaskData = false;
        for(SliceValue sliceValue :valuesTask){
            if(sliceValue.getValue()>0){
                isHasTaskData = true;
            }
        }
        if(isHasTaskData){
            pieChardataTask = new PieChartData();
            pieChardataTask.setHasLabels(true);
            pieChardataTask.setHasLabelsOnlyForSelected(false);
            pieChardataTask.setHasLabelsOutside(false);
            pieChardataTask.setHasCenterCircle(true);
            pieChardataTask.setValues(valuesTask);

            pieChardataTask.setCenterCircleColor(Color.WHITE);
            pieChardataTask.setCenterCircleScale(0.5f);
            pieChardataTask.setCenterText1FontSize(14);
            pieChardataTask.setCenterText2FontSize(12);
            chart_task_pie.setPieChartData(pieChardataTask);
            chart_task_pie.setValueSelectionEnabled(true);
            chart_task_pie.setAlpha(0.9f);
            chart_task_pie.setCircleFillRatio(1f);

            // The labels read valuesTask indices 0 to 3 in the order of stateCharTask, which also
            // matches the flags "1" to "4" that onClick sends when these labels are tapped.
            tv_waite_pie.setText(stateCharTask[0]+"："+(int)valuesTask.get(0).getValue());
            tv_doing_pie.setText(stateCharTask[1]+"："+(int)valuesTask.get(1).getValue());
            tv_finished_pie.setText(stateCharTask[2]+"："+(int)valuesTask.get(2).getValue());
            tv_over_pie.setText(stateCharTask[3]+"："+(int)valuesTask.get(3).getValue());

            ll_task_pie.setVisibility(View.VISIBLE);
        }else{
            ll_task_pie.setVisibility(View.GONE);
        }

        // Check pie data is judged separately, so an empty check list hides only ll_check_pie
        // while the task pie stays up.
        boolean isHasCheckData = false;
        for(SliceValue sliceValue :valuesCheck){
            if(sliceValue.getValue()>0){
                isHasCheckData = true;
            }
        }
        //巡检
        if(isHasCheckData){
            pieChardataCheck = new PieChartData();
            pieChardataCheck.setHasLabels(true);
            pieChardataCheck.setHasLabelsOnlyForSelected(false);
            pieChardataCheck.setHasLabelsOutside(false);
            pieChardataCheck.setHasCenterCircle(true);
            pieChardataCheck.setValues(valuesCheck);

            pieChardataCheck.setCenterCircleColor(Color.WHITE);
            pieChardataCheck.setCenterCircleScale(0.5f);
            pieChardataCheck.setCenterText1FontSize(14);
            pieChardataCheck.setCenterText2FontSize(12);
            chart_check_pie.setPieChartData(pieChardataCheck);
            chart_check_pie.setValueSelectionEnabled(true);
            chart_check_pie.setAlpha(0.9f);
            chart_check_pie.setCircleFillRatio(1f);

            tv_check_online.setText(stateCharCheck[0]+"："+(int)valuesCheck.get(0).getValue());
            tv_check_deal.setText(stateCharCheck[1]+"："+(int)valuesCheck.get(1).getValue());
            tv_check_nodeal.setText(stateCharCheck[2]+"："+(int)valuesCheck.get(2).getValue());

            ll_check_pie.setVisibility(View.VISIBLE);
        }else{
            ll_check_pie.setVisibility(View.GONE);
        }

        // The shared scroller and heading hide only when both pies are empty, as on the first call
        // when just one response has arrived and its counts are all zero.
        if(isHasTaskData||isHasCheckData){
            hs_pie.setVisibility(View.VISIBLE);
            tv_taskCount.setVisibility(View.VISIBLE);
        }else{
            hs_pie.setVisibility(View.GONE);
            tv_taskCount.setVisibility(View.GONE);
        }
    }

}
