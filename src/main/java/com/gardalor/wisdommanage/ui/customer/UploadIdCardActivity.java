/*
 * Lets the user view, fill in and save a customer's ID card details together with photos of both
 * card sides. The "id" extra picks the mode: with an id the stored record is loaded from the
 * server and saved back over HTTP; without one the form is prefilled from intent extras and the
 * edited values go back to the caller as an activity result. Tapping a card image sets uploadType
 * and opens a photo menu. onActivityResult then compresses the chosen picture, keeps a local copy
 * in tmpImagef or tmpImageb, and runs OCR to fill the form. On save, pending local photos are
 * uploaded in turn, front before back, so upload1 and upload2 hold server paths before save()
 * sends them.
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
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.IdCardBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.IDCardValidate;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * upload1 and upload2 hold server-relative image paths, which get AppConfig.pictureUrl prepended
 * for display. tmpImagef and tmpImageb hold compressed local files that are not yet uploaded, and
 * an empty string means nothing is pending for that side.
 */
public class UploadIdCardActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.tv_r)
    TextView tv_r;
    //*****************************************以上为通用标题部分******************************************
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    /**
     * Camera request code; the result branch decodes the file whose path was stored in tmpImage1
     * when the camera was opened, not data from the returned Intent.
     */
    public static final int PHOTO_PICKER_RESULT=4;
    public static final int PHOTO_ZOOM_RESULT=3;
    /**
     * Gallery request code; the result branch reads the picked image's Uri from the returned
     * Intent.
     */
    private static final int REQUEST_PICK=101;

    @BindView(R.id.iv_img1)
    ImageView iv_img1;
    @BindView(R.id.iv_img2)
    ImageView iv_img2;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_sex)
    EditText et_sex;
    @BindView(R.id.et_nation)
    EditText et_nation;
    @BindView(R.id.et_birth)
    EditText et_birth;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.et_date)
    EditText et_date;
    @BindView(R.id.et_unit)
    EditText et_unit;

    private String tmpImagef = "";//存储待上传到服务器的正面图片
    private String tmpImageb = "";//存储待上传到服务器的反面图片
    /**
     * Written when a card image is tapped and read again when the picture comes back in
     * onActivityResult, so it decides which side the returned photo fills.
     */
    int uploadType;//当前选择的身份证面（0正面，1反面）

    @Override
    public int setlayout() {
        return R.layout.activity_upload_idcard;
    }
    /**
     * Sets up the title bar with a save action, then fills the form from the server when an id is
     * given, or else from extras that use the same keys save() returns.
     */
    @Override
    public void init() {
        // The emoji filter goes on every text field except et_idcard.
        Tools.setProhibitEmoji(et_name);
        Tools.setProhibitEmoji(et_sex);
        Tools.setProhibitEmoji(et_nation);
        Tools.setProhibitEmoji(et_birth);
        Tools.setProhibitEmoji(et_address);
        Tools.setProhibitEmoji(et_unit);
        Tools.setProhibitEmoji(et_date);
        v_title_color.setVisibility(View.GONE);
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("保存");
        llTitle.setBackgroundColor(getResources().getColor(R.color.bg_title));
        tvTitle.setText("身份证信息");

        id=getIntent().getStringExtra("id");
        Tools.verifyStoragePermissions(activity);
        // A non-empty id means a server-backed record, so the form is loaded remotely and save()
        // will post to the server instead of returning a result.
        if (!Tools.isStringEmpty(id)){
            getInfo();
        }else if (getIntent().hasExtra("name")){
            et_name.setText(getIntent().getStringExtra("name"));
            et_sex.setText(getIntent().getStringExtra("sex"));
            et_nation.setText(getIntent().getStringExtra("nation"));
            et_birth.setText(getIntent().getStringExtra("birth"));
            et_address.setText(getIntent().getStringExtra("address"));
            et_idcard.setText(getIntent().getStringExtra("cardNo"));
            et_unit.setText(getIntent().getStringExtra("government"));
            et_date.setText(getIntent().getStringExtra("validDate"));
            // Paths are joined with a comma in the form front,back. For example "a.jpg,b.jpg"
            // gives upload1 "a.jpg" and upload2 "b.jpg", while "a.jpg," gives one element, so
            // upload2 stays empty.
            String[] images=getIntent().getStringExtra("imagePath").split(",");
            if (images.length>0){
                // The original paths are kept in oldUpload1/oldUpload2 so they can be handed to
                // Tools.addImageUrl after a successful save, even if new photos replace
                // upload1/upload2.
                oldUpload1=upload1=images[0];
                Glide.with(activity).load(AppConfig.pictureUrl+upload1).centerCrop().error(R.mipmap.ic_idcard_f).into(iv_img1);
            }
            if (images.length>1){
                oldUpload2=upload2=images[1];
                Glide.with(activity).load(AppConfig.pictureUrl+upload2).centerCrop().error(R.mipmap.ic_idcard_b).into(iv_img2);
            }
        }
    }
    @OnClick({R.id.tv_r,R.id.iv_img1, R.id.iv_img2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_img1:
                uploadType = 0;
                uploadHeadImage();
                break;
            case R.id.iv_img2:
                uploadType = 1;
                uploadHeadImage();
                break;
            case R.id.tv_r:
                // Only the name and ID number are required. The number must also pass
                // IDCardValidate.validate_effective before anything is uploaded or saved.
                if (et_name.getText().length()==0){
                    showToastFailure("请输入姓名");
                    return;
                }
                if (et_idcard.getText().length()==0){
                    showToastFailure("请输入身份证号");
                    return;
                }
                if (!IDCardValidate.validate_effective(et_idcard.getText().toString())){
                    showToastFailure("请输入正确的身份证号");
                    return;
                }
                // Starts the upload chain. If a new front photo is pending it is uploaded first,
                // and EditImage then goes on to the back photo and finally save(). With only a
                // back photo it uploads that and saves. With no new photos the current server
                // paths are saved directly.
                if (tmpImagef.length()>0){
                    EditImage(tmpImagef);
                }else if (tmpImageb.length()>0){
                    EditImage(tmpImageb);
                }else {
                    save();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the form, the previews and any earlier pending
        // file stay as they were.
        if (resultCode == RESULT_OK) {
            Uri imageUri = null;
            if (requestCode == PHOTO_PICKER_RESULT) {//调用系统相机拍摄
                // tmpImage1 was set by Tools.openCamera when the camera button was tapped. The
                // photo is scaled with 900 by 900 as the bounds before it is shown and saved.
                final Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 900, 900);//压缩图片
                if (uploadType == 0) {
                    iv_img1.setImageBitmap(bitmap);
                    iv_img1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Saving the compressed bitmap gives a local path. A non-empty tmpImagef marks
                    // the front as waiting for upload on the next save.
                    tmpImagef = Tools.savePicToSdcardNoDate(activity, bitmap);
                } else {
                    iv_img2.setImageBitmap(bitmap);
                    iv_img2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    tmpImageb = Tools.savePicToSdcardNoDate(activity, bitmap);
                }
                // OCR reads the compressed copy just saved, not the original photo.
                getInfoByOCR(uploadType);
            } else if (requestCode == REQUEST_PICK) {//从系统相册选择图片
                // The gallery returns a content Uri, which is turned into a file path so the same
                // compress-and-save steps as the camera branch can run.
                imageUri = data.getData();
                tmpImage1 = Tools.getRealFilePathFromUri(activity, imageUri);
                final Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 900, 900);//压缩图片
                if (uploadType == 0) {
                    iv_img1.setImageBitmap(bitmap);
                    iv_img1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    tmpImagef = Tools.savePicToSdcardNoDate(activity, bitmap);
                } else {
                    iv_img2.setImageBitmap(bitmap);
                    iv_img2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    tmpImageb = Tools.savePicToSdcardNoDate(activity, bitmap);
                }
                getInfoByOCR(uploadType);
            }
        }
    }
    /**
     * Customer id from the intent. cardId is the server's id of the stored card record, filled by
     * getInfo and sent back on save.
     */
    String id="";
    String cardId="";
    String upload1="";
    String upload2="";
    private String oldUpload1="",oldUpload2="";//记录原来的地址，保存的时候统一放到图片管理里面
    /**
     * Loads the stored card for the customer and fills every field and both previews. Any failure
     * leaves the form empty and tells the user to upload.
     */
    private void getInfo() {
        showProgressDialog("加载中...");
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getCustomerIdCard)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // An authorisation failure is detected by "401" appearing in the exception
                        // message, and it triggers reLogin() instead of a failure toast.
                        if (e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")){
                            reLogin();
                        }else {
                            showToastFailure("获取失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("updateDeviceInfo", response);
                        try {
                            dismissProgressDialog();
                            JSONObject jo = new JSONObject(response);
                            // The server's code is compared as a string, so a response without
                            // "code" throws and lands in the catch block.
                            if (jo.getString("code").equals("200")) {
                                Gson gson=new Gson();
                                // The "data" payload is parsed with Gson into IdCardBean, and its
                                // fields map one to one onto the form fields.
                                IdCardBean bean=gson.fromJson(jo.getString("data"),IdCardBean.class);
                                    cardId = bean.getId();
                                    et_name.setText(bean.getName());
                                    et_sex.setText(bean.getGender());
                                    et_nation.setText(bean.getEthnic());
                                    et_birth.setText(bean.getBirthday());
                                    et_address.setText(bean.getAddress());
                                    et_idcard.setText(bean.getIdNumber());
                                    et_unit.setText(bean.getIssueAuthority());
                                    et_date.setText(bean.getSignDate());
                                    // Same front,back comma format as in init. The first element
                                    // becomes upload1 and the second becomes upload2.
                                    String[] images=bean.getUploadUrl().split(",");
                                    if (images.length>0){
                                        oldUpload1=upload1=images[0];
                                        Glide.with(activity)
                                                .load(AppConfig.pictureUrl+upload1)
                                                .centerCrop()
                                                .placeholder(R.mipmap.pic_default)
                                                .error(R.mipmap.ic_idcard_f)
                                                .into(iv_img1);

                                    }
                                    if (images.length>1){
                                        oldUpload2=upload2=images[1];
                                        Glide.with(activity)
                                                .load(AppConfig.pictureUrl+upload2)
                                                .centerCrop()
                                                .placeholder(R.mipmap.pic_default)
                                                .error(R.mipmap.ic_idcard_b)
                                                .into(iv_img2);

                                    }
                            } else {
                                showToastFailure("未获取到身份证信息,请上传");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("未获取到身份证信息,请上传");
                        }
                    }
                });
    }
    /**
     * Either returns the form to the caller in local mode or posts it to the server in remote
     * mode. In both cases the image paths must already be server paths.
     */
    private void save() {
        // Disabled to stop repeated submits. It is re-enabled only on the remote failure paths,
        // because both success paths finish the activity.
        tv_r.setEnabled(false);
        if (Tools.isStringEmpty(id)){
            Intent intent = new Intent();
            intent.putExtra("name",et_name.getText().toString());
            // Sex is encoded for the server: "男" becomes "1", any other non-empty text such as "女"
            // becomes "2", and an empty field stays "".
            intent.putExtra("sex",et_sex.getText().toString().length()>0?("男".equals(et_sex.getText().toString())?"1":"2"):"");
            intent.putExtra("nation",et_nation.getText().toString());
            intent.putExtra("birth",et_birth.getText().toString());
            intent.putExtra("address",et_address.getText().toString());
            intent.putExtra("cardNo",et_idcard.getText().toString());
            intent.putExtra("government",et_unit.getText().toString());
            intent.putExtra("validDate",et_date.getText().toString());
            // Both paths are joined even when empty, so a front-only card gives "a.jpg," and no
            // photos give ",".
            intent.putExtra("imagePath",upload1+","+upload2);
            setResult(RESULT_OK,intent);
            finish();
            return;
        }
        showProgressDialog("正在提交...");
        // Remote mode sends the card id, the customer id, all form fields and both image paths in
        // a single post.
        OkHttpUtils.post()
                .url(AppHttpConfig.saveCustomerIdCard)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id",cardId)
                .addParams("customerId", id)
                .addParams("name",et_name.getText().toString())
                .addParams("sex",et_sex.getText().toString().length()>0?("男".equals(et_sex.getText().toString())?"1":"2"):"")
                .addParams("nation",et_nation.getText().toString())
                .addParams("birth",et_birth.getText().toString())
                .addParams("address",et_address.getText().toString())
                .addParams("cardNo",et_idcard.getText().toString())
                .addParams("government",et_unit.getText().toString())
                .addParams("validDate",et_date.getText().toString())
                .addParams("imagePath",upload1+","+upload2)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")){
                            reLogin();
                        }else {
                            showToastFailure("保存失败");
                        }
                        if (tv_r!=null){
                            tv_r.setEnabled(true);
                        }
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("updateDeviceInfo", response);
                        try {
                            dismissProgressDialog();
                            JSONObject jo = new JSONObject(response);
                            if (jo.getString("code").equals("200")) {
                                showToastSuccess("保存成功");
                                // On success the original paths go to Tools.addImageUrl and the
                                // current paths go to delNoUseImageList before the activity
                                // finishes with RESULT_OK.
                                Tools.addImageUrl(oldUpload1+","+oldUpload2, activity);
                                delNoUseImageList(upload1+","+upload2);
                                Intent intent = new Intent();
                                setResult(RESULT_OK,intent);
                                finish();
                                return;
                            } else {
                                showToastFailure(jo.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached on a non-200 reply or a parse failure, so the user can try
                        // saving again.
                        if (tv_r!=null){
                            tv_r.setEnabled(true);
                        }
                    }
                });
    }
    /****************************************************************************************************************
     **********************************上传身份证照片部分****************************************************************
     * *****************************************************************************************************************
     */
    //弹出选择身份证照片的菜单
    private void uploadHeadImage() {
        // Builds a full-screen popup with view, camera and gallery actions for the side chosen by
        // uploadType.
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_photo, null);
        TextView BTN_show = view.findViewById(R.id.BTN_show);
        TextView BTN_camera = view.findViewById(R.id.BTN_camera);
        TextView BTN_photo = view.findViewById(R.id.BTN_photo);
        TextView BTN_select = view.findViewById(R.id.BTN_select);
        TextView BTN_cancel = view.findViewById(R.id.BTN_cancel);
        RelativeLayout rl = view.findViewById(R.id.rl);

        final PopupWindow popupWindow = new
                PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.myPopupWindow);
        // The popup is anchored to a freshly inflated activity_main view and slides in at the
        // bottom.
        popupWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);
        // "View" shows only when the current side already has a server path. A photo that was just
        // picked but not uploaded does not count, because upload1/upload2 change only after
        // upload.
        if ((uploadType == 0 && upload1.length() == 0) || (uploadType == 1 && upload2.length() == 0)) {
            BTN_show.setVisibility(View.GONE);
        } else {
            BTN_show.setVisibility(View.VISIBLE);
        }
        BTN_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> photos = new ArrayList<>();
                if (uploadType == 0) {
                    photos.add(AppConfig.pictureUrl + upload1);
                } else {
                    photos.add(AppConfig.pictureUrl + upload2);
                }
                PhotoPreview.builder()
                        .setPhotos(photos)
                        .setCurrentItem(0)
                        .setShowDeleteButton(false)
                        .start(activity);
                popupWindow.dismiss();
            }
        });
        BTN_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path returned by Tools.openCamera is kept in tmpImage1 so the
                // PHOTO_PICKER_RESULT branch can decode the captured file.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
                popupWindow.dismiss();
            }
        });
        // The photo button is always hidden here, and picking from storage goes through
        // BTN_select.
        BTN_photo.setVisibility(View.GONE);
        BTN_select.setVisibility(View.VISIBLE);
        BTN_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on external images is wrapped in a chooser, and the result arrives
                // as REQUEST_PICK.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(Intent.createChooser
                        (intent, "请选择图片"), REQUEST_PICK);
                popupWindow.dismiss();
            }
        });
        BTN_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Tapping the popup's background layout closes it, just like cancel.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Uploads one local image and then continues the save chain. The side is found by comparing
     * the given path with tmpImagef, so the back image is handled in the else branch.
     */
    public void EditImage(final String pathToOurFile) {
        showProgressDialog("上传中...");
        File file = new File(pathToOurFile);
        OkHttpUtils
                .post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/UploadIdCardActivity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")){
                            reLogin();
                        }else {
                            showToast("服务器异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        try {
                            dismissProgressDialog();
                            Log.i("upload", response);
                            JSONObject jo = new JSONObject(response);
                            // An "error_description" key is checked before "code", and its text is
                            // shown as the failure message.
                            if (jo.has("error_description")) {
                                showToastFailure(jo.getString("error_description"));
                            } else if (jo.getString("code").equals("200")) {
                                if (pathToOurFile.equals(tmpImagef)){
                                    // The server path is the "fullPath" of the first element of
                                    // the "data" array.
                                    upload1 = jo.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                    Tools.addImageUrl(upload1, activity);
                                    // After the front upload, the back upload runs next if a back
                                    // photo is pending; otherwise save() runs. Any failure stops
                                    // the chain, so save() is not called.
                                    if (tmpImageb.length()>0){
                                        EditImage(tmpImageb);
                                    }else {
                                        save();
                                    }
                                }else {
                                    // Reached for the back image, which is always last in the
                                    // chain, so save() follows directly.
                                    upload2 = jo.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                    Tools.addImageUrl(upload2, activity);
                                    save();
                                }
                            } else {
                                showToastFailure(jo.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("文件上传失败");
                        }
                    }
                });
    }

    /**
     * Sends the side's compressed local file to the OCR client and fills only the fields that side
     * carries. Fields the result leaves null keep their current text.
     */
    private void getInfoByOCR(int side) {
        showProgressDialog("识别中...");
        IDCardParams param = new IDCardParams();
        // side picks both the file and the side label, so tmpImagef goes with "front" and
        // tmpImageb goes with "back".
        param.setImageFile(new File(side == 0 ? tmpImagef : tmpImageb));
        param.setIdCardSide(side == 0 ? "front" : "back");
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                try {
                    dismissProgressDialog();
                    // The front side supplies name, gender, ethnicity, birthday, address and ID
                    // number.
                    if (side == 0) {
                        if (result.getName() != null) {
                            et_name.setText(result.getName().getWords() + "");
                        }
                        if (result.getGender() != null) {
                            et_sex.setText(result.getGender().getWords() + "");
                        }
                        if (result.getEthnic() != null) {
                            et_nation.setText(result.getEthnic().getWords() + "");
                        }
                        if (result.getBirthday() != null) {
                            et_birth.setText(result.getBirthday().getWords() + "");
                        }
                        if (result.getAddress() != null) {
                            et_address.setText(result.getAddress().getWords() + "");
                        }
                        if (result.getIdNumber() != null) {
                            et_idcard.setText(result.getIdNumber().getWords() + "");
                        }
                    } else {
                        if (result.getIssueAuthority() != null) {
                            et_unit.setText(result.getIssueAuthority().getWords() + "");
                        }
                        // The validity field is written only when both dates were read. It is
                        // built as sign date, then " 至 ", then expiry date, so "A" and "B" give "A
                        // 至 B".
                        if (result.getSignDate() != null&&result.getExpiryDate() != null) {
                            et_date.setText(result.getSignDate().getWords() + "" + " 至 " + result.getExpiryDate().getWords());
                        }
                    }
                }catch (Exception e){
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
        // delNoUseImageList("") runs on destroy only in server-backed mode, that is when an id was
        // given.
        if (!Tools.isStringEmpty(id)) {
            delNoUseImageList("");
        }
    }
}
