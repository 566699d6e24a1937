/*
 * Shows one device's details, fetched by serial number, and offers actions on it: a help page, a
 * heartbeat view, the check history and a fault report. init reads sn, deviceType and isScan from
 * the launching intent, sets up a read-only image grid and calls getSensor. On success the
 * response fills sensor and showSensorView draws it. On failure the screen closes, unless the
 * error is a 401, which sends the user to log in again. Taps do nothing until sensor is set, and a
 * fault report also needs isScan; without it the user is offered the scanner.
 */
package com.gardalor.wisdommanage.ui.check;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.ui.task.TaskCheckSubmitActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class DeviceDetailActivity extends AActivity {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_building)
    TextView tv_building;
    @BindView(R.id.ll_building)
    LinearLayout ll_building;

    @BindView(R.id.iv_type)
    ImageView iv_type;
    /**
     * Despite the et_ prefix, this field is bound to the tv_location view as a plain TextView.
     */
    @BindView(R.id.tv_location)
    TextView et_location;

    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_customer)
    TextView tv_customer;

    @BindView(R.id.gridview)
    GridView gridview;

    GridImageAdapter gridImageAdapter;

    @BindView(R.id.tv_r)
    TextView tv_r;


    /**
     * Stays null until getSensor succeeds. onClick relies on this to ignore early taps.
     */
    SensorBean sensor;
    String deviceType="";
    String sn="";
    /**
     * True only when the launching intent says the device was reached by scanning. Fault reports
     * are allowed only in that case.
     */
    boolean isScan=false;
    /**
     * Shared with the grid adapter. showSensorView refills this same list and then notifies the
     * adapter.
     */
    ArrayList<String> uploadList=new ArrayList<String>();

    @Override
    public int setlayout() {
        return R.layout.activity_device_detail;
    }

    @Override
    public void init() {
        setTitle("设备详情");
        sn=getIntent().getStringExtra("sn");
        deviceType=getIntent().getStringExtra("deviceType");
        // Defaults to false when the extra is missing, so fault reporting is blocked unless the
        // caller says otherwise.
        isScan=getIntent().getBooleanExtra("isScan",false);

        tv_r.setText("检查记录");
        tv_r.setVisibility(View.GONE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));

        gridImageAdapter=new GridImageAdapter(activity,uploadList);
        // Deleting and adding are both turned off, so the grid only displays the device's stored
        // images.
        gridImageAdapter.setDeleteAble(false);
        gridImageAdapter.setAddable(false);
        gridview.setAdapter(gridImageAdapter);

        Tools.verifyStoragePermissions(activity);

        getSensor();
    }

    @OnClick({R.id.tv_error, R.id.ll_check_record, R.id.ll_heart, R.id.ll_help})
    public void onClick(View view) {

        // Every branch reads sensor, which is set only after getSensor succeeds. A tap before that
        // is ignored.
        if (sensor == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_help:
                Intent intent3 = new Intent(activity, HelpActivity.class);
                intent3.putExtra("type",sensor.getDeviceType());
                intent3.putExtra("webType", 2);
                intent3.putExtra("sensorType", sensor.getSensorType());
                intent3.putExtra("connType", sensor.getConnType());

                startActivity(intent3);
                break;


            case R.id.ll_heart:
                Intent intent2 = new Intent(activity, HeartActivity.class);
                intent2.putExtra("id", sensor.getDeviceId());
                intent2.putExtra("reqType", sensor.getConnType());
                intent2.putExtra("sn",sensor.getSerialNo());

                startActivity(intent2);
                break;

            case R.id.ll_check_record:
                Intent intent4 = new Intent(activity, CheckHistoryActivity.class);
                intent4.putExtra("id", sensor.getHwId());
                startActivity(intent4);
                break;

            case R.id.tv_error:

                // Without a scan, the user is asked to scan first, and the fault submit screen is
                // not opened.
                if (!isScan) {
                    showTip();
                    return;
                }

                Intent intent = new Intent(activity, TaskCheckSubmitActivity.class);
                intent.putExtra("sn", sensor.getSerialNo());

                intent.putExtra("taskId","");
                intent.putExtra("deviceType",deviceType);
                intent.putExtra("taskDeviceType","1");
                startActivity(intent);
                break;
        }
    }

    private void showTip(){
        //未扫码时提示先去扫码
        new XPopup.Builder(activity).asConfirm("提示", "请先扫描门牌二维码或设备二维码，再进入该页面进行操作",
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent tIntent = new Intent(activity, SaoYiSaoActivity.class);
                        // Passes on the taskId this screen was opened with, if there is one, so
                        // the scan can continue within that task.
                        if (getIntent().getStringExtra("taskId") != null){
                            tIntent.putExtra("taskId",getIntent().getStringExtra("taskId"));
                        }
                        startActivity(tIntent);
                    }
                }).show();
    }

    private void getSensor() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getDeviceInfo+ sn)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("deviceType",deviceType)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A 401 leads to a new login and leaves the screen open. Any other error
                        // closes the screen, since it has nothing to show.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取信息失败");
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getSensorInfo", response);
                        // The dialog is closed before parsing, so every branch below, including
                        // the catch, leaves it dismissed.
                        dismissProgressDialog();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                // Setting sensor here is what lets onClick act, and the view is
                                // drawn only after the field is filled.
                                sensor = gson.fromJson(object.getString("data"), SensorBean.class);
                                showSensorView();
                            } else {
                                showToastFailure(object.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("获取信息失败");
                            finish();
                        }
                    }
                });
    }

    private void showSensorView() {
        // The title switches to the device's type name instead of the generic title set in init.
        setTitle(sensor.getTypeName());

        tv_sn.setText(sensor.getSerialNo());
        tv_status.setText(sensor.getStatus());
        // getStatusColor is used as a colour resource id passed to getColor.
        tv_status.setTextColor(getResources().getColor(sensor.getStatusColor()));

        // The icon path is joined to the picture base URL. If loading fails, the smoke-sensor icon
        // is shown instead.
        Glide.with(activity)
                .load(AppConfig.pictureUrl + sensor.getSensorIcon())
                .fitCenter()
                .error(R.mipmap.icon_sensor_yanwu)
                .into(iv_type);
        // An empty floor name leaves whatever text the layout already holds.
        if (sensor.getFloorName()!=null && sensor.getFloorName().length()>0){
            et_location.setText(sensor.getFloorName());
        }

        // A missing or empty device name falls back to the type name, which is also used as the
        // title.
        if (sensor.getDeviceName()!=null && sensor.getDeviceName().length() > 0) {
            tvName.setText(sensor.getDeviceName());
        } else {
            tvName.setText(sensor.getTypeName());
        }
        tv_customer.setText(sensor.getCustomerName());
        // imagePath holds comma-separated paths, and empty pieces are skipped. For example,
        // "a.jpg,,b.jpg" yields two entries, a.jpg and b.jpg.
        if (sensor.getImagePath().length()>0) {
            uploadList.clear();
            String[] paths = sensor.getImagePath().split(",");
            for (String url : paths) {
                if (url.length()>0) {
                    uploadList.add(url);
                }
            }
            gridImageAdapter.notifyDataSetChanged();
        }
        // An empty region leaves the label unchanged, while an empty address below clears its
        // label.
        if (sensor.getRegion().length()!=0) {
            tvArea.setText(sensor.getRegion());
        }
        //地址详情
        if (sensor.getAddrdetail().length() != 0) {
            tvAddress.setText(sensor.getAddrdetail());
        } else  tvAddress.setText("");


        //大楼名称
        if (sensor.getBuilding().length()>0){
            // The building row is shown only when a building name exists and is hidden otherwise.
            ll_building.setVisibility(View.VISIBLE);
            tv_building.setText(sensor.getBuilding());
        }else ll_building.setVisibility(View.GONE);
    }
}
