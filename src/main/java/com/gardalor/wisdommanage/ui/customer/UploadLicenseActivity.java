/*
 * Shows and edits a customer's business-license record, made of one photo and six text fields.
 * When the intent carries a customer id, the record is loaded from the server and saving posts it
 * back. Without an id, the fields start from intent extras and saving hands them back to the
 * caller as the activity result. Tapping the image opens a bottom popup to preview, take a photo
 * or pick one from the gallery. The picture is scaled, written to a local file in tmpImage and
 * sent to Baidu OCR, which fills in the fields it recognises. Pressing save validates the fields,
 * uploads tmpImage first if it is set, and only then calls save() with the uploaded path in
 * uploadUrl.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.LicenseBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.json.JSONObject;

public class UploadLicenseActivity extends AActivity {
    @BindView(R.id.v_title_color)
    View v_title_color;

    @BindView(R.id.iv_l)
    ImageView ivL;

    @BindView(R.id.tv_r)
    TextView tv_r;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.iv_img1)
    ImageView iv_img1;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_num)
    EditText et_num;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.et_company)
    EditText et_company;

    @BindView(R.id.et_address)
    EditText et_address;

    @BindView(R.id.et_date)
    EditText et_date;

    /**
     * Customer id from the intent. When it is null or empty the screen works in local mode: there
     * is no server load, and the result goes back by Intent.
     */
    String id="";
    /**
     * Server record id filled in by getInfo() and sent as "id" on save. It stays empty when no
     * record was loaded.
     */
    String licenseId="";

    /**
     * Local file of a newly chosen and scaled picture. A non-empty value means the picture must be
     * uploaded before save() runs.
     */
    private String tmpImage = "";
    /**
     * Request codes for startActivityForResult. PHOTO_ZOOM_RESULT is accepted in onActivityResult
     * but does nothing there.
     */
    public final static int PHOTO_ZOOM_RESULT = 3;
    public final static int PHOTO_PICKER_RESULT = 4;
    private static final int REQUEST_PICK = 101;
    int uploadType;//0营业执照

    /**
     * Server-side image path. It is shown by prefixing AppConfig.pictureUrl, is replaced by the
     * upload response, and is sent as "imagePath".
     */
    String uploadUrl = "";
    /**
     * Path the record had before this edit, passed to Tools.addImageUrl after a successful server
     * save.
     */
    private String oldUploadUrl = "";
    @OnClick({R.id.tv_r, R.id.iv_img1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                // Checks run in order and stop at the first one that fails, so only one toast
                // appears per tap. A picture is accepted if there is either a new local file or an
                // existing server path.
                if (tmpImage.length() == 0 && uploadUrl.length() == 0) {
                    showToastFailure("请拍摄营业执照");
                } else if (et_name.getText().length() == 0) {
                    showToastFailure("请输入法人姓名");
                } else if (et_num.getText().length() == 0) {
                    et_num.setText("无");
                }else if (et_code.getText().length() == 0) {
                    et_code.setText("无");
                }else if (et_num.getText().length() !=11&&et_num.getText().length() !=15 &&et_code.getText().length() !=18) {
                    showToastFailure("请输入18位社会信用代码或正确的证件编号");
                }else if (et_num.getText().length() ==15&&!Tools.isLicense15(et_num.getText().toString())) {
                    showToastFailure("请输入正确的证件编号");
                }else if (et_code.getText().length() ==18&&!Tools.isLicense18(et_code.getText().toString())) {
                    showToastFailure("请输入正确的18位社会信用代码");
                }
                else if (et_company.getText().length() == 0) {
                    showToastFailure("请输入公司名称");
                } else if (et_address.getText().length() == 0) {
                    showToastFailure("请输入公司地址");
                } else if (et_date.getText().length() == 0) {
                    showToastFailure("请输入营业期限");
                } else {
                    // A new picture is uploaded first; EditImage calls save() only after a
                    // successful upload, so uploadUrl already holds the new path when the fields
                    // are sent.
                    if(tmpImage.length()>0)
                        EditImage(tmpImage);
                    else save();

                }
                break;
            case R.id.iv_img1:
                uploadType = 0;
                uploadHeadImage();
                break;

        }
    }

    /**
     * 处理拍照和相册选择返回的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the shown image, tmpImage and the fields stay as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_ZOOM_RESULT:
                    break;
                case PHOTO_PICKER_RESULT://拍照返回
                    // tmpImage1 is the file path that Tools.openCamera returned when the camera
                    // was launched. The image is decoded at up to 900 by 900 and saved again as a
                    // new file for upload, while OCR still reads the full tmpImage1 file.
                    Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 900, 900);
                    iv_img1.setImageBitmap(bitmap);
                    iv_img1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    tmpImage = Tools.savePicToSdcardNoDate(activity, bitmap);
                    getInfoByOCR();
                    break;
                case REQUEST_PICK://相册选择
                    // The gallery returns a content URI, which is turned into a real file path so
                    // that the same decode, save and OCR steps as the camera branch can run.
                    Uri uri = data.getData();
                    tmpImage1 = Tools.getRealFilePathFromUri(activity, uri);
                    Bitmap bitmap2 = Tools.getSmallBitmap(tmpImage1, 900, 900);
                    iv_img1.setImageBitmap(bitmap2);
                    iv_img1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    tmpImage = Tools.savePicToSdcardNoDate(activity, bitmap2);
                    getInfoByOCR();
                    break;

            }
        }

    }

    @Override
    public void init() {
        v_title_color.setVisibility(View.GONE);
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("保存");
        llTitle.setBackgroundColor(getResources().getColor(R.color.bg_title));
        tvTitle.setText("营业执照信息");

        // Can be null when the extra is missing; Tools.isStringEmpty then selects local mode.
        id=getIntent().getStringExtra("id");
        Tools.verifyStoragePermissions(activity);
        Tools.setProhibitEmoji(et_name);
        Tools.setProhibitEmoji(et_num);
        Tools.setProhibitEmoji(et_company);
        Tools.setProhibitEmoji(et_address);
        Tools.setProhibitEmoji(et_date);
        Tools.setProhibitEmoji(et_code);
        if(!Tools.isStringEmpty(id)){
            getInfo();
        }else {
            // The extra keys match the ones save() puts in its local-mode result Intent, so values
            // a caller got back earlier can be passed in again to prefill the screen.
            if (getIntent().hasExtra("name")){
                et_name.setText(getIntent().getStringExtra("legalPerson"));
                et_num.setText(getIntent().getStringExtra("licenseNo"));
                et_company.setText(getIntent().getStringExtra("name"));
                et_address.setText(getIntent().getStringExtra("address"));
                et_date.setText(getIntent().getStringExtra("operateDate"));
                et_code.setText(getIntent().getStringExtra("creditCode"));
                // Both paths are set, so the existing image counts as a picture in validation and
                // is sent unchanged unless a new one is chosen.
                oldUploadUrl=uploadUrl=getIntent().getStringExtra("imagePath");
                Glide.with(activity).load( AppConfig.pictureUrl + uploadUrl).centerCrop().error(R.mipmap.ic_license).into(iv_img1);
            }
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_upload_license;
    }
    private void getInfo() {
        // Posts the customer id with the authorization header. An error message containing "401"
        // triggers reLogin(); any other error shows a toast and closes the screen.
        showProgressDialog("加载中...");
        OkHttpUtils.post().url(AppHttpConfig.getCustomerLicense)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if(e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")){
                            reLogin();
                        }else {
                            showToastFailure("获取失败");
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("updateDeviceInfo", s);
                        try {
                            dismissProgressDialog();
                            JSONObject object = new JSONObject(s);
                            // Only code "200" carries a LicenseBean in "data". Any other code, or
                            // a parse failure, leaves the fields empty and asks the user to
                            // upload.
                            if (object.getString("code").equals("200")) {
                                LicenseBean bean = new Gson().fromJson(object.getString("data"),LicenseBean.class);
                               et_name.setText(bean.getName());
                               et_num.setText(bean.getNum());
                               et_company.setText(bean.getCompany());
                               et_address.setText(bean.getAddress());
                               et_date.setText(bean.getDate());
                               et_code.setText(bean.getCode());
                               licenseId=bean.getId();
                                uploadUrl = bean.getUploadUrl();
                            oldUploadUrl = bean.getUploadUrl();
                            Glide.with(activity).load(AppConfig.pictureUrl +uploadUrl).centerCrop().placeholder(R.mipmap.pic_default)
                                    .error(R.mipmap.ic_license).into(iv_img1);
                            } else {
                                showToastFailure("未获取到营业执照信息,请上传");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("未获取到营业执照信息,请上传");

                        }
                    }

                });

    }

    private void save() {
        // Disabled to block a second submit while one is in progress. Failure paths enable it
        // again, and success closes the screen.
        tv_r.setEnabled(false);
        // Local mode: the fields and image path go back to the caller through the result Intent
        // under the same keys that init() reads, and nothing is sent over the network.
        if(Tools.isStringEmpty(id)){
            Intent intent=new Intent();
            intent.putExtra("legalPerson",et_name.getText().toString());
            intent.putExtra("licenseNo",et_num.getText().toString());
            intent.putExtra("creditCode",et_code.getText().toString());
            intent.putExtra("address",et_address.getText().toString());
            intent.putExtra("name",et_company.getText().toString());
            intent.putExtra("operateDate",et_date.getText().toString());
            intent.putExtra("imagePath",uploadUrl);
            setResult(RESULT_OK,intent);
            finish();

        }else {
            showProgressDialog("正在提交...");
            // Server mode: licenseId is empty when no record was loaded earlier.
            OkHttpUtils.post().url(AppHttpConfig.saveCustomerLicense)
                    .addHeader("Authorization", Tools.getAuthor(activity))
                    .addParams("id", licenseId)
                    .addParams("customerId", id)
                    .addParams("legalPerson", et_name.getText().toString())
                    .addParams("licenseNo", et_num.getText().toString())
                    .addParams("creditCode", et_code.getText().toString())
                    .addParams("name", et_company.getText().toString())
                    .addParams("address", et_address.getText().toString())
                    .addParams("operateDate", et_date.getText().toString())
                    .addParams("imagePath", uploadUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            dismissProgressDialog();
                            e.printStackTrace();
                            if(e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")){
                                reLogin();
                            }else {
                                showToastFailure("保存失败");

                            }
                            if(tv_r!=null)
                                tv_r.setEnabled(true);
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            Log.i("updateDeviceInfo", s);
                            try {
                                dismissProgressDialog();
                                JSONObject object = new JSONObject(s);
                                if (object.getString("code").equals("200")) {
                                    showToastSuccess("保存成功");
                                    // After a save succeeds, the previous path is registered with
                                    // Tools.addImageUrl and delNoUseImageList receives the path
                                    // now in use. onDestroy calls the same helper with an empty
                                    // string.
                                    Tools.addImageUrl(oldUploadUrl, activity);
                                    delNoUseImageList(uploadUrl);
                                    Intent intent=new Intent();
                                    setResult(RESULT_OK,intent);
                                    finish();
                                    return;
                                } else {
                                    showToastFailure(object.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToastFailure("保存失败");
                            }
                            if(tv_r!=null)
                                tv_r.setEnabled(true);
                        }

                    });
        }
    }

    private void uploadHeadImage() {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popup_photo, null);
        TextView BTN_show = (TextView) contentView.findViewById(R.id.BTN_show);
        TextView BTN_camera = (TextView) contentView.findViewById(R.id.BTN_camera);
        TextView BTN_photo = (TextView) contentView.findViewById(R.id.BTN_photo);
        TextView BTN_select = (TextView) contentView.findViewById(R.id.BTN_select);
        TextView BTN_cancel = (TextView) contentView.findViewById(R.id.BTN_cancel);
        RelativeLayout rl = (RelativeLayout) contentView.findViewById(R.id.rl);

        final PopupWindow popupWindow;
        // The popup fills the screen. Its transparent background together with setOutsideTouchable
        // lets touches outside dismiss it, and a tap on the rl backdrop also closes it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.myPopupWindow);

        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);// 这里是位置显示方式,在屏幕的底部
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);


        // Preview needs a server path; a local picture that has not been uploaded cannot be
        // previewed here.
        if (uploadUrl.length() == 0) {
            BTN_show.setVisibility(View.GONE);
        } else {
            BTN_show.setVisibility(View.VISIBLE);
        }
        BTN_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> list = new ArrayList<>();
                // The preview loads the full URL built from AppConfig.pictureUrl plus the relative
                // path, without a delete button.
                list.add(AppConfig.pictureUrl + uploadUrl );
                PhotoPreview.builder()
                        .setPhotos(list)
                        .setCurrentItem(0)
                        .setShowDeleteButton(false)
                        .start(activity);
                popupWindow.dismiss();
            }
        });

        BTN_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned path is where the camera writes its photo; onActivityResult reads
                // it when PHOTO_PICKER_RESULT comes back.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
                popupWindow.dismiss();
            }
        });
        BTN_photo.setVisibility(View.GONE);
        BTN_select.setVisibility(View.VISIBLE);
        BTN_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A PICK intent on external images, wrapped in a chooser; its result comes back as
                // REQUEST_PICK.
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
                popupWindow.dismiss();
            }
        });
        BTN_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 上传图片
     */
    public void EditImage(final String path) {
        // Sends the file as multipart field "file" to the upload endpoint with the screen name
        // appended to the URL.
        showProgressDialog("上传中...");
        final File file = new File(path);
        OkHttpUtils.post().addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/UploadLicenseActivity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else showToast("服务器异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            dismissProgressDialog();
                            Log.i("upload", s);
                            JSONObject object = new JSONObject(s);
                            // A body with "error_description" is shown as the error before "code"
                            // is read.
                            if (object.has("error_description")) {
                                showToastFailure(object.getString("error_description"));
                                return;
                            }
                            if (object.getString("code").equals("200")) {
                                // Takes "fullPath" from the first element of the "data" array. On
                                // failure tmpImage stays set, so the next save tries the upload
                                // again.
                                uploadUrl = object.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                Tools.addImageUrl(uploadUrl, activity);
                                save();
                            } else {
                                showToastFailure(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("文件上传失败");
                        }
                    }

                });
    }

    /**
     * 获取营业执照信息
     **/
    private void getInfoByOCR() {
        // Sends the original tmpImage1 file, not the scaled copy in tmpImage.
        showProgressDialog("识别中...");
        //营业执照识别
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(tmpImage1));
        OCR.getInstance(this).recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                try {
                    dismissProgressDialog();
                    JSONObject json = new JSONObject(result.getJsonRes());
                    JSONObject jsonObject = json.getJSONObject("words_result");
                    // Each field is overwritten only when its key appears in "words_result", so
                    // text that was typed or loaded earlier survives keys that are missing. A
                    // parse error is only logged, and the progress dialog is already dismissed by
                    // then.
                    if (jsonObject.has("法人")) {
                        String frname = jsonObject.getJSONObject("法人").getString("words");
                        et_name.setText(frname);
                    }
                    if (jsonObject.has("证件编号")) {
                        String licenseNo = jsonObject.getJSONObject("证件编号").getString("words");
                        et_num.setText(licenseNo);
                    }
                    if (jsonObject.has("单位名称")) {
                        String company = jsonObject.getJSONObject("单位名称").getString("words");
                        et_company.setText(company);
                    }
                    if (jsonObject.has("地址")) {
                        String address = jsonObject.getJSONObject("地址").getString("words");
                        et_address.setText(address);
                    }
                    if (jsonObject.has("有效期")) {
                        String operateDate = jsonObject.getJSONObject("有效期").getString("words");
                        et_date.setText(operateDate);
                    }

                    if (jsonObject.has("社会信用代码")) {
                        String creditCode = jsonObject.getJSONObject("社会信用代码").getString("words");
                        et_code.setText(creditCode);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                dismissProgressDialog();
                showToastFailure("识别失败，请确保照片文字清晰");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only in server mode; local mode leaves image bookkeeping to the caller.
        if(!Tools.isStringEmpty(id)){
            delNoUseImageList("");
        }
    }
}
