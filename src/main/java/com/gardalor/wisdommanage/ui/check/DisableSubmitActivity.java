/*
 * Lets the user file a scrap report for one deposit, made of a description, camera photos, and the
 * deposit's id and serial number. Each photo is uploaded as soon as it is taken. onAddClick opens
 * the camera, onActivityResult resizes and saves the picture, and EditImage uploads it and appends
 * the returned fullPath to uploadList, which the grid adapter displays. btn_next checks the
 * description and calls saveErrorDeal, which sends the uploaded paths joined by commas and closes
 * the screen on a 200 reply. delNoUseImageList gets the submitted paths after success and an empty
 * string when the activity is destroyed.
 */
package com.gardalor.wisdommanage.ui.check;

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

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class DisableSubmitActivity extends AActivity {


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
    @BindView(R.id.gridview)
    GridView gridview;

    @BindView(R.id.lay_next)
    LinearLayout layNext;

    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.v_icon)
    View v_icon;

    /**
     * Request code passed to Tools.openCamera and matched in onActivityResult; results for any
     * other code are ignored there.
     */
    public static final int PHOTO_PICKER_RESULT = 4;    // 拍照请求码
    /**
     * Path of the copy that savePicToSdcard writes; this copy, not the camera file, is what
     * EditImage uploads.
     */
    private String tmpImage = ""; // 需要上传的图片
    private GridImageAdapter gridImageAdapter;

    /**
     * Shared with gridImageAdapter, so adding to it and calling notifyDataSetChanged is how a new
     * photo appears. It holds the paths the server returned, not local files.
     */
    private ArrayList<String> uploadList = new ArrayList<String>();  //已上传的图片地址
    /**
     * Sent as serialNo in the scrap request.
     */
    private String sn = "";
    private String depositId = "";
    private String rgbCode = "#";
    private String dangerLevel = "";
    @Override
    public void init() {
        setTitle("报废");
        Tools.setProhibitEmoji(et_content);
        tv_r.setText("检查记录");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        sn = getIntent().getStringExtra("sn");
        depositId = getIntent().getStringExtra("depositId");
        tv_address.setText(getIntent().getStringExtra("address"));
        tv_name.setText(getIntent().getStringExtra("name"));
        tv_type.setText(getIntent().getStringExtra("unit"));
        tv_sn.setText(getIntent().getStringExtra("sn"));

        rgbCode = getIntent().getStringExtra("rgbCode");
        dangerLevel = getIntent().getStringExtra("dangerLevel");
        // rgbCode must be a colour string that Color.parseColor accepts, such as "#FF0000".
        v_icon.setBackgroundColor(Color.parseColor(rgbCode));
        if (Tools.isStringEmpty(dangerLevel)){
            lay_danger.setVisibility(View.GONE);
        }else {
            lay_danger.setVisibility(View.VISIBLE);
            tv_danger.setText(dangerLevel);
        }
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // The camera's output path is kept in tmpImage1 so onActivityResult can read the
                // photo after the camera returns.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
            }

            @Override
            public void onDelClick(String url) {

            }
        });
        gridview.setAdapter(gridImageAdapter);

        Tools.setUserAddress(activity,"");

        Tools.verifyStoragePermissions(activity);

    }

    @Override
    public int setlayout() {
        return R.layout.activity_disable_submit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            // Only the camera request code is handled.
            switch (requestCode) {
                case PHOTO_PICKER_RESULT:
                    // The photo at tmpImage1 is reloaded through Tools.getSmallBitmap with 1000
                    // and 1000 as its size arguments, saved again, and that saved copy is
                    // uploaded.
                    Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                    tmpImage = Tools.savePicToSdcard(activity, bitmap);
                    EditImage(tmpImage);
                    break;
            }
        }

    }


    @OnClick({R.id.btn_next,R.id.tv_r})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_r:
                Intent intent = new Intent(activity,CheckHistoryActivity.class);
                intent.putExtra("id",depositId);
                startActivity(intent);
                break;
            case R.id.btn_next:
                // An empty description stops the submit with a prompt. Photos are optional,
                // because an empty list still submits.
                if (et_content.getText().toString().equals("")) {
                    showToastFailure("请输入情况描述");
                    return;
                }
                saveErrorDeal();
                break;

        }
    }

    private void saveErrorDeal() {
        showProgressDialog();
        // Paths are joined with a leading comma that the request strips. For ["a.jpg","b.jpg"],
        // imgPath is ",a.jpg,b.jpg" and imagePath is sent as "a.jpg,b.jpg"; with no photos, an
        // empty string is sent.
        String imgPath = "";
        for (String str : uploadList) {
            imgPath += "," + str;
        }
        // The unstripped string, leading comma included, is what delNoUseImageList receives after
        // a successful submit.
        final String finalImgPath = imgPath;
        OkHttpUtils.post().url(AppHttpConfig.depositDisabled).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("imagePath", imgPath.length()>0 ? imgPath.substring(1) : "")
                .addParams("content", et_content.getText().toString())
                .addParams("depositId", depositId)
                .addParams("serialNo", sn)
                .build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        // As on the detail screen, a 401 is found in the exception text and leads
                        // to a fresh login.
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // error_description in the reply means the login has expired, so
                            // reLogin runs and the callback returns early.
                            if (jsonObject.has("error_description")) {
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                //失败
                                showToastFailure(jsonObject.getString("message"));

                            } else {
                                delNoUseImageList(finalImgPath);
                                showToastSuccess("操作成功");
                                // The screen closes only on code 200; any other code leaves the
                                // form filled so the user can try again.
                                finish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 上传图片
     */
    public void EditImage(String filePath) {
        showProgressDialog();
        File file = new File(filePath);
        // Each photo is uploaded on its own as the multipart field "file", with the class name
        // appended to the upload URL.
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/DisableSubmitActivity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        showToast("服务器异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            System.out.println(">>>>>>>>" + s);
                            int code = obj.getInt("code");
                            if (code == 200) {
                                // Only the first entry of data is read, and its fullPath becomes
                                // the stored image path.
                                JSONArray array = obj.getJSONArray("data");
                                JSONObject obj1 = array.getJSONObject(0);
                                String path = obj1.getString("fullPath");
                                // The path is also handed to Tools.addImageUrl with the activity
                                // before it joins the list.
                                Tools.addImageUrl(path,activity);
                                uploadList.add(path);
                                gridImageAdapter.notifyDataSetChanged();
                            } else {
                                showToastFailure(obj.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A reply whose data array is missing or empty ends up here and shows
                            // an upload failure instead of adding anything.
                            showToastFailure("图片上传失败");
                        }
                        dismissProgressDialog();


                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and passes an empty string rather than the submitted paths.
        delNoUseImageList("");
    }
}
