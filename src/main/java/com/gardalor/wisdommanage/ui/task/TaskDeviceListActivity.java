/*
 * Shows a paged, pull-to-refresh list of the devices or goods attached to one inspection task,
 * filtered by check status, and opens a check-submit, detail, binding or result screen when a row
 * is tapped. init reads the task and customer extras from the launching intent, sets the starting
 * tab state and triggers the first load. The tab clicks, pull-down refresh and load-more all
 * change the shared pageno, checkStatus and isGoods fields and then call list. list posts those
 * fields to an endpoint chosen by customerId and isGoods, and its callback merges the returned
 * page into dataList, which the adapter displays.
 */
package com.gardalor.wisdommanage.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.TaskDeviceAdapter;
import com.gardalor.wisdommanage.ui.check.BindGoodsActivity;
import com.gardalor.wisdommanage.ui.check.CheckDetailActivity;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TaskDeviceListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    /**
     * Request code passed to the scan screen; onActivityResult matches on it to learn that a scan
     * succeeded.
     */
    final private static int SCAN_CUSTOMER_CODE = 21;

    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.ll_tabCheck)
    LinearLayout ll_tabCheck;
    @BindView(R.id.tv_checked)
    TextView tv_checked;
    @BindView(R.id.tv_unCheck)
    TextView tv_unCheck;
    @BindView(R.id.tv_total)
    TextView tv_total;
    TaskDeviceAdapter adapter;

    /**
     * 1-based page sent as "current"; reset to 1 for a fresh load and incremented for load-more.
     */
    public int pageno = 1;
    /**
     * When true, tapping an unchecked row goes straight to the check-submit screen instead of the
     * detail or binding screens.
     */
    boolean isScan = false;
    String taskId = "";
    String customerSn = "";
    String customerId = "";
    String type = "";
    String typeId = "";
    String rgbCode="#";
    String dangerLevel="";
    /**
     * Status filter sent with every request; the check tabs switch it between "0" and "1".
     */
    String checkStatus = "0";
    /**
     * Accumulates every loaded page; this same list instance is handed to the adapter, and a
     * page-1 response clears it before adding.
     */
    List<SensorBean> dataList = new ArrayList<>();
    /**
     * Selects the goods endpoint over the device endpoint, and only matters when customerId is
     * non-empty.
     */
    boolean isGoods = false;

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("任务设备列表");
        ivR.setImageResource(R.mipmap.icon_scan);
        ivR.setVisibility(View.VISIBLE);
        ll_tabCheck.setVisibility(View.VISIBLE);
        tv_unCheck.setSelected(true);
        taskId = getIntent().getStringExtra("taskId");
        customerId = getIntent().getStringExtra("customerId");
        customerSn = getIntent().getStringExtra("sn");
        type = getIntent().getStringExtra("type");
        typeId = getIntent().getStringExtra("typeId");
        // A non-empty customerId scopes the list to one customer, so the device/goods switch is
        // shown and starts on goods.
        if (customerId.length() > 0) {
            tv_goods.setSelected(true);
            tv_device.setSelected(false);
            isGoods = true;
            ll_customer.setVisibility(View.VISIBLE);
        } else ll_customer.setVisibility(View.GONE);
        // An sn extra means the customer was scanned before this screen opened, so scan mode
        // starts on and the scan prompt is hidden.
        if (customerSn == null) {
            ll_tip.setVisibility(View.VISIBLE);
            isScan = false;
        } else {
            ll_tip.setVisibility(View.GONE);
            isScan = true;
        }
        ptrl.setPullDownEnable(true);
        // Load-more stays off until a full page arrives; the response handler turns it on.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new TaskDeviceAdapter(activity);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                SensorBean sensorBean = (SensorBean) data;
                // Rows with status 0 lead to checking or detail screens; any other status opens
                // the recorded check result.
                if (sensorBean.getCheckStatus() == 0) {
                    if (isScan) {
                        Intent i = new Intent(activity, TaskCheckSubmitActivity.class);
                        i.putExtra("sn", sensorBean.getSerialNo());
                        i.putExtra("taskId", taskId);
                        i.putExtra("deviceType", sensorBean.getDeviceType());
                        i.putExtra("taskDeviceType", sensorBean.getType());
                        startActivity(i);
                    } else if (sensorBean.getType().equals("1")) {
                        Intent i = new Intent(activity, DeviceDetailActivity.class);
                        i.putExtra("sn", sensorBean.getSerialNo());
                        i.putExtra("taskId", taskId);
                        i.putExtra("deviceType", sensorBean.getDeviceType());
                        i.putExtra("isScan", isScan);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(activity, BindGoodsActivity.class);
                        i.putExtra("sn", sensorBean.getSerialNo());
                        i.putExtra("taskId", taskId);
                        i.putExtra("isScan", isScan);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(activity, CheckDetailActivity.class);
                    i.putExtra("taskDetailId", sensorBean.getTaskDetailId());
                    i.putExtra("taskId", taskId);
                    i.putExtra("taskDeviceType", sensorBean.getType());
                    // Status 2 is passed as a boolean error flag rather than the raw status value.
                    i.putExtra("isError", sensorBean.getCheckStatus() == 2);
                    i.putExtra("rgbCode",sensorBean.getRgbCode());
                    i.putExtra("dangerLevel",sensorBean.getDangerLevel());
                    startActivity(i);
                }

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        pageno = 1;
        list();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan turns scan mode on; the list is not reloaded, because only the
        // routing of taps changes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SCAN_CUSTOMER_CODE) {
                isScan = true;
                ll_tip.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_r, R.id.ll_tip, R.id.lay_device, R.id.lay_goods, R.id.lay_checked, R.id.lay_unCheck})
    public void onClick(View view) {
        switch (view.getId()) {
            //0    表示待检查，1表示已检查，2 表示异常
            case R.id.lay_checked:
                // Each tab change restarts at page 1 so the response handler clears the old rows
                // instead of appending to them.
                checkStatus = "1";
                pageno = 1;
                tv_checked.setSelected(true);
                tv_unCheck.setSelected(false);
                list();
                break;
            case R.id.lay_device:
                isGoods = false;
                pageno = 1;
                tv_goods.setSelected(false);
                tv_device.setSelected(true);
                list();
                break;
            case R.id.lay_goods:
                isGoods = true;
                pageno = 1;
                tv_goods.setSelected(true);
                tv_device.setSelected(false);
                list();
                break;
            case R.id.lay_unCheck:
                checkStatus = "0";
                pageno = 1;
                tv_checked.setSelected(false);
                tv_unCheck.setSelected(true);
                list();
                break;
            // Both the toolbar icon and the tip banner launch the scanner for a result, which
            // comes back through onActivityResult.
            case R.id.iv_r:
            case R.id.ll_tip:
                Intent i = new Intent(activity, SaoYiSaoActivity.class);
                i.putExtra("taskId", taskId);
                i.putExtra("customerId", customerId);
                startActivityForResult(i, SCAN_CUSTOMER_CODE);
                break;
        }
    }

    private void list() {
        // Without a customer the path embeds type, e.g. type "2" gives taskDeviceList +
        // "2/device"; with a customer it becomes the customer device list or, when isGoods, the
        // customer goods list.
        String url = AppHttpConfig.taskDeviceList+type+"/device";
        if (customerId.length() > 0) {
            url = AppHttpConfig.taskCustomerDeviceList;
            if (isGoods) url = AppHttpConfig.taskCustomerGoodsList;
        }
        showProgressDialog();
        PostFormBuilder builder = OkHttpUtils.post().url(url).
                addHeader("Authorization", Tools.getAuthor(activity)).
                addParams("current", "" + pageno).
                addParams("size", "" + AppConfig.PAGE_SIZE).
                addParams("status", checkStatus).
                addParams("taskId", taskId).
                addParams("customerId", customerId).
                addParams("typeId", typeId != null ? typeId : "");
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // An authorization failure is recognized only by "401" appearing in the exception
                // text.
                if (e.toString().contains("401")) {
                    reLogin();
                } else showToast("服务器异常，请稍后重试");
                // Rolling back the page makes the next load-more ask for the same page again: a
                // failed load of page 3 leaves pageno at 2, and the next pull raises it to 3.
                if (pageno > 1) pageno--;
                if (ptrl != null) {
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("MsgFragment", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // A body containing error_description is treated as an expired login, and the
                    // method returns before any of the code below runs.
                    if (object.has("error_description")) {
                        reLogin();
                        return;
                    }
                    if (object.getInt("code") != 200) {
                        showToastFailure(object.getString("message"));
                        if (pageno > 1) pageno--;
                    } else {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<SensorBean>>() {
                        }.getType();
                        List<SensorBean> list = gson.fromJson(object.getJSONObject("data").getString("records"), listType);
                        // A page shorter than PAGE_SIZE is taken as the last one, so load-more is
                        // disabled; a full page enables it even if the next page turns out to be
                        // empty.
                        if (list.size() < AppConfig.PAGE_SIZE) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }
                        // Only the first page resets the rows and updates the total counter, so
                        // later pages append.
                        if (pageno == 1) {
                            dataList.clear();
                            if (object.getJSONObject("data").has("total")) {
                                tv_total.setText(object.getJSONObject("data").getString("total"));
                            }
                        }
                        dataList.addAll(list);
                        adapter.setDatas(dataList);
                        // The empty placeholder shows only when page 1 came back empty; an empty
                        // later page leaves the existing rows visible.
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
        // Pull-down reloads from page 1, which replaces the list when the response arrives.
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advances before loading; the request callbacks step pageno back if that page fails.
        pageno++;
        list();
    }
}
