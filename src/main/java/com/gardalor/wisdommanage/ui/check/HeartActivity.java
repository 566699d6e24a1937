/*
 * Shows a paged list of heartbeat log records for one device sensor. init reads the device id, the
 * sensor sn and the connection type from the Intent, sets up the adapter and fetches page 1.
 * Pulling down calls onRefresh, which reloads page 1; pulling up calls onLoadMore, which asks for
 * the next page. getList posts these values with pageIndex and AppConfig.PAGE_SIZE. It replaces
 * heartList on page 1, appends to it on later pages, and enables pull-up only while full pages
 * keep arriving.
 */
package com.gardalor.wisdommanage.ui.check;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.Heart;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.HeartAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Describe 心跳日志
 */
public class HeartActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_total)
    TextView tv_total;

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    HeartAdapter adapter;
    double heart;
    String id = "";
    String sn = "";
    /**
     * init replaces the "1" default with the Intent extra, which is null when the extra is absent.
     */
    String reqType = "1";

    List<Heart> heartList = new ArrayList<>();

    /**
     * This is the 1-based page number sent as "current". onLoadMore raises it before the request,
     * and each failure path lowers it again so a retry asks for the same page. For example, if
     * loading page 3 fails, pageIndex falls back to 2 and the next pull-up requests page 3 again.
     */
    int pageIndex = 1;

    @Override
    public void init() {
        setTitle("心跳日志");
        id = getIntent().getStringExtra("id");
        sn = getIntent().getStringExtra("sn");
        reqType = getIntent().getStringExtra("reqType");

        ptrl.setPullDownEnable(true);
        // Pull-up starts off and is turned on only after a full page arrives.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new HeartAdapter(activity);
        adapter.setDatas(heartList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        getList();


    }

    /***
     * 获取列表
     */
    private void getList() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getCommandList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("deviceId", id)
                .addParams("sensorSn", sn)
                .addParams("connType", reqType)
                .addParams("current", "" + pageIndex)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // On a 401 the user is sent to log in again, and neither pageIndex nor the
                        // pull state is reset.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            if (pageIndex > 1)
                                pageIndex--;
                            if (ptrl != null) {
                                // Both finish calls are made because this callback does not know
                                // whether a refresh or a load-more started the request. The
                                // failure paths pass 1, and the success path passes 0.
                                ptrl.refreshFinish(1);
                                ptrl.loadmoreFinish(1);
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getSensorList", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            List<Heart> _sensorList;
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<Heart>>() {
                                }.getType();
                                // The records are nested inside the "data" object, next to an
                                // optional "total".
                                _sensorList = gson.fromJson(object.getJSONObject("data").getString("records"), listType);
                                // The total label is set only on page 1 and only when "total" is
                                // present; later pages leave it unchanged.
                                if (pageIndex == 1) {
                                    heartList.clear();
                                    if (object.getJSONObject("data").has("total")) {
                                        tv_total.setText(object.getJSONObject("data").getString("total"));
                                    }
                                }
                                heartList.addAll(_sensorList);
                                // A short page is taken as the last one. With a page size of 10, a
                                // page of 7 records disables pull-up. A page of exactly 10 keeps
                                // pull-up on, so if no more records exist the next request comes
                                // back empty and then disables it.
                                if (_sensorList.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                if (heartList.size() == 0) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }
                                adapter.setDatas(heartList);
                            } else {
                                // For a non-200 code the existing list is kept and the page is
                                // stepped back, so the next load-more repeats the same page.
                                showToastFailure(object.getString("message"));
                                if (pageIndex > 1)
                                    pageIndex--;
                            }
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (pageIndex > 1)
                                pageIndex--;
                            if (ptrl != null) {
                                ptrl.refreshFinish(1);
                                ptrl.loadmoreFinish(1);
                            }
                        }
                        // This runs after both the success path and a parse failure, whereas
                        // onError dismisses the dialog first.
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The reset comes before the request so that the response clears heartList instead of
        // appending to it.
        pageIndex = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageIndex++;
        getList();
    }


}
