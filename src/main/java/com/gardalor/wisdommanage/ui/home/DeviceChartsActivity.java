/*
 * Shows device counts as two donut charts, one by sensor category and one by online, offline and
 * alarm status, and opens a filtered device list when a count label is tapped. init() registers
 * slice-touch listeners and then calls statistics(), which POSTs to the statistics endpoint. On a
 * 200 reply it refills Values_type and Values_status and calls initPieChart() to build the chart
 * data and label texts. The slice lists, the label arrays and the text views all rely on the same
 * fixed index order, which statistics() sets when it adds the slices. A chart whose counts are all
 * zero is hidden, and ll_null is shown when both are.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 设备统计
 */

public class DeviceChartsActivity extends AActivity {
    /**
     * Layout inflated by the base activity; it must contain every id bound below, since the
     * binding class looks each one up as required.
     */
    @Override
    public int setlayout() {
        return R.layout.activity_device_chart;
    }

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.chart_status)
    PieChartView chart_status;
    @BindView(R.id.chart_type)
    PieChartView chart_type;

    @BindView(R.id.tv_smoke)
    TextView tv_smoke;
    @BindView(R.id.tv_gas)
    TextView tv_gas;
    @BindView(R.id.tv_power)
    TextView tv_power;
    @BindView(R.id.tv_little)
    TextView tv_little;

    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.tv_offline)
    TextView tv_offline;
    @BindView(R.id.tv_alarm)
    TextView tv_alarm;

    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * Assigned only in initPieChart(), and only when the matching list has a positive value, so
     * each stays null until a successful response with non-zero counts.
     */
    PieChartData pieCharData_status;
    PieChartData pieCharData_type;

    /**
     * Centre-text labels indexed by slice position; their order must match the order in which
     * statistics() adds slices to the value lists.
     */
    private String[] stateChar_status = {"正常", "离线", "告警"};
    private String[] stateChar_type = {"烟感", "燃气", "电力", "小小黑"};
    /**
     * Slice values shared by the charts, the percentage helpers and the label texts; statistics()
     * clears and refills them, type with four entries and status with three.
     */
    List<SliceValue> Values_type = new ArrayList<>();
    List<SliceValue> Values_status = new ArrayList<>();

    /**
     * Listeners are registered before any data exists; the request is started last, so the charts
     * stay empty until its response arrives.
     */
    @Override
    public void init() {
        setTitle("设备统计");
        // Selecting a slice writes its label and "count(percent)" into the donut's centre, e.g. a
        // slice of 3 out of a total of 4 shows 3(75.00%).
        chart_status.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int index, SliceValue value) {
                pieCharData_status.setCenterText1(stateChar_status[index]);
                pieCharData_status.setCenterText2((int) value.getValue() + "(" + calPercentStatus(index) + ")");
            }

            @Override
            public void onValueDeselected() {

            }
        });
        chart_type.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int index, SliceValue value) {
                pieCharData_type.setCenterText1(stateChar_type[index]);
                pieCharData_type.setCenterText2((int) value.getValue() + "(" + calPercentType(index) + ")");
            }

            @Override
            public void onValueDeselected() {

            }
        });
        statistics();
    }

    /**
     * Each count label opens DeviceChartsListActivity with one filter set and the other passed as
     * an empty string; the status and sensorType codes below are sent exactly as given.
     */
    @OnClick({R.id.tv_alarm, R.id.tv_smoke, R.id.tv_online, R.id.tv_offline, R.id.tv_power, R.id.tv_gas, R.id.tv_little})
    public void onClick(View v) {
        // Every id listed in @OnClick has a case below, so each tap sets both extras before the
        // activity starts.
        Intent intent = new Intent(activity, DeviceChartsListActivity.class);
        switch (v.getId()) {
            case R.id.tv_online:
                intent.putExtra("status", "1");
                intent.putExtra("sensorType", "");
                break;
            case R.id.tv_offline:
                intent.putExtra("status", "2");
                intent.putExtra("sensorType", "");
                break;
            case R.id.tv_alarm:
                intent.putExtra("status", "3");
                intent.putExtra("sensorType", "");
                break;
            case R.id.tv_smoke:
                intent.putExtra("status", "");
                intent.putExtra("sensorType", "1");
                break;
            case R.id.tv_gas:
                intent.putExtra("status", "");
                intent.putExtra("sensorType", "4");
                break;
            case R.id.tv_power:
                intent.putExtra("status", "");
                intent.putExtra("sensorType", "3");
                break;
            case R.id.tv_little:
                intent.putExtra("status", "");
                intent.putExtra("sensorType", "0");
                break;
        }
        startActivity(intent);
    }

    /**
     * Returns the selected type slice's share as a two-decimal percent, or an empty string when
     * the total is zero so no division by zero happens. totalValue is an int, so each compound +=
     * truncates: slices 2.0, 1.0, 1.0, 0.0 sum to 4 and index 0 yields 50.00%.
     */
    private String calPercentType(int selectIndex) {
        int totalValue = 0;
        for (int k = 0; k < Values_type.size(); k++) {
            totalValue += Values_type.get(k).getValue();
        }
        if (totalValue == 0) {
            return "";
        }
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        return String.format("%.2f", Values_type.get(selectIndex).getValue() * 100f / totalValue) + "%";
    }

    /**
     * Same calculation as calPercentType but over Values_status; the selected index must be below
     * three.
     */
    private String calPercentStatus(int selectIndex) {
        int totalValue = 0;
        for (int k = 0; k < Values_status.size(); k++) {
            totalValue += Values_status.get(k).getValue();
        }
        if (totalValue == 0) {
            return "";
        }
        return String.format("%.2f", Values_status.get(selectIndex).getValue() * 100f / totalValue) + "%";
    }

    /**
     * Configures each chart only if at least one of its slices is positive and otherwise hides its
     * whole section. Must run after statistics() has filled both lists, since the label texts read
     * fixed indices 0 to 3 and 0 to 2.
     */
    private void initPieChart() {
        boolean open_type = false;
        for (SliceValue s : Values_type) {
            if (s.getValue() > 0) {
                open_type = true;
            }
        }
        if (open_type) {
            pieCharData_type = new PieChartData();
            pieCharData_type.setHasLabels(true);
            // 是否有数据标注
            pieCharData_type.setHasLabelsOnlyForSelected(false);
            // 标签显示在饼图内部
            pieCharData_type.setHasLabelsOutside(false);
            // 有中心圆
            pieCharData_type.setHasCenterCircle(true);
            pieCharData_type.setValues(Values_type);
            pieCharData_type.setCenterCircleColor(Color.WHITE);
            // 中心圆所占饼图百分比，0-1
            pieCharData_type.setCenterCircleScale(0.5f);

            pieCharData_type.setCenterText1FontSize(14);
            pieCharData_type.setCenterText2FontSize(12);

            chart_type.setPieChartData(pieCharData_type);
            chart_type.setValueSelectionEnabled(true);
            chart_type.setAlpha(0.9f);
            chart_type.setCircleFillRatio(1f);

            // Label text is "name：count(percent)"; the float count is cast to int, so a value of
            // 2.9 would show as 2.
            tv_smoke.setText("烟感：" + (int) Values_type.get(0).getValue() + "(" + calPercentType(0) + ")");
            tv_gas.setText("燃气：" + (int) Values_type.get(1).getValue() + "(" + calPercentType(1) + ")");
            tv_power.setText("电力：" + (int) Values_type.get(2).getValue() + "(" + calPercentType(2) + ")");
            tv_little.setText("小小黑：" + (int) Values_type.get(3).getValue() + "(" + calPercentType(3) + ")");
        } else {
            ll_type.setVisibility(View.GONE);
        }

        boolean open_status = false;
        for (SliceValue s : Values_status) {
            if (s.getValue() > 0) {
                open_status = true;
            }
        }
        if (open_status) {
            pieCharData_status = new PieChartData();
            pieCharData_status.setHasLabels(true);
            // 是否有数据标注
            pieCharData_status.setHasLabelsOnlyForSelected(false);
            // 标签显示在饼图内部
            pieCharData_status.setHasLabelsOutside(false);

            // 有中心圆
            pieCharData_status.setHasCenterCircle(true);

            pieCharData_status.setValues(Values_status);
            pieCharData_status.setCenterCircleColor(Color.WHITE);
            // 中心圆所占饼图百分比，0-1
            pieCharData_status.setCenterCircleScale(0.5f);

            pieCharData_status.setCenterText1FontSize(14);
            pieCharData_status.setCenterText2FontSize(12);

            chart_status.setPieChartData(pieCharData_status);
            chart_status.setValueSelectionEnabled(true);

            chart_status.setAlpha(0.9f);
            chart_status.setCircleFillRatio(1f);

            tv_online.setText("在线：" + (int) Values_status.get(0).getValue() + "(" + calPercentStatus(0) + ")");
            tv_offline.setText("离线：" + (int) Values_status.get(1).getValue() + "(" + calPercentStatus(1) + ")");
            tv_alarm.setText("告警：" + (int) Values_status.get(2).getValue() + "(" + calPercentStatus(2) + ")");
        } else {
            ll_status.setVisibility(View.GONE);
        }
        // Shown only when both sections were hidden, meaning every count in both lists is zero.
        if (!open_type && !open_status) {
            ll_null.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a POST carrying the stored authorization header and feeds the result into the charts;
     * the progress dialog shown here is dismissed on each path out of both callbacks.
     */
    private void statistics() {
        String url = AppHttpConfig.statistics;
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        // A 401 is detected only by searching the exception text; any other
                        // failure shows a generic server-error toast.
                        if (e.toString().contains("401"))
                            reLogin();
                        else
                            showToast("服务器异常，请稍后重试");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject object = new JSONObject(response);
                            // A body that carries error_description is treated as an authorization
                            // failure and sends the user to log in again before code is read.
                            if (object.has("error_description")) {
                                dismissProgressDialog();
                                reLogin();
                                return;
                            }
                            int code = object.getInt("code");
                            // A non-200 code shows the server's message and leaves the previous
                            // chart data untouched.
                            if (code != 200) {
                                showToastFailure(object.getString("message"));
                            } else {
                                JSONObject dataObj = object.getJSONObject("data");
                                // Cleared first so a repeated call replaces the slices instead of
                                // appending; a missing key throws JSONException after this point,
                                // leaving the lists partly filled and the charts not rebuilt.
                                Values_type.clear();
                                Values_status.clear();

                                // Insertion order (smokeNum, gasNum, elcNum, littleNum) is the
                                // index order used by stateChar_type, the four type labels and
                                // calPercentType.
                                SliceValue sliceValueSmoke = new SliceValue((float) dataObj.getDouble("smokeNum"), getResources().getColor(R.color.blue2));
                                Values_type.add(sliceValueSmoke);
                                SliceValue sliceValueGas = new SliceValue((float) dataObj.getDouble("gasNum"), getResources().getColor(R.color.blue));
                                Values_type.add(sliceValueGas);
                                SliceValue sliceValueElc = new SliceValue((float) dataObj.getDouble("elcNum"), getResources().getColor(R.color.orange));
                                Values_type.add(sliceValueElc);
                                SliceValue sliceValuelittle = new SliceValue((float) dataObj.getDouble("littleNum"), getResources().getColor(R.color.green));
                                Values_type.add(sliceValuelittle);

                                // Status order online, offline, alarm is the index order used by
                                // stateChar_status and by tv_online, tv_offline and tv_alarm.
                                SliceValue sliceValueOnline = new SliceValue((float) dataObj.getDouble("online"), getResources().getColor(R.color.green));
                                Values_status.add(sliceValueOnline);
                                SliceValue sliceValueOfflineS = new SliceValue((float) dataObj.getDouble("offline"), getResources().getColor(R.color.orange));
                                Values_status.add(sliceValueOfflineS);
                                SliceValue sliceValueAlarm = new SliceValue((float) dataObj.getDouble("alarm"), getResources().getColor(R.color.red));
                                Values_status.add(sliceValueAlarm);
                                initPieChart();
                            }
                        } catch (Exception e) {
                            // Parse and key errors are only logged; the dialog is still dismissed
                            // below.
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }
}
