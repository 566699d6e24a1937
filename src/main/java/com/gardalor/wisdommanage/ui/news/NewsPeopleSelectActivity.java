/*
 * Lets the user pick recipients from two paged, server-backed lists, one of units and one of
 * users, switched by two tabs, and returns the picks to the caller. Picks live in selectUnitList
 * and selectUserList, which survive tab switches, searches and paging; each time a page arrives,
 * setSelect re-flags the rows that match a pick so the adapters show them checked. Starting picks
 * come either from JSON passed in the intent or, when none is passed, from the server's saved list
 * for the record id. The confirm button turns both pick lists into JSON and comma-joined ids and
 * hands them back as the activity result. The unit tab adds filters by unit type, loaded on first
 * use into a tree for a popup, and by danger level.
 */
package com.gardalor.wisdommanage.ui.news;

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
import com.gardalor.wisdommanage.ui.adapter.NewsPeopleAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupUnitTypeList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

/**
 * Implements the pull listener so that pull-down reloads page 1; pull-up is off at start and is
 * turned on only after a page comes back full.
 */
public class NewsPeopleSelectActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.lay_user)
    LinearLayout lay_user;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.lay_unit)
    LinearLayout lay_unit;
    @BindView(R.id.tv_unit_type)
    TextView tv_unit_type;
    @BindView(R.id.tv_unit_level)
    NiceSpinner tv_unit_level;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_tab_news_people)
    LinearLayout ll_tab;
    @BindView(R.id.tv_check_all)
    TextView tv_check_all;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    /**
     * Both adapters share rv; getList and the tip view attach the one that matches isUser.
     */
    NewsPeopleAdapter adapterUnits,adapterUsers;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_unit_shearch)
    LinearLayout ll_unit_shearch;
    @BindView(R.id.ll_total)
    LinearLayout ll_total;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.et_search)
    EditText et_search;
    PopupUnitTypeList popupUnitTypeList;
    @BindView(R.id.iv_l)
    ImageView ivL;

    /**
     * Current picks for each tab. They hold the bean objects themselves, and remove, indexOf and
     * setSelect match them against list rows through NewsPeopleBean.equals.
     */
    List<NewsPeopleBean> selectUserList = new ArrayList<>();
    List<NewsPeopleBean> selectUnitList = new ArrayList<>();
    /**
     * isCheckAll only tracks the check-all icon and is reset to false on every tab switch; isUser
     * picks the tab, and with it the endpoint, row list, adapter and pick list that most methods
     * use.
     */
    boolean isCheckAll,isUser;
    /**
     * id names the record whose saved recipients getSelectList loads; unitId, userId, selectUnit
     * and selectUser are rebuilt by saveSelectListStr and returned on confirm.
     */
    String id = "",unitId="",userId="",selectUnit="",selectUser="";
    /**
     * Both are sent as they are by getList on either tab; an empty string means no filter.
     */
    String unitTypeId="",dangerLevel="";//单位类型id,危险等级
    /**
     * 1-based page number sent as current; it is rolled back on a failed load so the next try asks
     * for the same page.
     */
    int pageno = 1;
    /**
     * Rows loaded so far for each tab, page by page; a page-1 load clears both.
     */
    List<NewsPeopleBean> unitList = new ArrayList<>();
    List<NewsPeopleBean> userList = new ArrayList<>();
    List<AreaBean> unitTypeList = new ArrayList<>();
    /**
     * Spinner labels; the chosen index is sent as the danger level, and index 0 means no filter.
     */
    String[] dangerLevels = new String[]{"不限危险等级","一级","二级","三级","四级",};

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        setTitle("接收人员");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("确定");
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        // The caller supplies id and the previous picks as JSON arrays in selectUnit and
        // selectUser.
        id = getIntent().getStringExtra("id");
        selectUnit = getIntent().getStringExtra("selectUnit");
        selectUser = getIntent().getStringExtra("selectUser");
        ll_tab.setVisibility(View.VISIBLE);
        ll_unit_shearch.setVisibility(View.GONE);
        tv_check_all.setVisibility(View.VISIBLE);
        ll_total.setVisibility(View.GONE);
        // Opens on the user tab, so the first getList loads users and ll_unit_shearch stays
        // hidden.
        isUser = true;
        tv_user.setSelected(true);
        lay_user.setBackgroundColor(getResources().getColor(R.color.login_backg));

        ptrl.setPullDownEnable(true);
        // Pull-up stays off until getList receives a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapterUnits = new NewsPeopleAdapter(this,true);
        adapterUnits.setDatas(unitList);
        adapterUnits.setOnItemClickListener((position, data) -> {
            NewsPeopleBean bean = (NewsPeopleBean) data;

            // Removing first, whatever the state, keeps the pick list free of duplicates; a
            // selected row is then only unflagged, and an unselected one is flagged and added.
            selectUnitList.remove(bean);
            if(bean.isSelect()){
                bean.setSelect(false);
            }else {
                bean.setSelect(true);
                selectUnitList.add(bean);
            }
            adapterUnits.notifyItemChanged(position);
            refresSelectCount();
        });
        adapterUsers = new NewsPeopleAdapter(this,true);
        adapterUsers.setDatas(userList);
        adapterUsers.setOnItemClickListener((position, data) -> {
            NewsPeopleBean bean = (NewsPeopleBean) data;

            // Same toggle as the unit adapter, applied to user picks.
            selectUserList.remove(bean);
            if(bean.isSelect()){
                bean.setSelect(false);
            }else {
                bean.setSelect(true);
                selectUserList.add(bean);
            }
            adapterUsers.notifyItemChanged(position);
            refresSelectCount();
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The unit adapter is attached only until getList swaps in the adapter for the active tab
        // when its first page arrives.
        rv.setAdapter(adapterUnits);

        // When either JSON string is non-empty, only the passed picks are restored and the
        // server's saved list is not fetched; when both are empty, getSelectList loads it by id.
        if(selectUnit.length()>0 ||selectUser.length()>0 ){
            if(selectUnit.length()>0){
                setSelectUnitList();
            }
            if(selectUser.length()>0){
                setSelectUserList();
            }
        }else {
            getSelectList();
        }
        // The list load runs alongside the pick load; both callbacks call setSelect, so matching
        // rows get flagged whichever finishes last.
        getList();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new search restarts paging from page 1, which clears the lists before the
                    // results are added.
                    pageno = 1;
                    getList();
                    return true;
                }
                return false;
            }
        });
        setDangerLevel();
    }

    private void setDangerLevel() {
        List<String> list = new ArrayList<>();
        for (String str:
                dangerLevels) {
            list.add(str);
        }
        tv_unit_level.attachDataSource(list);
        tv_unit_level.setPadding(40,0,20,0);
        tv_unit_level.setBackgroundResource(R.drawable.shape_waite_blue);
        tv_unit_level.addOnItemClickListener((parent, view, position, id) -> {
            // Index 0 clears the filter; any other index is sent as its number, so the label at
            // index 2 sends "2".
            dangerLevel = position!=0?(position+""):"";
            pageno = 1;
            getList();
        });
    }

    /**
     * Restores unit picks from the caller's JSON. setSelect flags only the active tab's rows, and
     * at start the lists are still empty, so the flagging happens on later loads.
     */
    private void setSelectUnitList() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<NewsPeopleBean>>() {
        }.getType();
        selectUnitList = gson.fromJson(selectUnit,type);
        setSelect();
        refresSelectCount();
    }
    /**
     * Same restore, for user picks.
     */
    private void setSelectUserList() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<NewsPeopleBean>>() {
        }.getType();
        selectUserList = gson.fromJson(selectUser,type);
        setSelect();
        refresSelectCount();
    }

    /**
     * Shows both pick counts; called after every change to either pick list.
     */
    private void refresSelectCount() {
        tv_tip.setText("查看已选："+selectUnitList.size()+"企业，"+selectUserList.size()+"网格员");
    }


    /**
     * Loads the saved recipients for id, replaces both pick lists and marks every entry selected,
     * so the tip view shows them checked.
     */
    private void getSelectList() {
        showProgressDialog();
        String url = AppHttpConfig.getNewsPeopleList;
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A failure whose message contains 401 sends the user to log in again; any
                        // other failure only shows a toast.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            dismissProgressDialog();
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<NewsPeopleBean>>() {
                                }.getType();
                                // The response holds data.unitList and data.userList, both arrays
                                // of the same bean type.
                                selectUnitList = gson.fromJson(object.getJSONObject("data")
                                        .getString("unitList"),type);
                                selectUserList = gson.fromJson(object.getJSONObject("data")
                                        .getString("userList"),type);
                                for (NewsPeopleBean bean :
                                        selectUnitList) {
                                    bean.setSelect(true);
                                }
                                for (NewsPeopleBean bean :
                                        selectUserList) {
                                    bean.setSelect(true);
                                }

                                setSelect();
                                refresSelectCount();
                            } else {
                                showToastFailure( object.getString("message"));
                            }
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.lay_user, R.id.tv_check_all,R.id.lay_unit,R.id.tv_r,R.id.tv_unit_type,R.id.tv_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            // Switching to units shows the unit filters, resets check-all and reloads page 1 with
            // the current search text and filters.
            case R.id.lay_unit: {
                isUser = false;
                tv_unit.setSelected(true);
                lay_unit.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_user.setSelected(false);
                lay_user.setBackgroundColor(getResources().getColor(R.color.white));
                ll_unit_shearch.setVisibility(View.VISIBLE);
                isCheckAll = false;
                tv_check_all.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_check_no),null,null,null);
                pageno = 1;
                getList();
                break;
            }
            // Mirror of the unit tab; the picks of both tabs are kept.
            case R.id.lay_user: {
                isUser = true;
                tv_unit.setSelected(false);
                lay_unit.setBackgroundColor(getResources().getColor(R.color.white));
                tv_user.setSelected(true);
                lay_user.setBackgroundColor(getResources().getColor(R.color.login_backg));
                ll_unit_shearch.setVisibility(View.GONE);
                isCheckAll = false;
                tv_check_all.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_check_no),null,null,null);
                pageno = 1;
                getList();
                break;
            }
            // Check-all acts only on the active tab and only on its loaded rows.
            case R.id.tv_check_all: {
                if(isCheckAll){
                    isCheckAll = false;
                    tv_check_all.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_check_no),null,null,null);
                    notCheckAll();
                }else{
                    checkAll();
                    isCheckAll = true;
                    tv_check_all.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_checked),null,null,null);
                }
                break;
            }
            // The first tap fetches the unit types and builds the popup in the response callback;
            // later taps build a new popup from the cached tree.
            case R.id.tv_unit_type: {
                if(unitTypeList.size()==0){
                    getUnitType();
                }else {
                    popupUnitTypeList = new PopupUnitTypeList(activity,unitTypeList);
                }
                break;
            }
            case R.id.tv_r: {
                // The result strings must be rebuilt from the pick lists first, because the fields
                // still hold the values received in init.
                saveSelectListStr();
                Intent intent = new Intent();
                intent.putExtra("unitId",unitId);
                intent.putExtra("userId",userId);
                intent.putExtra("selectUnit",selectUnit);
                intent.putExtra("selectUser",selectUser);
                setResult(RESULT_OK,intent);
                finish();
                break;
            }
            case R.id.tv_tip: {
                // Shows only the picks: the loaded rows are replaced by copies of the two pick
                // lists that hold the same bean objects, so the usual click handlers still update
                // the flags and the pick lists.
                unitList.clear();
                unitList.addAll(selectUnitList);
                userList.clear();
                userList.addAll(selectUserList);
                adapterUnits.setDatas(unitList);
                adapterUsers.setDatas(userList);
                if(isUser){
                    rv.setAdapter(adapterUsers);
                }else {
                    rv.setAdapter(adapterUnits);
                }
                break;
            }
            default:
                break;
        }
    }
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down restarts from page 1.
        pageno = 1;
        getList();
    }
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-up asks for the next page; getList undoes the increment if the request fails.
        pageno++;
        getList();
    }

    /**
     * Requests one page for the active tab, filtered by the search text and, on both tabs, by unit
     * type and danger level; page 1 replaces what was loaded, and later pages append to it.
     */
    private void getList() {
        showProgressDialog();
        String url = AppHttpConfig.getNewsPeopleUnitList;
        if(isUser){
            url = AppHttpConfig.getNewsPeopleUserList;
        }
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams(isUser?"name":"unitName",et_search.getText().toString())
                .addParams("attrId",unitTypeId)
                .addParams("dangerLevel",dangerLevel)
                .addParams("current", pageno+"")
                .addParams("size", AppConfig.PAGE_SIZE+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // Rolling back keeps pageno in step with what is loaded: if loading page 3
                        // fails, pageno returns to 2 and the next pull-up asks for page 3 again.
                        if (pageno > 1) {
                            pageno--;
                        }
                        if (ptrl != null) {
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        }
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            dismissProgressDialog();
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<NewsPeopleBean>>() {
                                }.getType();
                                List<NewsPeopleBean> list = gson.fromJson(object.getJSONObject("data")
                                        .getString("records"),type);
                                // Fewer than PAGE_SIZE records marks the last page and turns
                                // pull-up off; a full page leaves it on, so when the total is an
                                // exact multiple of PAGE_SIZE the next pull-up fetches an empty
                                // page.
                                if(list.size()<AppConfig.PAGE_SIZE){
                                    ptrl.setPullUpEnable(false);
                                }else {
                                    ptrl.setPullUpEnable(true);
                                }
                                 // Page 1 clears both lists, so switching tabs also drops the
                                 // other tab's rows; the picks are untouched.
                                 if(pageno==1){
                                     userList.clear();
                                     unitList.clear();
                                 }
                                if(isUser){
                                    userList.addAll(list);
                                    // The rows of a fresh page are new objects parsed from JSON,
                                    // so the picks must be re-flagged on them after each load.
                                    setSelect();
                                    adapterUsers.setDatas(userList);
                                    rv.setAdapter(adapterUsers);
                                }else {
                                    unitList.addAll(list);
                                    setSelect();
                                    adapterUnits.setDatas(unitList);
                                    rv.setAdapter(adapterUnits);
                                }

                                // The empty view reflects only the active tab's list.
                                if ((isUser && userList.size() == 0)||(!isUser&&unitList.size()==0)) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                            } else {
                                showToastFailure( object.getString("message"));
                                if (pageno > 1) {
                                    pageno--;
                                }
                            }
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Flags each loaded row of the active tab that equals a pick, found with indexOf; it never
     * clears flags, which is left to the click handlers and notCheckAll.
     */
    private void setSelect() {
        if(isUser){
            for (NewsPeopleBean bean :
                    selectUserList) {
                int position = userList.indexOf(bean);
                if(position>=0){
                    userList.get(position).setSelect(true);
                }
            }
            adapterUsers.notifyDataSetChanged();
        }else {
            for (NewsPeopleBean bean :
                    selectUnitList) {
                int position = unitList.indexOf(bean);
                if(position>=0){
                    unitList.get(position).setSelect(true);
                }
            }
            adapterUnits.notifyDataSetChanged();
        }
    }

    /**
     * Clears every pick of the active tab, including picks made on pages or searches no longer
     * shown, then unflags the loaded rows.
     */
    private void notCheckAll() {
        if(isUser) {
            selectUserList.clear();
            for (NewsPeopleBean bean :
                    userList) {
                bean.setSelect(false);
            }
            adapterUsers.notifyDataSetChanged();
        }else {
            selectUnitList.clear();
            for (NewsPeopleBean bean :
                    unitList) {
                bean.setSelect(false);
            }
            adapterUnits.notifyDataSetChanged();
        }
        refresSelectCount();
    }

    /**
     * Replaces the active tab's picks with exactly the loaded rows, so earlier picks that are not
     * in the loaded list are dropped.
     */
    private void checkAll() {
        if(isUser) {
            selectUserList.clear();
            for (NewsPeopleBean bean :
                    userList) {
                bean.setSelect(true);
                selectUserList.add(bean);
            }
            adapterUsers.notifyDataSetChanged();
        }else {
            selectUnitList.clear();
            for (NewsPeopleBean bean :
                    unitList) {
                bean.setSelect(true);
                selectUnitList.add(bean);
            }
            adapterUnits.notifyDataSetChanged();
        }
        refresSelectCount();
    }
    /**
     * Rebuilds the four result strings: each pick list as a JSON array, and its ids joined with a
     * leading comma that is then cut off, so ids 5 and 9 give ",5,9" and then "5,9"; with no picks
     * the id string stays empty.
     */
    private void saveSelectListStr() {
        selectUnit = new Gson().toJson(selectUnitList,new TypeToken<List<NewsPeopleBean>>() {}.getType());
        unitId = "";
        for (NewsPeopleBean bean:selectUnitList
                ) {
           unitId = unitId + "," + bean.getId();
        }
        if(unitId.length()>0){
            unitId = unitId.substring(1);
        }

        selectUser = new Gson().toJson(selectUserList,new TypeToken<List<NewsPeopleBean>>() {}.getType());
        userId = "";
        for (NewsPeopleBean bean:selectUserList
        ) {
            userId = userId + "," + bean.getId();
        }
        if(userId.length()>0){
            userId = userId.substring(1);
        }
    }
    /**
     * Fetches the flat unit type list, turns it into a tree and builds the popup; a failure other
     * than a 401, or a non-200 code, closes the whole screen.
     */
    private void getUnitType() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getUnitTypeList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取单位类型失败");
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<AreaBean>>() {
                                }.getType();
                                List<AreaBean> list = gson.fromJson(object.getString("data"), type);
                                unitTypeList = setArea(list);
                                popupUnitTypeList = new PopupUnitTypeList(activity,unitTypeList);
                            } else {
                                showToastFailure(object.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The dialog is dismissed after parsing whether parsing succeeded or not,
                        // since exceptions are caught above.
                        dismissProgressDialog();
                    }
                });
    }


    /**
     * Turns the flat list into a tree: areaChild links each item to the items whose parentId
     * equals its id and flags those as having a parent, and the items whose hasParent is still
     * false are returned as roots. The parentId links must not form a cycle, or the recursion
     * never ends.
     */
    private List<AreaBean> setArea(List<AreaBean> list) {
        for (AreaBean areaBean :
                list) {
            areaBean.setChildren(areaChild(list, areaBean));
        }
        List<AreaBean> treeList = new ArrayList<>();
        for (AreaBean areaBean :
                list) {
            if (areaBean.isHasParent() == false) {
                treeList.add(areaBean);
            }
        }
        return treeList;
    }

    private List<AreaBean> areaChild(List<AreaBean> list, AreaBean parent) {
        List<AreaBean> childs = new ArrayList<>();
        for (AreaBean areaBean :
                list) {
            // getId is called on the parent, so every item needs a non-null id; an item with a
            // null parentId never matches and ends up as a root.
            if (parent.getId().equals(areaBean.getParentId())) {
                areaBean.setHasParent(true);
                areaBean.setParent(parent);
                areaBean.setChildren(areaChild(list, areaBean));
                childs.add(areaBean);
            }
        }
        return childs;
    }


    /**
     * Applies a chosen unit type: stores its id as the attrId filter, shows its label and reloads
     * from page 1.
     */
    public void setUnitType(String unitTypeId, String unitType) {
        this.unitTypeId = unitTypeId;
        tv_unit_type.setText(unitType);
        pageno = 1;
        getList();
    }
}
