/*
 * Shows a searchable, paged list of emergency events fetched by POST from the event-list endpoint,
 * and opens EventUserListActivity for the tapped event. Every load goes through getList, which
 * sends the search text, the page number held in pageno and the page size. Pull-down, the search
 * key and each onResume reset pageno to 1, while pull-up increments it first. A page-1 response
 * replaces areaList and refreshes the total, later pages are appended, and each successful
 * response leaves pull-up enabled only when a full page came back.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.EventBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.EventAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 应急事件
 */
public class EventListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_total)
    TextView tv_total;//筛选结果
    /**
     * Built in init over areaList and handed the list again after every successful load so it
     * redraws.
     */
    EventAdapter adapter;
    /**
     * Records from every page loaded so far, in server order; cleared only when a page-1 response
     * succeeds.
     */
    List<EventBean> areaList = new ArrayList<>();
    /**
     * One-based page number sent as "current"; pull-up raises it before the request and a failed
     * request lowers it back.
     */
    int pageno = 1;

    @Override
    public void init() {
        setTitle("应急事件");
        // Pull-up stays off until a response returns a full page, so load-more cannot fire before
        // the first page arrives.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new EventAdapter(activity);
        adapter.setDatas(areaList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The cast relies on the adapter's items being the EventBean objects from
                // areaList.
                EventBean detail = (EventBean) data;
                Intent intent=new Intent(activity,EventUserListActivity.class);
                // The event id is passed to the next screen under the extra key "id".
                intent.putExtra("id",detail.getId());
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a fresh page-1 query; returning false
                // for other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno=1;
                    getList();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on every resume keeps the list current after returning from the detail
        // screen, at the cost of dropping later pages already loaded.
        pageno=1;
        getList();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    /**
     * Posts the search text, pageno and AppConfig.PAGE_SIZE with the auth header, then merges the
     * "records" array from the response into areaList.
     */
    private void getList(){
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getEventList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("eventName",et_search.getText().toString())
                .addParams("current",pageno+"")
                .addParams("size",AppConfig.PAGE_SIZE+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (ptrl != null) {
                            // Both finish calls are made because either gesture, or neither, may
                            // have started this request.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        // Undoes the increment from onLoadMore, e.g. pulling up from page 2 sends
                        // page 3 and a failure sets pageno back to 2 for the next try.
                        if (pageno > 1) {
                            pageno--;
                        }
                        e.printStackTrace();
                        // A message containing "401" is treated as an expired login and sends the
                        // user to log in again instead of showing a toast.
                        if (e != null && e.getMessage()!=null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The code is compared as the string "200", so a numeric 200 in the
                            // JSON also matches through getString.
                            if (obj.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type=new TypeToken<List<EventBean>>(){}.getType();
                                // The TypeToken carries the generic List<EventBean> type so Gson
                                // can build the typed list from the records JSON.
                                List<EventBean> list = gson.fromJson(obj.getJSONObject("data").getString("records"), type);
                                if (pageno == 1) {
                                    areaList.clear();
                                    if(obj.getJSONObject("data").has("total")){
                                        // The total is only refreshed on page 1 and only when the
                                        // response carries it; otherwise the previous text stays.
                                        tv_total.setText(obj.getJSONObject("data").getString("total"));
                                    }
                                }
                                // For example, if PAGE_SIZE were 10, a reply with 7 records
                                // disables pull-up because no further page is expected, while
                                // exactly 10 keeps it enabled.
                                if(list.size()<AppConfig.PAGE_SIZE){
                                    ptrl.setPullUpEnable(false);
                                }else{
                                    ptrl.setPullUpEnable(true);
                                }
                                areaList.addAll(list);
                                // The empty view depends on the accumulated list, not on this
                                // page, so an empty later page keeps the existing rows shown.
                                if (areaList.size() == 0) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                                adapter.setDatas(areaList);
                            } else {
                                showToastFailure(obj.getString("message"));
                                // A rejected page is rolled back the same way as a network
                                // failure.
                                if (pageno > 1) {
                                    pageno--;
                                }
                            }
                            dismissProgressDialog();
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down always restarts from the first page, which replaces the list when it arrives.
        pageno = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The increment happens before the request, so the failure paths in getList must undo it.
        pageno++;
        getList();
    }

}
