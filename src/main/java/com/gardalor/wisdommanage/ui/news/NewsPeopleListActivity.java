/*
 * Shows who receives a news item, looked up by the id passed in the starting intent. The result is
 * split into a units tab and a users tab over one pull-to-refresh list. getList posts the id to
 * the server, fills both lists and both adapters from the response, and attaches the adapter for
 * the tab named by isUser. onClick switches tabs using the lists from the last response. The list
 * reloads on every onResume and on each pull-down, and isUser is the shared state that the
 * response handler and the tab clicks both read.
 */
package com.gardalor.wisdommanage.ui.news;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.gardalor.wisdommanage.bean.NewsPeopleBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.NewsPeopleAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class NewsPeopleListActivity extends AActivity
        implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.ll_tab_news_people)
    LinearLayout ll_tab;
    @BindView(R.id.lay_unit)
    LinearLayout lay_unit;
    @BindView(R.id.lay_user)
    LinearLayout lay_user;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * Each successful response replaces these lists rather than appending to them, so a refresh
     * cannot duplicate entries.
     */
    List<NewsPeopleBean> unitList = new ArrayList<>();
    List<NewsPeopleBean> userList = new ArrayList<>();
    NewsPeopleAdapter adapterUnits;
    NewsPeopleAdapter adapterUsers;
    /**
     * True while the users tab is selected; it decides which adapter and which empty-state check
     * the response handler uses.
     */
    boolean isUser;
    /**
     * Holds the intent's "id" extra, which is null if the extra is absent. It is sent as the "id"
     * request parameter and forwarded as "regId" when a unit is opened.
     */
    String id = "";

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        setTitle("接收人员");
        id = getIntent().getStringExtra("id");
        ll_search.setVisibility(View.GONE);
        ll_tab.setVisibility(View.VISIBLE);
        // The users tab starts selected, which matches the highlight set on tv_user and lay_user.
        isUser = true;
        tv_user.setSelected(true);
        lay_user.setBackgroundColor(getResources().getColor(R.color.login_backg));
        ptrl.setPullDownEnable(true);
        // Only pull-down is enabled, and a pull-down reruns getList through onRefresh.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapterUnits = new NewsPeopleAdapter(this, false);
        adapterUnits.setDatas(unitList);
        adapterUnits.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                NewsPeopleBean info = (NewsPeopleBean) data;
                // Tapping a unit opens its member list, passing this screen's id as regId and the
                // unit's own id as unitId.
                Intent intent = new Intent(activity, UnitMenListActivity.class);
                intent.putExtra("regId", id);
                intent.putExtra("unitId", info.getId());
                startActivity(intent);
            }
        });
        adapterUsers = new NewsPeopleAdapter(this, false);
        adapterUsers.setDatas(userList);
        adapterUsers.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                NewsPeopleBean info = (NewsPeopleBean) data;
                // Tapping a user dials the mobile number on that user's record.
                Tools.callPhone(activity, info.getMobile());
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The units adapter is attached first even though isUser is true. The users adapter
        // replaces it when a response with code 200 arrives or when the users tab is tapped.
        rv.setAdapter(adapterUnits);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in init reloads the list each time the screen comes back to
        // the foreground, including when it is first shown.
        getList();

    }

    private void getList() {
        showProgressDialog();
        String url = AppHttpConfig.getNewsPeopleList;
        // The request carries the authorization header from Tools.getAuthor and sends the id as a
        // form parameter.
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                // An error message containing 401 is treated as an expired login and triggers
                // reLogin instead of the failure toast.
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("获取列表失败");
                }
                //加载失败
                if (ptrl != null) {
                    // The null check covers the case where the binding's unbind has cleared ptrl
                    // before the callback arrives. Both pull states are ended so that the
                    // indicator stops.
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }

            }

            @Override
            public void onResponse(String response, int id) {
                //加载成功
                Log.i("getDivisionList", response);
                try {
                    dismissProgressDialog();
                    JSONObject res = new JSONObject(response);
                    // Only a code of "200" counts as success. Any other code shows the server's
                    // message and leaves the lists and adapters unchanged.
                    if (res.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<NewsPeopleBean>>() {
                        }.getType();
                        // The data object's unitList and userList values are read as strings and
                        // parsed by Gson into lists of NewsPeopleBean.
                        unitList = gson.fromJson(res.getJSONObject("data").getString("unitList"), type);
                        userList = gson.fromJson(res.getJSONObject("data").getString("userList"), type);
                        // The empty view follows only the selected tab. With isUser true, an empty
                        // userList shows it even if unitList has, say, three entries.
                        if ((isUser && userList.size() == 0) || (!isUser && unitList.size() == 0))
                            rlNull.setVisibility(View.VISIBLE);
                        else rlNull.setVisibility(View.GONE);
                        // Shows the unit count and then the user count, each followed by its
                        // label; for example, counts 3 and 5 give 3, the first label, 5, then the
                        // second label.
                        tv_tip.setText(unitList.size() + "企业，" + userList.size() + "网格员");
                        // The new list objects are handed to the adapters, because the lists given
                        // to them in init were replaced by this response.
                        adapterUnits.setDatas(unitList);
                        adapterUsers.setDatas(userList);
                        if (isUser)
                            rv.setAdapter(adapterUsers);
                        else rv.setAdapter(adapterUnits);

                    } else  showToastFailure(res.getString("message"));
                    // Runs after a 200 code and after any other code alike, so the pull indicator
                    // ends in both cases.
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToastFailure("获取列表失败");
                    if (ptrl != null) {
                        ptrl.refreshFinish(0);
                        ptrl.loadmoreFinish(0);
                    }
                }
            }
        });
    }

    @OnClick({
            R.id.lay_unit, R.id.lay_user,
            R.id.tv_r
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_unit:
                // Selecting units moves the highlight to lay_unit and attaches the units adapter.
                // The empty view and the total then reflect unitList from the last response.
                isUser = false;
                tv_unit.setSelected(true);
                lay_unit.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_user.setSelected(false);
                lay_user.setBackgroundColor(getResources().getColor(R.color.white));
                rv.setAdapter(adapterUnits);
                if (unitList.size() == 0)
                    rlNull.setVisibility(View.VISIBLE);
                else rlNull.setVisibility(View.GONE);
                // Appending an empty string turns the count into text, so 4 becomes "4"; passing
                // the int alone would be read as a string resource id.
                tv_total.setText(unitList.size() + "");
                break;
            case R.id.lay_user:
                // Mirrors the units case for the users tab, reading userList instead.
                isUser = true;
                tv_unit.setSelected(false);
                lay_unit.setBackgroundColor(getResources().getColor(R.color.white));
                tv_user.setSelected(true);
                lay_user.setBackgroundColor(getResources().getColor(R.color.login_backg));
                rv.setAdapter(adapterUsers);
                if (userList.size() == 0)
                    rlNull.setVisibility(View.VISIBLE);
                else rlNull.setVisibility(View.GONE);
                tv_total.setText(userList.size() + "");
                break;
            case R.id.tv_r:
                // Opens the news editor without extras.
                startActivity(new Intent(this, NewsEditActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down refetches both lists; getList ends the pull state on success, on a server
        // error and on a parse failure.
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
