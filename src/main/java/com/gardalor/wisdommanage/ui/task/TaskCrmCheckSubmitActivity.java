/*
 * Drives the screen where an inspector records and submits one check of a customer or unit. init
 * reads the unit's details from intent extras and shows them. It then loads the check rule types
 * into a spinner and, for some units, prefills room and person counts. Each photo goes from the
 * camera through onActivityResult to EditImage, which uploads it and appends the returned URL to
 * uploadList. The submit button validates according to status. If a signature is present, saveSign
 * uploads it first and its upload response then calls saveErrorDeal; otherwise saveErrorDeal posts
 * immediately. Shared fields such as status, rules, checkRuleTypeId, uploadList, signUnit and
 * signUnitUrl carry state between these steps.
 */
package com.gardalor.wisdommanage.ui.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.CheckRuleListBean;
import com.gardalor.wisdommanage.bean.DictBean;
import com.gardalor.wisdommanage.bean.LocationInfo;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.ui.hide.HideDangerListActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.AmountView;
import com.gardalor.wisdommanage.view.SignActivity;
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

import org.angmarch.views.NiceSpinner;
import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

public class TaskCrmCheckSubmitActivity extends AActivity {
    @BindView(R.id.lay_address)
    LinearLayout lay_address;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.lay_phone)
    LinearLayout lay_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.v_icon)
    View v_icon;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.tv_normal)
    TextView tv_normal;
    @BindView(R.id.iv_normal)
    ImageView iv_normal;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.iv_error)
    ImageView iv_error;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.ll_errorCheck)
    LinearLayout ll_errorCheck;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    /**
     * Spinner listing the item labels of checkRules; its position is kept equal to ruleIndex and
     * decides checkRuleTypeId.
     */
    @BindView(R.id.ns_type)
    NiceSpinner ns_type;
    @BindView(R.id.ll_send)
    LinearLayout ll_send;
    /**
     * Container that setPlant fills with one toggleable row per entry of plantList.
     */
    @BindView(R.id.fl_plant)
    FlowLayout fl_plant;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.tv_errorCount)
    TextView tv_errorCount;
    @BindView(R.id.ll_hideDanger)
    LinearLayout ll_hideDanger;
    @BindView(R.id.tv_hideDanger1)
    TextView tv_hideDanger1;
    @BindView(R.id.tv_hideDanger2)
    TextView tv_hideDanger2;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_signUnit)
    TextView tv_signUnit;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; each
     * of the three targets a different screen, so their values must stay distinct.
     */
    public final static int PHOTO_PICKER_RESULT = 0x4;
    public final static int SELECT_RULE_RESULT = 0x5;
    public final static int SIGN_UNIT_REQUEST_CODE = 0x11;

    private String tmpImage = "";//压缩后待上传的图片路径
    private GridImageAdapter gridImageAdapter;
    /**
     * Server URLs of photos that have already been uploaded, appended only by EditImage. Its size
     * gates submission (at least one photo when normal, two when abnormal), and adding stops at
     * nine.
     */
    private ArrayList<String> uploadList = new ArrayList<>();
    private String taskId = "";
    private String crmId = "";
    private String unitId = "";
    private String customerId = "";
    private String taskCrmId = "";
    private String unitType = "";
    /**
     * Both colour strings default to "#"; any value of length one or less is treated as "no
     * colour" when the views are tinted in init.
     */
    private String flagColor = "#";
    private String rgbCode = "#";
    private String dangerLevel = "";
    /**
     * Comma-joined ids and remarks of the selected check items, copied from
     * CheckRuleSelectActivity's static state when that screen returns OK, and sent as checkItems
     * and checkItemDesc.
     */
    private String rules = "";
    private String rulesRemarks = "";
    private String attrIds = "";
    private String checkRuleTypeId = "";
    /**
     * Index into checkRules shared by the spinner and the rule selection screen, so both show the
     * same rule type.
     */
    private int ruleIndex = 0;
    /**
     * Check result sent as checkStatus: 1 means normal and 2 means abnormal. It is set by the two
     * result toggles or forced to 2 in init when errorNum is positive.
     */
    private int status = 1;
    /**
     * Count of existing error items supplied by the caller; a positive count by itself satisfies
     * the abnormal content check on submit.
     */
    private int errorNum = 0;
    private int dangerNum1 = 0;
    private int dangerNum2 = 0;
    /**
     * Set from the intent and also forced true when unitType is "1". It controls the label, which
     * ids go to the hidden danger list and the unitType parameter ("1" or "2").
     */
    boolean isCompany = false;
    boolean isInfo = false;
    boolean checkable = false;
    /**
     * signUnit is the local file path of the drawn signature, while signUnitUrl is its server URL,
     * which is filled only after EditImage uploads that file.
     */
    private String signUnit = "";
    private String signUnitUrl = "";
    /**
     * Dictionary entries loaded by getPlant; their selected flags are toggled in place by the rows
     * that setPlant builds.
     */
    List<DictBean> plantList = new ArrayList<>();
    /**
     * Rule types returned by getCheckRuleInfo. Positions match the spinner entries, so
     * checkRules.get(ruleIndex) gives the type id.
     */
    List<CheckRuleListBean> checkRules = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_task_crm_check_submit;
    }

    /**
     * Single ButterKnife click handler for all bound buttons, dispatched on the view id.
     */
    @OnClick({R.id.btn_next, R.id.lay_normal, R.id.lay_error, R.id.tv_end, R.id.ll_hideDanger, R.id.ll_error, R.id.tv_signUnit, R.id.ll_checkRule})
    public void onClick(View view) {
        switch (view.getId()) {
            // Validation runs in a fixed order and stops at the first failure. For example, status
            // 2 with a deadline, one rule and one photo fails the photo-count check and shows that
            // toast.
            case R.id.btn_next:
                if (status == 2 && tv_end.getText().length() == 0) {
                    showToastFailure("请选择整改期限");
                    return;
                }
                // An abnormal check needs at least one form of evidence: existing error items,
                // selected rules or typed content.
                if (status == 2 && errorNum == 0 && rules.length() == 0 && et_content.getText().length() == 0) {
                    showToastFailure("请选择异常检查项或描述异常情况");
                    return;
                }
                if (status == 2 && uploadList.size() < 2) {
                    showToastFailure("请上传照片(至少两张：隐患照片、纸质检查记录照片)");
                    return;
                }
                if (status == 1 && uploadList.size() < 1) {
                    showToastFailure("请上传纸质检查记录照片");
                    return;
                }
                // With a signature, saveSign uploads the file first and the upload callback calls
                // saveErrorDeal, so signUrl is filled. Without one, or when the result is normal,
                // the form is submitted directly with whatever signUnitUrl holds.
                if (status == 2 && signUnit.length() > 0) {
                    saveSign();
                } else {
                    saveErrorDeal();
                }
                break;
            // Switching to normal hides the abnormal section, but rules, content and deadline keep
            // their values and are still sent by saveErrorDeal.
            case R.id.lay_normal:
                tv_normal.setTextColor(getResources().getColor(R.color.blue2));
                iv_normal.setImageResource(R.mipmap.ic_zhengchang);
                tv_error.setTextColor(getResources().getColor(R.color.tv_6));
                iv_error.setImageResource(R.mipmap.ic_weixuan);
                ll_errorCheck.setVisibility(View.GONE);
                status = 1;
                tv_photo.setText("纸质检查记录照片");
                break;
            // Switching to abnormal reveals the deadline, rules and content inputs, and raises the
            // photo requirement to two.
            case R.id.lay_error:
                tv_error.setTextColor(getResources().getColor(R.color.blue2));
                iv_error.setImageResource(R.mipmap.ic_zhengchang);
                tv_normal.setTextColor(getResources().getColor(R.color.tv_6));
                iv_normal.setImageResource(R.mipmap.ic_weixuan);
                status = 2;
                ll_errorCheck.setVisibility(View.VISIBLE);
                tv_photo.setText("照片(至少两张：隐患照片、纸质检查记录照片)");
                break;
            case R.id.tv_end:
                selectTime();
                break;
            // The signature screen returns a file path under SIGN_UNIT_REQUEST_CODE, which
            // onActivityResult stores in signUnit.
            case R.id.tv_signUnit://签名
                Intent intent = new Intent(activity, SignActivity.class);
                intent.putExtra("needConform", true);
                startActivityForResult(intent, SIGN_UNIT_REQUEST_CODE);
                break;
            // Opens the list of existing error items for this task and unit; it is started without
            // a request code, so nothing is read back.
            case R.id.ll_error:
                Intent intent1 = new Intent(activity, CrmErrorCheckListActivity.class);
                intent1.putExtra("taskId", taskId);
                intent1.putExtra("taskCrmId", taskCrmId);
                startActivity(intent1);
                break;
            // Passes the current ruleIndex so the selection screen opens on the same rule type
            // that the spinner shows.
            case R.id.ll_checkRule://选择检查规则项
                Intent intent2 = new Intent(activity, CheckRuleSelectActivity.class);
                intent2.putExtra("crmId", crmId);
                intent2.putExtra("index", ruleIndex);
                startActivityForResult(intent2, SELECT_RULE_RESULT);
                break;
            // The "tag" extra is added only when dangerNum1 is 0. The id and unitId extras swap
            // meaning by unit kind: a company sends customerId and crmId, while a user sends crmId
            // and unitId.
            case R.id.ll_hideDanger:
                Intent intent3 = new Intent(activity, HideDangerListActivity.class);
                if (dangerNum1 == 0) {
                    intent3.putExtra("tag", 1);
                }
                intent3.putExtra("id", isCompany ? customerId : crmId);
                intent3.putExtra("unitId", isCompany ? crmId : unitId);
                intent3.putExtra("name", tv_name.getText());
                intent3.putExtra("phone", tv_phone.getText());
                intent3.putExtra("address", tv_address.getText());
                intent3.putExtra("rgbCode", rgbCode);
                intent3.putExtra("dangerLevel", dangerLevel);
                intent3.putExtra("isCompany", isCompany);
                intent3.putExtra("checkable", true);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Lifecycle setup called by the base activity. It copies the intent extras into fields,
     * chooses the initial status and visible sections, wires the photo grid and starts the network
     * loads.
     */
    @Override
    public void init() {
        setTitle("检查提交");
        Tools.setProhibitEmoji(et_content);
        crmId = getIntent().getStringExtra("crmId");
        unitId = getIntent().getStringExtra("unitId");
        customerId = getIntent().getStringExtra("customerId");
        attrIds = getIntent().getStringExtra("attrIds");
        taskCrmId = getIntent().getStringExtra("taskCrmId");
        // taskCrmId and taskId are normalised from null to "" because they are passed on as extras
        // and POST parameters; the other string extras are not normalised.
        taskCrmId = taskCrmId == null ? "" : taskCrmId;
        taskId = getIntent().getStringExtra("taskId");
        taskId = taskId == null ? "" : taskId;
        isCompany = getIntent().getBooleanExtra("isCompany", false);
        unitType = getIntent().getStringExtra("unitType");
        isInfo = getIntent().getBooleanExtra("isInfo", false);
        errorNum = getIntent().getIntExtra("errorNum", 0);
        dangerNum1 = getIntent().getIntExtra("dangerNum1", 0);
        dangerNum2 = getIntent().getIntExtra("dangerNum2", 0);
        // When the caller already reports error items, the normal/abnormal chooser is replaced by
        // the error count and the check is locked to abnormal. For example, errorNum 3 shows "3个"
        // and sets status to 2.
        if (errorNum > 0) {
            tv_errorCount.setText(errorNum + "个");
            ll_error.setVisibility(View.VISIBLE);
            ll_result.setVisibility(View.GONE);
            ll_errorCheck.setVisibility(View.VISIBLE);
            status = 2;
            tv_photo.setText("照片(至少两张：隐患照片、纸质检查记录照片)");
        } else {
            ll_error.setVisibility(View.GONE);
            ll_result.setVisibility(View.VISIBLE);
            ll_errorCheck.setVisibility(View.GONE);
            status = 1;
            tv_photo.setText("纸质检查记录照片");
        }

        // The hidden danger row appears when either count is non-zero; for example, counts of 0
        // and 2 still show it, along with both numbers.
        if (dangerNum1 + dangerNum2 > 0) {
            tv_hideDanger1.setText(dangerNum1 + "个");
            tv_hideDanger2.setText(dangerNum2 + "个");
            ll_hideDanger.setVisibility(View.VISIBLE);
        } else {
            ll_hideDanger.setVisibility(View.GONE);
        }

        // A unitType of "1" marks the unit as a company even when the isCompany extra was false.
        if (isCompany || "1".equals(unitType)) {
            isCompany = true;
            tv_icon.setText("企业");
        } else {
            tv_icon.setText("用户");
        }
        // The adapter is given uploadList itself, so the URLs that EditImage appends show up after
        // notifyDataSetChanged.
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // Opens the camera with PHOTO_PICKER_RESULT and keeps the returned path, which
                // onActivityResult reads back to compress and upload the picture.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
            }

            @Override
            public void onDelClick(String url) {
                // Deleting an image re-enables the add tile that EditImage disables at nine
                // images, and recomputes the grid height because the grid is sized to its
                // children.
                gridImageAdapter.setAddable(true);
                gridImageAdapter.notifyDataSetChanged();
                Tools.setGridViewHeightBasedOnChildren(gridview);
            }
        });
        gridview.setAdapter(gridImageAdapter);

        if (!Tools.isStringEmpty(getIntent().getStringExtra("phone"))) {
            lay_phone.setVisibility(View.VISIBLE);
            tv_phone.setText(getIntent().getStringExtra("phone"));
        } else {
            lay_phone.setVisibility(View.GONE);
            tv_phone.setText("");
        }
        flagColor = getIntent().getStringExtra("flagColor");
        // A missing or one-character flag colour falls back to a fixed default tint, which avoids
        // passing "#" or null to Color.parseColor.
        if (flagColor == null || flagColor.length() <= 1) {
            ((GradientDrawable) tv_icon.getBackground()).setColor(Color.parseColor("#78b5ff"));
        } else {
            ((GradientDrawable) tv_icon.getBackground()).setColor(Color.parseColor(flagColor));
        }

        tv_address.setText(getIntent().getStringExtra("address"));
        tv_name.setText(getIntent().getStringExtra("name"));
        dangerLevel = getIntent().getStringExtra("dangerLevel");
        rgbCode = getIntent().getStringExtra("rgbCode");
        // The danger colour bar is tinted only when a real colour string was supplied; otherwise
        // it keeps its layout background.
        if (rgbCode != null && rgbCode.length() > 1) {
            v_icon.setBackgroundColor(Color.parseColor(rgbCode));
        }
        if (Tools.isStringEmpty(dangerLevel)) {
            lay_danger.setVisibility(View.GONE);
        } else {
            lay_danger.setVisibility(View.VISIBLE);
            tv_danger.setText(dangerLevel);
        }
        Tools.setUserAddress(activity, "");
        Tools.verifyStoragePermissions(activity);

        // The rule types load on every open; the room and person counts load only for attrIds "3"
        // on non-company units, where their input section is visible.
        getCheckRuleInfo();
        if ("3".equals(attrIds) && !isCompany) {
            ll_input.setVisibility(View.VISIBLE);
            getRoomAndPeople();
        } else {
            ll_input.setVisibility(View.GONE);
        }
        // The location is read once here. saveErrorDeal sends it as "longitude,latitude" only when
        // both parts are non-empty.
        LocationInfo locationInfo = Tools.getLocation(activity);
        latitude = locationInfo.getLatitude();
        longitude = locationInfo.getLongitude();
        // Both counters are capped at 50, and their change listeners do nothing; saveErrorDeal
        // reads getAmount directly at submit time.
        mAmountViewRoom = findViewById(R.id.amount_room_view);
        mAmountViewRoom.setMax_count(50);
        mAmountViewRoom.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {

            }
        });
        mAmountViewPeople = findViewById(R.id.amount_people_view);
        mAmountViewPeople.setMax_count(50);
        mAmountViewPeople.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {

            }
        });
    }

    /**
     * Handles results from the camera, the rule selection screen and the signature screen, each
     * told apart by its request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely.
        if (resultCode == RESULT_OK) {
            // The photo is scaled down using 1000 by 1000 bounds, saved as a new file, and that
            // file is uploaded. Its URL joins uploadList only when the upload succeeds.
            if (requestCode == PHOTO_PICKER_RESULT) {
                Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                tmpImage = Tools.savePicToSdcard(activity, bitmap);
                EditImage(tmpImage);
            } else if (requestCode == SELECT_RULE_RESULT) {//选择检查规则项后的回调
                // The selected ids and remarks are read from static getters on
                // CheckRuleSelectActivity rather than from the result intent; only the index and
                // display names come from data.
                rules = CheckRuleSelectActivity.getSelectIds();
                rulesRemarks = CheckRuleSelectActivity.getSelectRemarks();
                ruleIndex = data.getIntExtra("index", 0);
                ns_type.setSelectedIndex(ruleIndex);
                // This lookup relies on checkRules already holding the rule types from
                // getCheckRuleInfo, and it keeps checkRuleTypeId matched to the returned index.
                checkRuleTypeId = checkRules.get(ruleIndex).getId();
                tv_rule.setText(data.getStringExtra("names"));
            } else if (requestCode == SIGN_UNIT_REQUEST_CODE) {
                // A new signature replaces the previous file, which is deleted.
                String filePath = data.getStringExtra("filePath");
                // An empty or missing path keeps the previous signature, but the label below is
                // still switched to the signed state.
                if (filePath != null && filePath.length() > 0) {
                    if (signUnit.length() > 0) {
                        new File(signUnit).delete();
                    }
                    signUnit = filePath;
                }
                tv_signUnit.setText("已签名");
                tv_signUnit.setTextColor(getResources().getColor(R.color.green_level));
            }
        }
    }

    /**
     * Shows a date picker that starts on today and begins at the current year; the chosen day is
     * written to tv_end only when it is not in the past.
     */
    public void selectTime() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // The picked parts are zero-padded into yyyy-MM-dd; for example, month 3 and day 7
                // give "-03-07". This string is both displayed and sent as rectifyDeadline.
                String date = String.format("%d-%02d-%02d", year, month, day);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date bigDate = new Date();
                try {
                    // The end of the picked day is compared, so today itself is accepted. If
                    // parsing fails, bigDate stays at "now" from the line above.
                    bigDate = sdf.parse(date + " 23:59:59");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date smallDate = new Date();
                // The pick is accepted only when Tools.isDateOneBigger reports the end of the
                // picked day as later than the current moment; otherwise tv_end keeps its previous
                // value.
                if (!Tools.isDateOneBigger(bigDate, smallDate)) {
                    showToastFailure("只能选择今天以后的时间");
                } else {
                    tv_end.setText(date);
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
                .dateChose(dateFormat.format(now)) // date chose when init popwindow
                .build();

        pickerPopWin.showPopWin(activity);
    }

    /**
     * Loads the rule types for this customer (crmId) into checkRules and the spinner, and selects
     * the first one as the default checkItemType.
     */
    private void getCheckRuleInfo() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getCrmCheckRules)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerId", crmId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call arg0, Exception e, int arg1) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A 401 in the exception message sends the user to log in again; any other
                        // failure, including a null message, only shows a toast.
                        if (e == null || e.getMessage() == null || !e.getMessage().contains("401")) {
                            showToastFailure("获取失败");
                        } else {
                            reLogin();
                        }
                    }

                    @Override
                    public void onResponse(String response, int arg1) {
                        Log.i("getDivisionList", response);
                        try {
                            dismissProgressDialog();
                            JSONObject json = new JSONObject(response);

                            // The code field is compared as the string "200" here, while the other
                            // requests read it with getInt.
                            if (json.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<CheckRuleListBean>>() {
                                }.getType();
                                checkRules = gson.fromJson(json.getString("data"), type);
                                List<String> dataset = new ArrayList<>();
                                for (CheckRuleListBean checkRuleListBean : checkRules) {
                                    dataset.add(checkRuleListBean.getItemLabel());
                                }
                                ns_type.attachDataSource(dataset);
                                ns_type.setSelectedIndex(0);
                                // Index 0 is chosen as the default so a type id is always sent
                                // even if the user never touches the spinner. Any exception in
                                // this block is only printed.
                                checkRuleTypeId = checkRules.get(0).getId();
                                // Spinner changes update both checkRuleTypeId and ruleIndex, so
                                // the rule selection screen later opens on the same type.
                                ns_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position,
                                                               long id) {
                                        checkRuleTypeId = checkRules.get(position).getId();
                                        ruleIndex = position;
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            } else {
                                showToastFailure(json.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private AmountView mAmountViewRoom;
    private AmountView mAmountViewPeople;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;

    /**
     * Prefills the room and person counters with the server's stored values for this customer;
     * keys missing from data leave the counters unchanged.
     */
    private void getRoomAndPeople() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getRoomAndPeople)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerId", crmId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call arg0, Exception e, int arg1) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int arg1) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject json = new JSONObject(response);
                            // A response that contains error_description is treated as an expired
                            // login, and returns before the progress dialog is dismissed.
                            if (json.has("error_description")) {
                                reLogin();
                                return;
                            } else if (json.getInt("code") != 200) {
                                showToastFailure(json.getString("message"));
                            } else {
                                JSONObject data = json.getJSONObject("data");
                                if (data.has("personNum"))
                                    mAmountViewPeople.getEtAmount().setText(data.getInt("personNum") + "");
                                if (data.has("roomNum"))
                                    mAmountViewRoom.getEtAmount().setText(data.getInt("roomNum") + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Loads the "rec_department" dictionary into plantList; its section is shown and filled only
     * when at least one entry comes back.
     */
    private void getPlant() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getDictList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("dictType", "rec_department")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call arg0, Exception e, int arg1) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int arg1) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject json = new JSONObject(response);
                            if (json.has("error_description")) {
                                reLogin();
                                return;
                            } else if (json.getInt("code") != 200) {
                                showToastFailure(json.getString("message"));
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<DictBean>>() {
                                }.getType();
                                plantList = gson.fromJson(json.getString("data"), type);
                                if (plantList.size() > 0) {
                                    ll_send.setVisibility(View.VISIBLE);
                                    setPlant();
                                } else {
                                    ll_send.setVisibility(View.GONE);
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
     * Rebuilds the flow layout from plantList; the old rows are removed first, so repeated calls
     * do not duplicate entries.
     */
    private void setPlant() {
        fl_plant.removeAllViews();
        if (plantList.size() >= 0) {
            for (final DictBean d : plantList) {
                View view = getLayoutInflater().inflate(R.layout.item_plant, null);
                TextView tv_area = view.findViewById(R.id.tv_area);
                tv_area.setText(d.getName());
                // Each click flips the bound DictBean's selected flag and swaps the row's check
                // icon to match, so the list itself holds the selection.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageView iv_area = v.findViewById(R.id.iv_area);
                        if (d.isSelected()) {
                            d.setSelected(false);
                            iv_area.setImageResource(R.mipmap.ic_check_no);
                        } else {
                            d.setSelected(true);
                            iv_area.setImageResource(R.mipmap.ic_checked);
                        }
                    }
                });
                fl_plant.addView(view);
            }
        }
    }

    /**
     * Filled from Tools.getLocation in init; an empty string means no position, and then lnglats
     * is sent empty.
     */
    String latitude = "", longitude = "";

    /**
     * 提交检查结果
     */
    private void saveErrorDeal() {
        showProgressDialog();
        String imagePaths = "";
        // Every URL is prefixed with a comma and the first comma is removed later. For example,
        // ["a","b"] builds ",a,b" and sends "a,b", while an empty list sends "".
        for (String s : uploadList) {
            imagePaths += "," + s;
        }
        final String finalImgPath = imagePaths;
        String lnglat = "";
        if (latitude.length() > 0 && longitude.length() > 0) {
            lnglat = longitude + "," + latitude;
        }
        // unitId is always crmId, and the unit kind goes separately as unitType, "1" for a company
        // and "2" otherwise. The deadline, rules and content are sent even when status is 1.
        OkHttpUtils.post()
                .url(AppHttpConfig.saveCrmCheck)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("imagePath", imagePaths.length() > 0 ? imagePaths.substring(1) : "")
                .addParams("content", et_content.getText().toString())
                .addParams("roomNum", String.valueOf(mAmountViewRoom.getAmount()))
                .addParams("personNum", String.valueOf(mAmountViewPeople.getAmount()))
                .addParams("rectifyDeadline", tv_end.getText().toString())
                .addParams("signUrl", signUnitUrl)
                .addParams("checkItems", rules)
                .addParams("checkItemDesc", rulesRemarks)
                .addParams("checkItemType", checkRuleTypeId)
                .addParams("taskId", taskId)
                .addParams("unitId", crmId)
                .addParams("unitType", isCompany ? "1" : "2")
                .addParams("checkStatus", status + "")
                .addParams("lnglats", lnglat)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call arg0, Exception e, int arg1) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int arg1) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject json = new JSONObject(response);
                            if (json.has("error_description")) {
                                reLogin();
                                return;
                            } else if (json.getInt("code") != 200) {
                                showToastFailure(json.getString("message"));
                            } else {
                                // Only after the server accepts the record are the unused-image
                                // cleanup run, the static rule selection cleared and the screen
                                // closed. On failure all state stays, so the user can submit
                                // again.
                                delNoUseImageList(finalImgPath);
                                showToastSuccess("操作成功");
                                CheckRuleSelectActivity.clearSelect();
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 提交签名
     */
    private void saveSign() {
        showProgressDialog(false, "正在提交...");
        EditImage(signUnit);
    }

    /**
     * Uploads one local file and routes the returned fullPath by path. If the path equals signUnit
     * it becomes signUnitUrl and triggers submission; otherwise it is added to uploadList and the
     * photo grid.
     */
    public void EditImage(final String pathToOurFile) {
        showProgressDialog();
        final File file = new File(pathToOurFile);
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/HideDangerSubmitActivity")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        dismissProgressDialog();
                        showToast("服务器异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int arg1) {
                        try {
                            JSONObject json = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            if (json.getInt("code") != 200) {
                                showToastFailure(json.getString("message"));
                            } else {
                                // The URL is taken from the first element of the data array, and a
                                // missing array or field lands in the catch block as an upload
                                // failure.
                                String url = json.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                if (pathToOurFile.equals(signUnit)) {//签名
                                    signUnitUrl = url;
                                    if (signUnitUrl.length() > 0) {
                                        saveErrorDeal();
                                    }
                                } else {
                                    Tools.addImageUrl(url, activity);
                                    uploadList.add(url);
                                    // At nine images the add tile is turned off; onDelClick turns
                                    // it on again.
                                    if (uploadList.size() == 9) {//限制添加图片的数量
                                        gridImageAdapter.setAddable(false);
                                    }
                                    gridImageAdapter.notifyDataSetChanged();

                                    Tools.setGridViewHeightBasedOnChildren(gridview);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("图片上传失败");
                        }
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // On close, delNoUseImageList is called with an empty string, whereas a successful submit
        // passes the comma-joined uploaded paths.
        super.onDestroy();
        delNoUseImageList("");
    }
}
