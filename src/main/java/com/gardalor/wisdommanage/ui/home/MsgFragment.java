/*
 * Shows a paged list of messages fetched from the server, with pull-down refresh and pull-up
 * paging. findViews wires the pull layout and the adapter once to the shared msgList. configViews,
 * onHiddenChanged when the fragment becomes visible, onRefresh and onLoadMore each set or step
 * pageno and then call list. The response either replaces msgList (page 1) or appends to it, and
 * turns pull-up on or off depending on whether a full page came back. A failed later page rolls
 * pageno back.
 */
package com.gardalor.wisdommanage.ui.home;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment;
import com.gardalor.wisdommanage.bean.MsgBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.MsgAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 消息
 */
public class MsgFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.iv_l)
    View iv_l;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    MsgAdapter adapter;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    /**
     * 1-based page index sent as current. The callbacks read it again when the response arrives to
     * decide between clearing and appending, so its value at response time is what counts.
     */
    public int pageno = 1;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    /**
     * The adapter is given this same list instance. Each page is cleared into or appended to it
     * here before setDatas is called again.
     */
    List<MsgBean> msgList = new ArrayList<>();
    @BindView(R.id.tv_total)
    TextView tv_total;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void findViews() {
        iv_l.setVisibility(View.GONE);
        setTitle("消息");
        //设置下拉刷新可用
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a page comes back holding a full PAGE_SIZE of records, so a
        // short or empty first page never offers load-more.
        ptrl.setPullUpEnable(false);
        // 设置下拉刷新的监听
        ptrl.setOnPullListener(this);
        adapter = new MsgAdapter(getActivity());
        adapter.setDatas(msgList);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void configViews() {
        pageno = 1;
        list();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageno = 1;
            list();
        }
    }

    /**
     * 通知列表
     */
    private void list() {
        String url = AppHttpConfig.advancelist;

        showProgressDialog();
        // Posts current=pageno and size=PAGE_SIZE as form parameters, with the stored
        // authorization header. For example, a second pull-up after a refresh sends current=3.
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("current", pageno + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is detected only from the text of the exception and leads to the
                        // login flow. Any other failure shows a generic server error.
                        if (e.toString().contains("401")) {
                            showToast("error_description");
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        // A failed load-more undoes the increment made in onLoadMore, so the next
                        // pull-up asks for the same page again. Page 1 is never stepped below 1.
                        if (pageno > 1) {
                            pageno--;
                        }
                        // The callback can arrive after unbind has nulled the bound views, hence
                        // the null check before finishing the pull gestures.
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
                            // A body carrying error_description means re-login. Returning here
                            // skips the refresh-finish call below.
                            if (json.has("error_description")) {
                                showToast(json.getString("error_description"));
                                dismissProgressDialog();
                                reLogin();
                                return;
                            }
                            // Any code other than 200 shows the server message and, like a network
                            // error, steps back a load-more page.
                            if (json.getInt("code") != 200) {
                                Tools.showToast(getActivity(), json.getString("message"));
                                if (pageno > 1) {
                                    pageno--;
                                }
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<MsgBean>>() {
                                }.getType();
                                List<MsgBean> list = gson.fromJson(json.getJSONObject("data").getString("records"), type);
                                // A page shorter than PAGE_SIZE is treated as the last one. With a
                                // page size of 10, 7 records disable pull-up and 10 records enable
                                // it.
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                // Only page 1 clears earlier rows and updates the total, so a
                                // refresh replaces the list while later pages append to it.
                                if (pageno == 1) {
                                    msgList.clear();
                                    if (json.getJSONObject("data").has("total")) {
                                        tv_total.setText(json.getJSONObject("data").getString("total"));
                                    }
                                }
                                msgList.addAll(list);
                                adapter.setDatas(msgList);
                                // The empty view shows only when the first page returns no
                                // records. A later page with no records keeps the existing rows
                                // visible.
                                if (msgList.size() == 0 && pageno == 1) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }
                            }
                            // Both finish calls run on success and on non-200 codes, ending
                            // whichever gesture started the request.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);

                        } catch (Exception e) {
                            // A missing data or records field, or a records value that Gson turns
                            // into null, also ends up here through the exception.
                            e.printStackTrace();
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                            showToast("服务器异常，请稍后重试");
                        }

                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refresh restarts from page 1, and the response handler then clears msgList before
        // adding.
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page is incremented before the request is sent, and the failure paths in list
        // decrement it again.
        pageno++;
        list();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
