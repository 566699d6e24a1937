/*
 * Shows a searchable, paged list of user card records for one unit, whose id arrives as the "id"
 * intent extra. getCardList() posts the page number, a page size of 8, the unit id and the search
 * text. It then parses data.records into CompanyUserCardBean items for CompanyUserCardAdapter.
 * pageno is the shared state: search and pull-down reset it to 1 so results replace the list,
 * pull-up increments it so results are appended, and every failure path steps it back. Pull-up
 * stays enabled only while the last page came back full.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.gardalor.wisdommanage.bean.CompanyUserCardBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.CompanyUserCardAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CompanyUserCardActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout ll_null;
    /**
     * Shows the server's total count, updated only when page 1 loads.
     */
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * Backing list handed to the adapter; cleared on page 1 and appended to on later pages.
     */
    List<CompanyUserCardBean> noteList = new ArrayList<>();
    CompanyUserCardAdapter adapter;

    /**
     * Unit id from the intent, used both in the request path and as the unitId parameter.
     */
    String id = "";
    boolean isShowProgress;

    @Override
    public void init() {
        setTitle("人员证件");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));


        id = getIntent().getStringExtra("id");
        // Pull-up starts disabled and is turned on only after a full page of 8 arrives, so
        // load-more cannot fire before the first page.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CompanyUserCardAdapter(this);
        adapter.setDatas(noteList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        et_search.setHint("请输入身份证号搜索");

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Resetting pageno before searching makes the response clear the old results;
                // returning true consumes the search action, while other editor actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno = 1;
                    getCardList();
                    return true;
                }
                return false;
            }
        });
        getCardList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag before dismissing, so each time the flag is set the dialog is dismissed
        // at most once.
        if (isShowProgress) {
            isShowProgress = false;
            dismissProgressDialog();
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    /**
     * Current 1-based page, shared by the search, refresh and load-more paths.
     */
    int pageno = 1;

    private void getCardList() {
        showProgressDialog();

        // The page size of 8 sent here must match the 8 in the full-page check in onResponse.
        OkHttpUtils.post().url(AppHttpConfig.getUserCardList + id + "/edu")
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pageno + "")
                .addParams("size", "8")
                .addParams("unitId", id + "")
                .addParams("cardNo", et_search.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        // Undoes the increment from onLoadMore so the same page is requested
                        // again: if loading page 3 fails, pageno drops to 2 and the next pull-up
                        // asks for 3 again; page 1 is never lowered.
                        if (pageno > 1) {
                            pageno -= 1;
                        }
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        e.printStackTrace();
                        // A 401 is recognised only from the exception text and leads to a
                        // re-login; every other error shows a generic server-error toast.
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("sensorLikeList", s);
                        try {

                            JSONObject object = new JSONObject(s);
                            // A body with error_description counts as a failure: the page is
                            // rolled back, the indicators stop and the dialog is dismissed here,
                            // because the return skips the dismiss at the end.
                            if (object.has("error_description")) {
                                showToastFailure(object.getString("error_description"));
                                if (pageno > 1) {
                                    pageno -= 1;
                                }
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                                dismissProgressDialog();
                                return;
                            }


                            // Any other code leaves the list and the pull-up state unchanged, but
                            // the refresh indicators below still stop.
                            if (object.getString("code").equals("200")) {

                                Gson gson = new Gson();
                                List<CompanyUserCardBean> pageList = gson.fromJson(object.getJSONObject("data").getString("records"),
                                        new TypeToken<List<CompanyUserCardBean>>() {
                                        }.getType());


                                // On page 1 the old list is cleared before appending, so a refresh
                                // or a new search replaces the results; the total is read only
                                // here.
                                if (pageno == 1) {
                                    noteList.clear();
                                    if (object.getJSONObject("data").has("total")) {
                                        tv_total.setText(object.getJSONObject("data").getString("total"));
                                    }
                                }
                                noteList.addAll(pageList);
                                // A short page marks the end: 8 records keep pull-up enabled, 5
                                // disable it; if the total is an exact multiple of 8, one more
                                // pull-up returns an empty page and then disables it.
                                if (pageList.size() < 8) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                adapter.setDatas(noteList);
                                // The empty view follows the size of the whole list, not just the
                                // last page.
                                if (noteList.size() == 0) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }

                            }


                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);


                        } catch (Exception e) {
                            e.printStackTrace();
                            // JSON or parse errors roll back the page like a network error, then
                            // fall through to the dialog dismiss below.
                            if (pageno > 1) {
                                pageno -= 1;
                            }
                            showToast("服务器异常，请稍后重试");
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                        }
                        dismissProgressDialog();
                    }

                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        getCardList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Increments before fetching; the failure paths in getCardList undo the increment.
        pageno += 1;
        getCardList();
    }
}
