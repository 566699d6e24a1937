/*
 * Shows a paged list of alarm records together with counts of customers, devices and alarms,
 * fetched by POST with four filters. The filters start at today's time range and are changed
 * through AlarmFilterTermActivity, whose result resets paging to page 1 and reloads. Pull-down
 * also reloads page 1 and pull-up asks for the next page. Every failed request steps pageno back,
 * so the same page is asked for again. Page 1 replaces dataList, later pages append to it, and the
 * adapter reads that one list.
 */
package com.gardalor.wisdommanage.ui.alarm;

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
import com.gardalor.wisdommanage.bean.DealAlarmBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.AlarmInfoListAdapter;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 告警信息列表
 */

public class AlarmInfoListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    public static final int SEARCH_FILTER = 4;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.ll_total)
    LinearLayout ll_total;
    @BindView(R.id.ll_total_search)
    LinearLayout ll_total_search;
    @BindView(R.id.ll_alarm_statics)
    LinearLayout ll_alarm_statics;
    @BindView(R.id.tv_alarm_user)
    TextView tv_alarm_user;
    @BindView(R.id.tv_alarm_device)
    TextView tv_alarm_device;
    @BindView(R.id.tv_alarm_count)
    TextView tv_alarm_count;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;

    AlarmInfoListAdapter adapter;


    /**
     * One-based page sent as current. It is changed before list() runs and rolled back if the
     * request fails.
     */
    public int pageno = 1;
    /**
     * The single list the adapter shows; it is cleared only when page 1 arrives.
     */
    List<DealAlarmBean> dataList = new ArrayList<>();
    /**
     * Filter values are sent as they are, so an empty string goes out as an empty parameter.
     */
    String filterTime = "";
    String status = "";
    String confirmStatus = "";

    String sensorType = "";

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("告警信息");
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a full page has arrived.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new AlarmInfoListAdapter(activity);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

                DealAlarmBean bean = (DealAlarmBean) data;
                // A record with handling status 0 opens the customer's detail; any other status
                // opens the handling detail for that alarm.
                if ("0".equals(bean.getSecurityDealStatus())) {//未处理，进入客户详情
                    Intent intent = new Intent(activity, CustomDetailActivity.class);
                    intent.putExtra("id", bean.getCustomerId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, DealDetailActivity.class);
                    intent.putExtra("id", bean.getAlarmId());
                    startActivity(intent);
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());

        // The default range is today, which also makes the filter screen preselect 今日.
        filterTime = Tools.getMD(0) + " 00:00:00 - " + Tools.getMD(0) + " 23:59:59";
        list();


        ll_total.setVisibility(View.GONE);
        tv_tip.setVisibility(View.GONE);
        ll_other.setVisibility(View.GONE);
        ll_total_search.setVisibility(View.VISIBLE);
        ll_alarm_statics.setVisibility(View.VISIBLE);
        ll_filter.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.ll_filter})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_filter) {
            Intent intent = new Intent(activity, AlarmFilterTermActivity.class);
            intent.putExtra("time", filterTime);
            intent.putExtra("status", status);
            intent.putExtra("confirmStatus", confirmStatus);
            intent.putExtra("type", sensorType);
            startActivityForResult(intent, SEARCH_FILTER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled filter screen leaves the filters and the list untouched, and other request
        // codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SEARCH_FILTER:
                    filterTime = data.getStringExtra("time");
                    status = data.getStringExtra("status");
                    confirmStatus = data.getStringExtra("confirmStatus");
                    sensorType = data.getStringExtra("type");
                    // Back to page 1 so the new results replace the list instead of extending it.
                    pageno = 1;
                    list();
                    break;
            }
        }
    }

    /**
     * Sends one page request for pageno with the current filters. The callbacks update the list,
     * the paging state and the progress dialog.
     */
    private void list() {
        showProgressDialog();
        String url = AppHttpConfig.alarmInfoList;
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pageno + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .addParams("filterTime", filterTime)
                .addParams("securityDealStatus", status)
                .addParams("confirmStatus", confirmStatus)
                .addParams("sensorType", sensorType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A 401 is detected only from the exception's text and sends the user to log in
                // again.
                if (e.toString().contains("401")) {
                    reLogin();
                } else {
                    showToast("服务器异常，请稍后重试");
                }
                // Undoes the increment from onLoadMore so the next pull-up retries this page; page
                // 1 is never lowered.
                if (pageno > 1) {
                    pageno--;
                }
                // ptrl may be null if the views were unbound before the response arrived.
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
                    // A body with error_description is treated as an authorization failure and
                    // ends handling here, before the code check.
                    if (object.has("error_description")) {
                        showToastFailure(object.getString("error_description"));
                        reLogin();
                        return;
                    }

                    // Any code other than 200 shows the server message and rolls the page back.
                    if (object.getInt("code") != 200) {
                        Tools.showToast(activity, object.getString("message"));
                        if (pageno > 1) {
                            pageno--;
                        }
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<DealAlarmBean>>() {
                        }.getType();
                        List<DealAlarmBean> data2 = gson.fromJson(object.getJSONObject("data").getJSONObject("page").getString("records"), type);
                        // A short page means nothing more follows. For example, with PAGE_SIZE 10,
                        // seven records turn pull-up off, while ten leave it on even if no more
                        // records exist.
                        if (data2.size() < AppConfig.PAGE_SIZE) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }
                        if (pageno == 1) {
                            dataList.clear();
                            // Counts are read only on page 1 and only when page has total. statNum
                            // is then required, and a missing key falls into the catch.
                            if (object.getJSONObject("data").getJSONObject("page").has("total")) {
                                String customerNum = object.getJSONObject("data").getJSONObject("statNum").getString("customerNum");
                                String deviceNum = object.getJSONObject("data").getJSONObject("statNum").getString("deviceNum");
                                String total = object.getJSONObject("data").getJSONObject("page").getString("total");

                                tv_alarm_user.setText(customerNum);
                                tv_alarm_device.setText(deviceNum);
                                tv_alarm_count.setText(total);
                            }
                        }
                        dataList.addAll(data2);
                        adapter.setDatas(dataList);
                        // The empty view shows only when the first page comes back empty.
                        if (dataList.size() == 0 && pageno == 1) {
                            ll_null.setVisibility(View.VISIBLE);
                        } else {
                            ll_null.setVisibility(View.GONE);
                        }
                    }
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);

                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器异常，请稍后重试");
                    if (pageno > 1) {
                        pageno--;
                    }
                    if (ptrl != null) {
                        ptrl.refreshFinish(0);
                        ptrl.loadmoreFinish(0);
                    }
                }
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down always restarts from page 1, which clears the list when the response arrives.
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advances the page first; list() rolls it back if the request fails.
        pageno++;
        list();
    }


}
