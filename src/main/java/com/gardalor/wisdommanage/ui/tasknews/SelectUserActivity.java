/*
 * Lets the user pick the people who receive a task. It reads the task id, the street division id
 * and any earlier selection (a JSON array) from the launching intent. init wires up the list, the
 * area spinner and the search box, then loads the area list with getDivision and the first page of
 * people with getList. Every spinner choice, search, pull-down and tip click goes back through
 * getList with pageno reset. Picked beans live in selectUnitList, which setSelect mirrors onto the
 * loaded unitList by equality; confirming serializes the picks, joins their ids and returns both
 * as the activity result.
 */
package com.gardalor.wisdommanage.ui.tasknews;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.bean.NewsPeopleBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.NewsPeopleAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

/**
 * 任务新增――接收人员列表
 */
public class SelectUserActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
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
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.tv_tip_ll)
    TextView tv_tip;
    @BindView(R.id.et_search)
    EditText et_search;//搜索框
    @BindView(R.id.ll_total)
    LinearLayout ll_total;

    /**
     * One adapter serves both the paged search results and the selected-only view; in both cases
     * it is fed unitList.
     */
    NewsPeopleAdapter adapterUnits;

    /**
     * Holds the picks across pages and searches. When an earlier selection is restored, this field
     * is reassigned to a new list rather than refilled.
     */
    List<NewsPeopleBean> selectUnitList = new ArrayList<>();//已选中的人员
    /**
     * Rows currently on screen. Page 1 clears it and later pages append to it; in the
     * selected-only view its contents are swapped for the selection.
     */
    List<NewsPeopleBean> unitList = new ArrayList<>();


    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.ns_area)
    NiceSpinner ns_area;
    /**
     * Filled by getDivision in the same order as the spinner entries, so a spinner position
     * indexes straight into it.
     */
    List<AreaBean> hoseAreaList;

    String id="";
    String unitId="";
    String selectUnit="";
    /**
     * divisionId is the filter sent with each list request and changes with the spinner. streetId
     * keeps the intent's value and is only used to ask for the area list.
     */
    String divisionId="";
    String streetId="";
    /**
     * 1-based page number sent as "current". It is reset to 1 for any new query and stepped back
     * after a failed load.
     */
    int pageno=1;
    /**
     * True while the list shows only the selection. getList clears it, so the tip click toggles
     * between the two views.
     */
    boolean isShowSelect;

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        setTitle("接收人员");
        tv_r.setVisibility(View.VISIBLE);
        ll_tip.setVisibility(View.VISIBLE);
        ll_area.setVisibility(View.VISIBLE);//区域下拉框
        ll_total.setVisibility(View.GONE);
        tv_r.setText("确定");
        tv_r.setTextColor(getResources().getColor(R.color.blue2));

        id=getIntent().getStringExtra("id");//任务id
        // Both fields start from the same intent value; only divisionId is overwritten later.
        divisionId=streetId=getIntent().getStringExtra("divisionId");//街道id
        selectUnit=getIntent().getStringExtra("selectUser");//传递的选中人员

        ptrl.setPullDownEnable(true);
        // Pull-up stays off until getList receives a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapterUnits=new NewsPeopleAdapter(this,true);
        adapterUnits.setDatas(unitList);
        adapterUnits.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object data) {
                // Removing first and re-adding only when selecting keeps one entry per person.
                // Removal matches by NewsPeopleBean equality, so a bean decoded from the intent is
                // dropped when an equal row is unticked. Example: tick a person and the list has 1
                // entry; untick and it has 0; tick again and it has 1.
                NewsPeopleBean b= (NewsPeopleBean) data;
                selectUnitList.remove(b);
                if(b.isSelect()){
                    b.setSelect(false);
                }else{
                    b.setSelect(true);
                    selectUnitList.add(b);
                }
                adapterUnits.notifyItemChanged(pos);
                refresSelectCount();
            }
        });

        ns_area.setPadding(30, 2, 10, 2);
        ns_area.setBackgroundResource(R.color.transparent);
        // The area request runs alongside the first getList, and a failure there closes the
        // screen.
        getDivision();

        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapterUnits);

        //回显已选人员
        if(selectUnit.length()>0){
            setSelectUnitList();
        }

        getList();

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search restarts from page 1 with the box text as the name filter; other IME
                // actions are left to default handling.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    pageno=1;
                    getList();
                    return true;
                }
                return false;
            }
        });
    }

    private void setSelectUnitList(){
        Gson gson = new Gson();
        Type t = new TypeToken<List<NewsPeopleBean>>() {}.getType();
        selectUnitList = gson.fromJson(selectUnit, t);
        setSelect();
        refresSelectCount();
    }

    private void refresSelectCount(){
        tv_tip.setText("已选："+selectUnitList.size()+"人员");
    }
    /**
     * 保存选中的人员
     */
    private void saveSelectListStr(){
        // Example: picks with ids 7 and 9 build ",7,9", and dropping the first character gives
        // "7,9". With no picks, unitId stays "".
        selectUnit=new Gson().toJson(selectUnitList,new TypeToken<List<NewsPeopleBean>>() {}.getType());
        unitId="";
        for (NewsPeopleBean bean:selectUnitList) {
            unitId+=","+bean.getId();//接收人id
        }
        if(unitId.length()>0)unitId=unitId.substring(1);

    }
    @OnClick({R.id.tv_r,R.id.tv_tip_ll})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_r:
                saveSelectListStr();
                Intent intent=new Intent();
                // The result carries the joined ids under "userId" and the JSON selection under
                // "selectUser", the same key init reads to restore a selection.
                intent.putExtra("userId",unitId);//接收人id
                intent.putExtra("selectUser",selectUnit);//选中的人员
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.tv_tip_ll:
                // A second tap returns to the searched list by reloading page 1, because unitList
                // was overwritten with the selection.
                if(isShowSelect){
                    pageno=1;
                    getList();
                }else {
                    unitList.clear();
                    // These are the same bean objects as in selectUnitList, so toggling a row here
                    // edits the selection directly. Pull-up is turned off because the selection is
                    // not paged.
                    unitList.addAll(selectUnitList);
                    adapterUnits.setDatas(unitList);
                    rv.setAdapter(adapterUnits);
                    ptrl.setPullUpEnable(false);
                    isShowSelect=true;
                    if(selectUnitList.size()>0){
                        rlNull.setVisibility(View.GONE);
                    }else{
                        rlNull.setVisibility(View.VISIBLE);
                    }
                }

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
        // Requests the next page; getList appends it, and rolls pageno back if the call fails.
        pageno++;
        getList();
    }


    /**
     * 获取区域下拉菜单
     */
    private void getDivision() {
        OkHttpUtils.post()
                .url(AppHttpConfig.getTaskDivisionList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("divisionId",""+streetId)//街道id
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        // A 401 in the exception message sends the user to log in again. Any other
                        // failure closes the screen, since the list can't be filtered by area
                        // without the area list.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        }else{
                            showToastFailure("获取区域失败");
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("getDivisionList", s);
                        try {
                            JSONObject obj = new JSONObject(s);
                            if (obj.getString("code").equals("200")) {
                                Gson gg = new Gson();
                                Type t = new TypeToken<List<AreaBean>>() {
                                }.getType();
                                hoseAreaList =gg.fromJson(obj.getString("data"),t);

                                List<String> list= new ArrayList<>();
                                for (AreaBean bean: hoseAreaList) {
                                    list.add(bean.getName());
                                }
                                ns_area.attachDataSource(list);
                                ns_area.addOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                                        // Picking an area replaces the division filter and reloads
                                        // from page 1, keeping the search text and the picks.
                                        divisionId=hoseAreaList.get(pos).getId();
                                        pageno=1;
                                        getList();
                                    }
                                });

                            } else {
                                showToastFailure(obj.getString("message"));
                                finish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getList() {
        showProgressDialog();
        // Any load leaves the selected-only view, so the next tip click shows the selection again.
        isShowSelect=false;

        String url= AppHttpConfig.unitCheckUsers;
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("divisionId", divisionId)
                .addParams("unitId", unitId)//单位id
                .addParams("reqType", "1")//请求类型
                .addParams("name", et_search.getText().toString())//姓名
                .addParams("current", pageno+"")
                .addParams("size", AppConfig.PAGE_SIZE+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        }else{
                            showToastFailure("获取列表失败");
                        }
                        // Rolls back the page that failed so the next load-more asks for it again;
                        // page 1 never drops below 1. ptrl is null once the bindings are cleared,
                        // hence the null check.
                        if(pageno>1)pageno--;
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("getDivisionList", s);
                        try {
                            dismissProgressDialog();
                            JSONObject obj = new JSONObject(s);
                            if (obj.getString("code").equals("200")) {

                                Gson gg = new Gson();
                                JSONObject data=obj.getJSONObject("data");
                                String dd=data.getString("records");

                                Type t = new TypeToken<List<NewsPeopleBean>>() {}.getType();
                                List<NewsPeopleBean> list=gg.fromJson(dd,t);
                                // A short page means the end has been reached, so load-more is
                                // switched off. A full page of PAGE_SIZE rows keeps it on, even if
                                // the next page turns out to be empty.
                                if(list.size()<AppConfig.PAGE_SIZE){
                                    ptrl.setPullUpEnable(false);
                                }else{
                                    ptrl.setPullUpEnable(true);
                                }

                                // 列表中去掉当前登录用户
                                for (NewsPeopleBean bean:list) {
                                    if(Tools.getappUser(activity).equals(bean.getId())){
                                        list.remove(bean);
                                        break;
                                    }
                                }

                                // Page 1 replaces the rows and resets the adapter; later pages
                                // append to the same list.
                                if(pageno==1)unitList.clear();
                                unitList.addAll(list);
                                adapterUnits.setDatas(unitList);
                                if(pageno==1)rv.setAdapter(adapterUnits);

                                // Ticks fresh rows that equal a picked bean, so picks survive new
                                // searches and new pages.
                                setSelect();
                                refresSelectCount();

                                if(unitList.size()==0){
                                    rlNull.setVisibility(View.VISIBLE);
                                }else{
                                    rlNull.setVisibility(View.GONE);
                                }
                            } else {
                                showToastFailure(obj.getString("message"));
                                // A failure reported by the server also rolls the page back.
                                if(pageno>1)pageno--;
                            }
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if(pageno>1)pageno--;
                            showToastFailure("获取列表失败");
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                        }
                    }
                });
    }



    /**
     * 选中
     */
    private void setSelect(){
        for (NewsPeopleBean b:selectUnitList) {
            // Matching uses NewsPeopleBean equality, so rows from a new request are found even
            // though they are different objects. This only sets ticks and never clears them.
            int i=unitList.indexOf(b);
            if(i>=0){
                unitList.get(i).setSelect(true);
            }
        }
        adapterUnits.notifyDataSetChanged();

    }

}
