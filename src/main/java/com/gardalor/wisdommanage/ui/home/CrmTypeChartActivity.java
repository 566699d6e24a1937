/*
 * Shows a paginated customer list fetched from the server, filtered by a search box, an area tree,
 * a building picker, a unit-type tree and two spinners for danger level and service type. Each
 * filter change writes one of the string filter fields, resets pageIndex to 1 and calls
 * getCustomerList. That request posts every filter with the page number, then replaces the list on
 * page 1 or appends to it on later pages. The area and unit-type trees are fetched on first tap,
 * kept in hoseAreaList and unitTypeList, and their popups report back through setDivisionId and
 * setType. Pull-down reloads page 1, while pull-up is enabled only after a full page arrives and
 * advances pageIndex, which every failure path rolls back.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CustomerAdapter;
import com.gardalor.wisdommanage.ui.customer.BuildingListActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.IPopupCallBackArea;
import com.gardalor.wisdommanage.view.IPopupCallBackType;
import com.gardalor.wisdommanage.view.PopupHomeAreaList;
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
 * Implements the pull listener and both popup callbacks, so the refresh layout and the two popups
 * call straight back into this activity.
 */
public class CrmTypeChartActivity extends AActivity implements PullToRefreshLayout.OnPullListener, IPopupCallBackArea, IPopupCallBackType {
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout ll_null;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.ll_area_shearch)
    LinearLayout ll_area_shearch;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_building)
    TextView tv_building;
    @BindView(R.id.ll_unit_shearch)
    LinearLayout ll_unit_shearch;
    @BindView(R.id.tv_unit_level)
    NiceSpinner tv_unit_level;
    @BindView(R.id.tv_unit_type)
    TextView tv_unit_type;
    @BindView(R.id.ll_type_shearch)
    LinearLayout ll_type_shearch;
    @BindView(R.id.tv_crm_type)
    NiceSpinner tv_crm_type;
    @BindView(R.id.tv_total)
    TextView tv_total;

    CustomerAdapter customerAdapter;
    PopupHomeAreaList popupHomeAreaList;
    PopupUnitTypeList popupUnitTypeList;
    List<AreaBean> unitTypeList = new ArrayList<>();
    /**
     * The selected index in this array becomes the dangerLevel parameter. Index 0 means no filter
     * and sends "", so picking the third entry sends "2".
     */
    String[] dangerLevels = {"不限危险等级", "危险等级：一级", "危险等级：二级", "危险等级：三级", "危险等级：四级"};

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    /**
     * Stays empty until getDivision succeeds, and onClick uses that emptiness to decide between
     * fetching the tree and reusing it.
     */
    List<AreaBean> hoseAreaList = new ArrayList<>();
    List<CustomerBean> customerList = new ArrayList<>();

    /**
     * One-based page number, sent as "current". A value of 1 also tells the response handler to
     * replace the list instead of appending to it.
     */
    int pageIndex = 1;
    /**
     * An empty string means no filter for that field, and it is sent to the server as-is.
     */
    String divisionId = "";
    String buildId = "";
    String sysType = "";
    String unitTypeId = "";
    String dangerLevel = "";

    /**
     * setCrmType runs before the first getCustomerList so that a sysType passed in the intent
     * already applies to the initial request.
     */
    @Override
    public void init() {
        setTitle("企业/用户");
        ll_other.setVisibility(View.VISIBLE);
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a response returns a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        customerAdapter = new CustomerAdapter(activity, true);
        customerAdapter.setDatas(customerList);
        customerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CustomerBean item = (CustomerBean) data;
                Intent intent = new Intent(activity, CustomDetailActivity.class);
                intent.putExtra("id", item.getCustomerId());
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(customerAdapter);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action restarts the list from page 1, and returning
                // true consumes that action. Other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    getCustomerList();
                    return true;
                }
                return false;
            }
        });
        setCrmType();
        setDangerLevel();
        getCustomerList();

    }

    /**
     * Request code for the building picker. It must differ from the area list's.
     */
    public static final int SELECT_BUILDING_RESULT = 6;

    /**
     * Handles results only when the result code is RESULT_OK. For an area result, the returned id
     * is looked up in the cached tree so its full name can be shown. If the id is not in the tree,
     * the returned false is ignored and nothing changes.
     */
    @
            Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PopupHomeAreaList.AREA_LIST_REQUST_CODE) {
                //选择的区域id
                String sDivisionId = data.getStringExtra("divisionId");
                searchAndSetDivision(sDivisionId, hoseAreaList);
            } else if (requestCode == SELECT_BUILDING_RESULT) {
                // Stores the picked building, shows its name and reloads from page 1.
                buildId = data.getStringExtra("buildId");
                tv_building.setText(data.getStringExtra("buildName"));
                pageIndex = 1;
                getCustomerList();
            }
        }
    }

    /**
     * ll_other toggles the filter panel. Hiding the panel clears every filter and reloads, so
     * hidden filters never stay in effect.
     */
    @
            OnClick({R.id.ll_other, R.id.tv_unit_type, R.id.tv_area, R.id.tv_building})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                // On the first tap, getDivision fetches the tree and opens the popup itself once
                // data arrives. Later taps build the popup from the cached list.
                if (hoseAreaList.size() == 0) {
                    getDivision();
                } else {
                    popupHomeAreaList = new PopupHomeAreaList(activity, hoseAreaList, "", CrmTypeChartActivity.this);
                }
                break;
            case R.id.tv_building://建筑物搜索
                Intent intent = new Intent(activity, BuildingListActivity.class);
                // Passes the current divisionId, which is empty when no area is chosen, together
                // with the displayed area name.
                intent.putExtra("divisionId", divisionId);
                intent.putExtra("divisionName", tv_area.getText());
                intent.putExtra("isAll", true);
                intent.putExtra("isReturn", true);
                startActivityForResult(intent, SELECT_BUILDING_RESULT);
                break;
            case R.id.tv_unit_type:
                if (unitTypeList.size() == 0) {
                    getUnitType();
                } else {
                    popupUnitTypeList = new PopupUnitTypeList(activity, unitTypeList, this);
                }
                break;
            case R.id.ll_other:
                // The visibility of the area row stands for the state of the whole panel, because
                // all three rows are shown and hidden together.
                if (ll_area_shearch.getVisibility() == View.VISIBLE) {
                    tv_other.setSelected(false);
                    ll_area_shearch.setVisibility(View.GONE);
                    ll_unit_shearch.setVisibility(View.GONE);
                    ll_type_shearch.setVisibility(View.GONE);
                    divisionId = "";
                    buildId = "";
                    unitTypeId = "";
                    dangerLevel = "";
                    sysType = "";
                    tv_area.setText("");
                    tv_building.setText("");
                    tv_unit_type.setText("");
                    // Index 0 of both spinners is the no-filter entry, which matches the cleared
                    // dangerLevel and sysType fields.
                    tv_unit_level.setSelectedIndex(0);
                    tv_crm_type.setSelectedIndex(0);
                    pageIndex = 1;
                    getCustomerList();
                } else {
                    tv_other.setSelected(true);
                    ll_area_shearch.setVisibility(View.VISIBLE);
                    ll_unit_shearch.setVisibility(View.VISIBLE);
                    ll_type_shearch.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    // 遍历查找oId对应区域id，并且设置当前显示的区域
    private boolean searchAndSetDivision(String oId, List<AreaBean> dataList) {
        // Depth-first pre-order search. Each node's own id is checked before its children are
        // searched. The first match calls setDivisionId, which also reloads the list, and returns
        // true so that every caller stops at once. For example, a grandchild of the second root is
        // reached only after the whole first subtree has been searched.
        for (AreaBean area : dataList) {
            Log.i("searchAndSetDivision", oId + ":" + area.getId() + " " + area.getAllName());
            if (area.getId().equals(oId)) {
                setDivisionId(oId, area.getAllName());
                return true;//递归起止条件，已经找到
            } else if (area.getChildren() != null && area.getChildren().size() > 0) {
                if (searchAndSetDivision(oId, area.getChildren()))
                    return true;
                else continue;//如果本节点及本节点子节点都没找到，则对下一节点递归查找
            }
        }
        return false;
    }

    /**
     * Maps the spinner position straight to sysType: position 0 gives "" and any other position
     * gives its number, so position 2 sends "2".
     */
    private void setCrmType() {
        List<String> dataset = new ArrayList<>();
        dataset.add("不限服务类型");
        dataset.add("服务类型：智能硬件");
        dataset.add("服务类型：智慧巡检");
        dataset.add("服务类型：硬件巡检");
        tv_crm_type.attachDataSource(dataset);
        tv_crm_type.setPadding(40, 0, 20, 0);
        tv_crm_type.setBackgroundResource(R.drawable.shape_waite_blue);
        tv_crm_type.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sysType = position == 0 ? "" : position + "";
                pageIndex = 1;
                getCustomerList();
            }
        });
        // The initial selection comes from the "sysType" intent extra and defaults to 0. Both the
        // spinner and the field are set here without a request, and init's following
        // getCustomerList uses the value.
        int type = getIntent().getIntExtra("sysType",0);
        tv_crm_type.setSelectedIndex(type);
        sysType = type == 0 ? "" : type +"";
    }

    /**
     * Fills the danger-level spinner from dangerLevels. Selections map to dangerLevel the same way
     * that service types map to sysType.
     */
    private void setDangerLevel() {
        List<String> dataset = new ArrayList<>();
        for (String str : dangerLevels) {
            dataset.add(str);
        }
        tv_unit_level.attachDataSource(dataset);
        tv_unit_level.setPadding(40, 0, 20, 0);
        tv_unit_level.setBackgroundResource(R.drawable.shape_waite_blue);
        tv_unit_level.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dangerLevel = position == 0 ? "" : position + "";
                pageIndex = 1;
                getCustomerList();
            }
        });
    }

    /**
     * Posts with the Authorization header. On code "200" it parses the "data" array into AreaBean
     * objects, passes them through Tools.setArea, caches the result and opens the area popup at
     * once. Any other code shows the server's message, and parse failures are only printed. The
     * progress dialog is dismissed on every path.
     */
    private void getDivision() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getDivisionList).addHeader("Authorization", Tools.getAuthor(activity)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                // A "401" in the exception message is taken as an expired login and sends the user
                // to reLogin instead of showing a toast.
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("获取区域失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject jb = new JSONObject(response);
                    if (jb.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        String listJson = jb.getString("data");
                        Type type = new TypeToken<List<AreaBean>>() {
                        }.getType();
                        List<AreaBean> list = gson.fromJson(listJson, type);
                        hoseAreaList = Tools.setArea(list);
                        popupHomeAreaList = new PopupHomeAreaList(activity, hoseAreaList, "", CrmTypeChartActivity.this);
                    } else {
                        showToastFailure(jb.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * Same flow as getDivision, except that the unit-type tree is also parsed as AreaBean and
     * opens PopupUnitTypeList.
     */
    private void getUnitType() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getUnitTypeList).addHeader("Authorization", Tools.getAuthor(activity)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("获取单位类型失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject jb = new JSONObject(response);
                    if (jb.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        String listJson = jb.getString("data");
                        Type type = new TypeToken<List<AreaBean>>() {
                        }.getType();
                        List<AreaBean> list = gson.fromJson(listJson, type);
                        unitTypeList = Tools.setArea(list);
                        popupUnitTypeList = new PopupUnitTypeList(activity, unitTypeList, CrmTypeChartActivity.this);
                    } else {
                        showToastFailure(jb.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * The customer name is read from the search box at call time, so every reload also applies
     * whatever is currently typed. The page size sent is AppConfig.PAGE_SIZE.
     */
    private void getCustomerList() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.searchCustomerListByType)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerName", et_search.getText().toString())
                .addParams("divisionId", divisionId + "")
                .addParams("attrId", unitTypeId + "")
                .addParams("buildId", buildId + "")
                .addParams("dangerLevel", dangerLevel + "")
                .addParams("sysType", sysType + "")
                .addParams("current", pageIndex + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("获取列表失败");
                }
                // Rolls back the increment from onLoadMore so that the next pull-up asks for the
                // same page again. Page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // ptrl can be null here because unbind sets it to null.
                if (ptrl != null) {
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject jb = new JSONObject(response);
                    if (jb.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        // Records are read from data.records. The total count is shown only for
                        // page 1 and only when the server includes it.
                        String listJson = jb.getJSONObject("data").getString("records");
                        Type type = new TypeToken<List<CustomerBean>>() {
                        }.getType();
                        List<CustomerBean> list = gson.fromJson(listJson, type);
                        if (pageIndex == 1) {
                            customerList.clear();
                            rv.setAdapter(customerAdapter);
                            if (jb.getJSONObject("data").has("total")) {
                                tv_total.setText(jb.getJSONObject("data").getString("total"));
                            }
                        }
                        customerList.addAll(list);

                        // The empty view appears only when the first page has no rows. An empty
                        // later page keeps the rows that are already shown.
                        if (customerList.size() == 0 && pageIndex == 1) {
                            ll_null.setVisibility(View.VISIBLE);
                        } else {
                            ll_null.setVisibility(View.GONE);
                        }
                        // A short page is treated as the last one. If PAGE_SIZE were 10, a page of
                        // 7 records would disable pull-up and a page of exactly 10 would keep it
                        // on.
                        if (list.size() < AppConfig.PAGE_SIZE) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }
                        customerAdapter.setDatas(customerList);
                    } else {
                        showToastFailure(jb.getString("message"));
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                    // Both indicators are finished whichever gesture started the request.
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A response that cannot be parsed is handled like a network failure: the page
                    // is rolled back, a toast is shown and the indicators stop.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    showToastFailure("获取列表失败");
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
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Starts again from page 1, and getCustomerList clears the old rows when the response
        // arrives.
        pageIndex = 1;
        getCustomerList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Incremented before the request. Each failure path in getCustomerList decrements it
        // again.
        pageIndex++;
        getCustomerList();
    }

    @Override
    public void setDivisionId(String divisionId, String areaName) {
        this.divisionId = divisionId;
        tv_area.setText(areaName);
        pageIndex = 1;
        getCustomerList();
        if (popupHomeAreaList != null)
            popupHomeAreaList.dismiss();
    }

    @Override
    public void setType(String id, String typeName) {
        this.unitTypeId = id;
        tv_unit_type.setText(typeName);
        pageIndex = 1;
        getCustomerList();
    }
}
