/*
 * Loads the user's cameras into a pull-to-refresh list, one page per request. init connects the
 * adapter to the shared cameraList and asks for page one. onRefresh and onLoadMore only set
 * pageIndex and call getList. getList's callback then clears cameraList or appends to it, shows or
 * hides the empty view, and decides whether pull-up stays on. The failure paths step pageIndex
 * back, so the next pull-up asks for the same page again. The progress dialog opened by getList is
 * closed in each callback.
 */
package com.gardalor.wisdommanage.ui.camera;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.camera.CameraList;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.CameraAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Describe 视频监控列表
 * The cameras of the user's EZVIZ account, a page at a time (CompanyDetailActivity passes no unit
 * id). Pulling down reloads page one, and pulling up fetches the next page. A channel chip opens
 * EZRealPlayActivity.
 */
public class CameraListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    PullToRefreshLayout ptrl;
    View rl_null;
    CameraAdapter adapter;
    /**
     * Holds every page loaded since the last page-one load. It is handed to the adapter again
     * after each change.
     */
    List<CameraList> cameraList = new ArrayList<>();
    /**
     * One-based page number, sent as "current".
     */
    int pageIndex = 1;

    @Override
    public int setlayout() {
        return R.layout.activity_camera_list;
    }

    @Override
    public void init() {
        setTitle("视频监控");
        ptrl = findViewById(R.id.ptrl);
        rl_null = findViewById(R.id.rl_null);
        RecyclerView rv = findViewById(R.id.rv);
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a full page arrives.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CameraAdapter(activity);
        adapter.setDatas(cameraList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // This is the only automatic load. Nothing reloads on resume, so the list changes only
        // when the user pulls.
        getList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // CameraAdapter shows the progress dialog before it opens the live view; it is closed when
        // this screen leaves the foreground.
        dismissProgressDialog();
    }

    /**
     * 获取摄像头列表
     */
    private void getList() {
        showProgressDialog();
        // Sends the login token and the page window. For example, current=3 with
        // size=AppConfig.PAGE_SIZE asks for the third block of that size.
        OkHttpUtils.post().url(AppHttpConfig.getCameraList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pageIndex + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Undoes the increment made by onLoadMore. A failed page 2 leaves
                        // pageIndex at 1, so the next pull-up asks for page 2 again. Page one is
                        // never lowered, because onRefresh has already set it to 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        // Both finish calls run whichever pull started the request, so neither
                        // spinner stays open.
                        ptrl.refreshFinish(0);
                        ptrl.loadmoreFinish(0);
                        // The HTTP status is only found in the exception text. A message
                        // containing "401" sends the user to reLogin instead of showing a toast.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getCameraList", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                // The records field is read as a JSON string and then parsed by
                                // Gson. A missing data or records key throws, and the catch below
                                // handles it.
                                List<CameraList> list = new Gson().fromJson(object.getJSONObject("data").getString("records"),
                                        new TypeToken<List<CameraList>>() {
                                        }.getType());
                                // Page one replaces the list; later pages append.
                                if (pageIndex == 1) {
                                    cameraList.clear();
                                }
                                // The new page is appended after any earlier pages, so scrolling
                                // back still shows them.
                                cameraList.addAll(list);
                                // Tests the accumulated list, not this page. An empty later page
                                // therefore does not show the empty view over the rows already
                                // loaded.
                                rl_null.setVisibility(cameraList.size() == 0 ? View.VISIBLE : View.GONE);
                                // A short page is the last one.
                                ptrl.setPullUpEnable(list.size() >= AppConfig.PAGE_SIZE);
                                adapter.setDatas(cameraList);
                            } else {
                                // A non-200 code also rolls the page back, so the same page is
                                // asked for again next time.
                                if (pageIndex > 1) {
                                    pageIndex--;
                                }
                                showToastFailure(object.getString("message"));
                            }
                            // These calls cover both the 200 and the non-200 branch. The catch
                            // repeats them because an exception thrown earlier would skip this
                            // point.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                            showToastFailure("获取列表失败");
                        }
                        // Reached on every response path, including parse failures, so the dialog
                        // never outlives the request.
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Reset before the request so that the response clears the list instead of appending to
        // it.
        pageIndex = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Incremented before the request is sent. The failure branches in getList undo it.
        pageIndex++;
        getList();
    }
}
