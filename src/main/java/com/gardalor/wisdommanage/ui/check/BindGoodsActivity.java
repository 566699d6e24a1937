/*
 * Shows one tagged item, found by the serial code passed in the "sn" extra, either as a read-only
 * detail page with its recent check records or as a form that binds or edits it. init reads the
 * extras and calls getSensor, and that response picks the mode: status 2 hands off to
 * DisableDetailActivity, an unbound item or edit mode shows the bind form, and anything else fills
 * the fields through setGoods and loads getCheckList. Pickers for area, goods type, company, rule,
 * dates, buildings and photos return through onActivityResult or popup callbacks and write into
 * shared fields such as divisionId, goodsTypeId, companyId, checkRuleId and uploadList. bind posts
 * all of these in one request, and delNoUseImageList runs after a successful bind and again in
 * onDestroy.
 */
package com.gardalor.wisdommanage.ui.check;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.bean.BuildingBean;
import com.gardalor.wisdommanage.bean.CheckBean;
import com.gardalor.wisdommanage.bean.Floor;
import com.gardalor.wisdommanage.bean.GoodsBean;
import com.gardalor.wisdommanage.bean.LocationInfo;
import com.gardalor.wisdommanage.bean.RainbowBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CheckGoodsAdapter;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.ui.customer.BudingInfoActivity;
import com.gardalor.wisdommanage.ui.customer.BuildingListActivity;
import com.gardalor.wisdommanage.ui.task.TaskCheckSubmitActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PhotographActivity;
import com.gardalor.wisdommanage.view.PopupGoodsTypeList;
import com.gardalor.wisdommanage.view.PopupHomeAreaList;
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
import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

