/*
 * Lets the user pick one device from a paged server list and returns its serial number, type,
 * location and id to the calling activity as a RESULT_OK result. Intent extras choose the source:
 * with isCompany the company device endpoint is queried with the given id as unitId; otherwise the
 * plain device endpoint receives it as id. The list reloads from page 1 on every resume while a
 * login token is present. Pull-down and pull-up reuse the same request with pageno reset or
 * advanced, and each response appends into dataList, which the adapter displays.
 */
package com.gardalor.wisdommanage.ui.errorrecord;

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
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 选择设备
 */
public class DeviceSelectListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_total)
    TextView tv_total;
    /**
     * Current page sent as "current"; lowered again after a failed load-more so the same page is
     * retried.
     */
    public int pageno = 1;
    DeviceAdapter adapter;
    boolean isScan = false;
    boolean isCompany = false;
    /**
     * Holds either a device owner id or a unit id, depending on isCompany; see list().
     */
    String id = "";

    @Override
    public void init() {
        setTitle("请选择设备");
        // The caller supplies the id and the mode flags; a missing boolean extra defaults to
        // false.
        id = getIntent().getStringExtra("id");
        isScan = getIntent().getBooleanExtra("isScan", false);
        isCompany = getIntent().getBooleanExtra("isCompany", false);
        ptrl.setPullDownEnable(true);
        // Load-more is enabled only once a full page has arrived.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new DeviceAdapter(activity);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object bean) {
                SensorBean sensorBean = (SensorBean) bean;
                Intent intent = new Intent();
                // Company devices report their serial number as sn and others their device SN, so
                // the caller reads the same key whichever list was shown.
                if(isCompany) {
                    intent.putExtra("sn", sensorBean.getSerialNo());
                }else{
                    intent.putExtra("sn", sensorBean.getDeviceSn());
                }
                intent.putExtra("sensorType",sensorBean.getSensorType());
                intent.putExtra("location",sensorBean.getAddrdetailAndBuilding());
                intent.putExtra("sensorId",sensorBean.getId());
                // The caller receives these extras through its activity result; backing out
                // instead leaves the default cancelled result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onResume() {
        super.onResume();
        // access_token comes from the base activity and is compared with the literal text "null".
        // Reloading page 1 on each resume shows fresh data when the user returns to this screen.
        if(!access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }


    /**
     * Shared with the adapter; page 1 responses clear it and later pages append to it.
     */
    List<SensorBean> dataList = new ArrayList<SensorBean>();

    /**
     * 获取设备列表
     */
    private void list() {
        // Exactly one of id and unitId carries the id; the other is sent empty.
        String url = AppHttpConfig.deviceList;
        if(isCompany) {
            url = AppHttpConfig.deviceListForCompany;
        }
        showProgressDialog();
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("id", isCompany?"":id)
                .addParams("unitId", isCompany?id:"")
                .build()
                .execute(new StringCallback() {

                    // Inside these callbacks, id names the callback's int parameter, which hides
                    // the activity's id field.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is recognised only from the exception's text.
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        if (pageno > 1) {
                            pageno--;
                        }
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
                            System.out.println(">>>>>>>>" + response);
                            JSONObject json = new JSONObject(response);
                            // A body containing error_description is treated as an expired login.
                            // The early return skips the rest of this method, so the dialog and
                            // pull indicators are closed first.
                            if (json.has("error_description")) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                                dismissProgressDialog();
                                reLogin();
                                return;
                            }
                            int code = json.getInt("code");
                            // A failure code shows the server's message and undoes the page
                            // advance.
                            if (code != 200) {//请求失败
                                Tools.showToast(activity,json.getString("message"));
                                if (pageno > 1) {
                                    pageno--;
                                }
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<SensorBean>>() {
                                }.getType();
                                List<SensorBean> newList = gson.fromJson(json.getJSONObject("data").getString("records"), type);
                                // Example: if PAGE_SIZE were 20, a reply of 20 records keeps
                                // load-more on, while one of 7 turns it off as the last page.
                                if (newList.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                if (pageno == 1) {
                                    dataList.clear();
                                    if (json.getJSONObject("data").has("total")) {
                                        tv_total.setText(json.getJSONObject("data").getString("total"));
                                    }
                                }
                                dataList.addAll(newList);
                                adapter.setDatas(dataList);
                                // The empty placeholder appears only when the first page itself
                                // came back empty.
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

                        // Runs after both the normal path and the catch block; only the
                        // error_description branch returns before it, and that branch closes the
                        // dialog itself.
                        dismissProgressDialog();

                    }
                });
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advanced before requesting; the failure paths in list() step it back.
        pageno++;
        list();
    }

    /**
     * Layout resource; it must hold the rv, ptrl, ll_null and tv_total ids bound to the fields.
     */
    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }
}
