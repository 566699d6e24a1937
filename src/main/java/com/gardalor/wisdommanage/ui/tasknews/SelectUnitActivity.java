/*
 * Lets the user pick which units receive a task message and hands the choice back through
 * setResult. getList fetches a filtered, paged unit list into unitList, which backs the adapter.
 * The chosen beans live separately in selectUnitList. After every load, setSelect marks the loaded
 * rows that match a chosen bean, so it does not matter which of the two requests finishes first.
 * Check-all mode replaces the explicit choice: selectUnitList is emptied and every fetched row is
 * shown as selected. On confirm, saveSelectListStr turns selectUnitList into a JSON string and a
 * comma-joined id string, and both go back with the check-all flag.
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

public class SelectUnitActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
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
    @BindView(R.id.tv_check_all)
    TextView tv_check_all;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_total)
    LinearLayout ll_total;//总布局
    @BindView(R.id.ll_area)
    LinearLayout ll_area;//区域选择 企业用户
    @BindView(R.id.ns_area)
    NiceSpinner ns_area;//用户类型选择
    /**
     * Units the user has chosen. This list, not the row flags, is what gets serialized and
     * returned. It stays empty while check-all is on unless rows are clicked.
     */
    List<NewsPeopleBean> selectUnitList = new ArrayList<>();
    /**
     * Backing list of the adapter. A page-1 load replaces it, later pages extend it, and the
     * show-selected view fills it with the same bean objects held in selectUnitList.
     */
    List<NewsPeopleBean> unitList=new ArrayList<>();
    NewsPeopleAdapter adapterUnits;
    /**
     * True while the list shows only the chosen units instead of the fetched list.
     */
    boolean isShowSelect;//是否显示已选列表
    boolean isCheckAll;//是否全选
    /**
     * Sent as noticeId when fetching the units already chosen for it.
     */
    String id = "";
    /**
     * Sent to the server as attrId in getList.
     */
    String typeIds = "";//类型id
    String unitId = "";//选取单位id 逗号拼接
    String selectUnit = "";//选中的
    /**
     * Sent as divisionId only when isTask is false; task mode sends it empty.
     */
    String divisionId = "";
    String depositTypeId = "";//存证类型ID
    String unitType = "";//用户类型 1:用户、2:企业,不填为用户和企业

    boolean isTask;//是否是任务列表发布任务消息
    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }
    /**
     * Page that getList requests. It is reset to 1 for a fresh list, raised by load-more, and
     * lowered again when that load fails.
     */
    int pageno = 1;
    /**
     * Spinner entries. The chosen index becomes unitType, so index 0 means both kinds and index 2
     * sends "2".
     */
    String[] checkeds = new String[]{"企业/用户", "用户", "企业"};
    /**
     * Reads the launch extras and sets up the list and filters. It then restores the selection
     * from the passed JSON, or fetches it from the server when none was passed and isTask is
     * false, and loads page 1.
     */
    @Override
    public void init() {
        setTitle("接收单位");
        tv_r.setVisibility(View.VISIBLE);
        ll_tip.setVisibility(View.VISIBLE);
        tv_check_all.setVisibility(View.VISIBLE);
        ll_area.setVisibility(View.VISIBLE);
        ll_total.setVisibility(View.GONE);
        tv_r.setText("确定");
        tv_r.setTextColor(getResources().getColor(R.color.blue2));

        id = getIntent().getStringExtra("id");
        typeIds = getIntent().getStringExtra("typeIds");
        depositTypeId = getIntent().getStringExtra("depositTypeId");
        divisionId = getIntent().getStringExtra("divisionId");
        selectUnit = getIntent().getStringExtra("selectUnit");
        isTask = getIntent().getBooleanExtra("isTask", false);
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapterUnits = new NewsPeopleAdapter(this, true);
        adapterUnits.setDatas(unitList);
        adapterUnits.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Removing first means a bean is never held twice. Both the removal and later
                // matching go through the bean's equals.
                NewsPeopleBean bean = (NewsPeopleBean) data;
                selectUnitList.remove(bean);
                if (bean.isSelect()) {
                    bean.setSelect(false);
                    // Leaving check-all through setCheckAll(false) also runs notCheckAll, which
                    // unmarks every row and empties the whole selection, not just this row.
                    if (isCheckAll) {
                        setCheckAll(false);
                    }
                } else {
                    bean.setSelect(true);
                    selectUnitList.add(bean);
                }
                adapterUnits.notifyItemChanged(position);
                refresSelectCount();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapterUnits);
        // This runs before any restore. With the flag true it clears selectUnitList and starts its
        // own page-1 load.
        setCheckAll(getIntent().getBooleanExtra("isCheckAll", false));
        // With no passed selection, the server's saved list for this notice is fetched, except in
        // task mode. A passed selection is restored as it is.
        if (selectUnit.length() == 0 && !isTask) {
            getSelectList();
        } else if (selectUnit.length() > 0) {//已有选中单位，直接还原
            setSelectUnitList();
        }

        List<String> list1 = new ArrayList<>();
        for (String item : checkeds) {
            list1.add(item);
        }
        ns_area.attachDataSource(list1);
        ns_area.setPadding(30, 2, 10, 2);
        ns_area.setBackgroundResource(R.color.transparent);
        ns_area.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 sends an empty unitType, meaning both kinds. Otherwise the index itself
                // is the type, so "用户" at index 1 sends "1".
                if (position == 0) {
                    unitType = "";
                } else {
                    unitType = "" + position;
                }
                // Changing the type filter drops the current selection and reloads from page 1.
                selectUnitList.clear();
                pageno = 1;
                getList();
            }
        });

        getList();
        et_search.setHint("关键字搜索");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new search; getList reads the text
                // from et_search itself.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno = 1;
                    getList();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Turning check-all on sets the flag, resets the type filter to both kinds and reloads page 1,
     * where getList flags each fetched row as selected. Turning it off unmarks everything through
     * notCheckAll.
     */
    public void setCheckAll(boolean b) {
        if (b) {
            isCheckAll = true;
            // Explicit choices are dropped because check-all stands in for them.
            selectUnitList.clear();
            tv_check_all.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_checked), null, null, null);
            ns_area.setSelectedIndex(0);//点击 全选，还原
            unitType ="";
            pageno=1;
            getList();
        } else {
            isCheckAll = false;
            tv_check_all.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_check_no), null, null, null);
            notCheckAll();
        }
    }

    /**
     * Restores the selection from the JSON list passed in as selectUnit, then marks the matching
     * rows and updates the count.
     */
    private void setSelectUnitList() {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<NewsPeopleBean>>() {
        }.getType();
        selectUnitList = gson.fromJson(selectUnit, listType);
        setSelect();
        refresSelectCount();
    }

    /**
     * In check-all mode selectUnitList is empty, so a fixed label replaces the count.
     */
    private void refresSelectCount() {
        if (isCheckAll) {
            tv_tip.setText("已全选");
        } else {
            tv_tip.setText("已选：" + selectUnitList.size() + "单位");
        }
    }

    //查询已选中的单位
    private void getSelectList() {
        // Posts the notice id and expects data to be a JSON array of beans. Each bean is flagged
        // selected and the list replaces selectUnitList. getList may have finished first, so
        // setSelect here marks rows that are already loaded.
        showProgressDialog();
        String url_getTypeList = AppHttpConfig.getSelectedTaskNewsUnitList;
        OkHttpUtils.post()
                .url(url_getTypeList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("noticeId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A message containing 401 sends the user to log in again. Any other
                        // failure only shows a toast.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401"))//重新登录
                            reLogin();
                        else
                            showToastFailure("获取列表失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<NewsPeopleBean>>() {
                                }.getType();
                                selectUnitList = gson.fromJson(jsonObject.getString("data"), listType);
                                for (NewsPeopleBean bean : selectUnitList) {
                                        bean.setSelect(true);

                                }
                                setSelect();//有选中的
                                refresSelectCount();
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                            // Ends the pull animations whatever code the server returned.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Confirm returns the serialized selection, the ids and the check-all flag, then closes. The
     * check-all text toggles that mode. The tip text switches between the chosen units alone and
     * the full list.
     */
    @OnClick({R.id.tv_r, R.id.tv_check_all, R.id.tv_tip_ll, R.id.lay_crm, R.id.lay_cus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_r://确定
                saveSelectListStr();//拼接用户数据
                Intent intent = new Intent();
                intent.putExtra("isCheckAll", isCheckAll);
                intent.putExtra("unitId", unitId);
                intent.putExtra("selectUnit", selectUnit);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_check_all:
                if (isCheckAll) {
                    setCheckAll(false);
                } else {
                    setCheckAll(true);
                }
                break;
            case R.id.tv_tip_ll:
                // Going back to the full list reloads page 1 with the type filter reset to both
                // kinds.
                if (isShowSelect) {//显示已选，变成所有
                    pageno = 1;
                    unitType = "";
                    getList();
                    ns_area.setSelectedIndex(0);//点击还原
                    isShowSelect = false;
                } else {
                    // Shows only the chosen units. Load-more is turned off because nothing here is
                    // paged.
                    unitList.clear();
                    unitList.addAll(selectUnitList);
                    adapterUnits.setDatas(unitList);
                    rv.setAdapter(adapterUnits);
                    ptrl.setPullUpEnable(false);
                    ns_area.setSelectedIndex(0);//点击已选，还原
                    isShowSelect = true;
                }
                break;
        }
    }

    /**
     * Pull-down starts over from page 1.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        getList();
    }

    /**
     * The page is raised before the request. getList lowers it again if the load fails, so the
     * same page is retried next time.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageno++;
        getList();
    }

    /**
     * Posts the search text and filters for page pageno. divisionId is left empty in task mode.
     */
    private void getList() {
        showProgressDialog();
        String url_getTypeList = AppHttpConfig.getTaskNewsUnitList;
        OkHttpUtils.post()
                .url(url_getTypeList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("unitName", et_search.getText().toString())
                .addParams("depositTypeId", depositTypeId)//存证类型ID
                .addParams("attrId", typeIds)
                .addParams("unitType", unitType)//用户类型 1:用户、2:企业,不填为用户和企业
                .addParams("divisionId", isTask ? "" : divisionId)
                .addParams("current", pageno + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        // Undoes the load-more increment so a retry asks for the same page.
                        if (pageno > 1) {
                            pageno--;
                        }
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401"))//重新登录
                            reLogin();
                        else
                            showToastFailure("获取列表失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<NewsPeopleBean>>() {
                                }.getType();
                                // Here the records array sits inside the data object, unlike the
                                // plain array returned to getSelectList.
                                List<NewsPeopleBean> list = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), listType);
                                // A page shorter than AppConfig.PAGE_SIZE is taken as the last
                                // one, so load-more is turned off. A full page turns it back on.
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                // Page 1 replaces the list; later pages append to it.
                                if (pageno == 1) {
                                    unitList.clear();
                                }
                                // Rows fetched in check-all mode arrive already selected.
                                if(isCheckAll) {
                                    for (NewsPeopleBean bean : list) {
                                        bean.setSelect(true);
                                    }
                                }
                                unitList.addAll(list);
                                adapterUnits.setDatas(unitList);
                                rv.setAdapter(adapterUnits);
                                setSelect();//有选中的
                                refresSelectCount();
                                // The empty view shows only when no rows are left after merging
                                // this page.
                                if (unitList.size() == 0) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                                // A server-side failure also rolls the page back.
                                if (pageno > 1) {
                                    pageno--;
                                }
                            }
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Marks each row of unitList that equals a chosen bean. Chosen beans not yet loaded are
     * skipped and get marked when their page arrives. It never unmarks rows.
     */
    private void setSelect() {//有选中的
        for (NewsPeopleBean bean : selectUnitList) {
            int i = unitList.indexOf(bean);
            if (i >= 0) {
                unitList.get(i).setSelect(true);
            }
        }
        adapterUnits.notifyDataSetChanged();
    }

    /**
     * Empties the selection and unmarks every loaded row, then refreshes the list and the count.
     */
    private void notCheckAll() {//全部不选中
        selectUnitList.clear();
        for (NewsPeopleBean bean : unitList) {
            bean.setSelect(false);
        }
        adapterUnits.notifyDataSetChanged();
        refresSelectCount();
    }

    private void checkAll() {//全部选中
        selectUnitList.clear();
        for (NewsPeopleBean bean : unitList) {
            bean.setSelect(true);
        }
        adapterUnits.notifyDataSetChanged();
        refresSelectCount();
    }

    /**
     * Builds the two result strings from selectUnitList. With ids 5 and 9 the loop gives ",5,9",
     * and cutting the leading comma leaves "5,9". An empty selection leaves unitId empty.
     */
    private void saveSelectListStr() {
        selectUnit = new Gson().toJson(selectUnitList, new TypeToken<List<NewsPeopleBean>>() {
        }.getType());
        unitId = "";
        for (NewsPeopleBean bean : selectUnitList) {
            unitId += "," + bean.getId();
        }
        if (unitId.length() > 0) {
            unitId = unitId.substring(1);
        }
    }
}
