/*
 * Collects a hazard review and posts it for the hazard id passed as the "id" extra: a description,
 * one or more uploaded site photos, an outcome status and, for status 1, a deadline. Every photo
 * takes the same path: onAddClick opens the camera, onActivityResult saves the capture as a new
 * file, and EditImage uploads that file and appends the returned URL to uploadList. The submit
 * branch of onClick checks the description and the photo count, then saveErrorDeal sends
 * everything with the location read once in init. status and uploadList are the state that clicks,
 * uploads and submission share.
 */
package com.gardalor.wisdommanage.ui.hide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.LocationInfo;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.utils.ACache;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupUploadMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONObject;

public class HideDangerReviewActivity extends AActivity implements PopupUploadMedia.PopupUploadImgCallback {
    @BindView(R.id.tv_r)
    TextView tv_r;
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
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.tv_end)
    TextView tv_end;

    private GridImageAdapter gridImageAdapter;
    /**
     * Sent as rectifyStatus: 1 goes with the deadline row shown, 2 with it hidden. It starts at 1
     * because init shows that row.
     */
    private int status=1;
    //图片缓存
    private String tmpImage="";
    /**
     * Server URLs of the photos uploaded so far, in upload order; they fill the grid and are
     * joined into imagePath on submit.
     */
    private ArrayList<String> uploadList = new ArrayList<>();
    private String id = "";
    /**
     * Filled once in init and sent as lat and lng, so a later change of position is not reflected.
     */
    private String latitude = "";
    private String longitude = "";

    @Override
    public int setlayout() {
        return R.layout.activity_review_hide_submit;
    }

    @Override
    public void init() {
        setTitle("完成复查");
        Tools.setProhibitEmoji(et_content);

        id = getIntent().getStringExtra("id");
        // The deadline text starts from the "date" extra and is sent as rectifyDeadline even if
        // the picker is never opened.
        tv_end.setText(getIntent().getStringExtra("date"));

        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onDelClick(String id) {
            }

            @Override
            public void onAddClick() {
                // Keeps the capture path in tmpImage1, which onActivityResult reads when the
                // camera returns with PHOTO_PICKER_RESULT.
                tmpImage1 = Tools.openCamera(activity, PopupUploadMedia.PHOTO_PICKER_RESULT);
            }
        });
        gridview.setAdapter(gridImageAdapter);

        ll_date.setVisibility(View.VISIBLE);
        Tools.setUserAddress(activity, "");
        Tools.verifyStoragePermissions(activity);
        LocationInfo info = Tools.getLocation(activity);
        latitude = info.getLatitude();
        longitude = info.getLongitude();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes are ignored, so uploadList stays unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PopupUploadMedia.PHOTO_PICKER_RESULT) {
                //调用摄像头拍照
                Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                // The bitmap read back with the 1000 by 1000 arguments is saved as a new file, and
                // that saved file is what gets uploaded.
                tmpImage = Tools.savePicToSdcard(activity, bitmap);
                EditImage(tmpImage);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs delNoUseImageList with an empty string on every exit; a successful submit has
        // already called it with the joined photo paths.
        delNoUseImageList("");
    }

    @Override
    public void setUploadImgPath(String path) {
        // Lets the upload popup supply the capture path that the camera result then reads.
        tmpImage1 = path;
    }

    @OnClick({R.id.tv_end, R.id.lay_error, R.id.lay_normal, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Submitting needs a non-empty description and at least one uploaded photo; if
                // either is missing, a toast is shown and nothing is sent.
                if (et_content.getText().toString().equals("")) {
                    showToastFailure("请输入情况描述");
                    return;
                }
                if (uploadList.size() == 0) {
                    showToastFailure("请上传现场照片");
                    return;
                }
                saveErrorDeal();
                break;
            case R.id.tv_end:
                selectTime();
            // Selects status 1: highlights this option, greys the other and shows the deadline
            // row.
            case R.id.lay_error:
                tv_error.setTextColor(getResources().getColor(R.color.blue2));
                iv_error.setImageResource(R.mipmap.ic_zhengchang);

                tv_normal.setTextColor(getResources().getColor(R.color.tv_6));
                iv_normal.setImageResource(R.mipmap.ic_weixuan);

                ll_date.setVisibility(View.VISIBLE);
                status=1;
                break;
            // Selects status 2 and hides the deadline row, though the text in tv_end is still sent
            // with the review.
            case R.id.lay_normal:
                tv_normal.setTextColor(getResources().getColor(R.color.blue2));
                iv_normal.setImageResource(R.mipmap.ic_zhengchang);

                tv_error.setTextColor(getResources().getColor(R.color.tv_6));
                iv_error.setImageResource(R.mipmap.ic_weixuan);

                ll_date.setVisibility(View.GONE);
                status=2;
                break;
        }
    }

    /**
     * Opens a date picker that starts at the current moment and spans from this year to 2550. A
     * picked day becomes the text of tv_end only if it passes the future check.
     */
    public void selectTime() {
        final Date date = new Date();
        final SimpleDateFormat si = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // Month and day are padded to two digits, so month 3, day 7 of year Y gives
                // Y-03-07.
                String str = String.format("%d-%02d-%02d", year, month, day);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date date = new Date();
                try {
                    // The picked day is compared at 23:59:59, its last second; if parsing fails,
                    // date keeps the current time.
                    date = format.parse(str + " 23:59:59");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // A rejected pick leaves tv_end as it was.
                if (!Tools.isDateOneBigger(date, new Date())) {
                    showToastFailure("只能选择今天以后的时间");
                    return;
                }
                tv_end.setText(str);
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#333333")) //color of cancel button
                .colorConfirm(Color.parseColor("#0E9FDC"))//color of confirm button
                .minYear(Calendar.getInstance().get(Calendar.YEAR)) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(si.format(date)) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(activity);
    }

    private void saveErrorDeal() {
        showProgressDialog();
        String imgPath = "";
        // Each URL is prefixed with a comma, so ["a", "b"] builds ",a,b". The first character is
        // cut when sending, giving "a,b", and an empty list sends an empty string.
        for (String str : uploadList) {
            imgPath = imgPath + "," + str;
        }
        // finalImgPath keeps the leading comma and is handed to delNoUseImageList after a
        // successful submit.
        final String finalImgPath = imgPath;
        OkHttpUtils.post().url(AppHttpConfig.saveHideDangerReview).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("dangerId", id)
                .addParams("rectifyStatus", status + "")
                .addParams("rectifyDeadline", tv_end.getText().toString())
                .addParams("imagePath", imgPath.length()>0?imgPath.substring(1):"")
                .addParams("content", et_content.getText().toString())
                .addParams("lat", latitude)
                .addParams("lng", longitude)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A 401 is detected from the exception's text and sends the user to log in again.
                if (e.toString().contains("401")) {
                    reLogin();
                } else {
                    showToast("服务器异常，请稍后重试");
                }
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String string, int id) {
                Log.i("MsgFragment", string);
                try {
                    System.out.println(">>>>>>>>" + string);
                    JSONObject json = new JSONObject(string);
                    // An error_description key in the body counts as an expired login and is
                    // checked before the code.
                    if (json.has("error_description")) {
                        dismissProgressDialog();
                        reLogin();
                        return;
                    }
                    if (json.getInt("code") == 200) {
                        delNoUseImageList(finalImgPath);
                        showToastSuccess("操作成功");
                        // Stores a "refresh" entry of "1" in ACache just before the screen closes.
                        ACache.get(activity).put("refresh", "1", 5);
                        finish();
                    } else {
                        showToastFailure(json.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器异常，请稍后重试");
                }
                dismissProgressDialog();
            }
        });
    }

    public void EditImage(String path) {
        showProgressDialog();
        // Sends the file as the multipart part "file" to the upload URL with /ReviewDealActivity
        // appended.
        File file = new File(path);
        OkHttpUtils.post().addFile("file", file.getName(), file)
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
                    public void onResponse(String string, int id) {
                        try {
                            JSONObject json = new JSONObject(string);
                            System.out.println(">>>>>>>>" + string);
                            if (json.getInt("code") == 200) {
                                // Only the first entry of data is read; its fullPath is the stored
                                // photo's URL.
                                String imagePath = json.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                Tools.addImageUrl(imagePath, activity);
                                // Appending here makes the photo show in the grid after the notify
                                // and count toward the submit check.
                                uploadList.add(imagePath);
                                gridImageAdapter.notifyDataSetChanged();
                            } else {
                                showToastFailure(json.getString("message"));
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
