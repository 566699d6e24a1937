/*
 * Shows the platform communication records for one hazard as a paged list; the hazard id arrives
 * as the "id" intent extra. init attaches the adapter and asks for page 1. getRecord posts hideId,
 * the current pageNo and AppConfig.PAGE_SIZE, then either replaces noteList (page 1) or appends to
 * it. onRefresh and onLoadMore only move pageNo and call getRecord, so pageNo is the shared state
 * that decides both the request and whether a response replaces or extends the list.
 */
package com.gardalor.wisdommanage.ui.hide;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.HideDangerRecordBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.HideDangerPlantNoteAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 *
 * 平台交流记录
 */
public class HideDangerPlantNoteActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    /**
     * noteList gathers every loaded page and is passed to the adapter after each successful
     * response.
     */
    HideDangerPlantNoteAdapter adapter;
    String id = "";
    /**
     * Page number sent as "current", starting at 1; while it is 1 the next response replaces
     * noteList instead of extending it.
     */
    int pageNo = 1;
    List<HideDangerRecordBean> noteList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_time_note;
    }

    @Override
    public void init() {
        setTitle("平台交流记录");
        // Both pull gestures start off; only a response that returns a full page turns pull-up on.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new HideDangerPlantNoteAdapter(activity);

        id = getIntent().getStringExtra("id");
        // The request runs asynchronously, so the layout manager and adapter set below are in
        // place before its response is handled.
        getRecord();

        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        ll_null.setVisibility(View.GONE);
    }

    private void getRecord() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getHideDangerPlantRecord).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("hideId", id)
                .addParams("current", pageNo+"")
                .addParams("size", AppConfig.PAGE_SIZE+"")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // Undoes onLoadMore's increment so a retry asks for the same page; page 1 stays at
                // 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                if (ptrl != null) {
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }
                e.printStackTrace();
                // An expired login is recognised only by "401" appearing in the exception message;
                // any other error shows a failure toast.
                if (e != null && e.getMessage()!=null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("获取列表失败");
                }
            }

            @Override
            public void onResponse(String string, int id) {
                Log.i("getDivisionList", string);
                try {
                    JSONObject json = new JSONObject(string);
                    // Success is "200" under "code", compared as a string; other codes show the
                    // server's "message" and leave the list as it was.
                    if (json.getString("code").equals("200")) {
                        Gson gson2 = new Gson();
                        Type listType2 = new TypeToken<List<HideDangerRecordBean>>() {}.getType();
                        List<HideDangerRecordBean> data = gson2.fromJson(json.getJSONObject("data").getString("records"), listType2);
                        // A first page throws away earlier results and re-attaches the adapter, so
                        // a refresh starts from an empty list instead of appending.
                        if (pageNo == 1) {
                            noteList.clear();
                            rv.setAdapter(adapter);
                        }
                        noteList.addAll(data);
                        // The empty placeholder appears only when page 1 itself has no records; an
                        // empty later page keeps the loaded list on screen.
                        if (noteList.size() == 0 && pageNo == 1) {
                            ll_null.setVisibility(View.VISIBLE);
                        }else{
                            ll_null.setVisibility(View.GONE);
                        }
                        // A short page means there is nothing more to load. With a PAGE_SIZE of
                        // 10, 7 records turn pull-up off, while exactly 10 leave it on and the
                        // next load may return 0.
                        if (data.size() < AppConfig.PAGE_SIZE) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }
                        adapter.setDatas(noteList);
                    } else {
                        showToastFailure(json.getString("message"));
                    }
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageNo = 1;
        getRecord();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page number is advanced before the request and is rolled back if the request
        // fails.
        pageNo++;
        getRecord();
    }
}
