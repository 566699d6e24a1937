/*
 * Shows the paged task list for one status, passed in the fragment arguments, with two tabs: the
 * user's own tasks and other people's tasks. The tabs differ only in which endpoint list() calls.
 * Tab taps, pull-to-refresh, load-more and the fragment becoming visible all reset or advance
 * pageno and call list(), which fills dataList for the adapter. If the own-task tab comes back
 * empty before the user has touched a tab, the fragment moves itself to the other tab once. A
 * tapped task opens TaskDetailActivity.
 */
package com.gardalor.wisdommanage.ui.task;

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
import com.gardalor.wisdommanage.bean.TaskBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.TaskAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TaskPagerFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_my)
    TextView tv_my;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.tv_total)
    TextView tv_total;
    /**
     * One-based page index. It is incremented for load-more and decremented again when that
     * request fails.
     */
    public int pageno = 1;
    int taskType;//1-我的任务；2-他人任务
    /**
     * Overwritten in configViews from the "status" argument and sent with every request.
     */
    int status = 1;
    List<TaskBean> dataList = new ArrayList<>();
    TaskAdapter adapter;
    /**
     * Set once the user taps a tab. After that, an empty own-task list no longer switches tabs
     * automatically.
     */
    boolean noChange;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_page;
    }

    @Override
    protected void findViews() {
        ll_title.setVisibility(View.GONE);
        taskType = 1;
        tv_my.setSelected(true);
        // Pull-down refresh is enabled, but load-more stays off until list() receives a full page.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new TaskAdapter(getContext());
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                TaskBean taskBean = (TaskBean) object;
                Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                intent.putExtra("id", taskBean.getId());
                intent.putExtra("divisionId", taskBean.getDivisionId());
                intent.putExtra("name", taskBean.getName());
                intent.putExtra("userName", taskBean.getUserName());
                intent.putExtra("num", taskBean.getFinishNum() + "/" + taskBean.getTotalNum());
                intent.putExtra("address", taskBean.getDivisionName());
                intent.putExtra("start", taskBean.getStartDate());
                intent.putExtra("end", taskBean.getCutOffDate());
                intent.putExtra("rgbCode", taskBean.getRgbCode());
                intent.putExtra("isRead", taskBean.getIsRead());
                intent.putExtra("userId", taskBean.getUserId());
                // The detail screen is told the task belongs to someone else when the other tab is
                // active or when status is 2.
                intent.putExtra("isOther", taskType == 2 || status == 2);
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void configViews() {

        // getArguments() must hold "status" before this runs, or the call fails on null arguments.
        status = getArguments().getInt("status");

        // No request is made while access_token is the literal string "null".
        if (!access_token.equals("null")) {
            pageno = 1;
            list();
        }


    }

    @OnClick({R.id.lay_my, R.id.lay_other})
    public void onClick(View view) {
        // Any tab tap, including a tap on the tab that is already selected, disables the automatic
        // tab switch and reloads page 1.
        noChange = true;
        switch (view.getId()) {
            case R.id.lay_my:
                taskType = 1;
                break;
            case R.id.lay_other:
                taskType = 2;
                break;
        }
        setTabView();
    }

    /**
     * Syncs the selected state of the two labels with taskType, then reloads from page 1.
     */
    private void setTabView() {
        switch (taskType) {
            case 1:
                tv_my.setSelected(true);
                tv_other.setSelected(false);
                break;
            case 2:
                tv_my.setSelected(false);
                tv_other.setSelected(true);
                break;
        }
        pageno = 1;
        list();
    }

    /**
     * 获取任务列表
     */
    private void list() {
        // The tab picks the endpoint: taskList for type 1 and taskOtherList for type 2. The
        // parameters are the same for both.
        String url = AppHttpConfig.taskList;
        if (taskType == 2) {
            url = AppHttpConfig.taskOtherList;
        }
        showProgressDialog();
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(getContext()))
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("status", "" + status)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                // Here an authorization failure is detected by "401" anywhere in the exception's
                // string form.
                if (e.toString().contains("401")) {
                    showToastFailure("error_description");
                    reLogin();

                } else {
                    showToast("服务器异常，请稍后重试");
                }
                if (pageno > 1) {
                    pageno--;
                }
                if (ptrl != null) {
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String msg, int i) {
                Log.i("MsgFragment", msg);
                try {
                    System.out.println(">>>>>>>>" + msg);
                    JSONObject jsonObject = new JSONObject(msg);

                    // A body carrying error_description means the token was rejected. It re-logins
                    // and returns before any list handling, after closing the progress and pull state.
                    if (jsonObject.has("error_description")) {
                        showToastFailure(jsonObject.getString("error_description"));
                        dismissProgressDialog();
                        ptrl.refreshFinish(0);
                        ptrl.loadmoreFinish(0);
                        reLogin();
                        return;
                    }

                    // Here the code field is read as an int, unlike the string comparison in
                    // TaskGroupListActivity.
                    if (jsonObject.getInt("code") != 200) {
                        showToastFailure(jsonObject.getString("message"));
                        if (pageno > 1) {
                            pageno--;
                        }
                    } else {

                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<TaskBean>>() {
                        }.getType();
                        List<TaskBean> dataList1 = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), listType);
                        // A page shorter than AppConfig.PAGE_SIZE is taken as the end of the list
                        // and turns load-more off.
                        if (dataList1.size() < AppConfig.PAGE_SIZE) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }


                        // Page 1 replaces the rows and updates the total label from data.total
                        // when it is present.
                        if (pageno == 1) {
                            dataList.clear();
                            if (jsonObject.getJSONObject("data").has("total"))
                                tv_total.setText(jsonObject.getJSONObject("data").getString("total"));
                        }
                        dataList.addAll(dataList1);
                        adapter.setDatas(dataList);
                        if (dataList.size() == 0 && pageno == 1) {
                            ll_null.setVisibility(View.VISIBLE);
                            // Runs at most once per view. For example, an empty first page on tab
                            // 1 sets taskType to 2 and loads taskOtherList. If that is also empty,
                            // taskType is no longer 1, so it stops there.
                            if (!noChange && taskType == 1) {
                                taskType++;
                                setTabView();
                            }
                        } else {
                            ll_null.setVisibility(View.GONE);
                        }

                    }
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);

                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器异常，请稍后重试");
                    if (ptrl != null) {
                        ptrl.refreshFinish(0);
                        ptrl.loadmoreFinish(0);
                    }
                }

                // Runs after every onResponse path except the error_description early return,
                // which closes the dialog itself.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reloads page 1, so changes made on the detail screen show up.
        if (!hidden && !access_token.equals("null")) {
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
        // Asks for the next page. Failure paths in list() roll this back.
        pageno++;
        list();
    }


}
