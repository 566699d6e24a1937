/*
 * Builds the home screen: a grid of feature shortcuts, counter badges with pending totals, and up
 * to five donut charts of statistics fetched from the server. Which shortcuts appear depends on
 * the user's comma-separated permission codes and account type. Setup runs in two stages.
 * findViews sets the title, wires the content area to the side drawer held by MainActivity, and
 * sizes every shortcut to a quarter row once the grid has a width. configViews applies permissions
 * and starts the sensor-type dictionary request, whose success triggers getChartData. Chart
 * responses refill the shared SliceValue lists, the init methods turn those lists into chart data,
 * legends and section visibility, and the openLoad field links the expand and collapse buttons to
 * the statistics request.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment;
import com.gardalor.wisdommanage.bean.DictBean;
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.alarm.AlarmInfoListActivity;
import com.gardalor.wisdommanage.ui.alarm.DealAlarmActivity;
import com.gardalor.wisdommanage.ui.check.CheckActivity;
import com.gardalor.wisdommanage.ui.customer.AddCardsActivity;
import com.gardalor.wisdommanage.ui.customer.CheckCrmListActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyChartListActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerAddActivity;
import com.gardalor.wisdommanage.ui.errorrecord.ErrorRecordListActivity;
import com.gardalor.wisdommanage.ui.hide.CompanyListActivity;
import com.gardalor.wisdommanage.ui.hide.HideDangerListActivity;
import com.gardalor.wisdommanage.ui.history.WorkHistoryListActivity;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.ui.news.NewsListActivity;
import com.gardalor.wisdommanage.ui.reform.ReformActivity;
import com.gardalor.wisdommanage.ui.schedule.ScheduleListActivity;
import com.gardalor.wisdommanage.ui.task.AddTaskActivity;
import com.gardalor.wisdommanage.ui.task.LocalCheckListActivity;
import com.gardalor.wisdommanage.ui.task.TaskActivity;
import com.gardalor.wisdommanage.ui.tasknews.TaskNewsReceiveListActivity;
import com.gardalor.wisdommanage.ui.totaldata.TotalDataActivity;
import com.gardalor.wisdommanage.ui.users.CheckMenListActivity;
import com.gardalor.wisdommanage.ui.users.UsersUnitListActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.StringUtils;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.BroadSideView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import okhttp3.Call;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.chart_type)
    PieChartView chart_type;
    @BindView(R.id.chart_status)
    PieChartView chart_status;
    @BindView(R.id.chart_statusG)
    PieChartView chart_statusG;
    @BindView(R.id.chart_level)
    PieChartView chart_level;
    @BindView(R.id.hs_device)
    LinearLayout hs_device;
    @BindView(R.id.ll_alarmCount)
    LinearLayout ll_alarmCount;
    @BindView(R.id.tv_alarmCount)
    TextView tv_alarmCount;
    @BindView(R.id.ll_errorCount)
    LinearLayout ll_errorCount;
    @BindView(R.id.tv_errorCount)
    TextView tv_errorCount;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.ll_level)
    LinearLayout ll_level;
    @BindView(R.id.ll_chart)
    LinearLayout ll_chart;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.ll_alarmManage)
    LinearLayout ll_alarmManage;
    @BindView(R.id.ll_alarmInfo)
    LinearLayout ll_alarmInfo;
    @BindView(R.id.ll_errorDeal)
    LinearLayout ll_errorDeal;
    @BindView(R.id.ll_errorRecord)
    LinearLayout ll_errorRecord;
    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;
    @BindView(R.id.ll_myCrm)
    LinearLayout ll_myCrm;
    @BindView(R.id.tv_smoke)
    TextView tv_smoke;
    @BindView(R.id.tv_gas)
    TextView tv_gas;
    @BindView(R.id.tv_power)
    TextView tv_power;
    @BindView(R.id.tv_little)
    TextView tv_little;
    @BindView(R.id.tv_temp)
    TextView tv_temp;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.tv_offline)
    TextView tv_offline;
    @BindView(R.id.tv_alarm)
    TextView tv_alarm;
    @BindView(R.id.tv_levelOne)
    TextView tv_levelOne;
    @BindView(R.id.tv_levelTow)
    TextView tv_levelTow;
    @BindView(R.id.tv_levelThree)
    TextView tv_levelThree;
    @BindView(R.id.tv_levelFore)
    TextView tv_levelFore;
    @BindView(R.id.ll_hideDanger)
    LinearLayout ll_hideDanger;
    @BindView(R.id.ll_hideDanger_report)
    LinearLayout ll_hideDanger_report;
    @BindView(R.id.tv_hide)
    TextView tv_hide;
    @BindView(R.id.ll_total_data)
    LinearLayout ll_total_data;
    @BindView(R.id.ll_addCards)
    LinearLayout ll_addCards;
    @BindView(R.id.tv_deviceCount)
    TextView tv_deviceCount;
    @BindView(R.id.ll_taskCount)
    LinearLayout ll_taskCount;
    @BindView(R.id.tv_taskCount)
    TextView tv_taskCount;
    @BindView(R.id.ll_task)
    LinearLayout ll_task;
    @BindView(R.id.ll_work)
    LinearLayout ll_work;

    @BindView(R.id.tv_normal)
    TextView tv_normal;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.tv_disabled)
    TextView tv_disabled;
    @BindView(R.id.ll_task_add)
    LinearLayout ll_task_add;
    @BindView(R.id.ll_statusG)
    LinearLayout ll_statusG;
    @BindView(R.id.ll_exp)
    LinearLayout ll_exp;
    @BindView(R.id.tv_count_exp)
    TextView tv_count_exp;
    @BindView(R.id.ll_safe)
    LinearLayout ll_safe;
    @BindView(R.id.tv_typeOne)
    TextView tv_typeOne;
    @BindView(R.id.tv_typeTow)
    TextView tv_typeTow;
    @BindView(R.id.tv_typeThree)
    TextView tv_typeThree;
    @BindView(R.id.chart_crm_type)
    PieChartView chart_crm_type;
    @BindView(R.id.ll_crm_type)
    LinearLayout ll_crm_type;
    @BindView(R.id.ll_crm_level)
    LinearLayout ll_crm_level;
    @BindView(R.id.ll_report)
    LinearLayout ll_report;
    @BindView(R.id.ll_event)
    LinearLayout ll_event;
    @BindView(R.id.ll_crmCheck)
    LinearLayout ll_crmCheck;
    @BindView(R.id.ll_local)
    LinearLayout ll_local;
    @BindView(R.id.tv_count_local)
    TextView tv_count_local;
    @BindView(R.id.ll_schedule)
    LinearLayout ll_schedule;

    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.ll_customer_add)
    LinearLayout ll_customer_add;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;
    @BindView(R.id.app_index_title)
    TextView app_index_title;
    @BindView(R.id.ll_task_news)
    LinearLayout ll_task_news;
    @BindView(R.id.ll_case)
    LinearLayout ll_case;
    /**
     * Red dot markers beside the task, alarm and error counters; getChartData shows each one only
     * when its count is above zero and hides it otherwise.
     */
    @BindView(R.id.v_tc_red)
    View v_tc_red;
    @BindView(R.id.v_ac_red)
    View v_ac_red;
    @BindView(R.id.v_ec_red)
    View v_ec_red;
    @BindView(R.id.ll_law)
    LinearLayout ll_law;
    @BindView(R.id.ll_news)
    LinearLayout ll_news;
    @BindView(R.id.tv_zixun)
    TextView tv_zixun;
    @BindView(R.id.tv_count_case)
    TextView tv_count_case;
    @BindView(R.id.tv_count_file)
    TextView tv_count_file;
    @BindView(R.id.tv_count_law)
    TextView tv_count_law;
    /**
     * Besides showing the rectify count, this item's visibility is read back by onClick: ll_reform
     * opens its target on tab index 1 only while this count is visible.
     */
    @BindView(R.id.ll_reform)
    LinearLayout ll_reform;
    @BindView(R.id.tv_count_reform)
    TextView tv_count_reform;
    @BindView(R.id.tv_count_task_news)
    TextView tv_count_task_news;
    @BindView(R.id.ll_check_men)
    LinearLayout ll_check_men;
    @BindView(R.id.tv_check_men)
    TextView tv_check_men;
    @BindView(R.id.v_title_color)
    View v_title_color;
    /**
     * Grid container for all shortcut items; it is measured once after its first layout pass, and
     * that width decides the width of every shortcut inside it.
     */
    @BindView(R.id.fl_menu)
    FlowLayout fl_menu;
    /**
     * Content area below the title; its touches are forwarded to the side drawer and its clicks
     * close the drawer, see findViews.
     */
    @BindView(R.id.ll_content)
    RelativeLayout llContent;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;

    /**
     * The two values of openLoad. The field is sent to the statistics endpoint as the openLoad
     * parameter, and getChartData compares against CLOSE when the response arrives.
     */
    final static String OPEN = "open";
    final static String CLOSE = "close";
    /**
     * Starts as CLOSE, so the first statistics request, chained from getSensorType, runs in
     * collapsed mode and fills the counter badges. tv_open switches it to OPEN before
     * re-requesting; tv_close only switches it back and makes no request.
     */
    String openLoad = CLOSE;

    /**
     * Chart data objects are rebuilt in initDevicePieChart or initCrmTypePieChartDanger, and only
     * when their slice list holds a positive value. The touch listeners in configViews write
     * center text into these same objects, so a listener depends on its chart having been given
     * data first.
     */
    PieChartData pieDeviceTypeChartData;

    PieChartData pieDeviceStatusChartData;

    PieChartData pieSubstanceStatusChartData;

    PieChartData pieServerTypeChartData;

    PieChartData pieDangerLevelChartData;

    /**
     * Each label array is indexed in step with its slice list: entry i labels slice i in the
     * legends and in the touch listeners. The add order in the response handlers must therefore
     * match the order of these arrays, for example five device-type labels for the five
     * device-type slices.
     */
    String[] stateCharStatus = {"正常", "离线", "告警"};
    String[] stateCharType = {"烟感", "燃气", "电力", "小小黑", "其他"};
    String[] stateCharStatusG = {"正常", "异常", "报废"};
    String[] stateCharLevel = {"红色","橙色","黄色","蓝色"};
    String[] stateCharCrmType = {"智能硬件","智慧巡检","硬件巡检"};

    /**
     * Slice lists are cleared and refilled in place by the response handlers and passed straight
     * into the chart data through setValues. Each handler adds a full set right after clearing,
     * and the init methods read fixed indexes 0 to n-1, relying on that count.
     */
    List<SliceValue> valuesType = new ArrayList<SliceValue>();
    List<SliceValue> valuesStatus = new ArrayList<SliceValue>();
    List<SliceValue> valuesLevel = new ArrayList<SliceValue>();
    List<SliceValue> valuesStatusG = new ArrayList<SliceValue>();
    List<SliceValue> valuesCrmType = new ArrayList<SliceValue>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void findViews() {
        // Appends "-" and the environment label to the title only when AppConfig.ENV_LABEL is
        // non-empty; otherwise the title is the plain text.
        app_index_title.setText("首页"+(StringUtils.isEmpty(AppConfig.ENV_LABEL)?"":"-"+AppConfig.ENV_LABEL));
        rlTitle.setVisibility(View.GONE);
        //点击内容区域关闭弹出
        View.OnClickListener clickLlContent = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast means this fragment must be hosted by MainActivity, which owns the
                // drawer; a tap on the content only asks the drawer to close.
                BroadSideView broadSide = ((MainActivity) getActivity()).getBroadSide();
                broadSide.close();
            }
        };
        llContent.setLongClickable(true);
        llContent.setOnClickListener(clickLlContent);
        llContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                BroadSideView broadSide = ((MainActivity) getActivity()).getBroadSide();
                broadSide.onTouchEvent(motionEvent);
                // Returns false so the touch is not consumed: the drawer receives every event for
                // its own gesture handling, and the same touch still reaches llContent's click
                // listener.
                return false;
            }
        });
        // The grid has no width until it has been laid out, so getWidth would return 0 here;
        // sizing is deferred to the first global layout pass.
        ViewTreeObserver viewTreeObserver = fl_menu.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //一定要移除监听,否则会调用多次
                fl_menu.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Runs once, because the listener was removed above. setLayoutParams on each child
                // requests another layout, which would otherwise call this method again.
                int width = fl_menu.getWidth();
                // Four items per row after 40dp of padding. Example: a 1080 px grid at density 3
                // gives (1080 - 120) / 4 - 1 = 239 px. The extra -1 keeps four items at or under
                // the 960 px left after integer division.
                int childWidth = (width - Tools.dp2px(getActivity(),40))/4-1;

                // Every shortcut receives the same width in its own block. A shortcut added to the
                // grid needs a matching block here, or it keeps its XML width and the row layout
                // breaks.
                ViewGroup.LayoutParams layout1 = ll_scan.getLayoutParams();
                layout1.width = childWidth;
                ll_scan.setLayoutParams(layout1);

                ViewGroup.LayoutParams layout2 = ll_myCrm.getLayoutParams();
                layout2.width = childWidth;
                ll_myCrm.setLayoutParams(layout2);

                ViewGroup.LayoutParams layout3 = ll_local.getLayoutParams();
                layout3.width = childWidth;
                ll_local.setLayoutParams(layout3);

                ViewGroup.LayoutParams layout4 = ll_report.getLayoutParams();
                layout4.width = childWidth;
                ll_report.setLayoutParams(layout4);

                ViewGroup.LayoutParams layout5 = ll_event.getLayoutParams();
                layout5.width = childWidth;
                ll_event.setLayoutParams(layout5);

                ViewGroup.LayoutParams layout6 = ll_safe.getLayoutParams();
                layout6.width = childWidth;
                ll_safe.setLayoutParams(layout6);

                ViewGroup.LayoutParams layout7 = ll_alarmManage.getLayoutParams();
                layout7.width = childWidth;
                ll_alarmManage.setLayoutParams(layout7);

                ViewGroup.LayoutParams layout8 = ll_alarmInfo.getLayoutParams();
                layout8.width = childWidth;
                ll_alarmInfo.setLayoutParams(layout8);

                ViewGroup.LayoutParams layout9 = ll_task.getLayoutParams();
                layout9.width = childWidth;
                ll_task.setLayoutParams(layout9);

                ViewGroup.LayoutParams layout10 = ll_errorDeal.getLayoutParams();
                layout10.width = childWidth;
                ll_errorDeal.setLayoutParams(layout10);

                ViewGroup.LayoutParams layout11 = ll_errorRecord.getLayoutParams();
                layout11.width = childWidth;
                ll_errorRecord.setLayoutParams(layout11);

                ViewGroup.LayoutParams layout12 = ll_crmCheck.getLayoutParams();
                layout12.width = childWidth;
                ll_crmCheck.setLayoutParams(layout12);

                ViewGroup.LayoutParams layout13 = ll_work.getLayoutParams();
                layout13.width = childWidth;
                ll_work.setLayoutParams(layout13);

                ViewGroup.LayoutParams layout14 = ll_law.getLayoutParams();
                layout14.width = childWidth;
                ll_law.setLayoutParams(layout14);

                ViewGroup.LayoutParams layout15 = ll_hideDanger.getLayoutParams();
                layout15.width = childWidth;
                ll_hideDanger.setLayoutParams(layout15);

                ViewGroup.LayoutParams layout16 = ll_hideDanger_report.getLayoutParams();
                layout16.width = childWidth;
                ll_hideDanger_report.setLayoutParams(layout16);

                ViewGroup.LayoutParams layout17 = ll_case.getLayoutParams();
                layout17.width = childWidth;
                ll_case.setLayoutParams(layout17);

                ViewGroup.LayoutParams layout18 = ll_exp.getLayoutParams();
                layout18.width = childWidth;
                ll_exp.setLayoutParams(layout18);

                ViewGroup.LayoutParams layout19 = ll_file.getLayoutParams();
                layout19.width = childWidth;
                ll_file.setLayoutParams(layout19);

                ViewGroup.LayoutParams layout20 = ll_total_data.getLayoutParams();
                layout20.width = childWidth;
                ll_total_data.setLayoutParams(layout20);

                ViewGroup.LayoutParams layout21 = ll_news.getLayoutParams();
                layout21.width = childWidth;
                ll_news.setLayoutParams(layout21);

                ViewGroup.LayoutParams layout22 = ll_addCards.getLayoutParams();
                layout22.width = childWidth;
                ll_addCards.setLayoutParams(layout22);

                ViewGroup.LayoutParams layout23 = ll_task_add.getLayoutParams();
                layout23.width = childWidth;
                ll_task_add.setLayoutParams(layout23);

                ViewGroup.LayoutParams layout24 = ll_task_news.getLayoutParams();
                layout24.width = childWidth;
                ll_task_news.setLayoutParams(layout24);

                ViewGroup.LayoutParams layout25 = ll_reform.getLayoutParams();
                layout25.width = childWidth;
                ll_reform.setLayoutParams(layout25);

                ViewGroup.LayoutParams layout26 = ll_check_men.getLayoutParams();
                layout26.width = childWidth;
                ll_check_men.setLayoutParams(layout26);

                ViewGroup.LayoutParams layout27 = ll_schedule.getLayoutParams();
                layout27.width = childWidth;
                ll_schedule.setLayoutParams(layout27);

                ViewGroup.LayoutParams layout28 = ll_customer_add.getLayoutParams();
                layout28.width = childWidth;
                ll_customer_add.setLayoutParams(layout28);

                // Last sized item; ll_export is sized even when getJurisdiction leaves it hidden,
                // so it already fits the row if it becomes visible.
                ViewGroup.LayoutParams layout29 = ll_export.getLayoutParams();
                layout29.width = childWidth;
                ll_export.setLayoutParams(layout29);
            }
        });
    }

    @Override
    protected void configViews() {
	    // Starts the asynchronous dictionary request first. Its success handler saves the
	    // sensor-type names and only then calls getChartData, so statistics never load before the
	    // dictionary does.
	    getSensorType();
		// Shortcut visibility is applied synchronously, before any network response returns.
		getJurisdiction();
		// Company users never see the customer-type chart section; the tv_open handler repeats
		// this check when the charts are expanded.
		if(Tools.getAppUserIsCompany(getActivity())){
			ll_crm_type.setVisibility(View.GONE);
		}

        // The area label also acts as a button: tapping it opens the logout-and-switch-area
        // confirmation through onClick.
        tv_area.setText(Tools.getServerAreaName(getActivity()));

        chart_status.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int i, SliceValue sliceValue) {
                // Index i is the slice position, used both to pick the label and to compute the
                // share from the same list. Example: online, offline and alarm slices of 8, 1 and
                // 1, tapping slice 0 sets text1 to the first label and text2 to "8(80.0%)".
                pieDeviceStatusChartData.setCenterText1(stateCharStatus[i]);
                pieDeviceStatusChartData.setCenterText2((int)sliceValue.getValue()+"("+calPercentType(i,valuesStatus)+")");
            }

            // Deselecting does nothing, so the last selected slice's text stays in the center.
            @Override
            public void onValueDeselected() {

            }
        });
        // Same pattern for the device-type chart, using the five-entry type labels and valuesType.
        chart_type.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int i, SliceValue sliceValue) {
                pieDeviceTypeChartData.setCenterText1(stateCharType[i]);
                pieDeviceTypeChartData.setCenterText2((int)sliceValue.getValue()+"("+calPercentType(i,valuesType)+")");
            }

            @Override
            public void onValueDeselected() {

            }
        });
        // Same pattern for the goods-status chart, using stateCharStatusG and valuesStatusG.
        chart_statusG.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int i, SliceValue sliceValue) {
                pieSubstanceStatusChartData.setCenterText1(stateCharStatusG[i]);
                pieSubstanceStatusChartData.setCenterText2((int)sliceValue.getValue()+"("+calPercentType(i,valuesStatusG)+")");
            }

            @Override
            public void onValueDeselected() {

            }
        });
        // Same pattern for the danger-level chart, using the four level labels and valuesLevel.
        // The customer-type chart gets no touch listener, so its center text is never set.
        chart_level.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int i, SliceValue sliceValue) {
                pieDangerLevelChartData.setCenterText1(stateCharLevel[i]);
                pieDangerLevelChartData.setCenterText2((int)sliceValue.getValue()+"("+calPercentType(i,valuesLevel)+")");
            }

            @Override
            public void onValueDeselected() {

            }
        });
    }

    /**
     * Only delegates to the base class; showing the fragment again does not reload statistics or
     * permissions.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * One handler for every bound tap target. Every id in this annotation has a case below, and a
     * new tap target needs both an id here and a case in the switch, or taps on it do nothing.
     */
    @OnClick({R.id.tv_open, R.id.tv_smoke, R.id.tv_gas,
            R.id.tv_power, R.id.tv_little, R.id.ll_alarmCount,
            R.id.ll_errorCount, R.id.tv_levelOne, R.id.tv_levelThree,
            R.id.tv_levelTow, R.id.tv_levelFore, R.id.tv_close, R.id.ll_errorRecord,
            R.id.tv_online, R.id.tv_offline, R.id.tv_alarm,
            R.id.tv_normal, R.id.tv_error, R.id.tv_disabled,
            R.id.tv_temp, R.id.tv_area, R.id.ll_myCrm,
            R.id.ll_total_data, R.id.ll_alarmManage, R.id.ll_alarmInfo,
            R.id.ll_errorDeal, R.id.ll_task, R.id.ll_taskCount, R.id.ll_task_add,R.id.ll_work, R.id.ll_news,
            R.id.ll_exp,R.id.ll_safe, R.id.ll_report, R.id.ll_event, R.id.ll_crmCheck,
            R.id.iv_scan, R.id.ll_scan_btn, R.id.ll_scan, R.id.ll_local,
        R.id.ll_addCards,R.id.ll_hideDanger,R.id.ll_hideDanger_report,R.id.ll_task_news,
            R.id.ll_law, R.id.tv_typeOne, R.id.tv_typeTow, R.id.tv_typeThree,
            R.id.ll_case, R.id.ll_file, R.id.ll_reform, R.id.ll_customer_add,R.id.ll_check_men,
            R.id.iv_side, R.id.ll_schedule,R.id.ll_export})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens card adding for the user's own unit, passing the unit id under the key
            // "crmId".
            case R.id.ll_addCards:
                Intent addIntent = new Intent(getActivity(), AddCardsActivity.class);
                addIntent.putExtra("crmId",Tools.getUnitId(getActivity()));
                startActivity(addIntent);
                break;
            // Opens the hidden-danger list with checkable set to true; ll_hideDanger_report below
            // opens a company list instead.
            case R.id.ll_hideDanger:
                Intent listIntent = new Intent(getActivity(), HideDangerListActivity.class);
                listIntent.putExtra("checkable",true);
                startActivity(listIntent);
                break;
            case R.id.ll_customer_add:
                startActivity(new Intent(getActivity(), CustomerAddActivity.class));
                break;
            case R.id.ll_hideDanger_report:
                startActivity(new Intent(getActivity(), CompanyListActivity.class));
                break;
            // Opens the detail screen for the user's own unit. The id comes from Tools, and isMy
            // marks it as the user's own record.
            case R.id.ll_myCrm:
                Intent intent = new Intent(getActivity(), CompanyDetailActivity.class);
                intent.putExtra("id", Tools.getUnitId(getActivity()));
                intent.putExtra("isMy", true);
                startActivity(intent);
                break;
            case R.id.tv_open:
                // The dialog is dismissed in getChartData's callbacks on both error and response,
                // but not by the customer-type request.
                showProgressDialog("正在加载");
                ll_chart.setVisibility(View.VISIBLE);
                tv_open.setVisibility(View.GONE);
                tv_close.setVisibility(View.VISIBLE);
                // openLoad must be set before getChartData, because the request reads the field as
                // a parameter while it is being built.
                openLoad = OPEN;
                getChartData();
	            // The customer-type request is made only for non-company users; for company users
	            // the section is hidden again here.
	            if(!Tools.getAppUserIsCompany(getActivity())){
		            getChartDateCrmType();
	            }else {
		            ll_crm_type.setVisibility(View.GONE);
	            }
                break;
            // Collapsing only hides the chart area and resets the mode without any request; the
            // charts are rebuilt on the next expand.
            case R.id.tv_close:
                ll_chart.setVisibility(View.GONE);
                tv_close.setVisibility(View.GONE);
                tv_open.setVisibility(View.VISIBLE);
                openLoad = CLOSE;
                break;

            // The dangerLevel values "1" to "4" follow the order of tv_levelOne to tv_levelFore,
            // which also match slices 0 to 3 of valuesLevel.
            case R.id.tv_levelOne:
                Intent levelOneIntent = new Intent(getActivity(), CompanyChartListActivity.class);
                levelOneIntent.putExtra("dangerLevel", "1");
                startActivity(levelOneIntent);
                break;
            case R.id.tv_levelTow:
                Intent levelIntent = new Intent(getActivity(), CompanyChartListActivity.class);
                levelIntent.putExtra("dangerLevel", "2");
                startActivity(levelIntent);
                break;
            case R.id.tv_levelThree:
                Intent levelIntent2 = new Intent(getActivity(), CompanyChartListActivity.class);
                levelIntent2.putExtra("dangerLevel", "3");
                startActivity(levelIntent2);
                break;
            case R.id.tv_levelFore:
                Intent levelIntent3 = new Intent(getActivity(), CompanyChartListActivity.class);
                levelIntent3.putExtra("dangerLevel", "4");
                startActivity(levelIntent3);
                break;
            // The status values "1", "2" and "3" for online, offline and alarm follow the order of
            // stateCharStatus; each of these intents also sends sensorType as an empty string.
            case R.id.tv_online:
                Intent onlineIntent = new Intent(getActivity(), DeviceChartsListActivity.class);
                onlineIntent.putExtra("status", "1");
                onlineIntent.putExtra("sensorType", "");
                startActivity(onlineIntent);
                break;
            case R.id.tv_offline:
                Intent offlineIntent = new Intent(getActivity(), DeviceChartsListActivity.class);
                offlineIntent.putExtra("status", "2");
                offlineIntent.putExtra("sensorType", "");
                startActivity(offlineIntent);
                break;
            case R.id.tv_alarm:
                Intent alarmIntent = new Intent(getActivity(), DeviceChartsListActivity.class);
                alarmIntent.putExtra("status", "3");
                alarmIntent.putExtra("sensorType", "");
                startActivity(alarmIntent);
                break;
            // Goods status values do not follow the label order: normal sends "1", error sends "3"
            // and disabled sends "2", while their labels sit at indexes 0, 1 and 2 of
            // stateCharStatusG.
            case R.id.tv_normal:
                Intent normalIntent = new Intent(getActivity(), GoodsChartsListActivity.class);
                normalIntent.putExtra("status", "1");
                startActivity(normalIntent);
                break;
            case R.id.tv_error:
                Intent errorIntent = new Intent(getActivity(), GoodsChartsListActivity.class);
                errorIntent.putExtra("status", "3");
                startActivity(errorIntent);
                break;
            case R.id.tv_disabled:
                Intent disabledIntent = new Intent(getActivity(), GoodsChartsListActivity.class);
                disabledIntent.putExtra("status", "2");
                startActivity(disabledIntent);
                break;


            // Three different tap targets share the scanner entry.
            case R.id.iv_scan:
            case R.id.ll_scan_btn:
            case R.id.ll_scan:
                Intent intentScan = new Intent(getActivity(),SaoYiSaoActivity.class);
                startActivity(intentScan);
                break;

            // Each device-type legend opens the same list with its own sensorType code and status
            // sent as an empty string. power sends "3", smoke "1", gas "4", tv_temp "-1" and
            // tv_little "0".
            case R.id.tv_power:
                Intent powerIntent = new Intent(getActivity(), DeviceChartsListActivity.class);
                powerIntent.putExtra("status", "");
                powerIntent.putExtra("sensorType", "3");
                startActivity(powerIntent);
                break;
            // Only the smoke legend also adds online, offline and alarm extras, each set to an
            // empty string.
            case R.id.tv_smoke:
                Intent smokeIntent = new Intent(getActivity(), DeviceChartsListActivity.class);
                smokeIntent.putExtra("online", "");
                smokeIntent.putExtra("offline", "");
                smokeIntent.putExtra("alarm", "");
                smokeIntent.putExtra("status", "");
                smokeIntent.putExtra("sensorType", "1");
                startActivity(smokeIntent);
                break;

            case R.id.tv_gas:
                Intent gasIntent = new Intent(getActivity(), DeviceChartsListActivity.class);
                gasIntent.putExtra("status", "");
                gasIntent.putExtra("sensorType", "4");
                startActivity(gasIntent);
                break;
            // tv_temp shows the fifth type label and the otherNum count in initDevicePieChart, and
            // this case sends "-1" for it.
            case R.id.tv_temp:
                Intent tempIntent = new Intent(getActivity(), DeviceChartsListActivity.class);
                tempIntent.putExtra("status", "");
                tempIntent.putExtra("sensorType", "-1");
                startActivity(tempIntent);
                break;
            case R.id.tv_little:
                Intent littleIntent = new Intent(getActivity(), DeviceChartsListActivity.class);
                littleIntent.putExtra("status", "");
                littleIntent.putExtra("sensorType", "0");
                startActivity(littleIntent);
                break;
            // The alarm counter and the alarm shortcut share a destination; the error and task
            // pairs below also fall through the same way.
            case R.id.ll_alarmCount:
            case R.id.ll_alarmManage:
                startActivity(new Intent(getActivity(), DealAlarmActivity.class));
                break;
            case R.id.ll_alarmInfo:
                startActivity(new Intent(getActivity(), AlarmInfoListActivity.class));
                break;
            case R.id.ll_errorCount:
            case R.id.ll_errorDeal:
                startActivity(new Intent(getActivity(), CheckActivity.class));
                break;
            case R.id.ll_errorRecord:
                startActivity(new Intent(getActivity(), ErrorRecordListActivity.class));
                break;
            // Tapping the area name leads to logout through a confirmation dialog and does not
            // change anything directly.
            case R.id.tv_area:
                showLogoutTip();
                break;
            case R.id.ll_total_data:
                startActivity(new Intent(getActivity(), TotalDataActivity.class));
                break;
            case R.id.ll_task:
            case R.id.ll_taskCount:
                startActivity(new Intent(getActivity(), TaskActivity.class));
                break;
            case R.id.ll_task_add:
                startActivity(new Intent(getActivity(), AddTaskActivity.class));
                break;
            case R.id.ll_news:
                startActivity(new Intent(getActivity(), NewsListActivity.class));
                break;
            case R.id.ll_work:
                startActivity(new Intent(getActivity(), WorkHistoryListActivity.class));
                break;
            // sysType values 1, 2 and 3 are ints, unlike the string extras elsewhere, and follow
            // tv_typeOne to tv_typeThree and slices 0 to 2 of valuesCrmType.
            case R.id.tv_typeOne:
                Intent oneTypeIntent = new Intent(getActivity(), CrmTypeChartActivity.class);
                oneTypeIntent.putExtra("sysType",1);
                startActivity(oneTypeIntent);
                break;
            case R.id.tv_typeTow:
                Intent oneTypeIntent2 = new Intent(getActivity(), CrmTypeChartActivity.class);
                oneTypeIntent2.putExtra("sysType",2);
                startActivity(oneTypeIntent2);
                break;
            case R.id.tv_typeThree:
                Intent oneTypeIntent3 = new Intent(getActivity(), CrmTypeChartActivity.class);
                oneTypeIntent3.putExtra("sysType",3);
                startActivity(oneTypeIntent3);
                break;
            // For each statute list the index into AppConfig.NEWS_TITLE equals the statuteType
            // value sent: 4 here, 3 for cases, 5 for files.
            case R.id.ll_exp:
                Intent expIntent = new Intent(getActivity(), LawListActivity.class);
                expIntent.putExtra("title", AppConfig.NEWS_TITLE[4]);
                expIntent.putExtra("statuteType","4");
                startActivity(expIntent);
                break;
            case R.id.ll_law:
                startActivity(new Intent(getActivity(), LawActivity.class));
                break;
            case R.id.ll_case:
                Intent caseIntent = new Intent(getActivity(), LawListActivity.class);
                caseIntent.putExtra("title", AppConfig.NEWS_TITLE[3]);
                caseIntent.putExtra("statuteType","3");
                startActivity(caseIntent);
                break;
            case R.id.ll_file:
                Intent fileInten = new Intent(getActivity(), LawListActivity.class);
                fileInten.putExtra("title", AppConfig.NEWS_TITLE[5]);
                fileInten.putExtra("statuteType","5");
                startActivity(fileInten);
                break;
            case R.id.ll_report:
                startActivity(new Intent(getActivity(), EventReportActivity.class));
                break;
            case R.id.ll_event:
                startActivity(new Intent(getActivity(), EventListActivity.class));
                break;
            case R.id.ll_crmCheck:
                startActivity(new Intent(getActivity(), CheckCrmListActivity.class));
                break;
            case R.id.ll_local:
                startActivity(new Intent(getActivity(), LocalCheckListActivity.class));
                break;
            case R.id.ll_reform:
                Intent intentReform = new Intent(getActivity(),ReformActivity.class);
                // Opens on tab index 1 only when the rectify badge is showing and the user is not
                // a company user; otherwise no index extra is sent.
                if (tv_count_reform.getVisibility()==View.VISIBLE&&!Tools.getAppUserIsCompany(getActivity())){
                    intentReform.putExtra("index",1);
                }
                startActivity(intentReform);
                break;
            case R.id.ll_safe:
                startActivity(new Intent(getActivity(), SafeListActivity.class));
                break;
            case R.id.ll_schedule:
                startActivity(new Intent(getActivity(), ScheduleListActivity.class));
                break;
            case R.id.ll_task_news:
                startActivity(new Intent(getActivity(), TaskNewsReceiveListActivity.class));
                break;
            case R.id.ll_check_men:
                // Company, site and group users get the inspector list with empty division and
                // unit ids and reqType "2"; all other users get the unit user list.
                if(Tools.getAppUserIsCompany(getActivity())||Tools.getappUserIsSite(getActivity())||Tools.getappUserIsGroup(getActivity())){
                    Intent intentCheckMen = new Intent(getActivity(), CheckMenListActivity.class);
                    intentCheckMen.putExtra("divisionId","");
                    intentCheckMen.putExtra("unitId","");
                    intentCheckMen.putExtra("reqType","2");
                    startActivity(intentCheckMen);
                }else {
                    startActivity(new Intent(getActivity(), UsersUnitListActivity.class));
                }
                break;
            case R.id.iv_side:
                // Toggles the drawer owned by MainActivity, opening it if it is closed and closing
                // it if it is open.
                BroadSideView broadSide = ((MainActivity) getActivity()).getBroadSide();
                if (broadSide.isOpen()){
                    broadSide.close();
                }else{
                    broadSide.open();
                }
                break;
            case R.id.ll_export:
                startActivity(new Intent(getActivity(), ExportActivity.class));
                break;
        }
    }

    /**
     * Posts the current openLoad with adapter=1 to the statistics endpoint. Counter badges are
     * updated only in collapsed mode, while chart lists are refilled from whichever sections the
     * response contains. The local check count at the end is read synchronously, so it updates
     * before the network result arrives.
     */
    private void getChartData() {
        String url = AppHttpConfig.statistics2;
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("openLoad", openLoad).addParams("adapter", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The network error path dismisses the dialog that tv_open may have shown
                        // and reports the failure with a toast.
                        e.printStackTrace();
                        dismissProgressDialog();
                        showToast("加载异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getChartData", response);
                        try {
                            // Dismissed before parsing, so a later exception cannot leave the
                            // dialog up. It is also reached for the first collapsed-mode request,
                            // where this fragment showed no dialog.
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(response);
                            // A payload with error_description is handled as an expired login
                            // before the code is read, and nothing else is updated.
                            if (jsonObject.has("error_description")) {
                                reLogin();
                                return;
                            }

                            // A non-200 code shows the server message and leaves every view and
                            // list as it was.
                            if (jsonObject.getInt("code") != 200) {
                                showToastFailure(jsonObject.getString("message"));
                            } else {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // The field is read when the response arrives, not when the
                                // request was sent. If the user collapses before an expanded-mode
                                // response returns, that response also updates the badges.
                                if (openLoad.equals(CLOSE)) {
                                    int unDealAlarmNum = data.getInt("unDealAlarmNum");
                                    // Each of the three counters always shows its number with a
                                    // unit suffix, and its red dot appears only for positive
                                    // values. Example: 0 alarms shows "0" with the suffix and
                                    // hides v_ac_red.
                                    tv_alarmCount.setText(unDealAlarmNum + "户");
                                    if (unDealAlarmNum > 0) {
                                        v_ac_red.setVisibility(View.VISIBLE);
                                    } else {
                                        v_ac_red.setVisibility(View.GONE);
                                    }
                                    int expDeviceNum = data.getInt("expDeviceNum");
                                    tv_errorCount.setText(expDeviceNum + "个");
                                    if (expDeviceNum > 0) {
                                        v_ec_red.setVisibility(View.VISIBLE);
                                    } else {
                                        v_ec_red.setVisibility(View.GONE);
                                    }
                                    int unDoingTaskNum = data.getInt("unDoingTaskNum");
                                    tv_taskCount.setText(unDoingTaskNum + "项");
                                    if (unDoingTaskNum > 0) {
                                        v_tc_red.setVisibility(View.VISIBLE);
                                    } else {
                                        v_tc_red.setVisibility(View.GONE);
                                    }

                                    // All six badge keys are read before any badge is touched. A
                                    // missing key throws into the catch below, leaving these
                                    // badges and the charts unchanged while the three counters
                                    // above keep their new values.
                                    int lawNum = data.getInt("lawNum");
                                    int exampleNum = data.getInt("exampleNum");
                                    int chatNum = data.getInt("chatNum");
                                    int noticeNum = data.getInt("noticeNum");
                                    int rectifyNum  = data.getInt("rectifyNum");
                                    int noticeTaskNum = data.getInt("noticeTaskNum");

                                    // Each numeric badge is hidden for zero or negative counts and
                                    // shows the bare number otherwise.
                                    if (lawNum>0){
                                        tv_count_law.setVisibility(View.VISIBLE);
                                        tv_count_law.setText(""+lawNum);
                                    }else{
                                        tv_count_law.setVisibility(View.GONE);
                                    }

                                    if (exampleNum>0){
                                        tv_count_case.setVisibility(View.VISIBLE);
                                        tv_count_case.setText(""+exampleNum);
                                    }else{
                                        tv_count_case.setVisibility(View.GONE);
                                    }
                                    if (chatNum>0){
                                        tv_count_exp.setVisibility(View.VISIBLE);
                                        tv_count_exp.setText(""+chatNum);
                                    }else{
                                        tv_count_exp.setVisibility(View.GONE);
                                    }

                                    if (noticeNum>0){
                                        tv_count_file.setVisibility(View.VISIBLE);
                                        tv_count_file.setText("" + noticeNum);
                                    }else{
                                        tv_count_file.setVisibility(View.GONE);
                                    }

                                    if (rectifyNum>0){
                                        tv_count_reform.setVisibility(View.VISIBLE);
                                        tv_count_reform.setText(""+rectifyNum);
                                    }else{
                                        tv_count_reform.setVisibility(View.GONE);
                                    }
                                    if (noticeTaskNum>0){
                                        tv_count_task_news.setVisibility(View.VISIBLE);
                                        tv_count_task_news.setText(""+noticeTaskNum);
                                    }else{
                                        tv_count_task_news.setVisibility(View.GONE);
                                    }

                                }

                                // Device type and status lists are cleared together and refilled
                                // in label order. When userStatistics is absent, both lists keep
                                // their previous contents, and the charts are redrawn from them.
                                if (data.has("userStatistics")) {
                                    JSONObject deviceChart = data.getJSONObject("userStatistics");
                                    valuesType.clear();
                                    valuesStatus.clear();
                                    SliceValue sliceValueType1_1 = new SliceValue((float) deviceChart.getDouble("smokeNum"), getResources().getColor(R.color.blue));
                                    valuesType.add(sliceValueType1_1);
                                    SliceValue sliceValueType2_1 = new SliceValue((float) deviceChart.getDouble("gasNum"), getResources().getColor(R.color.red2));
                                    valuesType.add(sliceValueType2_1);
                                    SliceValue sliceValueType3_1 = new SliceValue((float) deviceChart.getDouble("elcNum"), getResources().getColor(R.color.orange));
                                    valuesType.add(sliceValueType3_1);
                                    SliceValue sliceValueType4_1 = new SliceValue((float) deviceChart.getDouble("littleNum"), getResources().getColor(R.color.green));
                                    valuesType.add(sliceValueType4_1);
                                    SliceValue sliceValueType5_1 = new SliceValue((float) deviceChart.getDouble("otherNum"), getResources().getColor(R.color.red));
                                    valuesType.add(sliceValueType5_1);

                                    // Status slices are added in online, offline, alarm order to
                                    // match stateCharStatus and the status codes used in onClick.
                                    SliceValue sliceValueStatus1_1 = new SliceValue((float) deviceChart.getDouble("online"), getResources().getColor(R.color.green));
                                    valuesStatus.add(sliceValueStatus1_1);
                                    SliceValue sliceValueStatus2_1 = new SliceValue((float) deviceChart.getDouble("offline"), getResources().getColor(R.color.orange));
                                    valuesStatus.add(sliceValueStatus2_1);
                                    SliceValue sliceValueStatus3_1 = new SliceValue((float) deviceChart.getDouble("alarm"), getResources().getColor(R.color.red));
                                    valuesStatus.add(sliceValueStatus3_1);
                                }

                                // Goods status and danger level are both nested under deposit.
                                // valuesLevel is cleared only here, so a response without deposit
                                // keeps the previous levels.
                                if (data.has("deposit")) {
                                    JSONObject deposit = data.getJSONObject("deposit");
                                    valuesStatusG.clear();
                                    SliceValue sliceValueStatusG1 = new SliceValue((float)deposit.getDouble("normalNum"), getResources().getColor(R.color.green));
                                    valuesStatusG.add(sliceValueStatusG1);
                                    SliceValue sliceValueStatusG2 = new SliceValue((float)deposit.getDouble("unNormalNum"), getResources().getColor(R.color.orange));
                                    valuesStatusG.add(sliceValueStatusG2);
                                    SliceValue sliceValueStatusG3 = new SliceValue((float)deposit.getDouble("scrapNum"), getResources().getColor(R.color.red));
                                    valuesStatusG.add(sliceValueStatusG3);

                                    valuesLevel.clear();
                                    // A response with deposit but without unit leaves valuesLevel
                                    // empty, which hides the level chart.
                                    if (data.has("unit")) {
                                        JSONObject unit = data.getJSONObject("unit");
                                        // Level slices use fixed colours in the same red, orange,
                                        // yellow and blue order as stateCharLevel, rather than
                                        // resource colours.
                                        SliceValue sliceValueLevel1 = new SliceValue((float)unit.getDouble("oneLevelNum"), Color.parseColor("#F22326"));//红色
                                        valuesLevel.add(sliceValueLevel1);
                                        SliceValue sliceValueLevel2 = new SliceValue((float)unit.getDouble("twoLevelNum"), Color.parseColor("#FF8B65"));//橙色
                                        valuesLevel.add(sliceValueLevel2);
                                        SliceValue sliceValueLevel3 = new SliceValue((float)unit.getDouble("threeLevelNum"), Color.parseColor("#EFB245"));//黄色
                                        valuesLevel.add(sliceValueLevel3);
                                        SliceValue sliceValueLevel4 = new SliceValue((float)unit.getDouble("fourLevelNum"), Color.parseColor("#00B9D3"));//蓝色
                                        valuesLevel.add(sliceValueLevel4);
                                    }
                                }

                                // Runs for every successful response, even one with none of the
                                // chart sections, so every section's visibility is re-evaluated
                                // from the lists' current contents.
                                initDevicePieChart();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // The count of locally stored checks both drives the badge and decides whether the
        // local-check shortcut is shown at all, overriding any earlier visibility.
        int checkInfoSize = Tools.getCheckInfoSize(getActivity());
        if (checkInfoSize > 0) {
            ll_local.setVisibility(View.VISIBLE);
            tv_count_local.setVisibility(View.VISIBLE);
            tv_count_local.setText(""+checkInfoSize);
        } else {
            ll_local.setVisibility(View.GONE);
            tv_count_local.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches customer counts per service type. It is called only from the expand button and only
     * for non-company users, with no extra parameters beyond the authorization header.
     */
    private void getChartDateCrmType(){
        String url = AppHttpConfig.statisticsExecuteCrmType;
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(getActivity()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Only reports the error; the dialog shown by tv_open is left to getChartData's
                // callbacks.
                e.printStackTrace();
                showToast("加载异常");
            }

            @Override
            public void onResponse(String s, int i) {
                Log.i("response", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Same expired-login check as getChartData, made before the code is read.
                    if (jsonObject.has("error_description")) {
                        reLogin();
                        return;
                    }
                    if (jsonObject.getInt("code") != 200) {
                        showToastFailure(jsonObject.getString("message"));
                    } else {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Refills the three customer-type slices in the order of stateCharCrmType,
                        // each with a fixed or resource colour.
                        valuesCrmType.clear();
                        SliceValue sliceValueCrm1 = new SliceValue((float)data.getDouble("equCusNum"), getResources().getColor(R.color.green));
                        valuesCrmType.add(sliceValueCrm1);
                        SliceValue sliceValueCrm2_1 = new SliceValue((float)data.getDouble("patrolCusNum"), Color.parseColor("#FF8B65"));//橙色
                        valuesCrmType.add(sliceValueCrm2_1);
                        SliceValue sliceValueCrm3 = new SliceValue((float)data.getDouble("bothCusNum"), getResources().getColor(R.color.blue2));
                        valuesCrmType.add(sliceValueCrm3);
                        // Called only after all three slices are added; a missing key throws
                        // before this and leaves the chart as it was.
                        initCrmTypePieChartDanger();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the customer-type chart when any slice is positive. ll_level is a container shared
     * with the danger-level section: this method shows it whenever its own chart is shown, and
     * hides it only if ll_crm_level is already gone.
     */
    private void initCrmTypePieChartDanger() {
        boolean canShow = false;
        for (SliceValue value:valuesCrmType){
            if (value.getValue()>0){
                canShow = true;
            }
        }
        // initDevicePieChart makes the mirror check, so the shared container disappears only when
        // both sections are empty, whichever response arrives last.
        if (canShow) {
            pieServerTypeChartData = new PieChartData();
            pieServerTypeChartData.setHasLabels(true);
            pieServerTypeChartData.setHasLabelsOnlyForSelected(false);
            pieServerTypeChartData.setHasLabelsOutside(false);
            pieServerTypeChartData.setHasCenterCircle(true);
            pieServerTypeChartData.setValues(valuesCrmType);
            pieServerTypeChartData.setCenterCircleColor(Color.WHITE);// 设置环形中间的颜色
            pieServerTypeChartData.setCenterCircleScale(0.5f);// 设置环形的大小级别
            pieServerTypeChartData.setCenterText1FontSize(14);
            pieServerTypeChartData.setCenterText2FontSize(12);
            chart_crm_type.setPieChartData(pieServerTypeChartData);
            chart_crm_type.setValueSelectionEnabled(true);// 选中扇形会凸出
            chart_crm_type.setAlpha(0.9f);
            chart_crm_type.setCircleFillRatio(1f);// 设置比例
            // Legends show count and share. Example: equipment, patrol and both counts of 6, 3 and
            // 1 give "6(60.0%)", "3(30.0%)" and "1(10.0%)" after the labels.
            tv_typeOne.setText(stateCharCrmType[0] + "："+(int) valuesCrmType.get(0).getValue()+ "("+calPercentType(0,valuesCrmType)+")");
            tv_typeTow.setText(stateCharCrmType[1] + "："+(int) valuesCrmType.get(1).getValue() + "("+calPercentType(1,valuesCrmType)+")");
            tv_typeThree.setText(stateCharCrmType[2] + "："+(int) valuesCrmType.get(2).getValue() + "("+calPercentType(2,valuesCrmType)+")");
            ll_crm_type.setVisibility(View.VISIBLE);
            ll_level.setVisibility(View.VISIBLE);
        } else {
            ll_crm_type.setVisibility(View.GONE);
            if (ll_crm_level.getVisibility()==View.GONE){
                ll_level.setVisibility(View.GONE);
            }
        }
    }

    // 设置饼状图的数据
    private void initDevicePieChart() {
        boolean canShow = false;
        // The loop keeps scanning after a positive slice is found. Any positive value makes the
        // section visible, while an empty list or an all-zero list leaves it hidden.
        for (SliceValue value:valuesType){
            if (value.getValue()>0){
                canShow = true;
            }
        }
        if (canShow) {
            //设备类型
            pieDeviceTypeChartData = new PieChartData();
            pieDeviceTypeChartData.setHasLabels(true);
            pieDeviceTypeChartData.setHasLabelsOnlyForSelected(false);
            pieDeviceTypeChartData.setHasLabelsOutside(false);
            pieDeviceTypeChartData.setHasCenterCircle(true);
            pieDeviceTypeChartData.setValues(valuesType);
            pieDeviceTypeChartData.setCenterCircleColor(Color.WHITE);
            pieDeviceTypeChartData.setCenterCircleScale(0.5f);
            pieDeviceTypeChartData.setCenterText1FontSize(14);
            pieDeviceTypeChartData.setCenterText2FontSize(12);
            chart_type.setPieChartData(pieDeviceTypeChartData);
            chart_type.setValueSelectionEnabled(true);// 选中扇形会凸出
            chart_type.setAlpha(0.9f);
            chart_type.setCircleFillRatio(1f);// 设置比例
            // Type and status legends show plain counts without percentages; the fractional part
            // of each float is dropped by the int cast.
            tv_smoke.setText(stateCharType[0] + "：" + (int)valuesType.get(0).getValue());
            tv_gas.setText(stateCharType[1] + "：" + (int)valuesType.get(1).getValue());
            tv_power.setText(stateCharType[2] + "：" + (int)valuesType.get(2).getValue());
            tv_little.setText(stateCharType[3] + "：" + (int)valuesType.get(3).getValue());
            tv_temp.setText(stateCharType[4] + "：" + (int)valuesType.get(4).getValue());
            ll_type.setVisibility(View.VISIBLE);
        } else {
            ll_type.setVisibility(View.GONE);
        }

        boolean canShowStatus = false;
        for (SliceValue value:valuesStatus){
            if (value.getValue()>0){
                canShowStatus = true;
            }
        }
        if (canShowStatus) {

            //设备状态
            pieDeviceStatusChartData = new PieChartData();
            pieDeviceStatusChartData.setHasLabels(true);
            pieDeviceStatusChartData.setHasLabelsOnlyForSelected(false);
            pieDeviceStatusChartData.setHasLabelsOutside(false);
            pieDeviceStatusChartData.setHasCenterCircle(true);
            pieDeviceStatusChartData.setValues(valuesStatus);
            pieDeviceStatusChartData.setCenterCircleColor(Color.WHITE);
            pieDeviceStatusChartData.setCenterCircleScale(0.5f);
            pieDeviceStatusChartData.setCenterText1FontSize(14);
            pieDeviceStatusChartData.setCenterText2FontSize(12);
            chart_status.setPieChartData(pieDeviceStatusChartData);
            chart_status.setValueSelectionEnabled(true);// 选中扇形会凸出
            chart_status.setAlpha(0.9f);
            chart_status.setCircleFillRatio(1f);// 设置比例
            tv_online.setText(stateCharStatus[0] + "：" + (int)valuesStatus.get(0).getValue());
            tv_offline.setText(stateCharStatus[1] + "：" + (int)valuesStatus.get(1).getValue());
            tv_alarm.setText(stateCharStatus[2] + "：" + (int)valuesStatus.get(2).getValue());
            ll_status.setVisibility(View.VISIBLE);
        } else {
            ll_status.setVisibility(View.GONE);
        }
        // The horizontal device strip is shown when at least one of the type and status charts has
        // data, and hidden only when both are empty.
        if (canShow||canShowStatus){
            hs_device.setVisibility(View.VISIBLE);
        }else{
            hs_device.setVisibility(View.GONE);
        }

        // Goods-status section, shown on the same rule; its legends add a percentage from
        // calPercentType.
        boolean canShowG = false;
        for (SliceValue value:valuesStatusG){
            if (value.getValue()>0){
                canShowG = true;
            }
        }
        if (canShowG) {
            //物资状态
            pieSubstanceStatusChartData = new PieChartData();
            pieSubstanceStatusChartData.setHasLabels(true);
            pieSubstanceStatusChartData.setHasLabelsOnlyForSelected(false);
            pieSubstanceStatusChartData.setHasLabelsOutside(false);
            pieSubstanceStatusChartData.setHasCenterCircle(true);
            pieSubstanceStatusChartData.setValues(valuesStatusG);
            pieSubstanceStatusChartData.setCenterCircleColor(Color.WHITE);
            pieSubstanceStatusChartData.setCenterCircleScale(0.5f);
            pieSubstanceStatusChartData.setCenterText1FontSize(14);
            pieSubstanceStatusChartData.setCenterText2FontSize(12);
            chart_statusG.setPieChartData(pieSubstanceStatusChartData);
            chart_statusG.setValueSelectionEnabled(true);// 选中扇形会凸出
            chart_statusG.setAlpha(0.9f);
            chart_statusG.setCircleFillRatio(1f);// 设置比例
            tv_normal.setText(stateCharStatusG[0] + "：" + (int)valuesStatusG.get(0).getValue()
                    + "("+calPercentType(0,valuesStatusG)+")");
            tv_error.setText(stateCharStatusG[1] + "：" + (int)valuesStatusG.get(1).getValue()
                    + "("+calPercentType(1,valuesStatusG)+")");
            tv_disabled.setText(stateCharStatusG[2] + "：" + (int)valuesStatusG.get(2).getValue()
                    + "("+calPercentType(2,valuesStatusG)+")");
            ll_statusG.setVisibility(View.VISIBLE);
        } else {
            ll_statusG.setVisibility(View.GONE);
        }

        // Danger-level section; an empty valuesLevel, for example after a response with deposit
        // but no unit, hides it.
        boolean canShowLevel = false;
        for (SliceValue value:valuesLevel){
            if (value.getValue()>0){
                canShowLevel = true;
            }
        }
        if (canShowLevel) {
            //隐患级别
            pieDangerLevelChartData = new PieChartData();
            pieDangerLevelChartData.setHasLabels(true);
            pieDangerLevelChartData.setHasLabelsOnlyForSelected(false);
            pieDangerLevelChartData.setHasLabelsOutside(false);
            pieDangerLevelChartData.setHasCenterCircle(true);
            pieDangerLevelChartData.setValues(valuesLevel);
            pieDangerLevelChartData.setCenterCircleColor(Color.WHITE);
            pieDangerLevelChartData.setCenterCircleScale(0.5f);
            pieDangerLevelChartData.setCenterText1FontSize(14);
            pieDangerLevelChartData.setCenterText2FontSize(12);
            chart_level.setPieChartData(pieDangerLevelChartData);
            chart_level.setValueSelectionEnabled(true);// 选中扇形会凸出
            chart_level.setAlpha(0.9f);
            chart_level.setCircleFillRatio(1f);// 设置比例
            tv_levelOne.setText(stateCharLevel[0] + "：" + (int)valuesLevel.get(0).getValue()
                    + "("+calPercentType(0,valuesLevel)+")");
            tv_levelTow.setText(stateCharLevel[1] + "：" + (int)valuesLevel.get(1).getValue()
                    + "("+calPercentType(1,valuesLevel)+")");
            tv_levelThree.setText(stateCharLevel[2] + "：" + (int)valuesLevel.get(2).getValue()
                    + "("+calPercentType(2,valuesLevel)+")");
            tv_levelFore.setText(stateCharLevel[3] + "：" + (int)valuesLevel.get(3).getValue()
                    + "("+calPercentType(3,valuesLevel)+")");
            ll_crm_level.setVisibility(View.VISIBLE);
            ll_level.setVisibility(View.VISIBLE);
        } else {
            ll_crm_level.setVisibility(View.GONE);
            // Mirror of the check in initCrmTypePieChartDanger: the shared ll_level container
            // hides only if the customer-type section is also gone.
            if (ll_crm_type.getVisibility()==View.GONE){
                ll_level.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns slice index's share of the list total as one decimal and a percent sign. Example:
     * values 3, 1 and 0 give a total of 4, and index 1 gives 1*100/4 = 25.0, returned as "25.0%".
     */
    private String calPercentType(int index, List<SliceValue> values) {
        int total = 0;
        for (int i = 0; i < values.size(); i++) {
            // total is an int, so each += narrows the running sum to int. Example: 1.5 then 1.5
            // gives 1, then 2, not 3.
            total+=values.get(i).getValue();
        }
        // An all-zero list returns an empty string, so legends built from it show empty
        // parentheses.
        if (total == 0) {
            return "";
        }
        return String.format("%.1f",values.get(index).getValue()*100/total) + "%";
    }

    /**
     * Sets the visibility of the grid shortcuts from the permission codes stored by Tools, plus
     * account-type checks and the AppConfig.SPECIAL flag.
     */
    private void getJurisdiction() {
        String modelStrategy = Tools.getModelStrategy(getActivity());
        if (modelStrategy.length() > 0) {
            // Wrapping in commas makes each check match whole codes only. Example: "1,11,21"
            // becomes ",1,11,21,", which contains ",1," and ",11,", but "11,21" never matches
            // ",1,". An empty string stays empty, and every code check below then fails.
            modelStrategy = "," + modelStrategy + ",";
        }
        if (modelStrategy.contains(",1,")) {
            ll_scan.setVisibility(View.VISIBLE);
        }else{
            ll_scan.setVisibility(View.GONE);
        }
	    // Shown only for company users, regardless of codes.
	    if (Tools.getAppUserIsCompany(getActivity())){
		    ll_myCrm.setVisibility(View.VISIBLE);
	    }else{
		    ll_myCrm.setVisibility(View.GONE);
	    }
        if (modelStrategy.contains(",8,")) {
            ll_report.setVisibility(View.VISIBLE);
        }else{
            ll_report.setVisibility(View.GONE);
        }
        if (modelStrategy.contains(",7,")) {
            ll_event.setVisibility(View.VISIBLE);
        }else{
            ll_event.setVisibility(View.GONE);
        }

        // Depends only on the build-time AppConfig.SPECIAL flag, not on the user's codes.
        if (AppConfig.SPECIAL){
            ll_safe.setVisibility(View.VISIBLE);
        }else{
            ll_safe.setVisibility(View.GONE);
        }
        if (modelStrategy.contains(",2,")) {
            ll_alarmManage.setVisibility(View.VISIBLE);
        }else{
            ll_alarmManage.setVisibility(View.GONE);
        }
        if (modelStrategy.contains(",36,")) {
            ll_alarmInfo.setVisibility(View.VISIBLE);
        }else{
            ll_alarmInfo.setVisibility(View.GONE);
        }
        if (modelStrategy.contains(",3,")) {
            ll_task.setVisibility(View.VISIBLE);
        }else{
            ll_task.setVisibility(View.GONE);
        }
        if (modelStrategy.contains(",5,")) {
            ll_errorDeal.setVisibility(View.VISIBLE);
        }else{
            ll_errorDeal.setVisibility(View.GONE);
        }
        if (modelStrategy.contains(",28,")) {
            ll_errorRecord.setVisibility(View.VISIBLE);
        }else{
            ll_errorRecord.setVisibility(View.GONE);
        }
        if (modelStrategy.contains(",34,")) {
            ll_crmCheck.setVisibility(View.VISIBLE);
        }else{
            ll_crmCheck.setVisibility(View.GONE);
        }
        if (modelStrategy.contains(",21,")) {
            ll_work.setVisibility(View.VISIBLE);
        }else{
            ll_work.setVisibility(View.GONE);
        }
        // Code 13 controls both hidden-danger shortcuts together.
        if (modelStrategy.contains(",13,")) {
            ll_hideDanger.setVisibility(View.VISIBLE);
            ll_hideDanger_report.setVisibility(View.VISIBLE);
        }else{
            ll_hideDanger.setVisibility(View.GONE);
            ll_hideDanger_report.setVisibility(View.GONE);
        }

	    // Company users get a different label on the hidden-danger item; other users keep the
	    // layout's text.
	    if(Tools.getAppUserIsCompany(getActivity())){
		    tv_hide.setText("隐患");
	    }

        if (modelStrategy.contains(",18,")) {
            ll_total_data.setVisibility(View.VISIBLE);
        }else{
            ll_total_data.setVisibility(View.GONE);
        }

	    // Requires both company status and the add-cards flag from Tools.
	    if(Tools.getAppUserIsCompany(getActivity())&&Tools.getappUserIsAddCards(getActivity())){
		    ll_addCards.setVisibility(View.VISIBLE);
	    }else{
		    ll_addCards.setVisibility(View.GONE);
	    }

        if (modelStrategy.contains(",23,")) {
            ll_task_add.setVisibility(View.VISIBLE);
        }else{
            ll_task_add.setVisibility(View.GONE);
        }

        // Only the visible case is set here; without code 35 the export item keeps whatever
        // visibility it already had.
        if (modelStrategy.contains(",35,")) {
            ll_export.setVisibility(View.VISIBLE);
        }

        if (modelStrategy.contains(",29,")) {
            ll_customer_add.setVisibility(View.VISIBLE);
        }else{
            ll_customer_add.setVisibility(View.GONE);
        }
        if (modelStrategy.contains(",30,")) {
            ll_schedule.setVisibility(View.VISIBLE);
        }else{
            ll_schedule.setVisibility(View.GONE);
        }
        // Shown for code 24 or for any company user.
        if (modelStrategy.contains(",24,")||Tools.getAppUserIsCompany(getActivity())) {
            ll_reform.setVisibility(View.VISIBLE);
        }else{
            ll_reform.setVisibility(View.GONE);
        }
        if (modelStrategy.contains(",33,")) {
            ll_task_news.setVisibility(View.VISIBLE);
        }else{
            ll_task_news.setVisibility(View.GONE);
        }
        // Always shown; site users get a different label, and the destination is chosen in
        // onClick.
        ll_check_men.setVisibility(View.VISIBLE);
        if (Tools.getappUserIsSite(getActivity())){
            tv_check_men.setText("站点人员");
        }

        // The section heading is hidden first and turned back on by any of codes 19, 11, 15, 16 or
        // 17, so it appears when at least one of its items does.
        tv_zixun.setVisibility(View.GONE);
        if (modelStrategy.contains(",19,")) {
            ll_news.setVisibility(View.VISIBLE);
            tv_zixun.setVisibility(View.VISIBLE);
        }else{
            ll_news.setVisibility(View.GONE);
        }
        if (modelStrategy.contains(",11,")) {
            ll_law.setVisibility(View.VISIBLE);
            tv_zixun.setVisibility(View.VISIBLE);
        }else{
            ll_law.setVisibility(View.GONE);
        }
        if (modelStrategy.contains(",15,")) {
            ll_case.setVisibility(View.VISIBLE);
            tv_zixun.setVisibility(View.VISIBLE);
        }else{
            ll_case.setVisibility(View.GONE);
        }
        if (modelStrategy.contains(",16,")) {
            ll_exp.setVisibility(View.VISIBLE);
            tv_zixun.setVisibility(View.VISIBLE);
        }else{
            ll_exp.setVisibility(View.GONE);
        }
        if (modelStrategy.contains(",17,")) {
            ll_file.setVisibility(View.VISIBLE);
            tv_zixun.setVisibility(View.VISIBLE);
        }else{
            ll_file.setVisibility(View.GONE);
        }
    }

	/**
	 * Loads the sensor-type dictionary, stores it in the static SensorBean.types and saves each
	 * id-to-name pair through Tools. Only a successful response goes on to request statistics, so
	 * a failure here also leaves the home counters and charts unloaded.
	 */
	public void getSensorType() {
		OkHttpUtils.post().url(AppHttpConfig.getDictList).addHeader("Authorization", Tools.getAuthor(getActivity()))
				.addParams("dictType", "nb_sensor_type")
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int i) {
				e.printStackTrace();
				// An exception whose text contains "401" is handled as an expired login; any other
				// network error shows a generic server-error toast.
				if (e.toString().contains("401")) {
					reLogin();
					return;
				}
				showToast("服务器异常，请稍后重试");
			}

			@Override
			public void onResponse(String s, int i) {
				try {
					Log.i("HomeResponse", s);
					JSONObject jsonObject = new JSONObject(s);
					if (jsonObject.has("error_description")) {
						reLogin();
						return;
					}
					// The code is compared as a string here, while the other handlers use getInt;
					// org.json returns "200" for either a numeric or a string value.
					if (jsonObject.getString("code").equals("200")) {
						final Gson gson = new Gson();
						Type type = new TypeToken<List<DictBean>>() {
						}.getType();
						// Replaces the shared static list for the whole app, not a field of this
						// fragment.
						SensorBean.types = gson.fromJson(jsonObject.getString("data"), type);
						for (DictBean bean : SensorBean.types) {
							// Each id is saved with its name; Tools receives them one by one in
							// server order.
							Tools.saveSensorTypeName(getActivity(), bean.getId(), bean.getName());
						}
						// Chains into the first statistics load, which runs in collapsed mode
						// because openLoad still holds CLOSE.
						getChartData();
					} else {
						showToastFailure(jsonObject.getString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});


	}

    /**
     * Asks for confirmation before logging out; cancelling leaves everything as it is.
     */
    private void showLogoutTip() {
        new XPopup.Builder(getActivity()).asConfirm("提示", "确定要退出登录并切换区域吗？", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                logout();
            }
        }).show();
    }

    /**
     * Sends a logout request but ignores its result, because both callbacks are empty. The local
     * credentials are overwritten and the login screen is started immediately, without waiting for
     * the server.
     */
    private void logout() {

        OkHttpUtils.post().url(AppHttpConfig.logout).addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("userName", Tools.getPhone(getActivity()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String s, int i) {
            }
        });
        // Token and profile entries are overwritten with the literal string "null" rather than
        // removed, so code reading them sees that text.
        MySharedPreference.save("access_token", "null", getActivity());
        MySharedPreference.save("refresh_token", "null", getActivity());
        MySharedPreference.save("token_type", "null", getActivity());
        MySharedPreference.save("expires_in", "null", getActivity());
        MySharedPreference.save("username", "null", getActivity());
        MySharedPreference.save("userphone", "null", getActivity());
        MySharedPreference.save("userimg", "null", getActivity());
        // The last selected customer for goods is reset to an empty string instead of "null".
        MySharedPreference.save("myGoodsLastSelectCrm","",getActivity());
        Intent loginAgin = new Intent(getActivity(), LoginActivity.class);
        // CLEAR_TOP together with NEW_TASK starts the login screen so that activities above it in
        // its task are cleared.
        loginAgin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(loginAgin);
    }
}
