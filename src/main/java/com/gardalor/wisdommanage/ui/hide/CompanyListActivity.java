/*
 * Shows a searchable, paged list of companies or customers and opens HideDangerSubmitActivity for
 * the tapped entry. init builds both adapters and loads company page 1. The search key, the two
 * tabs, pull-down refresh and pull-up load-more each set pageIndex, then call getCompanyList or
 * getCustomerList according to isCompany. Each response is dropped if the tab has changed since,
 * replaces the list and swaps in its adapter on page 1, or is appended on later pages. pageIndex
 * is shared by all paths; any failed load rolls it back by one, so the next load-more asks for the
 * same page again.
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
 * 客户选择
 */
public class CompanyListActivity extends AActivity implements PullToRefreshLayout.OnPullListener{
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl; // 刷新

    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.lay_company)
    LinearLayout lay_company;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.lay_customer)
    LinearLayout lay_customer;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * Backing lists handed to the adapters. Responses clear and fill them in place, then pass the
     * same list back to the adapter.
     */
    List<CompanyBean> companyList = new ArrayList<>(); // 企业列表
    List<CustomerBean> customerList = new ArrayList<>(); // 用户列表
    /**
     * One-based page number, sent as "current". Page 1 means "replace the list"; higher means
     * "append".
     */
    int pageIndex = 1;

    CompanyAdapter companyAdapter; // 企业列表
    CustomerAdapter customerAdapter; // 用户列表
    @BindView(R.id.rl_null)
    RelativeLayout ll_null;
    /**
     * Picks which request runs and which adapter responses may touch. Both onResponse methods
     * compare against it to ignore results meant for the other tab.
     */
    boolean isCompany = true;

    @Override
    public void init() {
        setTitle("请选择隐患企业/用户");
        ll_tab.setVisibility(View.VISIBLE);

        // The company tab starts selected, matching isCompany = true.
        tv_company.setSelected(true);
        lay_company.setBackgroundColor(getResources().getColor(R.color.login_backg));

        ptrl.setPullDownEnable(true);
        // Load-more stays off until a response brings a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        customerAdapter = new CustomerAdapter(activity, false);
        customerAdapter.setDatas(customerList);
        customerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                // Both adapters send the same set of extra keys, so the receiving screen reads one
                // format. The boolean isCompany tells it which kind of id it got.
                CustomerBean datas_bean = (CustomerBean) obj;
                Intent intent = new Intent(activity, HideDangerSubmitActivity.class);
                intent.putExtra("id", datas_bean.getCustomerId());
                intent.putExtra("name", datas_bean.getName());
                intent.putExtra("phone", datas_bean.getPhone());
                intent.putExtra("address", datas_bean.getCustomerAddress());
                intent.putExtra("flagColor", datas_bean.getFlagColor());
                intent.putExtra("rgbCode", datas_bean.getRgbCode());
                intent.putExtra("dangerLevel", datas_bean.getDangerLevel());
                intent.putExtra("isCompany", false);
                startActivity(intent);
            }
        });

        // 列表
        companyAdapter = new CompanyAdapter(activity);
        companyAdapter.setDatas(companyList);
        companyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                CompanyBean datas_bean = (CompanyBean) obj;
                Intent intent = new Intent(activity, HideDangerSubmitActivity.class);
                intent.putExtra("id", datas_bean.getId());
                intent.putExtra("name", datas_bean.getUnitName());
                intent.putExtra("phone", datas_bean.getCellTelPhone());
                // Address is joined as area name, slash, detail. For example "District A" and "No.
                // 5" give "District A/No. 5". A null part becomes the text "null" through string
                // concatenation.
                intent.putExtra("address", datas_bean.getAddrName()+"/"+datas_bean.getAddrDetail());
                intent.putExtra("flagColor", datas_bean.getFlagColor());
                intent.putExtra("rgbCode", datas_bean.getRgbCode());
                intent.putExtra("dangerLevel", datas_bean.getDangerLevel());
                intent.putExtra("isCompany", true);
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The company adapter is shown first. The customer adapter is only attached when a
        // customer page 1 arrives.
        rv.setAdapter(companyAdapter);

        // 搜索
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled and consumed. Any other action
                // returns false so the default handling applies.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // A new search restarts at page 1, so its response replaces the current list
                    // rather than appending.
                    pageIndex = 1;
                    if(isCompany)
                        getCompanyList();
                    else
                        getCustomerList();
                    return true;
                }
                return false;
            }
        });

        // Initial load; isCompany is still true here, so this fetches company page 1.
        pageIndex = 1;
        if(isCompany)
            getCompanyList();
        else
            getCustomerList();
    }

    /**
     * Nothing is reloaded on return from the submit screen; the list keeps its last contents.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    // 获取列表
    private void getCompanyList() {
        // The dialog is dismissed in the error path and at the end of a handled response.
        showProgressDialog();
        // The same search text is sent both as customerName and as unitName. Page size comes from
        // AppConfig.PAGE_SIZE.
        OkHttpUtils.post().url(AppHttpConfig.searchCompanyList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerName", et_search.getText().toString())
                .addParams("unitName", et_search.getText().toString())
                .addParams("current", pageIndex+"")
                .addParams("size", AppConfig.PAGE_SIZE+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Undoes the increment made by onLoadMore. For example, a load-more from
                        // page 2 set pageIndex to 3; failing here sets it back to 2, so the next
                        // pull asks for 3 again. Page 1 never drops below 1.
                        if(pageIndex>1) pageIndex--;
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        // A message containing "401" is taken as an expired login and triggers
                        // reLogin instead of a toast.
                        if(e!=null && e.getMessage()!=null && e.getMessage().contains("401") ) {
                            reLogin();
                        }else
                            showToastFailure("获取列表失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // If the user switched to the customer tab while this request was in
                        // flight, the result is not applied to any list.
                        if(!isCompany) return;
                        Log.i("getDivisionList",response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only a "200" code in the body counts as success. Any other code
                            // keeps the list unchanged and shows the server's message.
                            if(object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<CompanyBean>>() {}.getType();
                                // data.records is read as a JSON array string and mapped to
                                // CompanyBean objects by Gson. A missing data or records key
                                // throws and lands in the catch below.
                                List<CompanyBean> list = gson.fromJson(object.getJSONObject("data").getString("records"), listType);
                                // Page 1 replaces the list and reattaches the company adapter,
                                // which undoes a switch to the customer adapter. The total count
                                // is updated only when the server sends one.
                                if(pageIndex==1) {
                                    companyList.clear();
                                    rv.setAdapter(companyAdapter);

                                    if(object.getJSONObject("data").has("total"))
                                        tv_total.setText(object.getJSONObject("data").getString("total"));
                                }
                                companyList.addAll(list);
                                // The empty placeholder shows only when page 1 came back with no
                                // records.
                                if(companyList.size()==0 && pageIndex==1)
                                    ll_null.setVisibility(View.VISIBLE);
                                else
                                    ll_null.setVisibility(View.GONE);
                                // A short page is taken as the last one. With a page size of 10,
                                // seven records turn load-more off. A full ten leave it on; if
                                // nothing follows, the next page returns empty and turns it off.
                                if(list.size()<AppConfig.PAGE_SIZE)
                                    ptrl.setPullUpEnable(false);
                                else
                                    ptrl.setPullUpEnable(true);
                                companyAdapter.setDatas(companyList);
                            }else {
                                if(pageIndex>1) pageIndex--;
                                showToastFailure(object.getString("message"));
                            }
                            // Both the refresh and load-more indicators are finished, since either
                            // gesture may have started this request.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if(pageIndex>1) pageIndex--;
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

    // 获取用户列表
    private void getCustomerList() {
        // Same flow as getCompanyList, but only customerName is sent with the search text, and
        // results fill customerList.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.searchCustomerList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerName", et_search.getText().toString())
                .addParams("current", pageIndex+"")
                .addParams("size", AppConfig.PAGE_SIZE+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if(pageIndex>1) pageIndex--;
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        if(e!=null && e.getMessage()!=null && e.getMessage().contains("401") ) {
                            reLogin();
                        }else
                            showToastFailure("获取列表失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Drops the response if the company tab was chosen again while this
                        // request was in flight.
                        if(isCompany) return;
                        Log.i("getDivisionList",response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if(object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<CustomerBean>>() {}.getType();
                                List<CustomerBean> list = gson.fromJson(object.getJSONObject("data").getString("records"), listType);
                                if(pageIndex==1) {
                                    customerList.clear();
                                    // The customer adapter only becomes visible here, when page 1
                                    // arrives. Until then the previous tab's rows stay on screen.
                                    rv.setAdapter(customerAdapter);

                                    if(object.getJSONObject("data").has("total"))
                                        tv_total.setText(object.getJSONObject("data").getString("total"));
                                }
                                customerList.addAll(list);
                                if(customerList.size()==0 && pageIndex==1)
                                    ll_null.setVisibility(View.VISIBLE);
                                else
                                    ll_null.setVisibility(View.GONE);
                                if(list.size()<AppConfig.PAGE_SIZE)
                                    ptrl.setPullUpEnable(false);
                                else
                                    ptrl.setPullUpEnable(true);
                                customerAdapter.setDatas(customerList);
                            }else {
                                if(pageIndex>1) pageIndex--;
                                showToastFailure(object.getString("message"));
                            }
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if(pageIndex>1) pageIndex--;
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
     * Switching tabs resets paging and reloads. The old rows stay visible until the new page-1
     * response swaps the adapter.
     */
    @OnClick({R.id.lay_company, R.id.lay_customer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_company: // 隐患企业
                isCompany = true;
                pageIndex = 1;
                tv_company.setSelected(true);
                lay_company.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_customer.setSelected(false);
                lay_customer.setBackgroundColor(getResources().getColor(R.color.white));

                getCompanyList();
                break;
            case R.id.lay_customer: // 隐患用户
                isCompany = false;
                pageIndex = 1;
                tv_company.setSelected(false);
                lay_company.setBackgroundColor(getResources().getColor(R.color.white));
                tv_customer.setSelected(true);
                lay_customer.setBackgroundColor(getResources().getColor(R.color.login_backg));

                getCustomerList();
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down always reloads page 1 of whichever tab is active.
        pageIndex = 1;
        if(isCompany)
            getCompanyList();
        else
            getCustomerList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page is advanced before the request; the error paths above decrement it again if the
        // load fails.
        pageIndex++;
        if(isCompany)
            getCompanyList();
        else
            getCustomerList();
    }

    @Override
    public int setlayout() {
        // Layout providing the search box, tab bar, total count, empty placeholder and pullable
        // list bound above.
        return R.layout.activity_area_search;
    }
}
