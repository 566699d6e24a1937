/*
 * Shows a searchable, paged list of users for the division passed in the intent. Tapping a user
 * returns that user's id and a display label to the calling screen and closes this one. init sets
 * up the title, the list and the search box and loads page one. getList fills areaList, which the
 * adapter shows. pageno is shared by search, refresh and load-more and is stepped back when a
 * later page fails.
 */
package com.gardalor.wisdommanage.ui.task;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.gardalor.wisdommanage.bean.UserInfo;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CheckMenAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TaskUserListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_total)
    TextView tv_total;
    CheckMenAdapter adapter;

    /**
     * Holds users despite its name; cleared only when page one arrives, and later pages are
     * appended.
     */
    List<UserInfo> areaList = new ArrayList<>();
    /**
     * One-based page index sent as "current".
     */
    public int pageno = 1;
    public String divisionId = "";

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.bg_title));
        tvTitle.setText("人员列表");
        // getStringExtra returns null if the caller passed no divisionId.
        divisionId = getIntent().getStringExtra("divisionId");
        // Pull-down is never enabled in this class; pull-up is enabled by getList only after a
        // full page.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CheckMenAdapter(activity);
        adapter.setDatas(areaList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                UserInfo info = (UserInfo) object;
                Intent intent = new Intent();
                // The label joins name and identification with a dash, so name N with
                // identification 12 gives "N-12".
                intent.putExtra("userId", info.getId());
                intent.putExtra("userName", info.getName() + "-" + info.getIdentification());
                // RESULT_OK with the extras is what the caller reads; the screen closes right
                // after.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        getList();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search restarts at page one so the results replace the current list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno = 1;
                    getList();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Posts page, size, search text and divisionId, parses data.records into UserInfo objects and
     * merges them into areaList.
     */
    private void getList() {
        showProgressDialog();
        String url = AppHttpConfig.taskGroupUserList;
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pageno + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .addParams("name", et_search.getText().toString())
                .addParams("divisionId", divisionId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
                if (ptrl != null) {
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }
                // Undoes the load-more increment so a retry asks for the same page.
                if (pageno > 1) {
                    pageno--;
                }
                e.printStackTrace();
                // An error whose message contains "401" sends the user to log in again; any other
                // failure shows a toast.
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("获取列表失败");
                }
            }

            @Override
            public void onResponse(String s, int i) {
                Log.i("getDivisionList", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only the string code "200" counts as success.
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type beanType = new TypeToken<List<UserInfo>>(){}.getType();
                        List<UserInfo> list = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), beanType);
                        //判断分页
                        if (list.size() < AppConfig.PAGE_SIZE) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }
                        if (pageno == 1) {
                            areaList.clear();
                            // The total is read only on page one and only if the server sends it.
                            if(jsonObject.getJSONObject("data").has("total")){
                                tv_total.setText(jsonObject.getJSONObject("data").getString("total"));
                            }
                        }
                        areaList.addAll(list);
                        //判断null
                        if (areaList.size() == 0 && pageno == 1) {
                            rlNull.setVisibility(View.VISIBLE);
                        } else {
                            rlNull.setVisibility(View.GONE);
                        }
                        // Hands the adapter the merged list after every successful page.
                        adapter.setDatas(areaList);
                    } else {
                        // Shows the server's message and rolls back a load-more page.
                        showToastFailure(jsonObject.getString("message"));
                        if (pageno > 1) {
                            pageno--;
                        }
                    }
                    // The dialog and both pull indicators are closed only after the response is
                    // handled. A parse exception closes them in the catch block.
                    dismissProgressDialog();
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    if (ptrl != null) {
                        ptrl.refreshFinish(0);
                        ptrl.loadmoreFinish(0);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Incremented before the request; getList's failure paths step it back.
        pageno++;
        getList();
    }
}
