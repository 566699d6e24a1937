/*
 * Provides the screen for creating or editing a news item: it loads an existing record by id,
 * edits its fields and cover image, and posts the result to the server. init reads the incoming id
 * and, for an existing record, calls getInfo, which fills the form and sets the two radio pairs
 * through setLink and setSendSome. Those setters own the isLink and isSendSome flags that save
 * reads when it builds its request. Results from the camera, gallery, rich-text editor and
 * recipient picker come back through onActivityResult. A successful save stores the server id and
 * then either stays on the screen, opens a preview, or calls sendNews to publish.
 */
package com.gardalor.wisdommanage.ui.news;

import android.app.Activity;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.LawBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.my.AboutActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewsEditActivity extends AActivity {

    /**
     * Request codes for the camera, rich-text editor and recipient picker; together with
     * REQUEST_PICK they must stay distinct so onActivityResult can tell the results apart.
     */
    public static final int PHOTO_PICKER_RESULT = 4;
    public static final int CONTENT_EDIT_RESULT = 5;
    public static final int SELECT_RESULT = 6;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.ll_appoint)
    LinearLayout ll_appoint;
    @BindView(R.id.ll_link)
    LinearLayout ll_link;
    @BindView(R.id.lay_link)
    LinearLayout lay_link;
    @BindView(R.id.lay_autonomy)
    LinearLayout lay_autonomy;
    @BindView(R.id.lay_send_all)
    LinearLayout lay_send_all;
    @BindView(R.id.lay_send_appoint)
    LinearLayout lay_send_appoint;
    @BindView(R.id.iv_link)
    ImageView iv_link;
    @BindView(R.id.iv_autonomy)
    ImageView iv_autonomy;
    @BindView(R.id.iv_send_all)
    ImageView iv_send_all;
    @BindView(R.id.iv_send_appoint)
    ImageView iv_send_appoint;
    @BindView(R.id.tv_link)
    TextView tv_link;
    @BindView(R.id.tv_autonomy)
    TextView tv_autonomy;
    @BindView(R.id.tv_send_all)
    TextView tv_send_all;
    @BindView(R.id.tv_send_appoint)
    TextView tv_send_appoint;
    @BindView(R.id.tv_appoint)
    TextView tv_appoint;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.et_short)
    EditText et_short;
    @BindView(R.id.et_detail)
    EditText et_detail;
    @BindView(R.id.et_link)
    EditText et_link;
    @BindView(R.id.ns_type)
    NiceSpinner ns_type;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.iv_l)
    ImageView ivL;

    @BindView(R.id.ll_edit_content)
    LinearLayout ll_edit_content;


    /**
     * Holds the record returned by getInfo. It starts as an empty bean, and save reads its image
     * path after a successful response.
     */
    LawBean newsBean = new LawBean();
    /**
     * An empty string means the record has not been saved yet. After each successful save it is
     * replaced by the id the server returns, and that id is then sent by later saves, by sendNews
     * and to the recipient picker.
     */
    String id = "";
    /**
     * Server path of the cover image, taken from the loaded record or from a successful upload.
     * While it is empty, the popup hides its preview button.
     */
    String imgPath = "";
    /**
     * Local path of the downscaled copy that is uploaded after a camera or gallery pick.
     */
    private String tmpImage = "";
    /**
     * These flags mirror the two radio pairs and are changed only by setLink and setSendSome. init
     * calls neither, so for a new record both stay false until the user taps an option.
     */
    boolean isLink;
    boolean isSendSome;


    /**
     * Rich-text body from the editor screen. save sends it only when isLink is false.
     */
    String content = "";
    /**
     * Comma-separated id lists. save sends them only in appoint mode, and onActivityResult counts
     * their entries by splitting on commas.
     */
    String unitId = "";
    String userId = "";

    /**
     * Opaque selection strings that come back from the recipient picker and are passed to it again
     * so it can restore the previous choice. Only the picker result sets them.
     */
    String selectUnit = "";
    String selectUser = "";


    /**
     * A missing "id" extra means a new record, so id becomes empty; otherwise getInfo loads the
     * record asynchronously while the rest of init runs.
     */
    @Override
    public void init() {
        setTitle("资讯编辑");
        Tools.setProhibitEmoji(et_name);
        Tools.setProhibitEmoji(et_detail);
        v_title_color.setVisibility(View.GONE);
        id = getIntent().getStringExtra("id");
        if (id != null) {
            getInfo();
        } else {
            id = "";
        }
        // Index 0 of the spinner is a placeholder that save rejects. The other entries are the
        // non-empty NEWS_TITLE strings in order, and the selected index is sent as statuteType.
        // For example, titles {"", "A", "B"} give the list [placeholder, A, B], where B is index
        // 2.
        List<String> lawList = new ArrayList<>();
        lawList.add("请选择");
        for (String s :
                AppConfig.NEWS_TITLE) {
            if (s.length() > 0) {
                lawList.add(s);
            }
        }
        ns_type.attachDataSource(lawList);
        ns_type.setPadding(0, 2, 0, 2);
    }

    /**
     * A single handler for every bound click, dispatched by view id.
     */
    @OnClick({R.id.iv_less, R.id.lay_autonomy, R.id.lay_link, R.id.iv_add, R.id.ll_edit_content, R.id.tv_play, R.id.iv_img, R.id.ll_appoint, R.id.tv_r, R.id.tv_save, R.id.lay_send_all, R.id.lay_send_appoint, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_autonomy:
                setLink(false);
                break;
            case R.id.lay_link:
                setLink(true);
                break;
            case R.id.iv_add:
                // Increments the sort field. "5" becomes "6". If the text cannot be parsed, a
                // toast is shown and the field is set to "0", because a stays 0.
                int a = 0;
                try {
                    a = Integer.parseInt(et_short.getText().toString()) + 1;
                } catch (Exception e) {
                    showToastFailure("请输入有效的数字");
                }
                et_short.setText(a + "");
                break;
            case R.id.iv_less:
                // Decrements the sort field with the same fallback. "5" becomes "4", and "0"
                // becomes "-1", because no lower bound is checked.
                int b = 0;
                try {
                    b = Integer.parseInt(et_short.getText().toString()) - 1;
                } catch (Exception e) {
                    showToastFailure("请输入有效的数字");
                }
                et_short.setText(b + "");
                break;
            // Publishing first asks for confirmation and then calls save(2). save calls sendNews
            // only if the save itself succeeds.
            case R.id.tv_send:
                new XPopup.Builder(activity)
                        .asConfirm("提示", "您确定要发布吗？",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        save(2);
                                    }
                                }).show();
                break;
            // Passes the current id and the previous selection strings so the picker can preselect
            // them. Its answer is handled under SELECT_RESULT.
            case R.id.ll_appoint:
                Intent intent = new Intent(activity, NewsPeopleSelectActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("selectUnit", selectUnit);
                intent.putExtra("selectUser", selectUser);
                startActivityForResult(intent, SELECT_RESULT);
                break;
            case R.id.lay_send_all:
                setSendSome(false);
                break;
            case R.id.lay_send_appoint:
                setSendSome(true);
                break;
            // In link mode the preview opens the typed URL directly as type 4 without saving.
            // Otherwise save(1) runs, and the preview opens by id as type 3 only after the server
            // accepts the save.
            case R.id.tv_play:
                if (isLink) {
                    if (et_link.length() == 0) {
                        showToastFailure("请输入外链地址");
                        return;
                    }
                    Intent intent1 = new Intent(activity, AboutActivity.class);
                    intent1.putExtra("type", 4);
                    intent1.putExtra("url", et_link.getText().toString());
                    intent1.putExtra("title", ns_type.getText().toString());
                    startActivity(intent1);
                } else {
                    save(1);

                }
                break;
            case R.id.iv_img:
                uploadHeadImage();
                break;
            // Both the bottom button and the title-bar button perform a plain save with no
            // follow-up action.
            case R.id.tv_save:
            case R.id.tv_r:
                save(0);
                break;
            case R.id.ll_edit_content:
                // The editor receives the current body and returns the edited one under
                // CONTENT_EDIT_RESULT.
                Intent intent12 = new Intent(activity, NewsRichEditActivity.class);
                intent12.putExtra("content", content);
                startActivityForResult(intent12, CONTENT_EDIT_RESULT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick or picker leaves every field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PHOTO_PICKER_RESULT) {
                // tmpImage1 holds the file path that the camera listener stored before the camera
                // opened. The photo is decoded within 1000x1000, saved as a smaller file, and then
                // uploaded.
                Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                tmpImage = Tools.savePicToSdcardNoDate(activity, bitmap);
                EditImage(tmpImage);
            } else if (requestCode == REQUEST_PICK) {
                //打开相册
                Uri uri = data.getData();
                // The gallery returns a content Uri, so it is first resolved to a file path and
                // then goes through the same shrink-save-upload steps as the camera branch.
                tmpImage1 = Tools.getRealFilePathFromUri(activity, uri);
                Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                //保存缩小后的图片以便于上传
                tmpImage = Tools.savePicToSdcardNoDate(activity, bitmap);
                EditImage(tmpImage);
            } else if (requestCode == SELECT_RESULT) {
                userId = data.getStringExtra("userId");
                unitId = data.getStringExtra("unitId");
                selectUnit = data.getStringExtra("selectUnit");
                selectUser = data.getStringExtra("selectUser");
                // An empty list is counted as 0 because splitting "" would yield one empty
                // element. "3,7,9" gives 3.
                int unitCount = unitId.length() == 0 ? 0 : unitId.split(",").length;
                int userCount = userId.length() == 0 ? 0 : userId.split(",").length;
                setSelectCount(unitCount, userCount);
            } else if (requestCode == CONTENT_EDIT_RESULT) {
                // Stores the edited body. It is not sent until the next save.
                content = data.getStringExtra("content");
            }
        }
    }

    /**
     * Updates the summary line under the appoint row with the enterprise count and the grid-worker
     * count.
     */
    private void setSelectCount(int unitCount, int userCount) {
        tv_appoint.setText("已选：" + unitCount + "企业，" + userCount + "网格员");
    }

    @Override
    public int setlayout() {
        return R.layout.activity_news_info;
    }


    /**
     * Works as a two-option radio. Link mode highlights the link option, shows the URL row and
     * hides the rich-text row; the other mode does the reverse. isLink follows the choice.
     */
    public void setLink(boolean target) {
        if (target) {
            tv_link.setTextColor(getResources().getColor(R.color.blue2));
            iv_link.setImageResource(R.mipmap.ic_zhengchang);
            tv_autonomy.setTextColor(getResources().getColor(R.color.tv_6));
            iv_autonomy.setImageResource(R.mipmap.ic_weixuan);
            ll_edit_content.setVisibility(View.GONE);
            ll_link.setVisibility(View.VISIBLE);

            isLink = true;
        } else {
            tv_autonomy.setTextColor(getResources().getColor(R.color.blue2));
            iv_autonomy.setImageResource(R.mipmap.ic_zhengchang);
            tv_link.setTextColor(getResources().getColor(R.color.tv_6));
            iv_link.setImageResource(R.mipmap.ic_weixuan);

            ll_edit_content.setVisibility(View.VISIBLE);
            ll_link.setVisibility(View.GONE);

            isLink = false;
        }
    }

    /**
     * Works as a radio between sending to everyone and sending to chosen recipients. Only the
     * appoint mode shows the recipient row, and isSendSome follows the choice.
     */
    public void setSendSome(boolean target) {
        if (target) {
            tv_send_appoint.setTextColor(getResources().getColor(R.color.blue2));
            iv_send_appoint.setImageResource(R.mipmap.ic_zhengchang);
            tv_send_all.setTextColor(getResources().getColor(R.color.tv_6));
            iv_send_all.setImageResource(R.mipmap.ic_weixuan);
            ll_appoint.setVisibility(View.VISIBLE);
            isSendSome = true;
        } else {
            tv_send_all.setTextColor(getResources().getColor(R.color.blue2));
            iv_send_all.setImageResource(R.mipmap.ic_zhengchang);
            tv_send_appoint.setTextColor(getResources().getColor(R.color.tv_6));
            iv_send_appoint.setImageResource(R.mipmap.ic_weixuan);
            ll_appoint.setVisibility(View.GONE);
            isSendSome = false;
        }
    }


    /**
     * Posts the id with the auth header and, on a "200" code, copies the record into the form. A
     * transport error whose message contains "401" triggers reLogin; any other error shows a
     * failure toast.
     */
    private void getInfo() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getNewsInfo)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("updateDeviceInfo", response);
                        try {
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                newsBean = gson.fromJson(jsonObject.getString("data"), LawBean.class);
                                et_name.setText(newsBean.getName());
                                et_detail.setText(newsBean.getDescription());
                                // The spinner index comes straight from statuteType, which is the
                                // same index scheme that save sends back.
                                ns_type.setSelectedIndex(newsBean.getStatuteType());
                                et_short.setText("" + newsBean.getShortCode());
                                // A non-empty image path becomes imgPath and is loaded with the
                                // resize suffix, centre-cropped, with a broken-image placeholder
                                // if loading fails.
                                if (newsBean.getImagePath().length() > 0) {
                                    imgPath = newsBean.getImagePath();
                                    Glide.with(activity)
                                            .load(AppConfig.pictureUrl + imgPath + AppConfig.pictureResize)
                                            .centerCrop()
                                            .error(R.mipmap.ic_broken_image)
                                            .into(iv_img);
                                }
                                // Calling setLink here also switches which row is visible. The
                                // stored content goes into the URL field for a link record and
                                // into content otherwise.
                                setLink(newsBean.isLink());
                                if (newsBean.isLink()) {
                                    et_link.setText(newsBean.getContent());
                                } else {
                                    content = newsBean.getContent();
                                }
                                // The id lists are restored, but selectUnit and selectUser are
                                // not, so the picker opens without the earlier choice. The summary
                                // uses the counts the server reports.
                                unitId = newsBean.getUnitId();
                                userId = newsBean.getUserId();
                                setSendSome(newsBean.getSendSome());
                                setSelectCount(newsBean.getUnitNum(), newsBean.getUserNum());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * i selects the action after a successful save: 1 opens the preview by id, 2 publishes through
     * sendNews, and anything else shows a success toast. Checks run in a fixed order and stop at
     * the first failure: type, title, sort, description, then the URL in link mode. The rich-text
     * body is not checked.
     */
    private void save(int i) {
        if (ns_type.getSelectedIndex() == 0) {
            showToastFailure("请选择咨询类型");
            return;
        }
        if (et_name.getText().length() == 0) {
            showToastFailure("请输入咨询标题");
            return;
        }
        if (et_short.getText().length() == 0) {
            showToastFailure("请输入排序");
            return;
        }
        if (et_detail.getText().length() == 0) {
            showToastFailure("请输入咨询简述");
            return;
        }
        if (isLink) {
            if (et_link.length() == 0) {
                showToastFailure("请输入链接地址");
                return;
            }
        }
        // The save button stays disabled while the request runs and is re-enabled in both
        // callbacks, each of which checks for null first.
        tv_save.setEnabled(false);
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.saveNewsInfo)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .addParams("name", et_name.getText().toString())
                .addParams("sortCode", et_short.getText().toString())
                .addParams("content", isLink ? et_link.getText().toString() : content)
                .addParams("description", et_detail.getText().toString())
                .addParams("statuteType", ns_type.getSelectedIndex() + "")
                .addParams("linkType", isLink ? "2" : "1")
                .addParams("pushType", !isSendSome ? "1" : "2")
                .addParams("unitId", isSendSome ? unitId : "")
                .addParams("userId", isSendSome ? userId : "")
                .addParams("imagePath", imgPath)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("保存失败");
                        }
                        if (tv_save != null) {
                            tv_save.setEnabled(true);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("updateDeviceInfo", response);
                        try {
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                // On success, the loaded record's image path goes to
                                // Tools.addImageUrl and the current imgPath goes to
                                // delNoUseImageList, before the new id is read.
                                Tools.addImageUrl(newsBean.getImagePath(), activity);
                                delNoUseImageList(imgPath);
                                // Storing the returned id means that later saves, the preview and
                                // sendNews all refer to this record. If data is empty, finish is
                                // called.
                                NewsEditActivity.this.id = jsonObject.getString("data");
                                if (NewsEditActivity.this.id.length() == 0) {
                                    finish();
                                }
                                // The follow-up runs only after a "200" response. A non-200 code
                                // shows the server's message instead.
                                switch (i) {
                                    case 1:
                                        Intent intent1 = new Intent(activity, AboutActivity.class);
                                        intent1.putExtra("type", 3);
                                        intent1.putExtra("id", NewsEditActivity.this.id);
                                        intent1.putExtra("title", ns_type.getText().toString());
                                        startActivity(intent1);
                                        break;
                                    case 2:
                                        sendNews();
                                        break;
                                    default:
                                        showToastSuccess("保存成功");
                                }
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after both a success and a failure response, so the button is
                        // always usable again once an answer arrives.
                        if (tv_save != null) {
                            tv_save.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * Posts only the current id, so it relies on save having already stored the server id. On
     * success it opens the viewer, by URL in link mode or by id otherwise, and then finishes this
     * screen.
     */
    public void sendNews() {
        showProgressDialog();
        String url = AppHttpConfig.sendNews;
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            // On a transport error the screen stays open, with a toast or reLogin,
                            // and the record stays saved but unpublished.
                            showToastFailure("获取列表失败");
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                showToastSuccess("发布成功");
                                Intent intent1 = new Intent(activity, AboutActivity.class);
                                if (isLink){
                                    intent1.putExtra("type", 4);
                                    intent1.putExtra("url", et_link.getText().toString());
                                }else {
                                    intent1.putExtra("type", 3);
                                    intent1.putExtra("id", NewsEditActivity.this.id);
                                }
                                intent1.putExtra("title", ns_type.getText().toString());
                                startActivity(intent1);
                                finish();
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Request code for the gallery chooser, handled next to the camera code in onActivityResult.
     */
    private static final int REQUEST_PICK = 101;

    /**
     * Shows a full-screen popup with preview, camera, gallery and cancel actions. Each action
     * dismisses the popup, and so does a tap on the rl background or outside the content.
     */
    private void uploadHeadImage() {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_photo, null);
        TextView BTN_show = (TextView) popupView.findViewById(R.id.BTN_show);
        BTN_show.setVisibility(View.VISIBLE);
        TextView BTN_camera = (TextView) popupView.findViewById(R.id.BTN_camera);
        TextView BTN_photo = (TextView) popupView.findViewById(R.id.BTN_photo);
        BTN_photo.setText("从相册选择");
        TextView BTN_cancel = (TextView) popupView.findViewById(R.id.BTN_cancel);
        RelativeLayout rl = (RelativeLayout) popupView.findViewById(R.id.rl);
        // The popup covers the whole screen. Taps on the rl background dismiss it.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R
                .color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.myPopupWindow);
        popupWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main,
                null), Gravity.BOTTOM, 0, 0);
        // With no uploaded image there is nothing to preview, so that button is hidden.
        if (imgPath.length() == 0) {
            BTN_show.setVisibility(View.GONE);
        }
        BTN_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> strings = new ArrayList<String>();
                // The preview loads the full image URL without the resize suffix that the
                // thumbnail uses.
                strings.add(AppConfig.pictureUrl + imgPath);
                PhotoPreview.builder()
                        .setPhotos(strings)
                        .setCurrentItem(0)
                        .setShowDeleteButton(false)
                        .start(activity);
                popupWindow.dismiss();
            }
        });
        BTN_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned path is kept in tmpImage1 because the camera result reads the photo
                // from it.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
                popupWindow.dismiss();
            }
        });
        BTN_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps the gallery pick in a system chooser. The result comes back under
                // REQUEST_PICK.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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
        //查询权限
        Tools.verifyStoragePermissions(activity);
    }

    /**
     * Uploads the file as multipart field "file" with the auth header. An error_description key in
     * the response is checked before code. On "200", the fullPath of the first data element
     * becomes imgPath and is shown as the thumbnail. A parse failure shows the upload-failed
     * toast.
     */
    public void EditImage(String path) {
        showProgressDialog("上传中...");
        File file = new File(path);
        OkHttpUtils
                .post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/NewsEditActivity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            dismissProgressDialog();
                            Log.i("upload", response);
                            JSONObject jsonObject = new JSONObject(response);
                            // This key is checked first because such a response may carry no
                            // "code" field.
                            if (jsonObject.has("error_description")) {
                                showToastFailure(jsonObject.getString("error_description"));
                            } else if (jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Only the first entry of the data array is used, and imgPath is
                                // replaced only after a successful upload, so a failed upload
                                // keeps the previous image.
                                imgPath = jsonArray.getJSONObject(0).getString("fullPath");
                                Tools.addImageUrl(imgPath, activity);
                                Glide.with(activity)
                                        .load(AppConfig.pictureUrl + imgPath + AppConfig.pictureResize)
                                        .centerCrop()
                                        .error(R.mipmap.ic_broken_image)
                                        .into(iv_img);

                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("文件上传失败");

                        }
                    }
                });
    }

    /**
     * Calls delNoUseImageList with an empty path when the screen is destroyed, after the
     * superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        delNoUseImageList("");
    }
}
