/*
 * Lists error records with a status filter, a customer-name search and pull-to-refresh paging, and
 * opens the submit screen for a tapped record or a customer picker for a new one. init wires the
 * adapter, search box and spinner, and loads the reason dictionary into the static
 * ErrorRecordBean.reasonList when that list is still empty. Every trigger (resume, search key,
 * spinner choice, pull-down, pull-up) sets pageno and calls getList, which sends the current
 * search text and status and either replaces or extends areaList. A failed load rolls pageno back
 * so the next pull-up retries that page.
 */
package com.gardalor.wisdommanage.ui.errorrecord;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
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
import com.gardalor.wisdommanage.bean.DictBean;
import com.gardalor.wisdommanage.bean.ErrorRecordBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.ErrorRecordListAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

/**
 * 错漏记录列表
 */
public class ErrorRecordListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    /**
     * Bound to the ll_area view under this name; init makes it visible so the status spinner
     * shows.
     */
    @BindView(R.id.ll_area)
    LinearLayout ll_status;
    @BindView(R.id.ns_area)
    NiceSpinner ns_status;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_total)
    TextView tv_total;
    /**
     * Holds every loaded page; the adapter is given this same list in init and again after each
     * load.
     */
    List<ErrorRecordBean> areaList = new ArrayList<>();
    ErrorRecordListAdapter adapter;
    /**
     * Spinner labels; the selected position is mapped to the status parameter, so their order
     * fixes the values sent to the server.
     */
    String[] statuss = new String[]{"全部", "待处理", "处理中", "已完结"};
    /**
     * An empty string means no status filter; otherwise it is the spinner position minus one, as
     * text.
     */
    String status = "";
    int pageno = 1;

    @Override
    public void init() {
        setTitle("错漏记录");
        tv_r.setText("添加");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        ll_status.setVisibility(View.VISIBLE);
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new ErrorRecordListAdapter(this);
        adapter.setDatas(areaList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                ErrorRecordBean bean = (ErrorRecordBean) item;
                Intent intent = new Intent(activity, ErrorRecordSubmitActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("customerId", bean.getCustomerId());
                // isInfo is true only for status 2, the value the spinner sends for its last
                // entry.
                intent.putExtra("isInfo", bean.getStatus() == 2);
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // reasonList is static on ErrorRecordBean, so it is fetched only while empty and stays
        // filled for later openings of this screen.
        if (ErrorRecordBean.reasonList.size() == 0) {
            getReason();
        }
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; typing alone sends nothing,
                // and the text is read when getList builds the request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno = 1;
                    getList();
                    return true;
                }
                return false;
            }
        });
        List<String> dataset = new ArrayList<>();
        for (String o : statuss) {
            dataset.add(o);
        }
        ns_status.attachDataSource(dataset);
        ns_status.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the filter; position 1 sends "0" and position 3 sends "2".
                if (position == 0) {
                    status = "";
                } else {
                    status = (position - 1) + "";
                }
                // A new filter always restarts at page 1, so the next response clears the old
                // results.
                pageno = 1;
                getList();
            }
        });
        ns_status.setPadding(30, 2, 10, 2);
        ns_status.setBackgroundResource(R.color.transparent);
    }

    @OnClick({R.id.tv_r})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_r:
                //新建记录
                Intent intent = new Intent(this, CustomerSelectListActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so the list is fetched again after returning from a
        // screen opened here.
        pageno = 1;
        getList();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageno++;
        getList();
    }


    /**
     * Fetches the install_abnormal_type dictionary with the auth header and stores it as the
     * shared reason list; unlike getList it shows no progress dialog.
     */
    private void getReason() {
        OkHttpUtils.post().url(AppHttpConfig.getDictList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("dictType", "install_abnormal_type")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // The 401 check uses the exception's toString, which includes the class name as
                // well as the message.
                if (e.toString().contains("401")) {
                    reLogin();
                } else {
                    showToast("服务器异常，请稍后重试");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("MsgFragment", response);
                try {
                    System.out.println(">>>>>>>>" + response);
                    JSONObject object = new JSONObject(response);
                    // A body carrying error_description is treated as a failed login before the
                    // code is read.
                    if (object.has("error_description")) {
                        reLogin();
                    } else {
                        if (object.getInt("code") != 200) {
                            showToastFailure(object.getString("message"));
                        } else {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<DictBean>>() {
                            }.getType();
                            // Replaces the static list, then notifies the adapter so rows bound
                            // before the reasons arrived are bound again.
                            ErrorRecordBean.reasonList = gson.fromJson(object.getString("data"), listType);
                            if (ErrorRecordBean.reasonList.size() > 0) {
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty dictionary closes this screen after a toast.
                                showToastFailure("未获取到原因");
                                finish();
                            }
                        }
                    }
                } catch (
                        Exception e) {
                    // Parse errors here are only printed; no toast is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the search text, status, page and page size with the auth header; each outcome
     * dismisses the progress dialog and ends the refresh and load-more animations.
     */
    private void getList() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getErrorRecordList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerName", et_search.getText().toString())
                .addParams("status", status)
                .addParams("current", pageno + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                if (ptrl != null) {
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }
                // Undoes the pull-up increment on failure: a failed load of page 2 leaves pageno
                // at 1 again.
                if (pageno > 1) {
                    pageno--;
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
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<ErrorRecordBean>>() {
                        }.getType();
                        // If data or records is missing, the JSONException is handled by the catch
                        // block below.
                        List<ErrorRecordBean> newList = gson.fromJson(object.getJSONObject("data").getString("records"), listType);
                        if (pageno == 1) {
                            areaList.clear();
                            // The total label is updated only with page 1, so it reflects the
                            // current filter and search rather than the number of pages loaded.
                            if (object.getJSONObject("data").has("total")) {
                                tv_total.setText(object.getJSONObject("data").getString("total"));
                            }
                        }
                        // A short page marks the end and disables pull-up; for example, if page 1
                        // has fewer than PAGE_SIZE records, the list cannot be pulled further.
                        if (newList.size() < AppConfig.PAGE_SIZE) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }
                        areaList.addAll(newList);
                        // The empty view depends on the combined list, so it appears only when
                        // page 1 came back empty.
                        if (areaList.size() == 0) {
                            rlNull.setVisibility(View.VISIBLE);
                        } else {
                            rlNull.setVisibility(View.GONE);
                        }
                        adapter.setDatas(areaList);
                    } else {
                        // A non-200 response rolls the page back before showing the server's
                        // message.
                        if (pageno > 1) {
                            pageno--;
                        }
                        showToastFailure(object.getString("message"));
                    }
                    dismissProgressDialog();
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);

                } catch (
                        Exception e) {
                    // Parse failures, such as a missing records field, only close the dialog and
                    // end the animations.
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
}
