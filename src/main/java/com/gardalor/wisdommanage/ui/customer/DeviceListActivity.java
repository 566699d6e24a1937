/*
 * Shows a paged list of devices linked to a user or to a company unit, fetched over HTTP and
 * refreshed each time the screen resumes or is pulled down. The intent extras set the id and two
 * flags, and the flags decide the endpoint, the request parameters and which serial number a
 * tapped row passes to the detail screen. Each request goes through list(), whose callback parses
 * the JSON reply with Gson and puts the rows into dataList. The adapter shares that list. The
 * pageno field is shared by the refresh, load-more and failure paths.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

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
import com.gardalor.wisdommanage.ui.adapter.DeviceAdapter;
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
 * 用户设备界面
 */
public class DeviceListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.v_title_color)
    View vTitleColor;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    DeviceAdapter adapter;
    /**
     * 1-based page index sent as "current". It is reset to 1 on resume and refresh, raised by one
     * on load-more, and lowered again when a later page fails.
     */
    public int pageno = 1;

    boolean isScan = false;
    /**
     * When true, the company endpoint is used, id is sent as "unitId" instead of "id", and taps
     * pass serialNo instead of deviceSn.
     */
    boolean isCompany = false;

    String id = "";
    /**
     * Holds all pages loaded so far. It is cleared only when page 1 arrives.
     */
    List<SensorBean> dataList = new ArrayList<>();
    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("设备列表");
        id = getIntent().getStringExtra("id");
        isScan = getIntent().getBooleanExtra("isScan", false);
        isCompany = getIntent().getBooleanExtra("isCompany", false);
        ptrl.setPullDownEnable(true);
        // Only the initial state: each successful response turns pull-up on again if it returned a
        // full page.
        ptrl.setPullUpEnable(false);//关闭上拉加载
        //刷新监听
        ptrl.setOnPullListener(this);
        //适配器设置
        adapter = new DeviceAdapter(activity);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                SensorBean bean = (SensorBean) obj;
                Intent intent = new Intent(activity, DeviceDetailActivity.class);
                // The detail screen always receives the key "sn", but its value comes from a
                // different field depending on the list type.
                if (isCompany) {
                    intent.putExtra("sn", bean.getSerialNo());
                } else {
                    intent.putExtra("sn", bean.getDeviceSn());
                }
                intent.putExtra("deviceType", bean.getDeviceType());
                intent.putExtra("isScan", isScan);
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning from the detail screen refreshes the
        // list. It is skipped when the token is the literal string "null".
        if (!access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }

    /**
     * 获取 用户关联设备
     */
    private void list() {
        String url = AppHttpConfig.deviceList;
        if(isCompany){
            url = AppHttpConfig.deviceListForCompany;
        }
        showProgressDialog();
        // Exactly one of "id" and "unitId" carries the intent id; the other is sent as an empty
        // string.
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                //如果是查公司设备，则不用这个id
                .addParams("id", isCompany ? "" : id)
                .addParams("unitId", isCompany ? id : "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                // A 401 is detected only by searching the exception text. Any other failure shows
                // a generic message.
                if (e.toString().contains("401")) {
                    showToastFailure("error_description");
                    reLogin();
                } else {
                    showToast("服务器异常，请稍后重试");
                }
                pullFailed();
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                Log.i("MsgFragment", s);
                try {
                    System.out.println(">>>>>>>>" + s);
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.has("error_description")) {
                        reLogin();
                        return;
                    }
                    // On a non-200 code the page counter is rolled back, so the next load-more
                    // asks for the same page again.
                    if (jsonObject.getInt("code") != 200) {
                        Tools.showToast(activity, jsonObject.getString("message"));
                        if (pageno > 1) {
                            pageno--;
                        }
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<SensorBean>>() {
                        }.getType();
                        List<SensorBean> tips = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                        // With PAGE_SIZE 10, a reply of 7 records means there is no next page and
                        // pull-up is turned off; 10 records leaves it on.
                        if (tips.size() < AppConfig.PAGE_SIZE) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }
                        // Page 1 replaces the list and the total; later pages only append.
                        if (pageno == 1) {
                            dataList.clear();
                            if (jsonObject.getJSONObject("data").has("total")){
                                tv_total.setText(jsonObject.getJSONObject("data").getString("total"));
                            }
                        }
                        dataList.addAll(tips);
                        adapter.setDatas(dataList);
                        // The empty view appears only when page 1 came back empty. An empty later
                        // page keeps the rows already shown.
                        if (dataList.size() == 0 && pageno == 1) {
                            ll_null.setVisibility(View.VISIBLE);
                        } else {
                            ll_null.setVisibility(View.GONE);
                        }
                    }
                    // Both spinners are stopped whichever gesture started the request.
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                } catch (Exception e) {
                    // Bad JSON or missing keys are handled like a network error, including the
                    // page rollback.
                    e.printStackTrace();
                    showToast("服务器异常，请稍后重试");
                    pullFailed();
                }
                dismissProgressDialog();
            }
        });
    }

    private void pullFailed() {
        // Undoes the increment from onLoadMore, so a failed page 3 leaves pageno at 2.
        if (pageno > 1) {
            pageno--;
        }
        // Guards against the layout reference being cleared by unbinding before the callback runs.
        if (ptrl != null) {
            ptrl.refreshFinish(0);
            ptrl.loadmoreFinish(0);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageno++;
        list();
    }

}
