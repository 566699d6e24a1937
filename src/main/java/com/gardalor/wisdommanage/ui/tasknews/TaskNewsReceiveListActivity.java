/*
 * Shows two paged lists of task notices in one pull-to-refresh recycler view: the notices the user
 * received and the notices the user published, with the lay_dealt and lay_nodeal tabs switching
 * between them. Each list has its own backing list, adapter, page counter and cached total string.
 * The isAddNews flag decides which set onRefresh, onLoadMore, onResume and the item clicks act on.
 * Both loaders post the page number and page size, parse data.records with Gson, replace the list
 * on page 1 and append on later pages. On an error or a non-200 code the page counter steps back,
 * so the next pull-up asks for the same page again. Tapping an item opens TaskNewsEditActivity
 * with the notice id and a showType.
 */
package com.gardalor.wisdommanage.ui.tasknews;

import android.content.Intent;
import android.util.Log;
import android.view.View;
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
import com.gardalor.wisdommanage.ui.adapter.TaskNewsReceiveAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements OnPullListener so that ptrl calls onRefresh and onLoadMore on this activity.
 */
public class TaskNewsReceiveListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    /**
     * The adapter for the received list, backed by areaList; rv swaps between this adapter and
     * adapterAddNews when a tab is clicked.
     */
    TaskNewsReceiveAdapter adapter;
    TaskNewsAdapter adapterAddNews;
    /**
     * Received notices gathered across every loaded page; setDatas is called again after each
     * change so the adapter redraws.
     */
    List<TaskNewsBean> areaList = new ArrayList<>();

    @BindView(R.id.ll_tab_task_news)
    LinearLayout ll_tab;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.lay_nodeal)
    LinearLayout lay_nodeal;
    @BindView(R.id.lay_dealt)
    LinearLayout lay_dealt;
    @BindView(R.id.tv_nodeal)
    TextView tv_nodeal;
    @BindView(R.id.tv_dealt)
    TextView tv_dealt;
    @BindView(R.id.tv_total)
    TextView tv_total;
    /**
     * False by default, so the received list is active at start; lay_nodeal sets it to true and
     * lay_dealt sets it back to false.
     */
    boolean isAddNews;
    List<TaskNewsBean> addNewsList = new ArrayList<>();
    /**
     * The total strings from the last page-1 responses, kept so that switching tabs can restore
     * tv_total without a request; each stays null until a page-1 response carries "total".
     */
    String countRecive;
    String countSend;

    /**
     * One-based numbers of the last requested page for each list; they rise before a load-more
     * request and fall back when that request fails.
     */
    int pageno = 1;
    int pagenoAddNews = 1;

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        setTitle("巡检通知");
        ll_search.setVisibility(View.GONE);

        // The received tab starts selected to match isAddNews being false.
        tv_dealt.setSelected(true);
        lay_dealt.setBackgroundColor(getResources().getColor(R.color.login_backg));

        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a response returns a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new TaskNewsReceiveAdapter(TaskNewsReceiveListActivity.this);
        adapter.setDatas(areaList);
        // Received items open as dealt with or not dealt with, and they also pass isRead. The
        // isAddNews branch picks sent or unsent from isReport, the same way the published adapter
        // does.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                TaskNewsBean bean = (TaskNewsBean) item;
                Intent intent = new Intent(activity, TaskNewsEditActivity.class);
                intent.putExtra("id", bean.getId());
                if (isAddNews) {
                    if (bean.getIsReport()) {
                        intent.putExtra("showType", TaskNewsEditActivity.SHOW_TYPE_SENT);
                    } else {
                        intent.putExtra("showType", TaskNewsEditActivity.SHOW_TYPE_NO_SEND);
                    }
                } else {
                    intent.putExtra("isRead", bean.getIsRead());
                    if (bean.getIsDeal()) {
                        intent.putExtra("showType", TaskNewsEditActivity.SHOW_TYPE_DEALT);
                    } else {
                        intent.putExtra("showType", TaskNewsEditActivity.SHOW_TYPE_NO_DEAL);
                    }
                }
                activity.startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        adapterAddNews = new TaskNewsAdapter(TaskNewsReceiveListActivity.this);
        adapterAddNews.setDatas(addNewsList);
        adapterAddNews.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                TaskNewsBean bean = (TaskNewsBean) item;
                Intent intent = new Intent(activity, TaskNewsEditActivity.class);
                intent.putExtra("id", bean.getId());
                if (bean.getIsReport()) {
                    intent.putExtra("showType", TaskNewsEditActivity.SHOW_TYPE_SENT);
                } else {
                    intent.putExtra("showType", TaskNewsEditActivity.SHOW_TYPE_NO_SEND);
                }
                activity.startActivity(intent);
            }
        });

        // The publish button and the tab bar are shown only when the stored user flags allow it;
        // otherwise their visibility is left as the layout sets it.
        if (Tools.getappUserIsAddTaskNews(activity)) {
            tv_r.setText("发布通知");
            tv_r.setTextColor(getResources().getColor(R.color.blue2));
            tv_r.setVisibility(View.VISIBLE);
            ll_tab.setVisibility(View.VISIBLE);
        }
        // The re-send permission on its own shows the tabs but not the publish button.
        if (Tools.getappUserIsReSendNewsTask(activity)) {
            ll_tab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 of the received list every time the activity resumes, so returning from
        // another screen shows the server's current data; the published list is not reloaded while
        // it is the active tab.
        if (!isAddNews) {
            pageno = 1;
            getList();
        }
    }

    /**
     * 获取收到的通知列表
     */
    private void getList() {
        // Each path through both callbacks dismisses this dialog.
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getTaskNewsReceiveList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pageno + "")//第几页
                .addParams("size", AppConfig.PAGE_SIZE + "")//一页多少条
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Undoes the increment from onLoadMore: a failed request for page 3 sets
                        // pageno to 2, so the next pull-up asks for page 3 again; page 1 never
                        // goes below 1.
                        if (pageno > 1) pageno--;
                        // unbind in the binding class sets ptrl to null, so a callback that
                        // arrives after unbinding must check it.
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        // An error message containing "401" is treated as expired authorization
                        // and leads to reLogin instead of a toast.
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
                            JSONObject object = new JSONObject(response);
                            // The code is read with getString, so a numeric 200 in the JSON also
                            // matches the string "200".
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<TaskNewsBean>>() {
                                }.getType();
                                JSONObject obj = object.getJSONObject("data");
                                // A missing data object or records field throws a JSONException,
                                // which the catch below handles.
                                List<TaskNewsBean> list = gson.fromJson(obj.getString("records"), type);
                                // Only page 1 clears the list and updates the total, so a refresh
                                // replaces the contents and a load-more appends to them.
                                if (pageno == 1) {
                                    areaList.clear();
                                    if (object.getJSONObject("data").has("total")) {
                                        countRecive = object.getJSONObject("data").getString("total");
                                        tv_total.setText(countRecive);
                                    }
                                }
                                // A short page means the end of the data: with a page size of 10,
                                // 7 records turn pull-up off and exactly 10 leave it on, and a
                                // following empty page then turns it off.
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                areaList.addAll(list);
                                // rlNull is the empty-state view, shown only when no page has
                                // returned any records.
                                if (areaList.size() == 0) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                                adapter.setDatas(areaList);
                            } else {
                                showToastFailure(object.getString("message"));
                                // A non-200 reply rolls the page counter back the same way onError
                                // does.
                                if (pageno > 1) pageno--;
                            }

                            // These calls run after both the success branch and the non-200
                            // branch.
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
     * 获取已发布的通知列表
     */
    private void getAddNewsList() {
        showProgressDialog();
        // Works like getList, but for the published list: it posts pagenoAddNews to
        // getTaskNewsList and fills addNewsList, countSend and adapterAddNews.
        OkHttpUtils.post()
                .url(AppHttpConfig.getTaskNewsList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pagenoAddNews + "")//第几页
                .addParams("size", AppConfig.PAGE_SIZE + "")//一页多少条
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Rolls back the published page counter on failure so the same page is
                        // requested again.
                        if (pagenoAddNews > 1) pagenoAddNews--;
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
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
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<TaskNewsBean>>() {
                                }.getType();
                                JSONObject obj = object.getJSONObject("data");
                                List<TaskNewsBean> list = gson.fromJson(obj.getString("records"), type);
                                if (pagenoAddNews == 1) {
                                    addNewsList.clear();
                                    if (object.getJSONObject("data").has("total")) {
                                        // The total is cached in countSend so that switching back
                                        // to this tab can restore it.
                                        countSend = object.getJSONObject("data").getString("total");
                                        tv_total.setText(countSend);
                                    }
                                }
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                addNewsList.addAll(list);
                                if (addNewsList.size() == 0) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                                adapterAddNews.setDatas(addNewsList);
                            } else {
                                showToastFailure(object.getString("message"));
                                if (pagenoAddNews > 1) pagenoAddNews--;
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

    @OnClick({R.id.tv_r, R.id.lay_nodeal, R.id.lay_dealt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                // Opens the edit screen with no id or showType, for a new notice.
                startActivity(new Intent(TaskNewsReceiveListActivity.this, TaskNewsEditActivity.class));
                break;
            case R.id.lay_nodeal:
                // lay_nodeal activates the published list and lay_dealt activates the received
                // list; each case updates the flag, the tab highlight and the adapter together.
                isAddNews = true;
                tv_nodeal.setSelected(true);
                lay_nodeal.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_dealt.setSelected(false);
                lay_dealt.setBackgroundColor(getResources().getColor(R.color.white));
                rv.setAdapter(adapterAddNews);
                // The first visit loads page 1; later visits reuse the cached list and total
                // without a request.
                if (addNewsList.size() == 0) {
                    pagenoAddNews = 1;
                    getAddNewsList();
                } else {
                    tv_total.setText(countSend);
                    rlNull.setVisibility(View.GONE);
                    // Pull-up is worked out again from the cached count: with a page size of 10
                    // and pagenoAddNews at 2, 20 items turn it back on and 14 leave it off.
                    ptrl.setPullUpEnable(addNewsList.size() >= pagenoAddNews * AppConfig.PAGE_SIZE);
                }
                break;
            case R.id.lay_dealt:
                isAddNews = false;
                tv_nodeal.setSelected(false);
                lay_nodeal.setBackgroundColor(getResources().getColor(R.color.white));
                tv_dealt.setSelected(true);
                lay_dealt.setBackgroundColor(getResources().getColor(R.color.login_backg));
                rv.setAdapter(adapter);
                // The same cache check for the received list, using pageno and countRecive.
                if (areaList.size() == 0) {
                    pageno = 1;
                    getList();
                } else {
                    tv_total.setText(countRecive);
                    rlNull.setVisibility(View.GONE);
                    ptrl.setPullUpEnable(areaList.size() >= pageno * AppConfig.PAGE_SIZE);
                }
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resets only the active list's counter to page 1; the other list keeps its pages.
        if (isAddNews) {
            pagenoAddNews = 1;
            getAddNewsList();
        } else {
            pageno = 1;
            getList();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The counter rises before the request, and the failure paths in the loaders undo it.
        if (isAddNews) {
            pagenoAddNews++;
            getAddNewsList();
        } else {
            pageno++;
            getList();
        }
    }

}
