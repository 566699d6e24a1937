/*
 * Shows one searchable, paged list that switches between companies and customers, chosen by two
 * tabs. A tab click, the keyboard search action, onResume and pull-down refresh all reset
 * pageIndex to 1 and call the fetch for the current tab. A pull-up adds one to pageIndex, and the
 * fetch appends the next page. Both fetches POST the search text and page to the server, parse the
 * "records" array into the list owned by that tab, and rebind the shared RecyclerView on page 1.
 * Every error path rolls pageIndex back and stops the pull indicators.
 */
package com.gardalor.wisdommanage.ui.customer;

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
import com.gardalor.wisdommanage.bean.CompanyBean;
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CompanyAdapter;
import com.gardalor.wisdommanage.ui.adapter.CustomerAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * @Decription 企业客户管理
 */
public class CustomerManageActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    private static final int AREA_REQUEST = 111;
    /**
     * Request code checked in onActivityResult; a RESULT_OK reply carrying it closes this screen.
     */
    private static final int BIND_QRCODE = 222;

    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.lay_company)
    LinearLayout lay_company;
    @BindView(R.id.lay_customer)
    LinearLayout lay_customer;

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.rl_null)
    RelativeLayout ll_null;

    /**
     * Both lists are handed to their adapters through setDatas. The fetches refill these same
     * instances, so they never get new list objects.
     */
    List<CustomerBean> customerList = new ArrayList<>();
    List<CompanyBean> companyList = new ArrayList<>();
    /**
     * true selects the company tab. It starts true to match the company tab that init marks as
     * selected.
     */
    boolean isCompany = true;
    /**
     * 1-based page number sent as "current". It is reset to 1 for a fresh load, raised by
     * onLoadMore, and lowered again when a later page fails, so it never drops below 1.
     */
    int pageIndex = 1;

    CustomerAdapter customerAdapter;
    CompanyAdapter companyAdapter;

    @Override
    public void init() {
        setTitle("企业/用户");
        ll_tab.setVisibility(View.VISIBLE);

        tv_company.setSelected(true);
        lay_company.setBackgroundColor(getResources().getColor(R.color.login_backg));

        // Pull-up starts disabled; a fetch turns it on only after it receives a full page.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        customerAdapter = new CustomerAdapter(activity, false);
        customerAdapter.setDatas(customerList);
        // Opens the detail screen with the customer id. The list is reloaded in onResume on
        // return.
        customerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CustomerBean bean = (CustomerBean) data;
                Intent it = new Intent(activity, CustomDetailActivity.class);
                it.putExtra("id", bean.getCustomerId());
                startActivity(it);
            }
        });

        companyAdapter = new CompanyAdapter(activity);
        companyAdapter.setDatas(companyList);
        companyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CompanyBean bean = (CompanyBean) data;
                Intent it = new Intent(activity, CompanyDetailActivity.class);
                it.putExtra("id", bean.getId());
                startActivity(it);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The customer adapter is attached first even though the company tab is selected. The
        // page-1 company response swaps in companyAdapter before showing data.
        rv.setAdapter(customerAdapter);


        // Only the IME search action triggers a page-1 reload with the current text, and returning
        // true consumes that action. Any other action returns false, so the default handling still
        // applies.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    if (isCompany)
                        getCompanyList();
                    else
                        getCustomerList();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 of the current tab every time the activity resumes. This also covers the
        // first display and returning from a detail screen.
        pageIndex = 1;
        if (isCompany) {
            getCompanyList();
        } else {
            getCustomerList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a BIND_QRCODE request that returns RESULT_OK finishes this activity; every other
        // result is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == BIND_QRCODE)
                finish();
        }
    }

    /**
     * Switching tabs flips the selection and background colours and reloads page 1. The
     * RecyclerView keeps showing the old tab's adapter until the new tab's page-1 response rebinds
     * it.
     */
    @OnClick({R.id.lay_company, R.id.lay_customer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_company:
                isCompany = true;
                pageIndex = 1;
                tv_company.setSelected(true);
                lay_company.setBackgroundColor(getResources().getColor(R.color.login_backg));

                tv_customer.setSelected(false);
                lay_customer.setBackgroundColor(getResources().getColor(R.color.white));
                getCompanyList();
                break;
            case R.id.lay_customer:
                isCompany = false;
                pageIndex = 1;
                tv_company.setSelected(false);
                lay_company.setBackgroundColor(getResources().getColor(R.color.white));

                tv_customer.setSelected(true);
                lay_customer.setBackgroundColor(getResources().getColor(R.color.login_backg));
                getCustomerList();
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户列表
     */
    private void getCustomerList() {
        // The progress dialog shown here is dismissed on every path: in onError, and after the
        // try/catch in onResponse.
        showProgressDialog();
        // Sends the search box text as customerName, the page as current and AppConfig.PAGE_SIZE
        // as size, with the auth header from Tools.getAuthor. An empty search box sends an empty
        // name.
        OkHttpUtils.post().url(AppHttpConfig.searchCustomerList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerName", et_search.getText().toString())
                .addParams("current", pageIndex + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // Undoes the increment from onLoadMore, so the next pull-up asks for the
                        // same page again. For example, pageIndex goes 2 to 3, the request fails,
                        // and pageIndex returns to 2. A failed page 1 stays at 1.
                        if (pageIndex > 1)
                            pageIndex--;
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        e.printStackTrace();
                        // A 401 is recognised only by looking for "401" in the exception message,
                        // which sends the user to reLogin. Any other error shows a generic failure
                        // toast.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else
                            showToastFailure("获取列表失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The server's code is read as a string and compared with "200", so a
                            // numeric 200 in the JSON still matches.
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<CustomerBean>>() {
                                }.getType();
                                // data.records is turned back into a JSON string and parsed by
                                // Gson into CustomerBean objects.
                                List<CustomerBean> pageList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), listType);
                                // Page 1 replaces the list rather than appending, and it
                                // reattaches customerAdapter, which also swaps it in after a tab
                                // change. It refreshes the total count only when data has a
                                // "total" key.
                                if (pageIndex == 1) {
                                    customerList.clear();
                                    rv.setAdapter(customerAdapter);
                                    if (jsonObject.getJSONObject("data").has("total"))
                                        tv_total.setText(jsonObject.getJSONObject("data").getString("total"));
                                }
                                customerList.addAll(pageList);
                                // The empty view appears only when page 1 brought no records. An
                                // empty later page keeps the rows already loaded and hides the
                                // empty view.
                                if (customerList.size() == 0 && pageIndex == 1) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else
                                    ll_null.setVisibility(View.GONE);
                                // A page shorter than PAGE_SIZE is taken as the last page and
                                // disables pull-up. For example, with 10 per page, 10 records
                                // enables another load, while 7 records ends paging.
                                if (pageList.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else
                                    ptrl.setPullUpEnable(true);
                                customerAdapter.setDatas(customerList);
                            } else {
                                // A non-200 reply rolls back a load-more the same way onError
                                // does, then shows the server's "message" text.
                                if (pageIndex > 1)
                                    pageIndex--;
                                showToastFailure(jsonObject.getString("message"));
                            }
                            // Both finish calls run on success and on a non-200 code so the pull
                            // indicators stop. If parsing throws, the catch below stops them and the
                            // dialog is still dismissed below.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            // Any parse failure, such as a missing "data" or "records" key or
                            // malformed JSON, ends here with a generic toast.
                            e.printStackTrace();
                            showToastFailure("获取列表失败");
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 获取企业列表
     */
    private void getCompanyList() {
        // Mirrors getCustomerList, except that it filters by unitName, parses CompanyBean records,
        // and fills companyList through companyAdapter.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.searchCompanyList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("unitName", et_search.getText().toString())
                .addParams("current", pageIndex + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // Rolls back a failed load-more so the same company page is requested
                        // again on the next pull-up.
                        if (pageIndex > 1)
                            pageIndex--;
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else
                            showToastFailure("获取列表失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<CompanyBean>>() {
                                }.getType();
                                List<CompanyBean> pageList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), listType);
                                // Page 1 clears companyList and puts companyAdapter on the shared
                                // RecyclerView, which completes a switch from the customer tab. It
                                // sets the total only when the server sends one.
                                if (pageIndex == 1) {
                                    companyList.clear();
                                    rv.setAdapter(companyAdapter);
                                    if (jsonObject.getJSONObject("data").has("total"))
                                        tv_total.setText(jsonObject.getJSONObject("data").getString("total"));
                                }
                                companyList.addAll(pageList);
                                if (companyList.size() == 0 && pageIndex == 1) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else
                                    ll_null.setVisibility(View.GONE);
                                // Pull-up stays enabled only while pages come back full; a short
                                // page marks the end of the company list.
                                if (pageList.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else
                                    ptrl.setPullUpEnable(true);
                                companyAdapter.setDatas(companyList);
                            } else {
                                if (pageIndex > 1)
                                    pageIndex--;
                                showToastFailure(jsonObject.getString("message"));
                            }
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            // A malformed or incomplete company response shows the generic toast
                            // and stops both pull indicators.
                            e.printStackTrace();
                            showToastFailure("获取列表失败");
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                        }
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down always restarts at page 1, so the page-1 branch of the fetch clears the
        // current list before refilling it.
        pageIndex = 1;
        if (isCompany) {
            getCompanyList();
        } else {
            getCustomerList();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Raises the page before fetching so the request asks for the next page. The fetch lowers
        // it again if that page fails or is rejected.
        pageIndex++;
        if (isCompany) {
            getCompanyList();
        } else {
            getCustomerList();
        }
    }
}
