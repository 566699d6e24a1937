/*
 * Shows a paged list of tasks from the server for the date range that the launching Intent passes
 * in. list() posts one page request, and its callback appends or replaces entries in dataList,
 * which the adapter shares. Pull-down refresh and onResume reset pageno to 1. Pull-up moves to the
 * next page, and pull-up is only enabled after a full page arrives. When a request fails, pageno
 * is moved back so the same page is asked for again. Tapping a row opens TaskDetailActivity with
 * that task's fields as extras.
 */
package com.gardalor.wisdommanage.ui.history;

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
import com.gardalor.wisdommanage.bean.TaskBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.TaskAdapter;
import com.gardalor.wisdommanage.ui.task.TaskDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HistoryTaskActivity extends AActivity implements PullToRefreshLayout.OnPullListener{

    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * One-based page number sent as "current". onLoadMore raises it before the request, and
     * failure paths lower it again when it is above 1.
     */
    public int pageno = 1;
    String start="",end="";

    TaskAdapter adapter;

    /**
     * The one list the adapter displays. It is cleared only when a page-1 response succeeds, so
     * earlier rows stay visible after a failed refresh.
     */
    List<TaskBean> dataList = new ArrayList<>();

    @Override
    public void init() {
        setTitle("任务完成记录");

        // getStringExtra returns null when the caller did not supply "start" or "end", and that
        // value replaces the empty-string defaults.
        start = getIntent().getStringExtra("start");
        end = getIntent().getStringExtra("end");

        ptrl.setPullDownEnable(true);
        // Pull-up starts disabled. list() turns it on only after a response fills a whole page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);


        adapter = new TaskAdapter(activity);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                TaskBean taskBean = (TaskBean) object;
                Intent intent = new Intent(activity, TaskDetailActivity.class);
                intent.putExtra("id", taskBean.getId());
                intent.putExtra("name", taskBean.getName());
                intent.putExtra("userName", taskBean.getUserName());
                // Sends progress as finished over total, so a task with 3 of 10 done gives "3/10".
                intent.putExtra("num", taskBean.getFinishNum()+"/"+taskBean.getTotalNum());
                intent.putExtra("address", taskBean.getDivisionName());
                intent.putExtra("start", taskBean.getStartDate());
                intent.putExtra("end", taskBean.getCutOffDate());
                intent.putExtra("rgbCode",taskBean.getRgbCode());
                intent.putExtra("isRead",taskBean.getIsRead());
                intent.putExtra("userId",taskBean.getUserId());
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips loading when the inherited token is the literal text "null". Otherwise the list
        // reloads from page 1 on every return to this screen, which drops any extra pages loaded
        // before.
        if(!access_token.equals("null")){
            pageno = 1;
            list();
        }

    }

    /**
     * Posts one page request with current, size, fixed reqType "5" and the date range. The
     * callbacks below then update paging state, the list and the spinners.
     */
    private void list(){
        String url = AppHttpConfig.getTaskIndexDetail;
        showProgressDialog();
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current",""+pageno)
                .addParams("size",""+ AppConfig.PAGE_SIZE)
                .addParams("reqType","5")
                .addParams("startDate",start)
                .addParams("endDate", end)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is detected only by its text appearing in the exception's string
                        // form. It sends the user to log in again instead of showing the generic
                        // toast.
                        if(e.toString().contains("401")){
                            reLogin();
                        }else{
                            showToast("服务器异常，请稍后重试");
                        }
                        // Undoes the increment from onLoadMore, so the next pull-up asks for the
                        // same page again.
                        if(pageno>1){
                            pageno--;
                        }
                        // ptrl may already be null here if the bindings were cleared before the
                        // response arrived.
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        dismissProgressDialog();

                    }

                    @Override
                    public void onResponse(String msg, int id) {
                        Log.i("MsgFragment",msg);
                        try {
                            System.out.println(">>>>>>>>"+msg);
                            JSONObject jsonObject = new JSONObject(msg);
                            // The presence of an "error_description" key is treated as an auth
                            // failure. The method returns at once, so none of the later steps in
                            // this callback run.
                            if(jsonObject.has("error_description")){
                                reLogin();
                                return;
                            }else if(jsonObject.getInt("code")!=200){
                                Tools.showToast(activity,jsonObject.getString("message"));
                                if(pageno>1){
                                    pageno--;
                                }
                            }else{
                                Gson gson = new Gson();
                                Type type1 = new TypeToken<List<TaskBean>>(){}.getType();
                                List<TaskBean> httpList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"),type1);
                                // A short page is read as the last one. If PAGE_SIZE were 10,
                                // getting 7 records disables pull-up. Getting exactly 10 keeps it
                                // enabled, and the next load then returns 0 and disables it.
                                if(httpList.size()<AppConfig.PAGE_SIZE){
                                    ptrl.setPullUpEnable(false);
                                }else{
                                    ptrl.setPullUpEnable(true);
                                }
                                // Page 1 replaces the whole list and updates the total count, but
                                // only when the response carries "total".
                                if(pageno==1){
                                    dataList.clear();

                                    if (jsonObject.getJSONObject("data").has("total")){
                                        tv_total.setText(jsonObject.getJSONObject("data").getString("total"));
                                    }
                                }
                                dataList.addAll(httpList);
                                adapter.setDatas(dataList);

                                // The empty view shows only when the first page itself is empty. A
                                // later empty page keeps the rows already loaded.
                                if(dataList.size()==0&&pageno==1){
                                    ll_null.setVisibility(View.VISIBLE);
                                }else{
                                    ll_null.setVisibility(View.GONE);
                                }

                            }
                            // Both indicators are finished whichever gesture started the request.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);

                        }catch (Exception e){
                            e.printStackTrace();
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                        }
                        dismissProgressDialog();

                    }
                });
    }

    @Override
    public int setlayout() {
        return R.layout.fragment_check_page;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageno++;
        list();
    }
}
