/*
 * Shows the handling history of one error record as a pull-to-refresh list. init wires the refresh
 * layout and adapter, reads the record id from the intent and loads page 1. onRefresh resets
 * pageno to 1 and onLoadMore advances it, and both then call getList, which posts the id and page
 * number to the server. The callback either replaces noteList (page 1) or extends it and hands it
 * to the adapter, and it rolls pageno back when a load fails.
 */
package com.gardalor.wisdommanage.ui.errorrecord;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.ErrorRecords;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.ErrorDealNoteAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 错漏记录的处理记录列表
 */
public class ErrorDealNoteActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    /**
     * Holds every page loaded so far; it is cleared only when a page-1 response arrives, so later
     * pages are appended to it.
     */
    List<ErrorRecords> noteList = new ArrayList<>();
    ErrorDealNoteAdapter adapter;
    /**
     * Page number sent as "current"; starts at 1 and is stepped back after a failed load so a
     * retry asks for the same page again.
     */
    int pageno = 1;
    /**
     * Record id from the "id" extra, sent as "abnormalId"; it has to be set before getList builds
     * its request.
     */
    String id;
    @Override
    public void init() {
        setTitle("处理记录");
        ptrl.setPullDownEnable(true);
        // Load-more starts disabled and is switched on only after a response returns a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new ErrorDealNoteAdapter(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        id = getIntent().getStringExtra("id");
        getList();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_time_note;
    }

    /**
     * Shows the progress dialog, then posts the auth header, record id, page and page size; each
     * outcome in the callback dismisses the dialog and ends both the refresh and load-more
     * animations.
     */
    private void getList() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getErrorRecordNoteList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("abnormalId", id)
                .addParams("current", pageno + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build().execute(new StringCallback() {
            // Inside this callback id is the request id parameter, which shadows the record id
            // field.
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // The binding's unbind sets ptrl to null, so a callback arriving after that checks
                // it before use.
                if (ptrl != null) {
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }
                // Undoes the increment from onLoadMore: a failed load of page 3 leaves pageno at
                // 2, so the next pull-up requests page 3 again.
                if (pageno > 1) {
                    pageno--;
                }
                e.printStackTrace();
                // A message containing "401" is treated as an expired login and goes to reLogin
                // instead of the failure toast.
                if (e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("获取列表失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("response", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {
                        // A 200 response without data, or with data but no records, closes the
                        // screen after a toast instead of showing the empty view.
                        if (!object.has("data")) {
                            showToastFailure("暂无数据");
                            finish();
                        } else {
                            JSONObject data = new JSONObject(object.getString("data"));
                            if (data.has("records")) {
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic
                                // List<ErrorRecords> type, so Gson builds ErrorRecords elements.
                                Type listType = new TypeToken<List<ErrorRecords>>() {
                                }.getType();
                                List<ErrorRecords> newList = gson.fromJson(data.getString("records"), listType);
                                if (pageno == 1) {
                                    noteList.clear();
                                }
                                // A page shorter than PAGE_SIZE is taken as the last one and
                                // pull-up is turned off; a full page turns it on, even if the next
                                // page turns out empty.
                                if (newList.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                noteList.addAll(newList);
                                // The empty view depends on the accumulated list, not just the
                                // latest page.
                                if (noteList.size() == 0) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }
                                adapter.setDatas(noteList);
                            } else {
                                showToastFailure("暂无数据");
                                finish();
                            }
                        }
                    } else {
                        // A non-200 code shows the server's message and rolls the page number back
                        // the same way as a network error.
                        showToastFailure(object.getString("message"));
                        if (pageno > 1) {
                            pageno--;
                        }
                    }
                    dismissProgressDialog();
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);

                } catch (
                        Exception e) {
                    // Malformed JSON or a missing code field lands here and is handled like a
                    // network error, including the page rollback.
                    e.printStackTrace();
                    dismissProgressDialog();
                    if (ptrl != null) {
                        ptrl.refreshFinish(0);
                        ptrl.loadmoreFinish(0);
                    }
                    if (pageno > 1) {
                        pageno--;
                    }
                    showToastFailure("获取列表失败");
                }
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down always restarts at page 1, so the next response clears noteList before adding.
        pageno = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-up asks for the next page; if that load fails, the callback steps pageno back down.
        pageno++;
        getList();
    }
}
