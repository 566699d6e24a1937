/*
 * Shows reading figures for a notice, one row per group, and opens a reader list when a row is
 * tapped. init reads the "id" and "isCompany" extras, wires the pull-to-refresh layout and the
 * adapter, then calls getList once. Later loads come from the keyboard search action, pull-down
 * refresh and the two tab layouts. Each successful response replaces the contents of areaList, the
 * list the adapter shows. An empty result with an empty search box sends the user straight to the
 * reader list for their own division and unit, and this screen closes.
 */
package com.gardalor.wisdommanage.ui.tasknews;

import android.content.Intent;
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
import butterknife.OnClick;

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

public class UnitReadListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.et_search)
    EditText et_search;
    UserUnitReadAdapter adapter;
    /**
     * getList clears and refills this one list instance and passes it to the adapter again after
     * each load.
     */
    List<UsersUnitRead> areaList = new ArrayList<>();
    @BindView(R.id.lay_unit_pep)
    LinearLayout lay_unit;
    @BindView(R.id.lay_company_pep)
    LinearLayout lay_company;
    @BindView(R.id.tv_company_pep)
    TextView tv_company;
    @BindView(R.id.tv_unit_pep)
    TextView tv_unit;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * Starts from the "isCompany" extra and is changed by the tabs. It is never sent in the
     * request here; it is only forwarded to UnitUserReadListActivity, on a row tap or on the
     * empty-result jump.
     */
    boolean isCompany = false;
    /**
     * Notice id from the "id" extra, sent as noticeId. getStringExtra replaces the empty default
     * with null when the extra is absent.
     */
    String id = "";

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        setTitle("各区巡检员阅读情况");
        id = getIntent().getStringExtra("id");
        isCompany = getIntent().getBooleanExtra("isCompany", false);
        // The unit tab is shown as active at start, whatever value the isCompany extra carried.
        tv_unit.setSelected(true);
        lay_unit.setBackgroundColor(getResources().getColor(R.color.login_backg));
        ptrl.setPullDownEnable(true);
        // The request has no paging parameters and the whole list arrives in one response, so only
        // pull-down refresh is enabled.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new UserUnitReadAdapter(activity);
        adapter.setDatas(areaList);
        // Forwards the tapped row's division and unit ids, together with this screen's notice id
        // and current isCompany value.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                UsersUnitRead businessInfo = (UsersUnitRead) data;
                Intent intent = new Intent(activity, UnitUserReadListActivity.class);
                intent.putExtra("divisionId", businessInfo.getDivisionId());
                intent.putExtra("unitId", businessInfo.getUnitId());
                intent.putExtra("id", id);
                intent.putExtra("isCompany", isCompany);
                startActivity(intent);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        // The first load runs after the adapter is attached, so the response has a list to fill.
        getList();

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads. Returning false for other actions
                // leaves them to the field's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getList();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Shows the progress dialog, then posts noticeId and the current search text with the
     * Authorization header. The callbacks fill the shared list or report the error.
     */
    private void getList() {
        showProgressDialog();


        String url = AppHttpConfig.getCheckAreaReadList;

        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("noticeId", id)
                .addParams("name", et_search.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                        }
                        // A 401 is recognised only by finding "401" in the exception message; that
                        // case calls reLogin instead of showing the failure toast.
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
                            // getString turns a numeric code into text, so both 200 and "200" in
                            // the JSON pass this check.
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<UsersUnitRead>>() {
                                }.getType();
                                List<UsersUnitRead> list = gson.fromJson(object.getString("data"), type);
                                // Clearing first makes each load replace the list rather than
                                // append to it. For example, 10 rows followed by a search that
                                // returns 3 leaves 3.
                                areaList.clear();

                                // The total shows the row count of this response, before any
                                // filtering or redirect.
                                tv_total.setText(list.size() + "");

                                areaList.addAll(list);
                                // The jump needs both conditions. With 0 rows and an empty search
                                // box, the reader list opens for the signed-in account's division
                                // and unit and this screen finishes. With 0 rows and search text
                                // such as "x", the empty-state view is shown instead.
                                if (areaList.size() == 0&& et_search.getText().length()==0) {
                                    Intent intent = new Intent(activity, UnitUserReadListActivity.class);
                                    intent.putExtra("divisionId", Tools.getDivisionId(activity));
                                    intent.putExtra("unitId", Tools.getUnitId(activity));
                                    intent.putExtra("id", UnitReadListActivity.this.id);
                                    intent.putExtra("isCompany", isCompany);
                                    startActivity(intent);
                                    finish();
                                    return;
                                } else {
                                    rlNull.setVisibility(areaList.size() == 0 ? View.VISIBLE : View.GONE);
                                    adapter.setDatas(areaList);

                                }
                            } else {
                                showToastFailure(object.getString("message"));

                            }
                            dismissProgressDialog();

                            // Ends the pull-down animation after either outcome of the code check.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);

                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                            }
                        }
                    }
                });
    }

    /**
     * Each tab swaps the selected state and background colour with the other tab and reloads. The
     * request parameters are the same for both tabs; only the isCompany value forwarded later
     * differs.
     */
    @OnClick({R.id.lay_company_pep, R.id.lay_unit_pep})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_company_pep:
                isCompany = true;
                tv_company.setSelected(true);
                lay_company.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_unit.setSelected(false);
                lay_unit.setBackgroundColor(getResources().getColor(R.color.white));
                getList();

                break;

            case R.id.lay_unit_pep:
                isCompany = false;
                tv_company.setSelected(false);
                lay_company.setBackgroundColor(getResources().getColor(R.color.white));
                tv_unit.setSelected(true);
                lay_unit.setBackgroundColor(getResources().getColor(R.color.login_backg));
                getList();
                break;
        }
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        getList();
    }

    /**
     * Empty because pull-up is disabled in init.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
