/*
 * Shows the task notices for one publish status as a paged, pull-to-refresh list and lets the user
 * open, add or publish them. Every load goes through getList, which posts the shared status and
 * pageno with the page size and auth header. On page 1 it replaces areaList and the total count;
 * on later pages it appends, then hands the list to the adapter. onResume, the two status tabs,
 * pull-down and a successful sendNews all reset pageno to 1 first. Pull-up increments it, and a
 * network error or non-200 code steps it back.
 */
package com.gardalor.wisdommanage.ui.tasknews;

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
import com.gardalor.wisdommanage.bean.TaskNewsBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.TaskNewsAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements the pull listener so the layout's pull-down and pull-up gestures call onRefresh and
 * onLoadMore.
 */
public class TaskNewsListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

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
    @BindView(R.id.ll_tab_news)
    LinearLayout ll_tab;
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
     * Backed by areaList: the same list object is changed in place and passed again to setDatas
     * after each load.
     */
    TaskNewsAdapter adapter;
    List<TaskNewsBean> areaList = new ArrayList<>();
    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        setTitle("任务通知发布");
        tv_r.setText("添加");
        // The add action is made visible only when Tools.getappUserIsAddTaskNews returns true;
        // otherwise tv_r keeps the layout's own visibility.
        if(Tools.getappUserIsAddTaskNews(activity))
            tv_r.setVisibility(View.VISIBLE) ;
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        ll_search.setVisibility(View.GONE);
        ll_tab.setVisibility(View.VISIBLE);

        // Highlights the first tab to match the initial status of "1".
        tv_wei.setSelected(true);
        lay_wei.setBackgroundColor(getResources().getColor(R.color.login_backg));

        // Pull-up starts off and is turned on only after a full page arrives, so a short first
        // list never offers load-more.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new TaskNewsAdapter(this);
        adapter.setDatas(areaList);
        // Opens the editor for the tapped notice, as sent for reported items and as unsent
        // otherwise.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The cast relies on the adapter holding TaskNewsBean items, which is what
                // areaList contains.
                TaskNewsBean bean = (TaskNewsBean) data;
                Intent intent = new Intent(activity, TaskNewsEditActivity.class);
                intent.putExtra("id",bean.getId());
                if (bean.getIsReport()) {
                    intent.putExtra("showType",TaskNewsEditActivity.SHOW_TYPE_SENT);
                } else {
                    intent.putExtra("showType",TaskNewsEditActivity.SHOW_TYPE_NO_SEND);
                }
                activity.startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        // Reloads page 1 of the current tab whenever the activity resumes, including on return
        // from the editor.
        super.onResume();
        pageno = 1;
        getList();
    }

    String status = "1";//1未发布 2 已发布
    /**
     * 1-based page number sent as "current", shared by refresh, load-more and the tab clicks.
     */
    int pageno = 1;
    /**
     * Requests one page. The callbacks check pageno to decide whether the result replaces or
     * extends areaList, so pageno must be set before this call.
     */
    private void getList() {
        showProgressDialog();

        String url = AppHttpConfig.getTaskNewsList;
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("publishStatus", status)
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Undoes the increment from onLoadMore so the same page is asked for
                        // again. For example, a failed load of page 3 leaves pageno at 2, and the
                        // next pull-up requests 3 again.
                        if (pageno > 1) pageno--;
                        // Both indicators are finished because the request may have been a refresh
                        // or a load-more. The null check skips this if the field was already
                        // cleared.
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        // An error message containing "401" sends the user to log in again instead
                        // of showing the failure toast.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else
                            showToastFailure("获取列表失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<TaskNewsBean>>() {
                                }.getType();
                                // Gson parses the data.records array into beans, with the
                                // TypeToken keeping the List element type.
                                List<TaskNewsBean> areas = gson.fromJson(object.getJSONObject("data").getString("records"), type);
                                // Page 1 starts a fresh list and updates the total from data.total
                                // when present; later pages keep the existing items.
                                if (pageno == 1) {
                                    areaList.clear();
                                    if (object.getJSONObject("data").has("total")) {
                                        tv_total.setText(object.getJSONObject("data").getString("total"));
                                    }
                                }
                                // A page shorter than PAGE_SIZE is taken as the last one. If the
                                // final page is exactly full, pull-up stays on; the next load
                                // returns no records, and that empty page turns it off.
                                if (areas.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false) ;
                                } else {
                                    ptrl.setPullUpEnable(true) ;
                                }
                                areaList.addAll(areas);
                                // The empty placeholder reflects the whole accumulated list, not
                                // just this page.
                                if (areaList.size() == 0) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                                adapter.setDatas(areaList);
                            } else {
                                showToastFailure(object.getString("message"));
                                // A non-200 code shows the server's message and rolls back a
                                // load-more page number, as the error path does.
                                if (pageno > 1) pageno--;
                            }

                            // Runs after both the success and server-error branches, so the dialog
                            // and pull indicators close after any parsed response.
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

    /**
     * Each tab sets status, restarts at page 1, moves the selected text and background to itself,
     * and reloads.
     */
    @OnClick({R.id.tv_r, R.id.lay_wei, R.id.lay_yi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_r:
                // Opens the editor with no id or showType extras, unlike a row tap.
                startActivity(new Intent(this, TaskNewsEditActivity.class));
                break;
            case R.id.lay_wei:
                status = "1";
                pageno = 1;
                tv_wei.setSelected(true);
                lay_wei.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_yi.setSelected(false);
                lay_yi.setBackgroundColor(getResources().getColor(R.color.white));

                getList();
                break;
            case R.id.lay_yi:
                status = "2";
                pageno = 1;
                tv_wei.setSelected(false);
                lay_wei.setBackgroundColor(getResources().getColor(R.color.white));
                tv_yi.setSelected(true);
                lay_yi.setBackgroundColor(getResources().getColor(R.color.login_backg));
                getList();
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
        // Advances before the request; getList's failure paths undo this step.
        pageno++;
        getList();
    }

    /**
     * Publishes one notice by id. On success it reloads page 1 of the current tab; on any failure
     * the list is left as it is.
     */
    public void sendNews(String newsId) {
        showProgressDialog();

        String url = AppHttpConfig.sendTaskNews;
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", newsId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else
                            showToastFailure("发布失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            // The dialog is dismissed before parsing, so it closes even when the
                            // body is not valid JSON.
                            dismissProgressDialog();
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                showToastSuccess("发布成功");
                                pageno = 1;
                                getList();
                            } else {
                                showToastFailure(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
