/*
 * Shows a paged, pull-to-refresh list of devices with four summary counters above it, filtered by
 * division, customer, status and sensor type. init reads these filters from the launching Intent,
 * sets up the adapter and the pull listener, and calls list. list fetches one page into dataList,
 * and on page 1 it also calls totalCount to refresh the total, online, offline and alarm counters.
 * pageno is the shared paging cursor: refresh and a filter result reset it to 1, load-more raises
 * it, and a failed page request steps it back. isTotal picks which pair of endpoints both requests
 * use, and tapping a row opens that device's detail screen.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.DeviceChartListAdapter;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 设备列表
 */
public class DeviceChartsListActivity extends AActivity  implements PullToRefreshLayout.OnPullListener{

    /**
     * Page number, starting at 1, sent as "current". list treats 1 as a fresh load that clears
     * dataList and re-reads the counters.
     */
    public int pageno = 1;
    /**
     * Filter values sent with every list and count request. init turns a missing divisionId or
     * crmId into an empty string. sensorType and status are kept exactly as the Intent gave them
     * until a filter result replaces them.
     */
    String divisionId = "";
    String sensorType = "";
    String status = "";
    String crmId = "";
    DeviceChartListAdapter  adapter;
    /**
     * The list the adapter draws from. Pages are appended in order, and it is cleared only when
     * page 1 arrives.
     */
    List<SensorBean> dataList = new ArrayList<>();

