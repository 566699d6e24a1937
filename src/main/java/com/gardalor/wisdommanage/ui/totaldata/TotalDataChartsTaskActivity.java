/*
 * Shows task counts per division as a column chart and lets the user drill down through it. A tap
 * reloads the chart with the tapped division's ids, and the back text reloads the top level. Every
 * load goes through getChartDateTaskColumn, whose response replaces totalDataTask before
 * initCloumnDataTask rebuilds the chart, and the touch listener reads that same list to find the
 * tapped division.
 */
package com.gardalor.wisdommanage.ui.totaldata;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.TotalDataBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;

import okhttp3.Call;

import org.json.JSONObject;

public class TotalDataChartsTaskActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.chart_task_line)
    ColumnChartView chart_task_line;//任务检查曲线图
    @BindView(R.id.tv_task_back)
    TextView tv_task_back;
    ColumnChartData lineChardataTask;
    /**
     * One color for each subcolumn, in the order waitNum, doingNum, finishNum, outTimeNum used
     * when each column is built.
     */
    private int[] colorsTask = {R.color.blue2, R.color.yellow, R.color.green, R.color.orange};
    private List<AxisValue> mAxisXValuesTask = new ArrayList<>();
    private List<AxisValue> mAxisYValuesTask = new ArrayList<>();
    private List<TotalDataBean> totalDataTask = new ArrayList<>();
    @BindView(R.id.tv_waite)
    TextView tv_waite;
    @BindView(R.id.tv_doing)
    TextView tv_doing;
    @BindView(R.id.tv_finished)
    TextView tv_finished;
    @BindView(R.id.tv_over)
    TextView tv_over;

    @Override
    public void init() {
        setTitle("镇街检查情况");
        chart_task_line.setOnValueTouchListener(new ValueTouchListenerTask());
        // Empty arguments make the request use the division and parent ids saved by Tools, that
        // is, the top level.
        getChartDateTaskColumn("","");
        tv_task_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back text hides itself at once and reloads the top level, however many taps
                // deep the user went.
                tv_task_back.setVisibility(View.GONE);
                getChartDateTaskColumn("","");
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_total_charts_task;
    }

    /**
     * Has an empty body, so orientation requests made through this activity are dropped.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {

    }

    /**
     * 任务
     */
    private void getChartDateTaskColumn(String divisionId,String parentIds) {
        showProgressDialog();
        String url = AppHttpConfig.statisticsExecuteCount;
        // Each empty argument is swapped for the matching id saved by Tools, so one method serves
        // both the top level and any tapped division.
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("divisionId", divisionId.length()==0?Tools.getTotalDateDivisionId(activity):divisionId)
                .addParams("parentIds", parentIds.length()==0?Tools.getTotalDateDivisionPId(activity):parentIds)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A failure whose text contains 401 is taken as an expired login and calls
                        // reLogin; other failures only show a toast.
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
                            JSONObject j = new JSONObject(response);

                            // An error_description field forces a new login and returns before the
                            // code is checked.
                            if (j.has("error_description")) {
                                showToastFailure(j.getString("error_description"));
                                reLogin();
                                return;
                            }
                            if (j.getInt("code") != 200) {
                                showToastFailure(j.getString("message"));
                            } else {
                                Gson gson = new Gson();
                                Type entityType = new TypeToken<List<TotalDataBean>>() {}.getType();
                                // The parsed array replaces the list the touch listener indexes,
                                // so later taps refer to the columns now drawn.
                                totalDataTask = gson.fromJson(j.getString("data"), entityType);

                                initCloumnDataTask();
                            }
                            // Reached on success and on a non-200 code alike; a non-200 code keeps
                            // the previous list and chart.
                            dismissProgressDialog();

                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                            showToast("服务器异常，请稍后重试");
                        }
                    }
                });
    }

    /**
     * Rebuilds the chart with one column per division, labeled by division name, holding four
     * subcolumns, adds y ticks every 10 and scrolls to the last seven columns.
     */
    private void initCloumnDataTask() {
        int size = totalDataTask.size();
        mAxisXValuesTask.clear();
        mAxisYValuesTask.clear();
        List<Column> columns = new ArrayList<>();
        // Starting at 10 keeps the ticks 0 and 10 even when all counts are zero.
        int max = 10;
        for (int i = 0; i < size; ++i) {
            TotalDataBean value = totalDataTask.get(i);
            mAxisXValuesTask.add(new AxisValue(i).setLabel(value.getDivisionName()));
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
            values.add(new SubcolumnValue(value.getWaitNum(), getResources().getColor(colorsTask[0])));
            max=Math.max(max,value.getWaitNum());

            values.add(new SubcolumnValue(value.getDoingNum(), getResources().getColor(colorsTask[1])));
            max=Math.max(max,value.getDoingNum());

            values.add(new SubcolumnValue(value.getFinishNum(), getResources().getColor(colorsTask[2])));
            max=Math.max(max,value.getFinishNum());

            values.add(new SubcolumnValue(value.getOutTimeNum(), getResources().getColor(colorsTask[3])));
            max=Math.max(max,value.getOutTimeNum());

            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        lineChardataTask = new ColumnChartData(columns);
        int height = 10;
        // Ticks stop at the first multiple of 10 not below max: max 23 gives 0, 10, 20, 30.
        for (int i = 0; i < max + height; i = i + height) {
            mAxisYValuesTask.add(new AxisValue(i).setLabel(i + ""));
        }

        Axis axisX = new Axis();
        Axis axisY = new Axis().setHasLines(true);
        axisX.setValues(mAxisXValuesTask);
        axisY.setValues(mAxisYValuesTask);
        lineChardataTask.setAxisXBottom(axisX);
        lineChardataTask.setAxisYLeft(axisY);
        chart_task_line.setInteractive(true);
        chart_task_line.setZoomType(ZoomType.HORIZONTAL);
        chart_task_line.setMaxZoom(4f);//最大方法比例
        chart_task_line.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chart_task_line.setColumnChartData(lineChardataTask);
        // The copied maximum viewport keeps the full height; 12 columns give left 5 and right 12,
        // so seven columns show, while fewer than seven all show from 0.
        Viewport v = new Viewport(chart_task_line.getMaximumViewport());
        v.left = size < 7 ? 0 : size - 7;
        v.right = size;
        chart_task_line.setCurrentViewport(v);
    }

    /**
     * 任务的触摸监听
     */
    private class ValueTouchListenerTask implements ColumnChartOnValueSelectListener {
        @Override
        public void onValueSelected(int subcolumnIndex, int valueIndex, SubcolumnValue value) {//valueIndex:selected value position
            // subcolumnIndex is the index into totalDataTask, so it picks the tapped column's
            // division; valueIndex is not used.
            TotalDataBean value1 = totalDataTask.get(subcolumnIndex);
            // Reloads with that division's own id and parentIds instead of the defaults, and a tap
            // on the new chart goes one more level down.
            getChartDateTaskColumn(value1.getDivisionId(), value1.getParentIds());
            // The back text appears at once, before the new data arrives.
            tv_task_back.setVisibility(View.VISIBLE);
        }

        @Override
        public void onValueDeselected() {

        }
    }
}
