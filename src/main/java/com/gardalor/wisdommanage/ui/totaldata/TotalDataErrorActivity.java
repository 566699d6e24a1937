/*
 * Lists, with pull-to-refresh and paging, the records returned by the statisticsAbnormal endpoint
 * for the current division. init sets up the adapter and pull listener and loads page 1. list
 * posts pageno and the page size; the callback replaces msgList on page 1 or appends to it,
 * updates the total and empty views, and enables load-more only after a full page. Every failure
 * path steps pageno back, so the next pull repeats the same page. Tapping an item opens
 * CheckDetailActivity in error mode.
 */
package com.gardalor.wisdommanage.ui.totaldata;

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
import com.gardalor.wisdommanage.bean.TotalErrorBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.TotalDataErrorAdapter;
import com.gardalor.wisdommanage.ui.check.CheckDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TotalDataErrorActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * 1-based page index sent as current; onLoadMore raises it before the call and each failure
     * lowers it again.
     */
    public int pageno = 1;
    /**
     * Holds every loaded page and is passed to the adapter again after each change.
     */
    List<TotalErrorBean> msgList=new ArrayList<>();
    TotalDataErrorAdapter adapter;

    @Override
    public int setlayout() {
        return R.layout.fragment_check_page;
    }

    @Override
    public void init() {
        setTitle("待整改情况一览");
        ptrl.setPullDownEnable(true);
        // Load-more stays off until a full page has been received.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new TotalDataErrorAdapter(this);
        adapter.setDatas(msgList);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                TotalErrorBean bean = (TotalErrorBean) obj;
                Intent intent = new Intent(activity, CheckDetailActivity.class);
                intent.putExtra("taskDetailId", bean.getId());
                intent.putExtra("taskId", bean.getTaskId());
                intent.putExtra("taskDeviceType", bean.getType());
                intent.putExtra("rgbCode", bean.getRgbCode());
                intent.putExtra("dangerLevel", "");
                // Every row opens the detail screen in error mode, unlike the check list, which
                // decides by status; dangerLevel is always empty.
                intent.putExtra("isError", true);
                startActivity(intent);
            }
        });


        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        // Skips the first load when access_token is the text "null"; pulling down still sends a
        // request.
        if (!access_token.equals("null"))
        {
            pageno = 1;
            list();
        }
    }

    private void list() {
        String url = AppHttpConfig.statisticsAbnormal;
        showProgressDialog();
        // Unlike the check list, no status or unit filter is sent; only the page, the page size
        // and the division.
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pageno+"")
                .addParams("size", AppConfig.PAGE_SIZE +"")
                .addParams("divisionId", Tools.getTotalDateDivisionId(activity))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int i)
                    {
                        e.printStackTrace();
                        // A 401 is recognised only by its code appearing in the exception text.
                        if(e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();
                        }
                        else{
                            showToast("服务器异常，请稍后重试");
                        }
                        // Rolls back a failed load-more so the next attempt asks for the same
                        // page.
                        if (pageno > 1) pageno--;
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i)
                    {
                        Log.i("MsgFragment",response);
                        try
                        {
                            System.out.println(">>>>>>>>"+response);
                            JSONObject json = new JSONObject(response);
                            // A body with error_description is treated as an auth failure and
                            // handled before the code check.
                            if (json.has("error_description")) {
                                showToastFailure(json.getString("error_description"));
                                reLogin();
                                return;
                            }
                            if (json.getInt("code") != 200) {
                                // A non-200 reply keeps the current list and undoes the page
                                // advance.
                                if (pageno > 1) {
                                    pageno--;
                                }
                                Tools.showToast(activity, json.getString("message"));
                            } else {
                                Gson gson = new Gson();
                                Type carType = new TypeToken<List<TotalErrorBean>>() {}.getType();
                                // The page's rows come from data.records, a JSON array string
                                // parsed into TotalErrorBean objects.
                                List<TotalErrorBean> dataList = gson.fromJson(json.getJSONObject("data").getString("records"), carType);

                                // Fewer rows than a full page marks the end. With a page size of
                                // 20, 7 rows turn load-more off, while exactly 20 leave it on.
                                if(dataList.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                }
                                else{
                                    ptrl.setPullUpEnable(true);
                                }
                                // Only page 1 clears the list and updates the total.
                                if(pageno==1) {
                                    msgList.clear();
                                    if(json.getJSONObject("data").has("total")) {
                                        tv_total.setText(json.getJSONObject("data").getString("total"));
                                    }
                                }
                                msgList.addAll(dataList);
                                adapter.setDatas(msgList);
                                // The placeholder shows only when the first page is empty; an
                                // empty later page keeps the loaded rows visible.
                                if(msgList.size()==0&&pageno==1){
                                    ll_null.setVisibility(View.VISIBLE);
                                }
                                else{
                                    ll_null.setVisibility(View.GONE);
                                }
                            }
                            // Ends whichever gesture, refresh or load-more, started this request.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e)
                        {
                            // Malformed JSON or a missing key lands here and is handled like a
                            // server error.
                            e.printStackTrace();
                            showToast("服务器异常，请稍后重试");
                            if (pageno > 1) pageno--;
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
        // Restarting at page 1 makes the response replace the list instead of appending to it.
        pageno=1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advanced before the request; a failed load brings it back.
        pageno++;
        list();
    }
}
