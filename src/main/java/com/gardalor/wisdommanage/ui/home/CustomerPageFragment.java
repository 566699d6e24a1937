/*
 * Shows a paged, searchable list of customers, with optional filters for area, building, unit
 * type, danger level and service type, each fetched from the server by POST. Every search or
 * filter change sets pageIndex to 1 and calls getCustomerList. That call sends all current filter
 * fields, the device location and the page number. Page 1 replaces the shared customerList, while
 * later pages append to it. Area and unit-type choices are fetched on first tap, cached, and
 * returned from their popups through setDivisionId and setType. A request sequence number lets
 * only the newest list request update the screen.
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
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.bean.LocationInfo;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CustomerAdapter;
import com.gardalor.wisdommanage.ui.customer.BuildingListActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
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
 * <pre>
 *     desc   :  用户列表
 * </pre>
 */

public class CustomerPageFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener, IPopupCallBackArea, IPopupCallBackType {
    /**
     * Request code for BuildingListActivity; onActivityResult matches on it to read the chosen
     * buildId and buildName.
     */
    public static final int SELECT_BUILDING_RESULT = 6;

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

    //筛选框
    @BindView(R.id.ll_area_shearch)
    LinearLayout ll_area_shearch;     //区域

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

    private String latitude = "";
    private String longitude = "";
    List<AreaBean> unitTypeList = new ArrayList<>();
    /**
     * Spinner labels for the danger-level filter. The selected index is sent as the dangerLevel
     * value, and index 0 means no filter, sent as an empty string.
     */
    String[] dangerLevels = {"不限危险等级", "危险等级：一级", "危险等级：二级", "危险等级：三级", "危险等级：四级"};

    /**
     * Cached area tree, which stays empty until getDivision succeeds. While it is empty, each tap
     * on tv_area fetches it again.
     */
    List<AreaBean> hoseAreaList = new ArrayList<>();
    /**
     * The same list instance is handed to customerAdapter. It is cleared when page 1 arrives and
     * appended to for later pages.
     */
    List<CustomerBean> customerList = new ArrayList<>();

    /**
     * A 1-based page number, sent as "current". onLoadMore increments it, and onError of the
     * newest request steps it back by one when a page above 1 fails.
     */
    int pageIndex = 1;//页码

    PopupHomeAreaList popupHomeAreaList;
    PopupUnitTypeList popupUnitTypeList;

