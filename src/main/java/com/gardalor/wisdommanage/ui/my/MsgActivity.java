/*
 * Shows a paged message list that the user can pull down to refresh and pull up to extend. init()
 * wires the pull layout and adapter to the shared msgList. onResume (when logged in), onRefresh
 * and onLoadMore set pageno and then call list(), which posts the page number and PAGE_SIZE with
 * an Authorization header. The callback replaces msgList for page 1 and appends to it otherwise.
 * It allows pull-up only after a full page arrives and shows the empty view when page 1 is empty.
 * On failure pageno is stepped back, so the next pull-up asks for the same page again.
 */
package com.gardalor.wisdommanage.ui.my;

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

public class MsgActivity extends AActivity implements PullToRefreshLayout.OnPullListener {


    @BindView(R.id.v_title_color)
    View vTitleColor;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_total)
    TextView tv_total;
    /**
     * One-based page number sent as "current". onLoadMore raises it before the request, and
     * failures lower it again.
     */
    public int pageno = 1;
    /**
     * The one list the adapter shows; list() clears it for page 1 and appends to it for later
     * pages.
     */
    List<MsgBean> msgList = new ArrayList<>();
    MsgAdapter adapter;

    @Override
    public void init() {
        setTitle("消息");
        ptrl.setPullDownEnable(true);
        // Pull-up starts off and is turned on only by a response that fills a whole page.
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
        // Loading is skipped when access_token holds the text "null". Every resume restarts at
        // page 1, so pages loaded earlier are replaced when the screen returns.
        if (!access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }

    private void list() {
        String url = AppHttpConfig.advancelist;
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pageno + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is found by searching the exception text; any other error only
                        // shows the generic toast.
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        // Undoes the increment from onLoadMore so the failed page is requested
                        // again; page 1 stays at 1.
                        if (pageno > 1) {
                            pageno--;
                        }
                        // unbind() in the binding sets ptrl to null, and this check covers a
                        // callback that arrives after that.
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
                            JSONObject obj = new JSONObject(response);
                            // A body carrying "error_description" stops both spinners and the
                            // dialog before reLogin(), because the early return skips the dismiss
                            // call at the end.
                            if (obj.has("error_description")) {
                                showToastFailure(obj.getString("error_description"));
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                                dismissProgressDialog();
                                reLogin();
                                return;
                            } else {
                                // A non-200 code shows the server's message, leaves msgList
                                // unchanged and rolls back a load-more page number; the spinners
                                // are still stopped below.
                                if (obj.getInt("code") != 200) {
                                    Tools.showToast(activity, obj.getString("message"));
                                    if (pageno > 1) {
                                        pageno--;
                                    }
                                } else {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<MsgBean>>() {
                                    }.getType();
                                    // "records" is read out of "data" as a JSON string and then
                                    // parsed by Gson into the typed list.
                                    List<MsgBean> list = gson.fromJson((obj.getJSONObject("data").getString("records")), type);
                                    // With a page size of 10, a response of 7 items turns pull-up
                                    // off, while exactly 10 leaves it on, and the next pull may
                                    // then return an empty page.
                                    if (list.size() < AppConfig.PAGE_SIZE) {
                                        ptrl.setPullUpEnable(false);
                                    } else {
                                        ptrl.setPullUpEnable(true);
                                    }
                                    // Only page 1 clears the list and updates the total label, and
                                    // the label changes only when "data" has a "total" key.
                                    if (pageno == 1) {
                                        msgList.clear();
                                        if (obj.getJSONObject("data").has("total")) {
                                            tv_total.setText(obj.getJSONObject("data").getString("total"));
                                        }
                                    }
                                    msgList.addAll(list);
                                    adapter.setDatas(msgList);
                                    // The empty view appears only when page 1 returns nothing; an
                                    // empty later page keeps the earlier rows visible.
                                    if (msgList.size() == 0 && pageno == 1) {
                                        ll_null.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_null.setVisibility(View.GONE);
                                    }
                                }
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                        } catch (Exception e) {
                            // Parse errors are logged and reported, and the list keeps its earlier
                            // contents.
                            e.printStackTrace();
                            showToast("服务器异常，请稍后重试");
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                        }
                        // Reached after success, after a non-200 code and after a parse failure;
                        // only the "error_description" path returns before it.
                        dismissProgressDialog();
                    }
                });
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down always restarts at page 1, so its results replace the whole list.
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Incremented before the request; the error paths in list() decrement it if the page
        // fails.
        pageno++;
        list();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }
}
