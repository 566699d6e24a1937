/*
 * Lists readers of a notice for one division and unit. When isCompany is set, it lists per-unit
 * rows from a different endpoint instead. Both modes are filtered by the search box. init reads
 * four extras, wires refresh and the adapter, and loads once; later loads come from keyboard
 * search and pull-down refresh. In company mode, tapping a unit row opens this same screen for
 * that unit with an empty division id and no isCompany extra, so the second level uses the
 * non-company endpoint. Each successful load replaces the contents of dataList.
 */
package com.gardalor.wisdommanage.ui.tasknews;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.gardalor.wisdommanage.bean.UsersUnitRead;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.UserUnitReadAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class UnitUserReadListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {


    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    UserUnitReadAdapter adapter;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * All three ids are overwritten in init from the extras. Any extra that is absent becomes
     * null.
     */
    String divisionId = "";
    String unitId = "";
    String noticeId = "";
    List<UsersUnitRead> dataList = new ArrayList<>();
    @BindView(R.id.tv_total)
    TextView tv_total;
    /**
     * Chooses both the endpoint in list and whether row taps navigate anywhere.
     */
    boolean isCompany = false;

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        setTitle("巡检员阅读情况");
        divisionId = getIntent().getStringExtra("divisionId");
        unitId = getIntent().getStringExtra("unitId");
        noticeId = getIntent().getStringExtra("id");
        isCompany = getIntent().getBooleanExtra("isCompany", false);
        // A different title marks company mode.
        if (isCompany) {
            setTitle("各单位巡检员阅读情况");
        }
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new UserUnitReadAdapter(activity);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                UsersUnitRead businessInfo = (UsersUnitRead) data;
                // Only company mode reacts, and only to rows flagged as units; every other tap
                // does nothing.
                if(isCompany&&businessInfo.isUnit()){
                    Intent intent = new Intent(activity, UnitUserReadListActivity.class);
                    // The nested screen gets an empty divisionId. It also gets no isCompany extra,
                    // which defaults to false, so it queries users by unitId alone.
                    intent.putExtra("divisionId", "");
                    intent.putExtra("unitId", businessInfo.getUnitId());
                    intent.putExtra("id", noticeId);
                    startActivity(intent);
                }

            }
        });

        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());

        list();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    list();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Picks the endpoint from isCompany, then posts the four parameters with the Authorization
     * header.
     */
    private void list() {
        String url = AppHttpConfig.unitCheckUsersTaskRead;
        if (isCompany)
            url = AppHttpConfig.getCheckUnitReadList;
        showProgressDialog();


        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("divisionId", divisionId)
                .addParams("customerId", unitId)
                .addParams("noticeId", noticeId)
                .addParams("name", et_search.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // toString includes both the exception class and its message, so "401"
                        // anywhere in that text counts as an authentication failure.
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");

                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");

                        }
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("UsersListActivity", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject object = new JSONObject(response);
                            // A body carrying error_description is treated as a failed login. The
                            // early return skips the list update and the handling after the try
                            // block.
                            if (object.has("error_description")) {
                                //登录失败，重新登陆
                                showToastFailure(object.getString("error_description"));
                                reLogin();
                                return;
                            } else {
                                // getInt accepts both 200 and "200". Any other code shows the
                                // server's message and leaves the current rows unchanged.
                                if (object.getInt("code") != 200) {
                                    Tools.showToast(activity, object.getString("message"));
                                } else {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<UsersUnitRead>>() {
                                    }.getType();
                                    List<UsersUnitRead> list = gson.fromJson(object.getString("data"), type);

                                    // The rows are cleared and refilled rather than replaced, so
                                    // the adapter keeps working with the same list instance.
                                    dataList.clear();
                                    tv_total.setText(list.size() + "");
                                    dataList.addAll(list);
                                    adapter.setDatas(dataList);
                                    // The empty-state view is shown on 0 rows whatever the search
                                    // text; unlike the area screen, this one never redirects.
                                    if (dataList.size() == 0) {
                                        rlNull.setVisibility(View.VISIBLE);
                                    } else {
                                        rlNull.setVisibility(View.GONE);

                                    }
                                }
                                // Reached for both a 200 and a non-200 code, so the pull animation
                                // ends in either case.
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("服务器异常，请稍后重试");
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                            }
                        }
                        // Runs after success, a non-200 code or a caught exception, but not after
                        // the error_description return.
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }


}
