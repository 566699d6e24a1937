/*
 * Shows a paged, pull-to-refresh list of inspection records for a division, optionally filtered by
 * a status and unit passed in the launching intent. init wires the adapter and pull listener and
 * loads page 1. list posts the current page to one of two statistics endpoints; its callback
 * replaces taskList on page 1 or appends to it, updates the total and empty views, and enables
 * load-more only after a full page. pageno is shared state: onRefresh resets it, onLoadMore
 * advances it before the call, and every failure path steps it back. Tapping a row opens
 * CheckDetailActivity for that record.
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
import com.gardalor.wisdommanage.bean.TotalCheckBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.TotalDataCheckAdapter;
import com.gardalor.wisdommanage.ui.check.CheckDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TotalDataCheckActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_total)
    TextView tv_total;

    private String status;
    private String crmId;
    private boolean isChart;

    /**
     * 1-based page index sent as current; the rollback in each failure path keeps it equal to the
     * last page actually held in taskList.
     */
    public int pageno = 1;
    /**
     * Accumulates every loaded page; the same instance is handed to the adapter after each update.
     */
    List<TotalCheckBean> taskList=new ArrayList<>();
    TotalDataCheckAdapter adapter;

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("巡检情况记录");
        // isChart makes list use the count-list endpoint instead of the detail endpoint.
        isChart = getIntent().getBooleanExtra("isChart",false);
        status = getIntent().getStringExtra("status");
        // Missing extras become empty strings, so the request parameters are never null.
        status = status==null?"":status;

        crmId = getIntent().getStringExtra("crmId");
        crmId = crmId==null?"":crmId;

        ptrl.setPullDownEnable(true);
        // Load-more starts off and is switched on only after a full page arrives.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new TotalDataCheckAdapter(activity);
        adapter.setDatas(taskList);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                TotalCheckBean bean = (TotalCheckBean)obj;
                Intent intent = new Intent(activity, CheckDetailActivity.class);
                intent.putExtra("taskId", bean.getTaskId());
                intent.putExtra("taskDetailId",bean.getId());
                intent.putExtra("taskDeviceType", bean.getType());
                // Only records whose status is 2 open the detail screen in error mode; dangerLevel
                // is always sent empty.
                intent.putExtra("isError",bean.getStatus()==2);
                intent.putExtra("rgbCode",bean.getRgbCode());
                intent.putExtra("dangerLevel","");
                startActivity(intent);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        // The first load is skipped when access_token holds the text "null", but a later pull-down
        // still calls list.
        if (!access_token.equals("null")) {
            pageno=1;
            list();
        }
    }
    private void list() {
        String url = AppHttpConfig.statisticsCheckDetail;
        if (isChart)
            url = AppHttpConfig.statisticsCheckCountList;

        showProgressDialog();
        // status and sysUnit.id are sent even when empty, and size is always AppConfig.PAGE_SIZE,
        // which the response handler uses to detect the last page.
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pageno+"")
                .addParams("status",status)
                .addParams("size", AppConfig.PAGE_SIZE +"")
                .addParams("divisionId", Tools.getTotalDateDivisionId(activity))
                .addParams("sysUnit.id", crmId)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int i)
                    {
                        e.printStackTrace();
                        // A 401 is recognised only by its code appearing in the exception text;
                        // any other failure gets the generic server-error toast.
                        if(e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();
                        }
                        else{
                            showToast("服务器异常，请稍后重试");
                        }
                        // Undoes the increment from onLoadMore so the next pull asks for the same
                        // page again; page 1 is never lowered.
                        if (pageno > 1) pageno--;
                        if (ptrl != null) {
                            // Both finish calls are made because the request may have come from
                            // either gesture.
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
                            // A body that carries error_description is handled as an auth failure
                            // and stops here, before any change to the list.
                            if (json.has("error_description")) {
                                showToastFailure(json.getString("error_description"));
                                reLogin();
                                return;
                            }
                            if (json.getInt("code") != 200) {
                                Tools.showToast(activity, json.getString("message"));
                                // A non-200 code leaves taskList unchanged and rolls the page
                                // back.
                                if (pageno > 1) pageno--;
                            } else {

                                Gson gson = new Gson();
                                Type carType = new TypeToken<List<TotalCheckBean>>() {}.getType();
                                // records is a JSON array string under data, parsed into
                                // TotalCheckBean objects through Gson's generic type token.
                                List<TotalCheckBean> dataList = gson.fromJson(json.getJSONObject("data").getString("records"), carType);

                                // A short page means there is no more data. With a page size of
                                // 10, a page of 4 records turns pull-up off, while exactly 10
                                // keeps it on even if the next page turns out empty.
                                if(dataList.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                }
                                else{
                                    ptrl.setPullUpEnable(true);
                                }
                                // Page 1 replaces the list and refreshes the total count; later
                                // pages only append.
                                if(pageno==1) {
                                    taskList.clear();
                                    if(json.getJSONObject("data").has("total")) {
                                        tv_total.setText(json.getJSONObject("data").getString("total"));
                                    }
                                }
                                taskList.addAll(dataList);
                                adapter.setDatas(taskList);
                                // The empty placeholder shows only when the first page has no
                                // records.
                                if(taskList.size()==0&&pageno==1){
                                    ll_null.setVisibility(View.VISIBLE);
                                }
                                else{
                                    ll_null.setVisibility(View.GONE);
                                }
                            }
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e)
                        {
                            // JSON or view errors get the same handling as a network error,
                            // including the page rollback.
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

    /**
     * Pull-down always restarts from page 1, so the response clears the list before adding rows.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno=1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advances before the request; the failure paths bring it back if the page does not load.
        pageno++;
        list();
    }
}
