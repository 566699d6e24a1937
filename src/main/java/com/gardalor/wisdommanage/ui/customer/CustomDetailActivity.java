/*
 * Shows one customer's details with its sensors and four statistics pie charts, and routes taps to
 * other screens. init reads the serial number, customer id and scan flag from the intent and calls
 * getCustomInfo. A successful response fills the header, sets customer, builds the sensor rows,
 * starts alarm-grade polling for sensors of type "4", and then fires four statistics requests.
 * Each statistics request refills one SliceValue list and redraws its pie. Both onClick methods do
 * nothing while customer is null. refreshSensor, setListView and the lifecycle methods share
 * baseIds, alarmGradeList, handler and the refresh flag.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.bean.MenuBean;
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.alarm.DealSubmitActivity;
import com.gardalor.wisdommanage.ui.hide.HideDangerListActivity;
import com.gardalor.wisdommanage.ui.hide.HideDangerSubmitActivity;
import com.gardalor.wisdommanage.ui.home.DeviceChartsListActivity;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.ui.reform.ReformActivity;
import com.gardalor.wisdommanage.ui.task.TaskCrmCheckSubmitActivity;
import com.gardalor.wisdommanage.utils.Tools;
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

public class CustomDetailActivity extends AActivity {
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.tv_go)
    TextView tv_go;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_types)
    TextView tv_types;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_securityUser)
    TextView tv_securityUser;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.tv_offline)
    TextView tv_offline;
    @BindView(R.id.tv_alarm)
    TextView tv_alarm;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.ll_alarm_option)
    LinearLayout ll_alarm_option;
    @BindView(R.id.ll_types)
    LinearLayout ll_types;
    @BindView(R.id.ll_userName)
    LinearLayout ll_userName;
    @BindView(R.id.ll_securityUser)
    LinearLayout ll_securityUser;
    @BindView(R.id.fl_menu)
    FlowLayout fl_menu;
    @BindView(R.id.ll_check_pie)
    LinearLayout ll_check_pie;
    @BindView(R.id.ll_task_pie)
    LinearLayout ll_task_pie;
    @BindView(R.id.tv_waite_pie)
    TextView tv_waite_pie;
    @BindView(R.id.tv_finished_pie)
    TextView tv_finished_pie;
    @BindView(R.id.tv_over_pie)
    TextView tv_over_pie;
    @BindView(R.id.tv_check_online)
    TextView tv_check_online;
    @BindView(R.id.tv_check_deal)
    TextView tv_check_deal;
    @BindView(R.id.tv_check_nodeal)
    TextView tv_check_nodeal;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.chart_check_pie)
    PieChartView chart_check_pie;
    @BindView(R.id.chart_status)
    PieChartView chart_status;
    @BindView(R.id.chart_task_pie)
    PieChartView chart_task_pie;
    @BindView(R.id.chart_levelG)
    PieChartView chart_levelG;
    @BindView(R.id.ll_levelG)
    LinearLayout ll_levelG;
    @BindView(R.id.tv_levelOneG)
    TextView tv_levelOneG;
    @BindView(R.id.tv_levelTowG)
    TextView tv_levelTowG;
    @BindView(R.id.tv_levelThreeG)
    TextView tv_levelThreeG;
    @BindView(R.id.tv_levelForeG)
    TextView tv_levelForeG;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.v_icon)
    View v_icon;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Each of these four chart models is replaced with a new PieChartData whenever its statistics
     * response has a non-zero slice. The touch listeners set up in init write centre text into
     * whichever instance is current.
     */
    PieChartData pieChardataCheck;
    PieChartData pieChardataTask;
    PieChartData pieChardataStatus;
    PieChartData pieChardataLevelG;
    /**
     * sn and id start as the intent extras. id is overwritten with the server's customer id once
     * the detail loads, so every later request and BuildingListActivity use the server value.
     */
    String sn="";
    String id="";
    /**
     * isScan comes from the intent. When true it allows the daily check menu item and the
     * per-sensor deal button, hides the navigate and video buttons, and is passed on to several
     * list screens.
     */
    boolean isScan = false;
    /**
     * customer stays null until the first successful detail response. Until then both onClick
     * methods return at once, so early taps do nothing.
     */
    CustomerBean customer;
    /**
     * sensorList is replaced by the parsed "sensors" array. setListView makes one row per entry
     * and copies polled grade data onto these same objects.
     */
    List<SensorBean> sensorList = new ArrayList<>();
    /**
     * MORE_MENU is the request code for both SelectActivity and CustomerMenuActivity.
     * onActivityResult feeds the returned "id" extra into onClick(int) as if a menu item had been
     * tapped.
     */
    public final static int MORE_MENU = 4;
    /**
     * The three labels are index-aligned with valuesTask, which getChartDateTask fills in the
     * order notRectify, notReview, review. Index 0 is also the slice that onClick(int) passes on
     * as dangerNum1.
     */
    String[] stateCharTask = new String[]{"待整改", "待复查", "已复查"};
/**
 * These labels line up with valuesCheck, which is filled in the order normal, dealCount, notDeal.
 * The chart listener and the legend both index them by slice position.
 */
