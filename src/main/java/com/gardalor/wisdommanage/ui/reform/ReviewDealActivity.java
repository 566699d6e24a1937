/*
 * Lets the user complete a review. The user picks a normal (2) or abnormal (1) result, types a
 * description and attaches photos or a video, and an abnormal result can also name a unit to push
 * to. init reads the review and rectify ids from the intent, wires the media grid, reads the
 * location and starts loading the unit list. Camera and recording results come back through
 * onActivityResult and are uploaded by EditImage or upVideo, whose returned server paths are added
 * to uploadList. The next button validates the form, then saveErrorDeal posts every field and, on
 * success, returns RESULT_OK and closes.
 */
package com.gardalor.wisdommanage.ui.reform;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.DeptBean;
import com.gardalor.wisdommanage.bean.LocationInfo;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupUploadMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

/**
 * 完成复查
 */
public class ReviewDealActivity extends AActivity implements PopupUploadMedia.PopupUploadImgCallback {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.iv_normal)
    ImageView iv_normal;
    @BindView(R.id.tv_normal)
    TextView tv_normal;
    @BindView(R.id.iv_error)
    ImageView iv_error;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.lay_error)
    LinearLayout lay_error;
    @BindView(R.id.lay_normal)
    LinearLayout lay_normal;
    @BindView(R.id.ll_unit)
    LinearLayout ll_unit;
    @BindView(R.id.ns_unit)
    NiceSpinner ns_unit;
    @BindView(R.id.tv_r)
    TextView tv_r;
    private GridImageAdapter gridImageAdapter;

    /**
     * Starts at 2, so the form submits as normal unless lay_error is tapped. It is posted as
     * reviewStatus.
     */
    private int status = 2;//1异常   2正常
    /**
     * Local path of the last recording, used only as the file handed to upVideo.
     */
    private String video_path = "";
    /**
     * Server path of the uploaded video, or empty when there is none. onAddClick and the submit
     * check read it, and deleting a video resets it.
     */
    private String upVideoUrl = "";//上传的视频
    /**
     * Local path of the reduced photo that EditImage uploads.
     */
    private String tmpImage = "";//图片压缩

    /**
     * Server paths of every uploaded photo and video, shared with gridImageAdapter so the grid
     * shows them. saveErrorDeal separates the photos by file extension.
     */
    private ArrayList<String> uploadList = new ArrayList<>();

    /**
     * Replaced by the response of getUnit. Because the spinner has a leading placeholder, unitList
     * index i sits at spinner position i+1.
     */
    List<DeptBean> unitList = new ArrayList<>();

    private String id = "";//复查id
    private String rectifyId = "";//改造ID
    /**
     * Stays empty until a spinner item past the placeholder is clicked. It is posted as
     * governmentId whatever the status is.
     */
    private String unitId = "";//推送单位
    private String latitude ="";
    private String longitude ="";

    @Override
    public void init() {
        setTitle("完成复查");
        Tools.setProhibitEmoji(et_content);
        // Both ids are posted unchanged by saveErrorDeal. getStringExtra yields null when an extra
        // is absent.
        id = getIntent().getStringExtra("id");
        rectifyId = getIntent().getStringExtra("rectifyId");
        //上传照片
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        // onAddClick starts the camera once a video exists. Otherwise it opens the photo/video
        // chooser.
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                //启动摄像头
                if (upVideoUrl.length() > 0) {
                    //不能选视频
                    tmpImage1 = Tools.openCamera(activity, PopupUploadMedia.PHOTO_PICKER_RESULT);
                } else {
                    //允许上传照片和视频
                    new PopupUploadMedia(activity);
                }
            }

            @Override
            public void onDelClick(String path) {
                // Only deleting a video clears upVideoUrl, which lets onAddClick offer video
                // again. Deleting a photo changes nothing here.
                if (path.endsWith(".mp4") || path.endsWith(".mov")) {
                    upVideoUrl = "";//删除掉视频
                }
            }
        });
        gridview.setAdapter(gridImageAdapter);
        Tools.setUserAddress(activity, "");
        Tools.verifyStoragePermissions(activity);

        // The location is read once, so the coordinates submitted are those from when the screen
        // opened, not from the moment of submission.
        LocationInfo location = Tools.getLocation(activity);
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        // The unit list arrives asynchronously. Until it does, unitList is empty and the unit
        // check for an abnormal result is skipped.
        getUnit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored. A recording carries a video path in the "data"
        // extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == PopupUploadMedia.RECORD_RESULT) {
                Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
                if (data != null && data.getStringExtra("data") != null) {
                    video_path = data.getStringExtra("data");
                    // The recording is uploaded at once. Its returned server path, not video_path,
                    // is what gets submitted.
                    upVideo(video_path);
                }
            }
            // tmpImage1 holds the camera's output path, set either by Tools.openCamera in
            // onAddClick or by setUploadImgPath from the popup.
            if (requestCode == PopupUploadMedia.PHOTO_PICKER_RESULT) {
                // 拍照
                Bitmap photo = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                tmpImage = Tools.savePicToSdcard(activity, photo);
                EditImage(tmpImage);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An empty string is passed here, whereas a successful submit passes the submitted paths
        // to delNoUseImageList.
        delNoUseImageList("");
    }

    /**
     * Called by PopupUploadMedia so the camera result reads the file the popup's camera wrote.
     */
    @Override
    public void setUploadImgPath(String path) {
        tmpImage1 = path;
    }

    @OnClick({R.id.lay_normal,R.id.lay_error,R.id.btn_next})
    public void onClick(View view){
        switch (view.getId()){
            // The two cases mirror each other. The chosen option gets blue2 and ic_zhengchang, the
            // other gets tv_6 and ic_weixuan, and the unit row is shown only for the abnormal
            // choice.
            case R.id.lay_normal:
                tv_normal.setTextColor(getResources().getColor(R.color.blue2));
                iv_normal.setImageResource(R.mipmap.ic_zhengchang);
                tv_error.setTextColor(getResources().getColor(R.color.tv_6));
                iv_error.setImageResource(R.mipmap.ic_weixuan);
                ll_unit.setVisibility(View.GONE);
                status = 2;
                break;
            case R.id.lay_error:
                tv_error.setTextColor(getResources().getColor(R.color.blue2));
                iv_error.setImageResource(R.mipmap.ic_zhengchang);
                tv_normal.setTextColor(getResources().getColor(R.color.tv_6));
                iv_normal.setImageResource(R.mipmap.ic_weixuan);
                ll_unit.setVisibility(View.VISIBLE);
                status = 1;
                break;
            // Checks run in order and stop at the first failure: a description, then at least one
            // photo or video, then, for an abnormal result with units loaded, a spinner choice
            // other than the placeholder at index 0.
            case R.id.btn_next:
                // The comparison is with the exact empty string, so text made only of spaces
                // passes.
                if (et_content.getText().toString().equals("")) {
                    showToastFailure("请输入情况描述");
                    return;
                }
                if (uploadList.size() == 0 && upVideoUrl.length() == 0) {
                    showToastFailure("请上传现场照片或视频");
                    return;
                }
                //不合格
                if (status == 1){
                    // When no units are loaded, because the list is empty or the request failed,
                    // an abnormal result is submitted without a unit.
                    if (unitList.size() > 0){
                        if (ns_unit.getSelectedIndex() == 0){
                            showToastFailure("请选择推送部门");
                            return;
                        }
                    }
                }
                saveErrorDeal();
                break;

        }
    }

    //获取部门
    public void getUnit(){
        // Loads the units for the spinner. On code "200" it rebuilds unitList and the spinner
        // entries, otherwise it shows the server message.
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getRectifyPushUnit)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        String errorString = e.toString();
                        // A 401 is detected by searching the exception's text, after which reLogin
                        // is called.
                        if (errorString.contains("401")) {
                            showToastFailure("error_description");
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject json = new JSONObject(response);
                            // Any body carrying error_description stops here after showing that
                            // text.
                            if (json.has("error_description")) {
                                showToastFailure(json.getString("error_description"));
                                return;
                            }
                            // Here code is compared as a string, while saveErrorDeal and the
                            // uploads read it with getInt.
                            if (json.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type lt = new TypeToken<List<DeptBean>>() {}.getType();
                                unitList = gson.fromJson(json.getString("data"), lt);
                                List<String> unitName = new ArrayList<>();
                                // The placeholder shifts each unit down one place, so spinner
                                // position p maps to unitList index p-1. For example, clicking
                                // position 3 selects unitList.get(2).
                                unitName.add("请选择");
                                for (DeptBean bean:unitList){
                                    unitName.add(bean.getName());
                                }
                                //设置spinner
                                ns_unit.attachDataSource(unitName);

                                ns_unit.addOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Clicking the placeholder leaves unitId holding its
                                        // previous value.
                                        if (position > 0){
                                            unitId = unitList.get(position-1).getId();
                                        }
                                    }
                                });


                            } else {
                                showToastFailure(json.getString("message"));
                            }
                        } catch (Exception e) {
                            // Parse errors are only logged, and no message reaches the user.
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 处置完成提交
     */
    private void saveErrorDeal() {
        // The progress dialog opened here is dismissed at the end of the callbacks.
        showProgressDialog();
        //图片转成字符串,并上传

        String imgpath = "";
        // Builds a comma-led list of photo paths and skips .mp4 and .mov files. For example,
        // [a.jpg, v.mp4, b.jpg] gives ",a.jpg,b.jpg", and substring(1) drops the leading comma
        // when the list is posted.
        for (String path : uploadList) {
            if (!(path.endsWith(".mp4") || path.endsWith(".mov"))) {
                //判断有没有视频，不是视频就是图片
                imgpath = imgpath + "," + path;
            }
        }
        String partUrl = AppHttpConfig.saveReviewDealFinish;

        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(partUrl)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .addParams("rectifyId", rectifyId)
                .addParams("governmentId", unitId)
                .addParams("reviewStatus", status + "")
                .addParams("reviewPath", imgpath.length()>0?imgpath.substring(1):"")
                .addParams("reviewVideoPath", upVideoUrl)
                .addParams("reviewContent", et_content.getText().toString())
                .addParams("lat", latitude)
                .addParams("lng", longitude);


        // A final copy is needed because the anonymous callback can capture only effectively final
        // locals, and imgpath is reassigned in the loop.
        String finalImgpath = imgpath;
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                String errorString = e.toString();
                // After reLogin, the dialog is still dismissed below.
                if (errorString.contains("401")) {
                    reLogin();
                } else {
                    showToast("服务器异常，请稍后重试");
                }
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("MsgFragment", response);
                try {
                    System.out.println(">>>>>>>>" + response);
                    JSONObject json = new JSONObject(response);
                    // Unlike in getUnit, a body with error_description goes straight to reLogin,
                    // and this return skips the dismissProgressDialog call at the end.
                    if (json.has("error_description")) {//未校验的token
                        reLogin();
                        return;
                    }
                    if (json.getInt("code") != 200) {
                        showToastFailure(json.getString("message"));
                    } else {//请求成功
                        // The string passed keeps the leading comma of the photo list, then adds a
                        // comma and the video path. For example, it becomes ",a.jpg,b.jpg,v.mp4",
                        // or ends in a comma when there is no video.
                        delNoUseImageList(finalImgpath + "," + (upVideoUrl == null ? "" : upVideoUrl));
                        showToastSuccess("操作成功");
                        // RESULT_OK tells the calling screen that the review was submitted.
                        setResult(RESULT_OK);
                        finish();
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
     * Uploads one photo. On code 200 it takes fullPath from the first entry of data as the server
     * path, records it with Tools.addImageUrl and appends it to uploadList so the grid redraws.
     */
    public void EditImage(String path) {
        showProgressDialog();
        File file = new File(path);
        OkHttpUtils
                .post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/ReviewDealActivity")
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
                            JSONObject json = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            if (json.getInt("code") != 200) {
                                showToastFailure(json.getString("message"));
                            } else {
                                // Only the first element of data is read. An empty array throws
                                // and ends in the catch as an upload failure.
                                String imgPath = json.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                Tools.addImageUrl(imgPath, activity);
                                uploadList.add(imgPath);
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
     * Makes the same upload request as EditImage. The returned path also becomes upVideoUrl, which
     * limits onAddClick to photos and satisfies the media check on submit.
     */
    public void upVideo(String path) {

        showProgressDialog();
        File file = new File(path);
        OkHttpUtils
                .post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/ReviewDealActivity")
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
                            JSONObject json = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            if (json.getInt("code") != 200) {
                                showToastFailure(json.getString("message"));
                            } else {
                                upVideoUrl = json.getJSONArray("data").getJSONObject(0).getString("fullPath");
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


    @Override
    public int setlayout() {
        return R.layout.activity_review_deal_submit;
    }
}
