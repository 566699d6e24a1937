/*
 * Shows a paged list of abnormal check records for one task and customer, with pull-to-refresh.
 * init reads taskId and taskCrmId, wires the adapter over heartList and loads page 1; onRefresh
 * resets pageIndex to 1 and onLoadMore increments it before getList runs. getList posts the page
 * and page size, appends the results (clearing first on page 1), enables pull-up only after a full
 * page and toggles the empty view. Tapping a row opens CheckDetailActivity with that record's
 * details.
 */
package com.gardalor.wisdommanage.ui.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class CrmErrorCheckListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_total)
    TextView tv_total;

    CheckAdapter adapter;
    String taskId = "";
    String taskCrmId = "";
    /**
     * Rows gathered across all loaded pages; the adapter is given this same list.
     */
    List<CheckBean> heartList = new ArrayList<>();
    /**
     * One-based page number sent as "current".
     */
    int pageIndex = 1;

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("异常列表");

        taskId = getIntent().getStringExtra("taskId");
        taskCrmId = getIntent().getStringExtra("taskCrmId");
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a full first page arrives.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CheckAdapter(activity);
        adapter.setDatas(heartList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object t) {
                CheckBean bean = (CheckBean) t;
                Intent intent = new Intent(activity, CheckDetailActivity.class);
                intent.putExtra("taskId", bean.getTaskId());
                intent.putExtra("taskDetailId", bean.getId());
                intent.putExtra("taskDeviceType", bean.getSourceType());
                // A record with status 2 is opened as an error.
                intent.putExtra("isError", bean.getStatus() == 2);
                intent.putExtra("rgbCode", bean.getRgbCode());
                intent.putExtra("dangerLevel", bean.getDangerLevel());
                startActivity(intent);
            }
        });
        getList();
    }


    private void getList() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getCrmCheckErrorList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskId", taskId)
                .addParams("taskCrmId", taskCrmId)
                .addParams("current", pageIndex + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A 401 sends the user to log in again; other failures end both pull
                        // animations with code 1 and step pageIndex back, so going from page 2 to
                        // 3 and failing leaves 2 for the next load-more.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            if (ptrl != null) {
                                ptrl.refreshFinish(1);
                                ptrl.loadmoreFinish(1);
                            }
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getSensorList", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<CheckBean>>() {
                                }.getType();
                                List<CheckBean> list = gson.fromJson(json.getString("data"), type);
                                // The total is set only on page 1, from the number of rows in that
                                // page, so later pages do not change it.
                                if (pageIndex == 1) {
                                    heartList.clear();
                                    tv_total.setText(list.size() + "");
                                }
                                heartList.addAll(list);
                                // A page shorter than PAGE_SIZE means there is nothing more to
                                // load, so pull-up is switched off.
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                if (heartList.size() == 0) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }
                                adapter.setDatas(heartList);
                            } else {
                                showToastFailure(json.getString("message"));
                            }
                            // Both animations end with code 0 even when the server code is not
                            // 200.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            // A bad or unparsable response shows a toast and ends both animations
                            // with code 1.
                            e.printStackTrace();
                            showToastFailure("数据异常");
                            if (ptrl != null) {
                                ptrl.refreshFinish(1);
                                ptrl.loadmoreFinish(1);
                            }
                        }
                        // The dialog is dismissed after success or a parse failure alike.
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageIndex = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page is advanced before the request; onError steps it back if the request fails.
        pageIndex++;
        getList();
    }
}
