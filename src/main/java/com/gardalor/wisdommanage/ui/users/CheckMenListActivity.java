/*
 * Lists users from the unitCheckUsers endpoint, filtered by division, unit and request type from
 * the intent and by the name typed in the search box. The shared pageno drives paging. init loads
 * page 1 at once, a search or pull-down resets it to 1, and a pull-up advances it. list() posts
 * the filters and page, then replaces or extends dataList in its callback. When started with
 * isReturn set, tapping a user sends that user's id and label back to the caller and closes the
 * screen.
 */
package com.gardalor.wisdommanage.ui.users;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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

public class CheckMenListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Filled from intent extras in init. An extra that is absent leaves the field null, because
     * getStringExtra returns null when no value exists.
     */
    String divisionId="",unitId="",reqType="";
    CheckMenAdapter adapter;
    @Override
    public void init() {
        setTitle("巡检人员列表");
        if(Tools.getappUserIsSite(activity))
            setTitle("站点人员列表");
        divisionId=getIntent().getStringExtra("divisionId");
        unitId=getIntent().getStringExtra("unitId");
        reqType=getIntent().getStringExtra("reqType");
        // isReturn defaults to false, and then tapping a row does nothing.
        isReturn=getIntent().getBooleanExtra("isReturn",false);
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new CheckMenAdapter(activity);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                if(isReturn){
                    UserInfo bean= (UserInfo) o;
                    Intent intent=new Intent();
                    intent.putExtra("userId",bean.getId());
                    // The returned label is the user's name and identification joined by a hyphen.
                    intent.putExtra("userName",bean.getName()+"-"+bean.getIdentification());
                    // The caller receives RESULT_OK together with these two extras, and finish()
                    // closes this screen.
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        pageno=1;
        // The first page is requested right away, with no token check before the request.
        list();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search restarts from page 1 with the current text.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    pageno=1;
                    list();
                    // Returning true consumes the search action. Any other editor action returns
                    // false and keeps its default handling.
                    return true;
                }else
                    return false;
            }
        });
    }
    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }
    /**
     * Accumulates users across pages since the last page-1 response, and it is the same list
     * object the adapter displays.
     */
    List<UserInfo> dataList=new ArrayList<>();
    private void list() {
        String url= AppHttpConfig.unitCheckUsers;
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization",Tools.getAuthor(activity))
                .addParams("divisionId",divisionId)
                .addParams("unitId",unitId)
                .addParams("reqType",reqType)
                .addParams("name", et_search.getText().toString())
                .addParams("current",""+pageno)
                .addParams("size",""+AppConfig.PAGE_SIZE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is recognised only from the exception text, and triggers a
                        // re-login instead of the generic message.
                        if(e.toString().contains("401")){
                            showToastFailure("error_description");
                            reLogin();//重新登录获取token
                        }else
                            showToast("服务器异常，请稍后重试");
                        // Rolls back the increment from onLoadMore so the failed page can be
                        // retried. Page 1 is left as is.
                        if(pageno>1) pageno--;
                        // ptrl is null after the view binding is cleared, which guards late
                        // callbacks.
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        dismissProgressDialog();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("UsersListActivity",response);
                        try {
                            System.out.println(">>>>>>>>"+response);
                            JSONObject jsonObject=new JSONObject(response);
                            // A body with "error_description" is an auth failure; returning here
                            // skips dismissProgressDialog, and reLogin closes the screen with it.
                            if(jsonObject.has("error_description")){
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            // A non-200 code shows the server message and rolls back the page
                            // without touching the list.
                            if(jsonObject.getInt("code")!=200){
                                Tools.showToast(activity,jsonObject.getString("message"));
                                if(pageno>1) pageno--;
                            }
                            else {
                                Gson gson=new Gson();
                                Type type = new TypeToken<List<UserInfo>>() {
                                }.getType();
                                // Parses the "records" string inside "data" into UserInfo objects
                                // using the TypeToken's list type.
                                List<UserInfo> list = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                // A reply shorter than the page size, for example 4 records when
                                // 10 were asked for, disables pull-up because there is no next
                                // page.
                                if(list.size()< AppConfig.PAGE_SIZE)
                                    ptrl.setPullUpEnable(false);
                                else
                                    ptrl.setPullUpEnable(true);
                                // Only page 1 clears the previous results and updates the total,
                                // and only when "total" is present in "data".
                                if(pageno==1){
                                    dataList.clear();
                                    if(jsonObject.getJSONObject("data").has("total")){
                                        tv_total.setText(jsonObject.getJSONObject("data").getString("total"));
                                    }
                                }
                                dataList.addAll(list);
                                adapter.setDatas(dataList);
                                // The empty view is driven by the whole accumulated list, so it
                                // shows only when no users are loaded at all.
                                if(dataList.size()==0)
                                    rlNull.setVisibility(View.VISIBLE);
                                else
                                    rlNull.setVisibility(View.GONE);
                            }
                            // Both gestures are finished whichever one started the request; a
                            // parse exception finishes them in the catch.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }catch (Exception e){
                            e.printStackTrace();
                            // A parse failure here gives no toast; it only rolls back the page and
                            // closes the pull gestures.
                            if(pageno>1) pageno--;
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                        }
                        // Dismisses the progress dialog after success, a non-200 code or a caught
                        // error; the error_description path returns before this.
                        dismissProgressDialog();
                    }
                });
    }
    /**
     * Set from the "isReturn" extra, and decides whether a tap returns a result.
     */
    boolean isReturn;
    /**
     * One-based page number sent as "current", shared by list(), the search action and both pull
     * callbacks.
     */
    public int pageno=1;

    @BindView(R.id.tv_total)
    TextView tv_total;
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down restarts at page 1 with the current search text.
        pageno=1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page number goes up before the request and is lowered again on failure.
        pageno++;
        list();
    }
}
