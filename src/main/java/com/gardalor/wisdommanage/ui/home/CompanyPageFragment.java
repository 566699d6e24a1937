/*
 * Shows a searchable, paged list of companies from the server, filtered by name, area, building,
 * unit type and danger level. Every filter change resets pageIndex to 1 and calls getCompanyList.
 * That call posts the current filter fields, the stored location and the page number, then
 * replaces the shown list on page 1 or appends to it on later pages. The area tree and the
 * unit-type list are fetched on first tap and cached in fields, and their popups report back
 * through setDivisionId and setType. The building choice comes back through onActivityResult.
 */
package com.gardalor.wisdommanage.ui.home;

import android.app.Activity;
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
import com.gardalor.wisdommanage.base.BaseFragment;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.bean.CompanyBean;
import com.gardalor.wisdommanage.bean.LocationInfo;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CompanyAdapter;
import com.gardalor.wisdommanage.ui.customer.BuildingListActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.utils.StringUtils;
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
 * Implements the pull listener for refresh and load-more, and the two popup callback interfaces so
 * the area and unit-type popups can call setDivisionId and setType on this fragment.
 */
public class CompanyPageFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener
 ,IPopupCallBackArea,IPopupCallBackType{

    /**
     * The bound view fields are assigned and later nulled by CompanyPageFragment_ViewBinding.
     */
    @BindView(R.id.ll_title) LinearLayout ll_title;
    @BindView(R.id.rv) PullableRecyclerView rv;
    @BindView(R.id.ptrl) PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null) RelativeLayout rl_null;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.tv_other)
    TextView tv_other;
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

    @BindView(R.id.tv_total)
    TextView tv_total;

    PopupHomeAreaList popupHomeAreaList;
    PopupUnitTypeList popupUnitTypeList;
    /**
     * Overwritten from the stored location on every getCompanyList call and used only to build the
     * coordinate parameter.
     */
    private String latitude = "";//定位纬度
    private String longitude = "";//定位经度


    /**
     * Request code for the building picker, matched again in onActivityResult.
     */
    public static final int SELECT_BUILDING_RESULT = 6;

    /**
     * An empty list means the unit types are not loaded yet, so a tap on tv_unit_type fetches them
     * instead of opening the popup.
     */
    List<AreaBean> unitTypeList = new ArrayList<>();

    /**
     * The array index is the level that gets sent: index 0 sends an empty dangerLevel (no filter),
     * and indexes 1 to 4 send "1" to "4".
     */
    String[] dangerLevels = {"不限危险等级","危险等级：一级","危险等级：二级","危险等级：三级","危险等级：四级"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_search;
    }

    CompanyAdapter companyAdapter;
    /**
     * The area tree is loaded on first tap of tv_area and is also searched by searchAndSetDivision
     * for activity results.
     */
    List<AreaBean> hoseAreaList = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, and getCompanyList clears and refills it in
     * place.
     */
    List<CompanyBean> companyList = new ArrayList<>();

    /**
     * One-based page number sent as "current". It is reset to 1 whenever a filter changes so
     * results start over.
     */
    int pageIndex = 1;

    //正在搜索的简要信息
    String divisionId = "";
    String buildId = "";
    String unitTypeId = "";
    /**
     * An empty string in any of these filter fields leaves that filter out of the search on the
     * server side; the values are sent as they are.
     */
    String dangerLevel = "";

    @Override
    protected void findViews() {
        // The title bar is hidden, and the filter toggle row is shown in its place.
        ll_title.setVisibility(View.GONE);
        ll_other.setVisibility(View.VISIBLE);

        ptrl.setPullDownEnable(true);
        // Pull-up starts disabled and is switched on by getCompanyList only once a full page comes
        // back.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        //设置adapter
        companyAdapter = new CompanyAdapter(getActivity());
        // The adapter shares companyList, so later clear/addAll calls act on the rows it shows.
        companyAdapter.setDatas(companyList);
        companyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object object) {
                // The adapter passes back the clicked row's CompanyBean, and its id opens the
                // detail screen.
                CompanyBean bean = (CompanyBean) object;
                Intent intent = new Intent(getActivity(), CompanyDetailActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(companyAdapter);


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索按键action
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search text is not stored in a field; getCompanyList reads et_search on
                    // every request, so a new search only needs page 1 and a reload. Returning
                    // true consumes the IME action.
                    pageIndex = 1;

                    showProgressDialog("查找中...");
                    getCompanyList();
                    return true;
                }
                return false;
            }
        });

        // Fills the danger-level spinner and attaches its listener before the first load.
        setDangerLevel();
    }

    @Override
    protected void configViews() {
        // First load, with every filter empty and pageIndex at 1.
        getCompanyList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling a picker leaves the filters
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // The area list's result carries only a divisionId. Its display name is taken
            // from the loaded area tree.
            if (requestCode == PopupHomeAreaList.AREA_LIST_REQUST_CODE) {
                String id = data.getStringExtra("divisionId");
                // If the returned id is not in the loaded tree, nothing is set and no reload
                // happens.
                searchAndSetDivision(id,hoseAreaList);
            } else if (requestCode == SELECT_BUILDING_RESULT) {
                // The building picker returns both the id for the request and the name for
                // display, and the list restarts at page 1.
                buildId = data.getStringExtra("buildId");
                tv_building.setText(data.getStringExtra("buildName"));
                pageIndex = 1;
                getCompanyList();
            }
        }
    }

    /**
     * One handler serves the four clickable views bound in the view binding.
     */
    @OnClick({R.id.ll_other,R.id.tv_area, R.id.tv_building,R.id.tv_unit_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_other:
                // The filter panel's visibility doubles as the toggle state. Closing it clears all
                // four filter fields and their displays and reloads page 1, so hidden filters
                // never stay in effect. Opening it only shows the panels.
                if(ll_area_shearch.getVisibility() == View.VISIBLE){
                    tv_other.setSelected(false);
                    ll_area_shearch.setVisibility(View.GONE);
                    ll_unit_shearch.setVisibility(View.GONE);

                    divisionId = "";
                    buildId = "";
                    unitTypeId = "";
                    dangerLevel = "";

                    tv_area.setText("");
                    tv_building.setText("");
                    tv_unit_type.setText("");
                    // Resetting the spinner only changes its display; dangerLevel is cleared
                    // separately above.
                    tv_unit_level.setSelectedIndex(0);
                    pageIndex = 1;
                    getCompanyList();
                }else {
                    tv_other.setSelected(true);
                    ll_area_shearch.setVisibility(View.VISIBLE);
                    ll_unit_shearch.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_area:
                // The first tap fetches the tree, and the popup is opened from getDivision's
                // response. Later taps reuse the cached tree without a request.
                if(hoseAreaList.size() == 0){
                    getDivision();
                }else {
                    popupHomeAreaList = new PopupHomeAreaList(getActivity(), hoseAreaList, "", this);
                }
                break;
            case R.id.tv_building:
                Intent intent = new Intent(getActivity(), BuildingListActivity.class);
                // The current area id and its displayed name are passed along with the request so
                // the building list can start from that area.
                intent.putExtra("divisionId", divisionId);
                intent.putExtra("divisionName", tv_area.getText());
                intent.putExtra("isAll", true);
                intent.putExtra("isReturn", true);
                startActivityForResult(intent, SELECT_BUILDING_RESULT);
                break;
            case R.id.tv_unit_type:
                // Same lazy pattern as the area list: fetch on first tap, reuse the cached list
                // after that.
                if(unitTypeList.size() == 0){
                    getUnitType();
                }else {
                    popupUnitTypeList = new PopupUnitTypeList(getActivity(), unitTypeList, this);
                }
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * @param id 区域
     */
    private boolean searchAndSetDivision(String id, List<AreaBean> list) {
        for (AreaBean bean : list) {
            Log.i("searchAndSetDivision", id + ":" + bean.getId()+" "+bean.getAllName());
            // A null id never equals a node id, so it finds nothing.
            if (bean.getId().equals(id)) {
                setDivisionId(id,bean.getAllName());
                return true;
            }
            //当存在孩子时再进行递归判断
            if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                // The recursion's result is checked so the search stops at the first match instead
                // of continuing with the parent's siblings.
                if (searchAndSetDivision(id, bean.getChildren())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies the fixed level labels into a list for the spinner and maps a selection to
     * dangerLevel before reloading page 1.
     */
    private void setDangerLevel(){
        List<String> list = new ArrayList<>();
        for(String s:dangerLevels){
            list.add(s);
        }

        tv_unit_level.attachDataSource(list);
        // Padding values are in pixels.
        tv_unit_level.setPadding(40,0,20,0);
        tv_unit_level.setBackgroundResource(R.drawable.shape_waite_blue);
        tv_unit_level.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //默认为不限,所以再给与默认为非选中状态,不影响查询
                if(position == 0){
                    dangerLevel = "";
                }else {
                    // For example, position 2 sends dangerLevel "2".
                    dangerLevel = "" + position;
                }
                pageIndex = 1;
                getCompanyList();
            }
        });
    }

    /**
     * 获取区域列表
     */
    private void getDivision() {
        // Posts with the stored Authorization header. The popup is opened only on a successful
        // reply.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getDivisionList).addHeader("Authorization", Tools.getAuthor(getActivity())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {//请求失败
                dismissProgressDialog();
                e.printStackTrace();
                // An error message containing "401" sends the user to login instead of showing a
                // toast.
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("获取区域失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {//请求成功
                Log.i("getDivisionList", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // The server code is compared as the string "200". Any other code shows the
                    // server's message, and the cache stays empty, so the next tap retries.
                    if (object.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        //json解析部分
                        Type type = new TypeToken<List<AreaBean>>() {
                        }.getType();
                        // "data" is parsed as a list of AreaBean and passed through Tools.setArea
                        // before it is cached.
                        List<AreaBean> list = gson.fromJson(object.getString("data"), type);
                        hoseAreaList = Tools.setArea(list);
                        // The popup is opened right after loading, so the first tap both loads the
                        // tree and shows it.
                        popupHomeAreaList = new PopupHomeAreaList(getActivity(), hoseAreaList, "", CompanyPageFragment.this);
                    } else {
                        showToastFailure(object.getString("message"));
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, and the progress dialog is still dismissed
                    // below.
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取单位类型列表
     */
    private void getUnitType() {
        // Same request and parse shape as getDivision. The unit types reuse AreaBean, and a
        // non-200 reply uses showToast rather than showToastFailure.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getUnitTypeList).addHeader("Authorization", Tools.getAuthor(getActivity())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {//请求失败
                dismissProgressDialog();
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("获取单位类型失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {//请求成功
                Log.i("getDivisionList", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        //json解析部分
                        Type type = new TypeToken<List<AreaBean>>() {
                        }.getType();
                        List<AreaBean> list = gson.fromJson(object.getString("data"), type);
                        unitTypeList = Tools.setArea(list);
                        // Opened on the first successful load; selection comes back through
                        // setType.
                        popupUnitTypeList = new PopupUnitTypeList(getActivity(), unitTypeList, CompanyPageFragment.this);
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * The single request used by every reload path: search, pull, filter changes and picker
     * results. It reads all filter state at call time, so callers only set fields and pageIndex
     * first.
     */
    private void getCompanyList() {
        Log.i(" getCompanyList","执行了...");
        showProgressDialog();
        String coordinate = "";
        LocationInfo bean = Tools.getLocation(getActivity());
        latitude = bean.getLatitude();
        longitude = bean.getLongitude();
        // The coordinate is sent only when both parts are present, as "longitude,latitude". For
        // example, longitude "120.1" and latitude "30.2" give "120.1,30.2". Otherwise an empty
        // string is sent.
        if(!StringUtils.isEmpty(latitude) && !StringUtils.isEmpty(longitude)){
            coordinate = longitude+","+latitude;
        }

        // "current" carries pageIndex and "size" carries AppConfig.PAGE_SIZE. Together with the
        // filter fields and the search box text, they select the page.
        OkHttpUtils.post().url(AppHttpConfig.searchCompanyList).addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("unitName",et_search.getText().toString()).addParams("divisionId", divisionId + "")
                .addParams("attrId",unitTypeId + "").addParams("buildId",buildId + "").addParams("dangerLevel",dangerLevel + "")
                .addParams("coordinate",coordinate + "")
                .addParams("current", pageIndex + "").addParams("size",AppConfig.PAGE_SIZE + "").build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {//请求失败
                    dismissProgressDialog();
                    e.printStackTrace();
                    if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                        reLogin();
                    } else {
                        showToastFailure("获取列表失败1");
                    }
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    // The view binding's unbind sets ptrl to null, and this check skips finishing
                    // the pull gestures when the views are gone.
                    if (ptrl != null) {
                        ptrl.refreshFinish(0);
                        ptrl.loadmoreFinish(0);
                    }
                }

                @Override
                public void onResponse(String response, int id) {//请求成功
                    Log.i("getDivisionList", response);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("code").equals("200")) {
                            Gson gson = new Gson();
                            //json解析部分
                            Type type = new TypeToken<List<CompanyBean>>() {
                            }.getType();
                            // The rows are read from data.records, and the total, if present, from
                            // data.total.
                            List<CompanyBean> list = gson.fromJson(object.getJSONObject("data").getString("records"), type);

                            // Page 1 replaces the list: the old rows are cleared, the adapter is
                            // reattached, and the total count is refreshed.
                            if (pageIndex == 1) {
                                companyList.clear();
                                rv.setAdapter(companyAdapter);
                                if(object.getJSONObject("data").has("total")){
                                    tv_total.setText(object.getJSONObject("data").getString("total"));
                                }
                            }
                            companyList.addAll(list);
                            // The empty view appears only for an empty first page. An empty later
                            // page keeps the rows already shown.
                            if (companyList.size() == 0 && pageIndex == 1) {
                                rl_null.setVisibility(View.VISIBLE);
                            } else {
                                rl_null.setVisibility(View.GONE);
                            }
                            // A short page means there is nothing more to load. With a page size
                            // of 10, a reply of 7 records disables pull-up, and a reply of 10
                            // keeps it on.
                            if (list.size() < AppConfig.PAGE_SIZE) {//不足一页
                                ptrl.setPullUpEnable(false);
                            } else {
                                ptrl.setPullUpEnable(true);
                            }
                            companyAdapter.setDatas(companyList);
                        } else {
                            showToastFailure(object.getString("message"));
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                        }
                        // Both finish calls run after either branch, so whichever gesture started
                        // the request, refresh or load-more, is closed.
                        ptrl.refreshFinish(0);
                        ptrl.loadmoreFinish(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dismissProgressDialog();
                }
            });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down always restarts from the first page with the current filters.
        pageIndex = 1;
        getCompanyList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page number is raised before the request and is rolled back if the request
        // fails.
        pageIndex++;
        getCompanyList();
    }

    /**
     * 设置区域id
     *
     * @param id
     */
    @Override
    public void setDivisionId(String id, String divisionName) {
        // Called by the area popup and by searchAndSetDivision. It applies the area, reloads page
        // 1, and closes the popup if one was created.
        divisionId = id;
        tv_area.setText(divisionName);
        pageIndex = 1;
        getCompanyList();
        if(popupHomeAreaList != null){
            popupHomeAreaList.dismiss();
        }
    }
    @Override
    public void setType(String id, String name) {
        // Called by the unit-type popup. It applies the type and reloads from page 1.
        unitTypeId = id;
        tv_unit_type.setText(name);
        pageIndex = 1;
        getCompanyList();
    }
}
