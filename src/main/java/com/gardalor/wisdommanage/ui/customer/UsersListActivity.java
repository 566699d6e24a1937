/*
 * Pages through the users of one customer, whose id comes from the launching Intent, and opens
 * UsersDevicesActivity for a tapped user. list() posts the page number, the page size and the
 * customer id. Page 1 replaces dataList and updates the total; later pages are appended. onResume
 * and pull-down refresh restart at page 1. Pull-up, enabled only after a full page arrives, asks
 * for the next page. On failure pageno is stepped back, so the next pull-up asks for the same page
 * again.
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
import com.gardalor.wisdommanage.bean.UsersBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.UsersAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 用户列表
 */
public class UsersListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * 1-based page number sent as "current". onLoadMore raises it before the request, and a failed
     * request lowers it again.
     */
    public int pageno = 1;

    UsersAdapter adapter;

    boolean isScan = false;

    /**
     * Customer id sent as the "customerId" form parameter.
     */
    String id = "";

    List<UsersBean> dataList = new ArrayList<>();

    @Override
    public int setlayout() {
        // Uses layout activity_msg, which must contain the rv, ptrl, ll_null and tv_total ids
        // bound below.
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("用户列表");
        id = getIntent().getStringExtra("id");
        isScan = getIntent().getBooleanExtra("isScan", false);
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a full page has loaded.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new UsersAdapter(activity);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // The user's id is passed under "id", the extra that UsersDevicesActivity reads as
                // its own id.
                UsersBean user = (UsersBean) o;

                Intent intent = new Intent(activity, UsersDevicesActivity.class);
                intent.putExtra("id", user.getId());
                intent.putExtra("isScan", isScan);
                startActivity(intent);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        //为recyclerview设置动画效果
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!access_token.equals("null")) {
            // Every resume reloads from the first page, discarding any later pages already loaded.
            pageno = 1;
            list();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page number is raised before the request. The error paths lower it again if the load
        // fails.
        pageno++;
        list();
    }

    /**
     * 获取用户列表
     */
    private void list() {
        String url = AppHttpConfig.queryAppUsers;

        showProgressDialog();
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pageno + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .addParams("customerId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is found by searching the exception text for "401" and sends the
                        // user to log in again. Any other failure shows a generic server-error
                        // toast.
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();
                        } else
                            showToast("服务器异常，请稍后重试");
                        // Undoes the increment from onLoadMore so the next pull-up asks for the
                        // same page; page 1 is never lowered.
                        if (pageno > 1) {
                            pageno--;
                        }
                        if (ptrl != null) {
                            // Both finish calls are made because the request may have come from
                            // either gesture.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("UsersListActivity", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                //token错误,信息在error_description字段中,error字段值为invalid_token
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                Tools.showToast(activity, jsonObject.getString("message"));
                                if (pageno > 1) {
                                    pageno--;
                                }
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<UsersBean>>() {
                                }.getType();
                                // The page's items are the records array inside the data object.
                                List<UsersBean> list = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                // A short page means there is no more data. With a page size of
                                // 10, seven records turn pull-up off and exactly ten leave it on,
                                // even when no further page exists.
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                // Only page 1 clears the list and updates the total, and only when
                                // data contains a total field.
                                if (pageno == 1) {
                                    dataList.clear();
                                    if (jsonObject.getJSONObject("data").has("total")) {
                                        tv_total.setText(jsonObject.getJSONObject("data").getString("total"));
                                    }
                                }
                                dataList.addAll(list);
                                adapter.setDatas(dataList);
                                // The empty-state view shows only when page 1 returns no users; an
                                // empty later page keeps the existing rows.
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
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                            showToast("服务器异常，请稍后重试");
                        }
                        // Dismisses the dialog shown at the start of list(), after both the normal
                        // and the exception path.
                        dismissProgressDialog();
                    }
                });
    }

}
