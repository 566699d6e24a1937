/*
 * Shows the people who can be picked for a task within a division and lets the user select some or
 * all of them. The list is fetched page by page from the server, and the user can then post the
 * selected ids back. init wires up the list, pull-to-refresh, the search box and the click
 * handlers, then loads page one. getList fills userList, which the adapter draws and which holds
 * each person's selection flag. saveSelectListStr reads those flags and posts them with taskId,
 * and the screen closes on success. pageno is shared by refresh, load-more and search, and it is
 * stepped back when a later page fails.
 */
package com.gardalor.wisdommanage.ui.task;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.TaskPeopleAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TaskPeopleSelectActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.tv_check_all)
    TextView tv_check_all;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * Draws userList; the same list object is handed back with setDatas after every page.
     */
    TaskPeopleAdapter adapterUsers;
    /**
     * Rows accumulated across pages, cleared only when page one arrives; the selection flag of
     * each row lives on these beans.
     */
    List<NewsPeopleBean> userList = new ArrayList<>();
    /**
     * One-based page index sent as "current"; reset to 1 by refresh and search, raised by
     * load-more.
     */
    int pageno = 1;
    /**
     * Read from the intent in init and sent with every list request and with the save request.
     */
    String taskId = "";
    String divisionId = "";
    /**
     * State of the check-all toggle; loading a new page does not reset it, so newly added rows
     * keep the flag the server gave them.
     */
    boolean isCheckAll;

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        setTitle("请选择协作人员");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("确定");
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        // getStringExtra returns null when the extra is absent, replacing the empty default.
        taskId=getIntent().getStringExtra("taskId");
        divisionId=getIntent().getStringExtra("divisionId");
        tv_check_all.setVisibility(View.VISIBLE);
        ptrl.setPullDownEnable(true);
        // Pull-up starts off; getList turns it on only after a full page comes back.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapterUsers = new TaskPeopleAdapter(this,true);
        adapterUsers.setDatas(userList);
        adapterUsers.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                NewsPeopleBean usersBean = (NewsPeopleBean) object;
                // Flips the clicked bean's flag in place and redraws just that row rather than the
                // whole list.
                if(usersBean.isSelect()){
                    usersBean.setSelect(false);
                }else{
                    usersBean.setSelect(true);
                }
                adapterUsers.notifyItemChanged(position);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapterUsers);
        // The first load runs with pageno 1 and an empty search text.
        getList();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search resets to page one so the results replace the list instead of being
                // appended to it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno=1;
                    getList();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_r, R.id.tv_check_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_all:
                // Toggles the flag, swaps the icon and applies the new state to every row loaded
                // so far.
                if(isCheckAll){
                    isCheckAll=false;
                    tv_check_all.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_check_no),null,null,null);
                    notCheckAll();
                }else{
                    checkAll();
                    isCheckAll=true;
                    tv_check_all.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_checked),null,null,null);
                }
                break;
            case R.id.tv_r:
                // The confirm button posts the current selection.
                saveSelectListStr();
                break;
        }
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno=1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Incremented before the request; getList's failure paths step it back.
        pageno++;
        getList();
    }

    /**
     * Posts taskId, divisionId, the search text, page and size, then parses data.records into
     * NewsPeopleBean objects; page one replaces userList and later pages append to it.
     */
    private void getList(){
        showProgressDialog();
        String url= AppHttpConfig.getTaskPeopleList;
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskId",taskId)
                .addParams("divisionId",divisionId)
                .addParams("name",et_search.getText().toString())
                .addParams("current",pageno+"")
                .addParams("size",AppConfig.PAGE_SIZE+"")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
                e.printStackTrace();
                // An error whose message contains "401" sends the user to log in again; any other
                // failure shows a toast.
                if(e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")){
                    reLogin();
                }else {
                    showToastFailure("获取列表失败");
                }
                // Undoes the load-more increment so a retry asks for the same page; page one is
                // never lowered.
                if(pageno>1){
                    pageno--;
                }
                // ptrl is null once the bindings are cleared, so the callback can arrive after the
                // screen is gone.
                if (ptrl != null) {
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }
            }

            @Override
            public void onResponse(String s, int i) {
                Log.i("getDivisionList",s);
                try{
                    dismissProgressDialog();
                    JSONObject jsonObject=new JSONObject(s);
                    // The code is compared as a string; only "200" counts as success.
                    if(jsonObject.getString("code").equals("200")){
                        Gson gson=new Gson();
                        Type beanType=new TypeToken<List<NewsPeopleBean>>(){}.getType();
                        List<NewsPeopleBean> list=gson.fromJson(jsonObject.getJSONObject("data").getString("records"),beanType);
                        //判断是否分页
                        if(list.size()< AppConfig.PAGE_SIZE){
                            ptrl.setPullUpEnable(false);
                        }else{
                            ptrl.setPullUpEnable(true);
                        }
                        // The total count is shown only from the first page's response.
                        if(pageno==1){
                            userList.clear();
                            if(jsonObject.getJSONObject("data").has("total"))
                                tv_total.setText(jsonObject.getJSONObject("data").getString("total"));
                        }
                        userList.addAll(list);
                        adapterUsers.setDatas(userList);
                        adapterUsers.notifyDataSetChanged();
                        //判断空
                        if(userList.size()==0){
                            rlNull.setVisibility(View.VISIBLE);
                        }else{
                            rlNull.setVisibility(View.GONE);
                        }
                    }else{
                        // A server-side failure shows the server's message and rolls back a
                        // load-more page.
                        showToastFailure(jsonObject.getString("message"));
                        if(pageno>1){
                            pageno--;
                        }
                    }
                    // Both finish calls run on success and on a server error, which stops
                    // whichever pull indicator is active. A parse exception runs them in the catch.
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }catch (Exception e){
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

    private void notCheckAll(){
        for(NewsPeopleBean b:userList){
            b.setSelect(false);
        }
        adapterUsers.notifyDataSetChanged();
    }

    private void checkAll(){
        for(NewsPeopleBean b:userList){
            b.setSelect(true);
        }
        adapterUsers.notifyDataSetChanged();
    }

    /**
     * 合并成String
     */
    private void saveSelectListStr() {
        // Each selected id is prefixed with a comma and the leading comma is cut off, so ids 5 and
        // 9 become ",5,9" and then "5,9".
        String ids = "";
        for (NewsPeopleBean bean : userList) {
            if (bean.isSelect()) {
                ids = ids + "," + bean.getId();
            }
        }
        // With nothing selected, ids stays empty, and that empty userId is still posted.
        if (ids.length() > 0) {
            ids = ids.substring(1);
        }
        showProgressDialog();
        String url= AppHttpConfig.saveTaskPeopleList;
        // Sends the task id and the comma-joined user ids in one request.
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskId",taskId)
                .addParams("userId",ids)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
                e.printStackTrace();
                if(e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")){
                    reLogin();
                }else {
                    showToastFailure("操作失败");
                }
            }

            @Override
            public void onResponse(String s, int i) {
                Log.i("getDivisionList",s);
                try{
                    dismissProgressDialog();
                    JSONObject jsonObject=new JSONObject(s);
                    // On success the screen closes without setting a result for the caller.
                    if(jsonObject.getString("code").equals("200")){
                        showToastSuccess("操作成功");
                        finish();
                    }else{
                        showToastFailure(jsonObject.getString("message"));
                    }
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

}
