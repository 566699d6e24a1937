/*
 * Shows a searchable, pull-to-refresh list of law records for one statuteType, loaded page by page
 * from AppHttpConfig.getLawList, and opens AboutActivity for a tapped record. Every load goes
 * through getList, which reads the shared pageno and the search box text. onResume, the keyboard
 * search action and pull-down first set pageno to 1, while pull-up increments it. Page 1 replaces
 * areaList and the total count, later pages are appended, and a failed page rolls pageno back by
 * one. Tapping an unread item also posts a read mark through readMsg without waiting for its
 * result.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.gardalor.wisdommanage.bean.LawBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.LawAdapter;
import com.gardalor.wisdommanage.ui.my.AboutActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class LawListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.iv_l)
    ImageView ivL;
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

    /**
     * The adapter and areaList share one list object for the screen's lifetime; getList changes
     * areaList in place and hands it back to the adapter.
     */
    LawAdapter adapter;
    List<LawBean> areaList=new ArrayList<>();
    /**
     * One-based page number sent as "current". It stays at the last page that loaded, so
     * onLoadMore can simply add one.
     */
    int pageno=1;
    String statuteType="";

    @Override
    public void init() {
        // The same title extra names this screen and is passed on to AboutActivity on every item
        // click.
        String title=getIntent().getStringExtra("title");
        setTitle(title);
        statuteType=getIntent().getStringExtra("statuteType");
        ptrl.setPullDownEnable(true);
        // Pull-up paging stays off until getList receives a full page, so an empty or short first
        // page never offers load-more.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter=new LawAdapter(activity);
        adapter.setDatas(areaList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                LawBean bean=(LawBean)item;
                // Only unread items send the read request. It runs alongside opening the detail
                // screen and the local bean is left unchanged, so the item's read state changes
                // only when the list reloads.
                if(bean.getIsRead()==false){
                    readMsg(bean.getId());
                }
                Intent intent1 = new Intent(activity, AboutActivity.class);
                // linkType 2 sends the record's content as a "url" extra with type 4; any other
                // linkType sends the record id with type 3.
                if(bean.getLinkType()==2){//图文链接
                    intent1.putExtra("type", 4);
                    intent1.putExtra("url",bean.getContent());
                }else{
                    intent1.putExtra("type", 3);
                    intent1.putExtra("id",bean.getId());
                }
                intent1.putExtra("title", title);
                startActivity(intent1);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {//软盘上的搜索事件
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action restarts from page 1 with the current text;
                // returning false leaves other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno = 1;
                    getList();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the user comes back from AboutActivity, so the list is fetched
        // again from page 1 and shows the read state the server now reports.
        pageno = 1;
        getList();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    //已读
    private void readMsg(String id){
        // The record id is sent as "regId". Success changes nothing on screen, a non-200 code
        // shows the server's message, and an error whose message contains 401 goes to reLogin.
        OkHttpUtils.post().url(AppHttpConfig.readLawInfo)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("regId",id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("已读失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getString("code").equals("200")) {
                        showToastFailure(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests page pageno, filtered by the search text and statuteType, with PAGE_SIZE records
     * per page. Every path ends by closing the progress dialog opened here and finishing both pull
     * animations, whichever gesture started the load.
     */
    private void getList(){//name: statuteType: current: size:
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getLawList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("name",et_search.getText().toString())
                .addParams("statuteType",""+statuteType)
                .addParams("current",""+pageno)
                .addParams("size",""+ AppConfig.PAGE_SIZE)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                if (ptrl != null) {
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }
                // A failed load-more undoes the increment from onLoadMore: if page 3 fails, pageno
                // drops back to 2 and the next pull-up asks for 3 again. Page 1 is never lowered.
                if(pageno>1){
                    pageno--;
                }
                e.printStackTrace();
                if (e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("获取列表失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {//获取列表成功
                        Gson gson=new Gson();
                        Type tp = new TypeToken<List<LawBean>>() {}.getType();
                        List<LawBean> list = gson.fromJson(jsonObject.getJSONObject("data").getString("records"),tp);
                        // Page 1 means a fresh load, so old rows are dropped and the total label
                        // is updated only if the server sent "total"; later pages keep the rows
                        // already shown.
                        if(pageno==1){
                            areaList.clear();
                            if(jsonObject.getJSONObject("data").has("total")){
                                tv_total.setText(jsonObject.getJSONObject("data").getString("total"));
                            }
                        }
                        // A short page marks the end. If PAGE_SIZE were 10, a page of 7 turns
                        // pull-up off, while a page of exactly 10 keeps it on even when nothing
                        // remains, and the next pull returns an empty page.
                        if(list.size()< AppConfig.PAGE_SIZE){
                            ptrl.setPullUpEnable(false);
                        }else{
                            ptrl.setPullUpEnable(true);
                        }
                        areaList.addAll(list);
                        // Checks the accumulated list, not just this page, so the empty view shows
                        // only when page 1 came back empty.
                        if(areaList.size()==0){
                            rlNull.setVisibility(View.VISIBLE);
                        }else{
                            rlNull.setVisibility(View.GONE);
                        }
                        adapter.setDatas(areaList);
                    } else {
                        showToastFailure(jsonObject.getString("message"));
                        // A non-200 code rolls back the page number the same way a network error
                        // does, so a refused load-more can be retried.
                        if(pageno>1){
                            pageno--;
                        }
                    }
                    // This runs for both 200 and non-200 codes. If parsing throws, the catch
                    // closes the dialog and finishes the pull state the same way.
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

    /**
     * Pull-down always reloads from page 1 with the current search text.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno=1;
        getList();
    }

    /**
     * Pull-up asks for the next page; getList rolls the number back if that page fails.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageno++;
        getList();
    }
}
