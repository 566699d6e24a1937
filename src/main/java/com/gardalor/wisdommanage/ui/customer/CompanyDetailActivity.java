/*
 * Shows one unit's detail screen. It loads the unit record for the id passed in the intent and
 * fills the header rows, a menu grid and a list of sensors, then fires four statistics requests,
 * each feeding a pie chart and its legend rows. When the record has sensors of type "4", their
 * alarm grades are polled every 5 seconds and merged into the sensor rows. The refresh and
 * pollStopped flags, set in onResume and onPause, gate that loop. Taps go through two onClick
 * overloads: one keyed by view id and one keyed by string resource id, which the menu cells and
 * the "more" menu result both use. customerId, phone, divisionId and the colours are filled only
 * by the record response, so a tap made earlier sends their defaults.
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
import com.gardalor.wisdommanage.ui.camera.CameraListActivity;
import com.gardalor.wisdommanage.ui.hide.HideDangerListActivity;
import com.gardalor.wisdommanage.ui.hide.HideDangerSubmitActivity;
import com.gardalor.wisdommanage.ui.home.DeviceChartsListActivity;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.ui.reform.ReformActivity;
import com.gardalor.wisdommanage.ui.task.TaskCrmCheckSubmitActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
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

/**
 * Views are injected by ButterKnife from the layout named in setlayout. Bound views, plain state
 * fields and methods are interleaved, so some state that callbacks read is declared further down
 * the class.
 */
public class CompanyDetailActivity extends AActivity {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Shows the normal/abnormal wording, chosen only by whether the record's sensor list is
     * non-empty, not by alarm grades.
     */
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Hidden in init and shown again only when the record has sensors and the screen was not
     * opened by scan; tapping it opens the scanner, like iv_r.
     */
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Its background must be a GradientDrawable, because the record response casts it to tint it
     * with flagColor.
     */
    @BindView(R.id.tv_icon)
    TextView tv_icon;


