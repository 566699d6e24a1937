/*
 * Loads customers one page at a time for the keyword in et_search. init connects the adapter, the
 * keyboard search action and the pull listener. getList sends the current text and pageIndex. On
 * page one the response replaces customerList and tv_total; on later pages it appends to the list.
 * A keyboard search and a pull-down both start again at page one. A pull-up asks for the next page
 * and reads the keyword again from et_search.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CustomerAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Describe 用户检查
 * The customers to inspect, a page at a time, searchable by name. A row opens the customer's
 * detail screen, from which the check is started.
 */
public class CheckCrmListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    EditText et_search;
    TextView tv_total;
    PullToRefreshLayout ptrl;
    View rl_null;
    CustomerAdapter adapter;
    /**
     * Holds every page loaded for the current keyword since the last page-one load.
     */
    List<CustomerBean> customerList = new ArrayList<>();
    int pageIndex = 1;

    @Override
    public int setlayout() {
        return R.layout.activity_check_crm_list;
    }

    @Override
    public void init() {
        setTitle("用户检查");
        et_search = findViewById(R.id.et_search);
        tv_total = findViewById(R.id.tv_total);
        ptrl = findViewById(R.id.ptrl);
        rl_null = findViewById(R.id.rl_null);
        RecyclerView rv = findViewById(R.id.rv);
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a full page arrives.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CustomerAdapter(activity, false);
        adapter.setDatas(customerList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Intent intent = new Intent(activity, CustomDetailActivity.class);
                // The detail screen receives only the customer id, under "id".
                intent.putExtra("id", ((CustomerBean) data).getCustomerId());
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, so typing alone never reloads.
                // Returning true consumes that action. Any other action returns false and keeps
                // its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Back to page one, so the new keyword's results replace the old list instead
                    // of being appended to it.
                    pageIndex = 1;
                    getList();
                    return true;
                }
                return false;
            }
        });
        getList();
    }

    /**
     * 获取用户列表
     */
    private void getList() {
        showProgressDialog();
        // customerName is read when the request is sent. A keyword that was edited but not
        // submitted is therefore still used by a later pull.
        OkHttpUtils.post().url(AppHttpConfig.getCustomerList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerName", et_search.getText().toString())
                .addParams("current", pageIndex + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Undoes the increment made by onLoadMore, so a failed page 3 leaves
                        // pageIndex at 2 and the next pull-up asks for page 3 again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        ptrl.refreshFinish(0);
                        ptrl.loadmoreFinish(0);
                        // The status is only found in the exception text. A message containing
                        // "401" leads to reLogin rather than a toast.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getCustomerList", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                // Records are read as a JSON string and parsed by Gson. A missing
                                // key throws into the catch below.
                                List<CustomerBean> list = new Gson().fromJson(object.getJSONObject("data").getString("records"),
                                        new TypeToken<List<CustomerBean>>() {
                                        }.getType());
                                // Page one replaces the list and the total; later pages append.
                                if (pageIndex == 1) {
                                    customerList.clear();
                                    // The total is the server's count for the whole query, not
                                    // customerList.size(). optString does not throw when it is
                                    // absent.
                                    tv_total.setText(object.getJSONObject("data").optString("total"));
                                }
                                customerList.addAll(list);
                                // Tests the accumulated list, so an empty later page leaves the
                                // rows already loaded visible.
                                rl_null.setVisibility(customerList.size() == 0 ? View.VISIBLE : View.GONE);
                                // A short page is the last one.
                                ptrl.setPullUpEnable(list.size() >= AppConfig.PAGE_SIZE);
                                adapter.setDatas(customerList);
                            } else {
                                showToastFailure(object.getString("message"));
                            }
                            // Closes both pull spinners for the 200 and the non-200 branch. The
                            // catch repeats this because an earlier exception skips this point.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("获取列表失败");
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        // Reached on every response path, so the dialog never outlives the
                        // request.
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Reset before the request so that the response clears the list and the total.
        pageIndex = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Incremented before the request, and the keyword is kept. onError undoes the increment.
        pageIndex++;
        getList();
    }
}
