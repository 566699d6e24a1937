/*
 * Shows a screen with two tabs of inspection records for one customer, customer checks (shown
 * first) and check history, in a single RecyclerView whose adapter is swapped on each tab change.
 * init turns the intent extras into request filters and builds both adapters with their tap
 * handlers. onResume, tab taps, pull-down and pull-up each set the active tab's page counter and
 * call listChecks or listCustomer. Each response fills its backing list: page 1 replaces it, later
 * pages append. The response also updates the total and the empty view, and enables pull-up only
 * after a full page. isChecks decides which counter and loader every trigger uses.
 */
package com.gardalor.wisdommanage.ui.customer;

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
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.CheckBean;
import com.gardalor.wisdommanage.bean.CustomerCheckBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CheckAdapter;
import com.gardalor.wisdommanage.ui.adapter.CustomerCheckAdapter;
import com.gardalor.wisdommanage.ui.check.CheckDetailActivity;
import com.gardalor.wisdommanage.ui.hide.HideDangerSubmitActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CustomerCheckListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.ll_tabCheckList)
    LinearLayout ll_tabCheckList;
    @BindView(R.id.lay_checks)
    LinearLayout lay_checks;
    @BindView(R.id.lay_customer)
    LinearLayout lay_customer;
    @BindView(R.id.tv_checks)
    TextView tv_checks;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * Each adapter is given the same list object its loader mutates, so clearing or appending to
     * taskList or customerList and calling setDatas again refreshes that tab.
     */
    CheckAdapter adapterChecks;
    CustomerCheckAdapter adapterCustomer;
    /**
     * One-based page numbers, kept per tab so paging one tab never disturbs the other.
     */
    public int pagenoChecks = 1, pagenoCustomer = 1;
    // true while the check-history tab is shown
    boolean isChecks;
    /**
     * Filters sent with both requests; status and rectifyStatus stay empty strings unless the
     * intent's status extra picks them.
     */
    String id = "", unitId = "", status = "", rectifyStatus = "";
    List<CheckBean> taskList = new ArrayList<>();
    List<CustomerCheckBean> customerList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("检查记录");
        ll_tabCheckList.setVisibility(View.VISIBLE);
        tv_customer.setSelected(true);

        id = getIntent().getStringExtra("id");
        unitId = getIntent().getStringExtra("unitId");
        // Mapping: 2 gives status "1"; 3 gives status "2" with rectifyStatus "1"; 4 gives status
        // "2" with rectifyStatus "2". Any other value, including the default 0, sends both filters
        // empty.
        int type = getIntent().getIntExtra("status", 0);
        switch (type) {
            case 2:
                status = "1";
                break;
            case 3:
                status = "2";
                rectifyStatus = "1";
                break;
            case 4:
                status = "2";
                rectifyStatus = "2";
                break;
        }
        // With no "id" extra, id falls back to unitId, so both may end up null if neither extra
        // was passed.
        if (id == null || id.length() == 0) {
            id = unitId;
        }
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a response brings back a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapterChecks = new CheckAdapter(activity);
        adapterChecks.setDatas(taskList);
        adapterChecks.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CheckBean bean = (CheckBean) data;
                Intent intent = new Intent(activity, CheckDetailActivity.class);
                intent.putExtra("taskId", bean.getTaskId());
                intent.putExtra("taskDetailId", bean.getTaskDetailId());
                intent.putExtra("taskDeviceType", bean.getDeviceType());
                // The detail screen gets isError true only for records whose status is 2.
                intent.putExtra("isError", bean.getStatus() == 2);
                intent.putExtra("rgbCode", bean.getRgbCode());
                intent.putExtra("dangerLevel", bean.getDangerLevel());
                startActivity(intent);
            }
        });
        adapterCustomer = new CustomerCheckAdapter(activity);
        adapterCustomer.setDatas(customerList);
        adapterCustomer.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CustomerCheckBean bean = (CustomerCheckBean) data;
                // Rows with no danger id ignore the tap, since the danger screen needs that id to
                // open.
                if(Tools.isStringEmpty(bean.getDangerId())){
                    return;
                }
                Intent intent = new Intent(activity, HideDangerSubmitActivity.class);
                intent.putExtra("id", bean.getDangerId());
                intent.putExtra("isInfo", true);
                intent.putExtra("checkable", false);
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The customer tab is shown first, matching isChecks starting false and tv_customer being
        // selected.
        rv.setAdapter(adapterCustomer);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onResume() {
        super.onResume();
        // access_token comes from the base activity and is compared to the text "null". Otherwise
        // the active tab reloads from page 1, so returning from a detail screen drops any later
        // pages already loaded.
        if (!access_token.equals("null")) {
            if (isChecks) {
                pagenoChecks = 1;
                listChecks();
            } else {
                pagenoCustomer = 1;
                listCustomer();
            }
        }
    }

    /**
     * A tab tap always resets that tab to page 1 and starts its request before swapping adapters.
     * The response arrives later and fills the list the new adapter already holds.
     */
    @OnClick({R.id.lay_checks, R.id.lay_customer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_checks:
                isChecks = true;
                tv_checks.setSelected(true);
                tv_customer.setSelected(false);
                pagenoChecks = 1;
                listChecks();
                rv.setAdapter(adapterChecks);
                break;
            case R.id.lay_customer:
                isChecks = false;
                tv_checks.setSelected(false);
                tv_customer.setSelected(true);
                pagenoCustomer = 1;
                listCustomer();
                rv.setAdapter(adapterCustomer);
                break;
        }
    }

    private void listChecks() {
        // Posts the page number, AppConfig.PAGE_SIZE, the crmId (unitId, or id when unitId is
        // null) and both filters to the check-history endpoint.
        String url = AppHttpConfig.customerHistoryCheckList;
        showProgressDialog();
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pagenoChecks + "")
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("crmId", unitId == null ? id+"" : unitId)
                .addParams("status", status)
                .addParams("rectifyStatus", rectifyStatus)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is detected only by that text appearing in the exception's string
                        // form, and leads to a new login.
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        // Rolls back the page a failed load-more advanced, so the next pull-up
                        // asks for the same page again; for example, 3 goes back to 2. Page 1 is
                        // never lowered.
                        if (pagenoChecks > 1) {
                            pagenoChecks--;
                        }
                        // ptrl is checked because the callback can run after the views were
                        // unbound.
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
                            JSONObject object = new JSONObject(response);
                            // A body carrying error_description is handled as a session failure.
                            // The method leaves right after asking for a new login, without
                            // touching the list.
                            if (object.has("error_description")) {
                                showToastFailure(object.getString("error_description"));
                                reLogin();
                                return;
                            }
                            // A code other than 200 shows the server message and rolls back the
                            // page as in onError.
                            if (object.getInt("code") != 200) {
                                Tools.showToast(activity, object.getString("message"));
                                if (pagenoChecks > 1) {
                                    pagenoChecks--;
                                }
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<CheckBean>>() {
                                }.getType();
                                // Rows are read from data.records, a JSON array string, and parsed
                                // by Gson into CheckBean objects.
                                List<CheckBean> list = gson.fromJson(object.getJSONObject("data").getString("records"), type);
                                // A short page means no more data: if PAGE_SIZE were 10, 10 rows
                                // would enable pull-up and 7 would disable it.
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                // Only page 1 clears the old rows and shows data.total when
                                // present. Later pages keep the existing rows and the shown total.
                                if (pagenoChecks == 1) {
                                    taskList.clear();
                                    if (object.getJSONObject("data").has("total")) {
                                        tv_total.setText(object.getJSONObject("data").getString("total"));
                                    }
                                }
                                taskList.addAll(list);
                                adapterChecks.setDatas(taskList);
                                // The empty view appears only when the first page itself has no
                                // rows.
                                if (taskList.size() == 0 && pagenoChecks == 1) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }
                            }
                            // Both indicators are stopped because the same path serves pull-down
                            // and pull-up.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    private void listCustomer() {
        // Same flow as listChecks, but it posts customerId to the customer-check endpoint and
        // fills customerList for adapterCustomer, using pagenoCustomer.
        String url = AppHttpConfig.customerCheckList;
        showProgressDialog();
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pagenoCustomer + "")
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("customerId", unitId == null ? id+"" : unitId)
                .addParams("status", status)
                .addParams("rectifyStatus", rectifyStatus)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        if (pagenoCustomer > 1) {
                            pagenoCustomer--;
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
                            JSONObject object = new JSONObject(response);
                            if (object.has("error_description")) {
                                showToastFailure(object.getString("error_description"));
                                reLogin();
                                return;
                            }
                            // Non-200 handling and page rollback match listChecks, using
                            // pagenoCustomer.
                            if (object.getInt("code") != 200) {
                                Tools.showToast(activity, object.getString("message"));
                                if (pagenoCustomer > 1) {
                                    pagenoCustomer--;
                                }
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<CustomerCheckBean>>() {
                                }.getType();
                                List<CustomerCheckBean> list = gson.fromJson(object.getJSONObject("data").getString("records"), type);
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                // As in listChecks, page 1 replaces customerList and the total,
                                // while later pages append.
                                if (pagenoCustomer == 1) {
                                    customerList.clear();
                                    if (object.getJSONObject("data").has("total")) {
                                        tv_total.setText(object.getJSONObject("data").getString("total"));
                                    }
                                }
                                customerList.addAll(list);
                                adapterCustomer.setDatas(customerList);
                                if (customerList.size() == 0 && pagenoCustomer == 1) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }
                            }
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Pull-down restarts only the active tab at page 1.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (isChecks) {
            pagenoChecks = 1;
            listChecks();
        } else {
            pagenoCustomer = 1;
            listCustomer();
        }
    }

    /**
     * Pull-up advances the active tab's page before loading. The loaders undo this increment if
     * the request or server reports failure.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (isChecks) {
            pagenoChecks++;
            listChecks();
        } else {
            pagenoCustomer++;
            listCustomer();
        }
    }
}
