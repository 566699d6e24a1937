/*
 * Searches customers by name on the server and lists the paged results in one of two modes. With
 * an "sn" extra, tapping a customer opens CustomerInfoActivity to bind that code, and this screen
 * closes once that returns RESULT_OK. Without it, tapping opens the customer's details. The isBind
 * extra chooses the list endpoint and is passed to the adapter. getList is driven by edits, the
 * keyboard search key, onResume and pull gestures, and each of these sets pageIndex before calling
 * it.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 搜索列表
 */

public class SearchCustomerActivity extends AActivity implements PullToRefreshLayout.OnPullListener {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;


    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.et_search)
    EditText et_search;

    CustomerAdapter adapter;

    /**
     * Accumulates the loaded pages; the adapter is given this same list.
     */
    List<CustomerBean> areaList = new ArrayList<>();
    /**
     * The page the next request asks for, starting at 1; onLoadMore raises it before the call and
     * onError lowers it again.
     */
    int pageIndex = 1;

    /**
     * Null means normal search mode; any value means bind mode.
     */
    String sn = "";
    boolean isBind;
    @Override
    public int setlayout() {
        return R.layout.activity_customer_search;
    }

    @Override
    public void init() {
        setTitle("搜索用户");
        rlTitle.setVisibility(View.GONE);
        // Pull-down refresh is on; pull-up stays off until a response returns a full page.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        isBind = getIntent().getBooleanExtra("isBind", false);
        adapter = new CustomerAdapter(activity, isBind);
        adapter.setDatas(areaList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // sn is read when an item is clicked, so assigning it later in init still takes
                // effect.
                CustomerBean customer = (CustomerBean)o;
                if (sn != null) {
                    Intent intent = new Intent(activity, CustomerInfoActivity.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("id", customer.getCustomerId());
                    // Started for a result so onActivityResult can close this screen after a
                    // successful bind.
                    startActivityForResult(intent, BIND_QRCODE);
                } else {
                    Intent intent = new Intent(activity, CustomDetailActivity.class);
                    intent.putExtra("id", customer.getCustomerId());
                    startActivity(intent);
                }
            }
        });
        sn = getIntent().getStringExtra("sn");
        if (sn != null) {
            setTitle("请选择要绑定的用户");
        }
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        String key = getIntent().getStringExtra("key");
        // The preset key is written before the text watcher is attached, so it does not trigger a
        // request; onResume makes the first load with it.
        if (key != null) {
            et_search.setText(key);
        }
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit starts again from page 1 and sends one request per keystroke.
                pageIndex = 1;
                getList();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //处理事件
                    pageIndex = 1;
                    getList();
                    return true;
                }
                return false;
            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads page 1, including after returning from a detail or bind screen.
        pageIndex = 1;
        getList();
    }

    private static final int BIND_QRCODE = 222;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed bind leaves this screen open for another choice.
        if (resultCode == RESULT_OK && requestCode == BIND_QRCODE) {
            finish();
        }
    }

    private void getList() {
        showProgressDialog();
        String url = AppHttpConfig.searchCustomerList;
        if (isBind) {
            url = AppHttpConfig.getCustomerList;
        }
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerName", et_search.getText().toString())
                .addParams("sign", "1")
                .addParams("current", "" + pageIndex)
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Undoes the page step taken by onLoadMore so that a retry asks for the
                        // same page: a failure on page 3 returns pageIndex to 2, and the next
                        // pull-up asks for 3 again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        // Both indicators are finished whichever gesture started the call; ptrl is
                        // null once the binding has been cleared.
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        }else
                            showToastFailure("获取列表失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<CustomerBean>>() {
                                }.getType();
                                List<CustomerBean> list = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                // Page 1 replaces the list; later pages are appended.
                                if (pageIndex == 1) {
                                    areaList.clear();
                                }
                                areaList.addAll(list);
                                // The empty placeholder appears only when the first page is empty;
                                // a short later page keeps it hidden.
                                if (areaList.size() == 0 && pageIndex == 1) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }
                                // A page shorter than PAGE_SIZE is taken as the last one: with a
                                // size of 10, a page of 7 turns pull-up off and a page of 10 keeps
                                // it on, even if the next page turns out empty.
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                adapter.setDatas(areaList);

                            } else {

                                // A non-200 code shows the server message and leaves areaList as
                                // it was.
                                showToastFailure(jsonObject.getString("message"));
                            }
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            // Malformed data, such as a missing data.records, ends here with the
                            // indicators closed and a generic failure toast.
                            e.printStackTrace();
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                            showToastFailure("获取列表失败");
                        }
                        // Reached after both the success path and the catch, so the dialog closes
                        // once any response arrives.
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageIndex = 1;
        // Empties the list now rather than waiting for the page-1 response to clear it.
        areaList.clear();
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageIndex++;
        getList();
    }
}
