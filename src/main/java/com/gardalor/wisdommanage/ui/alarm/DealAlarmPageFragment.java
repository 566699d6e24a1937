/*
 * Shows one paged, pull-to-refresh list of alarm handling records, filtered by a dealStatus value
 * taken from the fragment arguments. Every load goes through list(), which posts the current page
 * number, the page size and the status. The response either replaces the list (page 1) or is
 * appended to it. Refresh, first display and being shown again all reset pageno to 1 before
 * calling list(), while load-more increments it first. Failures step it back so the same page is
 * requested next time. Load-more is enabled only after a full page has arrived.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment;
import com.gardalor.wisdommanage.bean.DealAlarmBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.DealAlarmAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class DealAlarmPageFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_total)
    TextView tv_total;
    //页码
    public int pageno = 1;
    /**
     * Sent as dealStatus. It is set from the "status" argument in configViews and also checked by
     * the item click handler.
     */
    int dealStatus = 0;
    /**
     * The adapter holds this same list, so each response clears and refills it in place rather
     * than replacing it.
     */
    List<DealAlarmBean> dataList = new ArrayList<>();
    DealAlarmAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deal_alarm_page;
    }

    @Override
    protected void findViews() {
        // Pull-up starts disabled. onResponse turns it on only when a page comes back full.
        ll_title.setVisibility(View.GONE);
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new DealAlarmAdapter(getContext());
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Only lists with status 2 or 3 open the detail screen. They pass the alarm id as
                // the "id" extra that DealDetailActivity reads.
                if (dealStatus == 2 || dealStatus == 3) {
                    DealAlarmBean dataBean = (DealAlarmBean) item;
                    Intent intent = new Intent(getActivity(), DealDetailActivity.class);
                    intent.putExtra("id", dataBean.getAlarmId());
                    startActivity(intent);
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void configViews() {
        // Requires an arguments bundle. A missing "status" key gives 0, which the click handler
        // ignores.
        dealStatus = getArguments().getInt("status");
        // Nothing is loaded while the base class token is the text "null".
        if (!access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }

    private void list() {
        String url = AppHttpConfig.dealAlarmList;
        showProgressDialog();
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getContext()))
                .addParams("current", "" + pageno)//页码
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("dealStatus", "" + dealStatus)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        // Undoes the increment from onLoadMore so the failed page is requested
                        // again. For example, a failed page 3 leaves pageno at 2, and the next
                        // pull-up asks for 3.
                        if (pageno > 1)
                            pageno--;
                        // The null check covers a callback that arrives after unbind has cleared
                        // the views.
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
                            // A body carrying error_description is treated as an expired login.
                            if (object.has("error_description")) {
                                reLogin();
                                return;
                            }
                            // A non-200 code shows the server message and rolls back a load-more
                            // page number, as onError does.
                            if (object.getInt("code") != 200) {
                                Tools.showToast(getActivity(), object.getString("message"));
                                if (pageno > 1)
                                    pageno--;
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<DealAlarmBean>>() {
                                }.getType();
                                // The records are read from data.records as a JSON string and
                                // parsed into a list of beans.
                                List<DealAlarmBean> dataBeans = gson.fromJson(object.getJSONObject("data").getString("records"), type);
                                // A short page marks the end. With PAGE_SIZE records a further
                                // pull-up is allowed; with fewer it is not, and an empty page 1
                                // disables it too.
                                if (dataBeans.size() < AppConfig.PAGE_SIZE)
                                    ptrl.setPullUpEnable(false);
                                else
                                    ptrl.setPullUpEnable(true);
                                // Page 1 replaces the old rows and refreshes the total. Later
                                // pages only append.
                                if (pageno == 1) {
                                    dataList.clear();
                                    if (object.getJSONObject("data").has("total"))
                                        tv_total.setText(object.getJSONObject("data").getString("total"));
                                }
                                dataList.addAll(dataBeans);
                                adapter.setDatas(dataList);
                                // The empty view appears only for an empty first page. An empty
                                // later page keeps the rows already shown.
                                if (dataList.size() == 0 && pageno == 1)
                                    ll_null.setVisibility(View.VISIBLE);
                                else
                                    ll_null.setVisibility(View.GONE);
                            }
                            // Both pull indicators are finished whether or not code was 200. A
                            // parse exception finishes them in the catch.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Tools.showToast(getActivity(), "服务器异常，请稍后重试");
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reloads from page 1, under the same token check as configViews.
        if (!hidden) {
            if (!access_token.equals("null")) {
                pageno = 1;
                list();
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advances before loading. onError and a non-200 reply step this back.
        pageno++;
        list();
    }
}
