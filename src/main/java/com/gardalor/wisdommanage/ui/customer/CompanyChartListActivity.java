/*
 * Shows a paged, pull-to-refresh list of companies or customers fetched from the server,
 * optionally filtered by danger level, status and a search term. init reads the intent extras,
 * sets up the adapter and pull listener, then loads page one. Tab clicks, the search key, refresh
 * and load-more each adjust isCompany or pageno and then call getList, which posts the query and
 * merges the parsed records into areaList. pageno and areaList are shared across these calls, so
 * resetting to page 1 is what leads to the list being replaced.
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
import com.gardalor.wisdommanage.bean.CompanyBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CompanyAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 企业/用户列表
 */
public class CompanyChartListActivity  extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
     RelativeLayout rlNull;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.lay_company)
    LinearLayout lay_company;
    @BindView(R.id.lay_customer)
    LinearLayout lay_customer;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_customer)
    TextView  tv_customer;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * These filters are sent straight to the request; init turns a missing status into an empty
     * string, while dangerLevel is sent exactly as the extra provides it.
     */
    String dangerLevel="";
    String status="";
    CompanyAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared only when a page-1 response succeeds and
     * is appended to for later pages.
     */
    List<CompanyBean> areaList = new ArrayList<>();
    /**
     * Chooses both the endpoint and the detail screen; it starts as company, matching the tab init
     * marks as selected.
     */
    boolean isCompany=true;
    private boolean isTotal;//是否查询企业总量列表

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {


        setTitle("企业/用户");
        dangerLevel=getIntent().getStringExtra("dangerLevel");
        status=getIntent().getStringExtra("status");
        status=status==null?"":status;
        isTotal=getIntent().getBooleanExtra("isTotal",false);
        // In total mode the tab row is not made visible here, the search box is hidden, and
        // getList uses a dedicated endpoint whatever isCompany says.
        if(!isTotal){
            ll_tab.setVisibility(View.VISIBLE);
        }else {
            setTitle("企业");
            ll_search.setVisibility(View.GONE);

        }



        tv_company.setSelected(true);
        lay_company.setBackgroundColor(getResources().getColor(R.color.login_backg));
        ptrl.setPullDownEnable(true);
        // Load-more starts disabled; getList enables it only once a full page arrives.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CompanyAdapter(activity);
        adapter.setDatas(areaList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object model) {
                    CompanyBean bean = (CompanyBean) model;
                // isCompany is read at click time, so the detail screen follows the tab selected
                // when the row is tapped.
                if(isCompany){
                    Intent intent = new Intent(activity, CompanyDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(activity, CustomDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                }

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        getList();

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a fresh query from page 1; returning
                // true consumes it, and any other action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno=1;
                    getList();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 1-based page index sent as "current"; load-more increments it, while refresh, search and tab
     * changes reset it to 1.
     */
    int pageno = 1;

    private void getList() {
        showProgressDialog();

        String url=isCompany?AppHttpConfig.unitChartsList:AppHttpConfig.customerChartsList;
        // Total mode overrides the company/customer endpoint choice.
        if(isTotal)url=AppHttpConfig.unitTotalChartsList;
        // The search text goes out as both customerName and unitName, so whichever endpoint is
        // used receives its own name filter; divisionId is filled only in total mode.
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("dangerLevel",dangerLevel)
                .addParams("status",status)
                .addParams("customerName",et_search.getText().toString())
                .addParams("unitName",et_search.getText().toString())
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("divisionId",isTotal?Tools.getTotalDateDivisionId(activity):"")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                if (ptrl != null) {
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }
                // Undoes the load-more increment so the same page is requested again. For example,
                // a failure on page 3 leaves pageno at 2, and the next pull-up asks for page 3
                // again.
                if (pageno > 1) pageno = pageno - 1;
                e.printStackTrace();
                // A message containing 401 is treated as an expired login and sends the user to
                // log in again instead of showing a toast.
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
                    JSONObject respObj = new JSONObject(response);
                    if (respObj.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<CompanyBean>>() {

                        }.getType();
                        List<CompanyBean> beans = gson.fromJson(respObj.getJSONObject("data").getString("records"), listType);
                        // Only a first page replaces the list and updates the total count; later
                        // pages are appended.
                        if (pageno == 1) {
                            areaList.clear();
                            if(respObj.getJSONObject("data").has("total")){
                                tv_total.setText(respObj.getJSONObject("data").getString("total"));
                            }
                        }
                        // A short page means there are no more records, so pull-up is switched
                        // off. For example, with 25 records and a page size of 10, page 3 returns
                        // 5 items and disables it.
                        if (beans.size() < AppConfig.PAGE_SIZE) {
                            ptrl.setPullUpEnable(false);
                        } else
                            ptrl.setPullUpEnable(true);
                        areaList.addAll(beans);
                        // The empty placeholder follows the merged list, so it appears only when
                        // no records have been loaded.
                        if (areaList.size() == 0) {
                            rlNull.setVisibility(View.VISIBLE);
                        } else
                            rlNull.setVisibility(View.GONE);
                        adapter.setDatas(areaList);
                    } else {
                        showToastFailure(respObj.getString("message"));
                    }
                    // The spinner and pull indicators are finished both on success and when the
                    // server returns a non-200 code.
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
                    showToastFailure("获取列表失败");
                }
            }
        });
    }

    /**
     * Switching tabs restyles both tabs and reloads from page 1; the old rows stay until that
     * response succeeds.
     */
    @OnClick({R.id.lay_company,R.id.lay_customer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_company:
                isCompany=true;
                tv_company.setSelected(true);
                lay_company.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_customer.setSelected(false);
                lay_customer.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.lay_customer:
                isCompany=false;
                tv_company.setSelected(false);
                lay_company.setBackgroundColor(getResources().getColor(R.color.white));
                tv_customer.setSelected(true);
                lay_customer.setBackgroundColor(getResources().getColor(R.color.login_backg));
                break;
        }
        pageno=1;
        getList();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down restarts at page 1 so the list is replaced.
        pageno = 1;
        getList();

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page is advanced before the request, and onError rolls it back if the request fails.
        pageno = pageno + 1;
        getList();
    }
}
