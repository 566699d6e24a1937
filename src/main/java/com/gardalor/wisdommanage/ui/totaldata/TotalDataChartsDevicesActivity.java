/*
 * Shows per-division device counts as a horizontally scrollable column chart and opens a device
 * list for a tapped bar. init reads the title, sensorType and status extras, shows one of two
 * legend rows and sends the request; the response replaces totalDataTask and initCloumnDataTask
 * rebuilds the chart from it. A non-empty status splits each column into five sensor-type counts,
 * an empty one into three status counts, and the touch listener turns a tapped subcolumn back into
 * a code using that same split.
 */
package com.gardalor.wisdommanage.ui.totaldata;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.TotalDeviceCountBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.home.DeviceChartsListActivity;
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

public class TotalDataChartsDevicesActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.chart_task_line)
    ColumnChartView chart_task_line;//任务检查曲线图
    ColumnChartData lineChardataTask;
    /**
     * Index i is the code for the i-th subcolumn added in the sensor-type branch of
     * initCloumnDataTask, so this order must match the smoke, gas, power, little, other order
     * there.
     */
    private String[] sensorTypeCode ={"1","4","3","0","-1"};
    /**
     * Color resource ids, resolved per subcolumn; the sensor-type split uses all five and the
     * status split only the first three.
     */
    private int[] colorsTask = {R.color.blue2, R.color.yellow, R.color.green, R.color.orange,R.color.red};
    private List<AxisValue> mAxisXValuesTask = new ArrayList<>();
    private List<AxisValue> mAxisYValuesTask = new ArrayList<>();
    private List<TotalDeviceCountBean> totalDataTask = new ArrayList<>();
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;

    @Override
    public void init() {
        setTitle(getIntent().getStringExtra("title"));
        sensorType = getIntent().getStringExtra("sensorType");
        status = getIntent().getStringExtra("status");
        // The launching intent must carry a non-null status extra, since length() is called on it;
        // a non-empty status shows ll_type, an empty one shows ll_status.
        if (status.length()>0){
            ll_status.setVisibility(View.GONE);
            ll_type.setVisibility(View.VISIBLE);
        }else {
            ll_status.setVisibility(View.VISIBLE);
            ll_type.setVisibility(View.GONE);
        }
        chart_task_line.setOnValueTouchListener(new ValueTouchListenerTask());
        getChartDateTaskColumn();
    }

    /**
     * Set from the intent in init, sent as request parameters, and overwritten by the touch
     * listener just before it launches the list screen.
     */
    String sensorType = "";
    String status = "";

    @Override
    public int setlayout() {
        return R.layout.activity_total_charts_device;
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
    private void getChartDateTaskColumn() {
        showProgressDialog();
        String url = AppHttpConfig.statisticsDivisionDeviceList;
        // Sends status and sensorType exactly as received, plus the division id saved by Tools,
        // with the saved authorization header.
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("status",status)
                .addParams("sensorType",sensorType)
                .addParams("divisionId", Tools.getTotalDateDivisionId(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        // A failure whose text contains 401 is taken as an expired login and calls
                        // reLogin; any other failure only shows a toast.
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

                            // An error_description field in the body also forces a new login and
                            // returns before the code is checked.
                            if (j.has("error_description")) {
                                showToastFailure(j.getString("error_description"));
                                reLogin();
                                return;
                            }
                            if (j.getInt("code") != 200) {
                                showToastFailure(j.getString("message"));
                            } else {
                                Gson gson = new Gson();
                                Type entityType = new TypeToken<List<TotalDeviceCountBean>>() {}.getType();
                                // The data field holds a JSON array, parsed into one bean per
                                // division; it replaces the old list before the chart is rebuilt.
                                totalDataTask = gson.fromJson(j.getString("data"), entityType);

                                initCloumnDataTask();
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
     * Builds one column per bean, labeled with its division name, adds y ticks every 5 and scrolls
     * to the last seven columns. The axis lists are cleared first so that a rebuild does not add
     * old labels a second time.
     */
    private void initCloumnDataTask() {
        int size = totalDataTask.size();
        mAxisXValuesTask.clear();
        mAxisYValuesTask.clear();
        List<Column> columns = new ArrayList<>();
        // Starting at 1 keeps the ticks 0 and 5 even when every count is zero.
        int max = 1;
        for (int i = 0; i < size; ++i) {
            TotalDeviceCountBean value = totalDataTask.get(i);
            mAxisXValuesTask.add(new AxisValue(i).setLabel(value.getDivisionName()));
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
            // The order in which subcolumns are added fixes the valueIndex the listener receives:
            // 0 smoke, 1 gas, 2 power, 3 little, 4 other.
            if (status.length()>0){
                values.add(new SubcolumnValue(value.getSmoke(), getResources().getColor(colorsTask[0])));
                max=Math.max(max,value.getSmoke());

                values.add(new SubcolumnValue(value.getGas(), getResources().getColor(colorsTask[1])));
                max=Math.max(max,value.getGas());

                values.add(new SubcolumnValue(value.getPower(), getResources().getColor(colorsTask[2])));
                max=Math.max(max,value.getPower());

                values.add(new SubcolumnValue(value.getLittle(), getResources().getColor(colorsTask[3])));
                max=Math.max(max,value.getLittle());

                values.add(new SubcolumnValue(value.getOther(), getResources().getColor(colorsTask[4])));
                max=Math.max(max,value.getOther());

            }else {
                // Status split: valueIndex 0 is online, 1 offline and 2 alarm, which the listener
                // turns into status 1, 2 and 3.
                values.add(new SubcolumnValue(value.getOnline(), getResources().getColor(colorsTask[0])));
                max=Math.max(max,value.getOnline());

                values.add(new SubcolumnValue(value.getOffline(), getResources().getColor(colorsTask[1])));
                max=Math.max(max,value.getOffline());

                values.add(new SubcolumnValue(value.getAlarm(), getResources().getColor(colorsTask[2])));
                max=Math.max(max,value.getAlarm());
            }

            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        lineChardataTask = new ColumnChartData(columns);
        int height = 5;
        // Ticks run 0, 5, 10 and so on while below max + 5, so the top tick is the first multiple
        // of 5 not below max: max 12 gives 0, 5, 10, 15, and max 10 stops at 10.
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
        // Copying the maximum viewport keeps its full height, and only left and right are
        // narrowed: 10 columns give 3 to 10 and 4 columns give 0 to 4, so at most seven columns
        // show.
        Viewport v = new Viewport(chart_task_line.getMaximumViewport());
        v.left = size < 7 ? 0 : size - 7;
        v.right = size;
        chart_task_line.setCurrentViewport(v);
    }

    /**
     * 任务的触摸监听
     */
    private class ValueTouchListenerTask implements ColumnChartOnValueSelectListener {
        /**
         * subcolumnIndex is used as the position in totalDataTask, which picks the tapped column,
         * and valueIndex as the tapped subcolumn within that column.
         */
        @Override
        public void onValueSelected(int subcolumnIndex, int valueIndex, SubcolumnValue value) {//valueIndex:selected value position
            TotalDeviceCountBean value1 = totalDataTask.get(subcolumnIndex);
            Intent intent = new Intent(activity,DeviceChartsListActivity.class);
            intent.putExtra("isTotal",true);
            if (sensorType.length()==0 && status.length()>0){
                // An empty sensorType, with columns split by sensor type, takes the code for the
                // tapped position, so that position must stay below five.
                sensorType = sensorTypeCode[valueIndex];
            }
            // With the status split, the tapped subcolumn becomes the status code: the offline
            // bar, valueIndex 1, sends status 2.
            if (status.length()==0){
                status = (valueIndex+1)+"";
            }
            intent.putExtra("status", status);
            intent.putExtra("sensorType", sensorType);
            intent.putExtra("divisionId",value1.getDivisionId());
            startActivity(intent);
            // Finishing right after the launch means the sensorType and status fields changed
            // above are not read here again.
            finish();
        }
        @Override
        public void onValueDeselected() {
        }
    }
}
