/*
 * Lets the user add a qualification certificate to the customer record whose id arrives in the
 * "crmId" intent extra. On init it requests the certificate-type dictionary and fills the spinner
 * with a placeholder at position 0 followed by each type name, so spinner index i maps to list
 * index i-1. Each camera shot is shrunk, saved locally and uploaded on its own; the returned URL
 * is appended to uploadList, which feeds the image grid. Start and end dates come from a date
 * picker that refuses a start later than the end. Submitting checks the type, the expiry date and
 * that there is at least one photo, then posts every field with the image URLs joined by commas.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.DictBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 添加资质证件
 */
public class AddCardsActivity extends AActivity {
    @BindView(R.id.ns_type)
    NiceSpinner ns_type;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_detail)
    EditText et_detail;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.gridview)
    GridView gridview;
    /**
     * After uploadList changes, notifyDataSetChanged is called on this adapter so the grid
     * redraws.
     */
    private GridImageAdapter gridImageAdapter;//图片gridView设置
    private String crmId = "";
    private String tmpImage = "";
    /**
     * Request code passed to the camera and matched again in onActivityResult.
     */
    public static final int PHOTO_PICKER_RESULT = 0x04;//图片选择
    /**
     * Remote URLs of uploaded photos, in upload order. An empty list blocks submission.
     */
    private ArrayList<String> uploadList = new ArrayList<>();
    /**
     * Both dates are "yyyy-MM-dd" strings, set only after the picker's order check passes. An
     * empty value means not chosen yet, and the order check is then skipped.
     */
    String beginTime = "";
    String endTime = "";
    /**
     * Stays null until the dictionary response arrives in getType. The spinner index minus one
     * indexes into it.
     */
    List<DictBean> list;
    @Override
    public void init() {
        setTitle("添加证件");
        Tools.setProhibitEmoji(et_name);
        Tools.setProhibitEmoji(et_detail);
        crmId = getIntent().getStringExtra("crmId");
        gridImageAdapter=new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // The camera output path is kept so onActivityResult can read the photo back.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
            }

            @Override
            public void onDelClick(String pos) {

            }
        });
        gridview.setAdapter(gridImageAdapter);
        // Asynchronous: the spinner is filled only when the response arrives.
        getType();
        Tools.setUserAddress(activity,"");
        Tools.verifyStoragePermissions(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns another result code, so nothing is uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_PICKER_RESULT: {
                    // The photo is scaled down within 1000x1000 bounds before saving, so the
                    // upload sends the smaller copy.
                    Bitmap bmq = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                    tmpImage = Tools.savePicToSdcardNoDate(activity, bmq);
                    // The grid changes only if the upload succeeds.
                    EditImage(tmpImage);
                    break;
                }
            }
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_add_card;
    }
    @OnClick({R.id.tv_start, R.id.tv_end, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                selectTime(0);
                break;
            case R.id.tv_end:
                selectTime(1);
                break;
            case R.id.btn_next:
                // Index 0 is the placeholder inserted in getType, so it counts as no type chosen.
                if (ns_type.getSelectedIndex()==0){
                    showToastFailure("请选择证件类型");
                    return;
                }
                // Only the end date is required. The start date may stay empty.
                if (tvEnd.getText().toString().equals("")){
                    showToastFailure("请选择证件到期时间");
                    return;
                }
                if (uploadList.size()==0){
                    showToastFailure("请拍摄证件照片");
                    return;
                }
                saveErrorDeal();
                break;

        }
    }
    /**
     * A type of 0 edits the start date and any other value edits the end date.
     */
    public void selectTime(final int type) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The result is discarded. The same format call is repeated in dateChose so the picker
        // opens on today.
        sdf.format(date);
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity,
                new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        if (type == 0) {
                            // Zero padding gives a fixed-width string, e.g. month 3 and day 5
                            // become "03" and "05".
                            String beginTimeTmp = String.format("%d-%02d-%02d", year, month, day);
                            // The new start is compared with the stored end. On rejection the
                            // previous value and label are kept.
                            if (!"".equals(beginTimeTmp)&&!"".equals(endTime)
                                    &&Tools.isDateOneBigger(beginTimeTmp,endTime)){
                                showToastFailure("开始时间不能大于结束时间");
                                return;
                            }
                            beginTime=beginTimeTmp;
                            tvStart.setText(beginTime);
                        } else {
                            String endTimeTmp = String.format("%d-%02d-%02d", year, month, day);
                            // Mirror of the start branch: the stored start is compared with the
                            // new end.
                            if (!"".equals(beginTime)&&!"".equals(endTimeTmp)
                                    &&Tools.isDateOneBigger(beginTime,endTimeTmp)){
                                showToastFailure("开始时间不能大于结束时间");
                                return;
                            }
                            endTime=endTimeTmp;
                            tvEnd.setText(endTime);
                        }
                    }
                }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#333333")) //color of cancel button
                .colorConfirm(Color.parseColor("#0E9FDC"))//color of confirm button
                .minYear(1990) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(sdf.format(date)) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(activity);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        delNoUseImageList("");
    }

    private void saveErrorDeal() {
        showProgressDialog();
        String imgPath = "";
        // Each URL gets a leading comma: [a, b] builds ",a,b", and substring(1) below sends "a,b".
        // An empty list sends "".
        for (String bean : uploadList) {
            imgPath = imgPath + "," + bean;
        }
        // Effectively final copy so the anonymous callback can pass it to delNoUseImageList.
        final String finalImgPath = imgPath;
        OkHttpUtils.post().url(AppHttpConfig.addCrmCard)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("imagePath", imgPath.length() > 0 ? imgPath.substring(1) : "")
                .addParams("type", list.get(ns_type.getSelectedIndex()-1).getId())
                .addParams("number", et_detail.getText().toString())
                .addParams("signDate", tvStart.getText().toString())
                .addParams("expireDate", tvEnd.getText().toString())
                .addParams("name", et_name.getText().toString())
                .addParams("unitId", crmId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A 401 is recognised only from the exception's text, which triggers a re-login.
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
                    // Any error_description field is treated as an authentication failure and
                    // leads to a re-login, whatever the code.
                    if (jsonObject.has("error_description")) {
                        reLogin();
                    } else {
                        if (jsonObject.getInt("code") != 200) {
                            showToastFailure(jsonObject.getString("message"));
                        } else {
                            // On success the submitted paths are passed. onDestroy passes ""
                            // instead.
                            delNoUseImageList(finalImgPath);
                            showToastSuccess("操作成功");
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToastFailure("服务器异常，请稍后重试");
                }
                // Runs after success, server error and parse failure alike, so the dialog never
                // stays open after a response.
                dismissProgressDialog();
            }
        });
    }
    public void getType() {
        OkHttpUtils.post().url(AppHttpConfig.getDictList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("dictType", "credentials_type")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (e.toString().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("服务器繁忙，获取设备类型失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    System.out.println(">>>>>>>>" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("error_description")) {
                        // Unlike in saveErrorDeal, the error description is shown rather than
                        // forcing a re-login.
                        showToastFailure(jsonObject.getString("error_description"));
                    } else {
                        // Here the code is read as a string, so only the exact text "200" counts
                        // as success.
                        if (jsonObject.getString("code").equals("200")) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<DictBean>>() {
                            }.getType();
                            list = gson.fromJson(jsonObject.getString("data"), type);
                            List<String> datas = new ArrayList<>();
                            // The placeholder takes position 0, so each type sits one place after
                            // its index in list.
                            datas.add("请选择");
                            for (DictBean bean : list) {
                                datas.add(bean.getName());
                            }
                            ns_type.attachDataSource(datas);
                        } else {
                            showToastFailure(jsonObject.getString("message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToastFailure("服务器繁忙，获取设备类型失败");
                }
            }
        });
    }
    /**
     * 照片
     */
    public void EditImage(String imgFile) {
        showProgressDialog();
        File file = new File(imgFile);
        // 单独的文件
        OkHttpUtils.post().addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/AddCardsActivity").build()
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
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Only the first entry's fullPath is used, even if data holds
                                // more.
                                String imageUrl = jsonArray.getJSONObject(0).getString("fullPath");
                                // The URL is registered through Tools before it joins uploadList.
                                Tools.addImageUrl(imageUrl, activity);
                                uploadList.add(imageUrl);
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
}
