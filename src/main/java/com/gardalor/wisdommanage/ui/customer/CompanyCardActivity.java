/*
 * Shows the certificates of one unit, one page per request, in a pull-to-refresh list. init only
 * configures the views and reads the unit id. Loading starts in onResume, which goes back to page
 * one each time the screen returns. getCardList sends the id as unitId. Its response clears
 * cardList or appends to it, enables pull-up only after a full page, and shows or hides the empty
 * view. The same id is passed to AddCardsActivity when tv_r is clicked.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import com.gardalor.wisdommanage.bean.CompanyCardBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.CompanyCardAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Lists the qualification certificates of the unit given as "id", a page at a time. Pulling down
 * reloads page one, and pulling up fetches the next page. tv_r opens AddCardsActivity for this
 * unit; the list reloads when the screen is shown again.
 */
public class CompanyCardActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    /**
     * ButterKnife injects these views by id. They stay null until binding has run.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    List<CompanyCardBean> cardList = new ArrayList<>();
    CompanyCardAdapter adapter;
    /**
     * Replaced in init by the "id" extra and used both as unitId and as the crmId passed on.
     */
    String id = "";
    int pageIndex = 1;

    @Override
    public int setlayout() {
        return R.layout.activity_company_card;
    }

    @Override
    public void init() {
        setTitle("企业证件");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tv_r.setText("添加");
        id = getIntent().getStringExtra("id");
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a full page arrives.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CompanyCardAdapter(activity);
        adapter.setDatas(cardList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // No request is sent here. The first load is left to onResume, which follows.
        rv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also the first load, and a reload after a certificate was added.
        pageIndex = 1;
        // Any pages scrolled in earlier are dropped. A user who had loaded page 3 sees only page
        // one after returning.
        getCardList();
    }

    @OnClick(R.id.tv_r)
    public void onClick(View view) {
        Intent intent = new Intent(activity, AddCardsActivity.class);
        // The unit id is sent under the "crmId" key.
        intent.putExtra("crmId", id);
        startActivity(intent);
    }

    /**
     * 获取企业证件列表
     */
    private void getCardList() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getCompanyCardList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("unitId", id)
                .addParams("current", pageIndex + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        // Undoes the increment made by onLoadMore, so the same page is asked for
                        // again on the next pull-up.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        // Guards against a callback that arrives after the bound views have been
                        // cleared.
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        e.printStackTrace();
                        // Searches the whole exception string, class name and message together,
                        // for "401" to decide between reLogin and a toast.
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("getCompanyCardList", s);
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("code").equals("200")) {
                                // Records are read as a JSON string and parsed by Gson. A missing
                                // key throws into the catch below.
                                List<CompanyCardBean> list = new Gson().fromJson(object.getJSONObject("data").getString("records"),
                                        new TypeToken<List<CompanyCardBean>>() {
                                        }.getType());
                                // Page one replaces the list; later pages append.
                                if (pageIndex == 1) {
                                    cardList.clear();
                                }
                                cardList.addAll(list);
                                // A short page is the last one.
                                ptrl.setPullUpEnable(list.size() >= AppConfig.PAGE_SIZE);
                                adapter.setDatas(cardList);
                                // Tests the accumulated list after the adapter update, so an empty
                                // later page does not hide the cards already loaded.
                                ll_null.setVisibility(cardList.size() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                // Shows the server's own message for a non-200 code.
                                showToastFailure(object.getString("message"));
                            }
                            // Closes both pull spinners for the 200 and the non-200 branch alike.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("服务器异常，请稍后重试");
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                        }
                        // Reached on every response path, so the dialog is always closed.
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Reset before the request so that the response clears the list instead of appending to
        // it.
        pageIndex = 1;
        getCardList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Incremented before the request. onError undoes it when the request fails.
        pageIndex++;
        getCardList();
    }
}
