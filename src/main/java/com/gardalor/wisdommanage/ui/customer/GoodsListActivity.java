/*
 * Shows a paged, filterable list of inspection points (SensorBean items) fetched from the server
 * by POST, and opens BindGoodsActivity for a tapped item. init reads unitId, customerId and isScan
 * from the launching intent, wires the adapter and spinners, then requests the first page and the
 * building list. Each filter change writes one field, resets pageno to 1 and calls list(), which
 * always sends the whole current filter set. Pull-down reloads page 1 and pull-up appends the next
 * page. The building and floor spinners are filled only after getBuildings succeeds, and the
 * goods-type tree is loaded on the first tap of its filter.
 */
package com.gardalor.wisdommanage.ui.customer;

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

import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.gardalor.wisdommanage.bean.BuildingBean;
import com.gardalor.wisdommanage.bean.Floor;
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.GoodsAdapter;
import com.gardalor.wisdommanage.ui.check.BindGoodsActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupUnitTypeList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

/**巡检点位列表
 */

public class GoodsListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_unit_type)
    TextView tv_unit_type;//物品类型
    @BindView(R.id.ns_date)
    NiceSpinner ns_date;//受检查时间
    /**
     * Despite its TextView-like name this is the danger-level spinner; its selected index is what
     * list() sends as dangerLevel.
     */
    @BindView(R.id.tv_unit_level)
    NiceSpinner tv_unit_level;
    @BindView(R.id.ns_checked)
    NiceSpinner ns_checked;//已检查类型
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.ll_unit_shearch)
    LinearLayout ll_unit_shearch;
    @BindView(R.id.ll_check_date)
    LinearLayout ll_check_date;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.ll_build_shearch)
    LinearLayout ll_build_shearch;
    @BindView(R.id.ns_build)
    NiceSpinner ns_build;
    @BindView(R.id.ns_floor)
    NiceSpinner ns_floor;

    /**
     * Sent as "current"; page 1 clears dataList before adding rows, and a failed later page steps
     * it back so the next pull-up asks for the same page again.
     */
    public int pageno = 1;//（选填）当前页数 默认1
    GoodsAdapter adapter;
    PopupUnitTypeList popupGoodsTypeList;//物品类型
    /**
     * Not used for filtering here, only forwarded to BindGoodsActivity on item tap.
     */
    boolean isScan = false;
    /**
     * unitId and customerId scope every request and are overwritten in init with whatever the
     * intent carries.
     */
    String unitId = "";
    String customerId = "";
    /**
     * Filter fields sent by list(); the empty string is the state each spinner's first entry
     * restores.
     */
    String classId = "";
    /**
     * Holds the danger-level spinner position as text, "1" to "4", or "" for the first entry.
     */
    String dangerLevel = "";
    /**
     * A yyyy-MM-dd date produced by selectTime, or "" when no time range is chosen.
     */
    String dateStart = "";
    /**
     * "" for all, "0" for the second spinner entry and "1" for the third (position minus one).
     */
    String checked = "";
    /**
     * buildId and floor come from the building and floor spinners and are both cleared whenever a
     * different building is picked.
     */
    String buildId = "";
    String floor ="";
    /**
     * Shared with the adapter; list() clears it only for page 1 and appends for later pages.
     */
    List<SensorBean> dataList = new ArrayList<>();
    /**
     * Holds only root nodes after setArea; while empty, tapping the type filter fetches the types
     * instead of opening the popup.
     */
    List<AreaBean> typeList = new ArrayList<>();
    /**
     * Replaced as a whole by getBuildings; ns_build position p maps to index p-1 here because of
     * the leading "no building" entry.
     */
    List<BuildingBean> buildList = new ArrayList<>();
    /**
     * An entry's index is the dangerLevel value sent, so index 0 means no level filter.
     */
    String[] dangerLevels = new String[]{"不限风险等级", "风险等级：一级", "风险等级：二级", "风险等级：三级", "风险等级：四级"};
    /**
     * Positions 1 to 4 map to day offsets 0, 3, 7 and 30 in setDate's switch.
     */
    String[] dates = new String[]{"不限时间","今天","近3天","近7天","近30天"};
    /**
     * Index minus one gives the checked value; index 0 clears it.
     */
    String[] checkeds = new String[]{"全部","未检查","已检查"};

    @Override
    public void init() {
        setTitle("巡检点位");
        ll_other.setVisibility(View.VISIBLE);
        unitId = getIntent().getStringExtra("unitId");
        customerId = getIntent().getStringExtra("customerId");
        isScan = getIntent().getBooleanExtra("isScan",false);
        // Pull-up stays off until list() receives a full page.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new GoodsAdapter(activity);
        adapter.setDatas(dataList);
        // A tap passes the item's serial number and the isScan flag on to the binding screen.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object data) {
                SensorBean bean = (SensorBean) data;

                Intent intent = new Intent(activity, BindGoodsActivity.class);
                intent.putExtra("sn",bean.getSerialNo());
                intent.putExtra("isScan",isScan);
                startActivity(intent);

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());

        tv_unit_type.setHint("物品类型筛选");
        et_search.setHint("物品名称、物品码搜索");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key reloads, from page 1; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno =1;
                    list();
                    return true;
                }
                return false;

            }
        });

        // Spinners are set up before the first list() so a danger level preselected through the
        // intent is already part of the first request.
        setDangerLevel();
        setDate();
        setCheckStatus();

        pageno = 1;
        list();
        // Runs alongside list(); each shows the progress dialog and dismisses it in its own
        // callback.
        getBuildings();

        // Toggles the filter rows once, based on ll_unit_shearch's current visibility; the
        // building row shows only when buildList is non-empty, and otherwise getBuildings shows it
        // later if tv_other is selected by then.
        onClick(ll_other);

    }



    @OnClick({R.id.tv_unit_type,R.id.ll_other})
    public void onClick(View view) {
        switch (view.getId()) {
            // The first tap only fetches the types, and the popup is built in that request's
            // callback; later taps build a new popup from the cached typeList.
            case R.id.tv_unit_type://物品类型
                if (typeList.size() == 0) {
                    getGoodsType();
                } else {
                    popupGoodsTypeList = new PopupUnitTypeList(activity, typeList);
                }

                break;
            // ll_unit_shearch's visibility serves as the open or closed state of the whole filter
            // panel, and tv_other's selected state mirrors it.
            case R.id.ll_other:
                if (ll_unit_shearch.getVisibility() == View.VISIBLE) {
                    tv_other.setSelected(false);
                    ll_check_date.setVisibility(View.GONE);
                    ll_unit_shearch.setVisibility(View.GONE);
                    ll_build_shearch.setVisibility(View.GONE);
                } else {
                    tv_other.setSelected(true);
                    // The building row stays hidden while no buildings are loaded, so an empty
                    // spinner is never shown.
                    if (buildList.size()>0){
                        ll_build_shearch.setVisibility(View.VISIBLE);
                    }
                    ll_unit_shearch.setVisibility(View.VISIBLE);
                    ll_check_date.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    /** 近天 数
     *
     * @param i*/
    public void selectTime(int i){
        // Subtracts i whole days from now; 24L keeps the arithmetic in long, so i = 30 gives
        // 2,592,000,000 ms without int overflow. With i = 3 the result is the date three days
        // before today.
        long time = new Date().getTime()-( i*24L*3600*1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Only the date part is kept, in the default time zone, so selectTime(0) yields today's
        // date.
        dateStart = sdf.format(time);

    }

    //风险等级
    private void setDangerLevel(){
        List<String> dataset = new ArrayList<>();
        for (String level : dangerLevels) {
            dataset.add(level);
        }
        tv_unit_level.attachDataSource(dataset);
        tv_unit_level.setPadding(40, 0, 20, 0);
        tv_unit_level.setBackgroundResource(R.drawable.shape_waite_blue);
        tv_unit_level.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the filter; position 2 gives "2".
                dangerLevel = position == 0 ? "" : position + "";
                pageno = 1;
                list();
            }
        });

        // The initial level comes from the "dangerLevel" intent extra, default 0, and the field is
        // set explicitly below instead of relying on the click listener.
        tv_unit_level.setSelectedIndex(getIntent().getIntExtra("dangerLevel", 0));
        if (tv_unit_level.getSelectedIndex() > 0) {
            dangerLevel = tv_unit_level.getSelectedIndex() + "";
        }
    }

    //受检查时间
    private void setDate(){
        List<String> dataset = new ArrayList<>();
        for (String date : dates) {
            dataset.add(date);
        }
        ns_date.attachDataSource(dataset);
        ns_date.setPadding(40, 0, 20, 0);//设置padding左40  右20
        ns_date.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Example: position 2 calls selectTime(3), so dateStart becomes the date three days
               // ago.
               switch (position){
                   case 0:
                       dateStart = "";
                       break;
                   case 1:
                       selectTime(0);
                       break;
                   case 2:
                       selectTime(3);
                       break;
                   case 3:
                       selectTime(7);
                       break;
                   case 4:
                       selectTime(30);
                       break;
                   default:
                       dateStart = "";
                       break;
               }

                // A time range with the check status still on "all" switches the check spinner to
                // its second entry and sends checked = "0", so both filters go out together.
                if (position >0  &&checked.length()==0){//设置了时间后，检查状态默认为未检查
                    ns_checked.setSelectedIndex(1);
                    checked = "0";
                }

                pageno = 1;
                list();
            }
        });
    }

    //已检查类型
    private void setCheckStatus(){
        List<String> dataset = new ArrayList<>();
        for (String status : checkeds) {
            dataset.add(status);
        }
        ns_checked.attachDataSource(dataset);
        ns_checked.setPadding(40, 0, 20, 0);
        ns_checked.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0){
                    // Choosing "all" also resets the date spinner and dateStart, undoing the
                    // pairing set up in setDate.
                    ns_date.setSelectedIndex(0);//全部时，时间要为不限时间
                    dateStart ="";
                    checked = "";
                }else {//已检查的
                    // Position 1 sends "0" and position 2 sends "1".
                    checked = (position -1) +"";
                }
                pageno =1;
                list();
            }
        });
    }


