/*
 * Records how an inspection abnormality was handled. The screen shows the details passed in the
 * Intent and collects a text description, photos, a video and, when reporting, the people to
 * report to, then posts it all to one of two endpoints. Media come back through the camera or the
 * media popup into onActivityResult and are uploaded one file at a time. Each returned URL goes
 * into uploadList, which the grid adapter shows. upVideoUrl and leaderIds are shared state that
 * the click handler checks and saveErrorDeal sends, and isReport, read once in init, picks both
 * the endpoint and whether a reporter is required.
 */
package com.gardalor.wisdommanage.ui.check;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.LeaderListBean;
import com.gardalor.wisdommanage.bean.LocationInfo;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupLeader;
import com.gardalor.wisdommanage.view.PopupUploadMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements PopupUploadImgCallback so the media popup can pass back the camera output path
 * through setUploadImgPath.
 */
public class ErrorDealActivity extends AActivity implements PopupUploadMedia.PopupUploadImgCallback {
    @BindView(R.id.tv_r)
    TextView tv_r;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.lay_next)
    LinearLayout layNext;
    @BindView(R.id.gridview)
    GridView gridview;

    @BindView(R.id.lay_person)
    LinearLayout lay_person;
    @BindView(R.id.tv_person)
    TextView tv_person;

    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.v_icon)
    View v_icon;

    /**
     * Local path of the last recorded video, set from the RECORD_RESULT data before upload.
     */
    private String video_path = "";
    /**
     * Server URL of the uploaded video; empty means none, and onAddClick and onDelClick read and
     * reset it.
     */
    private String upVideoUrl = "";
    private String tmpImage = "";//图片临时路径
    private GridImageAdapter gridImageAdapter;
    /**
     * The list handed to GridImageAdapter in init. Upload callbacks append server URLs for both
     * images and the video, and saveErrorDeal tells them apart by extension.
     */
    private ArrayList<String> uploadList = new ArrayList<>();

    /**
     * Empty until a fetch succeeds; after that, lay_person clicks reuse it without another
     * request.
     */
    List<LeaderListBean> leaderList = new ArrayList<>();
    private String abnormalId = "";
    private String taskDetailId = "";
    private String taskId = "";
    private String crmId = "";
    private String targetId = "";
    private String deviceType = "";
    private String sensorType = "";
    private String leaderIds = "";//上报人员id

    /**
     * Replaced in init by the Intent extra and then fed to Color.parseColor.
     */
    private String rgbCode = "#";
    private String dangerLevel = "";
    private boolean isReport;

    private String latitude = "";//异常纬度
    private String longitude = "";//异常经度

    @Override
    public int setlayout() {
        return R.layout.activity_check_submit;
    }

    @Override
    public void init() {
        setTitle("异常处理");
        Tools.setProhibitEmoji(et_content);
        tv_r.setText("检查记录");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));

        // getStringExtra returns null for a missing extra, so these empty-string defaults become
        // null when the caller omits a key.
        abnormalId = getIntent().getStringExtra("abnormalId");
        taskDetailId = getIntent().getStringExtra("taskDetailId");
        taskId = getIntent().getStringExtra("taskId");
        targetId = getIntent().getStringExtra("targetId");
        deviceType = getIntent().getStringExtra("deviceType");
        sensorType = getIntent().getStringExtra("sensorType");
        tv_address.setText(getIntent().getStringExtra("address"));
        tv_name.setText(getIntent().getStringExtra("name"));
        tv_type.setText(getIntent().getStringExtra("unit"));
        crmId = getIntent().getStringExtra("crmId");
        tv_sn.setText(getIntent().getStringExtra("sn"));

        rgbCode = getIntent().getStringExtra("rgbCode");
        dangerLevel = getIntent().getStringExtra("dangerLevel");

        isReport = getIntent().getBooleanExtra("isReport", false);

        // Only taskDeviceType "2" relabels tv_icon; any other value keeps the layout's text.
        if("2".equals(getIntent().getStringExtra("taskDeviceType")))
            tv_icon.setText("物品");

        if (isReport)
            lay_person.setVisibility(View.VISIBLE);
        else
            lay_person.setVisibility(View.GONE);

        // rgbCode must be a string Color.parseColor accepts, such as "#FF0000", or this throws
        // IllegalArgumentException.
        v_icon.setBackgroundColor(Color.parseColor(rgbCode));
        if (Tools.isStringEmpty(dangerLevel)) {
            lay_danger.setVisibility(View.GONE);
        } else {
            lay_danger.setVisibility(View.VISIBLE);
            tv_danger.setText(dangerLevel);
        }

        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // Once a video URL is held, adding goes straight to the camera, so the media popup
                // cannot add a second video.
                if (upVideoUrl.length() > 0) {
                    tmpImage1 = (Tools.openCamera(activity, PopupUploadMedia.PHOTO_PICKER_RESULT));
                } else {
                    new PopupUploadMedia(activity);
                }
            }

            @Override
            public void onDelClick(String url) {
                // Only .mp4 or .mov URLs clear upVideoUrl, so deleting a photo leaves the video
                // state, and the camera-only add path, unchanged.
                if (url.endsWith(".mp4") || url.endsWith(".mov")) {
                    upVideoUrl = "";
                }
            }
        });
        gridview.setAdapter(gridImageAdapter);

        // Read once at screen open; submit sends these coordinates even if the device moves later.
        LocationInfo location = Tools.getLocation(activity);
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        Tools.setUserAddress(activity, "");

        Tools.verifyStoragePermissions(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PopupUploadMedia.RECORD_RESULT:
                    //视频返回
                    Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
                    // Guards against a missing result Intent or a missing "data" extra, in which
                    // case nothing is uploaded.
                    if (data != null && data.getStringExtra("data") != null) {
                        video_path = data.getStringExtra("data");
                        upVideo(video_path);
                    }
                    break;
                case PopupUploadMedia.PHOTO_PICKER_RESULT:
                    //照相返回
                    Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                    tmpImage = (Tools.savePicToSdcard(activity, bitmap));
                    EditImage(tmpImage);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes an empty string, whereas a successful submit passes the submitted URLs.
        delNoUseImageList("");//删除过程图片
    }

    /**
     * Called by PopupUploadMedia with the camera output path, which is read back when the camera
     * returns.
     */
    @Override
    public void setUploadImgPath(String path) {
        tmpImage1 = path;
    }

    /**
     * Butterknife routes all four ids here through debouncing listeners in the binding class.
     */
    @OnClick({R.id.lay_person, R.id.btn_next, R.id.tv_r, R.id.rl_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_person://上报人
                // Fetches only while the cache is empty; otherwise the picker opens with the
                // stored list.
                if (leaderList.size() > 0) {
                    new PopupLeader(activity, leaderList);
                } else {
                    getLeaderList();
                }
                break;
            case R.id.rl_help:
                // webType 5 and the device and sensor types tell HelpActivity which help content
                // to show.
                Intent intent = new Intent(activity, HelpActivity.class);
                intent.putExtra("type", deviceType);
                intent.putExtra("webType", 5);
                intent.putExtra("sensorType", sensorType);
                startActivity(intent);
                break;
            case R.id.tv_r://检查记录
                intent = new Intent(activity, CheckHistoryActivity.class);
                intent.putExtra("id", targetId);
                startActivity(intent);
                break;
            case R.id.btn_next:
                // A description blocks submit only when completely empty. Whitespace alone passes.
                if (et_content.getText().toString().equals("")) {
                    showToastFailure("请输入情况描述");
                    return;
                }
                // A reporter is required only in report mode; in finish mode an empty leaderIds is
                // sent as is.
                if (isReport && Tools.isStringEmpty(leaderIds)) {
                    showToastFailure("请选择上报人员");
                    return;
                }
                saveErrorDeal();
                break;
        }
    }

    /**
     * Stores the display text and the ids sent as leaderId; the btn_next check depends on ids
     * being non-empty when isReport is set.
     */
    public void setLeaderPerson(String person, String ids) {
        tv_person.setText(person);
        leaderIds = ids;
    }

    private void getLeaderList() {
        showProgressDialog();
        // Posts the unit id, sending "" when crmId is null, and opens PopupLeader with the parsed
        // list on success.
        OkHttpUtils.post()
                .url(AppHttpConfig.leaderList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("unit.id", crmId == null ? "" : crmId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A message containing "401" is treated as an expired login; any other
                        // failure closes the screen.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401"))
                            reLogin();
                        else {
                            showToastFailure("获取信息失败");
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getSensorInfo", response);
                        dismissProgressDialog();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<LeaderListBean>>() {
                                }.getType();
                                // Replaces the cache only when code is "200"; a parse failure
                                // leaves the previous list in place.
                                leaderList = gson.fromJson(object.getString("data"), type);
                                // An empty result leaves the cache empty, so the next lay_person
                                // click requests the list again.
                                if (leaderList.size() == 0) {
                                    showToastFailure("未获取到上报用户，无法上报");
                                } else {
                                    new PopupLeader(activity, leaderList);
                                }
                            } else {
                                showToastFailure(object.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Joins the image URLs with a leading comma per entry and skips videos. For uploadList
     * ["a.jpg", "v.mp4", "b.jpg"], imgPath becomes ",a.jpg,b.jpg" and feedbackPath is sent as
     * "a.jpg,b.jpg", while the video goes separately as feedbackVideoPath.
     */
    private void saveErrorDeal() {
        showProgressDialog();
        String imgPath = "";
        for (String img : uploadList) {
            if (!img.endsWith(".mp4") && !img.endsWith(".mov"))
                imgPath += "," + img;
        }
        final String finalImgPath = imgPath;
        String url = AppHttpConfig.saveErrorDealFinish;
        // Report mode posts to the report endpoint with the chosen leaders; otherwise the handling
        // is posted as finished.
        if (isReport)
            url = AppHttpConfig.saveErrorDealReport;
        // substring(1) drops the leading comma, and an empty imgPath sends "" instead.
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", abnormalId)
                .addParams("targetId", targetId)
                .addParams("taskDetailId", taskDetailId)
                .addParams("taskId", taskId)
                .addParams("leaderId", leaderIds)
                .addParams("feedbackPath", finalImgPath.length() > 0 ? finalImgPath.substring(1) : "")
                .addParams("feedbackVideoPath", upVideoUrl)
                .addParams("feedbackContent", et_content.getText().toString())
                .addParams("lat", latitude)
                .addParams("lng", longitude)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Checks the whole exception text for "401" and sends the user to log in
                        // again; the progress dialog is dismissed on both branches.
                        if (e.toString().contains("401"))
                            reLogin();
                        else
                            showToast("服务器异常，请稍后重试");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // A body with error_description means the auth failed, and it is
                            // checked before code because such a body may lack that field.
                            if (json.has("error_description")) {
                                reLogin();
                            } else if (json.getInt("code") != 200) {
                                showToastFailure(json.getString("message"));
                            } else {
                                // Passes the submitted image list plus the video URL. With the
                                // example above this is ",a.jpg,b.jpg,v.mp4".
                                delNoUseImageList(finalImgPath + "," + (upVideoUrl == null ? "" : upVideoUrl));
                                showToastSuccess("操作成功");
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block, so the dialog closes on success, on a non-200
                        // code and on parse errors alike.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Uploads one image as multipart field "file" and appends the first returned fullPath to
     * uploadList, refreshing the grid.
     */
    public void EditImage(final String path) {
        showProgressDialog();
        File file = new File(path);
        OkHttpUtils.post().addFile("file", file.getName(), file).addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/ErrorDealActivity").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast("服务器异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            if (json.getInt("code") != 200) {
                                showToastFailure(json.getString("message"));
                            } else {
                                JSONArray array = json.getJSONArray("data");
                                // Only the first element of data is used, since a single file is
                                // sent.
                                String url = array.getJSONObject(0).getString("fullPath");
                                Tools.addImageUrl(url, activity);
                                uploadList.add(url);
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
     * Uses the same upload endpoint as EditImage but also records the URL in upVideoUrl.
     */
    public void upVideo(String video_path) {
        showProgressDialog();
        File file = new File(video_path);
        OkHttpUtils.post().addFile("file", file.getName(), file).addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/ErrorDealActivity").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast("服务器异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.i("upVideo", response);
                            JSONObject json = new JSONObject(response);
                            if (json.getInt("code") != 200) {
                                showToastFailure(json.getString("message"));
                            } else {
                                JSONArray array = json.getJSONArray("data");
                                // Once set, onAddClick goes straight to the camera instead of
                                // opening the media popup.
                                upVideoUrl = array.getJSONObject(0).getString("fullPath");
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
}
