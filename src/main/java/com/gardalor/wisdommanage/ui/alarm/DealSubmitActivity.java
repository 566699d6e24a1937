/*
 * Shows one alarm record to a worker, who picks whether it was a real alarm or a warning, ticks
 * reason types, writes a description, attaches photos or a video, and sends the result to the
 * server. When init runs, it reads the alarm's keys from the intent and calls getDealInfo, which
 * fills dealAlarm and then builds the reason rows, either editable or read-only. Photos and videos
 * come back through onActivityResult, are uploaded one at a time, and their server URLs collect in
 * uploadList and upVideoUrl. The two submit buttons check the same inputs and call saveDealInfo,
 * which posts everything with a dealStatus of "2" or "3" and closes the screen on success.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.DealAlarmBean;
import com.gardalor.wisdommanage.bean.Records;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupUploadMedia;
import com.videogo.util.CollectionUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * Implements the popup callback so that PopupUploadMedia can report the file path the camera will
 * write to before the photo result comes back.
 */
public class DealSubmitActivity extends AActivity implements PopupUploadMedia.PopupUploadImgCallback {
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_address)
    TextView tv_address;

    /**
     * id holds the "baseId" extra, and reasonType is rebuilt on each submit as a comma-joined list
     * of the selected reason types.
     */
    private String id = "", reasonType = "", typeName = "", sensorType = "", connType = "";

    /**
     * Stays null until getDealInfo gets a successful response, so the click handlers check for
     * null before reading it.
     */
    DealAlarmBean dealAlarm;
    /**
     * True selects the reason records with alarmType 1 and sends isMisreport "1". False selects
     * alarmType 2 and sends "2".
     */
    boolean isReal;
    /**
     * The reason record most recently ticked, or null after the user unticks one. After a
     * successful save, its template is overwritten with the submitted description.
     */
    Records currentTemp;
    @BindView(R.id.iv_danger)
    ImageView iv_danger;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.ll_danger)
    LinearLayout ll_danger;
    @BindView(R.id.iv_warning)
    ImageView iv_warning;
    @BindView(R.id.tv_warning)
    TextView tv_warning;
    @BindView(R.id.ll_warning)
    LinearLayout ll_warning;
    @BindView(R.id.lay_next)
    LinearLayout layNext;
    @BindView(R.id.ll_tempList)
    FlowLayout llTempList;
    @BindView(R.id.ll_types)
    LinearLayout ll_types;
    @BindView(R.id.tv_types)
    TextView tv_types;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.tv_opTitle)
    TextView tv_opTitle;
    /**
     * video_path is the local recording. upVideoUrl is its server URL once uploaded, and an empty
     * value means no video is attached.
     */
    private String video_path = "", upVideoUrl = "";
    @BindView(R.id.iv_r)
    ImageView ivR;
    /**
     * Path of the scaled copy of the last camera photo. The copy is what gets uploaded, not the
     * original.
     */
    private String tmpImage = "";
    private GridImageAdapter gridImageAdapter;
    /**
     * Server URLs of the uploaded photos and any video, in upload order. The same list object is
     * given to the grid adapter, so adding to it and calling notifyDataSetChanged shows the new
     * thumbnail.
     */
    private ArrayList<String> uploadList = new ArrayList<>();
    List<ImageView> ivList = new ArrayList<>();
    @BindView(R.id.ll_alarm_reason)
    LinearLayout ll_alarm_reason;

    @Override
    public int setlayout() {
        return R.layout.activity_deal_submit;
    }

    /**
     * The adapter and its listener are set up before getDealInfo runs, so uploads that finish
     * later have a grid to show in. The intent supplies baseId, typeName, sensorType and connType.
     */
    @Override
    public void init() {
        setTitle("告警处理");
        Tools.setProhibitEmoji(et_content);
        // Gives the right-hand title icon a phone image and a 100x100 size, then hides it.
        ivR.setImageResource(R.mipmap.icon_call);
        ViewGroup.LayoutParams params = ivR.getLayoutParams();
        params.width = 100;
        params.height = 100;
        ivR.setLayoutParams(params);
        ivR.setVisibility(View.GONE);
        id = getIntent().getStringExtra("baseId");
        typeName = getIntent().getStringExtra("typeName");
        sensorType = getIntent().getStringExtra("sensorType");
        connType = getIntent().getStringExtra("connType");

        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {

            // Once a video URL is held, the add button goes straight to the camera, so only a
            // photo can be added from then on.
            @Override
            public void onAddClick() {
                // Once a video URL is held, the add button goes straight to the camera, so only
                // a photo can be added from then on.
                if (upVideoUrl.length() > 0) {
                    tmpImage1 = Tools.openCamera(activity, PopupUploadMedia.PHOTO_PICKER_RESULT);
                } else {
                    new PopupUploadMedia(activity);
                }
            }

            @Override
            public void onDelClick(String url) {
                // Only a video URL clears upVideoUrl, which lets the next add click open the media
                // popup again. Deleting a photo changes nothing here.
                if (url.endsWith(".mp4") || url.endsWith(".mov")) {
                    upVideoUrl = "";
                }
            }

        });
        gridview.setAdapter(gridImageAdapter);
        // Storage permission is requested before any photo is saved to or read from external
        // storage.
        Tools.verifyStoragePermissions(activity);
        getDealInfo();
    }

    /**
     * Results that are not RESULT_OK, such as a cancelled camera, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A recording returns a video file path in the "data" extra, and it is uploaded
            // straight away.
            if (requestCode == PopupUploadMedia.RECORD_RESULT) {
                Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
                if (data != null && data.getStringExtra("data") != null) {
                    video_path = data.getStringExtra("data");
                    upVideo(video_path);
                }
            }
            // A camera result reads the photo from tmpImage1, which comes from openCamera or from
            // the popup via setUploadImgPath. It is scaled with 1000x1000 bounds, saved as a new
            // file, and that copy is uploaded.
            if (requestCode == PopupUploadMedia.PHOTO_PICKER_RESULT) {
                Bitmap image1 = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                tmpImage = Tools.savePicToSdcard(activity, image1);
                EditImage(tmpImage);
            }
        }
    }


    /**
     * The popup reports where the camera will write, so the camera result branch can find the
     * photo.
     */
    @Override
    public void setUploadImgPath(String currentImgPath) {
        // The popup reports where the camera will write, so the camera result branch can find the
        // photo.
        tmpImage1 = currentImgPath;
    }

    /**
     * btn_ok and btn_next run the same checks. btn_ok asks for confirmation and then saves with
     * dealStatus "2", while btn_next saves with "3" straight away.
     */
    @OnClick({R.id.btn_ok, R.id.btn_next, R.id.iv_r, R.id.ll_danger, R.id.ll_warning, R.id.tv_contact, R.id.tv_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                reasonType = "";
                if (dealAlarm != null) {
                    // Joins the reason types of the ticked records that match the current alarm
                    // kind. Example: with real alarm chosen and ticked type-1 records of
                    // reasonType "3" and "7", the loop gives ",3,7", and the substring step below
                    // makes it "3,7".
                    for (Records records : dealAlarm.getTempList()) {
                        if (records.isSelect() && records.getAlarmType() == (isReal ? 1 : 2)) {
                            reasonType += "," + records.getReasonType();
                        }
                    }
                }
                // An empty string here means nothing matching was ticked, so the method stops
                // before the leading comma is cut off.
                if (reasonType.length() == 0) {
                    showToastFailure("请选择告警原因类型");
                    return;
                }
                reasonType = reasonType.substring(1);
                if (et_content.getText().toString().equals("")) {
                    showToastFailure("请输入情况描述");
                    return;
                }
                // At least one photo or a video URL is required. uploadList holds video URLs too,
                // so either one passes.
                if ((uploadList.size() == 0) && (upVideoUrl.length() == 0)) {
                    showToastFailure("请上传处理现场照片或视频");
                    return;
                }
                new XPopup.Builder(activity).asConfirm("提示", "确定险情已完成处理？", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        saveDealInfo("2");
                    }
                }).show();
                break;
            // Choosing real alarm changes the highlight, then rebuilds the rows so that only
            // alarmType 1 reasons show. A record's ticked state is kept on the Records object
            // across switches.
            case R.id.ll_danger:
                isReal = true;
                tv_danger.setTextColor(getResources().getColor(R.color.blue2));
                iv_danger.setImageResource(R.mipmap.ic_zhengchang);
                tv_warning.setTextColor(getResources().getColor(R.color.tv_4));
                iv_warning.setImageResource(R.mipmap.ic_weixuan);
                resetTempList();
                break;
            // Same as above, but for warning, which shows the alarmType 2 reasons.
            case R.id.ll_warning:
                isReal = false;
                tv_warning.setTextColor(getResources().getColor(R.color.blue2));
                iv_warning.setImageResource(R.mipmap.ic_zhengchang);
                tv_danger.setTextColor(getResources().getColor(R.color.tv_4));
                iv_danger.setImageResource(R.mipmap.ic_weixuan);
                resetTempList();
                break;
            case R.id.btn_next:
                reasonType = "";
                if (dealAlarm != null) {
                    for (Records records : dealAlarm.getTempList()) {
                        if (records.isSelect() && records.getAlarmType() == (isReal ? 1 : 2)) {
                            reasonType += "," + records.getReasonType();
                        }
                    }
                }
                if (reasonType.length() == 0) {
                    showToastFailure("请选择告警原因类型");
                    return;
                }
                reasonType = reasonType.substring(1);
                if (et_content.getText().toString().equals("")) {
                    showToastFailure("请输入情况描述");
                    return;
                }
                if ((uploadList.size() == 0) && (upVideoUrl.length() == 0)) {
                    showToastFailure("请上传处理现场照片或视频");
                    return;
                }
                saveDealInfo("3");
                break;
            // Does nothing until the alarm details have loaded, because the phone number comes
            // from dealAlarm.
            case R.id.tv_contact:
                //打电话
                if (dealAlarm != null) {
                    Tools.callPhone(activity, dealAlarm.getPhone());
                }
                break;
            case R.id.tv_help:
                // Passes the alarm's sensorType and connType so the help page can match this kind
                // of device.
                Intent intent1 = new Intent(activity, HelpActivity.class);
                intent1.putExtra("type", "2");
                intent1.putExtra("webType", 1);
                intent1.putExtra("sensorType", sensorType);
                intent1.putExtra("connType", connType);
                startActivity(intent1);
                break;
        }

    }

    /**
     * Loads the alarm details for baseId and sensorType. A failure whose exception text contains
     * "401" sends the user to log in again, and any other failure shows a server error toast.
     */
    private void getDealInfo() {
        showProgressDialog();
        String url = AppHttpConfig.dealDetailForDeal;
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("baseId", id)
                .addParams("sensorType", sensorType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("response", response);
                        List<Records> list = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A body with "error_description" is treated as an expired login.
                            if (jsonObject.has("error_description")) {
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                Gson gson = new Gson();
                                if (jsonObject.has("data")) {
                                    // If "data" parses to null, an empty bean takes its place so
                                    // the view code below still has an object to read.
                                    dealAlarm = gson.fromJson(jsonObject.getString("data"), DealAlarmBean.class);
                                    if (dealAlarm != null) {
                                        list = dealAlarm.getTempList();
                                    } else {
                                        dealAlarm = new DealAlarmBean();
                                    }
                                }
                                // The reason section is hidden when the server sends no reason
                                // records.
                                if (CollectionUtil.isEmpty(list)) {
                                    ll_alarm_reason.setVisibility(View.GONE);
                                }
                                tv_name.setText(dealAlarm.getCustomerName());
                                tv_type.setText(typeName);
                                tv_time.setText(dealAlarm.getCheckStartDate());
                                tv_address.setText(dealAlarm.getAddrName() + dealAlarm.getAddrDetail());
                                if (dealAlarm.getCustomerTypes() != null) {
                                    ll_types.setVisibility(View.VISIBLE);
                                    tv_types.setText(dealAlarm.getCustomerTypes());
                                } else {
                                    ll_types.setVisibility(View.GONE);
                                }

                                // A non-empty serial number fixes the choice to real alarm and
                                // hides the warning option. The later branch can still change this
                                // when a reason has already been saved.
                                if (dealAlarm.getSerialNumber().length() > 0) {
                                    isReal = true;
                                    tv_danger.setTextColor(getResources().getColor(R.color.blue2));
                                    iv_danger.setImageResource(R.mipmap.ic_zhengchang);
                                    tv_warning.setTextColor(getResources().getColor(R.color.tv_4));
                                    iv_warning.setImageResource(R.mipmap.ic_weixuan);
                                    ll_warning.setVisibility(View.GONE);
                                }
                                tv_opTitle.setText("现场是否真实发生险情");
                                tv_warning.setText("预警");
                                tv_danger.setText("真实警情");
                                // A saved reasonType means the alarm was already handled. Both
                                // options are disabled, the one matching isMisreport (2 means
                                // warning) is shown, and the reasons are drawn read-only.
                                // Otherwise the editable list is built.
                                if (dealAlarm.getReasonType().length() > 0) {
                                    ll_warning.setEnabled(false);
                                    ll_danger.setEnabled(false);
                                    if (dealAlarm.getIsMisreport() == 2) {
                                        isReal = false;
                                        tv_warning.setTextColor(getResources().getColor(R.color.blue2));
                                        iv_warning.setImageResource(R.mipmap.ic_zhengchang);
                                        ll_danger.setVisibility(View.GONE);
                                    } else {
                                        isReal = true;
                                        tv_danger.setTextColor(getResources().getColor(R.color.blue2));
                                        iv_danger.setImageResource(R.mipmap.ic_zhengchang);
                                        ll_warning.setVisibility(View.GONE);
                                    }
                                    setListViewReadOnly();
                                } else {
                                    setListView();
                                }

                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Ticks and shows only the records whose reasonType is one of the saved types and whose
     * alarmType matches the current kind. The rows get no click listener.
     */
    private void setListViewReadOnly() {
        llTempList.removeAllViews();

        for (Records r : dealAlarm.getTempList()) {
            // Wrapping both sides in commas makes this an exact match on one item. Example: a
            // saved "1,12" becomes ",1,12,", which contains ",12," but not ",2,", so reason "2" is
            // not matched just because "12" contains it.
            if ((("," + dealAlarm.getReasonType() + ",").contains("," + r.getReasonType() + ",")) && (r.getAlarmType() == (isReal ? 1 : 2))) {
                r.setSelect(true);
                View view = getLayoutInflater().inflate(R.layout.item_addr_type_list, null);
                TextView tv_name = view.findViewById(R.id.tv_name);
                tv_name.setText(r.getReasonLabel());
                ImageView iv_1 = view.findViewById(R.id.iv_1);
                if (r.isSelect()) {
                    iv_1.setImageResource(R.mipmap.ic_zhengchang);
                }
                llTempList.addView(view);
            }

        }
        llTempList.setEnabled(false);
    }

    /**
     * Adds each server record that local storage lacks for this sensorType, tagged with that
     * sensorType, using List.contains and so Records.equals. The list is then read back from
     * storage, so saved templates replace the server copies in dealAlarm.
     */
    private void setListView() {
        List<Records> tmpList = Tools.getTempListBySensorType(sensorType, activity);
        for (int i = 0; i < dealAlarm.getTempList().size(); i++) {
            Records records = dealAlarm.getTempList().get(i);
            if (!tmpList.contains(records)) {
                records.setSensorType(sensorType);
                Tools.addSensorTemp(records, activity);
            }
        }
        // Reading the list again after the adds brings in the records just stored.
        List<Records> tempList = Tools.getTempListBySensorType(sensorType, activity);
        dealAlarm.setTempList(tempList);
        resetTempList();
    }

    /**
     * Rebuilds the reason rows for the current alarm kind from dealAlarm's list. Each row toggles
     * the ticked state of its own Records object.
     */
    private void resetTempList() {
        llTempList.removeAllViews();
        if (dealAlarm.getTempList() == null) {
            return;
        }
        for (Records r : dealAlarm.getTempList()) {
            if (r.getAlarmType() == (isReal ? 1 : 2)) {
                View view = getLayoutInflater().inflate(R.layout.item_addr_type_list, null);
                TextView tv_name = view.findViewById(R.id.tv_name);
                tv_name.setText(r.getReasonLabel());
                ImageView iv_1 = view.findViewById(R.id.iv_1);
                if (r.isSelect()) {
                    iv_1.setImageResource(R.mipmap.ic_zhengchang);
                    // Holds the last ticked record's type while the rows are drawn. Both submit
                    // buttons rebuild reasonType from scratch before they use it.
                    reasonType = r.getReasonType();
                }
                ivList.add(iv_1);
                // Ticking a row puts that reason's template into the description box and makes it
                // currentTemp. Unticking clears the box and currentTemp, even if other rows stay
                // ticked.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (r.isSelect()) {
                            r.setSelect(false);
                            ImageView iv_1 = v.findViewById(R.id.iv_1);
                            iv_1.setImageResource(R.mipmap.ic_weixuan);
                            et_content.setText("");
                            currentTemp = null;
                        } else {
                            r.setSelect(true);
                            ImageView iv_1 = v.findViewById(R.id.iv_1);
                            iv_1.setImageResource(R.mipmap.ic_zhengchang);
                            et_content.setText(r.getDealTemplet());
                            currentTemp = r;
                        }
                    }
                });
                llTempList.addView(view);
            }
        }
    }

    /**
     * Set while a save request is running, so repeated taps on submit do not send a second
     * request. Both the error path and the normal response path reset it.
     */
    boolean isRequest;

    private void saveDealInfo(String way) {
        if (isRequest) {
            return;
        }
        isRequest = true;
        showProgressDialog();
        String url = AppHttpConfig.saveDealInfo;
        // Only photo URLs go into imagePath, and the video is sent separately. Example: uploadList
        // of "a.jpg", "b.mp4", "c.png" gives ",a.jpg,c.png", which is sent as "a.jpg,c.png".
        StringBuilder urls = new StringBuilder();
        // only images go into imagePath; the video is sent separately
        for (String str : uploadList) {
            if (!str.endsWith(".mp4") && !str.endsWith(".mov")) {
                urls.append("," + str);
            }
        }
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("checkId", dealAlarm.getCheckId())
                .addParams("customerId", dealAlarm.getCustomerId())
                .addParams("imagePath", urls.length() > 0 ? urls.substring(1) : "")
                .addParams("videoPath", upVideoUrl == null ? "" : upVideoUrl)
                .addParams("content", et_content.getText().toString())
                .addParams("baseId", dealAlarm.getBaseId())
                .addParams("serialNumber", dealAlarm.getSerialNumber())
                .addParams("startDate", dealAlarm.getCheckStartDate())
                .addParams("level", dealAlarm.getLevel() + "")
                .addParams("dealStatus", way)
                .addParams("sensorType", sensorType)
                .addParams("reasonType", reasonType)
                .addParams("isMisreport", isReal ? "1" : "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                        isRequest = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // Passes the submitted photo URLs and the video URL to
                                // delNoUseImageList, joined as one comma-separated string that
                                // still has urls' leading comma.
                                delNoUseImageList(urls + "," + (upVideoUrl == null ? "" : upVideoUrl));
                                // Stores the description just submitted as the template of the
                                // last ticked reason, so it fills the box the next time that
                                // reason is ticked.
                                if (currentTemp != null) {
                                    currentTemp.setDealTemplet(et_content.getText().toString());
                                    Tools.addSensorTemp(currentTemp, activity);
                                }
                                showToastSuccess("操作成功");
                                // Clears the global location-report flag before the screen closes.
                                AppConfig.isReportLocation = false;
                                finish();
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                        isRequest = false;
                    }
                });

    }

    /**
     * Uploads one photo file as the multipart field "file". On a code of 200, the first "fullPath"
     * in the returned "data" array is recorded through Tools.addImageUrl and added to the grid.
     */
    public void EditImage(String path) {
        showProgressDialog();
        File file = new File(path);
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/DealSubmitActivity")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast("服务器异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsObj = new JSONObject(response);
                    System.out.println(">>>>>>>>" + response);
                    int code = jsObj.getInt("code");
                    if (code == 200) {
                        // Each upload sends one file, so only the first array entry is read.
                        String url = jsObj.getJSONArray("data").getJSONObject(0).getString("fullPath");
                        Tools.addImageUrl(url, activity);
                        uploadList.add(url);
                        gridImageAdapter.notifyDataSetChanged();
                    } else {
                        showToastFailure(jsObj.getString("message"));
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
     * Uploads the recorded video the same way as a photo. The returned URL is kept in upVideoUrl
     * as well as added to the grid, and from then on the add button opens the camera only.
     */
    public void upVideo(String path) {
        showProgressDialog();
        File file = new File(path);
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/DealSubmitActivity")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast("服务器异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsObj = new JSONObject(response);
                    System.out.println(">>>>>>>>" + response);
                    int code = jsObj.getInt("code");
                    if (code == 200) {
                        upVideoUrl = jsObj.getJSONArray("data").getJSONObject(0).getString("fullPath");
                        Tools.addImageUrl(upVideoUrl, activity);
                        uploadList.add(upVideoUrl);
                        gridImageAdapter.notifyDataSetChanged();
                    } else {
                        showToastFailure(jsObj.getString("message"));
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
     * When the screen closes, delNoUseImageList is called with an empty string, so no URL is
     * passed as kept.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        delNoUseImageList("");
    }
}