String[] stateCharCheck = new String[]{"正常", "异常已处理", "异常未处理"};
    /**
     * These lists are cleared and refilled on each statistics response. Their order must match the
     * label arrays, because legends and calPercentType read them by position.
     */
    List<SliceValue> valuesTask = new ArrayList<>();
    List<SliceValue> valuesCheck = new ArrayList<>();
    /**
     * The status labels line up with valuesStatus (online, offline, alarm). The level labels line
     * up with valuesLevelG (levelOne to levelFour), so the arrays must keep three and four
     * entries.
     */
    String[] stateCharStatus = new String[]{"正常", "离线", "告警"};
    String[] stateCharLevel = new String[]{"红色", "橙色", "黄色", "蓝色"};
    List<SliceValue> valuesStatus = new ArrayList<>();
    List<SliceValue> valuesLevelG = new ArrayList<>();

    /**
     * baseIds holds the comma-joined base ids of every sensor of type "4". For example, sensors
     * with base ids 7 and 9 build ",7,9", which is trimmed to "7,9". When it is empty, no polling
     * runs and onResume does not restart any.
     */
    String baseIds="";
    /**
     * refresh is cleared in onPause and set again in onResume. The delayed runnable in
     * refreshSensor reads it when it fires and only polls again while it is true.
     */
    boolean refresh = true;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity. The
     * delayed polls therefore run on that thread and may touch views.
     */
    Handler handler = new Handler();
    /**
     * alarmGradeList holds the grades from the latest poll. It is cleared on each detail load and
     * replaced by each refreshSensor response. setListView finds matching rows with indexOf, which
     * relies on SensorBean's equals.
     */
    List<SensorBean> alarmGradeList = new ArrayList<>();


    /**
     * Re-arms the flag read by the pending refreshSensor callback. After a pause it also restarts
     * polling, since the pending callback may already have stopped the chain.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // refresh is false here only after an onPause, so the first onResume after creation skips
        // the restart. Any callback still pending from before the pause is removed by the next
        // successful poll before it schedules its own.
        if (!refresh && baseIds.length() > 0) {
            refreshSensor();
        }
        refresh = true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // A request already in flight still completes and redraws the list. Only the next delayed
        // run sees the false flag and stops the chain.
        refresh = false;
    }

    @Override
    public int setlayout() {
        return R.layout.activity_custom_detail;
    }

    @Override
    public void init() {
        setTitle("用户详情");
        sn = getIntent().getStringExtra("sn");
        id = getIntent().getStringExtra("id");
        isScan = getIntent().getBooleanExtra("isScan", false);
       // The scan tip is hidden up front. The detail response shows it again only when the
       // customer has sensors and the screen was not opened by a scan.
       ll_tip.setVisibility(View.GONE);
        ivR.setImageResource(R.mipmap.icon_scan);
        ivR.setVisibility(View.VISIBLE);
        // fl_menu has no width until it is laid out, so the menu is built from the first global
        // layout pass. Removing the listener first keeps later layouts from rebuilding it. With a
        // width of 1080 px each item gets 1080 / 4 - 1 = 269 px, so four items fill at most 1076
        // px of a row.
        fl_menu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fl_menu.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int width = fl_menu.getWidth() / 4 - 1;
                setMenu(width);
            }
        });

        // Tapping a slice puts its label and its count with percentage in the chart centre. With
        // valuesCheck at 6, 2 and 2, tapping arc 1 shows stateCharCheck[1] over "2(20.0%)".
        // arcIndex indexes the label array, so each list has to keep the same length as its
        // labels.
        chart_check_pie.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataCheck.setCenterText1(stateCharCheck[arcIndex]);
                pieChardataCheck.setCenterText2((int) value.getValue()+"("+calPercentType(arcIndex,valuesCheck)+")");
            }

            @Override
            public void onValueDeselected() {

            }
        });
        // The same centre-text pattern as above, using the task labels and valuesTask for the
        // current pieChardataTask.
        chart_task_pie.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataTask.setCenterText1(stateCharTask[arcIndex]);
                pieChardataTask.setCenterText2((int) value.getValue()+"("+calPercentType(arcIndex,valuesTask)+")");
            }

            @Override
            public void onValueDeselected() {

            }
        });
        // The same pattern for the device-status pie, using valuesStatus and the three status
        // labels.
        chart_status.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataStatus.setCenterText1(stateCharStatus[arcIndex]);
                pieChardataStatus.setCenterText2((int) value.getValue()+"("+calPercentType(arcIndex,valuesStatus)+")");
            }

            @Override
            public void onValueDeselected() {

            }
        });

        // The same pattern for the four-slice level pie. arcIndex 0 to 3 picks from
        // stateCharLevel.
        chart_levelG.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataLevelG.setCenterText1(stateCharLevel[arcIndex]);
                pieChardataLevelG.setCenterText2((int) value.getValue()+"("+calPercentType(arcIndex,valuesLevelG)+")");
            }

            @Override
            public void onValueDeselected() {

            }
        });
        // Both division ids stored through Tools are set to empty strings before this customer's
        // data loads.
        Tools.saveTotalDateDivisionId(activity,"");
        Tools.saveTotalDateDivisionPId(activity,"");
        // Everything else on the screen hangs off this request's success callback.
        getCustomInfo();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == MORE_MENU) {
            int menuId = data.getIntExtra("id", 0);
            onClick(menuId);
        }
    }


    @OnClick({R.id.iv_call, R.id.iv_r, R.id.ll_types, R.id.tv_name, R.id.tv_go,
            R.id.ll_tip, R.id.tv_video, R.id.tv_alarm, R.id.tv_offline, R.id.tv_online
    , R.id.tv_waite_pie, R.id.tv_finished_pie, R.id.tv_over_pie,R.id.tv_check_online,R.id.tv_check_deal,R.id.tv_check_nodeal,R.id.tv_levelOneG,R.id.tv_levelTowG
    ,R.id.tv_levelThreeG,R.id.tv_levelForeG})
    public void onClick(View view) {
        if (customer == null) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_name:
                intent = new Intent(activity, CustomerInfoActivity.class);
                intent.putExtra("id", customer.getCustomerId());
                startActivity(intent);

                break;
            // The title-bar icon and the scan tip both open the scanner screen.
            case R.id.iv_r:
            case R.id.ll_tip:
                intent = new Intent(activity, SaoYiSaoActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_call://拨打电话
                Tools.callPhone(activity, customer.getPhone());
                break;
            case R.id.ll_types:
                intent=new Intent(activity,SelectActivity.class);
                intent.putExtra("id",customer.getCustomerId());
                startActivityForResult(intent,MORE_MENU);
                break;
            // alarmConfirm is sent without waiting for its reply, then navigation starts. The
            // coordinate is read as "lng,lat": for "120.1,30.2" the code takes lat 30.2 and lng
            // 120.1. An empty coordinate, or one without a comma, navigates by the displayed
            // address text only.
            case R.id.tv_go:
                alarmConfirm();
                if(customer.getCoordinate().length()>0&&customer.getCoordinate().contains(",")){
                    String[] coo= customer.getCoordinate().split(",");

                    double lat= Double.parseDouble(coo[1]);
                    double lng= Double.parseDouble(coo[0]);
                    Tools.toDaoHang(activity,tvAddress.getText().toString(),lat,lng);
                }else{
                    Tools.toDaoHang(activity,tvAddress.getText().toString());
                }

                break;
            // DeviceChartsListActivity gets a status string: "1" for online, "2" for offline, and
            // "3" for the alarm button below. It also gets an empty sensorType and the customer id
            // as crmId.
            case R.id.tv_online:
                intent = new Intent(activity, DeviceChartsListActivity.class);
                intent.putExtra("isTotal", true);
                intent.putExtra("status", "1");//在线
                intent.putExtra("sensorType", "");//是否点击图表传感器列表
                intent.putExtra("crmId", customer.getCustomerId());
                startActivity(intent);
                break;
            case R.id.tv_offline:
                intent = new Intent(activity, DeviceChartsListActivity.class);
                intent.putExtra("isTotal", true);
                intent.putExtra("status", "2");//离线
                intent.putExtra("sensorType", "");//是否点击图表传感器列表
                intent.putExtra("crmId", customer.getCustomerId());
                startActivity(intent);


                break;

            // CustomerCheckListActivity gets an integer status: 2 for the normal legend, 4 for
            // handled and 3 for unhandled. The order does not follow the pie's slice order.
            case R.id.tv_check_online:
                intent = new Intent(activity, CustomerCheckListActivity.class);
                intent.putExtra("status", 2);
                intent.putExtra("id", customer.getCustomerId());
                startActivity(intent);
                break;
            case R.id.tv_check_deal:
                intent = new Intent(activity, CustomerCheckListActivity.class);
                intent.putExtra("status", 4);
                intent.putExtra("id", customer.getCustomerId());
                startActivity(intent);
                break;
            case R.id.tv_check_nodeal:
                intent = new Intent(activity, CustomerCheckListActivity.class);
                intent.putExtra("status", 3);

                intent.putExtra("id", customer.getCustomerId());
                startActivity(intent);
                break;
            // The hidden-danger list gets flag 0, 1 or 2, matching the task legend entry tapped
            // (slice indices 0, 1 and 2). Every one of the three branches passes the same customer
            // fields, and passes isScan as checkable.
            case R.id.tv_waite_pie:
                intent = new Intent(activity, HideDangerListActivity.class);
                intent.putExtra("flag", 0);
                intent.putExtra("id", customer.getCustomerId());

                intent.putExtra("unitId", customer.getUnitId());
                intent.putExtra("name", customer.getName());
                intent.putExtra("phone", customer.getPhone());
                intent.putExtra("address", customer.getAddrName() + "/" + customer.getAddrDetail());
                intent.putExtra("flagColor", customer.getFlagColor());
                intent.putExtra("rgbCode", customer.getRgbCode());
                intent.putExtra("dangerLevel", customer.getDangerLevelName());

                intent.putExtra("isCompany", false);
                intent.putExtra("checkable", isScan);
                startActivity(intent);
                break;
            case R.id.tv_finished_pie:
                intent = new Intent(activity, HideDangerListActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("id", customer.getCustomerId());

                intent.putExtra("unitId", customer.getUnitId());
                intent.putExtra("name", customer.getName());
                intent.putExtra("phone", customer.getPhone());
                intent.putExtra("address", customer.getAddrName() + "/" + customer.getAddrDetail());
                intent.putExtra("flagColor", customer.getFlagColor());
                intent.putExtra("rgbCode", customer.getRgbCode());
                intent.putExtra("dangerLevel", customer.getDangerLevelName());

                intent.putExtra("isCompany", false);
                intent.putExtra("checkable", isScan);
                startActivity(intent);
                break;
            case R.id.tv_over_pie:
                intent = new Intent(activity, HideDangerListActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("id", customer.getCustomerId());
                intent.putExtra("unitId", customer.getUnitId());
                intent.putExtra("name", customer.getName());
                intent.putExtra("phone", customer.getPhone());
                intent.putExtra("address", customer.getAddrName() + "/" + customer.getAddrDetail());
                intent.putExtra("flagColor", customer.getFlagColor());
                intent.putExtra("rgbCode", customer.getRgbCode());
                intent.putExtra("dangerLevel", customer.getDangerLevelName());
                intent.putExtra("isCompany", false);
                intent.putExtra("checkable", isScan);
                startActivity(intent);
                break;
            case R.id.tv_video:
                getVideoUserSig(1, "");
                break;
            case R.id.tv_alarm://警情记录
                intent = new Intent(activity, DeviceChartsListActivity.class);
                intent.putExtra("isTotal", true);
                intent.putExtra("status", "3");//警情
                intent.putExtra("sensorType", "");//是否点击图表传感器列表
                intent.putExtra("crmId", customer.getCustomerId());
                startActivity(intent);
                break;
            // Each of the four level legends opens the goods list with dangerLevel 1 to 4, in the
            // same order as the slices in valuesLevelG, and with an empty status.
            case R.id.tv_levelOneG://重大危险源
                intent = new Intent(activity, GoodsListActivity.class);
                intent.putExtra("status", "");
                intent.putExtra("dangerLevel", 1);
                intent.putExtra("unitId", customer.getUnitId());
                intent.putExtra("customerId", customer.getCustomerId());
                startActivity(intent);
                break;
            case R.id.tv_levelTowG://重大危险源
                intent = new Intent(activity, GoodsListActivity.class);
                intent.putExtra("status", "");
                intent.putExtra("dangerLevel", 2);
                intent.putExtra("unitId", customer.getUnitId());
                intent.putExtra("customerId", customer.getCustomerId());
                startActivity(intent);
                break;
            case R.id.tv_levelThreeG://重大危险源
                intent = new Intent(activity, GoodsListActivity.class);
                intent.putExtra("status", "");
                intent.putExtra("dangerLevel", 3);
                intent.putExtra("unitId", customer.getUnitId());
                intent.putExtra("customerId", customer.getCustomerId());
                startActivity(intent);
                break;
            case R.id.tv_levelForeG://重大危险源
                intent = new Intent(activity, GoodsListActivity.class);
                intent.putExtra("status", "");
                intent.putExtra("dangerLevel", 4);
                intent.putExtra("unitId", customer.getUnitId());
                intent.putExtra("customerId", customer.getCustomerId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Menu actions are keyed by string resource ids. These come from the MenuBean built in setMenu
     * or from the result of the more-menu screen. An unknown id, including 0, shows a failure
     * toast.
     */
    public void onClick(int menuId) {
        if (customer == null) {
            return;
        }
        Intent intent;
        switch (menuId) {
            case R.string.ll_check:
                // The daily check is refused unless the screen was opened from a scan, and a toast
                // explains why.
                if (!isScan) {
                    showToastFailure("请先扫描门牌二维码");
                    return;
                }
                intent = new Intent(activity, TaskCrmCheckSubmitActivity.class);
                intent.putExtra("crmId", customer.getCustomerId());
                intent.putExtra("unitId", customer.getUnitId());
                intent.putExtra("name", customer.getName());
                intent.putExtra("phone", customer.getPhone());
                intent.putExtra("address", tvAddress.getText().toString());
                intent.putExtra("flagColor", customer.getFlagColor());
                intent.putExtra("rgbCode", customer.getRgbCode());
                intent.putExtra("attrIds", customer.getAttrIds());
                intent.putExtra("dangerLevel", customer.getDangerLevel());
                intent.putExtra("isCompany", false);
                // valuesTask holds three slices only after getChartDateTask has succeeded. Before
                // that the list is empty and the two danger counts are left out of the intent.
                // Otherwise dangerNum1 and dangerNum2 are the notRectify and notReview counts,
                // cast from float to int.
                if (valuesTask.size() > 1) {
                    int dangerNum1 = (int) (valuesTask.get(0).getValue());
                    int dangerNum2 = (int) (valuesTask.get(1).getValue());

                    intent.putExtra("dangerNum1", dangerNum1);
                    intent.putExtra("dangerNum2", dangerNum2);
                }
                startActivity(intent);
                break;
            case R.string.ll_reform://整改
                intent = new Intent(activity, ReformActivity.class);
                intent.putExtra("crmId", customer.getCustomerId());
                startActivity(intent);
                break;
            // The result of the more-menu screen comes back through onActivityResult, which calls
            // this method again with the chosen id.
            case R.string.ll_more:
                startActivityForResult(new Intent(activity, CustomerMenuActivity.class), MORE_MENU);
                break;
            case R.string.ll_building://楼栋管理
                intent = new Intent(activity, BuildingListActivity.class);
                intent.putExtra("divisionId", customer.getDivisionId());
                // This passes the id field rather than customer.getCustomerId(). After the load
                // both hold the same value, and tv_name's text is passed as a CharSequence.
                intent.putExtra("customerId", id);
                intent.putExtra("customerName", tv_name.getText());
                startActivity(intent);
                break;
            case R.string.ll_report:

                intent = new Intent(activity, HideDangerSubmitActivity.class);
                intent.putExtra("id", customer.getCustomerId());
                intent.putExtra("name", customer.getName());
                intent.putExtra("phone", customer.getPhone());
                intent.putExtra("address", customer.getAddrName() + "/" + customer.getAddrDetail());
                intent.putExtra("flagColor", customer.getFlagColor());
                intent.putExtra("rgbCode", customer.getRgbCode());


                intent.putExtra("dangerLevel", customer.getDangerLevelName());

                intent.putExtra("isCompany", false);
                startActivity(intent);
                break;

            case R.string.ll_goods:
                intent = new Intent(activity, GoodsListActivity.class);
                intent.putExtra("unitId", customer.getUnitId());
                intent.putExtra("customerId", customer.getCustomerId());
                intent.putExtra("isScan", isScan);
                startActivity(intent);
                break;
            case R.string.ll_company:
                intent = new Intent(activity, UploadLicenseActivity.class);

                intent.putExtra("id", customer.getCustomerId());
                startActivity(intent);
                break;
            case R.string.ll_user:
                intent = new Intent(activity, UsersListActivity.class);
                intent.putExtra("id", customer.getCustomerId());
                intent.putExtra("isScan", isScan);
                startActivity(intent);
                break;
            case R.string.ll_idcard:
                intent = new Intent(activity, UploadIdCardActivity.class);

                intent.putExtra("id", customer.getCustomerId());
                startActivity(intent);
                break;

            // The law page gets the customer id under the key "unitId", with unitType "1" and
            // webType 6.
            case R.string.ll_law:
                intent = new Intent(activity, HelpActivity.class);
                intent.putExtra("webType", 6);
                intent.putExtra("unitId", customer.getCustomerId());
                intent.putExtra("name", customer.getName());
                intent.putExtra("phone", customer.getPhone());
                intent.putExtra("address", customer.getAddrName() + "/" + customer.getAddrDetail());
                intent.putExtra("flagColor", customer.getFlagColor());
                intent.putExtra("rgbCode", customer.getRgbCode());
                intent.putExtra("dangerLevel", customer.getDangerLevelName());
                intent.putExtra("unitType", "1");
                startActivity(intent);
                break;
            case R.string.ll_devices://设备管理
                intent = new Intent(activity, DeviceListActivity.class);
                intent.putExtra("id", customer.getCustomerId());
                intent.putExtra("isScan", isScan);
                startActivity(intent);
                break;
            case R.string.ll_historyCheck:
                intent = new Intent(activity, CustomerCheckListActivity.class);
                intent.putExtra("id", customer.getCustomerId());
                startActivity(intent);
                break;
            case R.string.ll_historyDeal:
                intent = new Intent(activity, AlarmNoteActivity.class);

                intent.putExtra("id", customer.getCustomerId());
                startActivity(intent);
                break;
            case R.string.ll_dangers:
                intent = new Intent(activity, HideDangerListActivity.class);
                intent.putExtra("id", customer.getCustomerId());
                intent.putExtra("unitId", customer.getUnitId());
                intent.putExtra("name", customer.getName());
                intent.putExtra("phone", customer.getPhone());
                intent.putExtra("address", customer.getAddrName() + "/" + customer.getAddrDetail());
                intent.putExtra("flagColor", customer.getFlagColor());
                intent.putExtra("rgbCode", customer.getRgbCode());
                intent.putExtra("dangerLevel", customer.getDangerLevelName());
                intent.putExtra("isCompany", false);
                intent.putExtra("checkable", isScan);
                startActivity(intent);
                break;
            case R.string.ll_qrcode:
                intent = new Intent(activity, QrCodeListActivity.class);

                intent.putExtra("id", customer.getCustomerId());
                intent.putExtra("isScan", isScan);
                startActivity(intent);
                break;
            default:
                showToastFailure("暂无数据");
                break;
        }

    }

    /**
     * Builds seven menu items, or eight when Tools.getappUserIsReportHide allows the report entry,
     * with "more" always last. A tap on an item calls onClick(int) with the item's button id.
     * Views already in fl_menu are removed first, so a rebuild does not duplicate items.
     */
    private void setMenu(int width) {
        List<MenuBean> menus = new ArrayList<>();
        menus.add(new MenuBean(getString(R.string.ll_check), R.mipmap.ic_day_check, R.string.ll_check));
        if (Tools.getappUserIsReportHide(activity))
            menus.add(new MenuBean(getString(R.string.ll_report), R.mipmap.ic_hide_report, R.string.ll_report));
        menus.add(new MenuBean(getString(R.string.ll_historyCheck), R.mipmap.ic_check_list, R.string.ll_historyCheck));
        menus.add(new MenuBean(getString(R.string.ll_historyDeal), R.mipmap.ic_alarm_list, R.string.ll_historyDeal));
        menus.add(new MenuBean(getString(R.string.ll_dangers), R.mipmap.ic_hide_list, R.string.ll_dangers));
        menus.add(new MenuBean(getString(R.string.ll_goods), R.mipmap.ic_goods_list, R.string.ll_goods));
        menus.add(new MenuBean(getString(R.string.ll_devices), R.mipmap.ic_device_list, R.string.ll_devices));
        menus.add(new MenuBean(getString(R.string.ll_more), R.mipmap.ic_menu_more, R.string.ll_more));
        fl_menu.removeAllViews();
        for (final MenuBean m : menus) {
            // The view is inflated with no parent, so it has no layout params until addView gives
            // it default ones. That is why the width is set after addView and not before, where
            // getLayoutParams would return null.
            View view = getLayoutInflater().inflate(R.layout.item_menu, null);
            ((TextView) view.findViewById(R.id.tv_text)).setText(m.getName());
            ((ImageView) view.findViewById(R.id.iv_menu)).setImageResource(m.getImgId());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDetailActivity.this.onClick(m.getBtnId());
                }
            });
            fl_menu.addView(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        }
    }


    /**
     * 客户详情
     */
    private void getCustomInfo() {
        // Sends the serial number and customer id, each turned into an empty string when null, so
        // the server can find the customer by either one. The progress dialog is dismissed on both
        // error and response.
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getCustomInfo)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("serialNo", sn != null ? sn : "")
                .addParams("customerId", id != null ? id : "")
                .build()
                .execute(new StringCallback() {

                    // An error message containing "401" sends the user to log in again. Any other
                    // error shows a toast and closes the screen, since nothing can be shown
                    // without the customer.
                    @Override
                    public void onError(Call call, Exception e, int arg1) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null) {
                            if (e.getMessage().contains("401")) {
                                reLogin();
                                return;
                            }
                        }
                        showToastFailure("获取信息失败");
                        finish();
                    }

                    @Override
                    public void onResponse(String arg0, int arg1) {
                        Log.i("getSensorInfo", arg0);
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(arg0);
                            // The code is compared as a string, so both a string and a numeric
                            // "200" in the JSON match. Any other code shows the server message and
                            // closes the screen.
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gs = new Gson();
                                // A data object with no "sensors" key counts as an unknown
                                // customer, and the screen closes before customer is set.
                                if (!jsonObject.getJSONObject("data").has("sensors")) {
                                   showToastFailure("无该用户信息");
                                   finish();
                                   return;
                                }
                                customer = gs.fromJson(jsonObject.getJSONObject("data").getString("customer"), CustomerBean.class);


                                // The anonymous TypeToken subclass keeps the generic
                                // List<SensorBean> type, which Gson needs to build SensorBean
                                // elements instead of maps.
                                Type sensorListType = new TypeToken<List<SensorBean>>() {
                                }.getType();
                                // Grades from an earlier load are cleared so setListView cannot
                                // match them against the new sensor list.
                                alarmGradeList.clear();
                                if (jsonObject.getJSONObject("data").has("sensors")) {
                                    sensorList = gs.fromJson(jsonObject.getJSONObject("data").getString("sensors"), sensorListType);
                                    // Any sensors at all mark the status as abnormal in red and
                                    // show the alarm options. Scanned visits then hide navigation,
                                    // video and the options. Other visits show the scan tip and
                                    // the navigate button and call Tools.showGPSContacts.
                                    if(sensorList.size()>0) {
                                        ll_alarm_option.setVisibility(View.VISIBLE);
                                        if(isScan){
                                            tv_go.setVisibility(View.GONE);
                                            tv_video.setVisibility(View.GONE);
                                            ll_alarm_option.setVisibility(View.GONE);
                                        }else{
                                            ll_tip.setVisibility(View.VISIBLE);
                                            tv_go.setVisibility(View.VISIBLE);
                                            tv_video.setVisibility(View.GONE);
                                            Tools.showGPSContacts(activity);
                                        }
                                        // baseIds is rebuilt from scratch with a leading comma per
                                        // id, and the first character is then dropped. Polling
                                        // starts only when at least one sensor has type "4".
                                        baseIds="";
                                        for (SensorBean bean : sensorList) {
                                            if("4".equals(bean.getSensorType())){
                                                baseIds+=","+bean.getBaseId();
                                            }
                                        }
                                        if(baseIds.length()>0){
                                            baseIds=baseIds.substring(1);
                                            refreshSensor();
                                        }


                                        tv_status.setText("异常");
                                        tv_status.setTextColor(getResources().getColor(R.color.red));
                                    }else{
                                        ll_alarm_option.setVisibility(View.GONE);
                                        tv_status.setText("正常");
                                        tv_status.setTextColor(getResources().getColor(R.color.blue2));
                                    }
                                }else{
                                    ll_alarm_option.setVisibility(View.GONE);
                                    tv_status.setText("正常");
                                    tv_status.setTextColor(getResources().getColor(R.color.blue2));
                                }
                                // Each optional customer field hides its whole row when null. An
                                // empty string still shows the row.
                                if (customer.getCustomerTypes() != null) {
                                    ll_types.setVisibility(View.VISIBLE);
                                    tv_types.setText(customer.getCustomerTypes());
                                } else {
                                    ll_types.setVisibility(View.GONE);
                                }
                                if (customer.getLegalPerson() != null) {
                                    ll_userName.setVisibility(View.VISIBLE);
                                    tv_userName.setText(customer.getLegalPerson());
                                } else {
                                    ll_userName.setVisibility(View.GONE);
                                }
                                if (customer.getSecurityUser() != null) {
                                    ll_securityUser.setVisibility(View.VISIBLE);
                                    tv_securityUser.setText(customer.getSecurityUser());
                                    // When a legal-person phone exists, the security line reads
                                    // "securityUser-phone", pairing the security user's name with
                                    // the legal person's number.
                                    if (customer.getLegalPersonPhone() != null) {
                                        tv_securityUser.setText(customer.getSecurityUser()+"-"+customer.getLegalPersonPhone());
                                    }
                                } else {
                                    ll_securityUser.setVisibility(View.GONE);
                                }
                                // String concatenation turns a null address part into the text
                                // "null", for example "District/null".
                                tvAddress.setText(customer.getAddrName() + "/" + customer.getAddrDetail());

                                // Tapping the address navigates the same way as the tv_go button
                                // but does not send alarmConfirm.
                                tvAddress.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(customer.getCoordinate().length()>0&&customer.getCoordinate().contains(",")){
                                            String[] coo= customer.getCoordinate().split(",");

                                            double lat= Double.parseDouble(coo[1]);
                                            double lng= Double.parseDouble(coo[0]);
                                            Tools.toDaoHang(activity,tvAddress.getText().toString(),lat,lng);
                                        }else{
                                            Tools.toDaoHang(activity,tvAddress.getText().toString());
                                        }
                                    }
                                });
                                tv_name.setText(customer.getName());
                                GradientDrawable drawableicon = (GradientDrawable) tv_icon.getBackground();
                                // Color.parseColor throws on a null or malformed color. The catch
                                // below then reports the failure and closes the screen.
                                drawableicon.setColor(Color.parseColor(customer.getFlagColor()));

                                // The second badge takes rgbCode. Like flagColor, a bad value
                                // throws into the catch below and closes the screen.
                                GradientDrawable drawableIcon = (GradientDrawable) v_icon.getBackground();
                                drawableIcon.setColor(Color.parseColor(customer.getRgbCode()));
                                // The danger-level block appears only when the level name is
                                // non-empty according to Tools.isStringEmpty.
                                if(Tools.isStringEmpty(customer.getDangerLevelName())){
                                    lay_danger.setVisibility(View.GONE);
                                }else{
                                    lay_danger.setVisibility(View.VISIBLE);
                                    tv_danger.setText(customer.getDangerLevelName());
                                }

                                // Rows are drawn here without grades, because alarmGradeList was
                                // just cleared. The first poll response redraws them with grade
                                // data.
                                setListView();

                                // The id is replaced before the statistics calls, so a screen
                                // opened by serial number alone still sends the real customer id.
                                id = customer.getCustomerId();
                                // The four statistics requests run at the same time and their
                                // responses can arrive in any order. Each one touches only its own
                                // value list, chart and legend.
                                getChartDateTask();
                                getChartDateCheck();
                                getChartDateDevice();
                                getChartDateDeposit();
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("获取信息失败");
                            finish();
                        }

                    }

                });
    }
    /**
     * Polls alarm grades for the type-"4" base ids. A successful response replaces alarmGradeList,
     * redraws the rows and schedules the next poll 5000 ms later. An error closes the screen
     * unless it is a 401, which triggers re-login. A response that fails to parse is only logged
     * and schedules nothing, so polling stops there.
     */
    private void refreshSensor() {
        OkHttpUtils.post()
                .url(AppHttpConfig.deviceAlarmGrade)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("baseIds", baseIds)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int arg1) {
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null) {
                            if (e.getMessage().contains("401")) {
                                reLogin();
                                return;
                            }
                        }
                        showToastFailure("获取信息失败");
                        finish();
                    }

                    @Override
                    public void onResponse(String arg0, int arg1) {
                        Log.i("getSensorInfo", arg0);
                        try {
                            JSONObject jsonObject = new JSONObject(arg0);
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gs = new Gson();


                                Type sensorListType = new TypeToken<List<SensorBean>>() {
                                }.getType();
                                // The data array is parsed with the same SensorBean list type as
                                // the detail's sensors, so setListView can match its entries to
                                // sensors by equality.
                                alarmGradeList = gs.fromJson(jsonObject.getString("data"), sensorListType);
                                setListView();

                                // Removing every pending message before posting leaves at most one
                                // delayed poll queued, even after onResume has started an extra
                                // chain.
                                handler.removeCallbacksAndMessages(null);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (refresh) {
                                            refreshSensor();
                                        }
                                    }
                                }, 5000);

                            } else {
                                // A non-200 poll reply closes the whole screen, not just the
                                // polling.
                                showToastFailure(jsonObject.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Rebuilds every sensor row from scratch. This happens on each detail load and on each poll,
     * roughly every five seconds while polling runs. No rows appear when sensorList is empty.
     */
    private void setListView() {
        ll_list.removeAllViews();
        if (sensorList.size() > 0) {
                for (final SensorBean sensor : sensorList) {
                    View view = getLayoutInflater().inflate(R.layout.item_alarm_to_deal, null);
                    ((TextView) view.findViewById(R.id.tv_time)).setText("设备序号：" + sensor.getSerialNo());
                    ((TextView) view.findViewById(R.id.tv_location)).setText("安装位置：" + sensor.getLocaltion());
                    ((TextView) view.findViewById(R.id.tv_content)).setText(sensor.getTypeName());

                    TextView tv_more = (TextView) view.findViewById(R.id.tv_more);
                    TextView tv_deal = (TextView) view.findViewById(R.id.tv_deal);
                    TextView tv_help = (TextView) view.findViewById(R.id.tv_help);
                    TextView tv_charts = (TextView) view.findViewById(R.id.tv_charts);
                    LinearLayout ll_alarm = (LinearLayout) view.findViewById(R.id.ll_alarm);
                    TextView tv_tipImg = (TextView) view.findViewById(R.id.tv_tipImg);
                    TextView tv_alarmTip = (TextView) view.findViewById(R.id.tv_alarmTip);
                    // A matched grade entry is copied onto the sensor object itself, so the later
                    // HelpActivity tap reads the grade from sensor. Unmatched rows keep the
                    // layout's default visibility for ll_alarm.
                    if (alarmGradeList.size() > 0) {
                        int index = alarmGradeList.indexOf(sensor);
                        if (index >= 0) {
                           SensorBean sensorBean = alarmGradeList.get(index);
                            sensor.setGrade(sensorBean.getGrade());
                            sensor.setThreshold(sensorBean.getThreshold());
                            sensor.setPrompt(sensorBean.getPrompt());
                            sensor.setAlarmCount(sensorBean.getAlarmCount());

                            // Both the tip background and the prompt text take the polled
                            // promptColor. A malformed value leaves the layout's default colours.
                            tv_alarmTip.setText(sensorBean.getPrompt() + "  >>");
                            try {
                                int promptColor = Color.parseColor(sensorBean.getPromptColor());
                                GradientDrawable drawableTipImg = (GradientDrawable) tv_tipImg.getBackground();
                                drawableTipImg.setColor(promptColor);
                                tv_alarmTip.setTextColor(promptColor);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ll_alarm.setVisibility(View.VISIBLE);
                            ll_alarm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(activity, HelpActivity.class);
                                    // The grade is sent as text through string concatenation,
                                    // along with webType 7 and the sensor's type and connection
                                    // type.
                                    intent.putExtra("type", sensor.getGrade() + "");
                                    intent.putExtra("webType", 7);
                                    intent.putExtra("sensorType", sensor.getSensorType());
                                    intent.putExtra("connType", sensor.getConnType());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                    // The alarm list is keyed only by the sensor's base id.
                    tv_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, AlarmListActivity.class);
                            intent.putExtra("baseId", sensor.getBaseId());

                            startActivity(intent);
                        }
                    });
                    // The charts button shows only when showCharts is exactly "1". Its listener is
                    // attached either way.
                    if ("1".equals(sensor.getShowCharts())) {
                        tv_charts.setVisibility(View.VISIBLE);
                    } else {
                        tv_charts.setVisibility(View.GONE);
                    }
                    tv_charts.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, AlarmDataChartsActivity.class);
                            // Sensor types "2" and "8" open the electrical chart screen, which
                            // also needs the serial number and device type. Every other type uses
                            // the default chart screen. Both get the base id, type, name and a
                            // location formatted as "addrDetail/location".
                            if ("2".equals(sensor.getSensorType())||"8".equals(sensor.getSensorType())) {
                                intent = new Intent(activity, AlarmDataChartsEleActivity.class);
                                intent.putExtra("sensorSn", sensor.getSerialNo());
                                intent.putExtra("deviceType", sensor.getDeviceType());

                            }
                            intent.putExtra("baseId", sensor.getBaseId());
                            intent.putExtra("sensorType", sensor.getSensorType());
                            intent.putExtra("typeName", sensor.getTypeName());
                            intent.putExtra("location", customer.getAddrDetail()+"/"+sensor.getLocaltion());
                            startActivity(intent);
                        }
                    });

                    // Help for a row always asks for type "2" with webType 1, plus the sensor's
                    // type and connection type.
                    tv_help.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, HelpActivity.class);
                            intent.putExtra("type", "2");
                            intent.putExtra("webType", 1);//应急处置
                            intent.putExtra("sensorType", sensor.getSensorType());
                            intent.putExtra("connType", sensor.getConnType());
                            startActivity(intent);

                        }
                    });
                    // The deal button and its listener exist only on scanned visits. Otherwise the
                    // button is hidden and no listener is attached.
                    if(!isScan){
                        tv_deal.setVisibility(View.GONE);
                    }else{
                        tv_deal.setVisibility(View.VISIBLE);
                        tv_deal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(activity, DealSubmitActivity.class);
                                intent.putExtra("baseId", sensor.getBaseId());
                                intent.putExtra("typeName", sensor.getTypeName());
                                intent.putExtra("sensorType", sensor.getSensorType());
                                intent.putExtra("connType", sensor.getConnType());
                                startActivity(intent);
                            }
                        });
                    }

                    ll_list.addView(view);
                }

        }

    }

    /**
     * Sends the customer id to the alarm-confirm endpoint. customer must be set, so this is only
     * reachable through onClick. Apart from the re-login path on a 401 or an error_description
     * field, the reply changes nothing on screen.
     */
    private void alarmConfirm() {
        String url = AppHttpConfig.alarmConfirm;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerId", customer.getCustomerId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            jsonObject.getInt("code");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests the hidden-danger task counts, sending unitId as crmId and the server customer id.
     * A 200 reply refills valuesTask with three slices in label order and redraws the task pie.
     * Other codes show the server message. A 401 error re-logs in, and any other error shows a
     * retry toast.
     */
    private void getChartDateTask() {
        String url = AppHttpConfig.statisticsExecuteDanger;

        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("crmId", customer.getUnitId())
                .addParams("customerId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();

                        } else {

                            showToast("服务器异常，请稍后重试");

                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // An error_description field in an otherwise normal reply is treated
                            // as an expired login: its text is shown and re-login starts.
                            if (jsonObject.has("error_description")) {
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                JSONObject object = jsonObject.getJSONObject("data");

                                // Clearing first keeps the list at exactly three entries, which
                                // the legend texts and onClick(int) index directly.
                                valuesTask.clear();
                                SliceValue sliceValue2 = new SliceValue((float) object.getDouble("notRectify"), getResources().getColor(R.color.blue2));
                                valuesTask.add(sliceValue2);
                                SliceValue sliceValue3 = new SliceValue((float) object.getDouble("notReview"), getResources().getColor(R.color.green));
                                valuesTask.add(sliceValue3);
                                SliceValue sliceValue = new SliceValue((float) object.getDouble("review"), getResources().getColor(R.color.orange));
                                valuesTask.add(sliceValue);
                                initDevicePieChartDanger();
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
     * Requests the check counts, sending the customer id under the parameter name "sysUnit.id".
     * Three slices are filled in the order normal, dealCount, notDeal to match stateCharCheck.
     */
    private void getChartDateCheck() {
        String url = AppHttpConfig.statisticsExecuteCheck;

        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("sysUnit.id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();

                        } else {

                            showToast("服务器异常，请稍后重试");

                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                JSONObject object = jsonObject.getJSONObject("data");

                                // The slices are coloured green, blue2 and orange, matching the
                                // normal, handled and unhandled entries.
                                valuesCheck.clear();
                                SliceValue sliceValue1 = new SliceValue((float) object.getDouble("normal"), getResources().getColor(R.color.green));
                                valuesCheck.add(sliceValue1);
                                SliceValue sliceValue = new SliceValue((float) object.getDouble("dealCount"), getResources().getColor(R.color.blue2));
                                valuesCheck.add(sliceValue);
                                SliceValue sliceValue3 = new SliceValue((float) object.getDouble("notDeal"), getResources().getColor(R.color.orange));
                                valuesCheck.add(sliceValue3);
                                initDevicePieChart();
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
     * Requests device status totals for the customer. The online, offline and alarm counts become
     * green, orange and red slices in the order of stateCharStatus.
     */
    private void getChartDateDevice() {
        String url = AppHttpConfig.statisticsTotalDevice;

        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("crmId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();

                        } else {

                            showToast("服务器异常，请稍后重试");

                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                JSONObject object = jsonObject.getJSONObject("data");

                                valuesStatus.clear();
                                SliceValue sliceValue1 = new SliceValue((float) object.getDouble("online"), getResources().getColor(R.color.green));
                                valuesStatus.add(sliceValue1);
                                SliceValue sliceValue2 = new SliceValue((float) object.getDouble("offline"), getResources().getColor(R.color.orange));
                                valuesStatus.add(sliceValue2);
                                SliceValue sliceValue3 = new SliceValue((float) object.getDouble("alarm"), getResources().getColor(R.color.red));
                                valuesStatus.add(sliceValue3);
                                initDevicePieChartDevice();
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
     * Requests the four level totals. Each slice uses a fixed hex colour parsed on the spot
     * instead of a colour resource, in levelOne to levelFour order.
     */
    private void getChartDateDeposit() {
        String url = AppHttpConfig.statisticsTotalDeposit;

        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("crmId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();

                        } else {

                            showToast("服务器异常，请稍后重试");

                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                JSONObject object = jsonObject.getJSONObject("data");

                                valuesLevelG.clear();
                                SliceValue sliceValue1 = new SliceValue((float) object.getDouble("levelOne"), Color.parseColor("#F22326")  );
                                valuesLevelG.add(sliceValue1);
                                SliceValue sliceValue2 = new SliceValue((float) object.getDouble("levelTwo"), Color.parseColor("#FF8B65"));
                                valuesLevelG.add(sliceValue2);
                                SliceValue sliceValue3 = new SliceValue((float) object.getDouble("levelThree"), Color.parseColor("#EFB245"));
                                valuesLevelG.add(sliceValue3);
                                SliceValue sliceValue4 = new SliceValue((float) object.getDouble("levelFour"), Color.parseColor("#00B9D3"));

                                valuesLevelG.add(sliceValue4);
                                initDevicePieChartDeposit();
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
     * Draws the status pie only when at least one slice is above zero. Otherwise the whole block
     * is hidden. A fresh PieChartData is built each time and stored in the field, so the touch
     * listener writes into the model on screen.
     */
    private void initDevicePieChartDevice() {
        boolean isShow = false;
        for (SliceValue s : valuesStatus) {
            if (s.getValue() > 0) {
                isShow = true;
            }
        }
        if (isShow) {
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

            // Each legend reads "label：count(percent)". With 8 online, 1 offline and 1 alarm, the
            // first legend shows the online label followed by "：8(80.0%)".
            tv_online.setText(stateCharStatus[0] + "：" + (int) (valuesStatus.get(0).getValue()) + "("+calPercentType(0,valuesStatus)+")");
            tv_offline.setText(stateCharStatus[1] + "：" + (int) (valuesStatus.get(1).getValue())+ "("+calPercentType(1,valuesStatus)+")");
            tv_alarm.setText(stateCharStatus[2] + "：" + (int) (valuesStatus.get(2).getValue())+ "("+calPercentType(2,valuesStatus)+")");
            ll_status.setVisibility(View.VISIBLE);
        } else {
            ll_status.setVisibility(View.GONE);
        }
    }
    /**
     * Same show-or-hide rule for the four-slice level pie. All four legends index valuesLevelG 0
     * to 3, so the deposit response must fill four values.
     */
    private void initDevicePieChartDeposit() {
        boolean isShow = false;
        for (SliceValue s : valuesLevelG) {
            if (s.getValue() > 0) {
                isShow = true;
            }
        }
        if (isShow) {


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

            tv_levelOneG.setText(stateCharLevel[0] + "：" + (int) (valuesLevelG.get(0).getValue()) + "("+calPercentType(0,valuesLevelG)+")");
            tv_levelTowG.setText(stateCharLevel[1] + "：" + (int) (valuesLevelG.get(1).getValue())+ "("+calPercentType(1,valuesLevelG)+")");
            tv_levelThreeG.setText(stateCharLevel[2] + "：" + (int) (valuesLevelG.get(2).getValue())+ "("+calPercentType(2,valuesLevelG)+")");
            tv_levelForeG.setText(stateCharLevel[3] + "：" + (int) (valuesLevelG.get(3).getValue())+ "("+calPercentType(3,valuesLevelG)+")");
            ll_levelG.setVisibility(View.VISIBLE);
        } else {
            ll_levelG.setVisibility(View.GONE);
        }
    }
    /**
     * Same pattern for the check pie and its three legends, which the check-list buttons in
     * onClick(View) sit on.
     */
    private void initDevicePieChart() {
        boolean isShow = false;
        for (SliceValue s : valuesCheck) {
            if (s.getValue() > 0) {
                isShow = true;
            }
        }
        if (isShow) {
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

            tv_check_online.setText(stateCharCheck[0] + "：" + (int) (valuesCheck.get(0).getValue() )+ "("+calPercentType(0,valuesCheck)+")");
            tv_check_deal.setText(stateCharCheck[1] + "：" + (int) (valuesCheck.get(1).getValue())+ "("+calPercentType(1,valuesCheck)+")");
            tv_check_nodeal.setText(stateCharCheck[2] + "：" + (int) (valuesCheck.get(2).getValue())+ "("+calPercentType(2,valuesCheck)+")");
            ll_check_pie.setVisibility(View.VISIBLE);
        } else {
            ll_check_pie.setVisibility(View.GONE);
        }
    }


    /**
     * Same pattern for the task pie. Its legend views also open the hidden-danger list with flags
     * 0 to 2.
     */
    private void initDevicePieChartDanger() {
        boolean isShow = false;
        for (SliceValue s : valuesTask) {
            if (s.getValue() > 0) {
                isShow = true;
            }
        }
        if (isShow) {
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

            tv_waite_pie.setText(stateCharTask[0] + "：" + (int) (valuesTask.get(0).getValue()) + "("+calPercentType(0,valuesTask)+")");
            tv_finished_pie.setText(stateCharTask[1] + "：" + (int) (valuesTask.get(1).getValue())+ "("+calPercentType(1,valuesTask)+")");
            tv_over_pie.setText(stateCharTask[2] + "：" + (int) (valuesTask.get(2).getValue())+ "("+calPercentType(2,valuesTask)+")");
            ll_task_pie.setVisibility(View.VISIBLE);
        } else {
            ll_task_pie.setVisibility(View.GONE);
        }
    }
    /**
     * Gives slice i's share of the list total as a one-decimal percentage. For slices 1, 1 and 1,
     * index 0 gives 1 * 100 / 3 = "33.3%". A total of zero gives an empty string, so the legend
     * ends in "()".
     */
    private String calPercentType(int i,List<SliceValue> values){
        int total=0;
        for(int j=0;j<values.size();j++){
            // total is an int, so the compound assignment casts each running sum back to int.
            // Whole-number counts add up exactly, but a fractional value such as 0.5 is cut off.
            total+=values.get(j).getValue();
        }
        if(total==0){
            return "";
        }
        // String.format with no locale uses the device's default locale, which decides the decimal
        // separator.
        return String.format("%.1f",values.get(i).getValue()*100f/(total))+"%";
    }

}