//绑定物品
public class BindGoodsActivity extends AActivity {
    /**
     * Request codes must stay distinct from each other and from the area list's and the goods
     * type list's codes, which onActivityResult also matches.
     */
    public static final int PHOTO_PICKER_RESULT = 4;
    /**
     * Opens CheckRuleListActivity; its result's "name" and "id" extras go into tv_checkRule and
     * checkRuleId.
     */
    public static final int CHECK_RULE_LIST_REQUEST_CODE = 14;
    /**
     * Opens CompanyListActivity; the result supplies type, name, address, id, divisionId and
     * addrName, and triggers a building reload for that company.
     */
    public static final int COMPANY_LIST_REQUEST_CODE = 15;
    /**
     * Used when this screen opens a second copy of itself in edit mode; on RESULT_OK this copy
     * reloads the item through getSensor.
     */
    public static final int MODIFY_GOODS = 25;
    /**
     * Used for scanning a replacement code; the returned "sn" is confirmed in a dialog and then
     * passed to changeGoodsCode.
     */
    public static final int MODIFY_GOODS_CODE = 35;
    /**
     * Used when opening TaskCheckSubmitActivity; on RESULT_OK the check history is fetched again
     * through getCheckList.
     */
    public static final int SUBMIT_CHECK_TASK = 40;
    @BindView(R.id.v_icon)
    View v_icon;
    @BindView(R.id.tv_checkRule)
    TextView tv_checkRule;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_bind)
    TextView tv_bind;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.et_location)
    EditText et_location;
    @BindView(R.id.et_addrDetail)
    EditText et_addrDetail;
    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.ll_company)
    LinearLayout ll_company;
    @BindView(R.id.ns_build)
    NiceSpinner ns_build;
    @BindView(R.id.ns_floor)
    NiceSpinner ns_floor;
    @BindView(R.id.fl_danger)
    FlowLayout fl_danger;
    @BindView(R.id.fl_color)
    FlowLayout fl_color;
    @BindView(R.id.ll_build)
    LinearLayout ll_build;
    @BindView(R.id.ll_check_history)
    LinearLayout ll_check_history;
    @BindView(R.id.ll_rainbow)
    LinearLayout ll_rainbow;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    /**
     * Created only in setGoods on the read-only path; getCheckList later pushes the fetched
     * records into it.
     */
    CheckGoodsAdapter adapter;
    /**
     * Built in init over uploadList; EditImage calls notifyDataSetChanged on it after each upload,
     * and setGoods hands it the list again.
     */
    private GridImageAdapter gridImageAdapter;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;

    /**
     * Check records for a bound item; each getCheckList response replaces the whole list with page
     * one of at most five records.
     */
    List<CheckBean> heartList = new ArrayList<>();
    /**
     * Serial code from the intent. It ends the goods-info URL, is sent as serialNo by bind, and is
     * sent as oldCode by changeGoodsCode.
     */
    private String sn = "";
    /**
     * Starts as an empty bean and is replaced by the parsed response in getSensor; later getters
     * such as getId read whichever object is current.
     */
    private GoodsBean goods = new GoodsBean();
    /**
     * tmpImage1 holds the full-size path returned by the camera screen; tmpImage holds the scaled
     * copy that Tools saves and that EditImage uploads.
     */
    private String tmpImage = "";
    private String tmpImage1 = "";

    /**
     * Server paths of uploaded photos in the order they were taken. bind joins them with commas
     * and needs at least two. Its size also sets index, which picks the next photo prompt.
     */
    private ArrayList<String> uploadList = new ArrayList<>();
    /**
     * Root nodes of the division tree built by setArea. It is fetched on the first tap on the area
     * field and reused after that.
     */
    private List<AreaBean> hoseAreaList = new ArrayList<>();
    /**
     * Root nodes of the goods-type tree. It uses the same AreaBean shape and the same lazy fetch
     * as the division tree.
     */
    private List<AreaBean> goodsTypeList = new ArrayList<>();
    /**
     * Buildings of the selected company. Each position in ns_build maps to the same index here,
     * and one extra entry at the end means add.
     */
    private List<BuildingBean> buildList = new ArrayList<>();
    /**
     * Ids chosen on the form. bind will not submit while companyId or divisionId is empty.
     * setGoods overwrites them all from the loaded item.
     */
    private String divisionId = "";
    private String goodsTypeId = "";
    private String checkRuleId = "";
    private String dangerLevel = "";
    private String companyId = "";
    private String type = "3";  //2：单位，3：未选择
    /**
     * Dates in yyyy-MM-dd form, set by selectTime or setGoods. setGoodsTypeId sets both to
     * 9999-12-31 for goods types that need no dates.
     */
    private String beginTime = "";
    private String endTime = "";
    /**
     * isScan gates the fault report button, isModify switches the form into edit mode, and
     * changeBuild asks onResume to refetch buildings after another screen may have changed them.
     */
    boolean isScan = false;
    boolean isModify = false;
    boolean changeBuild = false;
    /**
     * Read once in init from Tools.getLocation and sent by bind as lat and lng.
     */
    private String latitude = "";
    private String longitude = "";
    @Override
    public int setlayout() {
        return R.layout.activity_bind_goods;
    }

    @Override
    public void init() {
        setTitle("物品绑定");
        Tools.setProhibitEmoji(et_name);
        Tools.setProhibitEmoji(et_location);
        Tools.setProhibitEmoji(et_addrDetail);
        Tools.setProhibitEmoji(et_remarks);
        ns_build.setPadding(15, 0, 0, 15);
        ns_floor.setPadding(15, 0, 0, 15);
        v_title_color.setVisibility(View.GONE);
        // These extras must be read before getSensor runs below: it builds its URL from sn and
        // reads isModify to choose the mode.
        sn = getIntent().getStringExtra("sn");
        isScan = getIntent().getBooleanExtra("isScan", false);
        isModify = getIntent().getBooleanExtra("isModify", false);
        tv_sn.setText("物品识别码：" + sn);
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // index equals the number of photos already added, so uploadHeadImage asks for a
                // close-up first, then a far shot, then another angle. From the fourth photo on,
                // no prompt is passed.
                index = uploadList.size();
                uploadHeadImage();
            }

            @Override
            public void onDelClick(String path) {
            }
        });
        gridview.setAdapter(gridImageAdapter);
        // Company accounts are fixed to their own unit and division, and both pickers are
        // disabled. type "2" is the unit value named in the type field's comment.
        if (Tools.getAppUserIsCompany(activity)) {
            tv_company.setText(Tools.getUnitName(activity));
            companyId = Tools.getUnitId(activity);
            type = "2";
            tv_company.setEnabled(false);
            tvArea.setEnabled(false);
            divisionId = Tools.getDivisionId(activity);
        }
        // The request is asynchronous, so the fields set below are filled before the item data
        // arrives.
        getSensor();
        Tools.setUserAddress(activity, "");
        Tools.getCameraPermission(activity);
        // The location is read once here; bind sends whatever values were current at startup.
        LocationInfo locationInfo = Tools.getLocation(activity);
        this.latitude = locationInfo.getLatitude();
        this.longitude = locationInfo.getLongitude();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // changeBuild is set just before BuildingListActivity or BudingInfoActivity is opened.
        // Refetching on return shows buildings or floors added there. Clearing the flag stops
        // later resumes from refetching.
        if (changeBuild) {
            getBuildings();
            changeBuild = false;
        }
    }

    int index = 0;

    @OnClick({R.id.tv_r, R.id.tv_disabled, R.id.tv_modify, R.id.tv_error, R.id.tv_bind, R.id.tv_company, R.id.tv_type, R.id.tv_start, R.id.tv_end, R.id.tv_checkRule, R.id.tv_area, R.id.tv_change})
    public void onClick(View view) {
        Intent intent;
        // The view id picks the action. Some branches check a permission or precondition first and
        // return early with a toast or dialog.
        switch (view.getId()) {
            case R.id.tv_error:
                // A fault report needs the item to have been reached by scanning. Otherwise
                // showTip offers to open the scanner.
                if (!isScan) {
                    showTip();
                    return;
                }
                intent = new Intent(activity, TaskCheckSubmitActivity.class);
                intent.putExtra("sn", sn);
                intent.putExtra("taskId", "");
                intent.putExtra("deviceType", "");
                intent.putExtra("taskDeviceType", "2");
                startActivityForResult(intent, SUBMIT_CHECK_TASK);
                break;
            case R.id.tv_disabled:   //物品报废
                if (!Tools.getappUserIsDisableGoods(activity)) {
                    showToastFailure("您没有报废权限，需向后台申请权限");
                    return;
                }
                // The scrap screen gets the same set of extras as the scrapped-item detail screen
                // opened in getSensor. This activity finishes after handing off.
                intent = new Intent(activity, DisableSubmitActivity.class);
                intent.putExtra("depositId", goods.getId());
                intent.putExtra("name", goods.getName());
                // The address is area name, detail and location joined by slashes; for example
                // "A", "B" and "C" give "A/B/C".
                intent.putExtra("address", goods.getAddrName() + "/" + goods.getAddrDetail() + "/" + goods.getLocation());
                intent.putExtra("unit", goods.getUnitName());
                intent.putExtra("sn", goods.getSerialNo());
                intent.putExtra("rgbCode", goods.getRgbCode());
                intent.putExtra("dangerLevel", goods.getDangerLevelName());
                startActivity(intent);
                finish();
                break;
            case R.id.tv_modify:   //编辑
                if (!Tools.getappUserIsModifyGoods(activity)) {
                    showToastFailure("您没有修改权限，需向后台申请权限");
                    return;
                }
                // Opens a second copy of this screen in edit mode for the same sn. This copy stays
                // as the detail view and reloads when the editor returns RESULT_OK.
                intent = new Intent(activity, BindGoodsActivity.class);
                intent.putExtra("sn", sn);
                intent.putExtra("isScan", isScan);
                intent.putExtra("isModify", true);
                startActivityForResult(intent, MODIFY_GOODS);
                break;
            case R.id.tv_r:   //记录
                intent = new Intent(activity, CheckHistoryActivity.class);
                intent.putExtra("id", goods.getId());
                startActivity(intent);
                break;
            case R.id.tv_change: //更换物品二维码
                intent = new Intent(activity, SaoYiSaoActivity.class);
                intent.putExtra("changeGoodsCode", true);
                startActivityForResult(intent, MODIFY_GOODS_CODE);
                break;
            case R.id.tv_bind:
                // Required fields are checked in a fixed order, and only the first missing one is
                // reported before returning.
                if (tv_type.getText().length() == 0) {
                    showToastFailure("请选择物品类型");
                    return;
                } else if (et_name.getText().length() == 0) {
                    showToastFailure("请输入物品名称");
                    return;
                } else if (tv_start.getText().length() == 0) {
                    showToastFailure("请选择生产日期");
                    return;
                } else if (tv_end.getText().length() == 0) {
                    showToastFailure("请选择过期日期");
                    return;
                } else if (et_location.getText().length() == 0) {
                    showToastFailure("请输入物品所在位置");
                    return;
                } else if (companyId.length() == 0) {
                    showToastFailure("请选择所属企业/用户");
                    return;
                } else if (divisionId.length() == 0) {
                    showToastFailure("请选择所属区域");
                    return;
                }
                // The earlier length check guarantees at least one character, so substring(1)
                // cannot throw. Only the text after the first character is scanned for 楼 or 层.
                String location = et_location.getText().toString().substring(1);
                if (location.contains("楼") || location.contains("层")) {
                    // Confirm opens BuildingListActivity for this company and division and sets
                    // changeBuild so onResume reloads the spinners. No cancel listener is given;
                    // only the cancel button's label depends on whether buildings exist.
                    new XPopup.Builder(activity)
                            .asConfirm("无效的所在位置", "所在位置不能包含楼、层等字，可选择或添加建筑物和楼层",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            Intent intent = new Intent(activity, BuildingListActivity.class);
                                            intent.putExtra("divisionId", divisionId);
                                            intent.putExtra("customerId", companyId);
                                            intent.putExtra("customerName", tv_company.getText());
                                            startActivity(intent);
                                            changeBuild = true;
                                        }
                                    })
                            .setConfirmText("前往添加建筑物")
                            .setCancelText(buildList.size() > 0 ? "选择已有建筑物" : "取消")
                            .show();
                    return;
                } else if (tv_checkRule.getText().length() == 0) {
                    showToastFailure("请选择检查规范");
                    return;
                } else if (dangerLevel.length() == 0) {
                    showToastFailure("请选择风险等级");
                    return;
                } else if (et_addrDetail.getText().length() == 0) {
                    showToastFailure("请输入详细地址");
                    return;
                } else if (uploadList.size() < 2) {
                    showToastFailure("物品照片至少2张：近照、远照");
                    return;
                }

                bind();
                break;
            case R.id.tv_type:
                // The goods-type tree is fetched once, and getGoodsType opens the popup when it
                // arrives. Later taps build a new popup from the cached tree.
                if (goodsTypeList.size() == 0) {
                    getGoodsType();
                } else {
                    popupGoodsTypeList = new PopupGoodsTypeList(activity, goodsTypeList, "");
                }
                break;
            case R.id.tv_company:
                // The previous company is cleared before the list opens. If the list returns
                // without RESULT_OK, companyId stays empty and bind stops at the company check.
                type = "3";
                companyId = "";
                tv_company.setText("");
                intent = new Intent(activity, CompanyListActivity.class);
                activity.startActivityForResult(intent, COMPANY_LIST_REQUEST_CODE);
                break;
            case R.id.tv_area:
                // Same lazy pattern as the goods type: fetch the division tree once, then build
                // the popup from the cache.
                if (hoseAreaList.size() == 0) {
                    getDivision();
                } else {
                    popupHomeAreaList = new PopupHomeAreaList(activity, hoseAreaList, "");
                }
                break;
            case R.id.tv_start:
                selectTime(0);
                break;
            case R.id.tv_end:
                selectTime(1);
                break;
            case R.id.tv_checkRule:
                // A bound item viewed outside edit mode opens its rule details. Otherwise a rule
                // must be picked from the list for the current goods type, whose id is passed as
                // classId.
                if ((goods.getCodeStatus() == 1 || goods.getCodeStatus() == 3) && !isModify) {
                    intent = new Intent(activity, CheckRuleInfoActivity.class);
                    intent.putExtra("targetId", goods.getId());
                    startActivity(intent);
                } else {
                    if (goodsTypeId.length() == 0) {
                        showToastFailure("请先选择物品类型");
                        return;
                    }
                    intent = new Intent(activity, CheckRuleListActivity.class);
                    intent.putExtra("classId", goodsTypeId);
                    activity.startActivityForResult(intent, CHECK_RULE_LIST_REQUEST_CODE);
                }
                break;
        }
    }

    /**
     * The parameter type hides the field of the same name: 0 edits the production date and any
     * other value the expiry date. A pick that would put production after expiry is rejected with
     * a toast, and the old value stays.
     */
    public void selectTime(final int type) {
        // The picker opens on today's date, formatted with the same yyyy-MM-dd pattern the
        // callbacks build.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity,
                new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        if (type == 0) {
                            // Month and day are zero-padded to match yyyy-MM-dd; month 3 and day 7
                            // become "03" and "07".
                            String tmp = String.format("%d-%02d-%02d", year, month, day);
                            // The order check runs only once an expiry date is stored. Until then
                            // any production date is accepted.
                            if (!"".equals(tmp) && !"".equals(endTime)) {
                                if (Tools.isDateOneBigger(tmp, endTime)) {
                                    showToastFailure("生产日期不能大于过期日期");
                                    return;
                                }
                            }
                            beginTime = tmp;
                            tv_start.setText(beginTime);
                        } else {
                            String tmp = String.format("%d-%02d-%02d", year, month, day);
                            // The mirror check for the expiry date: it is compared against the
                            // stored production date, if there is one.
                            if (!"".equals(beginTime) && !"".equals(tmp)) {
                                if (Tools.isDateOneBigger(beginTime, tmp)) {
                                    showToastFailure("生产日期不能大于过期日期");
                                    return;
                                }
                            }
                            endTime = tmp;
                            tv_end.setText(endTime);
                        }

                    }
                }).textConfirm("确定")
                .textCancel("取消")
                .btnTextSize(16)
                .viewTextSize(25)
                .colorCancel(Color.parseColor("#333333"))//color of cancel button
                .colorConfirm(Color.parseColor("#0E9FDC"))//color of confirm button
                .minYear(1990) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(sdf.format(date)) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(activity);
    }

    private void showTip() {
        new XPopup.Builder(activity)
                .asConfirm("提示", "请先扫描门牌二维码或物品二维码，再进入该页面进行操作",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(activity, SaoYiSaoActivity.class);
                                // The taskId extra is forwarded to the scanner only when this
                                // screen received one.
                                if (getIntent().getStringExtra("taskId") != null) {
                                    intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                                }
                                startActivity(intent);
                            }
                        })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Each branch reads extras that the screen it opened
        // is expected to return.
        if (resultCode == RESULT_OK) {
            //获取图片路径
            if (requestCode == PHOTO_PICKER_RESULT) {
                // The camera screen returns the full image path as maximgPath. It is scaled with
                // 1000 by 1000 bounds, saved by Tools, and that saved copy is uploaded.
                Bundle b = data.getExtras();
                tmpImage1 = b.getString("maximgPath");
                Bitmap btp = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                tmpImage = Tools.savePicToSdcard(activity, btp);
                EditImage(tmpImage);
            } else if (requestCode == CHECK_RULE_LIST_REQUEST_CODE) {
                tv_checkRule.setText(data.getStringExtra("name"));
                checkRuleId = data.getStringExtra("id");
            } else if (requestCode == COMPANY_LIST_REQUEST_CODE) {
                // A company result fills type, name and detail address, reloads that company's
                // buildings, and sets the division and area name in one step.
                type = data.getStringExtra("type");
                tv_company.setText(data.getStringExtra("name"));
                et_addrDetail.setText(data.getStringExtra("address"));
                companyId = data.getStringExtra("id");
                getBuildings();
                setDivisionId(data.getStringExtra("divisionId"), data.getStringExtra("addrName"));
            } else if (requestCode == PopupHomeAreaList.AREA_LIST_REQUST_CODE) { //区域
                // The area and goods-type popups return only an id. The cached tree is searched to
                // recover the full name and to apply the choice.
                searchAndSetDivision(data.getStringExtra("divisionId"), hoseAreaList);
            } else if (requestCode == PopupGoodsTypeList.GOODS_TYPE_LIST_REQUST_CODE) { //选择物品分类
                // The goods-type search also passes the node's parentIds, which setGoodsTypeId
                // uses to decide whether dates are needed.
                searchAndSetGoodsType(data.getStringExtra("classId"), goodsTypeList);
            } else if (requestCode == MODIFY_GOODS) { //编辑物品
                getSensor();
            } else if (requestCode == MODIFY_GOODS_CODE) { //更换物品二维码
                // The local sn is the newly scanned code. The field this.sn still holds the old
                // code, which changeGoodsCode sends alongside it.
                final String sn = data.getStringExtra("sn");
                new XPopup.Builder(activity)
                        .asConfirm("提示", "确定要替换该物品的二维码？",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        changeGoodsCode(sn);
                                    }
                                })
                        .show();
            } else if (requestCode == SUBMIT_CHECK_TASK) {
                getCheckList();
            }
        }
    }

    /**
     * 更换物品二维码
     */
    private void changeGoodsCode(String sn) {
        // Posts the item id with the new and old codes. A "200" code finishes the screen; any
        // other code shows the server message and keeps the screen open.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.changeGoodsCode)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", goods.getId())
                .addParams("newCode", sn)
                .addParams("oldCode", this.sn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A transport error whose message mentions 401 calls reLogin. Any other
                        // error shows a toast and finishes the screen. The other requests here
                        // follow the same pattern.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401"))
                            reLogin();
                        else {
                            showToastFailure("操作失败");
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String message, int i) {
                        Log.i("getSensorInfo", message);
                        dismissProgressDialog();
                        try {
                            JSONObject obj = new JSONObject(message);
                            if (obj.getString("code").equals("200")) {
                                showToastSuccess("操作成功");
                                finish();
                            } else {
                                showToastFailure(obj.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 物品绑定
     */
    private void bind() {
        // The bind button stays disabled from here on. Every path of the response handler finishes
        // the activity unless parsing throws.
        showProgressDialog("正在提交...");
        tv_bind.setEnabled(false);
        String charRate = "";
        String tmp = "";
        // Paths are joined with a leading comma, which substring(1) then removes; for example [a,
        // b] builds ",a,b" and sends "a,b".
        if (uploadList.size() > 0) {
            for (int i = 0; i < uploadList.size(); i++)
                tmp += "," + uploadList.get(i);
            if (tmp.length() > 0) {
                charRate = tmp.substring(1);
            }
        }
        String buildId = "";
        String floor = "";
        // Building and floor come from the spinners' selected positions only when buildings were
        // loaded. Otherwise both are sent as empty strings.
        if (buildList.size() > 0) {
            BuildingBean buildBean = buildList.get(ns_build.getSelectedIndex());
            buildId = buildBean.getId();
            // ns_floor lists the selected building's floors in order, followed by an edit entry,
            // so a selected real floor's position indexes getFloors directly.
            floor = buildBean.getFloors().get(ns_floor.getSelectedIndex()).getFloor() + "";
        }
        // A final copy of the joined paths for the callback, where delNoUseImageList receives it
        // after a successful bind.
        final String tmpPath = charRate;
        OkHttpUtils.post().url(AppHttpConfig.bindGoods)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", goods.getId())
                .addParams("name", et_name.getText().toString())
                .addParams("classId", goodsTypeId)
                .addParams("serialNo", sn)
                .addParams("produceDate", beginTime)
                .addParams("expireDate", endTime)
                .addParams("ruleId", checkRuleId)
                .addParams("dangerLevel", dangerLevel)
                .addParams("divisionId", divisionId)
                .addParams("addrDetail", et_addrDetail.getText().toString())
                .addParams("location", et_location.getText().toString())
                .addParams("imagePath", charRate)
                .addParams("type", type)
                .addParams("unitId", companyId)
                .addParams("buildId", buildId)
                .addParams("floor", floor)
                .addParams("remark", et_remarks.getText().toString())
                .addParams("lat", latitude)
                .addParams("lng", longitude)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401"))
                            reLogin();
                        else {
                            showToastFailure("操作失败");
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String message, int i) {
                        Log.i("getSensorInfo", message);
                        dismissProgressDialog();
                        try {
                            JSONObject obj = new JSONObject(message);
                            if (obj.getString("code").equals("200")) {
                                showToastSuccess("操作成功");
                                // The item's imagePath as loaded by getSensor is registered with
                                // Tools before delNoUseImageList runs with the newly submitted
                                // paths.
                                Tools.addImageUrl(goods.getImagePath(), activity);
                                delNoUseImageList(tmpPath);
                                // A parent that opened this screen with MODIFY_GOODS checks for
                                // RESULT_OK and reloads the goods through getSensor.
                                setResult(RESULT_OK);
                            } else {
                                showToastFailure(obj.getString("message"));
                            }
                            // The screen finishes both on success and when the server reports a
                            // failure code.
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * These popups are kept so that setDivisionId and setGoodsTypeId can dismiss them once a
     * choice is applied. Each tap or fetch replaces them.
     */
    private PopupHomeAreaList popupHomeAreaList;
    private PopupGoodsTypeList popupGoodsTypeList;

    /**
     * Stores the division id, shows its name, and closes the area popup if one was created.
     * searchAndSetDivision and the company result both call it.
     */
    public void setDivisionId(String divisionId, String divisionName) {
        this.divisionId = divisionId;
        tvArea.setText(divisionName);
        if (popupHomeAreaList != null)
            popupHomeAreaList.dismiss();
    }

    /**
     * Changing the goods type clears the chosen rule, because CheckRuleListActivity lists rules by
     * the type's class id.
     */
    public void setGoodsTypeId(String goodsTypeId, String goodsTypeName, String parentIds) {
        this.goodsTypeId = goodsTypeId;
        tv_type.setText(goodsTypeName);
        checkRuleId = "";
        tv_checkRule.setText("");
        if (popupGoodsTypeList != null)
            popupGoodsTypeList.dismiss();

        // goodsTypeNoDate is split on commas. A type needs no dates when its own id equals an
        // entry or its parentIds text contains one; for example, with entries "5,8", an id of 8
        // matches.
        String[] goodsTypeNoDateArray = AppHttpConfig.goodsTypeNoDate.split(",");
        boolean isDate = false;
        for (String s : goodsTypeNoDateArray) {
            if (parentIds.contains(s)) {
                isDate = true;
                continue;
            }
            if (this.goodsTypeId.equals(s))
                isDate = true;
        }
        if (isDate) {  //无需日期的物品类型
            ll_info.setVisibility(View.GONE);
            et_name.setText("");
            // The name field is prefilled with the last segment of the slash-separated type name;
            // for example "A/B/C" gives "C".
            String[] goodsTypeNames = goodsTypeName.split("/");
            if (goodsTypeNames.length > 0)
                et_name.setText(goodsTypeNames[goodsTypeNames.length - 1]);
            // Both dates are fixed so that the length checks on tv_start and tv_end in bind pass
            // while the date section is hidden.
            beginTime = "9999-12-31";
            endTime = "9999-12-31";
            tv_start.setText(beginTime);
            tv_end.setText(endTime);
        } else {
            // For dated types only the shown texts are cleared. beginTime and endTime keep their
            // stored values until a new date is picked.
            ll_info.setVisibility(View.VISIBLE);
            et_name.setText("");
            tv_start.setText("");
            tv_end.setText("");
        }
    }

    /**
     * 获取区域
     */
    private void getDivision() {
        // Fetches the flat division list, turns it into a tree with setArea, and opens the area
        // popup. A server error code shows the message and closes the screen.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getDivisionList).addHeader("Authorization", Tools.getAuthor(activity))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401"))
                    reLogin();
                else {
                    showToastFailure("获取区域失败");
                    finish();
                }
            }

            @Override
            public void onResponse(String message, int i) {
                Log.i("getDivisionList", message);
                try {
                    JSONObject obj = new JSONObject(message);
                    if (obj.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        List<AreaBean> areaList = gson.fromJson(obj.getString("data"),
                                new TypeToken<List<AreaBean>>() {
                                }.getType());
                        // The old tree is replaced, so later taps on the area field reuse this
                        // result without fetching again.
                        hoseAreaList = setArea(areaList);
                        popupHomeAreaList = new PopupHomeAreaList(activity, hoseAreaList, "");
                    } else {
                        showToastFailure(obj.getString("message"));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The progress dialog is dismissed after parsing, including when parsing throws.
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取物品类型
     */
    private void getGoodsType() {
        // Same flow as getDivision, for goods types, which arrive in the same AreaBean shape and
        // become the cached type tree.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getGoodsTypeList).addHeader("Authorization", Tools.getAuthor(activity))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401"))
                    reLogin();
                else {
                    showToastFailure("获取物品类型失败");
                    finish();
                }
            }

            @Override
            public void onResponse(String message, int i) {
                Log.i("getDivisionList", message);
                try {
                    JSONObject obj = new JSONObject(message);
                    if (obj.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        List<AreaBean> areaList = gson.fromJson(obj.getString("data"),
                                new TypeToken<List<AreaBean>>() {
                                }.getType());
                        goodsTypeList = setArea(areaList);
                        popupGoodsTypeList = new PopupGoodsTypeList(activity, goodsTypeList, "");
                    } else {
                        showToastFailure(obj.getString("message"));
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
     * Turns a flat list linked by parentId into a tree. For A with id 1 and B with parentId 1, A's
     * children become [B], B is flagged as having a parent, and only A is returned. A node whose
     * parentId matches no id stays a root.
     */
    private List<AreaBean> setArea(List<AreaBean> areaList) {
        for (AreaBean a : areaList) {
            a.setChildren(areaChild(areaList, a));
        }
        List<AreaBean> list = new ArrayList<>();
        for (AreaBean a : areaList) {
            if (!a.isHasParent())
                list.add(a);
        }
        return list;
    }

    /**
     * Collects every node whose parentId equals a's id, links it back to a, and recurses into it.
     * The parentId links must form a tree, since a cycle would recurse without end.
     */
    private List<AreaBean> areaChild(List<AreaBean> areaList, AreaBean a) {
        List<AreaBean> list = new ArrayList<>();
        for (AreaBean b : areaList) {
            if (a.getId().equals(b.getParentId())) {
                b.setHasParent(true);
                b.setParent(a);
                b.setChildren(areaChild(areaList, b));
                list.add(b);
            }
        }
        return list;
    }

    /**
     * Depth-first search by id. The first match calls setDivisionId with its full name and stops
     * the search. If the id is absent, false is returned and nothing changes.
     */
    private boolean searchAndSetDivision(String id, List<AreaBean> datas) {
        for (AreaBean a : datas) {
            Log.i("searchAndSetDivision", id + ":" + a.getId() + " " + a.getAllName());
            if (a.getId().equals(id)) {
                setDivisionId(id, a.getAllName());
                return true;
            } else {
                if (a.getChildren() != null && a.getChildren().size() > 0) {
                    if (searchAndSetDivision(id, a.getChildren()))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * The same depth-first search for goods types. A match passes the node's parentIds on, so
     * setGoodsTypeId can run its dateless check.
     */
    private boolean searchAndSetGoodsType(String id, List<AreaBean> datas) {
        for (AreaBean a : datas) {
            Log.i("searchAndSetGoodsType", id + ":" + a.getId() + " " + a.getAllName());
            if (a.getId().equals(id)) {
                setGoodsTypeId(id, a.getAllName(), a.getParentIds());
                return true;
            } else {
                if (a.getChildren() != null && a.getChildren().size() > 0) {
                    if (searchAndSetGoodsType(id, a.getChildren()))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取建筑物列表
     */
    private void getBuildings() {
        // Loads the company's buildings, sending unitId as companyId to the getDepositBuildings
        // URL with "buildings" appended. An empty list, a server error code or a non-401 transport
        // error hides the building row.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getDepositBuildings + "buildings").addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("unitId", companyId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401"))
                    reLogin();
                else {
                    showToastFailure("获取建筑物失败");
                    ll_build.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String message, int i) {
                Log.i("getDepositBuildings", message);
                try {
                    dismissProgressDialog();
                    JSONObject obj = new JSONObject(message);
                    if (obj.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        buildList = gson.fromJson(obj.getString("data"),
                                new TypeToken<List<BuildingBean>>() {
                                }.getType());
                        // An empty list returns before setBuildAndFloor runs, so that method
                        // always sees at least one building.
                        if (buildList.size() <= 0) {
                            ll_build.setVisibility(View.GONE);
                            return;
                        }
                        ll_build.setVisibility(View.VISIBLE);
                        setBuildAndFloor();
                    } else {
                        showToastFailure(obj.getString("message"));
                        ll_build.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills ns_build with building names plus a trailing add entry, and ns_floor with floor names
     * plus a trailing edit entry. When the loaded item's buildId is in the list, that building and
     * its matching floor are preselected; otherwise the first building's floors are shown.
     */
    private void setBuildAndFloor() {
        List<String> buildingName = new ArrayList<>();
        int bulidIndex = -1;
        int floorIndex = -1;
        for (BuildingBean b : buildList) {
            buildingName.add(b.getName());
            // A match needs a non-empty buildId on the loaded item. A stored floor of 0 is never
            // matched, so the floor spinner keeps its default position.
            if (goods != null && (goods.getBuildId().length() > 0 && (b.getId().equals(goods.getBuildId())))) {  //查找到ID相等的
                bulidIndex = buildList.indexOf(b);
                List<String> floorName = new ArrayList<>();
                for (Floor f : b.getFloors()) {
                    floorName.add(f.getFloorName());
                    if (goods.getFloor() != 0 && (f.getFloor() == goods.getFloor()))
                        floorIndex = b.getFloors().indexOf(f);
                }
                // The edit entry always sits at index floors.size(); the floor listener below
                // relies on that.
                floorName.add("修改");
                ns_floor.attachDataSource(floorName);
                if (floorIndex >= 0)
                    ns_floor.setSelectedIndex(floorIndex);
            }
        }
        //添加+按钮
        buildingName.add("添加");
        ns_build.attachDataSource(buildingName);
        if (bulidIndex >= 0)
            ns_build.setSelectedIndex(bulidIndex);
        ns_build.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add entry's position equals buildList.size(); with three buildings, it is
                // position 3.
                if (position == buildList.size()) { //点击添加按钮
                    Intent intent = new Intent(activity, BuildingListActivity.class);
                    intent.putExtra("divisionId", divisionId);
                    intent.putExtra("divisionName", tvArea.getText().toString());
                    intent.putExtra("customerId", companyId);
                    intent.putExtra("customerName", tv_company.getText().toString());
                    intent.putExtra("isAll", true);
                    startActivity(intent);
                    changeBuild = true;
                } else {
                    List<String> floorName = new ArrayList<>();
                    for (Floor f : buildList.get(position).getFloors()) {
                        floorName.add(f.getFloorName());
                    }
                    floorName.add("修改");
                    // Choosing a real building rebuilds the floor spinner from that building's
                    // floors.
                    ns_floor.attachDataSource(floorName);
                }
            }
        });

        // No stored building was found, so the floor list falls back to the first building,
        // matching the spinner's default position 0.
        if (bulidIndex == -1) {
            List<String> floorName = new ArrayList<>();
            for (Floor f : buildList.get(0).getFloors()) {
                floorName.add(f.getFloorName());
            }
            floorName.add("修改");

            ns_floor.attachDataSource(floorName);
        }

        ns_floor.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Compares against the floor count of the building currently selected in ns_build.
                // The edit entry opens that building's info screen and sets changeBuild.
                if (position == buildList.get(ns_build.getSelectedIndex()).getFloors().size()) { //点击修改按钮
                    Intent intent = new Intent(activity, BudingInfoActivity.class);
                    intent.putExtra("id", buildList.get(ns_build.getSelectedIndex()).getId());
                    startActivity(intent);
                    changeBuild = true;
                }
            }
        });
    }

    /**
     * 获取物品信息
     */
    private void getSensor() {
        // Loads the item by sn and picks the screen mode. It runs in init and again after an edit
        // copy of this screen returns RESULT_OK.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getGoodsInfo + sn).addHeader("Authorization", Tools.getAuthor(activity))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401"))
                    reLogin();
                else {
                    showToastFailure("获取信息失败");
                    finish();
                }
            }

            @Override
            public void onResponse(String message, int i) {
                Log.i("getSensorInfo", message);
                try {
                    dismissProgressDialog();
                    JSONObject obj = new JSONObject(message);
                    if (obj.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        // The parsed item replaces goods, which bind, setGoods, setRainbow and the
                        // click handlers all read.
                        goods = gson.fromJson(obj.getString("data"), GoodsBean.class);
                        if (goods.getStatus() == 2) {   //已报废
                            Intent intent = new Intent(activity, DisableDetailActivity.class);
                            intent.putExtra("depositId", goods.getId());
                            intent.putExtra("name", goods.getName());
                            intent.putExtra("address", goods.getAddrName() + "/" + goods.getAddrDetail() + "/" + goods.getLocation());
                            intent.putExtra("unit", goods.getUnitName());
                            intent.putExtra("sn", goods.getSerialNo());
                            intent.putExtra("rgbCode", goods.getRgbCode());
                            intent.putExtra("dangerLevel", goods.getDangerLevelName());
                            startActivity(intent);
                            finish();
                            return;
                        }
                        if ((goods.getCodeStatus() != 1 && goods.getCodeStatus() != 3) || isModify) {  //未绑定或编辑模式
                            setTitle("绑定物品");
                            tv_r.setVisibility(View.GONE);
                            tv_bind.setVisibility(View.VISIBLE);
                            ll_btn.setVisibility(View.GONE);
                            // For company users in bind mode, the detail address, division and
                            // area name come from the loaded item, and that division's buildings
                            // are loaded.
                            if (Tools.getAppUserIsCompany(activity)) {
                                et_addrDetail.setText(goods.getAddrDetail());
                                divisionId = goods.getDivisionId();
                                tvArea.setText(goods.getAddrName());
                                getBuildings();
                            }
                            if (goods.getRainbowList().size() >= 0)
                                setRainbow();
                            // In edit mode the form is then filled from the item through setGoods,
                            // with the fields enabled.
                            if (isModify)
                                setGoods();
                        } else {
                            setTitle("物品详情");
                            tv_r.setText("检查记录");
                            tv_r.setVisibility(View.VISIBLE);
                            tv_r.setTextColor(getResources().getColor(R.color.blue2));
                            tv_bind.setVisibility(View.GONE);
                            ll_btn.setVisibility(View.VISIBLE);
                            setGoods();
                        }
                    } else {
                        showToastFailure(obj.getString("message"));
                        finish();
                    }
                } catch (Exception e) {
                    // Any error while parsing or applying the response finishes the screen.
                    e.printStackTrace();
                    finish();
                }
            }
        });
    }

    /**
     * Draws one colour chip per RainbowBean into fl_color, with a tick on the selected one. A tap
     * makes that entry the only selected one, stores its value as dangerLevel, colours v_icon and
     * redraws all chips from the list.
     */
    private void setRainbow() {
        fl_color.removeAllViews();
        if (goods.getRainbowList().size() >= 0) {
            for (RainbowBean d : goods.getRainbowList()) {
                View view = getLayoutInflater().inflate(R.layout.item_rainbow, null);
                TextView tvText = (TextView) view.findViewById(R.id.tv_text);
                tvText.setText(d.getName());
                // The chip background is cast to GradientDrawable, so the tv_text background in
                // item_rainbow must be a shape drawable for the cast to succeed.
                GradientDrawable myGrad = (GradientDrawable) tvText.getBackground();
                // rgbCode must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise
                // it throws IllegalArgumentException.
                myGrad.setColor(Color.parseColor(d.getRgbCode()));
                ImageView ivTick = (ImageView) view.findViewById(R.id.iv_tick);
                if (d.isSelected())
                    ivTick.setVisibility(View.VISIBLE);
                else
                    ivTick.setVisibility(View.GONE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every flag before setting this one keeps at most one entry
                        // selected when setRainbow redraws.
                        for (RainbowBean b : goods.getRainbowList()) {
                            b.setSelected(false);
                        }
                        d.setSelected(true);
                        dangerLevel = d.getValue();
                        ImageView imageView = (ImageView) v.findViewById(R.id.iv_tick);
                        imageView.setVisibility(View.VISIBLE);
                        v_icon.setBackgroundColor(Color.parseColor(d.getRgbCode()));
                        setRainbow();
                    }
                });
                fl_color.addView(view);
            }
        }
    }

    /**
     * Copies the loaded item into every field and enables the editable ones only when isModify is
     * set. The read-only path also sets up and fetches the check history list.
     */
    private void setGoods() {
        et_name.setText(goods.getName());
        et_name.setEnabled(isModify);
        tv_type.setText(goods.getTypeName());
        tv_type.setEnabled(isModify);
        ns_build.setEnabled(isModify);
        ns_floor.setEnabled(isModify);
        if (!isModify) {  //非编辑模式
            // In read-only mode both spinners get 10dp margins on the left and right.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ns_build.getLayoutParams();
            params.setMargins(Tools.dp2px(activity, 10), 0, Tools.dp2px(activity, 10), 0);
            ns_build.setLayoutParams(params);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ns_floor.getLayoutParams();
            params1.setMargins(Tools.dp2px(activity, 10), 0, Tools.dp2px(activity, 10), 0);
            ns_floor.setLayoutParams(params1);
        }

        goodsTypeId = goods.getClassId();
        beginTime = goods.getProduceDate();
        tv_start.setText(beginTime);
        tv_start.setEnabled(isModify);
        endTime = goods.getExpireDate();
        tv_end.setText(endTime);
        tv_end.setEnabled(isModify);
        tv_checkRule.setText(goods.getRuleName());
        checkRuleId = goods.getRuleId();
        // The danger level is stored as text, so bind's length check passes whenever the item has
        // any level value.
        dangerLevel = goods.getDangerLevel() + "";
        // The colour chooser is hidden in this path, and the item's colour appears only on v_icon.
        ll_rainbow.setVisibility(View.GONE);
        v_icon.setBackgroundColor(Color.parseColor(goods.getRgbCode()));
        tvArea.setText(goods.getAddrName());
        tvArea.setEnabled(isModify && !Tools.getAppUserIsCompany(activity));
        divisionId = goods.getDivisionId();
        // type is reset to empty, replacing the "2" set in init. Only a company-list result sets
        // it again.
        type = "";
        if (!Tools.isStringEmpty(goods.getUnitName())) {  //单位
            tv_company.setText(goods.getUnitName());
            tv_company.setEnabled(isModify && !Tools.getAppUserIsCompany(activity));
            companyId = goods.getUnitId();
            // Edit mode reloads the company's buildings into the spinners. Read-only mode shows
            // building and floor names joined in ns_build and hides ns_floor.
            if (isModify) {
                getBuildings();
            } else {
                if (!Tools.isStringEmpty(goods.getBuildName())) {
                    ll_build.setVisibility(View.VISIBLE);
                    ns_build.setText(goods.getBuildName() + goods.getFloorName());
                    ns_floor.setVisibility(View.GONE);
                } else
                    ll_build.setVisibility(View.GONE);
            }
        } else { //个人
            if (!isModify || Tools.getAppUserIsCompany(activity)) {
                ll_company.setVisibility(View.GONE);  //非编辑模式或企业用户登陆时，个人物品隐藏所属企业选项
                ll_build.setVisibility(View.GONE);
            }
        }

        et_location.setText(goods.getLocation());
        et_location.setEnabled(isModify);
        et_addrDetail.setText(goods.getAddrDetail());
        et_addrDetail.setEnabled(isModify);
        // An empty remark is shown as 无 rather than left blank.
        if (!Tools.isStringEmpty(goods.getRemark()))
            et_remarks.setText(goods.getRemark());
        else
            et_remarks.setText("无");
        et_remarks.setEnabled(isModify);

        // imagePath is split on commas and empty pieces are dropped; for example "a,,b" gives [a,
        // b], and an empty path gives an empty list.
        String[] array = goods.getImagePath().split(",");
        uploadList.clear();
        for (String s : array) {
            if (s.length() > 0)
                uploadList.add(s);
        }
        gridImageAdapter.setDeleteAble(isModify);
        gridImageAdapter.setAddable(isModify);
        gridImageAdapter.setDatalist(uploadList);
        // Pull gestures are off, so the history shows only the first page fetched by getCheckList.
        if (!isModify) {  //非编辑模式
            ptrl.setPullDownEnable(false);
            ptrl.setPullUpEnable(false);
            adapter = new CheckGoodsAdapter(activity);
            adapter.setDatas(heartList);
            rv.setLayoutManager(new LinearLayoutManager(activity));
            rv.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object datas) {
                    CheckBean bean = (CheckBean) datas;
                    Intent intent = new Intent(activity, CheckDetailActivity.class);
                    intent.putExtra("taskId", bean.getTaskId());
                    intent.putExtra("taskDetailId", bean.getTaskDetailId());
                    intent.putExtra("taskDeviceType", bean.getDeviceType());
                    intent.putExtra("isError", bean.getStatus() == 2);
                    intent.putExtra("rgbCode", bean.getRgbCode());
                    intent.putExtra("dangerLevel", bean.getDangerLevel());
                    startActivity(intent);
                }
            });
            getCheckList();
        }
    }

    /**
     * 获取巡查记录
     */
    private void getCheckList() {
        // Requests page 1 with size 5 of the item's check records. The result replaces heartList
        // and shows or hides the history section.
        OkHttpUtils.post().url(AppHttpConfig.checkHistoryList).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("targetId", goods.getId())
                .addParams("current", "1")
                .addParams("size", "5")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401"))
                    reLogin();
                else {
                    if (ptrl != null)
                        ptrl.refreshFinish(1);
                }
            }

            @Override
            public void onResponse(String message, int i) {
                Log.i("getCheckList", message);
                try {
                    JSONObject obj = new JSONObject(message);
                    if (obj.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<CheckBean>>() {
                        }.getType();
                        heartList = gson.fromJson(obj.getJSONObject("data").getString("records"), listType);
                        if (heartList.size() == 0)
                            ll_check_history.setVisibility(View.GONE);
                        else
                            ll_check_history.setVisibility(View.VISIBLE);
                        // adapter is created in setGoods before its first getCheckList call. The
                        // SUBMIT_CHECK_TASK result calls this method again to refresh it.
                        adapter.setDatas(heartList);
                    } else {
                        showToastFailure(obj.getString("message"));
                    }
                    // Both refresh states are finished with 0 after a parsed response, whatever
                    // its code; onError finishes refresh with 1.
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the camera screen with a prompt and a proportion chosen by index. For index 3 or more,
     * no extras are added and the screen opens with none.
     */
    private void uploadHeadImage() {
        Intent intent = new Intent(activity, PhotographActivity.class);
        switch (index) {
            case 0:
                intent.putExtra("tip", "请拍摄物品近照");
                intent.putExtra("proportion", 0.8);
                break;
            case 1:
                intent.putExtra("tip", "请拍摄物品远照");
                intent.putExtra("proportion", 0.3);
                break;
            case 2:
                intent.putExtra("tip", "请换个角度拍摄物品远照");
                intent.putExtra("proportion", 0.3);
                break;
        }
        startActivityForResult(intent, PHOTO_PICKER_RESULT);
    }


    /**
     * Uploads one file as the multipart field "file" to the upload URL with "/BindGoodsActivity"
     * appended. On code 200, the fullPath of the first data element is recorded through
     * Tools.addImageUrl, appended to uploadList, and shown by refreshing the grid.
     */
    public void EditImage(String fileImg) {
        showProgressDialog();
        File file = new File(fileImg);
        OkHttpUtils.post().addFile("file", file.getName(), file).addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/BindGoodsActivity")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // A transport failure only shows a toast, with no reLogin check and no change to
                // uploadList.
                showToast("服务器异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);

                    System.out.println(">>>>>>>>" + response);
                    // This handler reads the code as a number, whereas the other handlers compare
                    // its string form with "200".
                    if (json.getInt("code") != 200) {
                        showToastFailure(json.getString("message"));
                    } else {
                        JSONArray array = json.getJSONArray("data");
                        String temp = array.getJSONObject(0).getString("fullPath");
                        Tools.addImageUrl(temp, activity);
                        uploadList.add(temp);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // delNoUseImageList runs here with an empty string whether or not bind succeeded, after
        // the call made on a successful bind.
        delNoUseImageList("");
    }
}
