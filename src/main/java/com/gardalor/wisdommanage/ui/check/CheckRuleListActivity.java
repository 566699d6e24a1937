/*
 * Searchable, paged list of check rules for one class that works as a picker: tapping a rule
 * returns its id and name to the caller through setResult and closes the screen. getList posts the
 * classId, the search text and the page number pageno. Its callback replaces areaList on page 1
 * and appends to it on later pages. pageno is shared by the search action, pull-to-refresh,
 * load-more and onResume, and each of them sets it before calling getList. The add button opens
 * CheckRuleAddActivity, and the list reloads from page 1 when this screen resumes.
 */
package com.gardalor.wisdommanage.ui.check;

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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.CheckRuleBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CheckRuleAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CheckRuleListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.tv_total)
    TextView tv_total;
    CheckRuleAdapter adapter;
    /**
     * All rules loaded so far across pages, in server order. The adapter displays this list.
     */
    List<CheckRuleBean> areaList = new ArrayList<>();

    String classId = "";
    /**
     * Page number of the current request, starting at 1. It is rolled back on failure so that
     * load-more retries the same page.
     */
    int pageno = 1;

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        setTitle("检查规范列表");
        tv_r.setText("添加规范");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        classId = getIntent().getStringExtra("classId");
        // Load-more starts disabled and is turned on only after a full page arrives.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CheckRuleAdapter(activity);
        adapter.setDatas(areaList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Returns the picked rule to the caller instead of opening it.
                CheckRuleBean bean = (CheckRuleBean) data;
                Intent intent = new Intent();
                intent.putExtra("id", bean.getId());
                intent.putExtra("name", bean.getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action restarts from page 1, using the current text as the
                // name filter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno = 1;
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
        // This reload also runs on first start and after returning from the add screen, so a new
        // rule appears without a manual refresh.
        pageno = 1;
        getList();
    }

    private void getList() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getCheckRuleList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("classId", classId)
                .addParams("name", et_search.getText().toString())
                .addParams("current", pageno + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        // onLoadMore has already incremented pageno. For example, a failed page 3
                        // steps pageno back to 2, so the next load-more asks for page 3 again.
                        if (pageno > 1) {
                            pageno--;
                        }
                        e.printStackTrace();
                        // A message containing "401" sends the user to log in again.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("getDivisionList", s);
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type entityType = new TypeToken<List<CheckRuleBean>>() {
                                }.getType();
                                List<CheckRuleBean> list = gson.fromJson(object.getJSONObject("data").getString("records"), entityType);
                                // Page 1, whether from a search, a refresh or onResume, replaces
                                // the list. It is also the only page that updates the total count,
                                // and only when the reply includes one.
                                if (pageno == 1) {
                                    areaList.clear();
                                    if(object.getJSONObject("data").has("total")) {
                                        tv_total.setText(object.getJSONObject("data").getString("total"));
                                    }
                                }
                                // A short page means there is nothing more to load. With a page
                                // size of 10, a reply of 7 records turns load-more off, while 10
                                // records leave it on.
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                areaList.addAll(list);
                                // The empty placeholder shows only when no rule has been loaded on
                                // any page.
                                if (areaList.size() == 0) {
                                    rlNull.setVisibility(View.VISIBLE);
                                }else{
                                    rlNull.setVisibility(View.GONE);
                                }
                                adapter.setDatas(areaList);

                            } else {
                                showToastFailure(object.getString("message"));
                                // A non-200 reply on a later page is rolled back the same way as a
                                // network error.
                                if (pageno > 1) {
                                    pageno--;
                                }
                            }
                            dismissProgressDialog();
                            // Both finish calls run whichever gesture started the request, so
                            // neither spinner is left running.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                            showToastFailure("获取列表失败");
                        }
                    }
                });
    }

    @OnClick({R.id.tv_r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                // Opens the add screen for this class. The new rule shows up through the reload in
                // onResume.
                Intent intent = new Intent(activity, CheckRuleAddActivity.class);
                intent.putExtra("classId", classId);
                startActivity(intent);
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
        // Requests the next page, which getList appends to areaList instead of replacing it.
        pageno++;
        getList();
    }
}
