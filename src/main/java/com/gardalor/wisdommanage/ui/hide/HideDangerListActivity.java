/*
 * Shows a paged, pull-to-refresh list of hazard records from the server, filtered by a status tab,
 * an optional unit or customer id from the launching intent, and a search box. init reads the
 * intent extras, wires the refresh listener, adapter and search action, then picks the starting
 * tab from flag. Tab clicks, the search key, pull gestures and a resume with a cached refresh
 * marker all set pageIndex and the status fields before calling getHideDangerList. That method
 * posts the filters, and its callback either replaces or appends to companyList and updates the
 * total, the empty view and whether pull-up is allowed. On failure the callbacks roll pageIndex
 * back.
 */
package com.gardalor.wisdommanage.ui.hide;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.gardalor.wisdommanage.bean.HideDangerBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.HideDangerAdapter;
import com.gardalor.wisdommanage.utils.ACache;
import com.gardalor.wisdommanage.utils.StringUtils;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implementing OnPullListener lets the pull layout call onRefresh and onLoadMore directly on this
 * activity.
 */
public class HideDangerListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout ll_null;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.ll_tab_hide)
    LinearLayout ll_tab_hide;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.lay_unReform)
    LinearLayout lay_unReform;
    @BindView(R.id.tv_unReform)
    TextView tv_unReform;
    @BindView(R.id.lay_reformed)
    LinearLayout lay_reformed;
    @BindView(R.id.tv_reformed)
    TextView tv_reformed;
    @BindView(R.id.lay_checked)
    LinearLayout lay_checked;
    @BindView(R.id.tv_checked)
    TextView tv_checked;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * Holds every page loaded since the last page-1 load; it is handed to the adapter and refilled
     * in place rather than replaced.
     */
    List<HideDangerBean> companyList = new ArrayList<>();
    /**
     * One-based page to request next; callers set it before each load, and the failure paths undo
     * load-more increments.
     */
    int pageIndex = 1;
    HideDangerAdapter companyAdapter;
    /**
     * rectifyStatus and reviewStatus form the filter pair chosen by the active tab; 1 and 0 match
     * the unReform tab that init highlights.
     */
    int rectifyStatus = 1;
    int reviewStatus = 0;
    /**
     * Taken from the intent to pick the starting tab: 0 for unReform, 1 for reformed, 2 for
     * checked.
     */
    int flag = 0;
    /**
     * Passed through unchanged to the detail screen opened from a row tap.
     */
    boolean checkable;

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    /**
     * Sent as customerId and unitId; init turns null extras into empty strings so later length
     * checks and request params get non-null values.
     */
    String id = "";
    String unitId = "";

    @Override
    public void init() {
        setTitle("隐患列表");

        id = getIntent().getStringExtra("id");
        unitId = getIntent().getStringExtra("unitId");
        flag = getIntent().getIntExtra("flag", 0);
        checkable = getIntent().getBooleanExtra("checkable", false);
        // The report button is hidden when Tools.getAppUserIsCompany returns true or
        // getappUserIsReportHide returns false.
        if (Tools.getAppUserIsCompany(activity) || !Tools.getappUserIsReportHide(activity)) {
            tv_r.setVisibility(View.GONE);
        }
        // Both branches turn nulls into empty strings; the search bar is hidden only when at least
        // one id was passed, since the request is then filtered by that id.
        if (id == null && unitId == null) {
            id = (id == null ? "" : id);
            unitId = (unitId == null ? "" : unitId);
        } else {
            id = (id == null ? "" : id);
            unitId = (unitId == null ? "" : unitId);
            ll_search.setVisibility(View.GONE);
        }
        ll_tab.setVisibility(View.GONE);
        ll_tab_hide.setVisibility(View.VISIBLE);
        // Pull-up starts disabled; onResponse enables it only after a full page arrives.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        companyAdapter = new HideDangerAdapter(this);
        companyAdapter.setDatas(companyList);
        // Tapping a row opens HideDangerSubmitActivity for that record in info mode, along with
        // this screen's checkable value.
        companyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                HideDangerBean bean = (HideDangerBean) data;
                Intent intent = new Intent(activity, HideDangerSubmitActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("unitType", bean.getUnitType());
                intent.putExtra("isInfo", true);
                intent.putExtra("checkable", checkable);
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(companyAdapter);

        // The search key resets to page 1 so the results replace the list; any other editor action
        // returns false and is left to default handling.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    getHideDangerList();
                    return true;
                }
                return false;
            }
        });
        // This highlight matches the initial status pair; for flag 1 or 2, the onClick call below
        // moves it to the chosen tab.
        tv_unReform.setSelected(true);
        lay_unReform.setBackgroundColor(getResources().getColor(R.color.login_backg));

        //默认隐患整改提交页
        if (flag == 0) {
            // Flag 0 loads page 1 with the default status pair 1 and 0.
            pageIndex = 1;
            getHideDangerList();
        } else if (flag == 1) {//隐患复查提交界面
            // Reuses the tab handler so the statuses, highlight and load are the same as when the
            // reformed tab is tapped.
            onClick(lay_reformed);
        } else if (flag == 2) {//隐患复查结果界面
            onClick(lay_checked);
        } else {
            flag = 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A cached refresh value of exactly "1" reloads from page 1; a missing, empty or different
        // value leaves the list as it is.
        String refresh = ACache.get(activity).getAsString("refresh");
        if (!StringUtils.isEmpty(refresh)) {
            if (refresh.equals("1")) {
                pageIndex = 1;
                getHideDangerList();
            }
        }

    }

    /**
     * One handler serves the three status tabs and the report button, chosen by the tapped view's
     * id.
     */
    @OnClick({R.id.lay_checked, R.id.tv_r, R.id.lay_reformed, R.id.lay_unReform})
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab sets its status pair, resets to page 1, selects its own text and
            // background, clears the other two, and reloads: unReform 1/0, reformed 2/1, checked
            // 2/2.
            case R.id.lay_unReform:
                rectifyStatus = 1;
                reviewStatus = 0;
                pageIndex = 1;
                tv_unReform.setSelected(true);
                lay_unReform.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_reformed.setSelected(false);
                lay_reformed.setBackgroundColor(getResources().getColor(R.color.white));
                tv_checked.setSelected(false);
                lay_checked.setBackgroundColor(getResources().getColor(R.color.white));
                getHideDangerList();
                break;
            case R.id.lay_reformed:
                rectifyStatus = 2;
                reviewStatus = 1;
                pageIndex = 1;
                tv_unReform.setSelected(false);
                lay_unReform.setBackgroundColor(getResources().getColor(R.color.white));
                tv_reformed.setSelected(true);
                lay_reformed.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_checked.setSelected(false);
                lay_checked.setBackgroundColor(getResources().getColor(R.color.white));
                getHideDangerList();
                break;
            case R.id.lay_checked:
                rectifyStatus = 2;
                reviewStatus = 2;
                pageIndex = 1;
                tv_unReform.setSelected(false);
                lay_unReform.setBackgroundColor(getResources().getColor(R.color.white));
                tv_reformed.setSelected(false);
                lay_reformed.setBackgroundColor(getResources().getColor(R.color.white));
                tv_checked.setSelected(true);
                lay_checked.setBackgroundColor(getResources().getColor(R.color.login_backg));
                getHideDangerList();
                break;
            // With an id from the intent, the report screen opens for it, and id wins over unitId:
            // for example, id "" with unitId "u1" sends "u1". The other intent extras are
            // forwarded. With neither id, CompanyListActivity opens instead.
            case R.id.tv_r:
                if (id.length() > 0 || unitId.length() > 0) {
                    Intent intent = new Intent(activity, HideDangerSubmitActivity.class);
                    intent.putExtra("id", id.length() > 0 ? id : unitId);
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    intent.putExtra("phone", getIntent().getStringExtra("phone"));
                    intent.putExtra("address", getIntent().getStringExtra("address"));
                    intent.putExtra("flagColor", getIntent().getStringExtra("flagColor"));
                    intent.putExtra("rgbCode", getIntent().getStringExtra("rgbCode"));
                    intent.putExtra("dangerLevel", getIntent().getStringExtra("dangerLevel"));
                    intent.putExtra("isCompany", getIntent().getBooleanExtra("isCompany", false));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, CompanyListActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Exposes the checkable extra read in init.
     */
    public boolean isCheckable() {
        return checkable;
    }

    /**
     * Shows a progress dialog that both callbacks dismiss. The request sends the search text, both
     * ids, the status pair, pageIndex and AppConfig.PAGE_SIZE, authorised by the header from
     * Tools.getAuthor.
     */
    public void getHideDangerList() {
        showProgressDialog();
        // A status of 0 is sent as an empty string, not "0": on the unReform tab, rectifyStatus
        // goes as "1" and reviewStatus as "".
        OkHttpUtils
                .post()
                .url(AppHttpConfig.searchHideDangerList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("unit.unitName", et_search.getText().toString())
                .addParams("unitId", unitId)
                .addParams("customerId", id)
                .addParams("rectifyStatus", rectifyStatus == 0 ? "" : "" + rectifyStatus)
                .addParams("reviewStatus", reviewStatus == 0 ? "" : "" + reviewStatus)
                .addParams("current", pageIndex + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // ptrl may already be null if the views were unbound before the reply
                        // arrived.
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        // Undoes the increment from onLoadMore: a failed request for page 3 sets
                        // pageIndex back to 2, so the next pull-up asks for page 3 again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        // An exception whose message contains "401" sends the user to reLogin
                        // instead of showing the failure toast.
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
                            // The code field is compared as the string "200", and data.records is
                            // parsed by Gson into a list of HideDangerBean.
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<HideDangerBean>>() {
                                }.getType();
                                List<HideDangerBean> list = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                // Page 1 replaces the list: the old rows are cleared, the adapter
                                // is reattached, and the total text is updated only when data
                                // carries a total.
                                if (pageIndex == 1) {
                                    companyList.clear();
                                    rv.setAdapter(companyAdapter);
                                    if (jsonObject.getJSONObject("data").has("total")) {
                                        tv_total.setText(jsonObject.getJSONObject("data").getString("total"));
                                    }
                                }
                                companyList.addAll(list);
                                // The empty view shows only when the first page is empty; an empty
                                // later page keeps the rows already loaded visible.
                                if (companyList.size() == 0 && pageIndex == 1) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }
                                // A short page means there is nothing more to load. With a page
                                // size of 10, a reply of 7 records turns pull-up off, while 10
                                // records leaves it on.
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                // Passes the same list again so the adapter picks up the cleared
                                // or appended rows.
                                companyAdapter.setDatas(companyList);
                            } else {
                                // For a non-200 code the server's message is shown and companyList
                                // is left unchanged.
                                showToastFailure(jsonObject.getString("message"));
                            }
                            // Both finish calls run so whichever gesture started the load stops
                            // its indicator. A non-200 code still reaches them; a parse exception
                            // runs them in the catch.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("获取列表失败");
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                        }
                        // Reached on every path because the catch does not return, so the dialog
                        // from getHideDangerList always closes.
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageIndex = 1;
        getHideDangerList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageIndex++;
        getHideDangerList();
    }


}
