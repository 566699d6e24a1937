/*
 * Shows one sensor's recent measurements as a line chart and a set of latest-value rows, and
 * refreshes them every five seconds while the screen is in the foreground. onResume turns polling
 * on and calls getAlarmData. That method posts the sensor identifiers, replaces dataList with the
 * returned records and runs setChartsView, whose getAxisXLables, getAxisPoints and initLineChart
 * steps turn the list into X labels, up to six point series and the chart. Tapping a quantity tab
 * only changes dateType and reruns getAxisPoints and initLineChart on the list already held, so no
 * request is made. getAxisPoints must run before initLineChart, which reads the point lists and
 * maxValue it fills, and deviceType decides throughout whether one phase or three are drawn.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.SensorExtDataPower;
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

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * State is kept in fields shared by all methods: the request parameters read from the intent, the
 * selected quantity in dateType, the meter kind in deviceType, the fetched records in dataList,
 * and the chart series and axis labels built from them.
 */
public class AlarmDataChartsEleActivity extends AActivity {
    /**
     * Read from the "baseId" intent extra and sent as the baseId form parameter, with null
     * replaced by an empty string.
     */
    String id="";
    /**
     * A value of "2" turns on the temperature, leakage and balance tabs and makes temperature the
     * first quantity charted; the same string is sent with every request.
     */
    String sensorType="";//传感器类型
    /**
     * Sent as the clientId form parameter as it is; unlike id and sensorType it gets no
     * empty-string fallback when the extra is absent.
     */
    String sensorSn="";//设备Sn
    /**
     * getAxisPoints treats index n of tv_valueT*, tv_value* and ll_value* as one latest-value row:
     * its title, its value text and its container, with the unnumbered views as row 0.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_e)
    TextView tv_e;
    @BindView(R.id.tv_typeName)
    TextView tv_typeName;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_x)
    TextView tv_x;
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.tv_value1)
    TextView tv_value1;
    @BindView(R.id.tv_value2)
    TextView tv_value2;
    @BindView(R.id.tv_value3)
    TextView tv_value3;
    @BindView(R.id.tv_value4)
    TextView tv_value4;
    @BindView(R.id.tv_value5)
    TextView tv_value5;
    @BindView(R.id.tv_t)
    TextView tv_t;
    @BindView(R.id.tv_valueT)
    TextView tv_valueT;
    @BindView(R.id.tv_valueT1)
    TextView tv_valueT1;
    @BindView(R.id.tv_valueT2)
    TextView tv_valueT2;
    @BindView(R.id.tv_valueT3)
    TextView tv_valueT3;
    @BindView(R.id.tv_valueT4)
    TextView tv_valueT4;
    @BindView(R.id.tv_valueT5)
    TextView tv_valueT5;
    @BindView(R.id.tv_hz)
    TextView tv_hz;
    @BindView(R.id.tv_p)
    TextView tv_p;
    @BindView(R.id.tv_kw)
    TextView tv_kw;
    @BindView(R.id.tv_v)
    TextView tv_v;
    @BindView(R.id.tv_kv)
    TextView tv_kv;
    @BindView(R.id.tv_kva)
    TextView tv_kva;
    @BindView(R.id.tv_kwh)
    TextView tv_kwh;
    @BindView(R.id.tv_kvh)
    TextView tv_kvh;
    @BindView(R.id.tv_kvah)
    TextView tv_kvah;
    /**
     * Refilled by initLineChart after every successful poll and every tab change, always from the
     * current dataList.
     */
    @BindView(R.id.chart)
    LineChartView lineChart;
    /**
     * Placeholder shown instead of the chart, divider, value rows, tabs and expand icon when a
     * response holds no records.
     */
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.ll_values)
    LinearLayout ll_values;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    /**
     * Holds the quantity tabs; the iv_more branch of onClick switches its height between a fixed
     * 200 pixels and wrap-content.
     */
    @BindView(R.id.ll_tab)
    FlowLayout ll_tab;
    @BindView(R.id.ll_value)
    LinearLayout ll_value;
    @BindView(R.id.ll_value1)
    LinearLayout ll_value1;
    @BindView(R.id.ll_value2)
    LinearLayout ll_value2;
    @BindView(R.id.ll_value3)
    LinearLayout ll_value3;
    @BindView(R.id.ll_value4)
    LinearLayout ll_value4;
    @BindView(R.id.ll_value5)
    LinearLayout ll_value5;
    @BindView(R.id.tv_le)
    TextView tv_le;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    /**
     * Balance tabs for current and voltage; init keeps them only for three-phase meters or
     * sensorType "2" and hides them otherwise.
     */
    @BindView(R.id.tv_3ep)
    TextView tv_3ep;
    @BindView(R.id.tv_3vp)
    TextView tv_3vp;
    /**
     * Starts as 1 for sensorType "2" and as 3 otherwise, and onClick rewrites it. getAxisPoints
     * and initLineChart both switch on it, so a value outside 1 to 15 would plot no series and
     * leave the value rows as they were.
     */
    int dateType;//1温度 2漏电流 3电流 4电压 5频率 6相位角 7功率因数 8有功功率 9无功功率 10视在功率 11有功电能 12无功电能 13视在电能 14三相电流平衡度 15三相电压平衡度
    /**
     * Optional header texts from the intent; a null hides the matching header view instead of
     * showing empty text.
     */
    String typeName=null,location=null;
    /**
     * Only the value 1 adds the B and C phase series and rows; 0 and any other value are drawn as
     * a single phase.
     */
    int deviceType = 0;//0 单项电表，1三相电表
    @Override
    public void init() {
        tvTitle.setText("检测值曲线图");
        // getStringExtra yields null for an absent extra; the code below checks that case for id,
        // sensorType, typeName, location and deviceType.
        id=getIntent().getStringExtra("baseId");
        sensorType=getIntent().getStringExtra("sensorType");
        sensorSn=getIntent().getStringExtra("sensorSn");
        typeName=getIntent().getStringExtra("typeName");
        location=getIntent().getStringExtra("location");
        // When the extra is absent deviceType keeps its default 0, so the screen draws a single
        // phase.
        if (getIntent().getStringExtra("deviceType")!=null){
            deviceType=Integer.parseInt(getIntent().getStringExtra("deviceType"));
        }
        if (typeName!=null){
            tv_typeName.setText(typeName);
        }else {
            tv_typeName.setVisibility(View.GONE);
        }
        if (location!=null){
            tv_location.setText(location);
        }else {
            tv_location.setVisibility(View.GONE);
        }

        // Sensor type "2" gets the temperature and leakage tabs and starts on temperature; any
        // other type hides both tabs and starts on current, code 3.
        if ("2".equals(sensorType)){
            dateType=1;
            // The tab marked selected here has to agree with the dateType just set, because the
            // first chart is drawn for dateType without any click.
            tv_t.setSelected(true);
            // Only tabs placed in tvList are cleared by onClick, so each tab that can be shown
            // must be added here or it would stay highlighted after another tab is tapped.
            tvList.add(tv_t);
            tvList.add(tv_le);

        }else {
            tv_t.setVisibility(View.GONE);
            tv_le.setVisibility(View.GONE);
            dateType=3;
            tv_e.setSelected(true);
        }
        // These eleven tabs are added for every sensor type and are not hidden by init.
        tvList.add(tv_e);
        tvList.add(tv_v);
        tvList.add(tv_hz);
        tvList.add(tv_x);
        tvList.add(tv_p);
        tvList.add(tv_kw);
        tvList.add(tv_kv);
        tvList.add(tv_kva);
        tvList.add(tv_kwh);
        tvList.add(tv_kvh);
        tvList.add(tv_kvah);
        // The two balance tabs are offered for three-phase meters or sensor type "2"; otherwise
        // they are hidden and left out of tvList, so they can never be tapped.
        if (deviceType==1||"2".equals(sensorType)){
            tvList.add(tv_3ep);
            tvList.add(tv_3vp);
        }else {
            tv_3ep.setVisibility(View.GONE);
            tv_3vp.setVisibility(View.GONE);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Set before the request starts, so the callback of this very fetch already sees polling
        // on and keeps the loop going.
        polling = true;
        getAlarmData();
    }
    /**
     * Cleared in onPause. onResponse checks it before scheduling, so a response that arrives after
     * the screen is paused does not restart the loop.
     */
    private boolean polling = false;
    @Override
    protected void onPause() {
        polling = false;
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }
    /**
     * Tabs that onClick deselects before selecting the tapped one; filled only in init, after the
     * field initializer has created the empty list.
     */
    List<TextView> tvList = new ArrayList<>();
    @OnClick({R.id.tv_e,R.id.tv_v,R.id.tv_hz,R.id.tv_x,R.id.tv_p,R.id.tv_kw,R.id.tv_kv,R.id.tv_kva,R.id.tv_kwh,R.id.tv_kvh,R.id.tv_kvah,R.id.tv_t,R.id.tv_le,R.id.iv_more,R.id.tv_3ep,R.id.tv_3vp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_t:
                dateType=1;
                // Deselecting all listed tabs before selecting this one leaves it as the only
                // highlighted tab.
                for(TextView view1:tvList){
                    view1.setSelected(false);
                }
                tv_t.setSelected(true);
                // getAxisPoints must come first, because it refills the series lists and maxValue
                // that initLineChart reads.
                getAxisPoints();
                initLineChart();
                break;
            case R.id.tv_le:
                dateType=2;
                for(TextView view1:tvList){
                    view1.setSelected(false);
                }
                tv_le.setSelected(true);
                // Leakage plots the single series mPointValues, whatever the meter kind.
                getAxisPoints();
                initLineChart();
                break;
            case R.id.tv_e:
                dateType=3;
                for(TextView view1:tvList){
                    view1.setSelected(false);
                }
                tv_e.setSelected(true);
                // Current plots phase A, and also phases B and C when deviceType is 1.
                getAxisPoints();
                initLineChart();
                break;
            case R.id.tv_v:
                dateType=4;
                for(TextView view1:tvList){
                    view1.setSelected(false);
                }
                tv_v.setSelected(true);
                getAxisPoints();
                initLineChart();
                break;
            case R.id.tv_hz:
                dateType=5;
                for(TextView view1:tvList){
                    view1.setSelected(false);
                }
                tv_hz.setSelected(true);
                getAxisPoints();
                initLineChart();
                break;
            case R.id.tv_x:
                dateType=6;
                for(TextView view1:tvList){
                    view1.setSelected(false);
                }
                tv_x.setSelected(true);
                getAxisPoints();
                initLineChart();
                break;
            case R.id.tv_p:
                dateType=7;
                for(TextView view1:tvList){
                    view1.setSelected(false);
                }
                tv_p.setSelected(true);
                getAxisPoints();
                initLineChart();
                break;
            case R.id.tv_kw:
                dateType=8;
                for(TextView view1:tvList){
                    view1.setSelected(false);
                }
                tv_kw.setSelected(true);
                getAxisPoints();
                initLineChart();
                break;
            case R.id.tv_kv:
                dateType=9;
                for(TextView view1:tvList){
                    view1.setSelected(false);
                }
                tv_kv.setSelected(true);
                getAxisPoints();
                initLineChart();
                break;
            case R.id.tv_kva:
                dateType=10;
                for(TextView view1:tvList){
                    view1.setSelected(false);
                }
                tv_kva.setSelected(true);
                getAxisPoints();
                initLineChart();
                break;
            case R.id.tv_kwh:
                dateType=11;
                for(TextView view1:tvList){
                    view1.setSelected(false);
                }
                tv_kwh.setSelected(true);
                getAxisPoints();
                initLineChart();
                break;
            case R.id.tv_kvh:
                dateType=12;
                for(TextView view1:tvList){
                    view1.setSelected(false);
                }
                tv_kvh.setSelected(true);
                getAxisPoints();
                initLineChart();
                break;
            case R.id.tv_kvah:
                dateType=13;
                for(TextView view1:tvList){
                    view1.setSelected(false);
                }
                tv_kvah.setSelected(true);
                getAxisPoints();
                initLineChart();
                break;
            case R.id.tv_3ep:
                // The balance tabs draw one series each; they can only be tapped when init left
                // them visible.
                dateType=14;
                for(TextView view1:tvList){
                    view1.setSelected(false);
                }
                tv_3ep.setSelected(true);
                getAxisPoints();
                initLineChart();
                break;
            case R.id.tv_3vp:
                dateType=15;
                for(TextView view1:tvList){
                    view1.setSelected(false);
                }
                tv_3vp.setSelected(true);
                getAxisPoints();
                initLineChart();
                break;
            case R.id.iv_more:
                // isMore true means the tab area is expanded to its content height. Tapping then
                // collapses it to 200 pixels and shows the down arrow, and tapping again expands
                // it and shows the up arrow.
                if (isMore){
                    isMore = false;
                    iv_more.setImageResource(R.mipmap.ic_down_gray);
                    // LinearLayout.LayoutParams takes raw pixels, not density-independent units,
                    // so the collapsed height on screen depends on the device's pixel density.
                    ll_tab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200));
                }else{
                    isMore = true;
                    iv_more.setImageResource(R.mipmap.ic_up_gray);
                    ll_tab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                }
                break;
        }
    }


    /**
     * Replaced as a whole by each successful response, never appended to. When not empty it starts
     * with a padding record added at index 0, so its size is one more than the number of records
     * the server returned.
     */
    List<SensorExtDataPower> dataList = new ArrayList<>();//检测值数据
    /**
     * Posts baseId, clientId and sensorType with the Authorization header from Tools.getAuthor,
     * and handles the string reply in the callback. A 200 code refreshes the chart and, while
     * polling, queues the next call five seconds later; any other code shows the server's message
     * and closes the screen.
     */
    private void getAlarmData() {
        // The request is asynchronous, so dataList and the views change only inside the callbacks
        // below, never on return from this method.
        OkHttpUtils.post()
                .url(AppHttpConfig.getAlarmData)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("baseId",id==null?"":id)
                .addParams("clientId",sensorSn)
                .addParams("sensorType",sensorType==null?"":sensorType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Only an error whose message contains "401" leads to reLogin. Any other error, or
                // one with no message, shows a failure toast and finishes the activity; neither
                // path schedules another fetch.
                if (e==null||e.getMessage()==null|| !e.getMessage().contains("401")) {
                    showToastFailure("获取信息失败");
                    finish();
                }else{
                    reLogin();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getSensorInfo", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // getString returns the code's text even when the JSON holds a number, so a
                    // numeric 200 also matches. A missing code or data key throws JSONException,
                    // which the catch below turns into a toast.
                    if (object.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        // TypeToken keeps the generic element type, so Gson builds
                        // SensorExtDataPower objects instead of maps.
                        Type type = new TypeToken<List<SensorExtDataPower>>() {}.getType();
                        dataList = gson.fromJson(object.getString("data"), type);
                        // No records: the chart, divider, value rows, tabs and expand icon are
                        // hidden and only ll_null shows. The chart and value rows are not rebuilt
                        // here, so they keep their previous content while hidden.
                        if (dataList.size()==0){
                            lineChart.setVisibility(View.GONE);
                            v_line.setVisibility(View.GONE);
                            ll_values.setVisibility(View.GONE);
                            ll_tab.setVisibility(View.GONE);
                            iv_more.setVisibility(View.GONE);
                            ll_null.setVisibility(View.VISIBLE);
                        }else {
                            // A default-constructed record is prepended, so the returned samples
                            // start at x = 1 and the chart has a leading point at x = 0 whose
                            // values and happenTime label come from SensorExtDataPower's defaults.
                            // For example, with 3 records returned, dataList holds 4 and the
                            // points sit at x = 0, 1, 2 and 3.
                            dataList.add(0,new SensorExtDataPower());
                            // All these views are made visible again on each non-empty reply,
                            // which undoes an earlier empty response.
                            lineChart.setVisibility(View.VISIBLE);
                            v_line.setVisibility(View.VISIBLE);
                            ll_values.setVisibility(View.VISIBLE);
                            ll_tab.setVisibility(View.VISIBLE);
                            iv_more.setVisibility(View.VISIBLE);
                            ll_null.setVisibility(View.GONE);
                            // Built for the current dateType, so the tab the user picked stays in
                            // effect across refreshes.
                            setChartsView();//设置曲线图
                        }
                        // A fetch that is already pending is dropped before a new one is posted,
                        // so queued fetches do not pile up on the handler.
                        handler.removeCallbacksAndMessages(null);
                        // Scheduling happens only here, after a 200 reply has been handled. A
                        // non-200 code, a parse or chart failure, or a transport error leaves
                        // nothing queued, so polling stops until the next onResume.
                        if (polling) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getAlarmData();
                                }
                            }, 5 * 1000);
                        }
                    }else {
                        // Non-200 codes show the server's message field and close the screen.
                        showToastFailure(object.getString("message"));
                        finish();
                    }

                } catch (Exception e) {
                    // Parse and chart errors end up here. A toast is shown but, unlike the non-200
                    // branch, the screen stays open, now without a next poll.
                    e.printStackTrace();
                    showToastFailure("获取信息失败");
                }
            }
        });
    }

    /**
     * Order matters: labels and points are rebuilt from the new dataList before initLineChart,
     * which reads both of them along with maxValue.
     */
    private void setChartsView() {
        getAxisXLables();//获取x轴上的标注
        getAxisPoints();//获取坐标点
        initLineChart();//初始化
    }

    /**
     * Created without a Looper argument, so it uses the Looper of the thread that constructs the
     * activity, and the delayed getAlarmData call runs on that thread.
     */
    Handler handler = new Handler();
    /**
     * Starts false, so the first tap on iv_more expands the tab area to its content height.
     */
    private boolean isMore = false;
    /**
     * X 轴的显示
     */
    private void getAxisXLables() {
        // One AxisValue per entry, at x equal to its index in dataList and labelled with that
        // entry's happenTime, so labels line up with the point x positions used in getAxisPoints.
        // Only a fetch calls this, and tab changes reuse the labels because dataList has not
        // changed. With 3 records returned the axis gets values 0 to 3, the first one labelled
        // from the padding record.
        mAxisXValues.clear();
        for (int i = 0; i < dataList.size(); i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(dataList.get(i).getHappenTime()));
        }
    }
    /**
     * Six series shared by getAxisPoints, which fills them, and initLineChart, which hands each to
     * its own Line. Which of them are filled depends on dateType and deviceType, and the rest stay
     * empty.
     */
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    private List<PointValue> mPointValues1 = new ArrayList<PointValue>();
    private List<PointValue> mPointValues2 = new ArrayList<PointValue>();
    private List<PointValue> mPointValues3 = new ArrayList<PointValue>();
    private List<PointValue> mPointValues4 = new ArrayList<PointValue>();
    private List<PointValue> mPointValues5 = new ArrayList<PointValue>();
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    /**
     * Largest plotted value of the current quantity, used by initLineChart to space the Y axis
     * labels. Because it starts at 0, series whose values are all zero or negative leave it at 0.
     */
    float maxValue;
    //图表的每个点的显示
    private void getAxisPoints() {
        // All six series are cleared every time, so switching tabs leaves no points from the
        // previous quantity behind.
        mPointValues.clear();
        mPointValues1.clear();
        mPointValues2.clear();
        mPointValues3.clear();
        mPointValues4.clear();
        mPointValues5.clear();
        // Reset before the scan, so the Y scale follows only the current quantity and the current
        // data.
        maxValue = 0;
        // Each entry adds one point to every filled series at x = i, so all series of a quantity
        // share the same x positions.
        for (int i = 0; i < dataList.size(); i++) {
            switch (dateType){
                // Temperature uses series 1 to 4 instead of series 0: phase A or L goes in 1, B
                // and C go in 2 and 3 only for three-phase meters, and the dLineT reading, titled
                // N in the value rows, goes in 4. This matches line1 to line4 in initLineChart.
                case 1:

                        mPointValues1.add(new PointValue(i, dataList.get(i).getaLineT()));
                        // Running maximum: if one record has aLineT 25.3 and dLineT 31.0 and the
                        // next has 28.0 for both, maxValue ends at 31.0.
                        maxValue=maxValue<dataList.get(i).getaLineT()?dataList.get(i).getaLineT():maxValue;
                        if (deviceType==1){
                            mPointValues2.add(new PointValue(i, dataList.get(i).getbLineT()));
                            maxValue=maxValue<dataList.get(i).getbLineT()?dataList.get(i).getbLineT():maxValue;
                            mPointValues3.add(new PointValue(i, dataList.get(i).getcLineT()));
                            maxValue=maxValue<dataList.get(i).getcLineT()?dataList.get(i).getcLineT():maxValue;
                        }

                        mPointValues4.add(new PointValue(i, dataList.get(i).getdLineT()));
                        maxValue=maxValue<dataList.get(i).getdLineT()?dataList.get(i).getdLineT():maxValue;
                        break;
                case 2://漏电流
                    mPointValues.add(new PointValue(i, dataList.get(i).getLeakElectric()));
                    maxValue=maxValue<dataList.get(i).getLeakElectric()?dataList.get(i).getLeakElectric():maxValue;
                    break;
                case 3://电流
                    mPointValues.add(new PointValue(i, dataList.get(i).getaElectric()));
                    maxValue=maxValue<dataList.get(i).getaElectric()?dataList.get(i).getaElectric():maxValue;
                    // Three-phase meters add phases B and C as series 1 and 2; single-phase meters
                    // plot phase A only.
                    if (deviceType==1){
                        mPointValues1.add(new PointValue(i, dataList.get(i).getbElectric()));
                        maxValue=maxValue<dataList.get(i).getbElectric()?dataList.get(i).getbElectric():maxValue;
                        mPointValues2.add(new PointValue(i, dataList.get(i).getcElectric()));
                        maxValue=maxValue<dataList.get(i).getcElectric()?dataList.get(i).getcElectric():maxValue;
                    }
                    break;
                case 4://电压

                    mPointValues.add(new PointValue(i, dataList.get(i).getaVoltage()));
                    maxValue=maxValue<dataList.get(i).getaVoltage()?dataList.get(i).getaVoltage():maxValue;
                    if (deviceType==1){
                        mPointValues1.add(new PointValue(i, dataList.get(i).getbVoltage()));
                        maxValue=maxValue<dataList.get(i).getbVoltage()?dataList.get(i).getbVoltage():maxValue;
                        mPointValues2.add(new PointValue(i, dataList.get(i).getcVoltage()));
                        maxValue=maxValue<dataList.get(i).getcVoltage()?dataList.get(i).getcVoltage():maxValue;
                    }
                    break;

                case 5://频率
                    mPointValues.add(new PointValue(i, dataList.get(i).getaFrequency()));
                    maxValue=maxValue<dataList.get(i).getaFrequency()?dataList.get(i).getaFrequency():maxValue;
                    if (deviceType==1){
                        mPointValues1.add(new PointValue(i, dataList.get(i).getbFrequency()));
                        maxValue=maxValue<dataList.get(i).getbFrequency()?dataList.get(i).getbFrequency():maxValue;
                        mPointValues2.add(new PointValue(i, dataList.get(i).getcFrequency()));
                        maxValue=maxValue<dataList.get(i).getcFrequency()?dataList.get(i).getcFrequency():maxValue;
                    }
                    break;
                case 6://相位角
                    mPointValues.add(new PointValue(i, dataList.get(i).getaVoltageAngle()));
                    maxValue=maxValue<dataList.get(i).getaVoltageAngle()?dataList.get(i).getaVoltageAngle():maxValue;
                    if (deviceType==1){
                        mPointValues1.add(new PointValue(i, dataList.get(i).getbVoltageAngle()));
                        maxValue=maxValue<dataList.get(i).getbVoltageAngle()?dataList.get(i).getbVoltageAngle():maxValue;
                        mPointValues2.add(new PointValue(i, dataList.get(i).getcVoltageAngle()));
                        maxValue=maxValue<dataList.get(i).getcVoltageAngle()?dataList.get(i).getcVoltageAngle():maxValue;
                        // For three-phase meters the current angles of A, B and C go into series 3
                        // to 5 after the three voltage angles, six series in all.
                        mPointValues3.add(new PointValue(i, dataList.get(i).getaElectricAngle()));
                        maxValue=maxValue<dataList.get(i).getaElectricAngle()?dataList.get(i).getaElectricAngle():maxValue;
                        mPointValues4.add(new PointValue(i, dataList.get(i).getbElectricAngle()));
                        maxValue=maxValue<dataList.get(i).getbElectricAngle()?dataList.get(i).getbElectricAngle():maxValue;
                        mPointValues5.add(new PointValue(i, dataList.get(i).getcElectricAngle()));
                        maxValue=maxValue<dataList.get(i).getcElectricAngle()?dataList.get(i).getcElectricAngle():maxValue;
                    }
                    break;
                case 7://功率因数
                    mPointValues.add(new PointValue(i, dataList.get(i).getaPf()));
                    maxValue=maxValue<dataList.get(i).getaPf()?dataList.get(i).getaPf():maxValue;
                    if (deviceType==1){
                        mPointValues1.add(new PointValue(i, dataList.get(i).getbPf()));
                        maxValue=maxValue<dataList.get(i).getbPf()?dataList.get(i).getbPf():maxValue;
                        mPointValues2.add(new PointValue(i, dataList.get(i).getcPf()));
                        maxValue=maxValue<dataList.get(i).getcPf()?dataList.get(i).getcPf():maxValue;
                        // Series 3 carries the getUnionPf reading alongside the three phases;
                        // cases 8 to 13 follow the same layout with their own Union getter.
                        mPointValues3.add(new PointValue(i, dataList.get(i).getUnionPf()));
                        maxValue=maxValue<dataList.get(i).getUnionPf()?dataList.get(i).getUnionPf():maxValue;
                    }
                    break;
                case 8://有功功率
                    mPointValues.add(new PointValue(i, dataList.get(i).getaActivePower()));
                    maxValue=maxValue<dataList.get(i).getaActivePower()?dataList.get(i).getaActivePower():maxValue;
                    if (deviceType==1){
                        mPointValues1.add(new PointValue(i, dataList.get(i).getbActivePower()));
                        maxValue=maxValue<dataList.get(i).getbActivePower()?dataList.get(i).getbActivePower():maxValue;
                        mPointValues2.add(new PointValue(i, dataList.get(i).getcActivePower()));
                        maxValue=maxValue<dataList.get(i).getcActivePower()?dataList.get(i).getcActivePower():maxValue;
                        mPointValues3.add(new PointValue(i, dataList.get(i).getUnionActivePower()));
                        maxValue=maxValue<dataList.get(i).getUnionActivePower()?dataList.get(i).getUnionActivePower():maxValue;
                    }
                    break;
                case 9://无功功率
                    mPointValues.add(new PointValue(i, dataList.get(i).getaReactivePower()));
                    maxValue=maxValue<dataList.get(i).getaReactivePower()?dataList.get(i).getaReactivePower():maxValue;
                    if (deviceType==1){
                        mPointValues1.add(new PointValue(i, dataList.get(i).getbReactivePower()));
                        maxValue=maxValue<dataList.get(i).getbReactivePower()?dataList.get(i).getbReactivePower():maxValue;
                        mPointValues2.add(new PointValue(i, dataList.get(i).getcReactivePower()));
                        maxValue=maxValue<dataList.get(i).getcReactivePower()?dataList.get(i).getcReactivePower():maxValue;
                        mPointValues3.add(new PointValue(i, dataList.get(i).getUnionReactivePower()));
                        maxValue=maxValue<dataList.get(i).getUnionReactivePower()?dataList.get(i).getUnionReactivePower():maxValue;
                    }
                    break;
                case 10://视在功率
                    mPointValues.add(new PointValue(i, dataList.get(i).getaDisplayPower()));
                    maxValue=maxValue<dataList.get(i).getaDisplayPower()?dataList.get(i).getaDisplayPower():maxValue;
                    if (deviceType==1){
                        mPointValues1.add(new PointValue(i, dataList.get(i).getbDisplayPower()));
                        maxValue=maxValue<dataList.get(i).getbDisplayPower()?dataList.get(i).getbDisplayPower():maxValue;
                        mPointValues2.add(new PointValue(i, dataList.get(i).getcDisplayPower()));
                        maxValue=maxValue<dataList.get(i).getcDisplayPower()?dataList.get(i).getcDisplayPower():maxValue;
                        mPointValues3.add(new PointValue(i, dataList.get(i).getUnionDisplayPower()));
                        maxValue=maxValue<dataList.get(i).getUnionDisplayPower()?dataList.get(i).getUnionDisplayPower():maxValue;
                    }
                    break;
                case 11://有功电能
                    mPointValues.add(new PointValue(i, dataList.get(i).getaActiveEnergy()));
                    maxValue=maxValue<dataList.get(i).getaActiveEnergy()?dataList.get(i).getaActiveEnergy():maxValue;
                    if (deviceType==1){
                        mPointValues1.add(new PointValue(i, dataList.get(i).getbActiveEnergy()));
                        maxValue=maxValue<dataList.get(i).getbActiveEnergy()?dataList.get(i).getbActiveEnergy():maxValue;
                        mPointValues2.add(new PointValue(i, dataList.get(i).getcActiveEnergy()));
                        maxValue=maxValue<dataList.get(i).getcActiveEnergy()?dataList.get(i).getcActiveEnergy():maxValue;
                        mPointValues3.add(new PointValue(i, dataList.get(i).getUnionActiveEnergy()));
                        maxValue=maxValue<dataList.get(i).getUnionActiveEnergy()?dataList.get(i).getUnionActiveEnergy():maxValue;
                    }
                    break;
                case 12://无功电能
                    mPointValues.add(new PointValue(i, dataList.get(i).getaReacticeEnergy()));
                    maxValue=maxValue<dataList.get(i).getaReacticeEnergy()?dataList.get(i).getaReacticeEnergy():maxValue;
                    if (deviceType==1){
                        mPointValues1.add(new PointValue(i, dataList.get(i).getbReacticeEnergy()));
                        maxValue=maxValue<dataList.get(i).getbReacticeEnergy()?dataList.get(i).getbReacticeEnergy():maxValue;
                        mPointValues2.add(new PointValue(i, dataList.get(i).getcReacticeEnergy()));
                        maxValue=maxValue<dataList.get(i).getcReacticeEnergy()?dataList.get(i).getcReacticeEnergy():maxValue;
                        mPointValues3.add(new PointValue(i, dataList.get(i).getUnionReacticeEnergy()));
                        maxValue=maxValue<dataList.get(i).getUnionReacticeEnergy()?dataList.get(i).getUnionReacticeEnergy():maxValue;
                    }
                    break;
                case 13:
                    mPointValues.add(new PointValue(i, dataList.get(i).getaDisplayEnergy()));
                    maxValue=maxValue<dataList.get(i).getaDisplayEnergy()?dataList.get(i).getaDisplayEnergy():maxValue;
                    if (deviceType==1){
                        mPointValues1.add(new PointValue(i, dataList.get(i).getbDisplayEnergy()));
                        maxValue=maxValue<dataList.get(i).getbDisplayEnergy()?dataList.get(i).getbDisplayEnergy():maxValue;
                        mPointValues2.add(new PointValue(i, dataList.get(i).getcDisplayEnergy()));
                        maxValue=maxValue<dataList.get(i).getcDisplayEnergy()?dataList.get(i).getcDisplayEnergy():maxValue;
                        mPointValues3.add(new PointValue(i, dataList.get(i).getUnionDisplayEnergy()));
                        maxValue=maxValue<dataList.get(i).getUnionDisplayEnergy()?dataList.get(i).getUnionDisplayEnergy():maxValue;
                    }
                    break;
                case 14:
                    // Balance values are plotted as one series regardless of deviceType, although
                    // the tab is only offered to three-phase meters or sensorType "2".
                    mPointValues.add(new PointValue(i, dataList.get(i).getElectricBalance()));
                    maxValue=maxValue<dataList.get(i).getElectricBalance()?dataList.get(i).getElectricBalance():maxValue;
                    break;
                case 15:
                    mPointValues.add(new PointValue(i, dataList.get(i).getVoltageBalance()));
                    maxValue=maxValue<dataList.get(i).getVoltageBalance()?dataList.get(i).getVoltageBalance():maxValue;
                    break;
            }


        }
        // The value rows always show the last record of the list, whichever tab is selected, and
        // are left as they are while the list is empty.
        if (dataList.isEmpty()) {
            return;
        }
        // Whenever dataList is not empty it holds the padding plus at least one returned record,
        // so this is always the last record the server sent, never the padding.
        SensorExtDataPower dataPower = dataList.get(dataList.size()-1);

        switch (dateType){
            // Temperature rows use ll_value1 to ll_value4 and hide ll_value, mirroring the series
            // 1 to 4 used for the chart. Single-phase meters show only the L and N rows, and
            // three-phase meters show A, B, C and N.
            case 1://温度

                    tv_valueT2.setText("B相温度");
                    tv_valueT3.setText("C相温度");
                    tv_valueT4.setText("N相温度");
                    // Each value is shown in its default string form followed by a unit suffix; no
                    // rounding is applied here.
                    tv_value1.setText(dataPower.getaLineT()+" ℃");
                    tv_value2.setText(dataPower.getbLineT()+" ℃");
                    tv_value3.setText(dataPower.getcLineT()+" ℃");
                    tv_value4.setText(dataPower.getdLineT()+" ℃");
                    ll_value.setVisibility(View.GONE);
                    ll_value1.setVisibility(View.VISIBLE);
                    if (deviceType==1){
                        tv_valueT1.setText("A相温度");
                        ll_value2.setVisibility(View.VISIBLE);
                        ll_value3.setVisibility(View.VISIBLE);
                    }else {
                        tv_valueT1.setText("L相温度");
                        ll_value2.setVisibility(View.GONE);
                        ll_value3.setVisibility(View.GONE);
                    }
                    ll_value4.setVisibility(View.VISIBLE);
                    ll_value5.setVisibility(View.GONE);
                    break;
            // Leakage fills only row 0, in milliamps, and hides all other rows.
            case 2://漏电流
                tv_valueT.setText("漏电流");
                tv_value.setText(dataPower.getLeakElectric()+" mA");
                ll_value.setVisibility(View.VISIBLE);
                ll_value1.setVisibility(View.GONE);
                ll_value2.setVisibility(View.GONE);
                ll_value3.setVisibility(View.GONE);
                ll_value4.setVisibility(View.GONE);
                ll_value5.setVisibility(View.GONE);
                break;
            // Rows 1 and 2 are filled with B and C even for single-phase meters but stay hidden;
            // only the title of row 0 changes with deviceType.
            case 3:
                tv_valueT1.setText("B相电流");
                tv_valueT2.setText("C相电流");
                tv_value.setText(dataPower.getaElectric()+" A");
                tv_value1.setText(dataPower.getbElectric()+" A");
                tv_value2.setText(dataPower.getcElectric()+" A");
                ll_value.setVisibility(View.VISIBLE);
                if (deviceType==1){
                    tv_valueT.setText("A相电流");
                    ll_value1.setVisibility(View.VISIBLE);
                    ll_value2.setVisibility(View.VISIBLE);
                }else{
                    tv_valueT.setText("电流");
                    ll_value1.setVisibility(View.GONE);
                    ll_value2.setVisibility(View.GONE);
                }
                ll_value3.setVisibility(View.GONE);
                ll_value4.setVisibility(View.GONE);
                ll_value5.setVisibility(View.GONE);
                break;
            case 4://电压
                tv_valueT1.setText("B相电压");
                tv_valueT2.setText("C相电压");
                tv_value.setText(dataPower.getaVoltage()+" V");
                tv_value1.setText(dataPower.getbVoltage()+" V");
                tv_value2.setText(dataPower.getcVoltage()+" V");
                ll_value.setVisibility(View.VISIBLE);
                if (deviceType==1){
                    tv_valueT.setText("A相电压");
                    ll_value2.setVisibility(View.VISIBLE);
                    ll_value1.setVisibility(View.VISIBLE);
                }else{
                    tv_valueT.setText("电压");
                    ll_value2.setVisibility(View.GONE);
                    ll_value1.setVisibility(View.GONE);
                }
                ll_value3.setVisibility(View.GONE);
                ll_value4.setVisibility(View.GONE);
                ll_value5.setVisibility(View.GONE);
                break;
            case 5://频率
                tv_valueT1.setText("B相频率");
                tv_valueT2.setText("C相频率");
                tv_value.setText(dataPower.getaFrequency()+" Hz");
                tv_value1.setText(dataPower.getbFrequency()+" Hz");
                tv_value2.setText(dataPower.getcFrequency()+" Hz");
                ll_value.setVisibility(View.VISIBLE);
                if (deviceType==1){
                    tv_valueT.setText("A相频率");
                    ll_value2.setVisibility(View.VISIBLE);
                    ll_value1.setVisibility(View.VISIBLE);
                }else{
                    tv_valueT.setText("频率");
                    ll_value2.setVisibility(View.GONE);
                    ll_value1.setVisibility(View.GONE);

                }
                ll_value3.setVisibility(View.GONE);
                ll_value4.setVisibility(View.GONE);
                ll_value5.setVisibility(View.GONE);

                break;
            // On three-phase meters phase angle uses all six rows: voltage angles A to C, then
            // current angles A to C. Single-phase meters show only row 0, the A voltage angle.
            case 6://相位角
                tv_valueT1.setText("B相电压相位角");
                tv_valueT2.setText("C相电压相位角");
                tv_valueT3.setText("A相电流相位角");
                tv_valueT4.setText("B相电流相位角");
                tv_valueT5.setText("C相电流相位角");
                tv_value.setText(dataPower.getaVoltageAngle()+" °");
                tv_value1.setText(dataPower.getbVoltageAngle()+" °");
                tv_value2.setText(dataPower.getcVoltageAngle()+" °");
                tv_value3.setText(dataPower.getaElectricAngle()+" °");
                tv_value4.setText(dataPower.getbElectricAngle()+" °");
                tv_value5.setText(dataPower.getcElectricAngle()+" °");

                ll_value.setVisibility(View.VISIBLE);
                if (deviceType==1){
                    tv_valueT.setText("A相电压相位角");
                    ll_value1.setVisibility(View.VISIBLE);
                    ll_value2.setVisibility(View.VISIBLE);
                    ll_value3.setVisibility(View.VISIBLE);
                    ll_value4.setVisibility(View.VISIBLE);
                    ll_value5.setVisibility(View.VISIBLE);
                }else{
                    tv_valueT.setText("相位角");
                    ll_value1.setVisibility(View.GONE);
                    ll_value2.setVisibility(View.GONE);
                    ll_value3.setVisibility(View.GONE);
                    ll_value4.setVisibility(View.GONE);
                    ll_value5.setVisibility(View.GONE);
                }
                break;
            // Cases 7 to 13 share one pattern: A, B and C in rows 0 to 2 and the Union reading in
            // row 3. Rows 1 to 3 are shown only when deviceType is 1; otherwise row 0 is retitled
            // without a phase letter.
            case 7://功率因数
                tv_valueT.setText("A相功率因数");
                tv_valueT1.setText("B相功率因数");
                tv_valueT2.setText("C相功率因数");
                tv_valueT3.setText("合相功率因数");
                // The getter value is printed as it is with a % suffix; no scaling is done here.
                tv_value.setText(dataPower.getaPf()+" %");
                tv_value1.setText(dataPower.getbPf()+" %");
                tv_value2.setText(dataPower.getcPf()+" %");
                tv_value3.setText(dataPower.getUnionPf()+" %");
                ll_value.setVisibility(View.VISIBLE);
                if (deviceType==1){
                    tv_valueT.setText("A相功率因数");
                    ll_value1.setVisibility(View.VISIBLE);
                    ll_value2.setVisibility(View.VISIBLE);
                    ll_value3.setVisibility(View.VISIBLE);
                }else{
                    tv_valueT.setText("功率因数");
                    ll_value1.setVisibility(View.GONE);
                    ll_value2.setVisibility(View.GONE);
                    ll_value3.setVisibility(View.GONE);

                }
                ll_value4.setVisibility(View.GONE);
                ll_value5.setVisibility(View.GONE);
                break;
            case 8:
                tv_valueT.setText("A相有功功率");
                tv_valueT1.setText("B相有功功率");
                tv_valueT2.setText("C相有功功率");
                tv_valueT3.setText("合相有功功率");
                tv_value.setText(dataPower.getaActivePower()+" KW");
                tv_value1.setText(dataPower.getbActivePower()+" KW");
                tv_value2.setText(dataPower.getcActivePower()+" KW");
                tv_value3.setText(dataPower.getUnionActivePower()+" KW");
                ll_value.setVisibility(View.VISIBLE);
                if (deviceType==1){
                    tv_valueT.setText("A相有功功率");
                    ll_value1.setVisibility(View.VISIBLE);
                    ll_value2.setVisibility(View.VISIBLE);
                    ll_value3.setVisibility(View.VISIBLE);
                }else{
                    tv_valueT.setText("有功功率");
                    ll_value1.setVisibility(View.GONE);
                    ll_value2.setVisibility(View.GONE);
                    ll_value3.setVisibility(View.GONE);

                }
                ll_value4.setVisibility(View.GONE);
                ll_value5.setVisibility(View.GONE);
                break;
            case 9:
                tv_valueT.setText("A相无功功率");
                tv_valueT1.setText("B相无功功率");
                tv_valueT2.setText("C相无功功率");
                tv_valueT3.setText("合相无功功率");
                tv_value.setText(dataPower.getaReactivePower()+" KVar");
                tv_value1.setText(dataPower.getbReactivePower()+" KVar");
                tv_value2.setText(dataPower.getcReactivePower()+" KVar");
                tv_value3.setText(dataPower.getUnionReactivePower()+" KVar");
                ll_value.setVisibility(View.VISIBLE);
                if (deviceType==1){
                    tv_valueT.setText("A相无功功率");
                    ll_value1.setVisibility(View.VISIBLE);
                    ll_value2.setVisibility(View.VISIBLE);
                    ll_value3.setVisibility(View.VISIBLE);
                }else{
                    tv_valueT.setText("无功功率");
                    ll_value1.setVisibility(View.GONE);
                    ll_value2.setVisibility(View.GONE);
                    ll_value3.setVisibility(View.GONE);

                }
                ll_value4.setVisibility(View.GONE);
                ll_value5.setVisibility(View.GONE);
                break;
            case 10:
                tv_valueT.setText("A相视在功率");
                tv_valueT1.setText("B相视在功率");
                tv_valueT2.setText("C相视在功率");
                tv_valueT3.setText("合相视在功率");
                tv_value.setText(dataPower.getaDisplayPower()+" KVA");
                tv_value1.setText(dataPower.getbDisplayPower()+" KVA");
                tv_value2.setText(dataPower.getcDisplayPower()+" KVA");
                tv_value3.setText(dataPower.getUnionDisplayPower()+" KVA");
                ll_value.setVisibility(View.VISIBLE);
                if (deviceType==1){
                    tv_valueT.setText("A相视在功率");
                    ll_value1.setVisibility(View.VISIBLE);
                    ll_value2.setVisibility(View.VISIBLE);
                    ll_value3.setVisibility(View.VISIBLE);
                }else{
                    tv_valueT.setText("视在功率");
                    ll_value1.setVisibility(View.GONE);
                    ll_value2.setVisibility(View.GONE);
                    ll_value3.setVisibility(View.GONE);

                }
                ll_value4.setVisibility(View.GONE);
                ll_value5.setVisibility(View.GONE);
                break;
            case 11:
                tv_valueT.setText("A相有功电能");
                tv_valueT1.setText("B相有功电能");
                tv_valueT2.setText("C相有功电能");
                tv_valueT3.setText("合相有功电能");
                tv_value.setText(dataPower.getaActiveEnergy()+" KWH");
                tv_value1.setText(dataPower.getbActiveEnergy()+" KWH");
                tv_value2.setText(dataPower.getcActiveEnergy()+" KWH");
                tv_value3.setText(dataPower.getUnionActiveEnergy()+" KWH");
                ll_value.setVisibility(View.VISIBLE);
                if (deviceType==1){
                    tv_valueT.setText("A相有功电能");
                    ll_value1.setVisibility(View.VISIBLE);
                    ll_value2.setVisibility(View.VISIBLE);
                    ll_value3.setVisibility(View.VISIBLE);
                }else{
                    tv_valueT.setText("有功电能");
                    ll_value1.setVisibility(View.GONE);
                    ll_value2.setVisibility(View.GONE);
                    ll_value3.setVisibility(View.GONE);

                }
                ll_value4.setVisibility(View.GONE);
                ll_value5.setVisibility(View.GONE);
                break;
            case 12:
                tv_valueT.setText("A相无功电能");
                tv_valueT1.setText("B相无功电能");
                tv_valueT2.setText("C相无功电能");
                tv_valueT3.setText("合相无功电能");
                tv_value.setText(dataPower.getaReacticeEnergy()+" KVarH");
                tv_value1.setText(dataPower.getbReacticeEnergy()+" KVarH");
                tv_value2.setText(dataPower.getcReacticeEnergy()+" KVarH");
                tv_value3.setText(dataPower.getUnionReacticeEnergy()+" KVarH");
                ll_value.setVisibility(View.VISIBLE);
                if (deviceType==1){
                    tv_valueT.setText("A相无功电能");
                    ll_value1.setVisibility(View.VISIBLE);
                    ll_value2.setVisibility(View.VISIBLE);
                    ll_value3.setVisibility(View.VISIBLE);
                }else{
                    tv_valueT.setText("无功电能");
                    ll_value1.setVisibility(View.GONE);
                    ll_value2.setVisibility(View.GONE);
                    ll_value3.setVisibility(View.GONE);

                }
                ll_value4.setVisibility(View.GONE);
                ll_value5.setVisibility(View.GONE);
                break;
            case 13:
                tv_valueT.setText("A相视在电能");
                tv_valueT1.setText("B相视在电能");
                tv_valueT2.setText("C相视在电能");
                tv_valueT3.setText("合相视在电能");
                tv_value.setText(dataPower.getaDisplayEnergy()+" KVAH");
                tv_value1.setText(dataPower.getbDisplayEnergy()+" KVAH");
                tv_value2.setText(dataPower.getcDisplayEnergy()+" KVAH");
                tv_value3.setText(dataPower.getUnionDisplayEnergy()+" KVAH");
                ll_value.setVisibility(View.VISIBLE);
                if (deviceType==1){
                    tv_valueT.setText("A相视在电能");
                    ll_value1.setVisibility(View.VISIBLE);
                    ll_value2.setVisibility(View.VISIBLE);
                    ll_value3.setVisibility(View.VISIBLE);
                }else{
                    tv_valueT.setText("视在电能");
                    ll_value1.setVisibility(View.GONE);
                    ll_value2.setVisibility(View.GONE);
                    ll_value3.setVisibility(View.GONE);

                }
                ll_value4.setVisibility(View.GONE);
                ll_value5.setVisibility(View.GONE);
                break;
            // Each balance tab shows a single percentage row.
            case 14:
                tv_valueT.setText("三相电流平衡度");
                tv_value.setText(dataPower.getElectricBalance()+" %");
                ll_value.setVisibility(View.VISIBLE);
                ll_value1.setVisibility(View.GONE);
                ll_value2.setVisibility(View.GONE);
                ll_value3.setVisibility(View.GONE);
                ll_value4.setVisibility(View.GONE);
                ll_value5.setVisibility(View.GONE);
                break;
            case 15:
                tv_valueT.setText("三相电压平衡度");
                tv_value.setText(dataPower.getVoltageBalance()+" %");
                ll_value.setVisibility(View.VISIBLE);
                ll_value1.setVisibility(View.GONE);
                ll_value2.setVisibility(View.GONE);
                ll_value3.setVisibility(View.GONE);
                ll_value4.setVisibility(View.GONE);
                ll_value5.setVisibility(View.GONE);
                break;

        }
    }
    /**
     * 初始化LineChart图表
     */
    private void initLineChart() {
        // A new line list and a new LineChartData are built on each call, so nothing from the
        // previous quantity carries over.
        List<Line> lines = new ArrayList<>();
        Line line = new Line(mPointValues).setColor(Color.parseColor("#f7bfaf"));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setFilled(true);//曲线的下面是否有阴影
        line.setHasLabels(true);//是否显示数据标签
        // Point labels are formatted with one decimal digit.
        line.setFormatter(new SimpleLineChartValueFormatter(1));
        line.setPointRadius(4);
        line.setHasLines(true);
        line.setHasPoints(true);

        // The lines differ only in colour and point list, so each series keeps the same colour
        // across refreshes and tab changes.
        Line line1 = new Line(mPointValues1).setColor(Color.parseColor("#219dd0"));
        line1.setShape(ValueShape.CIRCLE);
        line1.setCubic(true);
        line1.setFilled(true);//曲线的下面是否有阴影
        line1.setHasLabels(true);//是否显示数据标签
        line1.setFormatter(new SimpleLineChartValueFormatter(1));
        line1.setPointRadius(4);
        line1.setHasLines(true);
        line1.setHasPoints(true);

        Line line2 = new Line(mPointValues2).setColor(Color.parseColor("#ffb5c7"));
        line2.setShape(ValueShape.CIRCLE);
        line2.setCubic(true);
        line2.setFilled(true);//曲线的下面是否有阴影
        line2.setHasLabels(true);//是否显示数据标签
        line2.setFormatter(new SimpleLineChartValueFormatter(1));
        line2.setPointRadius(4);
        line2.setHasLines(true);
        line2.setHasPoints(true);

        Line line3 = new Line(mPointValues3).setColor(Color.parseColor("#c0d9ab"));
        line3.setShape(ValueShape.CIRCLE);
        line3.setCubic(true);
        line3.setFilled(true);//曲线的下面是否有阴影
        line3.setHasLabels(true);//是否显示数据标签
        line3.setFormatter(new SimpleLineChartValueFormatter(1));
        line3.setPointRadius(4);
        line3.setHasLines(true);
        line3.setHasPoints(true);


        Line line4 = new Line(mPointValues4).setColor(Color.parseColor("#cdbdef"));
        line4.setShape(ValueShape.CIRCLE);
        line4.setCubic(true);
        line4.setFilled(true);//曲线的下面是否有阴影
        line4.setHasLabels(true);//是否显示数据标签
        line4.setFormatter(new SimpleLineChartValueFormatter(1));
        line4.setPointRadius(4);
        line4.setHasLines(true);
        line4.setHasPoints(true);


        Line line5 = new Line(mPointValues5).setColor(Color.parseColor("#cacdbf"));
        line5.setShape(ValueShape.CIRCLE);
        line5.setCubic(true);
        line5.setFilled(true);//曲线的下面是否有阴影
        line5.setHasLabels(true);//是否显示数据标签
        line5.setFormatter(new SimpleLineChartValueFormatter(1));
        line5.setPointRadius(4);
        line5.setHasLines(true);
        line5.setHasPoints(true);


        // The lines chosen here match exactly the series that getAxisPoints fills for the same
        // dateType and deviceType; changing one switch without the other would either drop filled
        // data or add empty lines.
        switch (dateType){
            case 1://温度
                lines.add(line1);
                    if (deviceType==1){
                        lines.add(line2);
                        lines.add(line3);
                    }
                    lines.add(line4);

                break;
            // Leakage and both balance values use only the line built on mPointValues.
            case 2:
            case 14:
            case 15://漏电流 平衡度
                lines.add(line);
                break;
            // Single-phase meters draw line only; three-phase meters add line1 and line2 for
            // phases B and C.
            case 3:
            case 4:
            case 5://电流 电压 频率
                lines.add(line);
                if (deviceType==1){
                    lines.add(line1);
                    lines.add(line2);
                }
                break;
            // Three-phase phase-angle charts draw all six lines: three voltage angles and three
            // current angles.
            case 6://相位角
                lines.add(line);
                if (deviceType==1){
                    lines.add(line1);
                    lines.add(line2);
                    lines.add(line3);
                    lines.add(line4);
                    lines.add(line5);
                }
                break;
            // Cases 7 to 13 all draw line, plus line1 to line3 on three-phase meters, the last one
            // holding the Union reading.
            case 7:
            case 8:
            case 10:
            case 9:
            case 11:
            case 12:
            case 13:
                lines.add(line);
                if (deviceType==1){
                    lines.add(line1);
                    lines.add(line2);
                    lines.add(line3);
                }
                break;
        }

        LineChartData data = new LineChartData();
        data.setLines(lines);


        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(true);

        axisX.setTextColor(Color.GRAY);  //设置字体颜色
        axisX.setTextSize(12);//设置字体大小
        axisX.setMaxLabelChars(6); //标签最多字符数
        // Uses the labels from the latest getAxisXLables run, one per index of dataList.
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部


        axisX.setHasLines(false); //x 轴分割线

        Axis axisY = new Axis();  //Y轴
        axisY.setTextSize(12);
        axisY.setMaxLabelChars(6);

        List<AxisValue> yValues = new ArrayList<>();
        // A zero maximum, as when every value is 0 or no series was filled, becomes 10, so the
        // step maxValue/5 below is never 0, which would keep the loop from ever advancing.
        maxValue=maxValue== 0?10:maxValue;
        // Ticks go from 0 up to maxValue in steps of maxValue/5, each labelled with one decimal.
        // For example, a maximum of 0 replaced by 10 gives labels 0.0, 2.0, 4.0, 6.0, 8.0 and
        // 10.0.
        for (float i = 0; i <= maxValue; i += maxValue/5) {
            AxisValue value = new AxisValue(i);
            value.setLabel(String.format("%.1f",i));
            yValues.add(value);
        }
        axisY.setValues(yValues);
        data.setAxisYLeft(axisY);
        axisY.setHasLines(true); //y 轴分割线

        // Horizontal zoom up to 4x together with horizontal container scrolling lets the chart be
        // panned along the record index.
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);//缩放类型，水平
        lineChart.setMaxZoom(4);
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setLineChartData(data);//给图表设置数据
        lineChart.setVisibility(View.VISIBLE);
        // The viewport is copied from the maximum viewport and then narrowed only horizontally, so
        // its top and bottom stay as the chart computed them.
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        // Shows the last six index steps. With 20 entries in dataList, left is 14 and right is 20;
        // with 4 entries, left is 0 and the whole range is shown. right equals dataList.size(),
        // one past the last point's x.
        v.left = dataList.size()>=6?dataList.size()-6:0;
        v.right = dataList.size();
        lineChart.setCurrentViewport(v);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_sensor_ele_data;
    }
}
