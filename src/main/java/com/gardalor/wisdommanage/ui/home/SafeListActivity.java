/*
 * Shows a paged, searchable list of SafeBean records fetched from the server, with pull-down
 * refresh and pull-up paging, and opens a record's detail screen on tap. init wires the adapter,
 * search box and title-bar action, then loads page 1. getList posts the search text and pageno,
 * and its callback merges the returned page into areaList, which the adapter also holds. pageno is
 * shared state: refresh and search reset it to 1, load-more increments it, and failed requests
 * step it back. The title-bar action picks a company for result, and onActivityResult forwards
 * that choice to the submit screen.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.SafeBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.SafeAdapter;
import com.gardalor.wisdommanage.ui.check.CompanyListActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class SafeListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    /**
     * Created in init and given areaList as its data, so the list that getList fills is the one it
     * shows.
     */
    SafeAdapter adapter;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * Accumulates every page loaded since the last reset to page 1.
     */
    List<SafeBean> areaList = new ArrayList<>();
    /**
     * 1-based page number sent as the current parameter; getList reads it when the request is
     * built.
     */
    int pageno = 1;
    /**
     * Request code that ties the company picker's result to onActivityResult.
     */
    public static final int COMPANY_LIST_REQUEST_CODE = 15;

    @Override
    public void init() {
        setTitle("平安督查");

        ptrl.setPullDownEnable(true);
        // Paging stays off until a response returns a full page, which getList decides.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new SafeAdapter(activity);
        adapter.setDatas(areaList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The tapped item arrives as Object and is cast to SafeBean, so the adapter must
                // hold only SafeBean items.
                SafeBean item = (SafeBean) data;
                Intent intent = new Intent(activity, SafeDetailActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new query. It starts from page 1 so
                // the old results are replaced; other actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno = 1;
                    getList();
                    return true;
                }
                return false;
            }
        });

        tv_r.setText("督查登记");
        tv_r.setTextColor(getResources().getColor(R.color.blue));
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, CompanyListActivity.class);
                activity.startActivityForResult(i, COMPANY_LIST_REQUEST_CODE);
            }
        });

        // A name passed in by the caller pre-fills the search box, so the first request below is
        // already filtered by it.
        String name = getIntent().getStringExtra("name");
        if (!Tools.isStringEmpty(name)) {
            et_search.setText(name);
        }

        pageno = 1;
        getList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK, such as a cancelled pick, open nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == COMPANY_LIST_REQUEST_CODE) {
                Intent i = new Intent(activity, SafeSubmitActivity.class);
                i.putExtra("name", data.getStringExtra("name"));
                i.putExtra("addrName", data.getStringExtra("addrName"));
                i.putExtra("divisionId", data.getStringExtra("divisionId"));
                i.putExtra("coordinate", data.getStringExtra("coordinate"));
                // The picker's address extra is renamed to addrDetail for the submit screen; the
                // other four extras keep their keys.
                i.putExtra("addrDetail", data.getStringExtra("address"));
                activity.startActivity(i);
            }
        }
    }

    private void getList() {
        // Every path of the callback below dismisses the dialog shown here.
        showProgressDialog();
        // The search text is read as each request is built. Paging therefore uses whatever is in
        // the box at that moment, even if it was edited without pressing search.
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getSafeList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("sortField", "updateDate")
                .addParams("sortOrder", "desc")
                .addParams("checkTarget", et_search.getText().toString())
                .addParams("current", pageno + "")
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
                        // Stepping back after a failed load-more lets the next pull request the
                        // same page again; page 1 is never decremented.
                        if (pageno > 1) {
                            pageno--;
                        }
                        e.printStackTrace();
                        // A 401 is detected only by searching the exception message; any other
                        // failure shows a generic toast.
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
                                Type listType = new TypeToken<List<SafeBean>>() {
                                }.getType();
                                // Without "records", the dialog and pull indicators are closed;
                                // the list is left as it is.
                                if (!object.getJSONObject("data").has("records")) {
                                    dismissProgressDialog();
                                    ptrl.refreshFinish(0);
                                    ptrl.loadmoreFinish(0);
                                    return;
                                }
                                List<SafeBean> list = gson.fromJson(object.getJSONObject("data").getString("records"), listType);
                                // Page 1 replaces the list and refreshes the total. The total is
                                // updated only on page 1, and only when the server sends it.
                                if (pageno == 1) {
                                    areaList.clear();
                                    if (object.getJSONObject("data").has("total")) {
                                        tv_total.setText(object.getJSONObject("data").getString("total"));
                                    }
                                }
                                // A short page means there is no more data. With a page size of
                                // 20, a page of 7 disables pull-up, while a page of exactly 20
                                // leaves it on, so one more pull can return an empty page.
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                areaList.addAll(list);
                                // The empty panel depends on the whole accumulated list, not on
                                // this page, so an empty later page keeps the earlier items
                                // showing.
                                if (areaList.size() == 0) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                                adapter.setDatas(areaList);
                            } else {
                                // On a non-200 code the server's message is shown, and a load-more
                                // page is stepped back as on error.
                                showToastFailure(object.getString("message"));
                                if (pageno > 1) {
                                    pageno--;
                                }
                            }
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

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Incremented before the request; the callback undoes this if the page fails.
        pageno++;
        getList();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }
}
