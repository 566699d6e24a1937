/*
 * Shows a feedback list and lets the user send text, image or video feedback. `init` wires up the
 * send button, the media popup, the pull layout and the adapter, then calls `getList` to load page
 * `current` (10 records) into `list` behind the local greeting item `bean`. Camera, gallery and
 * recording results arrive in `onActivityResult` and go to `EditImage` or `upVideo`. Each of these
 * uploads the file and passes the returned `fullPath` to `suggestion` as type "2" or "3". Typed
 * text goes to `suggestion` as type "1", and a successful `suggestion` resets `current` to 1 and
 * reloads the list.
 */
package com.gardalor.wisdommanage.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.OpinionListBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.OpinionListAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.RecodeActivity;
import com.gardalor.wisdommanage.view.VideoPlayerActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements `OnPullListener` so that pull gestures on `ptrl` call `onRefresh` and `onLoadMore`,
 * which move `current` and call `getList`.
 */
public class OpinionActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    /**
     * Request codes for `startActivityForResult` and `Tools.openCamera`, matched in
     * `onActivityResult`; the `PHOTO_ZOOM_RESULT` branch there takes no action.
     */
    public static final int PHOTO_PICKER_RESULT = 4;
    public static final int PHOTO_ZOOM_RESULT = 3;
    public static final int RECORD_VIDEO_RESULT = 5;

    private static final int REQUEST_PICK = 101;
    /**
     * Path of the compressed copy written by `Tools.savePicToSdcard`; this copy, not the original
     * photo, is the file that gets uploaded.
     */
    private String tmpImage = "";

    /**
     * Adapter data: after a first-page load, index 0 holds the greeting `bean` and server records
     * follow from index 1.
     */
    List<OpinionListBean> list = new ArrayList<>();
    OpinionListAdapter adapter;
    /**
     * Local greeting item that is never fetched from the server; its text is set in `init` and
     * re-added whenever page 1 rebuilds `list`.
     */
    OpinionListBean bean=new OpinionListBean();

    @Override
    public int setlayout() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        setTitle("意见反馈");
        v_title_color.setVisibility(View.GONE);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // `TextUtils.isEmpty` checks only length, so a message of spaces alone still gets
                // sent.
                if (TextUtils.isEmpty(etMsg.getText().toString())){
                    showToastFailure("请填写反馈意见");
                    return;
                }
                // Type "1" marks plain text; uploads send their server path as content with type
                // "2" (image) or "3" (video).
                suggestion(etMsg.getText().toString(),"1");
            }
        });

        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 请求存储权限
                Tools.verifyStoragePermissions(activity);
                uploadHeadImage();
            }
        });

        bean.setContent("Hi，如果你在使用示例应用中遇到任何问题都可以在这里反馈，或者你对我们软件有任何意见或不满，也欢迎向我们反馈，您的每一条留言我们都会认真看。");
        // Only pull-up works at first; `getList` turns pull-down on once a page returns records.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(true);
        ptrl.setOnPullListener(this);
        adapter=new OpinionListAdapter(activity);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                OpinionListBean bean=(OpinionListBean) object;
                // Type 2 items open a full-screen image preview and type 3 items open the video
                // player, both using `AppConfig.pictureUrl` plus the stored path; other types
                // ignore the tap.
                if (bean.getType()==2){
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(AppConfig.pictureUrl+bean.getContent());
                    PhotoPreview.builder()
                            .setPhotos(photos)
                            .setCurrentItem(0)
                            .setShowDeleteButton(false)
                            .start(activity);
                }else if (bean.getType()==3){
                    VideoPlayerActivity.launch(activity,AppConfig.pictureUrl+bean.getContent());
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        getList();
    }

    /**
     * 1-based page number sent to the list endpoint; `onRefresh` raises it, and `onLoadMore` and
     * `suggestion` reset it to 1.
     */
    int current = 1;

    /**
     * Each page is inserted at index 1, so a newer page lands in front of earlier ones, right
     * after the greeting. Example: page 1 returns A,B and gives [greeting,A,B]; page 2 then
     * returns C,D and gives [greeting,C,D,A,B].
     */
    private void getList() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.opinionList)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("current", current + "")
                .addParams("size", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Rolls the page back on failure so the same page is asked for again,
                        // while never going below 1.
                        if (current > 1) {
                            current--;
                        }
                        // `ptrl` becomes null after the binding's `unbind`, so a late callback
                        // must not touch it.
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgContentActivity",  response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // A body carrying `error_description` counts as a failure before
                            // `code` is even read.
                            if (object.has("error_description")) {
                                showToastFailure(object.getString("error_description"));
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                                dismissProgressDialog();
                                return;
                            }
                            if (object.getString("code").equals("200")) {
                                JSONObject data = object.getJSONObject("data");
                                List<OpinionListBean> tmpList = new Gson().fromJson(data.getString("records"), new TypeToken<List<OpinionListBean>>() {
                                }.getType());
                                // Page 1 rebuilds the list from scratch, with the greeting first,
                                // so repeated reloads do not pile up duplicates.
                                if (current == 1) {
                                    list.clear();
                                    list.add(bean);
                                }
                                // An empty page disables pull-down, and since pull-down is what
                                // triggers `onRefresh` (next page), paging stops there.
                                if (tmpList.size() == 0) {
                                    ptrl.setPullDownEnable(false);
                                } else {
                                    ptrl.setPullDownEnable(true);
                                }
                                list.addAll(1, tmpList);
                                adapter.setDatas(list);
                                if (current == 1) {
                                    // Only a first-page load scrolls, and it moves to the last
                                    // item.
                                    rv.scrollToPosition(list.size() - 1);
                                }
                            }
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });

    }


    /**
     * Sends one feedback entry. `msg` is the text or the uploaded file path, and `type` is "1",
     * "2" or "3". The input box is cleared before the request is sent.
     */
    public void suggestion(String msg,String type) {
        showProgressDialog();
        etMsg.setText("");
        OkHttpUtils
                .post()
                .url(AppHttpConfig.suggestion)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("content", msg)
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.has("error_description")) {
                                showToastFailure(object.getString("error_description"));
                                return;
                            }
                            if (object.getString("code").equals("200")) {
                                // On success it reloads from page 1, so the new entry appears in a
                                // rebuilt list.
                                current = 1;
                                getList();
                            } else {
                                showToastFailure(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Pull-down fetches the next page; `getList` rolls `current` back if that request fails.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        current++;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        current=1;
        getList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only `RESULT_OK` is handled, so a cancelled camera, picker or recorder does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_PICKER_RESULT) {

                Bitmap bm = Tools.getSmallBitmap(tmpImage1, 700, 700); // 按700的大小压缩
                // The camera photo is decoded through `Tools.getSmallBitmap` with a 700 by 700
                // bound and saved as a copy, and that copy goes to `EditImage`.
                tmpImage = Tools.savePicToSdcard(activity, bm); // 压缩并保存到缓存中
                //上传图片
                EditImage(tmpImage);
            } else if (requestCode == PHOTO_ZOOM_RESULT) {

            } else if (requestCode == REQUEST_PICK) {// 直接从相册获取
                // `getData` holds the Uri of the chosen image, which is turned into a file path
                // before the same compress-and-upload steps as the camera branch.
                Uri mImageCaptureUri = data.getData();
                tmpImage1 = Tools.getRealFilePathFromUri(activity, mImageCaptureUri);// 得到用户选择图片的文件路径
                Bitmap bm = Tools.getSmallBitmap(tmpImage1, 700, 700); // 按700的大小压缩
                tmpImage = Tools.savePicToSdcard(activity, bm); // 压缩并保存到缓存中
                //上传图片
                EditImage(tmpImage);
            } else if (requestCode == RECORD_VIDEO_RESULT) {// 录入视频
                Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
                // `RecodeActivity` returns the recorded file path in the "data" extra; without it,
                // nothing is uploaded.
                if (data != null && data.getStringExtra("data") != null) {
                    // 上传视频
                    upVideo(data.getStringExtra("data"));
                }
            }
        }
    }

    /**
     * 弹出选择拍照、相册或录像的窗口
     */
    private void uploadHeadImage() {
        // Builds a full-screen popup with camera, gallery, record and cancel options. Each option
        // launches its activity and dismisses the popup, and a tap on the `rl` background also
        // dismisses it.
        final View inflate = LayoutInflater.from(activity).inflate(R.layout.popup_photo, null);
        TextView tv_camera = inflate.findViewById(R.id.BTN_camera);
        TextView tv_photo = inflate.findViewById(R.id.BTN_photo);// 录制视频
        TextView tv_photov = inflate.findViewById(R.id.BTN_select);// 选择图库
        TextView tv_cancel = inflate.findViewById(R.id.BTN_cancel);// 取消
        RelativeLayout rl = inflate.findViewById(R.id.rl);
        final PopupWindow popupWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.myPopupWindow);
        popupWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);
        tv_camera.setOnClickListener(new View.OnClickListener() {// 激活相机按钮
            @Override
            public void onClick(View v) {
                // The returned value is kept as the photo path that `onActivityResult` reads back
                // for `PHOTO_PICKER_RESULT`.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
                popupWindow.dismiss();
            }
        });
        tv_photov.setVisibility(View.VISIBLE);
        tv_photov.setOnClickListener(new View.OnClickListener() {// 激活相册按钮
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The gallery chooser reports back under `REQUEST_PICK`.
                activity.startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
                popupWindow.dismiss();
            }
        });
        tv_photo.setVisibility(View.VISIBLE);// 显示录像按钮
        tv_photo.setOnClickListener(new View.OnClickListener() {// 激活手机录像按钮
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RecodeActivity.class);
                // The recorder reports back under `RECORD_VIDEO_RESULT` with the video path.
                activity.startActivityForResult(intent, RECORD_VIDEO_RESULT);
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {// 取消按钮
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
     * 上传图片文件
     *
     * @param file 上传图片文件
     */

    public void EditImage(final String file) {
        showProgressDialog();
        File file1 = new File(file);
        // Posts the file as the multipart part "file" to the upload URL with the "OpinionActivity"
        // path segment. When `code` is "200`", the first `fullPath` in the `data` array becomes
        // type "2" feedback.
        OkHttpUtils.post()// 上传图片
                .addFile("file", file1.getName(), file1)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/" + "OpinionActivity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            dismissProgressDialog();
                            Log.i("upload", response);
                            JSONObject object = new JSONObject(response);
                            if (object.has("error_description")) {
                                showToastFailure(object.getString("error_description"));
                                return;
                            }
                            if (object.getString("code").equals("200")) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                // Only the first uploaded entry is used; an empty `data` array
                                // throws a `JSONException`, which ends in the "文件上传失败" toast.
                                JSONObject bean = jsonArray.getJSONObject(0);
                                String fullPath = bean.getString("fullPath");

                                suggestion(fullPath, "2");

                            } else {
                                showToastFailure(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToastFailure("文件上传失败");
                        }
                    }

                });
    }

    /**
     * Same upload flow as `EditImage`, with type "3" for the resulting feedback. It differs in a
     * few ways: `code` is read as an int, there is no `error_description` check, and any exception
     * ends in the "上传失败" toast.
     */
    public void upVideo(final String filePath) {

        showProgressDialog();
        File file1 = new File(filePath);
        OkHttpUtils.post()// 上传视频
                .addFile("file", file1.getName(), file1)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/" + "OpinionActivity")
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
                            if (object.getInt("code") == 200) {
                                String url = object.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                suggestion( url, "3");

                            } else {
                                showToastFailure(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("上传失败");
                        }
                        // Runs after `suggestion` has been called on success, and also on every
                        // failure path.
                        dismissProgressDialog();
                    }
                });
    }
}
