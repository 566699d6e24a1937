/*
 * Shows a paged list of news entries filtered by a two-way status tab, loads pages from the server
 * with pull-to-refresh, and offers publish and withdraw requests that reload the list afterwards.
 * All loads go through getList(), which reads the shared status and pageno fields, so callers set
 * those fields first and then call it. Results accumulate in areaList, which the adapter displays:
 * the first page replaces the list, while later pages append to it. Every return to the screen
 * through onResume() reloads from page one.
 */
package com.gardalor.wisdommanage.ui.news;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.LawBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.NewsAdapter;
import com.gardalor.wisdommanage.ui.my.AboutActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class NewsListActivity extends AActivity implements PullToRefreshLayout.OnPullListener{
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.ll_tab_news)
    LinearLayout ll_tab;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.lay_wei)
    LinearLayout lay_wei;
    @BindView(R.id.lay_yi)
    LinearLayout lay_yi;
    @BindView(R.id.tv_wei)
    TextView tv_wei;
    @BindView(R.id.tv_yi)
    TextView tv_yi;
    @BindView(R.id.tv_total)
    TextView tv_total;
    /**
     * Backing list handed to the adapter. It is cleared only when page 1 arrives, so the old
     * entries stay on screen until the new first page replaces them.
     */
    List<LawBean> areaList = new ArrayList<>();
    NewsAdapter adapter;
    /**
     * Value sent as reportStatus: "0" for the lay_wei tab and "1" for lay_yi; init() highlights
     * lay_wei to match this default.
     */
    String status = "0";
    /**
     * 1-based page sent as current. Load-more raises it; refresh, a tab change, resume, and a
     * successful publish or withdraw reset it to 1.
     */
    int pageno = 1;

    @Override
    public int setlayout() {
        // Reuses activity_area_search; init() hides its search bar and shows the tab row instead.
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        setTitle("资讯发布");
        tv_r.setText("添加");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        ll_search.setVisibility(View.GONE);
        ll_tab.setVisibility(View.VISIBLE);
        tv_wei.setSelected(true);
        lay_wei.setBackgroundColor(getResources().getColor(R.color.login_backg));
        ptrl.setPullDownEnable(true);
        // Pull-up starts off; getList() enables it only after a full page arrives.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new NewsAdapter(NewsListActivity.this);
        adapter.setDatas(areaList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                LawBean lawBean = (LawBean) item;
                // Entries whose getIsReport() is true open AboutActivity; all others open
                // NewsEditActivity with their id.
                if(lawBean.getIsReport()){
                    Intent intent = new Intent(activity,AboutActivity.class);
                    // linkType 2 sends the entry's content as url with type 4; any other linkType
                    // sends the id with type 3. In both cases the entry's type string is passed as
                    // the title.
                    if(lawBean.getLinkType()==2)
                    {
                        intent.putExtra("type",4);
                        intent.putExtra("url",lawBean.getContent());
                    }else {
                        intent.putExtra("type",3);
                        intent.putExtra("id",lawBean.getId());
                    }
                    intent.putExtra("title",lawBean.getType());
                    activity.startActivity(intent);
                }
                else {
                    Intent intent = new Intent(activity,NewsEditActivity.class);
                    intent.putExtra("id",lawBean.getId());
                    activity.startActivity(intent);
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 here means that coming back from another screen replaces all
        // previously loaded pages with a fresh first page.
        pageno = 1;
        getList();
    }

    /**
     * 获取列表
     */
    private void getList() {
        showProgressDialog();
        String url = AppHttpConfig.getNewsList;
        // Sends the Authorization header from Tools.getAuthor together with status, page and page
        // size; the callbacks update areaList and the pull layout.
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("reportStatus", status)
                .addParams("current", pageno + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // A failed load-more is rolled back so the next pull-up asks for the same
                        // page again. For example, if page 3 fails, pageno returns to 2 and the
                        // next pull-up requests 3 again. Page 1 is never decremented.
                        if (pageno > 1) {
                            pageno -= 1;
                        }
                        // Both indicators are stopped because this callback cannot tell whether a
                        // refresh or a load-more started the request.
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        e.printStackTrace();
                        // An error message containing 401 leads to reLogin() instead of a failure
                        // toast.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<LawBean>>() {
                                }.getType();
                                // The records value is read as a string and parsed by Gson into
                                // LawBean objects; the TypeToken supplies the generic list type.
                                List<LawBean> list = gson.fromJson(json.getJSONObject("data").getString("records"), type);
                                // Only the first page clears the list and updates the total; later
                                // pages keep the earlier entries and the total already shown.
                                if (pageno == 1) {
                                    areaList.clear();
                                    if(json.getJSONObject("data").has("total")){
                                        tv_total.setText(json.getJSONObject("data").getString("total"));
                                    }
                                }

                                // A page shorter than PAGE_SIZE is treated as the last one. With a
                                // page size of 10, a reply of 7 records turns pull-up off, while a
                                // final page of exactly 10 keeps it on until one more request
                                // returns fewer.
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                areaList.addAll(list);
                                // The empty view depends on the accumulated list, not only on this
                                // page.
                                if (areaList.size() == 0) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                                adapter.setDatas(areaList);
                            } else {
                                showToastFailure(json.getString("message"));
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

    @OnClick({R.id.lay_wei, R.id.lay_yi,R.id.tv_r})
    public void onClick(View view) {
        // Each tab resets to page 1, swaps the selected text state and background between the two
        // tabs, then reloads with its own status.
        switch (view.getId()) {
            case R.id.lay_wei:
                status = "0";
                pageno = 1;
                tv_wei.setSelected(true);
                lay_wei.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_yi.setSelected(false);
                lay_yi.setBackgroundColor(getResources().getColor(R.color.white));
                getList();
                break;
            case R.id.lay_yi:
                status = "1";
                pageno = 1;
                tv_wei.setSelected(false);
                lay_wei.setBackgroundColor(getResources().getColor(R.color.white));
                tv_yi.setSelected(true);
                lay_yi.setBackgroundColor(getResources().getColor(R.color.login_backg));
                getList();
                break;
            case R.id.tv_r:
                // Adding opens NewsEditActivity without an id extra, unlike an item tap, which
                // passes the entry's id.
                startActivity(new Intent(NewsListActivity.this,NewsEditActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page is advanced before the request; onError undoes the increment if the request
        // fails.
        pageno += 1;
        getList();
    }

    /**
     * 资讯发布
     */
    public void sendNews(String id){
        // Posts the entry id to the publish endpoint. On success it reloads the first page of the
        // current tab so the list reflects the change.
        showProgressDialog();
        String url = AppHttpConfig.sendNews;
        OkHttpUtils.post().url(url)
                .addHeader("Authorization",Tools.getAuthor(activity))
                .addParams("id",id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                if(e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")){
                    reLogin();
                }else {
                    showToastFailure("发布失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList",response);
                try {
                    // The dialog is closed before parsing, so it is gone even if the reply cannot
                    // be parsed; getList() then shows its own dialog.
                    dismissProgressDialog();
                    JSONObject json = new JSONObject(response);
                    if (json.getString("code").equals("200")) {
                        showToastSuccess("发布成功");
                        pageno = 1;
                        getList();
                    }else {
                        showToastFailure(json.getString("message"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 资讯发布撤回
     */
    public void revokeNews(String id){
        // Same flow as sendNews(), against the withdraw endpoint and with its own failure and
        // success texts.
        showProgressDialog();
        String url = AppHttpConfig.revokeNews;
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id",id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                if(e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")){
                    reLogin();
                }else {
                    showToastFailure("撤回失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList",response);
                try {
                    dismissProgressDialog();
                    JSONObject json = new JSONObject(response);
                    if (json.getString("code").equals("200")) {
                        showToastSuccess("撤回成功");
                        pageno = 1;
                        getList();
                    }else {
                        showToastFailure(json.getString("message"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
