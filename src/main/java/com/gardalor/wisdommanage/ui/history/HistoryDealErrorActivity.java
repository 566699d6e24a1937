/*
 * Shows a paged list of abnormality-handling records from the task detail endpoint, using reqType
 * "8" and the Intent's date range. Resume and pull-down reset pageno to 1, pull-up adds one, and
 * each change calls list. list posts the page and then replaces or extends msgList, the list
 * shared with the adapter. Tapping a row opens CheckDetailActivity with isError set to true, the
 * status field and the record's ids. Only onError takes pageno back after a failed load.
 */
package com.gardalor.wisdommanage.ui.history;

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
import com.gardalor.wisdommanage.bean.CheckBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CheckAdapter;
import com.gardalor.wisdommanage.ui.check.CheckDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 异常处理记录列表
 */
public class HistoryDealErrorActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    CheckAdapter adapter;
    @BindView(R.id.tv_total)
    TextView tv_total;
    /**
     * The 1-based page sent as "current". It is reset to 1 on resume and refresh, raised on
     * load-more, and lowered in onError when above 1.
     */
    public int pageno = 1;
    /**
     * No shown code assigns it, so every row tap passes status 1 to the detail screen.
     */
    int status = 1;
    String start = "";
    String end = "";
    /**
     * Shared with the adapter. It is cleared on page 1 and appended to afterwards.
     */
    List<CheckBean> msgList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.fragment_check_page;
    }

    @Override
    public void init() {
        setTitle("异常处理记录");

        start = getIntent().getStringExtra("start");
        end = getIntent().getStringExtra("end");
        ptrl.setPullDownEnable(true);
        // Pull-up is off until a full page has arrived.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);//监听下拉的接口

        adapter = new CheckAdapter(this);
        adapter.setDatas(msgList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CheckBean data1 = (CheckBean) data;
                Intent intent = new Intent(activity, CheckDetailActivity.class);
                // The record's own id is sent as abnormalId, next to its task ids, for the detail
                // screen.
                intent.putExtra("abnormalId", data1.getId());
                intent.putExtra("taskDetailId", data1.getTaskDetailId());
                intent.putExtra("taskId", data1.getTaskId());
                intent.putExtra("taskDeviceType", data1.getDeviceType());
                intent.putExtra("rgbCode", data1.getRgbCode());
                intent.putExtra("dangerLevel", data1.getDangerLevel());
                intent.putExtra("status", status);
                // Every row in this list opens the detail screen in error mode, whatever the
                // record's status.
                intent.putExtra("isError", true);
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on each resume unless the inherited token is the text "null".
        if (!access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }

    //获取记录列表
    private void list() {
        String url = AppHttpConfig.getTaskIndexDetail;
        // OkHttpUtils 的请求实现
        showProgressDialog();
        // One page request: for example, the first load sends current=1, size=PAGE_SIZE, reqType=8
        // and the stored dates.
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pageno + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .addParams("reqType", "8")
                .addParams("startDate", start)
                .addParams("endDate", end)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is recognised only when the exception text contains "401". It
                        // leads to reLogin, and other errors show a toast.
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        // Undoes onLoadMore's step: a failed fetch of page 3 returns pageno to 2,
                        // so a later pull-up asks for page 3 again.
                        if (pageno > 1) {
                            pageno -= 1;
                        }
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
                            JSONObject jsonObject = new JSONObject(response);
                            // An error_description in the body leads straight to reLogin. The
                            // method returns before any list change.
                            if (jsonObject.has("error_description")) {
                                reLogin();
                                return;
                            }
                            if (jsonObject.getInt("code") != 200) {
                                // A non-200 code shows the server message through
                                // showToastFailure. The list and pageno are left unchanged.
                                showToastFailure(jsonObject.getString("message"));
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<CheckBean>>() {}.getType();
                                //解析后台返回的数据
                                List<CheckBean> list = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                // A short page turns pull-up off. Example: 4 rows with a page size
                                // of 10 marks the end, while exactly 10 keeps it on.
                                if (list.size() < AppConfig.PAGE_SIZE) {//判断是否还有下一页
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                // The total label is refreshed on page 1 only, and only when
                                // "total" exists in data.
                                if (pageno == 1) {//第一页 需要清除数据
                                    msgList.clear();
                                    if (jsonObject.getJSONObject("data").has("total")) {
                                        tv_total.setText(jsonObject.getJSONObject("data").getString("total"));
                                    }
                                }
                                msgList.addAll(list);//将加载的数据加到集合中
                                adapter.setDatas(msgList);//刷新列表
                                // The empty view shows only when the first page has no rows.
                                if (msgList.size() == 0 && pageno == 1) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }
                            }
                            ptrl.refreshFinish(0);//刷新成功
                            ptrl.loadmoreFinish(0);//刷新成功
                        } catch (Exception e) {
                            // Exceptions thrown while parsing or updating are only printed here.
                            // The dialog is still dismissed below.
                            e.printStackTrace();
                        }
                        // Runs for both success and caught failure. The error_description path has
                        // already returned.
                        dismissProgressDialog();
                    }
                });
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Reachable only after a full page has turned pull-up on.
        pageno += 1;
        list();
    }

}
