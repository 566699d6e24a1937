/*
 * Shows four work counts for the signed-in user as a bar chart. It fetches them again on every
 * resume and each time a period tab is tapped. The type field carries the selected period to the
 * request as reqType: day is 4, week 3, month 2 and year 1, and 0 before any tab is tapped. A
 * successful response stores the counts in four fields, and setChartsView then builds one column
 * per count. A server error message, or a network failure other than 401, closes the activity.
 */
package com.gardalor.wisdommanage.ui.history;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 工作图表的详细显示
 */
public class WorkHistoryActivity extends AActivity {
    /**
     * Axis labels for the four columns. Their order must match the order in which setChartsView
     * adds taskNum, checkNum, dealErrorNum and dealAlarmNum.
     */
    public static final String[] x = {"完成任务数", "检查设备数", "处理异常数", "处理告警数"};

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_typeName)
    TextView tv_typeName;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.ll_null)

    LinearLayout ll_null;
    @BindView(R.id.chart)
    ColumnChartView chart;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_mouth)
    TextView tv_mouth;
    @BindView(R.id.tv_year)
    TextView tv_year;


    /**
     * Written only by a successful response and read by setChartsView, so the chart always shows
     * the most recent successful fetch.
     */
    int taskNum, checkNum, dealErrorNum, dealAlarmNum;

    /**
     * Stays at the int default of 0 until a tab is tapped, so the first load from onResume sends
     * reqType "0".
     */
    int type;

    @Override
    public void init() {
        setTitle("工作查询");
        // Shows the division name, and falls back to the unit name when the division name is
        // empty.
        tv_location.setText(Tools.getDivisionName(activity).length() == 0 ? Tools.getUnitName(activity)
                : Tools.getDivisionName(activity));
        tv_typeName.setText(Tools.getUserName(activity));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads with whatever period is currently selected.
        getAlarmData();
    }


    @Override
    public int setlayout() {
        return R.layout.activity_alarm_all;
    }


    @OnClick({R.id.lay_day, R.id.lay_week, R.id.lay_mouth, R.id.lay_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_day:
                type = 4;
                tv_day.setSelected(true);
                tv_week.setSelected(false);
                tv_mouth.setSelected(false);
                tv_year.setSelected(false);
                getAlarmData();
                break;
            case R.id.lay_week:
                type = 3;
                tv_day.setSelected(false);
                tv_week.setSelected(true);
                tv_mouth.setSelected(false);
                tv_year.setSelected(false);
                getAlarmData();
                break;
            case R.id.lay_mouth:
                type = 2;
                tv_day.setSelected(false);
                tv_week.setSelected(false);
                tv_mouth.setSelected(true);
                tv_year.setSelected(false);
                getAlarmData();
                break;
            case R.id.lay_year:
                type = 1;
                tv_day.setSelected(false);
                tv_week.setSelected(false);
                tv_mouth.setSelected(false);
                tv_year.setSelected(true);
                getAlarmData();
                break;
            default:
                break;
        }
    }

    private void getAlarmData() {
        String url = AppHttpConfig.getWorkHistory;

        showProgressDialog();
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("reqType", type + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // On a 401 the toast shows the literal text "error_description" and the
                        // screen stays open. Any other failure closes it.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            showToastFailure("error_description");
                        } else {
                            showToastFailure("获取信息失败");
                            finish();
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String msg, int id) {
                        Log.i("getSensorInfo", msg);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(msg);
                            // The code is compared as a string: getString turns a numeric 200 into
                            // "200", so either JSON form passes.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject resObj = jsonObject.getJSONObject("data");
                                taskNum = resObj.getInt("finishTaskNum");
                                checkNum = resObj.getInt("checkDeviceNum");
                                dealErrorNum = resObj.getInt("dealAbnormalNum");
                                dealAlarmNum = resObj.getInt("dealAlarmNum");
                                // The chart and divider are revealed only here. Nothing in this
                                // class makes ll_null visible.
                                chart.setVisibility(View.VISIBLE);
                                v_line.setVisibility(View.VISIBLE);
                                ll_null.setVisibility(View.GONE);
                                setChartsView();
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }


    /**
     * Builds four columns with one colored sub-column each, holding taskNum, checkNum,
     * dealErrorNum and dealAlarmNum in that order. X-axis values 0 to 3 are labeled from x. With
     * taskNum = 5, the first column is 5 high and sits under "完成任务数".
     */
    private void setChartsView() {
        int numUnit = x.length;// 柱子数目
        List<AxisValue> colList = new ArrayList<>();

        List<Column> columns = new ArrayList<>();

        for (int i = 0; i < numUnit; ++i) {
            colList.add(new AxisValue(i).setLabel(x[i]));
        }
        List<SubcolumnValue> values = new ArrayList<>();
        values.add(new SubcolumnValue(taskNum, ChartUtils.COLOR_BLUE));
        columns.add(new Column(values).setHasLabels(true));

        List<SubcolumnValue> values1 = new ArrayList<>();
        values1.add(new SubcolumnValue(checkNum, ChartUtils.COLOR_VIOLET));
        columns.add(new Column(values1).setHasLabels(true));

        List<SubcolumnValue> values2 = new ArrayList<>();
        values2.add(new SubcolumnValue(dealErrorNum, ChartUtils.COLOR_GREEN));
        columns.add(new Column(values2).setHasLabels(true));

        List<SubcolumnValue> values3 = new ArrayList<>();
        values3.add(new SubcolumnValue(dealAlarmNum, ChartUtils.COLOR_ORANGE));
        columns.add(new Column(values3).setHasLabels(true));

        ColumnChartData chartData = new ColumnChartData(columns);
        chartData.setAxisXBottom(new Axis(colList).setHasLines(false));
        // Grid lines appear on the Y axis only, and the axis keeps room for labels two characters
        // wide.
        chartData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(2));
        chart.setColumnChartData(chartData);
        // Tapping a column selects its value, and zooming is allowed along the X axis only.
        chart.setValueSelectionEnabled(true);
        chart.setZoomType(ZoomType.HORIZONTAL);
    }

}
