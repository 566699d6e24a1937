/*
 * Shows one task's details, passed in as Intent extras, above a pull-to-refresh list of the task's
 * device types loaded from the server. init reads the extras, fills the header views, wires the
 * adapter and may mark the task read. onResume, pull-down refresh and the customer tab each call
 * getCustomerList, which posts taskId, page and size and rebuilds dataList. When a positive device
 * location is known, it also gives each item its straight-line distance from the device and sorts
 * the list. dataList is the single list shared by the adapter, the loader and the distance step,
 * and tapping an item opens TaskDeviceListActivity with that item's fields.
 */
package com.gardalor.wisdommanage.ui.task;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.LocationInfo;
import com.gardalor.wisdommanage.bean.TaskDeviceTypeBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.TaskDeviceTypeAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TaskDetailActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    /**
     * Page number sent as "current". Refresh and the customer tab set it to 1, and load-more
     * raises it by one. When it is 1, a successful response replaces dataList instead of appending
     * to it.
     */
    public int pageno = 1;
    @BindView(R.id.iv_r)
    ImageView ivR;
    String id = "";
    String name = "";
    String userName = "";
    String num = "";
    String start = "";
    String end = "";
    String divisionId = "";
    String address = "";
    /**
     * Replaced by the "rgbCode" extra in init and handed to Color.parseColor, so it has to hold a
     * colour string that method accepts, such as "#FF8800".
     */
    String rgbCode = "#";
    String userId ="";
    /**
     * Read state from the extras, defaulting to 1 when absent. Any value other than 2 makes init
     * mark the task read, provided the logged-in user is the task's userId.
     */
    int isRead;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.tv_help)
    TextView tv_help;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.ll_userName)
    LinearLayout ll_userName;
    @BindView(R.id.lay_type)
    LinearLayout lay_type;
    @BindView(R.id.lay_customer)
    LinearLayout lay_customer;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_customer)
    TextView tv_customer;

    TaskDeviceTypeAdapter adapter;
    List<TaskDeviceTypeBean> dataList = new ArrayList<>();

    /**
     * Set from the "isOther" extra. Together with a null divisionId, it hides the help entry.
     */
    boolean isOther = false;
    @BindView(R.id.v_icon)
    View v_icon;

    /**
     * Device position from Tools.getLocation, set at the end of init. Distances are computed only
     * while both values are above zero, so at the default 0 the list stays in the order the server
     * sent it.
     */
    double latitude=0;//纬度
    double longitude=0;//经度

    @Override
    public void init() {
        setTitle("任务详情");
        ivR.setImageResource(R.mipmap.icon_scan);

        ivR.setVisibility(View.VISIBLE);
        id  =  getIntent().getStringExtra("id");
        name  =  getIntent().getStringExtra("name");
        userName  =  getIntent().getStringExtra("userName");
        start  =  getIntent().getStringExtra("start");
        num  =  getIntent().getStringExtra("num");
        end  =  getIntent().getStringExtra("end");
        divisionId  =  getIntent().getStringExtra("divisionId");
        address  =  getIntent().getStringExtra("address");
        rgbCode  =  getIntent().getStringExtra("rgbCode");
        isRead  =  getIntent().getIntExtra("isRead",1);
        userId  =  getIntent().getStringExtra("userId");
        isOther = getIntent().getBooleanExtra("isOther",false);
        // INVISIBLE rather than GONE, so the help entry keeps its space and the header layout does
        // not shift.
        if(isOther||divisionId==null){
            tv_help.setVisibility(View.INVISIBLE);
        }
        tv_name.setText(name);
        // The assignee row shows only for a non-empty name; GONE takes it out of the layout
        // entirely.
        if(userName!=null&&userName.length()>0){
            tv_userName.setText(userName);
            ll_userName.setVisibility(View.VISIBLE);
        }else{
            ll_userName.setVisibility(View.GONE);
        }
        tv_num.setText(num);
        tv_startTime.setText(start);
        tv_date.setText(end);
        tv_address.setText(address  );
        v_icon.setBackgroundColor( Color.parseColor(rgbCode));

        // Only pull-down refresh is turned on; a single request already asks for up to
        // Integer.MAX_VALUE rows.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new TaskDeviceTypeAdapter(this);
        adapter.setDatas(dataList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // A tap forwards the task id plus the tapped bean's type, type id, customer, address,
        // name, colour and danger level to the device list for that type.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                TaskDeviceTypeBean bean = (TaskDeviceTypeBean) o;
                Intent intent = new Intent(activity, TaskDeviceListActivity.class);
                intent.putExtra("taskId", id);
                intent.putExtra("type", bean.getType());
                intent.putExtra("typeId", bean.getTypeId());
                intent.putExtra("customerId", bean.getCustomerId());
                intent.putExtra("address", bean.getAddress());
                intent.putExtra("name", bean.getName());
                intent.putExtra("rgbCode", bean.getRgbCode());
                intent.putExtra("dangerLevel", bean.getDangerLevel());
                startActivity(intent);
            }
        });
        // Marks the task read only when isRead is not 2 and the logged-in user from
        // Tools.getappUser equals the task's userId. Already-read tasks skip the user lookup
        // entirely.
        if(isRead!=2){
            if(Tools.getappUser(activity).equals(userId)) {
                readTask();
            }
        }
        if(dataList.size()>0&&dataList.get(0).getSpace()==0){
            setCustomerSpace();
        }

        // The stored location holds its coordinates as strings; parseDouble turns them into the
        // numbers setCustomerSpace measures from.
        LocationInfo location = Tools.getLocation(activity);
        latitude=Double.parseDouble(location.getLatitude());
        longitude=Double.parseDouble(location.getLongitude());


        }

    /**
     * Reloads the list each time the screen comes to the front, which also covers the first
     * display after init. pageno is not reset here, so its current value is sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCustomerList();
    }

    /**
     * The scan icon opens the scanner for this task, and help opens people selection for this task
     * and division. The customer tab resets to page 1, marks itself selected with the highlighted
     * background, clears the type tab's selection and reloads.
     */
    @OnClick({R.id.iv_r, R.id.tv_help,R.id.lay_type, R.id.lay_customer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_r:
                Intent intent2 = new Intent(activity, SaoYiSaoActivity.class);
                intent2.putExtra("taskId",id);
                startActivity(intent2);
                break;
            case R.id.lay_customer:
                pageno =1;
                tv_type.setSelected(false);
                lay_type.setBackgroundColor(getResources().getColor(R.color.white));
                tv_customer.setSelected(true);
                lay_customer.setBackgroundColor(getResources().getColor(R.color.login_backg));
                getCustomerList();

                break;
            case R.id.tv_help:
                Intent intent = new Intent(activity, TaskPeopleSelectActivity.class);
                intent.putExtra("taskId",id);
                intent.putExtra("divisionId",divisionId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Exposes the task id to code holding a reference to this activity.
     */
    public String getId() {
        return id;
    }

    @Override
    public int setlayout() {
        return R.layout.activity_task_detail;
    }

    /**
     * Loads the task's device types; one request returns every record.
     */
    private void getCustomerList() {
        // Sends taskId, current (pageno) and size as form parameters. Both numbers go as decimal
        // strings, so size is "2147483647". The progress dialog opened next is closed in both
        // callbacks.
        String url = AppHttpConfig.getCustomerTaskDetail;
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskId", id)
                .addParams("current", "" + pageno)
                .addParams("size", "" + Integer.MAX_VALUE).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // An error message containing "401" is treated as a lost login and handed
                        // to reLogin. Any other error ends the refresh and load-more indicators
                        // with status 1, where the success path uses 0.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            if (ptrl != null) {
                                ptrl.refreshFinish(1);
                                ptrl.loadmoreFinish(1);
                            }
                        }
                    }


                    @Override
                    public void onResponse(String response, int i) {
                        Log.i("getSensorList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code "200" counts as success, and the rows are parsed with Gson
                            // from data.records. Any other code shows the server's message
                            // instead.
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<TaskDeviceTypeBean>>() {
                                }.getType();
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                List<TaskDeviceTypeBean> objectList = gson.fromJson(jsonObject1.getString("records"), type);
                                // Page 1 replaces the list and later pages append, so reloading
                                // page 1 does not duplicate rows.
                                if(pageno==1){
                                    dataList.clear();
                                }
                                dataList.addAll(objectList);
                                // The empty-state view is shown only when the merged list holds no
                                // rows.
                                if(dataList.size()==0){
                                    ll_null.setVisibility(View.VISIBLE);
                                }else{
                                    ll_null.setVisibility(View.GONE);
                                }
                                // Distances need a device position, so they are skipped while
                                // either coordinate is zero or negative. When they do run, the
                                // list is sorted before the adapter receives it.
                                if(latitude>0&&longitude>0)
                                    setCustomerSpace();
                                adapter.setDatas(dataList);
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                            // Both indicators finish with 0 for any reply that parses, including a
                            // non-200 code. Only a parse or missing-field error reaches the catch
                            // and finishes them with 1.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (ptrl != null) {
                                ptrl.refreshFinish(1);
                                ptrl.loadmoreFinish(1);
                            }
                        }
                        dismissProgressDialog();
                    }
                });
    }
    /**
     * Gives every row its distance in metres from the device, reorders dataList by the beans'
     * natural ordering, then redraws. LatLng takes latitude first, so "120.1,30.2" becomes lng
     * 120.1 and LatLng(30.2, 120.1). A bad coordinate jumps to the catch, leaving earlier rows
     * updated and the list unsorted.
     */
    private void setCustomerSpace() {
        try {
            for (TaskDeviceTypeBean bean : dataList) {
                // coordinate is "longitude,latitude"
                String location = bean.getCoordinate();
                String[] location_ =location.split(",");
                double lng =Double.parseDouble(location_[0]);
                double lat = Double.parseDouble(location_[1]);

                double space = AMapUtils.calculateLineDistance(new LatLng(lat,lng),new LatLng(latitude,longitude));
                bean.setSpace(space);
            }
            Collections.sort(dataList);
            adapter.notifyDataSetChanged();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the server that userId has read task id. A 200 reply needs no local action, other
     * codes show the server's message, and errors other than 401 are only logged.
     */
    private void readTask() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.readTask)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskId", id)
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.i("getSensorList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {

                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }
    /**
     * Pull-down restarts from page 1, so the reload replaces the list rather than appending to it.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        getCustomerList();
    }

    /**
     * Moves to the next page; the next successful response appends to dataList rather than
     * replacing it.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageno++;
        getCustomerList();
    }

}
