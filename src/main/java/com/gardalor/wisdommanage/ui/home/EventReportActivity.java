/*
 * Collects an event report: chosen report levels, a description, photos and at most one video,
 * plus the current address and coordinates, and posts them to the save endpoint. Photos and videos
 * are uploaded one at a time as soon as they are taken; each returned server URL is appended to
 * uploadList, which the grid adapter displays, and a video URL is also kept in upVideoUrl.
 * Location starts from Tools.getLocation and is then overwritten by each location broadcast; the
 * receiver is registered in init and unregistered in onDestroy, guarded by mReceiverTag. onClick
 * toggles the three level flags and, for the submit button, validates input before saveCheckInfo
 * builds the comma-joined fields and sends them.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.LocationInfo;
import com.gardalor.wisdommanage.broadcast.hander.ReceiveActionHandler;
import com.gardalor.wisdommanage.broadcast.receiver.LocationReceiver;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.utils.GsonUtils;
import com.gardalor.wisdommanage.utils.StringUtils;
import com.gardalor.wisdommanage.utils.TimerProvider;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupUploadMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 事件上报
 */
public class EventReportActivity extends AActivity implements PopupUploadMedia.PopupUploadImgCallback {
    /**
     * Grid of uploaded items plus an add button, backed by gridImageAdapter.
     */
    @BindView(R.id.gridview)
    GridView gridview;
    /**
     * The three icon and text pairs below show the state of isArea, isStreet and isCenter and are
     * switched together in onClick.
     */
    @BindView(R.id.iv_area)
    ImageView iv_area;//区级
    @BindView(R.id.iv_street)
    ImageView iv_street;//街道
    @BindView(R.id.iv_center)
    ImageView iv_center;//中心
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_street)
    TextView tv_street;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_r)
    TextView tv_r;
    /**
     * Wraps uploadList, so each upload callback only appends to the list and calls
     * notifyDataSetChanged.
     */
    private GridImageAdapter gridImageAdapter;
    TimerProvider timerProvider;

    /**
     * Coordinates sent as "lat" and "lng"; they stay empty strings until a location with an
     * address or a location broadcast arrives.
     */
    private String latitude = "";
    private String longitude = "";
    private String video_path = "";//视频路径
    /**
     * An empty string means no video is attached; it is cleared again when the video item is
     * deleted from the grid.
     */
    private String upVideoUrl = "";//上传成功后的地址
    /**
     * Path of the compressed copy of the last camera photo, which is the file actually uploaded.
     */
    private String tmpImage = "";//拍摄照片
    /**
     * Server URLs of all uploaded items, photos and the video alike, in upload order;
     * saveCheckInfo filters the video out by its extension.
     */
    private ArrayList<String> uploadList = new ArrayList<>();
    /**
     * Area level starts selected and street and center start unselected, so a report is valid
     * without touching the level toggles.
     */
    private boolean isArea=true,isCenter,isStreet;

    @Override
    public void init() {
        setTitle("事件上报");
        Tools.setProhibitEmoji(et_content);
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // Once a video exists, the add button goes straight to the camera instead of the
                // media popup.
                if (upVideoUrl.length() > 0) {
                    tmpImage1 = Tools.openCamera(activity, PopupUploadMedia.PHOTO_PICKER_RESULT);//跳转到照相机
                } else {
                    new PopupUploadMedia(activity);
                }
            }

            @Override
            public void onDelClick(String path) {
                // Only a path ending in .mp4 or .mov resets the video state; deleting a photo
                // needs no field change here.
                if (path.endsWith(".mp4") || path.endsWith(".mov")) {
                    upVideoUrl = "";
                }
            }
        });
        gridview.setAdapter(gridImageAdapter);
        Tools.verifyStoragePermissions(activity);
        // The form shows the time it was opened, built from the current time in milliseconds.
        tv_time.setText(Tools.toTime(new Date().getTime() + ""));
        // Coordinates are taken from the stored location only when it has an address; otherwise
        // they stay empty until a broadcast arrives.
        LocationInfo location = Tools.getLocation(activity);
        String address = location.getAddress();
        if(!StringUtils.isEmpty(address)){
            tv_address.setText(address);
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        // The flag prevents a second registration of the receiver and tells onDestroy whether
        // there is one to unregister.
        if (!mReceiverTag) {
            locationReceiver = new LocationReceiver();
            //实现广播接收者的回调处理
            locationReceiver.setOnReceiveActionListener(new ReceiveActionHandler() {
                @Override
                public void onAction(String json) {
                    // Each broadcast replaces the shown address and both coordinates, and a null
                    // address is shown as empty text.
                    LocationInfo locationInfo = GsonUtils.fromJson(json, LocationInfo.class);
                    String address = locationInfo.getAddress();
                    tv_address.setText(address == null ? "" : address);
                    latitude = locationInfo.getLatitude();
                    longitude = locationInfo.getLongitude();
                    Log.i("zc-接收到的定位广播信息", json);
                }
            });
            //初始化过滤器
            intentFilter = new IntentFilter();
            // The flag is set before registration so onDestroy sees it whenever a receiver was
            // created.
            mReceiverTag = true;
            Log.i("EventReport", "广播接收者已注册：" + locationReceiver.hashCode());
            //注册广播
            intentFilter.addAction("com.system.location.broadcast.action");
            // From Android 13 an app receiver must say whether other apps may reach it (required
            // from API 34); MainActivity's broadcasts stay inside the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(locationReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(locationReceiver, intentFilter);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A recording returns a video file path in the extra "data". A camera result is the
            // photo written to tmpImage1.
            if (requestCode == PopupUploadMedia.RECORD_RESULT) {
                Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
                // A recording result without a path in the extra is ignored, leaving the form
                // unchanged.
                if (data != null && data.getStringExtra("data") != null) {
                    video_path = data.getStringExtra("data");
                    uploadVideo(video_path);
                }
            }
            if (requestCode == PopupUploadMedia.PHOTO_PICKER_RESULT) {
                // The photo is decoded with 1000 by 1000 passed as the target size, saved again
                // through Tools.savePicToSdcard, and that saved copy is uploaded.
                Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                tmpImage = Tools.savePicToSdcard(activity, bitmap);
                uploadImage(tmpImage);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes an empty string here, whereas a successful submit passes the submitted photo and
        // video URLs.
        delNoUseImageList("");

        // Unregisters only a receiver that init registered, and clears the flag so the call is not
        // repeated.
        if(mReceiverTag && locationReceiver !=null){
            mReceiverTag = false;
            // 取消广播的注册
            unregisterReceiver(locationReceiver);
            Log.i("EventReport", "广播接收者已注销：" + locationReceiver.hashCode());
        }
    }

    @Override
    public void setUploadImgPath(String path) {
        // The popup supplies the photo path that is read back when the camera returns.
        tmpImage1 = path;
    }

    @OnClick({R.id.lay_area, R.id.lay_street,R.id.lay_center, R.id.btn_next})
    public void onClick(View v) {
        // Each level layout flips its own flag and restyles its text and icon, so any combination
        // of the three levels can be chosen.
        switch (v.getId()) {
            case R.id.lay_area:
                if (isArea) {
                    tv_area.setTextColor(getResources().getColor(R.color.tv_6));
                    iv_area.setImageResource(R.mipmap.ic_check_no);
                    isArea = false;
                } else {
                    tv_area.setTextColor(getResources().getColor(R.color.main_blue));
                    iv_area.setImageResource(R.mipmap.ic_checked);
                    isArea = true;
                }
                break;
            case R.id.lay_street:
                if (isStreet) {
                    tv_street.setTextColor(getResources().getColor(R.color.tv_6));
                    iv_street.setImageResource(R.mipmap.ic_check_no);
                    isStreet = false;
                } else {
                    tv_street.setTextColor(getResources().getColor(R.color.main_blue));
                    iv_street.setImageResource(R.mipmap.ic_checked);
                    isStreet = true;
                }
                break;
            case R.id.lay_center:
                if (isCenter) {
                    tv_center.setTextColor(getResources().getColor(R.color.tv_6));
                    iv_center.setImageResource(R.mipmap.ic_check_no);
                    isCenter = false;
                } else {
                    tv_center.setTextColor(getResources().getColor(R.color.main_blue));
                    iv_center.setImageResource(R.mipmap.ic_checked);
                    isCenter = true;
                }
                break;

            case R.id.btn_next:
                // Checks run in order, level first, then description, then media, and the first
                // failure shows its toast and stops the submit.
                if(!isArea && !isStreet && !isCenter){
                    showToastFailure("请选择上报层级");
                    return;
                }
                // Only completely empty text is rejected; the text is not trimmed.
                if (et_content.getText().toString().equals("")) {
                    showToastFailure("请输入情况描述");
                    return;
                }
                // uploadList also holds the video URL, so a report with only a video passes this
                // check.
                if (uploadList.size() == 0 && upVideoUrl.length() == 0) {
                    showToastFailure("请上传处理现场照片或视频");
                    return;
                }
                saveCheckInfo();
                break;
        }
    }
    private void saveCheckInfo() {
        showProgressDialog();
        // Joins photo URLs with a leading comma, e.g. uploads a.jpg, v.mp4, b.jpg give
        // ",a.jpg,b.jpg", sent as "a.jpg,b.jpg" after substring(1).
        String path = "";
        for (String url : uploadList) {
            if(url.endsWith(".mp4") ||url.endsWith(".mov"))
                continue;
            path = path + "," + url;
        }
        // Level codes are joined the same way: area and center selected give ",1,3", which is
        // passed to addParams as built.
        String reportType="";
        if (isArea) {
            reportType+=",1";
        }
        if (isStreet) {
            reportType+=",2";
        }
        if (isCenter){
            reportType+=",3";
        }
        // Keeps the joined photo paths, with their leading comma, for the success callback, where
        // they are combined with the video URL.
        final String finalImgPath = path;
        OkHttpUtils.post().url(AppHttpConfig.saveEventReport)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("reportType", reportType)
                .addParams("lat", latitude)
                .addParams("lng", longitude)
                .addParams("path", path.length() > 0 ? path.substring(1) : "")
                .addParams("videoPath", upVideoUrl)
                .addParams("content", et_content.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // An exception whose text contains "401" sends the user to log in again;
                        // any other failure shows a generic server error.
                        if (e.toString().contains("401"))
                            reLogin();
                        else
                            showToast("服务器异常，请稍后重试");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("saveCheckInfo", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // A response carrying "error_description" is treated as a login
                            // failure before the code is read.
                            if (object.has("error_description")) {
                                reLogin();
                                return;
                            }
                            if (object.getInt("code") != 200)
                                showToastFailure(object.getString("message"));
                            else {
                                // On success the submitted photo and video URLs are passed to
                                // delNoUseImageList, and the activity closes.
                                delNoUseImageList(finalImgPath + "," + (upVideoUrl == null ? "" : upVideoUrl));
                                showToastSuccess("操作成功");
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }


    /**
     * 上传相片
     *
     * @param imagePath 图片路径
     */
    public void uploadImage(String imagePath) {
        // Uploads one file as the multipart field "file"; on code 200 the "fullPath" of the first
        // item in "data" is appended to uploadList and shown in the grid, and on any failure
        // nothing is added.
        showProgressDialog("正在上传");
        File file = new File(imagePath);
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/EventReportActivity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast("服务器异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            if (object.getInt("code") != 200)
                                showToastFailure(object.getString("message"));
                            else {
                                String uploadUrl = object.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                Log.i("uploadUrl", uploadUrl);
                                Tools.addImageUrl(uploadUrl, activity);
                                uploadList.add(uploadUrl);
                                gridImageAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("图片上传失败");
                        }

                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Uses the same upload endpoint as photos, but stores the returned URL in upVideoUrl as well
     * as uploadList, which switches the add button to the camera until the video is deleted.
     */
    public void uploadVideo(String filePath) {
        showProgressDialog("正在上传...");
        File file = new File(filePath);
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/EventReportActivity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast("服务器异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            if (object.getInt("code") != 200)
                                showToastFailure(object.getString("message"));
                            else {
                                upVideoUrl = object.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                Tools.addImageUrl(upVideoUrl, activity);
                                uploadList.add(upVideoUrl);
                                gridImageAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("上传失败");
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Receiver created and registered in init and released in onDestroy; mReceiverTag records
     * whether it is currently registered.
     */
    private LocationReceiver locationReceiver;
    private boolean mReceiverTag = false;     //广播接受者标识
    /**
     * Filter for the location broadcast action, created alongside the receiver in init.
     */
    private IntentFilter intentFilter;



    /**
     * onPause and onResume only call through to the base class; location updates come from the
     * receiver, which stays registered until onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();

    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    public int setlayout() {
        return R.layout.activity_event_report;
    }
}