//----------------------------------------列表----------------------------------------

    /**
     * 巡检点位
     */
    private void list() {
        String sendUrl = AppHttpConfig.goodsList;
        showProgressDialog();

        // All filter fields are sent on every call, including empty ones, so the server always
        // gets the full current filter state.
        OkHttpUtils.post().url(sendUrl)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current",pageno+"")
                .addParams("size",AppConfig.PAGE_SIZE+"")
                .addParams("unitId",unitId)
                .addParams("customerId", customerId)
                .addParams("serialNo", et_search.getText().toString())//名称
                .addParams("dangerLevel",dangerLevel+"")//风险等级
                .addParams("classId",classId+"")//物品类型id
                .addParams("checked", checked)//是否检查
                .addParams("checkDateStart",dateStart)//检查时间
                .addParams("buildId",buildId)
                .addParams("floor",floor)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        if (ptrl != null) {
                            ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                            ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                        }
                        // Undoes the pageno++ from onLoadMore so a failed page is requested again
                        // next time; page 1 is never decremented.
                        if (pageno > 1) {
                            pageno--;
                        }
                        // An authorization failure is detected only by "401" appearing in the
                        // exception text and leads to reLogin; every other error shows a generic
                        // toast.
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject json = new JSONObject(response);
                            // A body carrying error_description is handled as a login problem and
                            // returns before the refresh indicators are finished.
                            if (json.has("error_description")) {
                                showToastFailure(json.getString("error_description"));
                                reLogin();
                                return;

                            } else if (json.getInt("code") != 200) {
                                showToastFailure(json.getString("message"));
                                if (pageno > 1) {
                                    pageno--;
                                }
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<SensorBean>>() {
                                }.getType();
                                // Rows are read from data.records; total is read separately below.
                                List<SensorBean> listTemp = gson.fromJson(json.getJSONObject("data").getString("records"), type);

                                // Example: if PAGE_SIZE rows come back, another page may exist, so
                                // pull-up is enabled; fewer rows mark the last page.
                                if (listTemp.size() < AppConfig.PAGE_SIZE) {//如果返回的条数，少于每一页条数，则为最后一页
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                // The total count is only refreshed on page 1, together with
                                // clearing the old rows.
                                if (pageno == 1) {
                                    dataList.clear();
                                    if (json.getJSONObject("data").has("total")) {
                                        tv_total.setText(json.getJSONObject("data").getString("total"));
                                    }
                                }
                                dataList.addAll(listTemp);

                                // dataList is handed back to the adapter after the append so the
                                // new rows are shown.
                                adapter.setDatas(dataList);
                                // The empty placeholder shows only when page 1 returns nothing; an
                                // empty later page keeps the existing rows visible.
                                if (dataList.size() == 0 && pageno == 1) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                            }
                            // Reached for a 200 response and for the non-200 message branch, so
                            // both finish the indicators as successful.
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (ptrl != null) {
                                ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                                ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                            }
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }
                });
    }

    private void getBuildings() {
        showProgressDialog();
        // The endpoint is the configured prefix with "buildings" appended.
        String url = AppHttpConfig.getDepositBuildings+"buildings";
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("unitId", unitId.length() >0?unitId:customerId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e!=null && e.getMessage() != null && e.getMessage().contains("401")){
                            reLogin();
                        }else if (ll_build_shearch != null){
                            ll_build_shearch.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDepositBuildings", response);
                        try {
                            dismissProgressDialog();
                            JSONObject json = new JSONObject(response);
                            if (json.getString("code").equals("200")) {

                                Gson gson = new Gson();
                                // Replaces buildList, so any previous spinner indices refer to
                                // this new list.
                                buildList = gson.fromJson(json.getString("data"),
                                        new TypeToken<List<BuildingBean>>() {
                                        }.getType());
                                // An empty result hides the row and skips the spinner setup
                                // entirely.
                                if (buildList.size()<=0){
                                    ll_build_shearch.setVisibility(View.GONE);
                                    return;
                                }
                                // Shown only if the filter panel is open; otherwise onClick shows
                                // it when the panel is opened.
                                if (tv_other.isSelected()) {
                                    ll_build_shearch.setVisibility(View.VISIBLE);
                                }
                                setBuildAndFloor();
                            } else {
                                showToastFailure(json.getString("message"));
                                ll_build_shearch.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    //建筑物、楼层
    private void setBuildAndFloor(){
        List<String> dataset = new ArrayList<>();
        // The leading entry shifts every building to position index+1, which both listeners undo
        // with position - 1.
        dataset.add("不限建筑物");
        for (BuildingBean buildBean : buildList) {
            dataset.add(buildBean.getName());
        }
        ns_build.setPadding(40, 0, 20, 0);
        ns_build.attachDataSource(dataset);
        ns_build.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a building rebuilds the floor spinner from that building's floors and
                // clears the floor filter; position 0 clears both buildId and floor.
                List<String> dataset = new ArrayList<>();
                dataset.add("楼层");
                if (position > 0) {
                    for (Floor floorBean : buildList.get(position - 1).getFloors()) {
                        dataset.add(floorBean.getFloorName());
                    }
                    buildId = buildList.get(position - 1).getId();
                    floor = "";
                } else {
                    buildId = "";
                    floor = "";
                }
                ns_floor.attachDataSource(dataset);
                pageno = 1;
                list();
            }
        });
        List<String> floorDataset = new ArrayList<>();
        floorDataset.add("楼层");
        ns_floor.setPadding(0, 0, 20, 0);
        ns_floor.attachDataSource(floorDataset);
        ns_floor.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0){
                    floor = "";
                }else {
                    // Sends the floor value, not its display name. Example: building position 2
                    // and floor position 1 read buildList.get(1).getFloors().get(0).getFloor().
                    floor  = buildList.get(ns_build.getSelectedIndex()-1).getFloors().get(position-1).getFloor()+"";
                }
                pageno = 1;
                list();
            }
        });

    }

    /**
     * 物品类型
     * POST
     */
    private void getGoodsType() {
        showProgressDialog();

        OkHttpUtils.post().url(AppHttpConfig.getGoodsTypeList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e!=null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取物品类型失败");
                            // A failed type load closes the whole screen, not just the popup.
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getString("code").equals("200")) {

                                Gson gson = new Gson();
                                List<AreaBean> listTemp = gson.fromJson(json.getString("data"), new TypeToken<List<AreaBean>>() {
                                }.getType());

                                // The flat server list is turned into a tree, and only the roots
                                // are kept for the popup.
                                typeList = setArea(listTemp);
                                popupGoodsTypeList = new PopupUnitTypeList(activity, typeList);

                            } else {
                                showToastFailure(json.getString("message"));
                                // A non-200 code also closes the screen after showing the server
                                // message.
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });

    }

    private List<AreaBean> setArea(List<AreaBean> listTemp) {
        // Children are attached to every node first, then only nodes never marked as a child are
        // returned. Example: A (id 1) and B (parentId 1) give [A] with A's children [B].
        for (AreaBean areaBean : listTemp) {
            areaBean.setChildren(areaChild(listTemp, areaBean));
        }
        List<AreaBean> tempList = new ArrayList<>();
        for (AreaBean areaBean : listTemp) {
            // The hasParent flag read here is set by areaChild during the first loop, so the two
            // loops must run in this order.
            if (!areaBean.isHasParent()) {
                tempList.add(areaBean);
            }
        }

        return tempList;
    }

    private List<AreaBean> areaChild(List<AreaBean> list, AreaBean areaBean) {
        List<AreaBean> childList = new ArrayList<>();

        for (AreaBean areaBean2 : list) {
            // Scans the whole list recursively for nodes whose parentId equals this id; getId()
            // must be non-null, and the parent links must contain no cycle, or the recursion never
            // ends.
            if (areaBean.getId().equals(areaBean2.getParentId())) {
                areaBean2.setHasParent(true);
                areaBean2.setParent(areaBean);
                areaBean2.setChildren(areaChild(list, areaBean2));
                childList.add(areaBean2);
            }
        }

        return childList;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down always restarts from page 1 with the current filters.
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advances to the next page; list() appends its rows or steps pageno back if the request
        // fails.
        pageno++;
        list();
    }

    public void setGoodsType(String classId, String name) {
        // Applies a goods-type choice: stores the class id, shows the chosen name in the filter,
        // and reloads from page 1.
        this.classId = classId;
        tv_unit_type.setText(name);
        pageno = 1;
        list();
    }

    @Override
    public int setlayout() {
        // The layout resource that supplies every view bound above.
        return R.layout.activity_area_search;
    }
}
