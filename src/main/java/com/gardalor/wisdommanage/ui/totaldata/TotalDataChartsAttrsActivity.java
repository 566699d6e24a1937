/*
 * Fetches counts by unit type for the stored division and draws them as a single-series column
 * chart. init sets the title and starts the request. On a 200 code the data array is parsed into
 * totalDataAttrs, and initCloumnDataAttrs builds columns, axes and the visible window from it. An
 * empty result leaves the chart as it was. setRequestedOrientation is overridden with an empty
 * body, so orientation requests on this activity have no effect.
 */
package com.gardalor.wisdommanage.ui.totaldata;

import android.util.Log;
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
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;

import okhttp3.Call;

import org.json.JSONObject;

public class TotalDataChartsAttrsActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.chart_attrs_line)
    ColumnChartView chart_attrs_line;

    @Override
    public int setlayout() {
        return R.layout.activity_total_charts_attrs;
    }

    //图表
    ColumnChartData lineChardataAttrs;

    /**
     * Only index 0 is used here, so every column gets the same single colour.
     */
    private int[] colorsCheck = {R.color.blue2, R.color.orange};
    private List<AxisValue> mAxisYValuesAttrs = new ArrayList<>();
    private List<AxisValue> mAxisXValuesAttrs = new ArrayList<>();
    /**
     * Each successful parse replaces this reference with a new list; it is never filled in place.
     */
    private List<TotalDataBean> totalDataAttrs = new ArrayList<>();

    @Override
    public void init() {
        setTitle("单位类型分布");

        //查询单位类型分布数据
        getChartDateColumnCompany();
    }

    /**
     * The empty body swallows every orientation request made on this activity.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }

    /**
     * 图表单位类型分布查询
     */
    private void getChartDateColumnCompany() {
        showProgressDialog();
        String url = AppHttpConfig.statisticsCustomerAttr;

        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("divisionId", Tools.getTotalDateDivisionId(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            // The toast shows the literal "error_description", not text from the
                            // server.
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
                                // If the parse fails, the exception is caught below and the
                                // previous list and chart stay as they were.
                                totalDataAttrs = gson.fromJson(jsonObject.getString("data"), type);
                                initCloumnDataAttrs();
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
     * 柱形图数据-单位类型
     */
    private void initCloumnDataAttrs() {
        //取到图表的维度
        int numColumns = totalDataAttrs.size();
        // An empty list returns before the axis lists are cleared, so whatever chart was shown
        // before stays.
        if (numColumns == 0) {
            return;
        }

        mAxisXValuesAttrs.clear();
        mAxisYValuesAttrs.clear();

        // 柱子
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;

        // Starting at 10 keeps the Y axis at least 0–10 even when every count is smaller.
        int YMAX = 10;

        for (int i = 0; i < numColumns; ++i) {
            TotalDataBean totalDataBean = totalDataAttrs.get(i);

            // 横坐标
            mAxisXValuesAttrs.add(new AxisValue(i).setLabel(totalDataBean.getAttrName()));

            values = new ArrayList<SubcolumnValue>();
            values.add(new SubcolumnValue(totalDataBean.getNum(), getResources().getColor(colorsCheck[0])));
            YMAX = Math.max(YMAX, totalDataBean.getNum());

            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);

            columns.add(column);
        }

        lineChardataAttrs = new ColumnChartData(columns);

        // 初始化纵坐标数据
        for (int i = 0; i < YMAX + 10; i += 10) {
            mAxisYValuesAttrs.add(new AxisValue(i).setLabel(i + ""));
        }

        Axis axisX = new Axis();  //X轴
        Axis axisY = new Axis().setHasLines(true);  //Y轴
        axisX.setValues(mAxisXValuesAttrs);  //X轴数据
        axisY.setValues(mAxisYValuesAttrs);  //Y轴数据
        lineChardataAttrs.setAxisXBottom(axisX);  //X轴在底部
        lineChardataAttrs.setAxisYLeft(axisY);  //Y轴设置在左边

        chart_attrs_line.setInteractive(true);  //设置图表是可以交互的（拖拽，缩放等效果的前提）
        chart_attrs_line.setZoomType(ZoomType.HORIZONTAL);  //缩放类型，水平
        chart_attrs_line.setMaxZoom((float) 4);// 最大放大比例
        chart_attrs_line.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);  //允许在容器中水平滚动
        chart_attrs_line.setColumnChartData(lineChardataAttrs);  //给图表设置数据

        // More than nine columns scroll to the last nine. With 12 columns the window is 3 to 12,
        // and nine or fewer keep the full viewport.
        if (numColumns > 9) {
            //只显示最后9列
            Viewport v = new Viewport(chart_attrs_line.getMaximumViewport());
            v.left = numColumns - 9;
            v.right = numColumns;
            chart_attrs_line.setCurrentViewport(v);
        }
    }

}
