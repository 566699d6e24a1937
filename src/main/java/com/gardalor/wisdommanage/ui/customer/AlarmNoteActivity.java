/*
 * Shows a paged list of handling records for one customer, whose id comes from the intent extra
 * "id". init wires the pull-to-refresh layout and adapter to the shared noteList and loads page 1.
 * A pull-down resets pageno to 1 and a pull-up increments it; both then call getCheckList, which
 * posts current, size and customerId with an Authorization header. On success, page 1 replaces the
 * list and later pages append to it. On failure, pageno is stepped back so the next load-more asks
 * for the same page again.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.NoteBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.AlarmNoteAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class AlarmNoteActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    /**
     * The adapter receives this same list instance, so clearing or appending here changes what the
     * adapter holds.
     */
    List<NoteBean> noteList = new ArrayList<>();
    AlarmNoteAdapter adapter;
    String id = "";
    /**
     * One-based page number sent as "current". onLoadMore raises it before the request, and each
     * failure path lowers it again when it is above 1.
     */
    int pageno = 1;
    /**
     * Set from outside through setShowProgress; onResume dismisses the progress dialog once and
     * then clears the flag.
     */
    boolean isShowProgress;


    @Override
    public void init() {
        setTitle("处理记录");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        id = getIntent().getStringExtra("id");
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a response returns a full page of records.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new AlarmNoteAdapter(AlarmNoteActivity.this);
        adapter.setDatas(noteList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        getCheckList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isShowProgress) {
            isShowProgress = false;
            dismissProgressDialog();
        }
    }

    public void setShowProgress(boolean showProgress) {
        isShowProgress = showProgress;
    }

    private void getCheckList() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getHistoryDealList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pageno + "")
                .addParams("size", "4")
                .addParams("customerId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // Undoes the increment made by onLoadMore: if page 3 fails, pageno returns
                        // to 2, so the next pull-up requests page 3 again. Page 1 is never
                        // lowered.
                        if (pageno > 1)
                            pageno--;
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        e.printStackTrace();
                        // A 401 is recognised only by that text in the exception message, and it
                        // triggers reLogin instead of the generic toast.
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else
                            showToast("服务器异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("response", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // A body carrying error_description is handled as a failure even
                            // though the HTTP call itself succeeded.
                            if (object.has("error_description")) {
                                showToastFailure(object.getString("error_description"));
                                if (pageno > 1)
                                    pageno--;
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                                dismissProgressDialog();
                                return;
                            }
                            // Only code "200" updates the list. Any other code just stops the
                            // refresh indicators and keeps the current page number.
                            if (object.getString("code").equals("200")) {
                                List<NoteBean> l = new Gson().fromJson(object.getJSONObject("data").getString("records"), new TypeToken<List<NoteBean>>() {
                                }.getType());
                                if (pageno == 1)
                                    noteList.clear();
                                noteList.addAll(l);

                                // 4 matches the "size" parameter. A page of 4 records enables
                                // pull-up, while a page of 2 marks the last page and disables it.
                                if (l.size() < 4) {
                                    ptrl.setPullUpEnable(false);
                                } else
                                    ptrl.setPullUpEnable(true);
                                adapter.setDatas(noteList);
                                // The empty view is shown only when the whole accumulated list is
                                // empty, not merely the latest page.
                                if (noteList.size() == 0) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else
                                    ll_null.setVisibility(View.GONE);
                            }
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse or field errors roll back the page number in the same way as
                            // network errors.
                            if (pageno > 1)
                                pageno--;
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        getCheckList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageno++;
        getCheckList();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_time_note;
    }
}
