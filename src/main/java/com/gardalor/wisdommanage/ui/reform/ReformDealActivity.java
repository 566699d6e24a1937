/*
 * Lets the user complete a rectification record by entering a description and adding photos or a
 * video, then submitting them with the rectification id from the launching intent. Each file is
 * uploaded as soon as it is captured. Capture starts from the grid adapter's add button, which
 * opens the camera directly while a video URL is held and otherwise shows PopupUploadMedia.
 * Results come back through onActivityResult, which hands the file to EditImage or upVideo. Each
 * upload appends the returned URL to uploadList, and saveErrorDeal later splits that list into
 * photo and video parameters. On success the screen sets RESULT_OK and finishes.
 */
package com.gardalor.wisdommanage.ui.reform;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupUploadMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 完成整改
 */
public class ReformDealActivity extends AActivity implements PopupUploadMedia.PopupUploadImgCallback {

    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.gridview)
    GridView gridview;
    private GridImageAdapter gridImageAdapter;
    /**
     * Local path of the last recording returned by the recorder screen, used only for the upload
     * call.
     */
    private String video_path = "";
    /**
     * Server URL of the uploaded video. An empty string means no video, which brings back the
     * media popup in onAddClick and makes the submit check require a photo instead.
     */
    private String upVideoUrl = "";
    /**
     * Local path of the most recent resized photo written by Tools.savePicToSdcard; this is the
     * file handed to EditImage.
     */
    private String tmpImage = "";
    /**
     * Server URLs of every uploaded photo and video, in upload order. They back the grid and feed
     * both the submit check and the dealPath parameter.
     */
    private ArrayList<String> uploadList = new ArrayList<>();
    /**
     * Rectification id read from the "id" intent extra and posted as rectifyId.
     */
    private String id = "";

    @Override
    public int setlayout() {
        return R.layout.activity_reform_deal_submit;
    }

    @Override
    public void init() {
        setTitle("完成整改");
        Tools.setProhibitEmoji(et_content);
        id = getIntent().getStringExtra("id");

        // The adapter is built over uploadList; the upload callbacks add to that list and then
        // call notifyDataSetChanged to redraw the grid.
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // Once a video is uploaded, only photos can be added
                if (upVideoUrl.length() > 0) {
                    // The camera call returns the capture path, stored in tmpImage1 so the
                    // PHOTO_PICKER_RESULT branch of onActivityResult can find the file.
                    tmpImage1 = Tools.openCamera(activity, PopupUploadMedia.PHOTO_PICKER_RESULT);
                } else {
                    new PopupUploadMedia(activity);
                }
            }

            @Override
            public void onDelClick(String url) {
                // Only the video marker is reset here, judged by file extension. Clearing
                // upVideoUrl lets the add button offer video again and empties the submitted
                // dealVideoPath.
                if (url.endsWith(".mp4")) {
                    upVideoUrl = "";
                }
                if (url.endsWith(".mov")) {
                    upVideoUrl = "";
                }
            }
        });
        gridview.setAdapter(gridImageAdapter);


        Tools.setUserAddress(activity, "");
        Tools.verifyStoragePermissions(activity);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored entirely.
        if (resultCode == RESULT_OK) {
            if (requestCode == PopupUploadMedia.RECORD_RESULT) {
                Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
                if (data != null) {
                    // A recording is uploaded only when the result carries a "data" extra, which
                    // is taken as the video file path.
                    if (data.getStringExtra("data") != null) {
                        video_path = data.getStringExtra("data");
                        upVideo(video_path);
                    }
                }
            }
            if (requestCode == PopupUploadMedia.PHOTO_PICKER_RESULT) {
                // The photo sits at tmpImage1, set either by onAddClick's camera call or by
                // setUploadImgPath. It is decoded through Tools.getSmallBitmap with 1000 by 1000
                // limits and saved again, and the saved copy is uploaded.
                Bitmap bitmap2 = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                tmpImage = Tools.savePicToSdcard(activity, bitmap2);
                EditImage(tmpImage);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An empty string goes to delNoUseImageList every time the screen is destroyed, whether or
        // not the record was submitted.
        delNoUseImageList("");
    }

    @Override
    public void setUploadImgPath(String uploadImgPath) {
        // PopupUploadMedia reports the photo path through this callback. It must arrive before the
        // PHOTO_PICKER_RESULT result, because that branch reads tmpImage1.
        tmpImage1 = uploadImgPath;
    }

    @OnClick({R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // An empty description is reported first, then a missing photo and video; the form
                // is posted only when both checks pass.
                if (et_content.getText().toString().equals("")) {
                    showToastFailure("请输入情况描述");
                } else if (uploadList.size() == 0 && upVideoUrl.length() == 0) {
                    showToastFailure("请上传现场照片或视频");
                } else {
                    saveErrorDeal();
                }
                break;

        }
    }

    /**
     * 提交整改情况
     */
    private void saveErrorDeal() {
        showProgressDialog();
        // Each photo URL is added with a leading comma, and the first comma is cut off when
        // posting. For uploadList ["a.jpg", "v.mp4", "b.jpg"], imgPath becomes ",a.jpg,b.jpg" and
        // dealPath is sent as "a.jpg,b.jpg".
        String imgPath = "";

        for (String path : uploadList) {
            // Entries ending in .mp4 or .mov are the video, which travels separately in
            // dealVideoPath.
            if (!path.endsWith(".mp4") && !path.endsWith(".mov"))
                imgPath += "," + path;
        }

        String url = AppHttpConfig.saveReformDealFinish;
        // A final copy lets the anonymous callback read the string; it keeps the leading comma.
        final String finalImgPath = imgPath;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("rectifyId", id)
                .addParams("dealPath", imgPath.length() > 0 ? imgPath.substring(1) : "")
                .addParams("dealVideoPath", upVideoUrl)
                .addParams("dealContent", et_content.getText().toString())
                .addParams("lat",Tools.getLocation(activity).getLatitude())
                .addParams("lng",Tools.getLocation(activity).getLongitude())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // An HTTP 401 is detected only from the exception text and sends the user
                        // to log in again; any other failure shows a generic server error.
                        if (e.toString().contains("401")) {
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
                            JSONObject jsonObject = new JSONObject(response);
                            // A body containing error_description is treated as an expired session
                            // and triggers reLogin.
                            if (jsonObject.has("error_description")) {
                                reLogin();
                                return;
                            }
                            // The server's own code field decides success, separately from the
                            // HTTP status; any value other than 200 shows the server's message.
                            if (jsonObject.getInt("code") != 200) {
                                showToastFailure(jsonObject.getString("message"));
                            } else {
                                // On success, the submitted photo string and the video URL, joined
                                // by a comma, are handed to delNoUseImageList.
                                delNoUseImageList(finalImgPath + "," + (upVideoUrl == null ? "" : upVideoUrl));
                                showToastSuccess("操作成功");
                                // RESULT_OK tells the launching screen that the rectification was
                                // completed.
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            // Unparsable JSON or missing fields land here and show a generic
                            // error.
                            e.printStackTrace();
                            showToastFailure("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }
                });
    }


    /**
     * 上传图片
     */
    public void EditImage(String filePath) {
        // Uploads one photo as the multipart field "file" to the upload endpoint with
        // "/ReformDealActivity" appended. The progress dialog stays up until a callback ends.
        showProgressDialog();
        File file = new File(filePath);
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/ReformDealActivity")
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
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            if (jsonObject.getInt("code") != 200) {
                                showToastFailure(jsonObject.getString("message"));
                            } else {
                                // The first element of the data array carries the stored file's
                                // fullPath; an empty array throws and is reported as an upload
                                // failure.
                                JSONArray jsonArrays = jsonObject.getJSONArray("data");
                                JSONObject zObj = jsonArrays.getJSONObject(0);
                                String imgUrl = zObj.getString("fullPath");
                                // The new URL is passed to Tools.addImageUrl and appended to
                                // uploadList, so the grid shows it right away.
                                Tools.addImageUrl(imgUrl, activity);
                                uploadList.add(imgUrl);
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

    public void upVideo(String path) {
        // Uploads the recording the same way as EditImage, but the returned URL is also kept in
        // upVideoUrl. That switches onAddClick to camera-only and becomes dealVideoPath on submit.
        showProgressDialog();
        File file = new File(path);
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/ReformDealActivity")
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
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            if (jsonObject.getInt("code") != 200) {
                                showToastFailure(jsonObject.getString("message"));
                            } else {
                                JSONArray fileArrays = jsonObject.getJSONArray("data");
                                JSONObject object = fileArrays.getJSONObject(0);
                                upVideoUrl = object.getString("fullPath");
                                Tools.addImageUrl(upVideoUrl, activity);
                                // The video URL also goes into uploadList so it appears in the
                                // grid; saveErrorDeal filters it back out of dealPath by its
                                // extension.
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
