/*
 * Shows a device's recent sensor readings as a line chart, with the latest value beside it, and
 * refreshes them by polling. init reads the device id, sensor type and captions from the intent.
 * onResume turns polling on and sends the first request. Each successful reply replaces
 * dataListTemp, redraws through setChartsView and schedules another request five seconds later.
 * setChartsView filters the readings and puts a blank entry in front, then builds the X labels,
 * the points and the chart, in that order. onPause turns polling off and clears pending requests.
 * The smoke/temperature tabs only re-filter the cached reply.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AlarmDataBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 报警检测值曲线图
 */
public class AlarmDataChartsActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_typeName)
    TextView tv_typeName;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.chart)
    LineChartView lineChart;

    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.tv_valueT)
    TextView tv_valueT;
    @BindView(R.id.tv_value1)
    TextView tv_value1;
    @BindView(R.id.tv_value2)
    TextView tv_value2;
    @BindView(R.id.tv_value3)
    TextView tv_value3;
    @BindView(R.id.tv_value4)
    TextView tv_value4;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.ll_values)
    LinearLayout ll_values;
    @BindView(R.id.ll_value1)
    LinearLayout ll_value1;
    @BindView(R.id.ll_value2)
    LinearLayout ll_value2;
    @BindView(R.id.ll_value3)
    LinearLayout ll_value3;
    @BindView(R.id.ll_value4)
    LinearLayout ll_value4;
    @BindView(R.id.v_line)
    View v_line;

    @BindView(R.id.ll_tab_yw)
    LinearLayout ll_tab_yw;
    @BindView(R.id.tv_yanwu)
    TextView tv_yanwu;
    @BindView(R.id.tv_wendu)
    TextView tv_wendu;

    /**
     * Both are sent as request parameters, with null replaced by an empty string; sensorType also
     * decides which series, filter, caption and unit are used.
     */
    String id="";
    String sensorType="";
    /**
     * Only read when sensorType is "13", where it picks which readings are kept; the tab clicks
     * change it.
     */
    int type = 13; // 10=温度，13=烟雾
    String typeName;
    String location;

    /**
     * dataListTemp holds the last reply unfiltered, so a tab switch can re-filter it without a new
     * request; dataList is the filtered copy plus a leading blank entry, and the chart is built
     * from it.
     */
    List<AlarmDataBean> dataListTemp = new ArrayList<>();
    List<AlarmDataBean> dataList = new ArrayList<>();

    /**折线的所有X轴上的点*/
    private List<PointValue> mPointValues = new ArrayList<>();
    /**
     * These four extra series are filled only for sensorType "3" or "5"; they share their X
     * indexes with mPointValues.
     */
    private List<PointValue> mPointValues1 = new ArrayList<>();
    private List<PointValue> mPointValues2 = new ArrayList<>();
    private List<PointValue> mPointValues3 = new ArrayList<>();
    private List<PointValue> mPointValues4 = new ArrayList<>();

    /**存放轴上 X 的坐标点*/
    private List<AxisValue> mAxisXValues = new ArrayList<>();

    /**
     * Largest Y value across all series. getAxisPoints recomputes it from 0, so negative readings
     * never raise it, and initLineChart uses it for the Y ticks.
     */
    float maxValue;
    /**
     * Used only to delay the next fetch; it is cleared before each reschedule and in onPause.
     */
    Handler handler = new Handler();

    /**
     * A null typeName or location hides its text view instead of showing it blank. The tab row
     * appears only for sensor type "13", and it starts on smoke.
     */
    @Override
    public void init() {
        setTitle("检测值曲线图");

        id = getIntent().getStringExtra("baseId");
        sensorType = getIntent().getStringExtra("sensorType");
        typeName = getIntent().getStringExtra("typeName");
        location = getIntent().getStringExtra("location");

        if (typeName!=null)
            tv_typeName.setText(typeName);
        else
            tv_typeName.setVisibility(View.GONE);

        if (location!=null)
            tv_location.setText(location);
        else
            tv_location.setVisibility(View.GONE);

        // 显示烟雾/温度切换
        if ("13".equals(sensorType)) {
            type = 13;
            ll_tab_yw.setVisibility(View.VISIBLE);
            tv_yanwu.setSelected(true);
        } else {
            ll_tab_yw.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, and each successful reply schedules the next fetch while the
        // screen is resumed.
        polling = true;
        getAlarmData();
    }
    /**
     * Read by the reply callback; because onPause clears it, a reply that arrives after the pause
     * redraws but schedules no further fetch.
     */
    private boolean polling = false;
    @Override
    protected void onPause() {
        polling = false;
        // Drops any queued delayed fetch; a request already sent still completes.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_alarm_data;
    }

    /**
     * Changes the filter and redraws from the cached dataListTemp without a network call.
     */
    @OnClick({R.id.lay_yanwu, R.id.lay_wendu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_yanwu:
                type = 13;
                tv_yanwu.setSelected(true);
                tv_wendu.setSelected(false);
                break;
            case R.id.lay_wendu:
                type = 10;
                tv_yanwu.setSelected(false);
                tv_wendu.setSelected(true);
                break;
        }

        setChartsView();
    }

    /**
     * 获取设备报警界面数据
     */
    private void getAlarmData() {
        // Form POST with an Authorization header; the reply is expected to be JSON with a "code",
        // a "data" array of AlarmDataBean and a "message".
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getAlarmData)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("baseId", id!=null?id:"")
                .addParams("sensorType", sensorType!=null?sensorType:"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // An error whose message contains "401" leads to reLogin; any other error
                        // shows a toast and closes the screen.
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
                            JSONObject obj = new JSONObject(response);
                            // The code is compared as the string "200"; any other code shows the
                            // server message and closes the screen.
                            if (obj.getString("code").equals("200")) {

                                Gson gson = new Gson();
                                // This local Type shadows the int field type only inside this
                                // block, so the tab selection is not touched.
                                Type type = new TypeToken<List<AlarmDataBean>>() {
                                }.getType();
                                dataListTemp = gson.fromJson(obj.getString("data"), type);

                                setChartsView();

                                // 5秒后再请求一次
                                handler.removeCallbacksAndMessages(null);
                                // Clearing the handler first keeps at most one fetch queued, for
                                // example when onResume starts a new request while a delayed one
                                // is still pending.
                                if (polling) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getAlarmData();
                                        }
                                    }, 5000);
                                }

                            } else {
                                showToastFailure(obj.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * For sensor "13", only beans whose getType equals the current type are kept; other sensor
     * types keep everything. With no readings, ll_null replaces the chart. Otherwise a blank bean
     * goes in at index 0, so the first real reading sits at x = 1. The three builders must run in
     * this order, because initLineChart reads the labels, the point lists and maxValue that the
     * other two fill.
     */
    private void setChartsView() {
        dataList.clear();
        if ("13".equals(sensorType)) {
            for (AlarmDataBean h: dataListTemp) {
                if (h.getType() == type)
                    dataList.add(h);
            }
        } else {
            dataList.addAll(dataListTemp);
        }

        if (dataList.size() == 0) {
            lineChart.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            ll_values.setVisibility(View.GONE);
            ll_null.setVisibility(View.VISIBLE);
        } else {
            dataList.add(0, new AlarmDataBean()); // 开头加一个空数据

            lineChart.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
            ll_values.setVisibility(View.VISIBLE);
            ll_null.setVisibility(View.GONE);

            getAxisXLables();//获取x轴的标注
            getAxisPoints();//获取坐标点
            initLineChart();//初始化
        }
    }

    /**
     * X 轴的标注
     */
    private void getAxisXLables() {
        // One label per dataList entry, the blank one at index 0 included, taken from
        // getHappenTime.
        mAxisXValues.clear();
        for (int i = 0; i < dataList.size(); i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(dataList.get(i).getHappenTime()));
        }
    }

    /**
     * 图表的每个点的显示
     */
    private void getAxisPoints() {
        // All five lists and maxValue are reset, so each refresh rebuilds everything; the blank
        // entry gives every series a point at x = 0 with the values of an empty AlarmDataBean.
        mPointValues.clear();
        mPointValues1.clear();
        mPointValues2.clear();
        mPointValues3.clear();
        mPointValues4.clear();
        maxValue = 0;
        for (int i = 0; i < dataList.size(); i++) {
            // For "3" the main series is electricity and for "5" it is temperature; both types add
            // four line series, and maxValue spans all five.
            if ("3".equals(sensorType) || "5".equals(sensorType)) {
                if ("3".equals(sensorType)) {
                    mPointValues.add(new PointValue(i, dataList.get(i).getElectricity()));
                    maxValue = maxValue < dataList.get(i).getElectricity() ? dataList.get(i).getElectricity() : maxValue;
                } else {
                    mPointValues.add(new PointValue(i, dataList.get(i).getTemperature()));
                    maxValue = maxValue < dataList.get(i).getTemperature() ? dataList.get(i).getTemperature() : maxValue;
                }
                mPointValues1.add(new PointValue(i, dataList.get(i).getLineOne()));
                maxValue = maxValue < dataList.get(i).getLineOne() ? dataList.get(i).getLineOne() : maxValue;
                mPointValues2.add(new PointValue(i, dataList.get(i).getLineTwo()));
                maxValue = maxValue < dataList.get(i).getLineTwo() ? dataList.get(i).getLineTwo() : maxValue;
                mPointValues3.add(new PointValue(i, dataList.get(i).getLineThree()));
                maxValue = maxValue < dataList.get(i).getLineThree() ? dataList.get(i).getLineThree() : maxValue;
                mPointValues4.add(new PointValue(i, dataList.get(i).getLineFour()));
                maxValue = maxValue < dataList.get(i).getLineFour() ? dataList.get(i).getLineFour() : maxValue;
            } else {
                mPointValues.add(new PointValue(i, dataList.get(i).getValue()));
                maxValue = maxValue < dataList.get(i).getValue() ? dataList.get(i).getValue() : maxValue;
            }
        }

        // The last entry in reply order; the leading blank bean means dataList holds at least two
        // entries here, so this is never the blank one.
        AlarmDataBean lastData = dataList.get(dataList.size() - 1);
        if ("4".equals(sensorType)) {
            tv_valueT.setText("可燃气");
            tv_value.setText(lastData.getValue() + " LEL%");
        } else if ("10".equals(sensorType)) {
            tv_valueT.setText("粉尘浓度");
            tv_value.setText(lastData.getValue() + " mg/m³");
        } else if ("11".equals(sensorType)) {
            tv_valueT.setText("液位");
            tv_value.setText(lastData.getValue() + " mm");
        } else if ("9".equals(sensorType)) {
            tv_valueT.setText("压力");
            tv_value.setText(lastData.getValue() + " KPa");
        } else if ("3".equals(sensorType)) {
            tv_valueT.setText("电流");
            tv_value.setText(lastData.getElectricity() + " mA");
            tv_value1.setText(lastData.getLineOne() + " ℃");
            tv_value2.setText(lastData.getLineTwo() + " ℃");
            tv_value3.setText(lastData.getLineThree() + " ℃");
            tv_value4.setText(lastData.getLineFour() + " ℃");
            ll_value1.setVisibility(View.VISIBLE);
            ll_value2.setVisibility(View.VISIBLE);
            ll_value3.setVisibility(View.VISIBLE);
            ll_value4.setVisibility(View.VISIBLE);
        } else if ("5".equals(sensorType)) {
            tv_valueT.setText("温度");
            tv_value.setText(lastData.getTemperature() + " ℃");
            tv_value1.setText(lastData.getLineOne() + " mA");
            tv_value2.setText(lastData.getLineTwo() + " mA");
            tv_value3.setText(lastData.getLineThree() + " mA");
            tv_value4.setText(lastData.getLineFour() + " mA");
            ll_value1.setVisibility(View.VISIBLE);
            ll_value2.setVisibility(View.VISIBLE);
            ll_value3.setVisibility(View.VISIBLE);
            ll_value4.setVisibility(View.VISIBLE);
        }  else if ("1".equals(sensorType)) {
            tv_valueT.setText("烟雾");
            tv_value.setText(lastData.getValue() + "");
        } else if ("7".equals(sensorType)) {
            tv_valueT.setText("温度");
            tv_value.setText(lastData.getValue() + "");
        } else if ("13".equals(sensorType) && type == 10) { // 温感探测器
            tv_valueT.setText("温度");
            tv_value.setText(lastData.getValue() + " ℃");
        } else if ("13".equals(sensorType) && type == 13) { // 烟感探测器
            tv_valueT.setText("烟雾");
            tv_value.setText(lastData.getValue() + " db/m");
        } else {
            tv_valueT.setText("其他");
            tv_value.setText(lastData.getValue() + "");
        }
    }

    /**
     * 折线初始化
     */
    private void initLineChart() {
        // The main line is straight and labels its points with one decimal; the four extra lines
        // are cubic and use the library's default label formatter.
        List<Line> lines = new ArrayList<>();

        Line line = new Line(mPointValues)
                .setColor(Color.parseColor("#f7bfaf"))  // 折线颜色
                .setShape(ValueShape.CIRCLE);           // 数据点的形状为圆形
        line.setCubic(false);
        line.setFilled(true);//是否填充曲线的面积
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setFormatter(new SimpleLineChartValueFormatter(1));//曲线上的点旁数字展示格式
        line.setPointRadius(4);//坐标点大小
        line.setHasLines(true);//是否显示连线
        line.setHasPoints(true);//是否显示圆点
        lines.add(line);

        if ("3".equals(sensorType) || "5".equals(sensorType)) { // 电流，温度
            line = new Line(mPointValues1)
                    .setColor(Color.parseColor("#219dd0"))  // 折线颜色
                    .setShape(ValueShape.CIRCLE);           // 数据点的形状为圆形
            line.setCubic(true);
            line.setFilled(true);//是否填充曲线的面积
            line.setHasLabels(true);//曲线的数据坐标是否加上备注
            line.setPointRadius(4);//坐标点大小
            line.setHasLines(true);//是否显示连线
            line.setHasPoints(true);//是否显示圆点
            lines.add(line);

            line = new Line(mPointValues2)
                    .setColor(Color.parseColor("#ffb5c7"))  // 折线颜色
                    .setShape(ValueShape.CIRCLE);           // 数据点的形状为圆形
            line.setCubic(true);
            line.setFilled(true);//是否填充曲线的面积
            line.setHasLabels(true);//曲线的数据坐标是否加上备注
            line.setPointRadius(4);//坐标点大小
            line.setHasLines(true);//是否显示连线
            line.setHasPoints(true);//是否显示圆点
            lines.add(line);

            line = new Line(mPointValues3)
                    .setColor(Color.parseColor("#c0d9ab"))  // 折线颜色
                    .setShape(ValueShape.CIRCLE);           // 数据点的形状为圆形
            line.setCubic(true);
            line.setFilled(true);//是否填充曲线的面积
            line.setHasLabels(true);//曲线的数据坐标是否加上备注
            line.setPointRadius(4);//坐标点大小
            line.setHasLines(true);//是否显示连线
            line.setHasPoints(true);//是否显示圆点
            lines.add(line);

            line = new Line(mPointValues4)
                    .setColor(Color.parseColor("#cdbdef"))  // 折线颜色
                    .setShape(ValueShape.CIRCLE);           // 数据点的形状为圆形
            line.setCubic(true);
            line.setFilled(true);//是否填充曲线的面积
            line.setHasLabels(true);//曲线的数据坐标是否加上备注
            line.setPointRadius(4);//坐标点大小
            line.setHasLines(true);//是否显示连线
            line.setHasPoints(true);//是否显示圆点
            lines.add(line);
        }

        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(true);  //X坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(Color.GRAY);  //设置字体颜色
        axisX.setTextSize(12);//设置字体大小
        axisX.setMaxLabelChars(6); //标签最多字符数
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(false); //x 轴分割线

        Axis axisY = new Axis();  //Y轴
        axisY.setTextSize(12);//设置字体大小
        axisY.setMaxLabelChars(6); //标签最多字符数

        // Y轴刻度按最大值四等分
        List<AxisValue> AxisYValues = new ArrayList<>();
        // A zero maximum (all readings 0 or below) becomes 10, so the step is never 0 and the loop
        // ends; with 10 the ticks are 0.0, 2.5, 5.0, 7.5 and 10.0.
        maxValue  = maxValue == 0 ? 10 : maxValue;
        // The step is a quarter of the maximum, for example maxValue 8 gives ticks 0.0, 2.0, 4.0,
        // 6.0 and 8.0.
        for (float i = 0; i <= maxValue; i = (float) (i + maxValue / 4.0)) {
            AxisValue value = new AxisValue(i);
            value.setLabel(String.format("%.1f", i));
            AxisYValues.add(value);
        }
        axisY.setValues(AxisYValues);
        data.setAxisYLeft(axisY);  //Y轴设置在左边
        axisY.setHasLines(true); //Y 轴分割线

        // The chart allows horizontal zoom of up to 4x and is told it sits in a horizontally
        // scrolling container.
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL); //缩放类型，水平
        lineChart.setMaxZoom((float) 4); //缩放比例
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);

        // 当前视图只显示最后6个点
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.left = dataList.size() >= 6 ? dataList.size() - 6 : 0;
        v.right = dataList.size();
        lineChart.setCurrentViewport(v);

    }
}