    @BindView(R.id.rv) PullableRecyclerView rv;
    @BindView(R.id.ptrl) PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null) LinearLayout ll_null;
    @BindView(R.id.ll_total) LinearLayout ll_total;
    @BindView(R.id.ll_total_search) LinearLayout ll_total_search;
    @BindView(R.id.tv_tip) TextView tv_tip;

    @BindView(R.id.ll_device_statics) LinearLayout ll_device_statics;
    @BindView(R.id.tv_device_total) TextView tv_device_total;
    @BindView(R.id.tv_device_online) TextView tv_device_online;
    @BindView(R.id.tv_device_offline) TextView tv_device_offline;
    @BindView(R.id.tv_device_alarm) TextView tv_device_alarm;
    @BindView(R.id.ll_other) LinearLayout ll_other;
    @BindView(R.id.ll_filter) LinearLayout ll_filter;


    /**
     * Read once from the "isTotal" extra, defaulting to false. When true, list and totalCount call
     * the statisticsTotal endpoints instead of the plain ones.
     */
    private boolean isTotal ;
    @Override
    public void init() {
        setTitle( "设备列表");
        // Shows only the search header, the device counters and the filter button from this
        // layout, and hides the rest.
        ll_total.setVisibility(View.GONE);
        ll_total_search.setVisibility(View.VISIBLE);
        ll_other.setVisibility(View.GONE);
        tv_tip.setVisibility(View.GONE);
        ll_device_statics.setVisibility(View.VISIBLE);
        ll_filter.setVisibility(View.VISIBLE);
        divisionId = getIntent().getStringExtra("divisionId");
        divisionId = divisionId==null?"":divisionId;
        sensorType = getIntent().getStringExtra("sensorType");
        status = getIntent().getStringExtra("status");
        crmId = getIntent().getStringExtra("crmId");
        crmId = crmId==null?"":crmId;

        isTotal = getIntent().getBooleanExtra("isTotal" ,false);
        // Load-more stays off until a full page arrives; onResponse turns it on when a page holds
        // PAGE_SIZE items.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new DeviceChartListAdapter(activity);
        // The adapter is given the same dataList instance that each response fills and passes back
        // through setDatas.
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object data) {
                // Each row's data is a SensorBean. Its serial number and device type are passed to
                // the detail screen, with isScan set to false.
                SensorBean item = (SensorBean) data;
                Intent i = new Intent(activity, DeviceDetailActivity.class);
                i.putExtra("sn", item.getSerialNo());
                i.putExtra("deviceType", item.getDeviceType());
                i.putExtra("isScan", false);
                startActivity(i);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        // First load with pageno 1, which also requests the counters.
        list();
    }

    /**
     * Request code that onActivityResult uses to recognise the reply from the filter screen.
     */
    public static final int SEARCH_FILTER = 4;
    @OnClick({R.id.ll_filter})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.ll_filter:
                Intent i = new Intent(activity, DeviceFilterTermActivity.class);
                // Passes the current selections so the filter screen can pre-select them. It
                // returns its choices under the keys "status" and "type".
                i.putExtra("status", status);
                i.putExtra("type", sensorType);
                startActivityForResult(i ,SEARCH_FILTER);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen changes nothing and keeps the old filters.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SEARCH_FILTER:
                    status = data.getStringExtra("status");
                    sensorType =data.getStringExtra("type");
                    // A new filter restarts paging, so the list is replaced rather than appended
                    // and the counters are re-read with the new filter.
                    pageno = 1;
                    list();
                    break;
            }
        }
    }
    private void list() {
        // The counters depend only on the filters, not on the page, so they are fetched only on a
        // fresh load.
        if (pageno==1){
            totalCount();
        }
        showProgressDialog();
        String url = AppHttpConfig.statisticsDeviceList;
        if (isTotal)url = AppHttpConfig.statisticsTotalDeviceList;
        // Page request: "current" is pageno and "size" is PAGE_SIZE. For example, pageno 3 with a
        // size of 10 asks for the third block of ten records.
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current",  pageno+"")
                .addParams("size",  AppConfig.PAGE_SIZE+"")
                .addParams("status",  status)
                .addParams("sensorType",  sensorType)
                .addParams("divisionId", divisionId )
                .addParams("customer.id", crmId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Errors are told apart by their text alone. An exception whose string contains
                // 401 leads to reLogin; anything else shows a generic server-error toast.
                if (e.toString().contains("401")) {
                    showToastFailure("error_description");
                    reLogin();
                } else {
                    showToast("服务器异常，请稍后重试");
                }
                // Undoes the increment from onLoadMore so the next pull retries the same page. A
                // first-page failure leaves pageno at 1.
                if (pageno > 1) pageno--;
                // ptrl is null-checked because the callback can arrive after unbind has cleared
                // the views. Both finish calls are made because the callback does not know which
                // gesture started the request.
                if (ptrl != null) {
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }
                dismissProgressDialog();
            }
            @Override
            public void onResponse(String response, int id) {
                Log.i("response", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // A response carrying error_description is handed to reLogin, and nothing else
                    // in it is processed.
                    if (object.has("error_description")) {
                        showToastFailure(object.getString("error_description"));
                        reLogin();
                        return;
                    }
                    // Any code other than 200 shows the server message and, as in onError, steps
                    // back a load-more page.
                    if (object.getInt("code") != 200) {
                        showToastFailure(object.getString("message"));
                        if (pageno > 1) pageno--;
                    } else {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<SensorBean>>(){}.getType();
                        // The records sit under data.records as a JSON array, which Gson turns
                        // into SensorBean objects.
                        List<SensorBean> list = gson.fromJson(object.getJSONObject("data").getString("records"),listType);
                        // A short page marks the end. With a size of 10, a page of 7 turns
                        // load-more off, while exactly 10 keeps it on; the next page then comes
                        // back empty and turns it off.
                        if (list.size() < AppConfig.PAGE_SIZE) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }
                        // A refresh replaces the list; later pages are appended to it.
                        if (pageno == 1) dataList.clear();
                        dataList.addAll(list);
                        adapter.setDatas(dataList);
                        // The empty view appears only when the first page is empty; an empty later
                        // page leaves it hidden.
                        if(dataList.size() == 0 && pageno==1)ll_null.setVisibility(View.VISIBLE);
                        else ll_null.setVisibility(View.GONE);
                    }
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                } catch (Exception e) {
                    // Parse failures are logged and reported, the gesture is ended, and the
                    // progress dialog is still dismissed below.
                    e.printStackTrace();
                    showToast("服务器异常，请稍后重试");
                    if (ptrl != null) {
                        ptrl.refreshFinish(0);
                        ptrl.loadmoreFinish(0);
                    }
                }
                // Reached after both a handled response and a parse failure, so the dialog closes
                // in either case.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches the four counters for the current filters. It runs alongside the page request and
     * does not touch pageno, the pull layout or the progress dialog.
     */
    private void totalCount() {
        String url = AppHttpConfig.statisticsDeviceListCount;
        if (isTotal)url = AppHttpConfig.statisticsTotalDeviceListCount;
        Log.i("totalCount", "url="+url+",status="+status+",sensorType="+sensorType+",divisionId="+divisionId+",customerId="+crmId);
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("status",  status)
                .addParams("sensorType",  sensorType)
                .addParams("divisionId",  divisionId)
                .addParams("customer.id",  crmId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Same 401 check as in list. Any failure leaves the previous counter values on
                // screen.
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
                    JSONObject object = new JSONObject(response);
                    if (object.has("error_description")) {
                        showToastFailure(object.getString("error_description"));
                        reLogin();
                    } else {
                        if (object.getInt("code") != 200) {
                            showToastFailure(object.getString("message"));
                        } else {
                            // Each counter falls back to 0 when the data object lacks that key.
                            int total = object.getJSONObject("data").has("total")?object.getJSONObject("data").getInt("total"):0;
                            int online = object.getJSONObject("data").has("online")?object.getJSONObject("data").getInt("online"):0;
                            int offline = object.getJSONObject("data").has("offline")?object.getJSONObject("data").getInt("offline"):0;
                            int alarm = object.getJSONObject("data").has("alarm")?object.getJSONObject("data").getInt("alarm"):0;
                            tv_device_total.setText(""+total);
                            tv_device_online.setText(""+online);
                            tv_device_offline.setText(""+offline);
                            tv_device_alarm.setText(""+alarm);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, so the counters keep their old values.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down restarts from page 1, which also refreshes the counters.
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advances the cursor before the request; the failure paths in list step it back.
        pageno++;
        list();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }
}
