/*
 * Shows the inspection staff of one unit and lets the user call any of them. init reads regId and
 * unitId from the launching intent, sets up pull-down-only refresh and an adapter backed by the
 * shared dataList, and then calls list. list posts both ids with the stored authorization header.
 * On success the JSON "data" array replaces the contents of dataList, its size goes into tv_total
 * and the empty placeholder is shown or hidden. Each pull down runs list again, and a 401 error or
 * an error_description field in the reply calls reLogin.
 */
package com.gardalor.wisdommanage.ui.news;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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

/**
 * 本单位的巡检人员列表
 */
public class UnitMenListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    //数据为空
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;

    /**
     * Built in init around dataList, so each refill of that list reaches the rows through
     * setDatas.
     */
    NewsPeopleAdapter adapter;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * Holds the rows on screen and is always cleared and refilled in place, never replaced, so the
     * adapter keeps pointing at the same list.
     */
    List<NewsPeopleBean> dataList = new ArrayList<>();

    /**
     * Replaced in init by the intent extra, and getStringExtra yields null if the extra is absent.
     */
    String regId = "";
    String unitId = "";

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        setTitle("巡检人员列表");
        regId = getIntent().getStringExtra("regId");
        unitId = getIntent().getStringExtra("unitId");
        // The shared layout carries a search bar, which this screen hides.
        ll_search.setVisibility(View.GONE);
        ptrl.setPullDownEnable(true);
        // Only pull-down refresh is turned on, which is why onLoadMore can stay empty.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new NewsPeopleAdapter(activity, false);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // The clicked object is cast straight to NewsPeopleBean, so the adapter must hand
                // back the beans it got from dataList.
                NewsPeopleBean bean = (NewsPeopleBean) o;
                Tools.callPhone(activity, bean.getMobile());

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        // Loads the list once on open; later loads come only from pull down.
        list();
    }


    private void list() {
        String url = AppHttpConfig.unitReqUsersReadStatus;
        showProgressDialog();
        // The request runs asynchronously, and the progress dialog opened above is dismissed in
        // either callback.
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("regId", regId)
                .addParams("unitId", unitId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // An expired login is recognised only by "401" appearing in the exception's text.
                if (e.toString().contains("401")) {
                    reLogin();
                } else {
                    showToast("服务器异常，请稍后重试");
                }
                // ptrl is nulled by unbind, so it is checked before the indicator is stopped.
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
                    // Checked before "code" because a reply carrying error_description may lack
                    // "code", and getInt would then throw; the method returns at once here.
                    if (object.has("error_description")) {
                        //token过期
                        showToastFailure(object.getString("error_description"));
                        reLogin();
                        return;
                    }
                    // Any code other than 200 shows the server's message and leaves the current
                    // rows as they were.
                    if (object.getInt("code") != 200) {
                        Tools.showToast(activity, object.getString("message"));
                    } else {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<NewsPeopleBean>>() {
                        }.getType();
                        // For example, a "data" of two objects gives two beans and tv_total shows
                        // "2".
                        List<NewsPeopleBean> list = gson.fromJson(object.getString("data"), listType);

                        // Clearing first keeps a refresh from appending a second copy of the same
                        // people.
                        dataList.clear();
                        tv_total.setText(list.size() + "");
                        dataList.addAll(list);
                        adapter.setDatas(dataList);
                        // A "data" of "[]" leaves dataList empty, so the placeholder replaces the
                        // list.
                        if (dataList.size() == 0) {
                            rlNull.setVisibility(View.VISIBLE);
                        } else {
                            rlNull.setVisibility(View.GONE);
                        }

                    }

                    // Stops the pull indicator whatever the code was; the catch below stops it
                    // if parsing throws.
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器异常，请稍后重试");
                    if (ptrl != null) {
                        ptrl.refreshFinish(0);
                    }
                }
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Reloads the whole list, because results are not paged.
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
