/*
 * Reports a safety hazard for one unit, or shows a saved hazard read-only when the intent carries
 * isInfo. In report mode, init fills the unit header from intent extras and calls getPlant, which
 * loads the department dictionary that setPlant turns into toggleable chips. Photos go camera →
 * onActivityResult (shrink and save) → EditImage (upload), and each returned URL is appended to
 * uploadList, the list the grid adapter displays. The submit button validates the form, then
 * saveErrorDeal posts the text, deadline, joined photo URLs, chosen department ids and the
 * check-rule selection read from CheckRuleSelectActivity. In detail mode, hideDangerDetail loads
 * the hazard into hideDanger, and the review and note screens read its id from there.
 */
package com.gardalor.wisdommanage.ui.hide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.DictBean;
import com.gardalor.wisdommanage.bean.HideDangerBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.ui.task.CheckRuleSelectActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * setlayout and init override hooks of AActivity; init runs the mode choice and every initial
 * request.
 */
public class HideDangerSubmitActivity extends AActivity {
    @BindView(R.id.ll_plant)
    LinearLayout ll_plant;
    @BindView(R.id.tv_plant)
    TextView tv_plant;
    @BindView(R.id.ll_review)
    LinearLayout ll_review;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    @BindView(R.id.tv_updateDate)
    TextView tv_updateDate;
    @BindView(R.id.tv_updateMan)
    TextView tv_updateMan;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.tv_reformStatus)
    TextView tv_reformStatus;

    /**
     * 上图片请求码
     */
    public static final int PHOTO_PICKER_RESULT = 4;
    /**
     * Request code for the check-rule picker; onActivityResult tells the two results apart only by
     * these two values, so they must stay distinct.
     */
    public static final int SELECT_RULE_RESULT = 5;

    private GridImageAdapter gridImageAdapter;
    /**
     * Path of the compressed copy that onActivityResult writes for the latest camera shot; it is
     * overwritten on every capture before being handed to EditImage.
     */
    private String tmpImage = "";
    /**
     * The same list instance is given to GridImageAdapter, so adding a URL and calling
     * notifyDataSetChanged is enough to show it; detail mode clears and refills it in place.
     */
    private ArrayList<String> uploadList = new ArrayList<>();//上传的照片

    @BindView(R.id.ll_checkRule)
    LinearLayout ll_checkRule;
    @BindView(R.id.iv_rlueRight)
    ImageView iv_rlueRight;
    @BindView(R.id.tv_checkStatus)
    TextView tv_checkStatus;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_checkRule)
    TextView tv_checkRule;
    @BindView(R.id.ll_send)
    LinearLayout ll_send;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.lay_address)
    LinearLayout lay_address;
    @BindView(R.id.lay_phone)
    LinearLayout lay_phone;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.lay_next)
    LinearLayout lay_next;
    @BindView(R.id.ll_check_standard)
    LinearLayout ll_check_standard;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.ll_reviewList)
    LinearLayout ll_reviewList;

    /**
     * Comma-free strings taken from CheckRuleSelectActivity's static getters; while no rule has
     * been picked, submit sends them as empty checkItems and checkItemDesc.
     */
    private String rules = "";
    private String rulesRemarks = "";
    /**
     * Sent back to the rule picker as "index" so it reopens where the user left it; starts at 0.
     */
    private int ruleIndex = 0;

    @BindView(R.id.v_icon)
    View v_icon;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.ll_interflow)
    LinearLayout ll_interflow;

    /**
     * In report mode this is the unit id sent as unitId and crmId; in detail mode it first holds
     * the hazard id for the detail request and is then replaced by the hazard's unit id.
     */
    private String id = "";
    /**
     * May be null when the caller omits it; "1" is treated like isCompany for the label and the
     * help screen, and null hides the check-standard entry.
     */
    private String unitType = "";
    /**
     * Both colours are applied only when longer than one character, so the "#" default, an empty
     * string or null never reach Color.parseColor.
     */
    private String flagColor = "#";
    private String rgbCode = "#";
    private String dangerLevel = "";
    boolean isCompany = false;
    boolean isInfo = false;
    boolean checkable = false;

    @Override
    public int setlayout() {
        return R.layout.activity_hide_danger_submit;
    }

    /**
     * Replaced wholesale by getPlant's parsed list; the selected flag on each DictBean is the only
     * record of which departments the user ticked. If the request fails it stays empty and submit
     * sends an empty recDepartment.
     */
    List<DictBean> plantList = new ArrayList<>();

    @Override
    public void init() {
        setTitle("隐患上报");
        Tools.setProhibitEmoji(et_content);
        tv_r.setText("检查规范");
        tv_r.setTextColor(getResources().getColor(R.color.blue));
        tv_r.setVisibility(View.GONE);
        id = getIntent().getStringExtra("id");
        isCompany = getIntent().getBooleanExtra("isCompany", false);
        unitType = getIntent().getStringExtra("unitType");
        isInfo = getIntent().getBooleanExtra("isInfo", false);
        checkable = getIntent().getBooleanExtra("checkable", false);
        // The badge reads company when either the boolean extra or a unitType of "1" says so.
        if (isCompany || "1".equals(unitType)) {
            tv_icon.setText("企业");
        } else {
            tv_icon.setText("用户");
        }
        // The check-standard entry needs a unit type, so it is hidden when none was passed.
        if (unitType == null) {
            tv_r.setVisibility(View.GONE);
            ll_check_standard.setVisibility(View.GONE);
        }
        // Adapter and activity share uploadList; the listener below starts the camera with
        // PHOTO_PICKER_RESULT so the capture comes back through onActivityResult.
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {

            @Override
            public void onAddClick() {
                // The capture location returned by Tools.openCamera is kept so onActivityResult
                // can read the photo once the camera returns.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
            }

            @Override
            public void onDelClick(final String path) {

            }
        });
        gridview.setAdapter(gridImageAdapter);
        // Detail mode: every editable control is disabled or hidden, the description shows as
        // plain text, and the note thread entry is shown before the hazard is fetched.
        if (isInfo) {
            setTitle("隐患详情");
            gridImageAdapter.setAddable(false);
            gridImageAdapter.setDeleteAble(false);
            et_content.setEnabled(false);
            tv_end.setEnabled(false);
            ll_checkRule.setEnabled(false);
            tv_rule.setVisibility(View.GONE);

            et_content.setVisibility(View.GONE);
            iv_rlueRight.setVisibility(View.GONE);
            lay_next.setVisibility(View.GONE);
            ll_send.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            ll_interflow.setVisibility(View.VISIBLE);
            // Fills the screen asynchronously; until it answers, hideDanger is still the empty
            // default bean.
            hideDangerDetail();
        } else {
            // Report mode: the unit header comes entirely from intent extras supplied by the
            // caller.
            ll_interflow.setVisibility(View.GONE);
            String phone = getIntent().getStringExtra("phone");
            // The phone row appears only for a non-empty number.
            if (!Tools.isStringEmpty(phone)) {
                lay_phone.setVisibility(View.VISIBLE);
                tv_phone.setText(getIntent().getStringExtra("phone"));
            } else {
                lay_phone.setVisibility(View.GONE);
            }
            tv_address.setText(getIntent().getStringExtra("address"));
            tv_name.setText(getIntent().getStringExtra("name"));
            flagColor = getIntent().getStringExtra("flagColor");
            if (flagColor != null && flagColor.length() > 1) {
                // Recolours the badge's existing background, so the layout must give tv_icon a
                // GradientDrawable background or this cast fails.
                GradientDrawable myGrad = (GradientDrawable) tv_icon.getBackground();
                myGrad.setColor(Color.parseColor(flagColor));
            }
            dangerLevel = getIntent().getStringExtra("dangerLevel");

            rgbCode = getIntent().getStringExtra("rgbCode");
            if (rgbCode != null && rgbCode.length() > 1) {
                v_icon.setBackgroundColor(Color.parseColor(rgbCode));
            }
            // The danger-level row is shown only when the caller passed a level.
            if (Tools.isStringEmpty(dangerLevel)) {
                lay_danger.setVisibility(View.GONE);
            } else {
                lay_danger.setVisibility(View.VISIBLE);
                tv_danger.setText(dangerLevel);
            }

            Tools.setUserAddress(activity, "");
            Tools.verifyStoragePermissions(activity);
            // Loads the departments that can receive the report; the receiving section stays as
            // laid out until the answer decides its visibility.
            getPlant();
        }
    }

    /**
     * 返回由intent传递回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so a discarded shot never reaches the upload.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_PICKER_RESULT) {
                // The captured image is reduced with 1000 by 1000 limits and saved again before
                // upload, and the saved path, not the camera file, is what EditImage sends.
                Bitmap smallBitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                tmpImage = Tools.savePicToSdcard(activity, smallBitmap);
                EditImage(tmpImage);
            } else if (requestCode == SELECT_RULE_RESULT) {
                // The chosen ids and remarks are read from CheckRuleSelectActivity's static state;
                // only the scroll index and the display names travel in the result intent.
                rules = CheckRuleSelectActivity.getSelectIds();
                rulesRemarks = CheckRuleSelectActivity.getSelectRemarks();
                ruleIndex = data.getIntExtra("index", 0);
                tv_rule.setText(data.getStringExtra("names"));
            }
        }
    }

    @OnClick({R.id.btn_next, R.id.ll_checkRule, R.id.ll_check_standard, R.id.tv_end, R.id.ll_review, R.id.ll_reviewList, R.id.ll_interflow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                //提交隐患
                if (tv_end.getText().length() == 0) {
                    showToastFailure("请选择整改期限");
                } else if (et_content.getText().toString().equals("")) {
                    showToastFailure("请输入隐患描述");
                } else if (uploadList.size() == 0) {
                    showToastFailure("请上传隐患照片");
                } else {
                    saveErrorDeal();
                }
                break;
            case R.id.ll_check_standard:
                Intent intent1 = new Intent(activity, HelpActivity.class);
                intent1.putExtra("webType", 6);
                intent1.putExtra("unitId", id);
                intent1.putExtra("name", tv_name.getText());
                intent1.putExtra("phone", tv_phone.getText());
                intent1.putExtra("address", tv_address.getText());
                intent1.putExtra("rgbCode", rgbCode + "");
                intent1.putExtra("dangerLevel", tv_danger.getText());
                // The help screen gets "2" for a company unit and "1" otherwise, while
                // saveErrorDeal sends unitType "1" for a company; each mapping belongs to its own
                // request.
                intent1.putExtra("unitType", isCompany || "1".equals(unitType) ? "2" : "1");
                startActivity(intent1);
                break;
            case R.id.tv_end:
                selectTime();
                break;
            case R.id.ll_checkRule:
                Intent intent = new Intent(activity, CheckRuleSelectActivity.class);
                intent.putExtra("crmId", id);
                // Passing the last index lets the picker restore its position; results come back
                // under SELECT_RULE_RESULT.
                intent.putExtra("index", ruleIndex);
                startActivityForResult(intent, SELECT_RULE_RESULT);
                break;
            // This entry is made visible only by hideDangerDetail, so hideDanger already holds the
            // loaded hazard here; this screen closes once the review screen opens.
            case R.id.ll_review:
                Intent intent2 = new Intent(activity, HideDangerReviewActivity.class);
                intent2.putExtra("id", hideDanger.getId());
                intent2.putExtra("date", hideDanger.getRectifyDeadline());
                startActivity(intent2);
                finish();
                break;
            case R.id.ll_interflow:
                Intent intent3 = new Intent(activity, HideDangerPlantNoteActivity.class);
                intent3.putExtra("id", hideDanger.getId());
                startActivity(intent3);
                break;
            case R.id.ll_reviewList:
                Intent intent4 = new Intent(activity, HideReviewNoteActivity.class);
                intent4.putExtra("id", hideDanger.getId());
                startActivity(intent4);
                break;
        }
    }

    /**
     * Opens a date picker preset to now, limited to years from the current year onward, and writes
     * the picked day into tv_end only if it passes the future check.
     */
    public void selectTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity,
                new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        // Zero-pads month and day, so month 3 and day 7 become "03" and "07" in
                        // the yyyy-MM-dd text shown and later submitted.
                        String dateStr = String.format("%d-%02d-%02d", year, month, day);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                        Date date1 = new Date();
                        try {
                            // The day is compared at its last second; if parsing fails, date1
                            // keeps the current time from the line above.
                            date1 = format.parse(dateStr + " 23:59:59");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // A rejected pick leaves the previous deadline text untouched.
                        if (!Tools.isDateOneBigger(date1, new Date())) {
                            showToastFailure("整改期限必须大于今天");
                        } else {
                            tv_end.setText(dateStr);
                        }
                    }
                }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#333333")) //color of cancel button
                .colorConfirm(Color.parseColor("#0E9FDC"))//color of confirm button
                .minYear(Calendar.getInstance().get(Calendar.YEAR)) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(sdf.format(date)) // date chose when init popwindow
                .build();
        // Nothing is returned; the result arrives only through onDatePickCompleted.
        pickerPopWin.showPopWin(activity);
    }


    /**
     * Asks the dictionary endpoint for the rec_department type and, on success, stores the list
     * and builds the selectable chips.
     */
    private void getPlant() {

        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getDictList).addHeader("Authorization", Tools.getAuthor(activity)).
                addParams("dictType", "rec_department").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                // An HTTP 401 is recognised only by its text in the exception message, and
                // triggers a fresh login instead of the generic error toast.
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
                    // A body carrying error_description is treated as an auth failure; the early
                    // return also skips the dismissProgressDialog call at the end of this method.
                    if (jsonObject.has("error_description")) {
                        reLogin();
                        return;
                    } else {
                        // Any code other than 200 shows the server's own message and leaves
                        // plantList unchanged.
                        if (jsonObject.getInt("code") != 200) {
                            showToastFailure(jsonObject.getString("message"));
                        } else {
                            Gson gson = new Gson();
                            //创建一个Type
                            Type type = new TypeToken<List<DictBean>>() {
                            }.getType();
                            // The data field is parsed as a JSON array of DictBean through the
                            // TypeToken, which keeps the generic element type.
                            plantList = gson.fromJson(jsonObject.getString("data"), type);
                            // The receiving-department section is shown only when at least one
                            // department came back.
                            if (plantList.size() > 0) {
                                ll_send.setVisibility(View.VISIBLE);
                                setPlant();
                            } else {
                                ll_send.setVisibility(View.GONE);
                            }

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dismissProgressDialog();
            }
        });
    }

    /**
     * Rebuilds the chip row from plantList; removeAllViews first keeps repeated calls from
     * stacking duplicate chips.
     */
    private void setPlant() {
        fl_plant.removeAllViews();
        if (plantList.size() >= 0) {
            for (final DictBean dict : plantList) {
                View view = getLayoutInflater().inflate(R.layout.item_plant, null);
                TextView tv_area = (TextView) view.findViewById(R.id.tv_area);
                tv_area.setText(dict.getName());
                // Each tap flips the selected flag on the DictBean captured for this chip and
                // swaps the tick icon to match; saveErrorDeal later reads those flags.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon is looked up inside the tapped item view, so each chip changes
                        // only its own tick.
                        ImageView iv_area = (ImageView) v.findViewById(R.id.iv_area);
                        if (dict.isSelected()) {
                            dict.setSelected(false);
                            iv_area.setImageResource(R.mipmap.ic_check_no);
                        } else {
                            dict.setSelected(true);
                            iv_area.setImageResource(R.mipmap.ic_checked);
                        }
                    }
                });
                fl_plant.addView(view);
            }
        }
    }

    /**
     * Container that setPlant fills with one inflated item_plant view per department.
     */
    @BindView(R.id.fl_plant)
    FlowLayout fl_plant;

    /**
     * Starts as an empty bean and is replaced by the detail response; the review, note and
     * review-list handlers read its id.
     */
    private HideDangerBean hideDanger = new HideDangerBean();

    /**
     * Loads one hazard by id and fills the read-only screen, showing or hiding each section
     * according to which fields are present.
     */
    private void hideDangerDetail() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.hideDangerDetail).addHeader("Authorization", Tools.getAuthor(activity)).
                addParams("id", id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                if (e.toString().contains("401")) {
                    reLogin();
                } else {
                    showToast("服务器异常，请稍后重试");
                }
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    Log.i("response", response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("error_description")) {
                        reLogin();
                        return;
                    } else {
                        if (jsonObject.getInt("code") != 200) {
                            showToastFailure(jsonObject.getString("message"));
                        } else {
                            // A success response without data closes the screen, because there is
                            // nothing to display.
                            if (!jsonObject.has("data")) {
                                showToastFailure("暂无数据");
                                finish();
                                return;
                            } else {
                                Gson gson = new Gson();
                                hideDanger = gson.fromJson(jsonObject.getString("data"), HideDangerBean.class);
                                // From here on, id refers to the unit, which the check-standard
                                // and rule handlers pass on.
                                id = hideDanger.getUnitId();
                                tv_name.setText(hideDanger.getUnitName());
                                lay_phone.setVisibility(View.GONE);
                                rgbCode = hideDanger.getRgbCode();
                                if (rgbCode != null && rgbCode.length() > 1) {
                                    v_icon.setBackgroundColor(Color.parseColor(rgbCode));
                                }
                                flagColor = hideDanger.getFlagColor();
                                if (flagColor != null && flagColor.length() > 1) {
                                    GradientDrawable myGrad = (GradientDrawable) tv_icon.getBackground();
                                    myGrad.setColor(Color.parseColor(flagColor));
                                }
                                // An empty level hides the row; otherwise only the text is set and
                                // the row keeps its layout visibility.
                                if (Tools.isStringEmpty(hideDanger.getDangerLevel())) {
                                    lay_danger.setVisibility(View.GONE);
                                } else {
                                    tv_danger.setText(hideDanger.getDangerLevel());
                                }
                                tv_address.setText(hideDanger.getAddress());
                                ll_status.setVisibility(View.VISIBLE);
                                ll_reviewList.setVisibility(View.VISIBLE);
                                if (Tools.isStringEmpty(hideDanger.getCheckItemContent())) {
                                    ll_checkRule.setVisibility(View.GONE);
                                } else {
                                    tv_checkRule.setText(hideDanger.getCheckItemContent());
                                }
                                tv_reformStatus.setText(hideDanger.getRectifyStatusStr());
                                tv_reformStatus.setTextColor(getResources().getColor(hideDanger.getRectifyStatusColor()));
                                // The review entry appears only when the review status is not 2
                                // and the caller passed checkable.
                                if (hideDanger.getReviewStatus().intValue() != 2 && checkable) {
                                    ll_review.setVisibility(View.VISIBLE);
                                } else {
                                    ll_review.setVisibility(View.GONE);
                                }
                                tv_checkStatus.setText(hideDanger.getReviewStatusStr());
                                tv_checkStatus.setTextColor(getResources().getColor(hideDanger.getReviewStatusColor()));
                                ll_reviewList.setVisibility(View.VISIBLE);
                                tv_end.setText(hideDanger.getRectifyDeadline());
                                if (!Tools.isStringEmpty(hideDanger.getContent())) {
                                    tv_content.setText(hideDanger.getContent());
                                } else {
                                    ll_content.setVisibility(View.GONE);
                                }

                                // Rebuilt from the comma-separated imagePath with empty pieces
                                // dropped, so "a.jpg,,b.jpg" gives two entries.
                                uploadList.clear();
                                if (!Tools.isStringEmpty(hideDanger.getImagePath())) {
                                    String imgs[] = hideDanger.getImagePath().split(",");
                                    for (String img : imgs) {
                                        if (img.length() > 0) {
                                            uploadList.add(img);
                                        }
                                    }
                                    // The grid's height is recalculated from its children after
                                    // the new data is set.
                                    gridImageAdapter.setDatalist(uploadList);
                                    Tools.setGridViewHeightBasedOnChildren(gridview);
                                } else {
                                    // With no stored images the whole photo section is hidden.
                                    ll_photo.setVisibility(View.GONE);
                                }
                                ll_update.setVisibility(View.VISIBLE);
                                tv_updateMan.setText(hideDanger.getReviewUser());
                                tv_updateDate.setText(hideDanger.getUpdateDate());
                                // The receiving-department row is shown only when the hazard names
                                // one.
                                if (!Tools.isStringEmpty(hideDanger.getRecDeparment())) {
                                    ll_plant.setVisibility(View.VISIBLE);
                                    tv_plant.setText(hideDanger.getRecDeparment());
                                } else {
                                    ll_plant.setVisibility(View.GONE);
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dismissProgressDialog();
            }
        });
    }

    /**
     * Posts the report, joining photos and selected department ids into comma lists; on success it
     * closes the screen.
     */
    private void saveErrorDeal() {
        showProgressDialog("正在保存...");
        String imgs = "";
        // Each value is prefixed with a comma and the first character is cut off below, so [a, b]
        // becomes ",a,b" and then "a,b", while an empty list sends "".
        for (String img : uploadList) {
            imgs += "," + img;
        }
        String plants = "";
        // Only departments whose selected flag was set by a chip tap are included, in plantList
        // order.
        for (DictBean bean : plantList) {
            if (bean.isSelected()) {
                plants += "," + bean.getId();
            }
        }
        // finalImgPath is handed to delNoUseImageList after a successful save.
        final String finalImgPath = imgs;
        OkHttpUtils.post().url(AppHttpConfig.hideDangerReport).addHeader("Authorization",
                Tools.getAuthor(activity))
                .addParams("imagePath", finalImgPath.length() > 0 ? finalImgPath.substring(1) : "")
                .addParams("content", et_content.getText().toString())
                .addParams("checkItems", rules)
                .addParams("checkItemDesc", rulesRemarks)
                .addParams("recDepartment", plants.length() > 0 ? plants.substring(1) : "")
                .addParams("rectifyStatus", "1")
                .addParams("rectifyDeadline", tv_end.getText().toString())
                .addParams("unitId", id)
                .addParams("unitType", isCompany ? "1" : "2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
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
                    if (jsonObject.has("error_description")) {
                        reLogin();
                        return;
                    } else {
                        if (jsonObject.getInt("code") != 200) {
                            showToastFailure(jsonObject.getString("message"));
                        } else {
                            // On success the submitted paths go to delNoUseImageList, the rule
                            // picker's static selection is reset, and the screen closes.
                            delNoUseImageList(finalImgPath);
                            showToastSuccess("操作成功");
                            CheckRuleSelectActivity.clearSelect();
                            finish();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dismissProgressDialog();
            }
        });
    }

    /**
     * Uploads one image file as the multipart field "file" and, on success, appends the returned
     * URL to uploadList so the grid shows it.
     */
    public void EditImage(String path) {
        showProgressDialog("正在上传...");
        final File file = new File(path);
        OkHttpUtils.post().addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/HideDangerSubmitActivity")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

                // Failed uploads only show the generic toast; there is no 401 check on this
                // request.
                dismissProgressDialog();
                showToast("服务器异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    System.out.println(">>>>>>>>" + response);
                    if (jsonObject.getInt("code") != 200) {
                        showToastFailure(jsonObject.getString("message"));
                    } else {
                        JSONArray jsonArray1 = jsonObject.getJSONArray("data");
                        // Only the first element of the data array is used, and its fullPath is
                        // what gets stored and submitted.
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
                        String imgPath = (jsonObject1.getString("fullPath"));
                        Tools.addImageUrl(imgPath, activity);
                        uploadList.add(imgPath);
                        gridImageAdapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    // A missing field or malformed body shows the upload-failed toast, and nothing
                    // is added to uploadList.
                    e.printStackTrace();
                    showToastFailure("图片上传失败");
                }

                dismissProgressDialog();
            }
        });
    }

    /**
     * Runs on every exit, including after a successful submit, where saveErrorDeal has already
     * called delNoUseImageList with the submitted paths.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        delNoUseImageList("");
    }
}
