/*
 * Shows a paged, pull-to-refresh list of processing records for one item, whose id arrives as the
 * intent extra "id". init sets up the list and makes the first request; getList posts the current
 * page number and page size with an auth header, then parses data.records into HideDangerBean
 * items. Page 1 replaces the accumulated list and later pages append to it. Pull-up is allowed
 * only after a full page comes back, and the empty placeholder reflects the total loaded, not the
 * last page.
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
import com.gardalor.wisdommanage.bean.HideDangerBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.HideReviewNoteAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HideReviewNoteActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    HideReviewNoteAdapter adapter;
    String id;
    /**
     * Holds every page loaded so far; the adapter is handed this same list after each response.
     */
    List<HideDangerBean> noteList=new ArrayList<>();
    /**
     * One-based page index: pull-up raises it before the request, and a failed request rolls it
     * back.
     */
    int pageno=1;
    @Override
    public void init() {
        setTitle("处理记录");
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a response shows a full page, so the first screen cannot trigger
        // loading more.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter=new HideReviewNoteAdapter(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        // Read before getList because the request sends it as dangerId.
        id=getIntent().getStringExtra("id");
        getList();
    }

    private void getList() {
        // Every callback path below dismisses this dialog.
        showProgressDialog();
        String url=AppHttpConfig.getHideReviewNoteList;
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("dangerId",id)
                .addParams("current",pageno+"")
                .addParams("size", AppConfig.PAGE_SIZE+"")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // ptrl is null-checked because the binding clears view fields on unbind, and the
                // callback may arrive after that.
                if (ptrl != null) {
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }
                // Undoes the increment from onLoadMore, so the next pull-up retries the same page;
                // for example, a failed load of page 3 leaves pageno at 2.
                if(pageno>1){
                    pageno--;
                }
                e.printStackTrace();
                // A 401 is detected only through the exception message text, and it leads to
                // reLogin instead of the failure toast.
                if(e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")){
                    reLogin();
                }else{
                    showToastFailure("获取列表失败");
                }
            }
            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String statusCode = jsonObject.getString("code");
                    // The code is compared as a string, so any value other than "200" shows the
                    // server's message and rolls back the page.
                    if (statusCode.equals("200")) {
                        Gson gson=new Gson();
                        Type type = new TypeToken<List<HideDangerBean>>() {}.getType();
                        List<HideDangerBean> inListBeans=gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                        // On page 1 the old items are cleared, so a refresh replaces the list
                        // instead of appending duplicates.
                        if(pageno==1) {
                            noteList.clear();
                        }
                        // A short page means there is no more data; with a page size of 10, a
                        // response of 7 items turns pull-up off, while 10 items keeps it on.
                        if(inListBeans.size()<AppConfig.PAGE_SIZE){
                            ptrl.setPullUpEnable(false);
                        }else{
                            ptrl.setPullUpEnable(true);
                        }
                        noteList.addAll(inListBeans);
                        // The placeholder depends on the whole accumulated list, so an empty later
                        // page still shows the earlier items.
                        if(noteList.size()==0){
                            ll_null.setVisibility(View.VISIBLE);
                        }else{
                            ll_null.setVisibility(View.GONE);
                        }
                        adapter.setDatas(noteList);
                    } else {
                        showToastFailure(jsonObject.getString("message"));
                        if(pageno>1){
                            pageno--;
                        }
                    }
                    dismissProgressDialog();
                    // Both indicators are finished because the method cannot tell whether a
                    // refresh or a load-more started the request.
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    if (ptrl != null) {
                        ptrl.refreshFinish(0);
                        ptrl.loadmoreFinish(0);
                    }
                    showToastFailure("获取列表失败");
                }
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh always restarts at the first page, which clears the list when its response
        // arrives.
        pageno=1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Raised before the request because getList reads pageno directly.
        pageno++;
        getList();
    }

    @Override
    public int setlayout() {
        // This layout must provide the rv, ptrl and ll_null ids that the binding class requires.
        return R.layout.activity_time_note;
    }
}