    /**
     * Current filter values, sent with every list request; an empty string leaves that filter off.
     */
    String divisionId = "", buildId = "", sysType = "", unitTypeId = "", dangerLevel = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_search;
    }


    @Override
    protected void findViews() {
        ll_title.setVisibility(View.GONE);
        ll_other.setVisibility(View.VISIBLE);
        ptrl.setPullDownEnable(true);
        // Pull-up starts disabled; getCustomerList enables it only once a full page has arrived.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        customerAdapter = new CustomerAdapter(getActivity(), false);
        customerAdapter.setDatas(customerList);
        customerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                CustomerBean customerBean = (CustomerBean) o;
                Intent intent = new Intent(getActivity(), CustomDetailActivity.class);
                // The detail screen receives the customer id under the key "id".
                intent.putExtra("id", customerBean.getCustomerId());
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(customerAdapter);


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. It restarts from page 1 with
                // the current text of et_search, and returning true consumes the action. Any other
                // action returns false and is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    showProgressDialog("查找中...");
                    getCustomerList();

                    return true;
                }
                return false;
            }
        });


        setCrmType();
        setDangerLevel();
    }

    @Override
    protected void configViews() {
        // This is the first list load. Because isIndexLoading is still true, it runs without a
        // progress dialog.
        getCustomerList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, such as leaving the picker with back, leave every filter as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PopupHomeAreaList.AREA_LIST_REQUST_CODE) {
                //设置区域
                String id = data.getStringExtra("divisionId");

                // Only the id comes back, so the display name is looked up in the cached area
                // tree. A match goes through setDivisionId, which reloads the list; an id not in
                // the tree changes nothing.
                searchAndSetDivision(id, hoseAreaList);
            } else if (requestCode == SELECT_BUILDING_RESULT) {
                buildId = data.getStringExtra("buildId");
                tv_building.setText(data.getStringExtra("buildName"));
                pageIndex = 1;
                getCustomerList();
            }
        }
    }

    @OnClick({R.id.ll_other, R.id.tv_area, R.id.tv_unit_type, R.id.tv_building})
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggles the filter panel. Hiding it clears every filter and its text, resets both
            // spinners to index 0, and reloads page 1, so filters that cannot be seen never stay
            // applied.
            case R.id.ll_other:
                //显示隐藏筛选框
                if (ll_area_shearch.getVisibility() == View.VISIBLE) {
                    tv_other.setSelected(false);
                    //隐藏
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
                    tv_unit_level.setSelectedIndex(0);
                    tv_crm_type.setSelectedIndex(0);
                    pageIndex = 1;
                    getCustomerList();
                } else {
                    tv_other.setSelected(true);
                    //显示
                    ll_area_shearch.setVisibility(View.VISIBLE);
                    ll_unit_shearch.setVisibility(View.VISIBLE);
                    ll_type_shearch.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_area:
                // The first tap downloads areas, and getDivision opens the popup once they arrive.
                // Later taps reuse the cached tree.
                if (hoseAreaList.size() == 0) {
                    getDivision();
                } else {
                    popupHomeAreaList = new PopupHomeAreaList(getActivity(), hoseAreaList, "", this);
                }
                break;
            case R.id.tv_building:
                Intent intent = new Intent(getActivity(), BuildingListActivity.class);
                // Sends the current area id and label text to the building picker; both are empty
                // when no area has been chosen.
                intent.putExtra("divisionId", divisionId);
                intent.putExtra("divisionName", tv_area.getText());
                intent.putExtra("isAll", true);
                intent.putExtra("isReturn", true);
                startActivityForResult(intent, SELECT_BUILDING_RESULT);
                break;
            case R.id.tv_unit_type:
                // Same lazy pattern as areas: fetch on first tap (getUnitType opens the popup
                // itself), otherwise reuse unitTypeList.
                if (unitTypeList.size() == 0) {
                    getUnitType();
                } else {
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
     * Depth-first search of the area tree. At the first node whose id equals id, it applies that
     * node through setDivisionId and returns true; if nothing matches, it returns false. For
     * example, when the id sits in a grandchild, the top loop recurses twice, the inner call
     * matches, and true propagates up, ending every enclosing loop.
     */
    private boolean searchAndSetDivision(String id, List<AreaBean> areaBeans) {
        for (AreaBean areaBean : areaBeans) {
            Log.i("searchAndSetDivision", id + ":" + areaBean.getId() + " " + areaBean.getAllName());
            if (areaBean.getId().equals(id)) {
                //找到对应的id
                setDivisionId(id, areaBean.getAllName());
                return true;
            } else if (areaBean.getChildren() != null && areaBean.getChildren().size() > 0) {
                if (searchAndSetDivision(id, areaBean.getChildren())) {
                    return true;
                }
            }
        }
        return false;
    }

    //设置服务类型
    private void setCrmType() {
        List<String> data = new ArrayList<>();
        data.add("不限服务类型");
        data.add("服务类型：智能硬件");
        data.add("服务类型：智慧巡检");
        data.add("服务类型：硬件巡检");
        tv_crm_type.attachDataSource(data);
        tv_crm_type.setPadding(40, 0, 20, 0);
        tv_crm_type.setBackgroundResource(R.drawable.shape_waite_blue);
        tv_crm_type.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position becomes the sysType value. For instance, position 2 sends
                // "2", while position 0 sends "" and removes the service-type filter. Any change
                // reloads from page 1.
                sysType = position != 0 ? position + "" : "";
                pageIndex = 1;
                getCustomerList();
            }
        });
    }

    //设置危险等级
    private void setDangerLevel() {
        List<String> list = new ArrayList<>();
        // Copies the label array into a list so it can be attached to the spinner.
        for (String dangerLevel : dangerLevels) {
            list.add(dangerLevel);
        }
        tv_unit_level.attachDataSource(list);

        tv_unit_level.setPadding(40, 0, 20, 0);
        tv_unit_level.setBackgroundResource(R.drawable.shape_waite_blue);
        tv_unit_level.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps position to dangerLevel the same way as sysType: position 3 sends "3", and
                // position 0 sends "".
                dangerLevel = (position != 0 ? position + "" : "");
                pageIndex = 1;
                getCustomerList();
            }
        });
    }

    //获取区域列表
    private void getDivision() {
        // Fetches the area tree, stores the Tools.setArea result in hoseAreaList, and opens the
        // area popup on success. The progress dialog shown here is dismissed on every path below.
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getDivisionList)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A 401 is recognised only by the text "401" in the exception message; it
                        // triggers reLogin instead of the failure toast.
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
                            JSONObject object = new JSONObject(response);
                            // Success is signalled by the body field "code" equal to "200". Any
                            // other code shows the server's "message" and leaves the cache empty.
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<AreaBean>>() {
                                }.getType();
                                List<AreaBean> micMebers = gson.fromJson(object.getString("data"), type);
                                hoseAreaList = Tools.setArea(micMebers);
                                popupHomeAreaList = new PopupHomeAreaList(getActivity(), hoseAreaList, "", CustomerPageFragment.this);

                            } else {
                                showToastFailure(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the try/catch, so a parse failure still closes the dialog.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Fetches unit types with the same request and response handling as getDivision. The result is
     * cached in unitTypeList and opens the unit-type popup, whose choice comes back through
     * setType.
     */
    private void getUnitType() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getUnitTypeList)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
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
                                List<AreaBean> micMebers = gson.fromJson(object.getString("data"), type);
                                unitTypeList = Tools.setArea(micMebers);
                                popupUnitTypeList = new PopupUnitTypeList(getActivity(), unitTypeList, CustomerPageFragment.this);
                            } else {
                                showToastFailure(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * True only until the first getCustomerList call, which skips the progress dialog and clears
     * the flag. Every later call shows the dialog.
     */
    boolean isIndexLoading = true;

    /**
     * Incremented for each list request; callbacks compare their captured copy with it to tell
     * whether a newer request has started since.
     */
    private int customerRequestSeq = 0;

    /**
     * Sends one page request built from the search text, all filter fields, the location and
     * pageIndex, then merges the result into customerList. Callers set pageIndex first: 1 for a
     * fresh search, or one higher for load-more.
     */
    private void getCustomerList() {
        if (!isIndexLoading) {
            showProgressDialog();
        } else {
            isIndexLoading = false;
        }
        LocationInfo locationInfo = Tools.getLocation(getContext());
        latitude = locationInfo.getLatitude();
        longitude = locationInfo.getLongitude();
        String location = "";
        // The coordinate is sent as "longitude,latitude" only when both parts are non-empty;
        // otherwise an empty string is sent.
        if (!StringUtils.isEmpty(latitude) && !StringUtils.isEmpty(longitude)) {
            location = longitude + "," + latitude;
        }
        // Captured per request so the callbacks can detect that a newer request superseded this
        // one.
        final int seq = ++customerRequestSeq;
        OkHttpUtils.post()
                .url(AppHttpConfig.searchCustomerList)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("customerName", et_search.getText().toString())
                .addParams("divisionId", divisionId + "")
                .addParams("attrId", unitTypeId + "")
                .addParams("buildId", buildId + "")
                .addParams("sysType", sysType + "")
                .addParams("dangerLevel", dangerLevel + "")
                .addParams("coordinate", location)
                .addParams("current", pageIndex + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Only the newest request rolls back the page and stops the pull spinners.
                        // For example, if page 3 fails, pageIndex returns to 2, so the next
                        // pull-up asks for page 3 again. The dialog dismissal and error toast
                        // happen for stale requests as well.
                        if (seq == customerRequestSeq) {
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                        }
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        // A newer request has started since this one, possibly with different
                        // filters or page, so this result is dropped before it can mix into the
                        // list.
                        if (seq != customerRequestSeq) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<CustomerBean>>() {
                                }.getType();
                                // Customer rows come from data.records; data.total, when present,
                                // fills tv_total on page 1 only.
                                List<CustomerBean> list = gson.fromJson(object.getJSONObject("data").getString("records"), type);
                                if (pageIndex == 1) {
                                    //第一页
                                    customerList.clear();
                                    rv.setAdapter(customerAdapter);

                                    if (object.getJSONObject("data").has("total")) {
                                        tv_total.setText(object.getJSONObject("data").getString("total"));
                                    }
                                }
                                customerList.addAll(list);

                                // The empty view appears only when page 1 has no rows. An empty
                                // later page keeps the rows already shown.
                                if (customerList.size() == 0 && pageIndex == 1) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }

                                // A short page is taken as the end of the data: with a page size
                                // of 10, a reply of 7 records disables pull-up. A full final page
                                // leaves pull-up on, and the next load then returns an empty page.
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    //不足一页时关闭上拉加载
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                customerAdapter.setDatas(customerList);
                            } else {
                                showToastFailure(object.getString("message"));
                            }
                            // Runs for both a success code and a server-reported failure, stopping
                            // whichever gesture, refresh or load-more, started the request.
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
        pageIndex = 1;
        getCustomerList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advances the page before fetching; a failed reply for this newest request undoes the
        // increment in onError.
        pageIndex++;
        getCustomerList();
    }

    @Override
    public void setDivisionId(String divisionId, String divisionName) {
        this.divisionId = divisionId;
        tv_area.setText(divisionName);
        pageIndex = 1;
        getCustomerList();
        if (popupHomeAreaList != null) {
            popupHomeAreaList.dismiss();
        }
    }

    @Override
    public void setType(String typeId, String typeName) {
        this.unitTypeId = typeId;
        tv_unit_type.setText(typeName);
        pageIndex = 1;
        getCustomerList();
    }
}
