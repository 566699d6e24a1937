/*
 * Lists the units returned by AppHttpConfig.getCheckUnitList and opens CheckMenListActivity for a
 * tapped row. The isCompany flag is toggled by the two tabs. It decides whether the search text is
 * posted as unitName or divisionName, and whether reqType is "2" or "1"; item taps forward reqType
 * with the same mapping. getList runs on start, on the keyboard search action, on each tab switch
 * and on pull-down refresh. A successful response refills areaList in place, then updates the
 * total, the empty view and the adapter.
 */
package com.gardalor.wisdommanage.ui.users;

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
import com.gardalor.wisdommanage.bean.UsersUnit;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.UserUnitAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class UsersUnitListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {


    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.ll_tab_check_pep)
    LinearLayout ll_tab;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.lay_unit_pep)
    LinearLayout lay_unit;
    @BindView(R.id.lay_company_pep)
    LinearLayout lay_company;
    @BindView(R.id.tv_company_pep)
    TextView tv_company;
    @BindView(R.id.tv_unit_pep)
    TextView tv_unit;

    /**
     * The adapter is given this same list instance in init, and responses clear and refill it
     * rather than assigning a new list.
     */
    List<UsersUnit> areaList = new ArrayList<>();
    UserUnitAdapter adapter;
    /**
     * False means the unit tab, which init highlights; only onClick changes it.
     */
    boolean isCompany = false;

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        setTitle("巡检人员");
        // The tab strip starts with the unit tab highlighted, to match isCompany starting as
        // false.
        ll_tab.setVisibility(View.VISIBLE);
        tv_unit.setSelected(true);
        lay_unit.setBackgroundColor(getResources().getColor(R.color.login_backg));
        // Only pull-down refresh is enabled, which is why onLoadMore can stay empty.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new UserUnitAdapter(activity);
        adapter.setDatas(areaList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                UsersUnit usersUnit = (UsersUnit) data;
                Intent intent = new Intent(activity, CheckMenListActivity.class);
                intent.putExtra("divisionId", usersUnit.getDivisionId());
                intent.putExtra("unitId", usersUnit.getUnitId());
                // isCompany is read at tap time, so the next screen gets the currently selected
                // tab with the same "2"/"1" mapping the request uses.
                intent.putExtra("reqType", isCompany ? "2" : "1");
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // The initial load uses whatever the search field holds at this point.
        getList();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads the list and is consumed; any other
                // action returns false so the editor handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索
                    getList();
                    return true;
                }
                return false;
            }
        });

    }


    /**
     * Posts the search text into exactly one of unitName or divisionName and an empty string into
     * the other. For example, on the company tab with text abc it sends unitName=abc, an empty
     * divisionName and reqType 2. The progress dialog shown first is dismissed on every outcome
     * below.
     */
    private void getList() {
        showProgressDialog();
        String url = AppHttpConfig.getCheckUnitList;
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("unitName", isCompany ? et_search.getText().toString() : "")
                .addParams("divisionName", !isCompany ? et_search.getText().toString() : "")
                .addParams("reqType", isCompany ? "2" : "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
                e.printStackTrace();
                // An error whose message contains 401 goes to reLogin instead of the failure
                // toast.
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    //登录过期
                    reLogin();
                } else
                    showToastFailure("获取列表失败");
                // ptrl becomes null once the bindings are cleared, so a callback arriving later
                // checks it first.
                if (ptrl != null) {
                    ptrl.refreshFinish(0);
                }
            }

            @Override
            public void onResponse(String s, int i) {
                Log.i("getDivisionList", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // code is compared as a string. Any other value shows the server's message and
                    // leaves the current list and total as they were.
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<UsersUnit>>() {
                        }.getType();
                        // data must be a JSON array of units; a missing or unparsable value throws
                        // into the catch below, which also keeps the old list on screen.
                        List<UsersUnit> temp = gson.fromJson(jsonObject.getString("data"), type);
                        // The total shows the size of the new batch, and the empty-state view
                        // appears only when that batch is empty.
                        areaList.clear();
                        tv_total.setText(temp.size() + "");
                        areaList.addAll(temp);
                        if (areaList.size() == 0) {
                            rlNull.setVisibility(View.VISIBLE);
                        } else {
                            rlNull.setVisibility(View.GONE);
                        }
                        adapter.setDatas(areaList);
                    } else
                        showToastFailure(jsonObject.getString("message"));
                    dismissProgressDialog();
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
     * Switching tabs flips isCompany, swaps the selected state and highlight color between the two
     * tabs, and reloads. The existing search text is kept, so it is resent as a unit or a division
     * name.
     */
    @OnClick({R.id.lay_unit_pep, R.id.lay_company_pep})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_unit_pep:
                isCompany = false;
                tv_company.setSelected(false);
                lay_company.setBackgroundColor(getResources().getColor(R.color.white));
                tv_unit.setSelected(true);
                lay_unit.setBackgroundColor(getResources().getColor(R.color.login_backg));
                getList();
                break;
            case R.id.lay_company_pep:
                isCompany = true;
                tv_company.setSelected(true);
                lay_company.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_unit.setSelected(false);
                lay_unit.setBackgroundColor(getResources().getColor(R.color.white));
                getList();
                break;
        }
    }

    /**
     * Reloads with the current tab and search text; getList's finish calls end the refresh
     * animation.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
