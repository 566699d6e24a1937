/*
 * Shows the paged, searchable law list for one statuteType with its title row hidden, and opens
 * AboutActivity for a tapped record. configViews reads statuteType from the fragment arguments and
 * does the first load. Later loads come from pull-down, pull-up, the keyboard search action and
 * the fragment being shown again. All loads go through getList and the shared pageno, which page 1
 * resets and a failed page rolls back. Tapping an unread item also posts a read mark through
 * readMsg.
 */
package com.gardalor.wisdommanage.ui.home;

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
import com.gardalor.wisdommanage.base.BaseFragment;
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

public class LawListFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.tv_r)
    TextView tv_r;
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

    LawAdapter adapter;
    List<LawBean> areaList=new ArrayList<>();
    int pageno=1;
    String statuteType="";

    @Override
    protected void findViews() {
        // The title row in the shared layout is hidden, so the fragment shows no title bar of its
        // own.
        ll_title.setVisibility(View.GONE);
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until getList receives a full page, so a short or empty first page
        // never offers load-more.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter=new LawAdapter(getActivity());
        adapter.setDatas(areaList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                LawBean bean=(LawBean)item;
                // Only unread items send the read request. The bean is not changed here, so the
                // item shows as read only after the list reloads.
                if(bean.getIsRead()==false){
                    readMsg(bean.getId());
                }
                Intent intent1 = new Intent(getActivity(), AboutActivity.class);
                // linkType 2 sends the content as a "url" extra with type 4; any other linkType
                // sends the record id with type 3.
                if(bean.getLinkType()==2){//图文链接
                    intent1.putExtra("type", 4);
                    intent1.putExtra("url",bean.getContent());
                }else{
                    intent1.putExtra("type", 3);
                    intent1.putExtra("id",bean.getId());
                }
                // The detail title comes from AppConfig.NEWS_TITLE by statuteType: "1" uses index
                // 1, "2" uses index 2, and any other value sends no title extra.
                if(statuteType.equals("1")){
                    intent1.putExtra("title", AppConfig.NEWS_TITLE[1]);
                }else if(statuteType.equals("2")){
                    intent1.putExtra("title", AppConfig.NEWS_TITLE[2]);
                }
                startActivity(intent1);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {//软盘上的搜索事件
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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
    protected void configViews() {
        // statuteType is set before getList runs because it is sent as a request parameter on
        // every load, starting with this first one.
        statuteType=getArguments().getString("statuteType");
        pageno = 1;
        getList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_search;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads from page 1, but only when access_token is not the
        // literal string "null"; hiding it triggers nothing.
        if(hidden==false&&access_token.equals("null")==false) {
            pageno = 1;
            getList();
        }
    }

    //已读
    private void readMsg(String id){
        // The record id is sent as "regId". Success changes nothing on screen, a non-200 code
        // shows the server's message, and an error whose message contains 401 goes to reLogin.
        OkHttpUtils.post().url(AppHttpConfig.readLawInfo)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("regId",id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToast("已读失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getString("code").equals("200")) {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests page pageno, filtered by the search text and statuteType, with PAGE_SIZE records
     * per page. Every path closes the progress dialog opened here and finishes both pull
     * animations, whichever gesture started the load.
     */
    private void getList(){//name: statuteType: current: size:
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getLawList)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("name",et_search.getText().toString())
                .addParams("statuteType",""+statuteType)
                .addParams("current",""+pageno)
                .addParams("size",""+AppConfig.PAGE_SIZE)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                if (ptrl != null) {
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }
                // A failed load-more undoes the increment from onLoadMore: if page 3 fails, pageno
                // returns to 2 and the next pull-up asks for 3 again. Page 1 stays at 1.
                if(pageno>1){
                    pageno--;
                }
                e.printStackTrace();
                if (e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToast("获取列表失败");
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
                        // Page 1 is a fresh load, so earlier rows are dropped and the total label
                        // is updated only if "total" is present; later pages are appended.
                        if(pageno==1){
                            areaList.clear();
                            if(jsonObject.getJSONObject("data").has("total")){
                                tv_total.setText(jsonObject.getJSONObject("data").getString("total"));
                            }
                        }
                        // A page shorter than PAGE_SIZE ends paging. If PAGE_SIZE were 10, 7
                        // records turn pull-up off, while exactly 10 keeps it on and the next pull
                        // may return an empty page.
                        if(list.size()<AppConfig.PAGE_SIZE){
                            ptrl.setPullUpEnable(false);
                        }else{
                            ptrl.setPullUpEnable(true);
                        }
                        areaList.addAll(list);
                        // Tests the accumulated list, so the empty view appears only when page 1
                        // itself is empty.
                        if(areaList.size()==0){
                            rlNull.setVisibility(View.VISIBLE);
                        }else{
                            rlNull.setVisibility(View.GONE);
                        }
                        adapter.setDatas(areaList);
                    } else {
                        showToast(jsonObject.getString("message"));
                        // A non-200 code rolls back the page number like a network error, so a
                        // refused load-more can be retried.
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
     * Pull-down always restarts at page 1 with the current search text.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno=1;
        getList();
    }

    /**
     * Pull-up requests the next page; getList rolls the number back if it fails.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageno++;
        getList();
    }
}
