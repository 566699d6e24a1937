/*
 * Shows task-execution results per division as a two-bar column chart, normal and abnormal, with
 * one level of drill-down. init attaches the touch listener and loads the top level with empty
 * ids, which the request replaces with the stored division and parent ids. Tapping a column
 * reloads the chart for that column's division and shows the back label. Tapping back hides the
 * label and reloads the top level. totalDataCheck holds the most recently parsed list, which the
 * touch listener indexes by column.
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

public class TotalDataChartsCheckActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.chart_check_line)
    ColumnChartView chart_check_line;
    @BindView(R.id.tv_check_normal)
    TextView tv_check_normal;
    @BindView(R.id.tv_check_error)
    TextView tv_check_error;
    @BindView(R.id.tv_check_back)
    TextView tv_check_back;

    @Override
    public int setlayout() {
        return R.layout.activity_total_charts_check;
    }

    //图表
    ColumnChartData lineChardataCheck;
    /**
     * Index 0 colours the normal count and index 1 the abnormal count in each column.
     */
    private int[] colorsCheck = {R.color.blue2, R.color.orange};
    private List<AxisValue> mAxisXValuesCheck = new ArrayList<>();
    private List<AxisValue> mAxisYValuesCheck = new ArrayList<>();
    /**
     * Replaced on each successful response; the touch listener reads it, so it must match the
     * columns currently drawn.
     */
    private List<TotalDataBean> totalDataCheck = new ArrayList<>();


    @Override
    public void init() {
        setTitle("镇街任务执行情况");
        // The listener is attached before the first load, but it only acts once columns exist to
        // be touched.
        chart_check_line.setOnValueTouchListener(new ValueTouchListenerCheck());
        //执行结果数量统计
        getChartDateCheckColumn("", "");

        tv_check_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is hidden before the reload is sent; empty ids select the stored
                // top-level division.
                tv_check_back.setVisibility(View.GONE);
                getChartDateCheckColumn("", "");
            }
        });
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }

    /**
     * 图表镇街任务执行情况查询
     */
    private void getChartDateCheckColumn(String divisionId, String parentIds) {
        showProgressDialog();
        String url = AppHttpConfig.statisticsExecuteResultCount;

        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("divisionId", divisionId.length() == 0 ? Tools.getTotalDateDivisionId(activity) : divisionId)
                .addParams("parentIds", parentIds.length() == 0 ? Tools.getTotalDateDivisionPId(activity) : parentIds)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            // The toast shows the literal "error_description", not server text.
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
                            if (jsonObject.getInt("code") != 200) {
                                showToastFailure(jsonObject.getString("message"));
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<TotalDataBean>>() {
                                }.getType();
                                // A parse failure is caught below, leaving the previous list and
                                // chart, so touches still map to the old columns.
                                totalDataCheck = gson.fromJson(jsonObject.getString("data"), type);
                                initCloumnDataCheck();
                            }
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
     * 双柱形图数据-镇街任务执行情况
     */
    private void initCloumnDataCheck() {
        //取到图表的维度
        int numColumns = totalDataCheck.size();

        // No empty-list return here: zero rows still rebuild the chart with no columns, Y ticks 0
        // and 10, and a viewport of 0 to 0.
        mAxisXValuesCheck.clear();
        mAxisYValuesCheck.clear();

        // 柱子
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;

        int YMAX = 10;

        for (int i = 0; i < numColumns; ++i) {
            TotalDataBean totalDataBean = totalDataCheck.get(i);

            // 横坐标
            mAxisXValuesCheck.add(new AxisValue(i).setLabel(totalDataBean.getDivisionName()));

            values = new ArrayList<>();
            // Each column has two bars in a fixed order: normal first, then abnormal.
            values.add(new SubcolumnValue(totalDataBean.getNormalNum(), getResources().getColor(colorsCheck[0])));
            YMAX = Math.max(YMAX, totalDataBean.getNormalNum());

            values.add(new SubcolumnValue(totalDataBean.getAbnormalNum(), getResources().getColor(colorsCheck[1])));
            // YMAX covers both bars, so the axis fits the taller of the two. Counts 7 and 34 raise
            // it to 34.
            YMAX = Math.max(YMAX, totalDataBean.getAbnormalNum());

            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);

            columns.add(column);
        }

        lineChardataCheck = new ColumnChartData(columns);

        // 初始化纵坐标数据
        for (int i = 0; i < YMAX + 10; i += 10) {
            mAxisYValuesCheck.add(new AxisValue(i).setLabel(i + ""));
        }

        Axis axisX = new Axis();  //X轴
        Axis axisY = new Axis().setHasLines(true);  //Y轴
        axisX.setValues(mAxisXValuesCheck);  //X轴数据
        axisY.setValues(mAxisYValuesCheck);  //Y轴数据
        lineChardataCheck.setAxisXBottom(axisX);  //X轴在底部
        lineChardataCheck.setAxisYLeft(axisY);  //Y轴设置在左边

        chart_check_line.setInteractive(true);  //设置图表是可以交互的（拖拽，缩放等效果的前提）
        chart_check_line.setZoomType(ZoomType.HORIZONTAL);  //缩放类型，水平
        chart_check_line.setMaxZoom((float) 4);// 最大放大比例
        chart_check_line.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);  //允许在容器中水平滚动
        chart_check_line.setColumnChartData(lineChardataCheck);  //给图表设置数据

        //最多显示最后9列
        Viewport v = new Viewport(chart_check_line.getMaximumViewport());
        // At most the last nine columns are shown. Five columns give 0 to 5, and 14 give 5 to 14.
        v.left = numColumns < 9 ? 0 : numColumns - 9;
        v.right = numColumns;

        chart_check_line.setCurrentViewport(v);
    }

    /**
     * 图表内点击事件
     */
    private class ValueTouchListenerCheck implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int i, int i1, SubcolumnValue subcolumnValue) {
            // i is the column index, which matches the list index because columns were built in
            // list order. i1, the bar within the column, is ignored, so either bar drills into the
            // same division.
            TotalDataBean totalDataBean = totalDataCheck.get(i);
            getChartDateCheckColumn(totalDataBean.getDivisionId(), totalDataBean.getParentIds());
            // The back label appears at once, before the drill-down response arrives.
            tv_check_back.setVisibility(View.VISIBLE);
        }

        @Override
        public void onValueDeselected() {

        }
    }

}
