/*
 * Shows a pull-to-refresh list of alarm records for the base id passed in the intent, fetched page
 * by page from the alarmList endpoint. init connects the refresh layout and the adapter to
 * msgList. onResume and a pull-down both reset pageno to 1 and call list, while a pull-up moves
 * pageno forward before calling it. The callback in list either replaces msgList (page 1) or
 * appends to it, updates the total and the empty placeholder, and decides whether more pages can
 * be pulled. After a network or parse failure the page counter is stepped back, so a retried
 * load-more asks for the same page again.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.MsgBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.MsgAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

//告警记录
public class AlarmListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    /**
     * Page number starting at 1 and sent as current; onResume, onRefresh and onLoadMore change it,
     * and the failure paths step it back after a later page fails to load.
     */
    public int pageno = 1;
    /**
     * Empty until init reads the intent; if the extra is missing it becomes null, and list then
     * sends an empty string.
     */
    String baseId = "";

    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;

    @BindView(R.id.rv)
    PullableRecyclerView rv;

    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    MsgAdapter adapter;
    /**
     * Backing list given to the adapter; it is cleared for page 1 and extended for later pages,
     * and never replaced.
     */
    List<MsgBean> msgList = new ArrayList<>();

    @BindView(R.id.v_title_color)
    View vTitleColor;

    @BindView(R.id.tv_total)
    TextView tv_total;

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("告警记录");

        baseId = getIntent().getStringExtra("baseId");

        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a response returns a full page, so a short first page never
        // offers to load more.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new MsgAdapter(activity);
        adapter.setDatas(msgList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onResume() {
        super.onResume();
        // access_token comes from the base activity; the literal string "null" counts as not
        // logged in, and then nothing is fetched.
        if (!access_token.equals("null")) {
            // Each return to this screen reloads from the first page and discards any pages loaded
            // by pull-up.
            pageno = 1;
            list();
        }
    }

    private void list() {
        String url = AppHttpConfig.alarmList;
        // Both onError and onResponse dismiss this dialog at the end of every path.
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("baseId", baseId != null ? baseId : "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        // A 401 is detected by searching the exception's text; the user is then
                        // sent to log in again.
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();
                        } else showToast("服务器异常，请稍后重试");
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        // Undoes the increment made by onLoadMore. For example, a failed load of
                        // page 3 leaves pageno at 2, so the next pull-up asks for page 3 again;
                        // page 1 is never decremented.
                        if (pageno > 1) pageno--;
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("MsgFragment", s);
                        try {
                            System.out.println(">>>>>>>>" + s);
                            JSONObject json = new JSONObject(s);
                            // An error_description key is handled as an auth failure; the method
                            // returns before the list or the refresh layout is touched.
                            if (json.has("error_description")) {
                                showToastFailure(json.getString("error_description"));
                                reLogin();
                                return;
                            }
                            if (json.getInt("code") != 200) {
                                Tools.showToast(activity, json.getString("message"));
                            } else {
                                Gson gson = new Gson();
                                Type jsonType = new TypeToken<List<MsgBean>>() {
                                }.getType();
                                List<MsgBean> pageList = gson.fromJson(json.getJSONObject("data").getString("records"), jsonType);
                                // A page shorter than PAGE_SIZE is taken as the last one. If
                                // PAGE_SIZE were 10, a page of 10 records would turn pull-up on
                                // and a page of 7 would turn it off.
                                if (pageList.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                // Page 1 replaces the list instead of appending to it, and only
                                // page 1 updates the total text, and only when the data object has
                                // one.
                                if (pageno == 1) {
                                    msgList.clear();
                                    if (json.getJSONObject("data").has("total"))
                                        tv_total.setText(json.getJSONObject("data").getString("total"));
                                }
                                msgList.addAll(pageList);
                                adapter.setDatas(msgList);
                                // The empty placeholder appears only when the first page has no
                                // records; an empty later page leaves the existing list visible.
                                if (msgList.size() == 0 && pageno == 1) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }
                            }
                            // Ends both the refresh and the load-more state, whichever one started
                            // the request, including when code is not 200.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("服务器异常，请稍后重试");
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                            if (pageno > 1) pageno--;
                        }
                        dismissProgressDialog();
                    }
                });
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Moved forward before the request is sent; the failure paths in list step it back.
        pageno = pageno + 1;
        list();
    }

}
