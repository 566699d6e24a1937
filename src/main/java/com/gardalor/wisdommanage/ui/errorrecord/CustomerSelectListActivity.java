/*
 * Shows a searchable, paged list of customers from the server. Tapping one opens
 * ErrorRecordSubmitActivity with that customer's details and closes this screen. init wires the
 * adapter, pull-to-refresh and search box, then requests page 1; every reload sets pageno and
 * calls getList, whose callback replaces or extends areaList. pageno is the shared paging state:
 * refresh, search and tab clicks reset it to 1, load-more raises it first, and failed requests
 * step it back. Load-more starts disabled and is turned on only after a full page arrives.
 */
package com.gardalor.wisdommanage.ui.errorrecord;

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

public class CustomerSelectListActivity extends AActivity implements PullToRefreshLayout.OnPullListener{
    /**
     * Accumulates every loaded page; the adapter is given this same list and given it again after
     * each response.
     */
    List<CompanyBean> areaList = new ArrayList<>();
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.et_search)
    EditText et_search;
    CompanyAdapter adapter;
    @BindView(R.id.lay_company)
    LinearLayout lay_company;
    @BindView(R.id.lay_customer)
    LinearLayout lay_customer;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.tv_total)
    TextView tv_total;
    /**
     * Page number sent as "current"; starts at 1 and is lowered again when a request for a later
     * page fails, so the next load-more retries that page.
     */
    int pageno = 1;
    @Override
    public void init() {
        setTitle("请选择用户");
        tv_company.setSelected(true);
        lay_company.setBackgroundColor(getResources().getColor(R.color.login_backg));
        ptrl.setPullDownEnable(true);
        // Load-more stays off until a response brings back a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CompanyAdapter(activity);
        adapter.setDatas(areaList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object bean) {
                // The extras carry the tapped customer's details to the submit screen, and
                // finish() afterwards means Back from that screen does not return to this picker.
                CompanyBean bean1 = (CompanyBean) bean;
                Intent intent=new Intent(activity,ErrorRecordSubmitActivity.class);
                intent.putExtra("customerId",bean1.getId());
                intent.putExtra("name",bean1.getCustomerName());
                intent.putExtra("phone",bean1.getPhone());
                // String concatenation turns a null part into the text "null", for example
                // "Area/null".
                intent.putExtra("address",bean1.getAddrName()+"/"+bean1.getAddrDetailOnly());
                intent.putExtra("divisionId",bean1.getDivisionId());
                startActivity(intent);
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // First load of page 1, using whatever the search box currently holds.
        getList();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads from page 1; returning true consumes
                // it, while other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索
                    pageno = 1;
                    getList();
                    return true;
                }
                return  false;
            }
        });
    }

    /**
     * Posts the search text and page to the customer list endpoint; the handler replaces areaList
     * on page 1 and extends it otherwise. The same text is sent as both customerName and unitName
     * in a single request.
     */
    private void getList() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getCustomerList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerName", et_search.getText().toString())
                .addParams("unitName", et_search.getText().toString())
                .addParams("current", ""+pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        // Undoes the increment made by onLoadMore so the failed page is requested
                        // again next time.
                        if (pageno > 1) {
                            pageno--;
                        }
                        e.printStackTrace();
                        // A 401 is detected only through the exception message and leads to
                        // reLogin instead of the failure toast.
                        if(e !=null && e.getMessage()!=null &&  e.getMessage().contains("401")) {
                            reLogin();
                        }else {
                            showToastFailure("获取列表失败");
                        }
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList",response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // The code is read with getString, so a numeric 200 in the JSON also
                            // compares equal to "200".
                            if(object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<CompanyBean>>(){}.getType();
                                List<CompanyBean> newList = gson.fromJson(object.getJSONObject("data").getString("records"), type);
                                // Page 1 replaces the list and refreshes the total count; later
                                // pages only append.
                                if (pageno == 1) {
                                    areaList.clear();
                                    if (object.getJSONObject("data").has("total")) {
                                        tv_total.setText(object.getJSONObject("data").getString("total"));
                                    }
                                }
                                // Example: if PAGE_SIZE were 20, a reply of 20 records keeps
                                // load-more on, while 7 or 0 records turn it off because the last
                                // page was reached.
                                if (newList.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                areaList.addAll(newList);
                                // The empty placeholder depends on the whole accumulated list, not
                                // just the latest page.
                                if (areaList.size() == 0) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                                adapter.setDatas(areaList);
                            }else {
                                showToastFailure(object.getString("message"));
                                if (pageno > 1) {
                                    pageno--;
                                }
                            }
                            dismissProgressDialog();
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);

                        } catch (Exception e) {
                            // Any JSON or parsing failure, such as a missing data or records
                            // field, ends here and is reported with the generic failure toast.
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
     * A tab click swaps which label is selected and which layout gets the highlight colour, then
     * reloads from page 1.
     */
    @OnClick({R.id.lay_company,R.id.lay_customer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_company:
                pageno = 1;
                tv_company.setSelected(true);
                lay_company.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_customer.setSelected(false);
                lay_customer.setBackgroundColor(getResources().getColor(R.color.white));
                getList();
                break;
            case R.id.lay_customer:
                pageno = 1;
                tv_company.setSelected(false);
                lay_company.setBackgroundColor(getResources().getColor(R.color.white));
                tv_customer.setSelected(true);
                lay_customer.setBackgroundColor(getResources().getColor(R.color.login_backg));
                getList();
                break;
        }
    }

    /**
     * Pull-down restarts from page 1, and the list is cleared when that reply arrives.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno=1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // pageno is raised before the request, and the failure paths in getList lower it again.
        pageno++;
        getList();
    }
    /**
     * Layout resource for this screen; it must contain every view id bound to the fields above.
     */
    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }
}