    /**
     * Tinted with rgbCode and shown only when the record carries that key; otherwise it is hidden.
     */
    @BindView(R.id.v_icon)
    View v_icon;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_types)
    LinearLayout ll_types;
    @BindView(R.id.tv_types)
    TextView tv_types;
    @BindView(R.id.ll_securityUser)
    LinearLayout ll_securityUser;
    @BindView(R.id.tv_securityUser)
    TextView tv_securityUser;
    @BindView(R.id.tv_video)
    TextView tv_video;
    /**
     * Shown only when sensors exist and the screen was not opened by scan; its tap also triggers
     * the address navigation listener.
     */
    @BindView(R.id.tv_go)
    TextView tv_go;
    /**
     * Container for the sensor rows; setListView empties and refills it on every poll.
     */
    @BindView(R.id.ll_list)
    LinearLayout ll_list;


    @BindView(R.id.lay_leader)
    LinearLayout lay_leader;
    @BindView(R.id.tv_leader)
    TextView tv_leader;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    /**
     * Menu grid; its cell width is set once from its measured width in init.
     */
    @BindView(R.id.fl_menu)
    FlowLayout fl_menu;

    /**
     * Tap opens the check list with status 2; the text is filled by initDevicePieChart from
     * valuesCheck index 0.
     */
    @BindView(R.id.tv_check_online)
    TextView tv_check_online;

    @BindView(R.id.tv_check_deal)
    TextView tv_check_deal;
    @BindView(R.id.tv_check_nodeal)
    TextView tv_check_nodeal;

    /**
     * Legend row for device slice 0; tap lists devices with status "1" for this unit.
     */
    @BindView(R.id.tv_online)
    TextView tv_online;

    @BindView(R.id.tv_offline)
    TextView tv_offline;
    @BindView(R.id.tv_alarm)
    TextView tv_alarm;

    /**
     * Legend row for task slice 0; tap opens the hide-danger list with flag 0.
     */
    @BindView(R.id.tv_waite_pie)
    TextView tv_waite_pie;
    @BindView(R.id.tv_finished_pie)
    TextView tv_finished_pie;
    @BindView(R.id.tv_over_pie)
    TextView tv_over_pie;

    /**
     * Each chart section here is hidden by its init method when every slice in its list is zero.
     */
    @BindView(R.id.ll_task_pie)
    LinearLayout ll_task_pie;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.ll_check_pie)
    LinearLayout ll_check_pie;

    @Override
    public int setlayout() {
        // Layout whose views the @BindView fields refer to; ids added there must match these
        // fields.
        return R.layout.activity_company_detail;
    }

    /**
     * The four level rows map in order to valuesLevelG indexes 0 to 3 and to dangerLevel 1 to 4 on
     * tap.
     */
    @BindView(R.id.tv_levelOneG)
    TextView tv_levelOneG;
    @BindView(R.id.tv_levelTowG)
    TextView tv_levelTowG;
    @BindView(R.id.tv_levelThreeG)
    TextView tv_levelThreeG;
    @BindView(R.id.tv_levelForeG)
    TextView tv_levelForeG;
    @BindView(R.id.ll_levelG)
    LinearLayout ll_levelG;
    /**
     * Shown when sensors exist and hidden again in the scanned case or when there are none.
     */
    @BindView(R.id.ll_alarm_option)
    LinearLayout ll_alarm_option;

    @Override
    public void init() {
        // Setup reads the launch extras first, because getCompany and the click routes depend on
        // id and isScan.
        setTitle("企业详情");
        // Unit id for every request; if the extra is missing it is null, and getCompany sends ""
        // instead.
        id = getIntent().getStringExtra("id");
        // True only when opened after a scan; it enables the check action, the deal buttons and
        // checkable in the hide-danger list.
        isScan = getIntent().getBooleanExtra("isScan", false);
        // Replaces the field default true with false when the extra is absent; it is only
        // forwarded to the more-menu screen.
        isMy = getIntent().getBooleanExtra("isMy", false);
        ll_tip.setVisibility(View.GONE);
        ivR.setImageResource(R.mipmap.icon_scan);
        ivR.setVisibility(View.VISIBLE);
        // The grid width is unknown until layout, so cell width is computed in the first global
        // layout pass.
        fl_menu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes setMenu run once; otherwise every later layout
                // pass would rebuild the grid.
                fl_menu.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int parentWidth = fl_menu.getWidth();
                // Four cells per row with one pixel spare for rounding; for example, a width of
                // 1080 gives 1080 / 4 - 1 = 269.
                int w = parentWidth / 4 - 1;
                setMenu(w);
            }
        });
        // On a slice tap, the centre shows that slice's label and "count(percent)"; arcIndex
        // indexes stateCharCheck, which has one entry per slice in valuesCheck.
        chart_check_pie.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataCheck.setCenterText1(stateCharCheck[arcIndex]);
                // The count is cast to int, so 3.0 shows as "3"; the percent comes from
                // calPercentType over the same list.
                pieChardataCheck.setCenterText2((int) value.getValue() + "(" + calPercentType(arcIndex, valuesCheck) + ")");
            }

            @Override
            public void onValueDeselected() {

            }
        });
        // Same centre-text scheme for the task chart, using stateCharTask and valuesTask.
        chart_task_pie.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataTask.setCenterText1(stateCharTask[arcIndex]);
                pieChardataTask.setCenterText2((int) value.getValue() + "(" + calPercentType(arcIndex, valuesTask) + ")");
            }

            @Override
            public void onValueDeselected() {
            }
        });
        // Same scheme for the device status chart, using stateCharStatus and valuesStatus.
        chart_status.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataStatus.setCenterText1(stateCharStatus[arcIndex]);
                pieChardataStatus.setCenterText2((int) value.getValue() + "(" + calPercentType(arcIndex, valuesStatus) + ")");
            }

            @Override
            public void onValueDeselected() {
            }
        });

        // Same scheme for the level chart; stateCharLevel has four labels to match its four
        // slices.
        chart_levelG.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataLevelG.setCenterText1(stateCharLevel[arcIndex]);
                pieChardataLevelG.setCenterText2((int) value.getValue() + "(" + calPercentType(arcIndex, valuesLevelG) + ")");
            }

            @Override
            public void onValueDeselected() {
            }
        });
        // Starts the data chain: the sensor list, polling and the four chart requests all begin
        // from this response.
        getCompany();
    }

    @BindView(R.id.chart_levelG)
    PieChartView chart_levelG;
    @BindView(R.id.chart_task_pie)
    PieChartView chart_task_pie;
    @BindView(R.id.chart_check_pie)
    PieChartView chart_check_pie;
    @BindView(R.id.chart_status)
    PieChartView chart_status;
    /**
     * Unit id from the intent, sent as unitId, crmId or sysUnit.id depending on the endpoint.
     */
    String id = "";
    /**
     * Default flag colour until the record supplies flagColor; it is forwarded to the hide-danger,
     * check, report and law screens.
     */
    String flagColor = "#78b5ff";
    /**
     * Stays "#" when the record has no rgbCode, and that value is what gets forwarded then.
     */
    String rgbCode = "#";
    /**
     * Forwarded as-is to the hide-danger, check, report and law screens.
     */
    String dangerLevel = "";
    /**
     * Filled from cellTelPhone; used by the call button and forwarded to several screens.
     */
    String phone = "";
    /**
     * Empty until the record response supplies it; the history, QR code, licence and ID card
     * actions show a no-data toast while it is empty.
     */
    String customerId = "";
    /**
     * Filled from the record and passed only to the building list.
     */
    String divisionId = "";
    /**
     * Replaced by the parsed sensors array; setListView builds one row per entry.
     */
    List<SensorBean> sensorList = new ArrayList<>();
    boolean isScan = false;
    boolean isMy = true;

    /**
     * refresh gates the 5-second poll. onPause clears it so the pending poll ends the chain.
     * If the chain has ended while paused, it is started again here.
     */
    protected void onResume() {
        super.onResume();
        refresh = true;
        // On first launch pollStopped is false, so nothing starts here; the chain starts from the
        // record response instead.
        if (pollStopped) {
            pollStopped = false;
            refreshSensor();
        }
    }

    protected void onPause() {
        super.onPause();
        // Only clears the flag; a request already in flight still runs, and its scheduled
        // follow-up then sets pollStopped.
        refresh = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the more-menu screen carry the chosen item's string resource id under "id",
        // which is replayed through the same router as the grid cells.
        if (resultCode == RESULT_OK && requestCode == MORE_MENU) {
            int menuId = data.getIntExtra("id", 0);
            onClick(menuId);
        }
    }

    /**
     * Handles taps on fixed views by view id; the switch has no default, so other ids do nothing.
     */
    @OnClick({R.id.iv_call, R.id.tv_go, R.id.tv_waite_pie, R.id.tv_over_pie, R.id.tv_finished_pie, R.id.tv_video, R.id.tv_check_online, R.id.tv_check_deal
            , R.id.tv_check_nodeal, R.id.tv_levelOneG, R.id.tv_levelThreeG, R.id.tv_levelForeG, R.id.tv_levelTowG,
            R.id.tv_online, R.id.tv_offline, R.id.tv_alarm, R.id.iv_r, R.id.ll_tip})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_r:
            case R.id.ll_tip:
                intent = new Intent(activity, SaoYiSaoActivity.class);
                startActivity(intent);
                break;
            // The three device rows differ only in the status string: "3" for alarm, "2" for
            // offline and "1" for online, with an empty sensorType meaning all types.
            case R.id.tv_alarm:
                intent = new Intent(activity, DeviceChartsListActivity.class);
                intent.putExtra("isTotal", true);
                intent.putExtra("status", "3");
                intent.putExtra("sensorType", "");
                intent.putExtra("crmId", id);
                startActivity(intent);
                break;
            case R.id.tv_offline:
                intent = new Intent(activity, DeviceChartsListActivity.class);
                intent.putExtra("isTotal", true);
                intent.putExtra("status", "2");
                intent.putExtra("sensorType", "");
                intent.putExtra("crmId", id);
                startActivity(intent);
                break;
            case R.id.tv_online:
                intent = new Intent(activity, DeviceChartsListActivity.class);
                intent.putExtra("isTotal", true);
                intent.putExtra("status", "1");
                intent.putExtra("sensorType", "");
                intent.putExtra("crmId", id);
                startActivity(intent);
                break;
            // The check rows pass status 2, 4 and 3 for the normal, handled and unhandled slices,
            // as ints rather than strings.
            case R.id.tv_check_online:
                intent = new Intent(activity, CustomerCheckListActivity.class);
                intent.putExtra("status", 2);
                intent.putExtra("id", customerId);
                intent.putExtra("unitId", id);
                startActivity(intent);
                break;
            case R.id.tv_check_deal:
                intent = new Intent(activity, CustomerCheckListActivity.class);
                intent.putExtra("status", 4);
                intent.putExtra("id", customerId);
                intent.putExtra("unitId", id);
                startActivity(intent);
                break;
            case R.id.tv_check_nodeal:
                intent = new Intent(activity, CustomerCheckListActivity.class);
                intent.putExtra("status", 3);
                intent.putExtra("id", customerId);
                intent.putExtra("unitId", id);
                startActivity(intent);
                break;
            // The four level rows pass dangerLevel 1 to 4 in the same order as valuesLevelG, with
            // status left empty.
            case R.id.tv_levelOneG:
                intent = new Intent(activity, GoodsListActivity.class);
                intent.putExtra("status", "");
                intent.putExtra("dangerLevel", 1);
                intent.putExtra("unitId", id);
                intent.putExtra("customerId", customerId);
                startActivity(intent);
                break;
            case R.id.tv_levelTowG:
                intent = new Intent(activity, GoodsListActivity.class);
                intent.putExtra("status", "");
                intent.putExtra("dangerLevel", 2);
                intent.putExtra("unitId", id);
                intent.putExtra("customerId", customerId);
                startActivity(intent);
                break;
            case R.id.tv_levelThreeG:
                intent = new Intent(activity, GoodsListActivity.class);
                intent.putExtra("status", "");
                intent.putExtra("dangerLevel", 3);
                intent.putExtra("unitId", id);
                intent.putExtra("customerId", customerId);
                startActivity(intent);
                break;
            case R.id.tv_levelForeG:
                intent = new Intent(activity, GoodsListActivity.class);
                intent.putExtra("status", "");
                intent.putExtra("dangerLevel", 4);
                intent.putExtra("unitId", id);
                intent.putExtra("customerId", customerId);
                startActivity(intent);
                break;
            case R.id.iv_call:
                Tools.callPhone(activity, phone);
                break;
            // The alarm confirm is sent only once the record has supplied customerId; navigation
            // is attempted either way.
            case R.id.tv_go:
                if (!Tools.isStringEmpty(customerId)) {
                    alarmConfirm();
                }
                //调用地图 导航到企业地址
                tvAddress.performClick();
                break;
            case R.id.tv_video:
                // Asks for a video signature with type 1 and an empty second argument; the button
                // is hidden after a successful load with sensors.
                getVideoUserSig(1, "");
                break;
            // The three task rows open the same list with flag 0, 1 and 2, matching the
            // notRectify, notReview and review slices.
            case R.id.tv_waite_pie:
                intent = new Intent(activity, HideDangerListActivity.class);
                intent.putExtra("flag", 0);
                intent.putExtra("id", customerId);
                intent.putExtra("unitId", id);
                intent.putExtra("name", tv_name.getText());
                intent.putExtra("phone", phone);
                intent.putExtra("address", tvAddress.getText());
                intent.putExtra("flagColor", flagColor);
                intent.putExtra("rgbCode", rgbCode);
                intent.putExtra("dangerLevel", dangerLevel);
                intent.putExtra("isCompany", true);
                intent.putExtra("checkable", isScan);
                startActivity(intent);
                break;
            case R.id.tv_finished_pie:
                intent = new Intent(activity, HideDangerListActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("id", customerId);
                intent.putExtra("unitId", id);
                intent.putExtra("name", tv_name.getText());
                intent.putExtra("phone", phone);
                intent.putExtra("address", tvAddress.getText());
                intent.putExtra("flagColor", flagColor);
                intent.putExtra("rgbCode", rgbCode);
                intent.putExtra("dangerLevel", dangerLevel);
                intent.putExtra("isCompany", true);
                intent.putExtra("checkable", isScan);
                startActivity(intent);
                break;
            case R.id.tv_over_pie:
                intent = new Intent(activity, HideDangerListActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("id", customerId);
                intent.putExtra("unitId", id);
                intent.putExtra("name", tv_name.getText());
                intent.putExtra("phone", phone);
                intent.putExtra("address", tvAddress.getText());
                intent.putExtra("flagColor", flagColor);
                intent.putExtra("rgbCode", rgbCode);
                intent.putExtra("dangerLevel", dangerLevel);
                intent.putExtra("isCompany", true);
                intent.putExtra("checkable", isScan);
                startActivity(intent);
                break;

        }
    }

    /**
     * Rebuilt by each init method on every response; the slice listeners set centre text on these,
     * so a tap is only possible after they exist.
     */
    PieChartData pieChardataLevelG;
    PieChartData pieChardataTask;
    PieChartData pieChardataCheck;
    PieChartData pieChardataStatus;
    /**
     * Request code for the more-menu screen, checked in onActivityResult.
     */
    public static final int MORE_MENU = 4;

    /**
     * Routes menu actions keyed by string resource id, as stored in MenuBean btnId or returned by
     * the more-menu screen; the parameter hides the field, hence this.id below.
     */
    public void onClick(int id) {
        Intent intent = null;
        switch (id) {
            case R.string.ll_devices:
                intent = new Intent(activity, DeviceListActivity.class);
                intent.putExtra("id", this.id);
                intent.putExtra("isCompany", true);
                intent.putExtra("isScan", isScan);
                startActivity(intent);
                break;
            case R.string.ll_dangers:
                intent = new Intent(activity, HideDangerListActivity.class);
                intent.putExtra("id", customerId);
                intent.putExtra("unitId", this.id);
                intent.putExtra("name", tv_name.getText());
                intent.putExtra("phone", phone);
                intent.putExtra("address", tvAddress.getText());
                intent.putExtra("flagColor", flagColor);
                intent.putExtra("rgbCode", rgbCode);
                intent.putExtra("dangerLevel", dangerLevel);
                intent.putExtra("isCompany", true);
                intent.putExtra("checkable", isScan);
                startActivity(intent);
                break;
            case R.string.ll_goods:
                intent = new Intent(activity, GoodsListActivity.class);
                intent.putExtra("unitId", this.id);
                intent.putExtra("customerId", customerId);
                intent.putExtra("isScan", isScan);
                startActivity(intent);
                break;
            case R.string.ll_historyCheck:
                intent = new Intent(activity, CustomerCheckListActivity.class);
                intent.putExtra("id", customerId);
                intent.putExtra("unitId", this.id);
                startActivity(intent);
                break;
            // Starting a check needs a scan first; without it only a toast is shown.
            case R.string.ll_check:
                if (!isScan) {
                    showToastFailure("请先扫描门牌二维码");
                    return;
                }
                intent = new Intent(activity, TaskCrmCheckSubmitActivity.class);
                intent.putExtra("crmId", this.id);
                intent.putExtra("customerId", customerId);
                intent.putExtra("name", tv_name.getText());
                intent.putExtra("phone", phone);
                intent.putExtra("address", tvAddress.getText().toString());
                intent.putExtra("flagColor", flagColor);
                intent.putExtra("rgbCode", rgbCode);
                intent.putExtra("dangerLevel", dangerLevel);
                intent.putExtra("isCompany", true);
                //是否展示之前的待整改 待复查隐患
                if (valuesTask.size()>1) {
                    int dangerNum1 = (int) valuesTask.get(0).getValue();
                    int dangerNum2 = (int) valuesTask.get(1).getValue();
                    intent.putExtra("dangerNum1", dangerNum1);
                    intent.putExtra("dangerNum2", dangerNum2);
                }
                startActivity(intent);
                break;
            // Needs customerId; before the record arrives, or if it lacks one, only the no-data
            // toast appears.
            case R.string.ll_historyDeal:
                if (Tools.isStringEmpty(customerId)) {
                    showToastFailure("暂无数据");
                    return;
                }
                intent = new Intent(activity, AlarmNoteActivity.class);
                intent.putExtra("id", customerId);
                startActivity(intent);
                break;
            case R.string.ll_qrcode:
                if (Tools.isStringEmpty(customerId)) {
                    showToastFailure("暂无数据");
                    return;
                }
                intent = new Intent(activity, QrCodeListActivity.class);
                intent.putExtra("id", customerId);
                intent.putExtra("isScan", isScan);
                startActivity(intent);
                break;
            case R.string.ll_company:
                if (Tools.isStringEmpty(customerId)) {
                    showToastFailure("暂无数据");
                    return;
                }
                intent = new Intent(activity, UploadLicenseActivity.class);
                intent.putExtra("id", customerId);
                startActivity(intent);
                break;
            case R.string.ll_idcard:
                if (Tools.isStringEmpty(customerId)) {
                    showToastFailure("暂无数据");
                    return;
                }
                intent = new Intent(activity, UploadIdCardActivity.class);
                intent.putExtra("id", customerId);
                startActivity(intent);
                break;
            // The card screens are keyed by the unit id, not by customerId, so they work before
            // the record arrives.
            case R.string.ll_card:
                intent = new Intent(activity, CompanyCardActivity.class);
                intent.putExtra("id", this.id);
                startActivity(intent);
                break;
            case R.string.ll_user_card:
                intent = new Intent(activity, CompanyUserCardActivity.class);
                intent.putExtra("id", this.id);
                startActivity(intent);
                break;
            case R.string.ll_more:
                intent = new Intent(activity, CustomerMenuActivity.class);
                intent.putExtra("isMy", isMy);
                // Opened for a result so the chosen item comes back through onActivityResult under
                // MORE_MENU.
                startActivityForResult(intent, MORE_MENU);
                break;
            case R.string.ll_report:
                intent = new Intent(activity, HideDangerSubmitActivity.class);
                intent.putExtra("id", this.id);
                intent.putExtra("name", tv_name.getText());
                intent.putExtra("phone", phone);
                intent.putExtra("address", tvAddress.getText());
                intent.putExtra("flagColor", flagColor);
                intent.putExtra("rgbCode", rgbCode);
                intent.putExtra("dangerLevel", dangerLevel);
                intent.putExtra("isCompany", true);
                startActivity(intent);
                break;
            case R.string.ll_law:
                intent = new Intent(activity, HelpActivity.class);
                intent.putExtra("webType", 6);
                intent.putExtra("unitId", this.id);
                intent.putExtra("name", tv_name.getText());
                intent.putExtra("phone", phone);
                intent.putExtra("address", tvAddress.getText());
                intent.putExtra("flagColor", flagColor);
                intent.putExtra("rgbCode", rgbCode);
                intent.putExtra("dangerLevel", dangerLevel);
                intent.putExtra("unitType", "2");
                startActivity(intent);
                break;
            case R.string.ll_camera:
                intent = new Intent(activity, CameraListActivity.class);
                startActivity(intent);
                break;
            case R.string.ll_building:
                intent = new Intent(activity, BuildingListActivity.class);
                intent.putExtra("divisionId", divisionId);
                intent.putExtra("customerId", this.id);
                intent.putExtra("customerName", tv_name.getText());
                startActivity(intent);
                break;
            case R.string.ll_reform:
                intent = new Intent(activity, ReformActivity.class);
                intent.putExtra("crmId", this.id);
                startActivity(intent);
                break;
            // Any id without a case, including ones the more-menu screen may return, shows the
            // no-data toast.
            default:
                showToastFailure("暂无数据");
                break;
        }
    }

    /**
     * Builds the grid with seven or eight cells: report is added only when the Tools check allows
     * it, and "more" is always last.
     */
    private void setMenu(int w) {
        List<MenuBean> menuList = new ArrayList<>();
        menuList.add(new MenuBean(getString(R.string.ll_check), R.mipmap.ic_day_check, R.string.ll_check));
        // With the report cell, eight cells fill two rows of four; without it, the second row
        // holds three.
        if (Tools.getappUserIsReportHide(activity))
            menuList.add(new MenuBean(getString(R.string.ll_report), R.mipmap.ic_hide_report, R.string.ll_report));
        menuList.add(new MenuBean(getString(R.string.ll_historyCheck), R.mipmap.ic_check_list, R.string.ll_historyCheck));
        menuList.add(new MenuBean(getString(R.string.ll_historyDeal), R.mipmap.ic_alarm_list, R.string.ll_historyDeal));
        menuList.add(new MenuBean(getString(R.string.ll_dangers), R.mipmap.ic_hide_list, R.string.ll_dangers));
        menuList.add(new MenuBean(getString(R.string.ll_goods), R.mipmap.ic_goods_list, R.string.ll_goods));
        menuList.add(new MenuBean(getString(R.string.ll_devices), R.mipmap.ic_device_list, R.string.ll_devices));
        menuList.add(new MenuBean(getString(R.string.ll_more), R.mipmap.ic_menu_more, R.string.ll_more));
        // Clears the grid so a second call would not duplicate cells.
        fl_menu.removeAllViews();
        for (MenuBean bean : menuList) {
            // Inflating with a null parent leaves the view without layout params until addView
            // gives it defaults.
            View viewContact = getLayoutInflater().inflate(R.layout.item_menu, null);
            TextView tv_text = viewContact.findViewById(R.id.tv_text);
            tv_text.setText(bean.getName());
            ImageView iv_menu = viewContact.findViewById(R.id.iv_menu);
            iv_menu.setImageResource(bean.getImgId());
            viewContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each cell forwards its btnId to the int router, so grid taps and more-menu
                    // results share one path.
                    CompanyDetailActivity.this.onClick(bean.getBtnId());
                }
            });
            fl_menu.addView(viewContact);
            // Width is set after addView because the layout params exist only once the view has a
            // parent; setting it before would hit null params.
            ViewGroup.LayoutParams lp = viewContact.getLayoutParams();
            lp.width = w;
            viewContact.setLayoutParams(lp);
        }

    }

    //获取企业信息
    private void getCompany() {
        // The dialog is dismissed in both callbacks, before the response is parsed.
        showProgressDialog();
        PostFormBuilder builder = OkHttpUtils.post()
                .url(AppHttpConfig.getCompanyInfo)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("unitId", id == null ? "" : id);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("获取信息失败");
                    finish();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getSensorInfo", response);
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(response);
                    // Compared as a string here, while the chart endpoints read code as an int.
                    if (json.getString("code").equals("200")) {
                        JSONObject infoData = json.getJSONObject("data");
                        //解析json
                        Gson gson = new Gson();
                        // The same data object is read twice: as CustomerBean for the address and
                        // coordinates, and as JSONObject for optional keys.
                        CustomerBean info = gson.fromJson(json.getString("data"), CustomerBean.class);

                        tv_name.setText(infoData.getString("unitName"));
                        // Address shown as area name and detail joined by "/".
                        tvAddress.setText(info.getAddrName() + "/" + info.getAddrDetail());
                        tvAddress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Coordinates are used only when the string is non-empty and has a
                                // comma; for "a,b" the parts are parsed as doubles and passed
                                // second part first.
                                if (info.getCoordinate().length() > 0 && info.getCoordinate().contains(",")) {
                                    String[] coordinate = info.getCoordinate().split(",");
                                    Tools.toDaoHang(activity, tvAddress.getText().toString(), Double.parseDouble(coordinate[1]), Double.parseDouble(coordinate[0]));
                                } else
                                    Tools.toDaoHang(activity, tvAddress.getText().toString());
                            }
                        });
                        // Each optional key is read only if present, so a missing key keeps the
                        // field's earlier value.
                        if (infoData.has("cellTelPhone"))
                            phone = infoData.getString("cellTelPhone");
                        if (infoData.has("customerId"))
                            customerId = infoData.getString("customerId");
                        if (infoData.has("divisionId"))
                            divisionId = infoData.getString("divisionId");
                        // rgbCode must be a colour string Color.parseColor accepts; otherwise
                        // parsing throws, the catch below ends the update, and the rows after this
                        // are left unset.
                        if (infoData.has("rgbCode")) {
                            v_icon.setVisibility(View.VISIBLE);
                            rgbCode = infoData.getString("rgbCode");
                            GradientDrawable shape = (GradientDrawable) v_icon.getBackground();
                            shape.setColor(Color.parseColor(rgbCode));
                        } else {
                            v_icon.setVisibility(View.GONE);
                        }
                        // With no flagColor key, the default stays in the field and the icon keeps
                        // its layout colour.
                        if (infoData.has("flagColor")) {
                            flagColor = infoData.getString("flagColor");
                            GradientDrawable shape = (GradientDrawable) tv_icon.getBackground();
                            shape.setColor(Color
                                    .parseColor(flagColor));
                        }
                        // Optional text rows are shown when their key is present and hidden when
                        // it is absent.
                        if (infoData.has("attrName")) {
                            ll_types.setVisibility(View.VISIBLE);
                            tv_types.setText(infoData.getString("attrName"));
                        } else {
                            ll_types.setVisibility(View.GONE);
                        }
                        if (infoData.has("legalPerson")) {
                            lay_leader.setVisibility(View.VISIBLE);
                            tv_leader.setText(infoData.getString("legalPerson"));
                        } else {
                            lay_leader.setVisibility(View.GONE);
                        }
                        if (infoData.has("securityUser")) {
                            ll_securityUser.setVisibility(View.VISIBLE);
                            tv_securityUser.setText(infoData.getString("securityUser"));
                            // When a phone is also present, the row shows the name and phone
                            // joined by "-".
                            if (infoData.has("legalPersonPhone"))
                                tv_securityUser.setText(infoData.getString("securityUser") + "-" + infoData.getString("legalPersonPhone"));

                        } else {
                            ll_securityUser.setVisibility(View.GONE);
                        }
                        // The value indexes dangerLevels, whose index 0 is blank; for example, 2
                        // shows "二级".
                        if (infoData.has("dangerLevel")) {
                            lay_danger.setVisibility(View.VISIBLE);
                            tv_danger.setText(dangerLevels[infoData.getInt("dangerLevel")]);
                        } else {
                            lay_danger.setVisibility(View.GONE);
                        }

                        // Clearing the grades before the new sensor list keeps old grades from
                        // being matched to rows built for it.
                        alarmGradeList.clear();
                        if (json.getJSONObject("data").has("sensors")) {
                            Type type = new TypeToken<List<SensorBean>>() {
                            }.getType();
                            // Replaces the sensor list only when the key is present; otherwise the
                            // previous list is kept for setListView.
                            sensorList = gson.fromJson(json.getJSONObject("data").getString("sensors"), type);
                            if (sensorList.size() > 0) {
                                // Collects the base ids of type "4" sensors only: ids 11 and 12
                                // build ",11,12", and substring(1) leaves "11,12".
                                baseIds = "";
                                for (SensorBean bean : sensorList) {
                                    if ("4".equals(bean.getSensorType()))
                                        baseIds = baseIds + "," + bean.getBaseId();
                                }
                                if (baseIds.length() > 0) {
                                    baseIds = baseIds.substring(1);
                                    // Polling starts only when at least one type "4" sensor
                                    // exists; otherwise refreshSensor is never called.
                                    refreshSensor();
                                }
                                // Any sensor in the list marks the unit as abnormal in red,
                                // whatever its type.
                                tv_status.setText("异常");
                                tv_status.setTextColor(getResources().getColor(R.color.red));
                                ll_alarm_option.setVisibility(View.VISIBLE);
                                // Outside a scan, the tip, the go button and the GPS prompt are
                                // shown; in the scanned case, the alarm options are hidden.
                                if (!isScan) {
                                    ll_tip.setVisibility(View.VISIBLE);
                                    tv_go.setVisibility(View.VISIBLE);
                                    tv_video.setVisibility(View.GONE);
                                    Tools.showGPSContacts(activity);
                                } else {
                                    tv_go.setVisibility(View.GONE);
                                    tv_video.setVisibility(View.GONE);
                                    ll_alarm_option.setVisibility(View.GONE);
                                }
                            } else {
                                ll_alarm_option.setVisibility(View.GONE);
                                tv_status.setText("正常");
                                tv_status.setTextColor(getResources().getColor(R.color.blue2));
                            }
                        } else {
                            ll_alarm_option.setVisibility(View.GONE);
                            tv_status.setText("正常");
                            tv_status.setTextColor(getResources().getColor(R.color.blue2));
                        }
                        // The rows are drawn first without grades; the four chart requests then
                        // run in parallel, and each hides or shows its own section.
                        setListView();
                        // Runs after customerId is set above, so the task statistics request
                        // carries it.
                        getChartDateTask();
                        getChartDateCheck();
                        getChartDateDevice();
                        getChartDateDeposit();
                    } else {
                        // A non-200 code shows the server message and closes the screen.
                        showToastFailure(json.getString("message"));
                        finish();
                    }
                } catch (Exception e) {
                    // Any parse or type error stops the update at that point; rows already set
                    // stay, and nothing after it runs.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Comma-joined base ids of type "4" sensors, built by the record response and sent on every
     * poll.
     */
    String baseIds = "";
    /**
     * True while the screen is resumed; read when each scheduled poll fires.
     */
    boolean refresh = true;
    /**
     * Set when a scheduled poll finds refresh false, so onResume knows the chain has ended and
     * must be restarted.
     */
    boolean pollStopped = false;
    /**
     * Created on the UI thread at construction, so the delayed poll runs on the main looper.
     */
    Handler handler = new Handler();
    /**
     * Latest grade entries from the poll; setListView matches them to sensors.
     */
    List<SensorBean> alarmGradeList = new ArrayList<>();

    // 查询告警等级，页面可见时每5秒刷新一次
    private void refreshSensor() {
        // Posts the same baseIds each time; they change only when the record is reloaded.
        String url = AppHttpConfig.deviceAlarmGrade;
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("baseIds", baseIds);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed poll does not reschedule; a non-401 failure also closes the screen.
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("获取信息失败");
                    finish();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getSensorInfo", response);
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getString("code").equals("200")) {
                        //解析json
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<SensorBean>>() {
                        }.getType();
                        // The whole grade list is replaced by each response, not merged.
                        alarmGradeList = gson.fromJson(json.getString("data"), type);
                        // Rows are rebuilt from scratch on each poll, every 5 seconds while
                        // polling runs.
                        setListView();
                        // Polling rule: the next request is posted only after a successful
                        // response. It runs only if refresh is true when the delay ends. Once a
                        // run finds refresh false, no further request is scheduled; onResume then
                        // starts the chain again.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (refresh)
                                    refreshSensor();
                                else
                                    pollStopped = true;
                            }
                        }, 5000);
                    } else {
                        showToastFailure(json.getString("message"));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds every sensor row: rows are removed first, then one is inflated per sensor, so
     * repeated polls do not stack rows.
     */
    private void setListView() {
        ll_list.removeAllViews();
        if (sensorList.size() > 0)
            for (SensorBean sensor : sensorList) {
                View viewContact = getLayoutInflater().inflate(R.layout.item_alarm_to_deal, null);
                TextView tv_time = viewContact.findViewById(R.id.tv_time);
                tv_time.setText("设备序号：" + sensor.getSerialNo());
                TextView tv_location = viewContact.findViewById(R.id.tv_location);
                tv_location.setText("安装位置：" + sensor.getLocaltion());
                TextView tv_content = viewContact.findViewById(R.id.tv_content);
                tv_content.setText(sensor.getTypeName());
                TextView tv_more = viewContact.findViewById(R.id.tv_more);
                TextView tv_deal = viewContact.findViewById(R.id.tv_deal);
                TextView tv_help = viewContact.findViewById(R.id.tv_help);
                TextView tv_charts = viewContact.findViewById(R.id.tv_charts);
                LinearLayout ll_alarm = viewContact.findViewById(R.id.ll_alarm);
                TextView tv_tipImg = viewContact.findViewById(R.id.tv_tipImg);
                TextView tv_alarmTip = viewContact.findViewById(R.id.tv_alarmTip);

                // indexOf uses SensorBean.equals to find this sensor's grade entry; with no match,
                // the alarm strip keeps its layout default.
                if (alarmGradeList.size() > 0) {
                    int index = alarmGradeList.indexOf(sensor);
                    if (index >= 0) {
                        SensorBean temBean = alarmGradeList.get(index);
                        // Grade, threshold, prompt and alarm count are copied into the sensor, so
                        // they remain on it after later polls.
                        sensor.setGrade(temBean.getGrade());
                        sensor.setThreshold(temBean.getThreshold());
                        sensor.setPrompt(temBean.getPrompt());
                        sensor.setAlarmCount(temBean.getAlarmCount());
                        GradientDrawable shape = (GradientDrawable) tv_tipImg.getBackground();
                        // promptColor must be a string that Color.parseColor accepts, such as
                        // #RRGGBB or #AARRGGBB. Otherwise the layout's default colours stay.
                        tv_alarmTip.setText(temBean.getPrompt() + "  >>");
                        // A bad promptColor throws here and is only printed; the prompt text is
                        // already set, and the strip is still shown.
                        try {
                            int promptColor = Color.parseColor(temBean.getPromptColor());
                            shape.setColor(promptColor);
                            tv_alarmTip.setTextColor(promptColor);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The strip opens help page type 7 with the sensor's copied grade, type
                        // and connection type.
                        ll_alarm.setVisibility(View.VISIBLE);
                        ll_alarm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, HelpActivity.class);
                                intent.putExtra("type", sensor.getGrade() + "");
                                intent.putExtra("webType", 7);
                                intent.putExtra("sensorType", sensor.getSensorType());
                                intent.putExtra("connType", sensor.getConnType());
                                startActivity(intent);
                            }
                        });
                    }
                }
                // The loop variable is captured per row, so each row's buttons act on their own
                // sensor.
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, AlarmListActivity.class);
                        intent.putExtra("baseId", sensor.getBaseId());
                        startActivity(intent);
                    }
                });
                // The chart button appears only when showCharts is "1".
                if ("1".equals(sensor.getShowCharts())) {
                    tv_charts.setVisibility(View.VISIBLE);
                } else {
                    tv_charts.setVisibility(View.GONE);
                }
                tv_charts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, AlarmDataChartsActivity.class);
                        // Types "2" and "8" go to the electrical chart screen, which also needs
                        // the serial number and device type; others use the default chart screen.
                        if ("2".equals(sensor.getSensorType()) || "8".equals(sensor.getSensorType())) {
                            intent = new Intent(activity, AlarmDataChartsEleActivity.class);
                            intent.putExtra("sensorSn", sensor.getSerialNo());
                            intent.putExtra("deviceType", sensor.getDeviceType());
                        }
                        intent.putExtra("baseId", sensor.getBaseId());
                        intent.putExtra("sensorType", sensor.getSensorType());
                        intent.putExtra("typeName", sensor.getTypeName());
                        intent.putExtra("location", sensor.getLocaltion());
                        startActivity(intent);
                    }
                });
                tv_help.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, HelpActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("webType", 1);
                        intent.putExtra("sensorType", sensor.getSensorType());
                        intent.putExtra("connType", sensor.getConnType());
                        startActivity(intent);
                    }
                });
                // Deal actions need a scan; otherwise the button is hidden and gets no listener.
                if (!isScan) {
                    tv_deal.setVisibility(View.GONE);
                } else {
                    tv_deal.setVisibility(View.VISIBLE);
                    tv_deal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, DealSubmitActivity.class);
                            intent.putExtra("baseId", sensor.getBaseId());
                            intent.putExtra("typeName", sensor.getTypeName());
                            intent.putExtra("sensorType", sensor.getSensorType());
                            intent.putExtra("connType", sensor.getConnType());
                            startActivity(intent);
                        }
                    });
                }
                ll_list.addView(viewContact);
            }

    }

    /**
     * Posts a confirm for customerId; the response is only checked for a login error, and the code
     * is read and discarded.
     */
    private void alarmConfirm() {
        String url = AppHttpConfig.alarmConfirm;
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerId", customerId);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                // Only a 401 failure is acted on; other errors are only printed.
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
                    JSONObject json = new JSONObject(response);

                    // An error_description key in the body is treated as an expired login.
                    if (json.has("error_description")) {
                        reLogin();
                        return;
                    }
                    json.getInt("code");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the three task counts in the order stateCharTask uses: notRectify, notReview, review.
     */
    private void getChartDateTask() {
        String url = AppHttpConfig.statisticsExecuteDanger;
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("crmId", id)
                .addParams("customerId", customerId);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                if (e.toString().contains("401")) {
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
                    JSONObject json = new JSONObject(response);

                    if (json.has("error_description")) {
                        reLogin();
                        return;
                    }
                    // Here code is read as an int; a body without it throws into the catch, and
                    // the chart is left unchanged.
                    int code = json.getInt("code");
                    if (code == 200) {
                        JSONObject data = json.getJSONObject("data");
                        // Cleared before refilling so the list always holds exactly three slices
                        // in label order.
                        valuesTask.clear();
                        SliceValue value = new SliceValue((float) data.getDouble("notRectify"), getResources().getColor(R.color.blue2));
                        valuesTask.add(value);
                        value = new SliceValue((float) data.getDouble("notReview"), getResources().getColor(R.color.green));
                        valuesTask.add(value);
                        value = new SliceValue((float) data.getDouble("review"), getResources().getColor(R.color.orange));
                        valuesTask.add(value);
                        // Draws the chart only after all three values parse; a missing key throws
                        // first, leaving the list partly filled and the chart not redrawn.
                        initDevicePieChartDanger();
                    } else {
                        showToastFailure(json.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the three check counts in stateCharCheck order: normal, dealCount, notDeal.
     */
    private void getChartDateCheck() {
        String url = AppHttpConfig.statisticsExecuteCheck;
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("sysUnit.id", id);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                if (e.toString().contains("401")) {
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
                    JSONObject json = new JSONObject(response);

                    if (json.has("error_description")) {
                        reLogin();
                        return;
                    }
                    int code = json.getInt("code");
                    if (code == 200) {
                        JSONObject data = json.getJSONObject("data");
                        // Three slices in stateCharCheck order; the check legend rows and their
                        // tap status codes follow these indexes.
                        valuesCheck.clear();
                        SliceValue value = new SliceValue((float) data.getDouble("normal"), getResources().getColor(R.color.green));
                        valuesCheck.add(value);
                        value = new SliceValue((float) data.getDouble("dealCount"), getResources().getColor(R.color.blue2));
                        valuesCheck.add(value);
                        value = new SliceValue((float) data.getDouble("notDeal"), getResources().getColor(R.color.orange));
                        valuesCheck.add(value);
                        initDevicePieChart();
                    } else {
                        showToastFailure(json.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Label order must match the slice order in the value lists, because the listeners and legend
     * rows index both by position.
     */
    String[] stateCharTask = {"待整改", "待复查", "已复查"};
    String[] stateCharCheck = {"正常", "异常已处理", "异常未处理"};
    /**
     * Filled by the task response; onClick(int) also reads its first two entries.
     */
    List<SliceValue> valuesTask = new ArrayList<>();
    List<SliceValue> valuesCheck = new ArrayList<>();

    /**
     * Loads online, offline and alarm device counts in stateCharStatus order.
     */
    private void getChartDateDevice() {
        String url = AppHttpConfig.statisticsTotalDevice;
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("crmId", id);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                if (e.toString().contains("401")) {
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
                    JSONObject json = new JSONObject(response);

                    if (json.has("error_description")) {
                        reLogin();
                        return;
                    }
                    int code = json.getInt("code");
                    if (code == 200) {
                        JSONObject data = json.getJSONObject("data");
                        // Three slices in legend order; the device legend rows index 0 to 2 into
                        // this list.
                        valuesStatus.clear();
                        SliceValue value = new SliceValue((float) data.getDouble("online"), getResources().getColor(R.color.green));
                        valuesStatus.add(value);
                        value = new SliceValue((float) data.getDouble("offline"), getResources().getColor(R.color.orange));
                        valuesStatus.add(value);
                        value = new SliceValue((float) data.getDouble("alarm"), getResources().getColor(R.color.red));
                        valuesStatus.add(value);
                        initDevicePieChartDevice();
                    } else {
                        showToastFailure(json.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Labels for the device chart slices, in the same order as valuesStatus.
     */
    String[] stateCharStatus = {"正常", "离线", "告警"};

    /**
     * Loads four level counts, levelOne to levelFour, for the level chart.
     */
    private void getChartDateDeposit() {
        String url = AppHttpConfig.statisticsTotalDeposit;
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("crmId", id);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                if (e.toString().contains("401")) {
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
                    JSONObject json = new JSONObject(response);

                    if (json.has("error_description")) {
                        reLogin();
                        return;
                    }
                    int code = json.getInt("code");
                    if (code == 200) {
                        JSONObject data = json.getJSONObject("data");
                        // Four slices with fixed colours in level order, matching stateCharLevel
                        // and the dangerLevel 1 to 4 taps.
                        valuesLevelG.clear();
                        SliceValue value = new SliceValue((float) data.getDouble("levelOne"), Color.parseColor("#F22326"));
                        valuesLevelG.add(value);
                        value = new SliceValue((float) data.getDouble("levelTwo"), Color.parseColor("#FF8B65"));
                        valuesLevelG.add(value);
                        value = new SliceValue((float) data.getDouble("levelThree"), Color.parseColor("#EFB245"));
                        valuesLevelG.add(value);
                        value = new SliceValue((float) data.getDouble("levelFour"), Color.parseColor("#00B9D3"));
                        valuesLevelG.add(value);
                        initDevicePieChartDeposit();
                    } else {
                        showToastFailure(json.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Four labels for the level slices; the listener indexes this array by arcIndex.
     */
    String[] stateCharLevel = {"红色", "橙色", "黄色", "蓝色"};
    List<SliceValue> valuesStatus = new ArrayList<>();
    List<SliceValue> valuesLevelG = new ArrayList<>();
    /**
     * Index 0 is blank, so a dangerLevel of 1 to 4 maps directly to its label.
     */
    String[] dangerLevels = {"", "一级", "二级", "三级", "四级"};

    /**
     * Shows the device section only if some slice is above zero; with all zeros, the whole section
     * is hidden instead of an empty pie.
     */
    private void initDevicePieChartDevice() {
        boolean hasData = false;
        for (SliceValue value : valuesStatus) {
            if (value.getValue() > 0) {
                hasData = true;
            }
        }
        if (hasData) {
            // A new chart data object is made on every call, and the slice listener reads this
            // field.
            pieChardataStatus = new PieChartData();
            pieChardataStatus.setHasLabels(true);
            pieChardataStatus.setHasLabelsOnlyForSelected(false);
            pieChardataStatus.setHasLabelsOutside(false);
            pieChardataStatus.setHasCenterCircle(true);
            pieChardataStatus.setValues(valuesStatus);
            pieChardataStatus.setCenterCircleColor(Color.WHITE);//设置的是饼状图内部圆的颜色变为白色
            pieChardataStatus.setCenterCircleScale(0.5f);//设置的是中间圆的大小
            pieChardataStatus.setCenterText1FontSize(14);
            pieChardataStatus.setCenterText2FontSize(12);

            chart_status.setPieChartData(pieChardataStatus);
            chart_status.setValueSelectionEnabled(true);
            chart_status.setAlpha(0.9f);
            chart_status.setCircleFillRatio(1f);//饼状图大小
            // Legend text reads label, count and percent; values 3, 1 and 0 give "正常：3(75.0%)" for
            // index 0.
            tv_online.setText(stateCharStatus[0] + "：" + (int) valuesStatus.get(0).getValue() + "(" + calPercentType(0, valuesStatus) + ")");
            tv_offline.setText(stateCharStatus[1] + "：" + (int) valuesStatus.get(1).getValue() + "(" + calPercentType(1, valuesStatus) + ")");
            tv_alarm.setText(stateCharStatus[2] + "：" + (int) valuesStatus.get(2).getValue() + "(" + calPercentType(2, valuesStatus) + ")");
            ll_status.setVisibility(View.VISIBLE);
        } else {
            ll_status.setVisibility(View.GONE);
        }
    }

    /**
     * Same scheme with four slices; the legend rows use indexes 0 to 3 of valuesLevelG.
     */
    private void initDevicePieChartDeposit() {
        boolean hasData = false;
        for (SliceValue value : valuesLevelG) {
            if (value.getValue() > 0) {
                hasData = true;
            }
        }
        if (hasData) {
            pieChardataLevelG = new PieChartData();
            pieChardataLevelG.setHasLabels(true);
            pieChardataLevelG.setHasLabelsOnlyForSelected(false);
            pieChardataLevelG.setHasLabelsOutside(false);
            pieChardataLevelG.setHasCenterCircle(true);
            pieChardataLevelG.setValues(valuesLevelG);
            pieChardataLevelG.setCenterCircleColor(Color.WHITE);//设置的是饼状图内部圆的颜色变为白色
            pieChardataLevelG.setCenterCircleScale(0.5f);//设置的是中间圆的大小
            pieChardataLevelG.setCenterText1FontSize(14);
            pieChardataLevelG.setCenterText2FontSize(12);

            chart_levelG.setPieChartData(pieChardataLevelG);
            chart_levelG.setValueSelectionEnabled(true);
            chart_levelG.setAlpha(0.9f);
            chart_levelG.setCircleFillRatio(1f);//饼状图大小
            tv_levelOneG.setText(stateCharLevel[0] + "：" + (int) valuesLevelG.get(0).getValue() + "(" + calPercentType(0, valuesLevelG) + ")");
            tv_levelTowG.setText(stateCharLevel[1] + "：" + (int) valuesLevelG.get(1).getValue() + "(" + calPercentType(1, valuesLevelG) + ")");
            tv_levelThreeG.setText(stateCharLevel[2] + "：" + (int) valuesLevelG.get(2).getValue() + "(" + calPercentType(2, valuesLevelG) + ")");
            tv_levelForeG.setText(stateCharLevel[3] + "：" + (int) valuesLevelG.get(3).getValue() + "(" + calPercentType(3, valuesLevelG) + ")");
            ll_levelG.setVisibility(View.VISIBLE);
        } else {
            ll_levelG.setVisibility(View.GONE);
        }
    }

    /**
     * Same scheme for the check chart, with three slices from valuesCheck.
     */
    private void initDevicePieChart() {
        boolean hasData = false;
        for (SliceValue value : valuesCheck) {
            if (value.getValue() > 0) {
                hasData = true;
            }
        }
        if (hasData) {
            pieChardataCheck = new PieChartData();
            pieChardataCheck.setHasLabels(true);
            pieChardataCheck.setHasLabelsOnlyForSelected(false);
            pieChardataCheck.setHasLabelsOutside(false);
            pieChardataCheck.setHasCenterCircle(true);
            pieChardataCheck.setValues(valuesCheck);
            pieChardataCheck.setCenterCircleColor(Color.WHITE);//设置的是饼状图内部圆的颜色变为白色
            pieChardataCheck.setCenterCircleScale(0.5f);//设置的是中间圆的大小
            pieChardataCheck.setCenterText1FontSize(14);
            pieChardataCheck.setCenterText2FontSize(12);

            chart_check_pie.setPieChartData(pieChardataCheck);
            chart_check_pie.setValueSelectionEnabled(true);
            chart_check_pie.setAlpha(0.9f);
            chart_check_pie.setCircleFillRatio(1f);//饼状图大小
            tv_check_online.setText(stateCharCheck[0] + "：" + (int) valuesCheck.get(0).getValue() + "(" + calPercentType(0, valuesCheck) + ")");
            tv_check_deal.setText(stateCharCheck[1] + "：" + (int) valuesCheck.get(1).getValue() + "(" + calPercentType(1, valuesCheck) + ")");
            tv_check_nodeal.setText(stateCharCheck[2] + "：" + (int) valuesCheck.get(2).getValue() + "(" + calPercentType(2, valuesCheck) + ")");
            ll_check_pie.setVisibility(View.VISIBLE);
        } else {
            ll_check_pie.setVisibility(View.GONE);
        }
    }

    /**
     * Same scheme for the task chart; it also fills the three task rows that open the hide-danger
     * list.
     */
    private void initDevicePieChartDanger() {
        boolean hasData = false;
        for (SliceValue value : valuesTask) {
            if (value.getValue() > 0) {
                hasData = true;
            }
        }
        if (hasData) {
            pieChardataTask = new PieChartData();
            pieChardataTask.setHasLabels(true);
            pieChardataTask.setHasLabelsOnlyForSelected(false);
            pieChardataTask.setHasLabelsOutside(false);
            pieChardataTask.setHasCenterCircle(true);
            pieChardataTask.setValues(valuesTask);
            pieChardataTask.setCenterCircleColor(Color.WHITE);//设置的是饼状图内部圆的颜色变为白色
            pieChardataTask.setCenterCircleScale(0.5f);//设置的是中间圆的大小
            pieChardataTask.setCenterText1FontSize(14);
            pieChardataTask.setCenterText2FontSize(12);

            chart_task_pie.setPieChartData(pieChardataTask);
            chart_task_pie.setValueSelectionEnabled(true);
            chart_task_pie.setAlpha(0.9f);
            chart_task_pie.setCircleFillRatio(1f);//饼状图大小
            tv_waite_pie.setText(stateCharTask[0] + "：" + (int) valuesTask.get(0).getValue() + "(" + calPercentType(0, valuesTask) + ")");
            tv_finished_pie.setText(stateCharTask[1] + "：" + (int) valuesTask.get(1).getValue() + "(" + calPercentType(1, valuesTask) + ")");
            tv_over_pie.setText(stateCharTask[2] + "：" + (int) valuesTask.get(2).getValue() + "(" + calPercentType(2, valuesTask) + ")");
            ll_task_pie.setVisibility(View.VISIBLE);
        } else {
            ll_task_pie.setVisibility(View.GONE);
        }
    }

    /**
     * Returns one slice's share of the list total as a one-decimal percent string, or "" when the
     * total is zero.
     */
    private String calPercentType(int index, List<SliceValue> list) {
        int count = 0;
        for (int j = 0; j < list.size(); j++) {
            // count is an int, so each compound addition truncates the float sum; whole-number
            // counts add exactly, for example 3 + 1 + 0 = 4.
            count += list.get(j).getValue();
        }//饼状图各个扇区占扇区所占百分比
        // With every slice zero, this returns "", so a label reads "0()" rather than dividing by
        // zero.
        if (count == 0)
            return "";
        // Float division against the int total; 3 of 4 gives 300 / 4 = 75.0, formatted as "75.0%"
        // using the default locale's decimal mark.
        return String.format("%.1f", list.get(index).getValue() * 100 / count) + "%";//%.1是保留小数点后面一位小数点
    }
}
