/*
 * Shows a paged list of inspection tasks loaded from the statisticsList endpoint, with pull-down
 * refresh and pull-up paging. init binds an adapter to dataList and loads page 1 only when a token
 * is present. onRefresh and onLoadMore adjust the shared pageno and call list(). list() posts that
 * page, the flag from the intent and the stored division id. Its callback then replaces or extends
 * dataList, updates the total and empty views, and closes the pull gestures. Tapping a row opens
 * TaskDetailActivity with that task's fields as extras.
 */
package com.gardalor.wisdommanage.ui.totaldata;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import com.gardalor.wisdommanage.bean.TotalTaskBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.TotalDataTaskAdapter;
import com.gardalor.wisdommanage.ui.task.TaskDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TotalDataTaskActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    /**
     * One-based page number sent as "current". Refresh and first load set it to 1, onLoadMore
     * raises it, and every failure path lowers it again only when it is above 1.
     */
    public int pageno=1;
    TotalDataTaskAdapter adapter;
    @Override
    public void init() {
        setTitle("巡检任务一览");
        String flag = getIntent().getStringExtra("flag");
        // A missing "flag" extra is stored as an empty string, so list() sends an empty value
        // instead of null.
        this.flag=flag==null?"":flag;
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a response returns a full page of records.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new TotalDataTaskAdapter(activity);
        // The adapter is given the same list object that list() later clears and appends to.
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // The cast holds because the adapter is only ever given dataList, which holds
                // TotalTaskBean items.
                TotalTaskBean bean= (TotalTaskBean) o;
                Intent intent=new Intent(activity, TaskDetailActivity.class);
                intent.putExtra("id",bean.getId());
                intent.putExtra("name",bean.getTaskName());
                intent.putExtra("userName",bean.getUserName());
                // The check count is turned into a String extra by concatenation, and the address
                // joins the two area names with no separator.
                intent.putExtra("num",""+bean.getCheckNum());
                intent.putExtra("address",bean.getJdName()+bean.getSqName());
                intent.putExtra("start",bean.getStartDate());
                intent.putExtra("end",bean.getCutOffDate());
                intent.putExtra("rgbCode",bean.getRgbCode());
                intent.putExtra("isRead",bean.getIsRead());
                // The detail screen receives an empty userId from this list.
                intent.putExtra("userId", "");
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        // The first page loads only when the inherited access_token is not the text "null";
        // otherwise the list stays empty until the user pulls to refresh.
        if (!access_token.equals("null")) {
            pageno=1;
            list();
        }
    }
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    /**
     * Holds every page loaded since the last page-1 response. Page 1 clears it and later pages are
     * appended.
     */
    List<TotalTaskBean> dataList=new ArrayList<>();
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * 巡检任务统计
     */
    private void list() {
        // Each call shows the progress dialog. Every path that returns normally or through the
        // catch dismisses it again.
        String url= AppHttpConfig.statisticsList;
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization",Tools.getAuthor(activity))
                .addParams("current",""+pageno)
                .addParams("flag",flag)
                .addParams("size",""+AppConfig.PAGE_SIZE)
                .addParams("divisionId",Tools.getTotalDateDivisionId(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is found only by searching the exception text. That case starts a
                        // re-login; any other error gets a generic toast.
                        if(e.toString().contains("401")){
                            showToastFailure("error_description");
                            reLogin();//重新登录获取token
                        }else
                            showToast("服务器异常，请稍后重试");
                        // Undoes the increment made by onLoadMore, so a failed page can be
                        // requested again. At page 1 the value is left as is.
                        if(pageno>1) pageno--;
                        // ptrl is null once the view binding has been cleared, so a late callback
                        // must not touch it.
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        dismissProgressDialog();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment",response);
                        try {
                            System.out.println(">>>>>>>>"+response);
                            JSONObject jsonObject=new JSONObject(response);
                            // A body with "error_description" is an auth failure; it returns
                            // before "code" is read, so this path skips dismissProgressDialog
                            // below; reLogin closes the screen, and with it the dialog.
                            if(jsonObject.has("error_description")){
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            // A non-200 code shows the server message and rolls the page back,
                            // leaving dataList unchanged.
                            if(jsonObject.getInt("code")!=200){
                                Tools.showToast(activity,jsonObject.getString("message"));
                                if(pageno>1) pageno--;
                            }
                            else {
                                Gson gson=new Gson();
                                Type type = new TypeToken<List<TotalTaskBean>>() {
                                }.getType();
                                // The records array is read as a string from "data" and parsed
                                // with Gson into TotalTaskBean objects through the TypeToken.
                                List<TotalTaskBean> list = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                // With a page size of 10, a reply of 7 records turns pull-up off
                                // because no further page is expected. A reply of exactly 10 turns
                                // it on.
                                if(list.size()<AppConfig.PAGE_SIZE)
                                    ptrl.setPullUpEnable(false);
                                else
                                    ptrl.setPullUpEnable(true);
                                // Only a page-1 reply clears the old rows and sets the total, and
                                // the total text changes only when "data" contains "total".
                                if(pageno==1){
                                    dataList.clear();
                                    if(jsonObject.getJSONObject("data").has("total")){
                                        tv_total.setText(jsonObject.getJSONObject("data").getString("total"));
                                    }
                                }

                                dataList.addAll(list);

                                // The list is handed back to the adapter after every append so it
                                // shows the new rows.
                                adapter.setDatas(dataList);
                                // The empty view appears only when page 1 came back with no rows.
                                // A later empty page keeps the existing rows visible.
                                if(dataList.size()==0&&pageno==1)
                                    ll_null.setVisibility(View.VISIBLE);
                                else
                                    ll_null.setVisibility(View.GONE);
                            }
                            // Both gestures are finished whichever one started the request, on the
                            // success path and the non-200 path. A parse exception finishes them in
                            // the catch.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }catch (Exception e){
                            e.printStackTrace();
                            showToast("服务器异常，请稍后重试");
                            if(pageno>1) pageno--;
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                        }
                        // Reached after success, a non-200 code or a caught parse error, but not
                        // after the error_description return.
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down always restarts from page 1, and the reply replaces the whole list.
        pageno=1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page number goes up before the request and is lowered again if the request fails.
        pageno++;
        list();
    }
    /**
     * Server filter value sent with each request, taken from the "flag" extra in init.
     */
    private String flag="";
    @Override
    public int setlayout() {
        return R.layout.fragment_check_page;
    }
}
