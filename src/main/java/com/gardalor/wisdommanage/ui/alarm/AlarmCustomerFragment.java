/*
 * Shows a paged, pull-to-refresh list of customers fetched from the server, with a banner giving
 * the total count and an empty-state view. findViews wires up the adapter and the pull listener.
 * configViews, onHiddenChanged, onRefresh and onLoadMore all go through list(), which posts the
 * page number held in pageno. The response either replaces or extends dataList depending on
 * whether page 1 was asked for, and every failure rolls pageno back so that the next pull-up asks
 * for the same page again. Tapping a customer opens its detail screen by customer id.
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
import com.gardalor.wisdommanage.base.BaseFragment;
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CustomerAdapter;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.customer.SearchCustomerActivity;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class AlarmCustomerFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener {


    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_errorCount)
    TextView tv_errorCount;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * Reset to 1 for fresh loads and incremented by onLoadMore; the failure paths in list()
     * decrement it but never below 1.
     */
    public int pageno = 1;
    /**
     * The same list object is handed to the adapter here and after every load, so clearing and
     * appending to it is what changes the rows.
     */
    List<CustomerBean> dataList = new ArrayList<>();
    CustomerAdapter adapter;

    @Override
    protected void findViews() {
        ll_title.setVisibility(View.GONE);
        // Pull-up starts disabled, and list() enables it only after a full page arrives.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CustomerAdapter(getActivity(), false);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object item) {
                CustomerBean bean = (CustomerBean) item;
                Intent intent = new Intent(getActivity(), CustomDetailActivity.class);
                intent.putExtra("id", bean.getCustomerId());
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void configViews() {
        // access_token is compared with the literal text "null", so loading starts only once some
        // other token value is held.
        if (!access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }

    /*
     * 客户列表
     * */
    private void list() {
        String url = AppHttpConfig.homeCustomList;
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getContext()))
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        // A 401 is detected only by that text appearing in the exception's string,
                        // and it sends the user to log in again.
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        // Undoing the increment from onLoadMore means a failed load-more retries
                        // the same page instead of skipping it.
                        if (pageno > 1) {
                            pageno--;
                        }
                        // ptrl can be null here, because unbinding the view sets it to null while
                        // the request may still be running.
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
                            JSONObject object = new JSONObject(response);
                            // A body containing error_description is treated as an expired login.
                            // The pull indicators and the dialog are closed before reLogin, and
                            // nothing else is updated.
                            if (object.has("error_description")) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                                dismissProgressDialog();
                                reLogin();
                                return;
                            }
                            if (object.getInt("code") != 200) {
                                if (pageno > 1) {
                                    pageno--;
                                }
                                Tools.showToast(getActivity(), object.getString("message"));
                            } else {
                                Gson gson = new Gson();
                                Type type1 = new TypeToken<List<CustomerBean>>() {
                                }.getType();
                                // Records are parsed by Gson from the data.records JSON string
                                // into CustomerBean objects. The banner is driven by data.total,
                                // not by the list size.
                                List<CustomerBean> data = gson.fromJson(object.getJSONObject("data").getString("records"), type1);
                                int count = object.getJSONObject("data").getInt("total");
                                // A total of 0 hides the banner; otherwise the banner shows the
                                // total, so 5 gives a line reporting 5 households to handle.
                                if (count == 0) {
                                    tv_errorCount.setVisibility(View.GONE);
                                } else {
                                    tv_errorCount.setVisibility(View.VISIBLE);
                                    tv_errorCount.setText("异常用户：" + count + "户,请尽快前往处理");
                                }
                                // A page shorter than PAGE_SIZE is taken as the last, so pull-up
                                // is turned off. A full page leaves pull-up on, and if nothing
                                // follows, the next load just appends an empty page.
                                if (data.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                // Page 1 replaces the rows; later pages append to them.
                                if (pageno == 1) {
                                    dataList.clear();
                                }
                                dataList.addAll(data);
                                adapter.setDatas(dataList);
                                // The empty view appears only when the first page itself is empty.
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
                            if (pageno > 1) {
                                pageno--;
                            }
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
    protected int getLayoutId() {
        return R.layout.fragment_alarm_customer;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads from page 1, dropping the pages loaded before.
        if (!hidden) {
            if (!access_token.equals("null")) {
                pageno = 1;
                list();
            }
        }
    }

    @OnClick({R.id.tv_search, R.id.iv_scan, R.id.rl_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                Intent intent = new Intent(getActivity(), SearchCustomerActivity.class);
                intent.putExtra("isBind", false);
                startActivity(intent);
                break;
            case R.id.iv_scan:
                startActivity(new Intent(getActivity(), SaoYiSaoActivity.class));
                break;
            case R.id.rl_help:
                Intent intent1 = new Intent(getActivity(), HelpActivity.class);
                intent1.putExtra("webType", 4);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        list();
    }

    /**
     * Pull-up moves to the next page before loading, and list() rolls it back if that page fails.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageno++;
        list();
    }
}
