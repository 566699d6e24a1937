/*
 * Shows and edits one customer record fetched from the server by the "id" extra, and, when an "sn"
 * extra is present, binds that code to the customer before saving. init picks the mode and calls
 * getCustomerInfo, whose response fills customerBean and the form. The pickers for attribute,
 * street and area, location, building and people type report back either through public callbacks
 * (setAddrType, setStreet, setDivisionId) or through onActivityResult. The door photo is taken or
 * picked, downscaled, uploaded by EditImage and then stored at once by saveImg. Submitting
 * validates the form, asks for confirmation where needed, then runs bind() followed by save(), or
 * save() alone, and closes with RESULT_OK on success.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AddrTypeBean;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.bean.CustomerInfoBean;
import com.gardalor.wisdommanage.bean.Floor;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupAddrTypeList;
import com.gardalor.wisdommanage.view.PopupHomeAreaList;
import com.gardalor.wisdommanage.view.PopupStreetList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

public class CustomerInfoActivity extends AActivity {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_addr_type)
    TextView tv_addr_type;
    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.iv_doorhead)
    ImageView iv_doorhead;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_building)
    TextView tv_building;
    @BindView(R.id.ns_floor)
    NiceSpinner ns_floor;
    @BindView(R.id.tv_location)
    TextView tv_location;


    @BindView(R.id.ll_statusY)
    LinearLayout ll_statusY;
    @BindView(R.id.tv_statusY)
    TextView tvStatusY;
    @BindView(R.id.ll_statusS)
    LinearLayout ll_statusS;
    @BindView(R.id.tv_statusS)
    TextView tvStatusS;
    @BindView(R.id.ll_statusI)
    LinearLayout ll_statusI;
    @BindView(R.id.tv_statusI)
    TextView tvStatusI;

    /**
     * People-type row, made visible only in bind mode; its value is required there and sent as
     * typeIds by bind().
     */
    @BindView(R.id.ll_pepType)
    LinearLayout ll_pepType;
    @BindView(R.id.tv_crm_type)
    TextView tv_crm_type;


    @BindView(R.id.btn_save)
    Button btn_save;

    /**
     * Title-bar action that also submits the form, labelled by mode in init. It is disabled while
     * bind() or save() is in flight and re-enabled on failure, so a second tap cannot send a
     * duplicate request.
     */
    @BindView(R.id.tv_r)
    TextView tv_r;


    /**
     * Kept in fields so setAddrType and setDivisionId can dismiss the open popup and drop the
     * reference once a choice arrives.
     */
    PopupAddrTypeList popupAddrTypeList;
    PopupHomeAreaList popupHomeAreaList;


    @Override
    public int setlayout() {
        return R.layout.activity_customer_info;
    }

    /**
     * Null until the first successful getCustomerInfo response. The floor spinner click, the
     * location and building handlers, setBuilding and save() all read it, so they depend on that
     * response having arrived.
     */
    CustomerInfoBean customerBean;

    /**
     * Sets up the screen for one of two modes chosen by whether an "sn" extra was passed, then
     * starts loading the customer so the form and customerBean get filled.
     */
    @Override
    public void init() {
        this.v_title_color.setVisibility(View.GONE);
        this.setTitle("客户详情");
        Tools.setProhibitEmoji(et_name);
        Tools.setProhibitEmoji(et_remarks);

        // A missing "id" extra becomes "", so the later requests send an empty customerId instead
        // of null. A missing "sn" leaves sn null, and that null is what selects the plain edit
        // mode everywhere below.
        customerId = getIntent().getStringExtra("id");
        sn = getIntent().getStringExtra("sn");
        if (customerId == null) {
            customerId = "";
        }
        ll_pepType.setVisibility(View.GONE);
        // Bind mode: the right action reads "绑定", the title is replaced after the setTitle call
        // above, the document rows are hidden and the people-type row is shown. Edit mode instead
        // adds the bottom save button next to the "保存" action.
        if (sn != null) {
            tv_r.setVisibility(View.VISIBLE);
            tv_r.setText("绑定");
            tvTitle.setText("请核实客户信息");

            ll_statusY.setVisibility(View.GONE);
            ll_statusS.setVisibility(View.GONE);
            ll_statusI.setVisibility(View.GONE);
            ll_pepType.setVisibility(View.VISIBLE);
        } else {
            tv_r.setVisibility(View.VISIBLE);
            tv_r.setText("保存");
            btn_save.setVisibility(View.VISIBLE);
        }
        // Runs after either branch, so the invoice row stays hidden in both modes.
        ll_statusI.setVisibility(View.GONE);
        Tools.verifyStoragePermissions(activity);
        getCustomerInfo();
        ns_floor.setPadding(30, 2, 10, 2);
        // Tapping the floor spinner while the chosen building has no floors sends the user to the
        // building picker, as if tv_building had been tapped, because there is nothing to choose
        // from.
        ns_floor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customerBean.getFloors().size() == 0) {
                    CustomerInfoActivity.this.onClick(tv_building);
                }
            }
        });
    }

    /**
     * Defaults used before init runs; init then overwrites customerId and sn from the intent.
     */
    String customerId = "";
    String sn = "";
    String pepTypeIds = "";

    /**
     * Shared click dispatcher. The submit path runs its checks in a fixed order and stops at the
     * first failing one with a toast. The picker cases either open a screen for a result or fetch
     * data the first time and show a popup.
     */
    @OnClick({R.id.tv_building, R.id.tv_area, R.id.tv_r, R.id.iv_doorhead, R.id.ll_statusY, R.id.ll_statusS, R.id.ll_statusI, R.id.btn_save, R.id.tv_addr_type, R.id.tv_crm_type, R.id.tv_location, R.id.ll_building})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
            case R.id.tv_r:
                // Submit checks in order: name, then phone present, then phone format, then door
                // photo uploaded, then customer attribute chosen, then people type in bind mode
                // only. A missing building only asks for confirmation and does not block.
                if (et_name.getText().length() == 0) {
                    showToastFailure("请输入客户名称");
                    return;
                }
                if (et_phone.getText().length() == 0) {
                    showToastFailure("请输入客户手机号");
                    return;
                }
                // Format check runs only after the empty check, so an empty field gets the more
                // specific "请输入客户手机号" message.
                if (!Tools.isTelPhone(et_phone.getText().toString())) {
                    showToastFailure("请输入正确的客户手机号");
                    return;
                }
                // doorHeaderPath is filled only by a loaded customer or a successful upload in
                // EditImage, so a photo that was picked but not yet uploaded does not count.
                if (doorHeaderPath.length() == 0) {
                    showToastFailure("请上传门头照片");
                    return;
                }
                if (tv_addr_type.getText().length() == 0) {
                    showToastFailure("请选择客户属性");
                    return;
                }
                if (sn != null) {
                    if (tv_crm_type.getText().length() == 0) {
                        showToastFailure("请选择客户人群类型");
                        return;
                    }
                }
                // An empty building triggers a confirm dialog whose confirm step continues the
                // same chain (bind confirmation or save). Returning here stops the direct call
                // from also running.
                if (tv_building.getText().length() == 0) {
                    showComfireBuildingTip();
                    return;
                }
                // Bind mode always asks for a second confirmation, and bind() itself calls save()
                // on success, so save() is not called directly here.
                if (sn != null) {
                    showComfireTip();
                    return;
                }


                save();
                break;
            case R.id.iv_doorhead:
                uploadHeadImage();
                break;
            case R.id.tv_addr_type:
                // First tap fetches the attribute list, and getDeviceAttr builds the popup itself
                // when the fetch succeeds. Later taps reuse the cached addrTypeList without
                // another request.
                if (addrTypeList.size() == 0) {
                    getDeviceAttr();
                    return;
                }
                popupAddrTypeList = new PopupAddrTypeList(activity, addrTypeList);
                break;
            case R.id.tv_crm_type:
                // Only bind mode opens the people-type selector. In edit mode the row is hidden
                // and a tap does nothing.
                if (sn != null) {
                    Intent intent = new Intent(activity, SelectActivity.class);
                    activity.startActivityForResult(intent, PEP_TYPE_RESULT);
                }

                break;
            // The result for either document screen is handled by reloading the whole customer in
            // onActivityResult, which refreshes the uploaded or not-uploaded labels.
            case R.id.ll_statusY:
                Intent intent = new Intent(activity, UploadLicenseActivity.class);
                intent.putExtra("id", customerId);
                activity.startActivityForResult(intent, SELECT_Y_RESULT);
                break;
            case R.id.ll_statusS:
                intent = new Intent(activity, UploadIdCardActivity.class);
                intent.putExtra("id", customerId);
                activity.startActivityForResult(intent, SELECT_S_RESULT);
                break;

            case R.id.tv_area:
                // streetId stays empty until setStreet runs, so every tap before a street is
                // chosen fetches the street list again. After that the cached streetList is
                // reused.
                if (streetId.length() == 0) {
                    getStreet();
                    return;
                }
                new PopupStreetList(activity, streetList);

                break;

            // Passes the current address text and the stored "lng,lat" coordinate so the place
            // picker can start from them. The reply comes back as SELECT_PLACE_RESULT.
            case R.id.tv_location:
                intent = new Intent(this, PlaceSelectActivity.class);
                intent.putExtra("address", tv_location.getText().toString());
                intent.putExtra("coordinate", customerBean.getCoordinate());
                startActivityForResult(intent, SELECT_PLACE_RESULT);
                break;
            // Opens the building list for this customer and division without waiting for a result,
            // unlike the tv_building case.
            case R.id.ll_building:
                intent = new Intent(this, BuildingListActivity.class);
                intent.putExtra("customerId", customerId);
                intent.putExtra("customerName", customerBean.getName());
                intent.putExtra("divisionId", divisionId);
                intent.putExtra("divisionName", tv_area.getText().toString());
                startActivity(intent);
                break;
            // Building selection needs a division first, because the picker is filtered by
            // divisionId. With isReturn set, the picker returns the chosen building as
            // SELECT_BUILDING_RESULT.
            case R.id.tv_building:
                if (tv_area.getText().toString().length() == 0) {
                    showToastFailure("请先选择区域");
                    return;
                }
                intent = new Intent(this, BuildingListActivity.class);
                intent.putExtra("divisionId", divisionId);
                intent.putExtra("divisionName", tv_area.getText().toString());
                intent.putExtra("isAll", true);
                intent.putExtra("isReturn", true);
                startActivityForResult(intent, SELECT_BUILDING_RESULT);
                break;

        }
    }


    /**
     * Confirmation shown when no building is chosen. On confirm it continues the submit chain by
     * mode: the bind confirmation when sn is set, otherwise save() directly.
     */
    private void showComfireBuildingTip() {

        new XPopup.Builder(activity)
                .asConfirm("提示", "确定不需要记录建筑物吗？",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (sn != null) {
                                    showComfireTip();
                                } else {
                                    save();
                                }
                            }
                        })
                .show();
    }


    /**
     * Final confirmation in bind mode. Only the confirm button leads to bind(), and cancelling
     * leaves the form untouched.
     */
    private void showComfireTip() {

        new XPopup.Builder(activity)
                .asConfirm("提示", "确定客户信息核实无误吗？",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                bind();
                            }
                        })
                .show();
    }


    /**
     * Request codes that tell results apart in onActivityResult. They must stay distinct from each
     * other and from PopupHomeAreaList.AREA_LIST_REQUST_CODE, which is handled in the same method.
     */
    public static final int PHOTO_PICKER_RESULT = 4; //拍照
    public static final int PHOTO_ZOOM_RESULT = 3;
    public static final int SELECT_PLACE_RESULT = 16; //位置
    public static final int SELECT_Y_RESULT = 7;
    public static final int SELECT_S_RESULT = 8;
    public static final int SELECT_I_RESULT = 19;

    public static final int SELECT_BUILDING_RESULT = 6; //选择建筑物
    public static final int PEP_TYPE_RESULT = 5;
    private static final int REQUEST_PICK = 101; //相册

    /**
     * Path of the downscaled copy of the last picked or captured photo. This is the file EditImage
     * uploads.
     */
    private String tmpImage = "";

    /**
     * Ignores every result that is not RESULT_OK, so a cancelled picker leaves the current values
     * unchanged. The branches call data methods directly, relying on each successful picker
     * returning an intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The camera writes to the path that openCamera returned into tmpImage1. That image is
            // scaled to fit 900x900, re-saved to storage, and the copy is uploaded.
            if (requestCode == PHOTO_PICKER_RESULT) {
                Bitmap headImage = Tools.getSmallBitmap(tmpImage1, 900, 900);
                tmpImage = Tools.savePicToSdcard(activity, headImage);
                EditImage(tmpImage);

            } else if (requestCode == PHOTO_ZOOM_RESULT) {

            } else if (requestCode == REQUEST_PICK) {
                //在相册里面选择好相片之后调回到现在的这个activity中
                Uri uri = data.getData();
                // A gallery URI is first resolved to a file path so the same downscale, save and
                // upload steps used for the camera can run.
                tmpImage1 = Tools.getRealFilePathFromUri(activity, uri);
                Bitmap headImage = Tools.getSmallBitmap(tmpImage1, 900, 900);
                tmpImage = Tools.savePicToSdcard(activity, headImage);
                EditImage(tmpImage);
            } else if (requestCode == PopupHomeAreaList.AREA_LIST_REQUST_CODE) {
                // The area picker returns only an id. The name is recovered by searching the tree
                // built by setArea, and an id missing from the tree changes nothing.
                String divisionId = data.getStringExtra("divisionId");
                searchAndSetDivision(divisionId, hoseAreaList);
            } else if (requestCode == PEP_TYPE_RESULT) {
                // The selector's id string is kept for bind() and its display names go straight
                // into the row.
                pepTypeIds = data.getStringExtra("ids");
                tv_crm_type.setText(data.getStringExtra("names"));
            } else if (requestCode == SELECT_PLACE_RESULT) {
                // The coordinate is stored longitude first. For example lat "30.2" and lng "120.1"
                // become "120.1,30.2", which save() sends unchanged.
                tv_location.setText(data.getStringExtra("streetNo"));
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("lng");
                customerBean.setCoordinate(lng + "," + lat);
            } else if (requestCode == SELECT_BUILDING_RESULT) {
                // Missing floor extras default to 0. setBuilding then refreshes the building label
                // and the floor spinner from customerBean.
                customerBean.setBuildId(data.getStringExtra("buildId"));
                customerBean.setBuildName(data.getStringExtra("buildName"));
                customerBean.setStartFloor(data.getIntExtra("startFloor", 0));
                customerBean.setEndFloor(data.getIntExtra("endFloor", 0));
                setBuilding();
            } else if (requestCode == SELECT_Y_RESULT || requestCode == SELECT_S_RESULT || requestCode == SELECT_I_RESULT) {
                // Any of the three document screens leads to a full reload so the status labels
                // match the server.
                getCustomerInfo();

            }
        }
    }


    /**
     * Loads the customer by customerId behind a progress dialog. On success it replaces
     * customerBean and copies its fields into the form, attribute ids, division and door photo.
     * Called from init and again after a document screen returns.
     */
    private void getCustomerInfo() {
        showProgressDialog("加载中...");
        OkHttpUtils.post().url(AppHttpConfig.getCustomerInfo)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerId", customerId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Failures are sorted by message text: an exception whose message contains
                        // "401" triggers reLogin, anything else gets a toast. The same rule is
                        // used in every request callback below.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.i("getDivisionList", response);
                        try {
                            dismissProgressDialog();

                            JSONObject jsonObject = new JSONObject(response);
                            // org.json getString coerces a numeric code to text, so both 200 and
                            // "200" count as success. Any other code shows the server's message
                            // field.
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                customerBean = gson.fromJson(jsonObject.getString("data"),
                                        CustomerInfoBean.class);
                                // The people-type label is overwritten only when the server sends
                                // a non-empty value.
                                if (customerBean.getPeopleType().length() > 0) {
                                    tv_crm_type.setText(customerBean.getPeopleType());
                                }
                                // The building and floor spinner are filled only when the record
                                // already has a building id.
                                if (customerBean.getBuildId().length() > 0) {
                                    setBuilding();
                                }
                                et_name.setText(customerBean.getName());
                                et_phone.setText(customerBean.getPhone());
                                tv_location.setText(customerBean.getAddrDetail());
                                divisionId = customerBean.getDivisionId();
                                tv_area.setText(customerBean.getAddrName());
                                attrIds = customerBean.getAttrIds();
                                tv_addr_type.setText(customerBean.getAttrNames());
                                et_remarks.setText(customerBean.getRemark());
                                // The stored path is reused by the submit check and the preview.
                                // An empty path shows a placeholder; otherwise the image is loaded
                                // from pictureUrl + path + pictureResize.
                                doorHeaderPath = customerBean.getDoorHeaderPath();
                                if (doorHeaderPath.length() == 0) {
                                    iv_doorhead.setImageResource(R.mipmap.pic_zhaopian);
                                } else {
                                    Glide.with(activity)
                                            .load(AppConfig.pictureUrl + doorHeaderPath + AppConfig.pictureResize)
                                            .centerCrop()
                                            .error(R.mipmap.ic_broken_image)
                                            .into(iv_doorhead);
                                }

                                // Only the value 1 counts as uploaded; any other value, including
                                // 0, shows red "未上传". The two blocks below apply the same rule.
                                if (customerBean.getHasLicense() == 1) {
                                    tvStatusY.setText("已上传");
                                    tvStatusY.setTextColor(getResources().getColor(R.color.green_level));
                                } else {
                                    tvStatusY.setText("未上传");
                                    tvStatusY.setTextColor(getResources().getColor(R.color.red));
                                }

                                if (customerBean.getHasIdCard() == 1) {
                                    tvStatusS.setText("已上传");
                                    tvStatusS.setTextColor(getResources().getColor(R.color.green_level));
                                } else {
                                    tvStatusS.setText("未上传");
                                    tvStatusS.setTextColor(getResources().getColor(R.color.red));
                                }
                                if (customerBean.getHasInvoice() == 1) {
                                    tvStatusI.setText("已上传");
                                    tvStatusI.setTextColor(getResources().getColor(R.color.green_level));
                                } else {
                                    tvStatusI.setText("未上传");
                                    tvStatusI.setTextColor(getResources().getColor(R.color.red));
                                }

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
     * Shows the building name and, if it has floors, fills the spinner with their names in list
     * order, so spinner index i matches getFloors().get(i) in save().
     */
    private void setBuilding() {
        tv_building.setText(customerBean.getBuildName());
        if (customerBean.getFloors().size() > 0) {
            List<String> dataset = new ArrayList<>();
            int floorIndex = -1;
            for (Floor floor : customerBean.getFloors()) {
                dataset.add(floor.getFloorName());
                // Preselects the floor whose number equals the customer's floor; a floor of 0 is
                // skipped. For example, floors numbered 1, 2, 3 with customer floor 2 select index
                // 1. With no match the spinner keeps its default selection.
                if (customerBean.getFloor() != 0 && floor.getFloor() == customerBean.getFloor()) {
                    floorIndex = customerBean.getFloors().indexOf(floor);
                }
            }
            ns_floor.attachDataSource(dataset);
            if (floorIndex >= 0) {
                ns_floor.setSelectedIndex(floorIndex);
            }
        }
    }

    /**
     * Binds sn to this customer, sending the logged-in phone and the chosen people-type ids. On a
     * "200" reply it chains straight into save(), so in bind mode one confirmation leads to both
     * requests.
     */
    private void bind() {
        tv_r.setEnabled(false);
        showProgressDialog("正在提交...");
        OkHttpUtils.post()
                .url(AppHttpConfig.bindCustomCode + sn)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("bindPhone", Tools.getPhone(activity))
                .addParams("customerId", customerId)
                .addParams("typeIds", pepTypeIds)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("请求失败");
                            if (tv_r != null) {
                                tv_r.setEnabled(true);
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                // On success the progress dialog is left open, because save()
                                // shows its own dialog and dismisses it. save() also handles
                                // re-enabling tv_r.
                                save();
                                return;
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                                dismissProgressDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                        // Reached only on a non-200 reply or a parse failure, because the success
                        // path returns. The null check guards against the view no longer being
                        // bound when the callback fires.
                        if (tv_r != null) {
                            tv_r.setEnabled(true);
                        }
                    }
                });
    }


    /**
     * Sends the whole form to AddCustomer. The same endpoint creates or updates depending on the
     * id sent, which is "" when no id extra was passed. On success it closes the screen with
     * RESULT_OK.
     */
    private void save() {
        tv_r.setEnabled(false);

        String buildId = customerBean.getBuildId();


        // Floor is sent as text and is "" when the building has no floors. For example, floors
        // numbered 1, 2, 5 with the spinner on its third entry send "5".
        String floor = "";
        if (customerBean.getFloors().size() > 0) {
            floor = customerBean.getFloors().get(ns_floor.getSelectedIndex()).getFloor() + "";
        }
        showProgressDialog("正在提交...");
        OkHttpUtils.post()
                .url(AppHttpConfig.AddCustomer)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", customerId)
                .addParams("customerName", et_name.getText().toString())
                .addParams("phone", et_phone.getText().toString())
                .addParams("attrIds", attrIds + "")
                .addParams("attrNames", tv_addr_type.getText().toString())
                .addParams("doorHeaderPath", doorHeaderPath)
                .addParams("divisionId", divisionId)
                .addParams("buildId", buildId)
                .addParams("floor", floor)
                .addParams("addrDetail", tv_location.getText().toString())
                .addParams("coordinate", customerBean.getCoordinate())
                .addParams("remarks", et_remarks.getText().toString())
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
                        if (tv_r != null) {
                            tv_r.setEnabled(true);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("updateDeviceInfo", response);
                        try {
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(response);
                            // On success, the door photo path the server had before (from
                            // customerBean) goes to Tools.addImageUrl and the current
                            // doorHeaderPath to delNoUseImageList, then the screen finishes. The
                            // return skips re-enabling the action.
                            if (jsonObject.getString("code").equals("200")) {
                                showToastSuccess("保存成功");

                                Tools.addImageUrl(customerBean.getDoorHeaderPath(), activity);
                                delNoUseImageList(doorHeaderPath);
                                setResult(RESULT_OK);
                                finish();
                                return;
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (tv_r != null) {
                            tv_r.setEnabled(true);
                        }
                    }
                });
    }


    /**
     * Depth-first search of the area tree for divisionId. The first match sets the division and
     * name and stops the whole search through the true return. Each visited node is logged.
     */
    private boolean searchAndSetDivision(String divisionId, List<AreaBean> list) {
        for (AreaBean area : list) {
            Log.i("searchAndSetDivision", divisionId + ":" + area.getId() + " " +
                    area.getAllName());
            if (area.getId().equals(divisionId)) {
                setDivisionId(divisionId, area.getAllName());
                return true;
            }
            if (area.getChildren() != null && area.getChildren().size() > 0) {
                if (searchAndSetDivision(divisionId, area.getChildren()))
                    return true;
            }

        }
        return false;
    }


    /**
     * Callback for the attribute popup: it stores the chosen ids for save(), shows the names, and
     * dismisses and clears the popup so the next tap builds a fresh one.
     */
    public void setAddrType(String id, String name) {
        attrIds = id;
        tv_addr_type.setText(name);
        if (popupAddrTypeList != null) {
            popupAddrTypeList.dismiss();
            popupAddrTypeList = null;
        }
    }

    /**
     * Street chosen in the street popup. A non-empty streetId makes later area taps reuse
     * streetList instead of fetching it again.
     */
    String streetName = "";
    String streetId = "";

    /**
     * Called with the chosen street. It clears the previous division and area text first, so an
     * area from another street cannot stay selected, then loads the areas for the new street.
     */
    public void setStreet(String id, String name) {
        streetId = id;
        streetName = name;
        setDivisionId("", "");
        getDivision();
    }

    /**
     * Values sent by save(). attrIds and divisionId come from the loaded customer or the pickers;
     * lat and lng are set only by the place picker.
     */
    String divisionId = "";
    String attrIds = "";
    String lat = "";
    String lng = "";

    /**
     * Callback for the area popup and searchAndSetDivision. setStreet also calls it with empty
     * strings to clear the selection.
     */
    public void setDivisionId(String id, String name) {
        divisionId = id;
        tv_area.setText(name);
        if (popupHomeAreaList != null) {
            popupHomeAreaList.dismiss();
            popupHomeAreaList = null;
        }

    }

    /**
     * hoseAreaList holds the root areas of the tree built by setArea for the current street and is
     * searched on AREA_LIST results. streetList caches the street list for the street popup.
     */
    List<AreaBean> hoseAreaList = new ArrayList<>();
    List<AddrTypeBean> streetList = new ArrayList<>();

    /**
     * Fetches the street list and builds the street popup from it on success. A failure other than
     * 401, or a non-200 reply, closes the whole screen.
     */
    private void getStreet() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getStreetList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取街道失败");
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.i("getDivisionList", response);
                        try {
                            dismissProgressDialog();

                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                // The parsed list replaces the cache, so later tv_area taps with a
                                // street already chosen reuse it.
                                streetList = gson.fromJson(jsonObject.getString("data"),
                                        new TypeToken<List<AddrTypeBean>>() {
                                        }.getType());
                                new PopupStreetList(activity, streetList);

                            } else {
                                showToastFailure(jsonObject.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Fetches the areas of streetId as a flat list, links it into a tree with setArea, and builds
     * the area popup on that tree. Failures close the screen as in getStreet.
     */
    private void getDivision() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getDivisionList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", streetId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取区域失败");
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.i("getDivisionList", response);
                        try {
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                List<AreaBean> list = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<AreaBean>>() {
                                }.getType());
                                hoseAreaList = setArea(list);
                                popupHomeAreaList = new PopupHomeAreaList(activity, hoseAreaList, streetId);

                            } else {
                                showToastFailure(jsonObject.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Turns a flat list into a tree using parentId links and returns only the roots. The wildcard
     * lets the same code build the attribute tree from a List<AddrTypeBean>, since AddrTypeBean is
     * an AreaBean.
     */
    private List<AreaBean> setArea(List<? extends AreaBean> list) {

        // Every node gets its children first, which also marks each child as having a parent. Only
        // then are the unmarked nodes taken as roots. For example, A(id 1), B(parent 1) and
        // C(parent 2, under B) yield roots [A], A.children [B] and B.children [C].
        for (AreaBean area : list) {
            area.setChildren(areaChild(list, area));
        }
        List<AreaBean> newList = new ArrayList<>();
        for (AreaBean area : list) {
            if (!area.isHasParent()) {
                newList.add(area);
            }
        }
        return newList;
    }

    /**
     * Collects the direct children of parent by matching parentId, links each back to its parent,
     * and recurses to fill their own children. A node whose parentId matches no id never gets
     * marked, so it ends up as a root.
     */
    private List<AreaBean> areaChild(List<? extends AreaBean> list,
                                     AreaBean parent) {
        List<AreaBean> newList = new ArrayList<>();
        for (AreaBean area : list) {
            if (parent.getId().equals(area.getParentId())) {
                area.setHasParent(true);
                area.setParent(parent);
                area.setChildren(areaChild(list, area));
                newList.add(area);
            }
        }
        return newList;
    }

    /**
     * Root attribute nodes from getDeviceAttr. While empty, a tap on the attribute row triggers
     * the fetch instead of opening the popup.
     */
    List<AreaBean> addrTypeList = new ArrayList<>();

    /**
     * Fetches the customer attribute list, builds it into a tree with setArea, caches it and opens
     * the attribute popup. Failures close the screen as with the street and area lists.
     */
    private void getDeviceAttr() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getDeviceAttr)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取客户属性失败");
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.i("getDivisionList", response);
                        try {
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                List<AddrTypeBean> list = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<AddrTypeBean>>() {
                                }.getType());
                                addrTypeList = setArea(list);
                                popupAddrTypeList = new PopupAddrTypeList(activity, addrTypeList);

                            } else {
                                showToastFailure(jsonObject.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Server path of the door photo, where "" means none. Set by getCustomerInfo and EditImage, it
     * gates submit and the preview button, and is sent by save() and saveImg.
     */
    String doorHeaderPath = "";

    /**
     * Shows a full-screen bottom sheet with preview, camera, gallery and cancel choices. Tapping
     * the rl background dismisses it just like cancel.
     */
    private void uploadHeadImage() {
        View contentView = LayoutInflater.from(activity).inflate(R
                .layout.popup_photo, null);
        TextView BTN_show = (TextView) contentView
                .findViewById(R.id.BTN_show);
        TextView BTN_camera = (TextView) contentView
                .findViewById(R.id.BTN_camera);
        TextView BTN_photo = (TextView) contentView
                .findViewById(R.id.BTN_photo);
        TextView BTN_cancel = (TextView) contentView
                .findViewById(R.id.BTN_cancel);
        RelativeLayout rl = (RelativeLayout) contentView
                .findViewById(R.id.rl);
        // Full-size window with a transparent background and outside touch enabled, so taps
        // outside the content reach the popup and can close it.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(
                android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.myPopupWindow);
        View rootview = LayoutInflater.from(activity).inflate(R.layout
                .activity_main, null);
        // Anchored to a freshly inflated activity_main view at the bottom, not to a view on this
        // screen.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
//绑定布局中的事件
        if (doorHeaderPath.length() == 0) {
            // Preview is offered only once a server path exists.
            BTN_show.setVisibility(View.GONE);
        } else {
            BTN_show.setVisibility(View.VISIBLE);
        }
        BTN_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> photos = new ArrayList<>();
                // The preview loads the full image, without the resize suffix used for the
                // thumbnail.
                photos.add(AppConfig.pictureUrl + doorHeaderPath);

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
                // openCamera's returned path is kept in tmpImage1, because onActivityResult reads
                // the captured file from it.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
                popupWindow.dismiss();
            }
        });
        BTN_photo.setText("从相册选择");
        BTN_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery pick through a chooser. The result arrives as REQUEST_PICK with a
                // content URI in the intent data.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(
                        Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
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
     * Uploads the local file at imgUrl as multipart field "file". On success it takes the first
     * returned fullPath as the new doorHeaderPath, shows it, and immediately persists it with
     * saveImg.
     */
    public void EditImage(final String imgUrl) {
        showProgressDialog("上传中...");
        File file = new File(imgUrl);
        OkHttpUtils.post().addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/CustomerInfoActivity")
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
                            // An error_description field is checked before code, so replies
                            // without a code field still show a readable error instead of failing
                            // in getString.
                            if (jsonObject.has("error_description")) {
                                showToastFailure(jsonObject.getString("error_description"));
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                // Only the first entry of the data array is used, since a single
                                // file is uploaded.
                                doorHeaderPath = jsonObject.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                Tools.addImageUrl(doorHeaderPath, activity);

                                Glide.with(activity)
                                        .load(AppConfig.pictureUrl + doorHeaderPath + AppConfig.pictureResize)
                                        .centerCrop()
                                        .error(R.mipmap.ic_broken_image)
                                        .into(iv_doorhead);
                                // Saved at once, so the uploaded photo is stored on the customer
                                // before the user submits the rest of the form.
                                saveImg();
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
     * Sends only id, door photo path and division to the AddCustomer endpoint that save() also
     * uses. No progress dialog is shown here, but the callbacks dismiss one anyway.
     */
    private void saveImg() {

        OkHttpUtils.post().url(AppHttpConfig.AddCustomer)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", customerId)
                .addParams("doorHeaderPath", doorHeaderPath)
                .addParams("divisionId", divisionId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("保存照片失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("updateDeviceInfo", response);
                        try {
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                // On success this does the same addImageUrl and delNoUseImageList
                                // pair as save(), with the previous server path and the new one.
                                Tools.addImageUrl(customerBean.getDoorHeaderPath(), activity);
                                delNoUseImageList(doorHeaderPath);
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), whether the screen closed by saving, failing or backing
        // out, and passes "" to delNoUseImageList.
        delNoUseImageList("");
    }
}
