/*
 * Shows a searchable, pull-to-refresh list of buildings in one of three modes, chosen by intent
 * extras. With isReturn set, tapping a building returns its id, name and floor range to the
 * caller. With isAll set, getAllList pages through the division's buildings, and a tap posts a
 * bind request for the customer and then closes the screen. Otherwise getList fetches the
 * customer's buildings in one request, and a tap opens BudingInfoActivity. Each load from
 * onResume, the search key or a pull down resets pageIndex to 1 and picks the request by isAll.
 * areaList is the one list the adapter shows: page 1 replaces its contents and later pages append.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.gardalor.wisdommanage.bean.BuildingBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.BuildingListAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class BuildingListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * When true, an item tap hands the selection back through setResult instead of navigating; it
     * is checked before isAll.
     */
    boolean isReturn;
    /**
     * Picks the all-buildings mode: paged getAllList, bind on tap, a different title, and tv_r
     * opening BudingInfoActivity instead of this screen.
     */
    boolean isAll;
    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }
    /**
     * These "" defaults are overwritten in init; getStringExtra returns null for an absent extra,
     * so the fields can end up null.
     */
    String divisionId = "";
    String divisionName = "";
    String customerId = "";
    String customerName = "";
    /**
     * One list instance is shared with the adapter, so clearing or appending here changes what the
     * adapter holds before setDatas refreshes it.
     */
    List<BuildingBean> areaList = new ArrayList<>();
    BuildingListAdapter adapter;
    /**
     * Request code matched in onActivityResult, where a RESULT_OK reply with it closes this
     * screen.
     */
    private static final int ADD_BUILDING = 444;
    /**
     * 1-based page number, sent as "current" by getAllList only; getList ignores it.
     */
    int pageIndex = 1;

    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.bg_title));
        tvTitle.setText("已绑建筑物");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("添加");

        divisionId = getIntent().getStringExtra("divisionId");
        divisionName = getIntent().getStringExtra("divisionName");
        customerId = getIntent().getStringExtra("customerId");
        customerName = getIntent().getStringExtra("customerName");
        isAll = getIntent().getBooleanExtra("isAll", false);
        isReturn = getIntent().getBooleanExtra("isReturn", false);

        if (isAll) {
            tvTitle.setText("请选择建筑物");
            tv_r.setVisibility(View.VISIBLE);
        }
        // Load-more starts off, and only getAllList turns it on, after a full page arrives.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new BuildingListAdapter(activity);
        adapter.setDatas(areaList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                BuildingBean bean = (BuildingBean) data;
                // isReturn takes priority over isAll: the building's id, name, startFloor and
                // endFloor go back to the caller and the screen closes.
                if (isReturn) {
                    Intent intent = new Intent();
                    intent.putExtra("buildId", bean.getId());
                    intent.putExtra("buildName", bean.getName());
                    intent.putExtra("startFloor", bean.getStartFloor());
                    intent.putExtra("endFloor", bean.getEndFloor());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Binding needs a customer id; in isAll mode with a null customerId the tap
                    // falls through to opening the detail screen.
                    if (isAll && customerId != null) {
                        bind(bean.getId());
                    } else {
                        Intent intent = new Intent(activity, BudingInfoActivity.class);
                        intent.putExtra("divisionId", divisionId);
                        intent.putExtra("divisionName", divisionName);
                        intent.putExtra("id", bean.getId());
                        startActivity(intent);
                    }
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // The search key reloads from page 1, using the current et_search text as the name filter;
        // returning true consumes that action, and any other action returns false for default
        // handling.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    if (isAll) {
                        getAllList();
                    } else {
                        getList();
                    }

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in init fetches the list on first show and again each time the
        // user comes back to this screen, always from page 1.
        pageIndex = 1;

        if (isAll) {
            getAllList();
        } else {
            getList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply for ADD_BUILDING closes this screen; other results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == ADD_BUILDING) {
                finish();
            }
        }
    }

    @OnClick({R.id.tv_r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                // In bound-list mode, "add" opens another instance of this activity in isAll mode
                // with the same division and customer, so the user can pick a building to bind.
                if (!isAll) {
                    Intent intent = new Intent(this, BuildingListActivity.class);
                    intent.putExtra("divisionId", divisionId);
                    intent.putExtra("divisionName", divisionName);
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("customerName", customerName);
                    intent.putExtra("isAll", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, BudingInfoActivity.class);
                    intent.putExtra("divisionId", divisionId);
                    intent.putExtra("divisionName", divisionName);
                    // The customer id is passed under the key "entId" here, not "customerId".
                    intent.putExtra("entId", customerId);
                    intent.putExtra("customerName", customerName);
                    startActivity(intent);
                }

                break;
        }

    }

    /**
     * tv_r is disabled for the whole request to block repeat taps. buildId and entId are posted
     * with the Authorization header. Every response finishes the activity, whether the call
     * succeeded, the server returned an error message or parsing failed. tv_r is re-enabled only
     * after a non-401 error, because a 401 goes to reLogin instead.
     */
    private void bind(String buildingId) {
        tv_r.setEnabled(false);
        showProgressDialog("正在提交...");
        OkHttpUtils
                .post().url(AppHttpConfig.bindBuilding)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("buildId", buildingId)
                .addParams("entId", customerId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // An expired login is detected only by "401" appearing in the exception
                        // message.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("请求失败");
                            if (tv_r != null) {
                                tv_r.setEnabled(true);
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success is judged by the text of "code"; org.json's getString also
                            // turns a numeric 200 into "200", so both forms match.
                            if (jsonObject.getString("code").equals("200")) {
                                showToastSuccess("添加成功");
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("添加失败");
                        }
                        // The screen closes after every reply, success or failure, so the list
                        // behind it reloads in its onResume.
                        finish();
                    }
                });
    }

    /**
     * Fetches one page of every building in the division, filtered by the search text, with
     * current = pageIndex and size = PAGE_SIZE.
     */
    private void getAllList() {
        showProgressDialog();
        OkHttpUtils
                .post().url(AppHttpConfig.getAllBuildings)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("divisionId", divisionId)
                .addParams("name", et_search.getText().toString())
                .addParams("current", pageIndex + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        // Undoes the increment from onLoadMore so the next pull-up asks for the
                        // same page again; for example, a failed page 3 drops pageIndex to 2, and
                        // the next load-more raises it back to 3.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getAllList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<BuildingBean>>() {
                                }.getType();
                                // The page's items sit in data.records, unlike getList, where data
                                // is the array itself.
                                List<BuildingBean> data = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                // Only page 1 clears the list and shows data.total when present;
                                // later pages keep earlier items and the total already shown.
                                if (pageIndex == 1) {
                                    areaList.clear();
                                    if (jsonObject.getJSONObject("data").has("total")) {
                                        tv_total.setText(jsonObject.getJSONObject("data").getString("total"));
                                    }
                                }
                                areaList.addAll(data);
                                // The empty placeholder appears only when the first page is empty,
                                // never because a later page returned nothing.
                                if (areaList.size() == 0 && pageIndex == 1) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                                // A short page means the last page was reached. With a size of 10,
                                // a reply of 7 records turns load-more off, while exactly 10
                                // leaves it on even if the next page turns out empty.
                                if (data.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                adapter.setDatas(areaList);
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                            // Reached on both branches of the code check, so the dialog and both
                            // pull indicators always end; the catch does the same for bad JSON or
                            // a missing data/records field, without a toast.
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
     * Fetches all buildings bound to the customer in one unpaged request, sending customerId as
     * unitId and the search text as name.
     */
    private void getList() {
        showProgressDialog();
        OkHttpUtils
                .post().url(AppHttpConfig.getDepositBuildings + "buildings")
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("name", et_search.getText().toString())
                .addParams("unitId", customerId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                        }
                        e.printStackTrace();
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
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<BuildingBean>>() {
                                }.getType();
                                List<BuildingBean> data = gson.fromJson(jsonObject.getString("data"), type);
                                // Each reply replaces the whole list, and the total shown is
                                // simply the count returned.
                                areaList.clear();
                                tv_total.setText(data.size() + "");
                                areaList.addAll(data);
                                // Load-more is forced off because this mode has no pages.
                                ptrl.setPullUpEnable(false);
                                if (areaList.size() == 0) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                                adapter.setDatas(areaList);
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                            dismissProgressDialog();
                            ptrl.refreshFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Same reset as the search key: back to page 1 in whichever mode isAll selects.
        pageIndex = 1;
        if (isAll) {
            getAllList();
        } else {
            getList();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Only getAllList ever enables pull-up, so this runs only in isAll mode; the page is
        // raised before the request, and getAllList's error path lowers it again.
        pageIndex++;
        getAllList();
    }
}
