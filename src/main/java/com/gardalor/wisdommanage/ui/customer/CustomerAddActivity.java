/*
 * Collects and submits a new customer record, or an enterprise record when the isUnit extra is
 * set. On start it loads the street list and then the customer attribute tree. It also checks GPS
 * and location permissions and seeds the coordinate from the device location. The user picks an
 * area through a street popup and a division popup, or through a place picker whose coordinate is
 * looked up into a division; an attribute, an optional building and floor, a door photo, and ID
 * card or license data from sub-screens all come back through onActivityResult into shared fields.
 * Whenever the name, division or coordinate changes, a paged duplicate-customer query refreshes a
 * tip that opens a list popup. Saving checks the fields in a fixed order, then posts either one
 * enterprise request or a customer request followed by separate card and license requests.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AddrTypeBean;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.bean.BuildingBean;
import com.gardalor.wisdommanage.bean.CompanyBean;
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.bean.Floor;
import com.gardalor.wisdommanage.bean.LocationInfo;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.StringUtils;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupAddrTypeList;
import com.gardalor.wisdommanage.view.PopupCrmList;
import com.gardalor.wisdommanage.view.PopupHomeAreaList;
import com.gardalor.wisdommanage.view.PopupStreetList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

/**
 * Implements the pull listener so that onRefresh and onLoadMore can reset or advance pageIndex and
 * rerun the duplicate-customer query that fills popupCrmList.
 */
public class CustomerAddActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_l)
    ImageView ivBack;
    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.iv_doorhead)
    ImageView iv_doorhead;
    @BindView(R.id.tv_addr_type)
    TextView tv_addr_type;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_building)
    TextView tv_building;
    @BindView(R.id.ns_floor)
    NiceSpinner ns_floor;
    @BindView(R.id.tv_statusS)
    TextView tv_statusS;
    @BindView(R.id.tv_statusY)
    TextView tv_statusY;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * Set only by setAddrType and read only by the save checks, where a value of 210 or 220 lifts
     * the requirement for an ID card or license; it stays 0 until an attribute is chosen.
     */
    int attrValue;

    @Override
    public int setlayout() {
        return R.layout.activity_add_customer;
    }

    /**
     * Kept so setAddrType can dismiss it and drop the reference; each tap on the attribute field
     * builds a new instance.
     */
    PopupAddrTypeList popupAddrTypeList;
    /**
     * Built in getDivision once a street's divisions arrive; setDivisionId dismisses it and sets
     * it back to null.
     */
    PopupHomeAreaList popupHomeAreaList;
    /**
     * Created on the first tap of the tip and reused afterwards; getRepeatCrm pushes new pages
     * into it only once it exists.
     */
    PopupCrmList popupCrmList;
    /**
     * Request code for the location permission dialog, matched in onRequestPermissionsResult.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    /**
     * Request code for the system location settings screen; returning from it with RESULT_OK asks
     * for permissions again.
     */
    private static final int PRIVATE_CODE = 1315;
    /**
     * Assigned in showGPSContacts and used only there to test whether the GPS provider is on.
     */
    private LocationManager locationManager;
    /**
     * Camera capture request; the capture file path comes from Tools.openCamera into tmpImage1.
     */
    public final static int PHOTO_PICKER_RESULT = 4;
    public final static int PHOTO_ZOOM_RESULT = 3;
    /**
     * Returned from UploadIdCardActivity; its extras fill paramsCard.
     */
    public static final int SELECT_S_RESULT = 8;
    /**
     * Returned from UploadLicenseActivity; its extras fill paramsLicense.
     */
    public static final int SELECT_Y_RESULT = 7;
    /**
     * 0x10 is 16. All request codes here (4, 3, 8, 7, 16, 6, 101, 1315 and the area list's 99) must
     * stay distinct, because onActivityResult dispatches on them alone.
     */
    public static final int SELECT_PLACE_RESULT = 0x10;
    public static final int SELECT_BUILDING_RESULT = 006;
    private static final int REQUEST_PICK = 101; //相册
    /**
     * Path of the downscaled copy written by savePicToSdcardNoDate, which EditImage then uploads.
     */
    private String tmpImage = "";
    /**
     * Server path of the uploaded door photo. An empty value blocks saving and hides the view
     * option in the photo popup; for display it is prefixed with AppConfig.pictureUrl.
     */
    String doorHeaderPath = "";
    /**
     * Sent as the id parameter. It is empty on the first save, then holds the id returned by save,
     * which the card and license steps carry through their maps.
     */
    String customerId = "";
    /**
     * Full extras last returned by each document sub-screen, handed back when that screen is
     * opened again so it receives its previous values.
     */
    Bundle bundleCard, bundleLicense;
    /**
     * Card fields keyed by form name; a LinkedHashMap keeps insertion order. An empty map means no
     * card. save adds customerId before saveCard, and the map is cleared once the card step ends,
     * which is how the license step tells that the card is done.
     */
    Map<String, String> paramsCard = new LinkedHashMap<>();
    /**
     * License fields, with the same lifecycle as paramsCard. In enterprise mode it must be
     * non-empty before saving, and its values are sent inline by saveUnit.
     */
    Map<String, String> paramsLicense = new LinkedHashMap<>();
    /**
     * Root nodes of the division tree for the current street, built by setArea;
     * searchAndSetDivision walks it to resolve an id returned by the area list screen.
     */
    List<AreaBean> hoseAreaList = new ArrayList<>();
    /**
     * Root nodes of the customer attribute tree, built by setArea from the getDeviceAttr response
     * and handed to each new PopupAddrTypeList.
     */
    List<AreaBean> addrTypeList = new ArrayList<>();
    /**
     * Street list from getStreet; it stays empty until that request succeeds.
     */
    List<AddrTypeBean> streetList = new ArrayList<>();
    /**
     * Accumulates duplicate customers across pages; page 1 replaces the contents and later pages
     * append.
     */
    List<CustomerBean> repeatCrmList = new ArrayList<>();
    /**
     * %d is filled with the server's total count, not with the number of records loaded so far.
     */
    private String tip = "检测到%d个相似客户,请勿重复添加，点此查看";
    @Override
    public void init() {
        // Blocks emoji input in the name and remark fields, which are sent to the server as plain
        // form fields.
        Tools.setProhibitEmoji(et_name);
        Tools.setProhibitEmoji(et_remark);
        v_title_color.setVisibility(View.GONE);
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("保存");
        btn_save.setVisibility(View.VISIBLE);
        llTitle.setBackgroundColor(getResources().getColor(R.color.bg_title));
        // Defaults to false, so without the extra the screen runs in plain customer mode.
        isUnit = getIntent().getBooleanExtra("isUnit", false);
        tvTitle.setText("新增客户");
        if (isUnit) {
            tvTitle.setText("企业创建");
            ivBack.setOnClickListener(new View.OnClickListener() {//创建企业时返回需清空token
                @Override
                public void onClick(View v) {
                    // The stored token becomes the literal text "null" rather than being removed.
                    MySharedPreference.save("access_token", "null", activity);//清空token
                    finish();
                }
            });
        }
        // Storage access is needed later to save the downscaled photo copy and read album files.
        Tools.verifyStoragePermissions(activity);
        // Starts the chained startup loads: the street response triggers getDeviceAttr, and any
        // load failure other than 401 closes the screen.
        getStreet();
        ns_floor.setPadding(30, 2, 10, 2);
        // When no building with floors has been chosen, a tap on the floor spinner opens the
        // building picker instead, which itself requires an area first.
        ns_floor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildingBean == null || buildingBean.getFloors().size() == 0) {
                    CustomerAddActivity.this.onClick(tv_building);
                }
            }
        });
        // Leaving the name field restarts the duplicate query at page 1; getRepeatCrm does nothing
        // until the division and coordinate are also known.
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (!b) {//失去焦点
                    pageIndex=1;
                    getRepeatCrm();
                }
            }
        });
        showGPSContacts();//开启定位权限
        // Seeds the coordinate from the device so that duplicate checks can run before a place is
        // picked.
        LocationInfo location = Tools.getLocation(activity);//获取当前地址
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // The coordinate is "longitude,latitude", for example longitude 120.1 and latitude 30.2
        // give "120.1,30.2". If either part is empty the coordinate stays empty, which keeps
        // getRepeatCrm idle until a place is picked.
        if (!StringUtils.isEmpty(latitude) && !StringUtils.isEmpty(longitude)) {
            coordinate = longitude + "," + latitude;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Null until a building is chosen; each result builds a fresh bean, and save and saveUnit read
     * its id and floors.
     */
    BuildingBean buildingBean;

    /**
     * Single dispatcher for the bound views; tv_r and btn_save share the save path.
     */
    @OnClick({R.id.tv_r, R.id.btn_save, R.id.ll_statusS, R.id.ll_statusY,
            R.id.iv_doorhead, R.id.tv_addr_type, R.id.tv_area, R.id.tv_building, R.id.tv_location, R.id.tv_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tip:
                // The first tap only creates the popup; later taps show the existing one at the
                // screen centre. Both paths then load the current duplicates into it.
                if (popupCrmList == null) {
                    popupCrmList = new PopupCrmList(activity, this);
                } else {
                    popupCrmList.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
                popupCrmList.setList(repeatCrmList);
                break;
            case R.id.tv_location://选择地址
                // Passes the current address text and coordinate so the picker can start from
                // them; the result arrives as SELECT_PLACE_RESULT.
                Intent in = new Intent(this, PlaceSelectActivity.class);
                in.putExtra("address", tv_location.getText().toString());
                in.putExtra("coordinate", coordinate);
                startActivityForResult(in, SELECT_PLACE_RESULT);
                break;
            case R.id.tv_building://选择楼宇

                // The building list is filtered by divisionId, so an area must be chosen first; an
                // empty area label is taken to mean no division.
                if (tv_area.getText().toString().length() == 0) {
                    showToastFailure("请先选择区域");
                    return;
                }
                Intent intent2 = new Intent(this, BuildingListActivity.class);
                intent2.putExtra("divisionId", divisionId);
                intent2.putExtra("divisionName", tv_area.getText().toString());
                intent2.putExtra("isAll", true);
                intent2.putExtra("isReturn", true);
                startActivityForResult(intent2, SELECT_BUILDING_RESULT);
                break;
            case R.id.tv_area://选择所属区域
                // A new street popup is built on each tap from the list loaded by getStreet.
                new PopupStreetList(activity, streetList);
                break;
            case R.id.tv_addr_type://客户属性
                popupAddrTypeList = new PopupAddrTypeList(activity, addrTypeList);
                break;
            case R.id.iv_doorhead://上传门头照
                uploadHeadImage();
                break;
            case R.id.ll_statusS://上传身份证
                Intent iSelectS = new Intent(activity, UploadIdCardActivity.class);
                // An empty id and any previously returned extras are passed to the sub-screen; the
                // result comes back under SELECT_S_RESULT.
                iSelectS.putExtra("id", "");
                if (bundleCard != null) {
                    iSelectS.putExtras(bundleCard);
                }
                activity.startActivityForResult(iSelectS, SELECT_S_RESULT);
                break;
            case R.id.ll_statusY://营业执照
                Intent iSelectY = new Intent(activity, UploadLicenseActivity.class);
                iSelectY.putExtra("id", "");
                if (bundleLicense != null) {
                    iSelectY.putExtras(bundleLicense);
                }
                activity.startActivityForResult(iSelectY, SELECT_Y_RESULT);
                break;
            case R.id.tv_r:
            // Checks run in order and the first failure shows its toast and stops. For example,
            // with every field filled but no door photo, only the photo toast appears and nothing
            // is sent.
            case R.id.btn_save://保存
                if (et_name.getText().length() == 0) {
                    showToastFailure("请输入客户名称");
                } else if (et_phone.getText().length() == 0) {
                    showToastFailure("请输入客户手机号");
                } else if (!Tools.isTelPhone(et_phone.getText().toString())) {
                    showToastFailure("请输入正确的客户手机号");
                } else if (tv_area.getText().length() == 0) {
                    showToastFailure("请选择所属区域");
                } else if (tv_location.getText().length() == 0) {
                    showToastFailure("请输入详细地址");
                } else if (tv_addr_type.getText().length() == 0) {
                    showToastFailure("请选择客户属性");
                } else if (doorHeaderPath.length() == 0) {
                    showToastFailure("请上传门头照片");
                } else if (isUnit && paramsLicense.size() == 0) {
                    showToastFailure("请上传营业执照");
                } else if (attrValue != 210 &&
                        attrValue != 220 && paramsCard.size() == 0 && paramsLicense.size() == 0) {
                    showToastFailure("请上传身份证或营业执照");
                } else {
                    if (isUnit) {
                        saveUnit();
                    } else {
                        save();
                    }
                }
                break;
        }
    }

    /**
     * Receives the chosen attribute ids, display names and value, with the ids sent as attrIds and
     * the names as attrNames. It dismisses the popup and drops the reference so the next tap
     * builds a fresh one.
     */
    public void setAddrType(String ids, String names, int attrValue) {
        this.attrIds = ids;
        this.attrValue = attrValue;
        tv_addr_type.setText(names);
        if (popupAddrTypeList != null) {
            popupAddrTypeList.dismiss();
            popupAddrTypeList = null;
        }
    }

    String streetId = "";
    String streetName = "";
    String attrIds = "";
    /**
     * Stores the street, resets the division to empty so the label reads streetName + "/", and
     * fetches that street's divisions. The nested getRepeatCrm call does nothing because
     * divisionId is now empty.
     */
    public void setStreet(String id, String name) {
        this.streetId = id;
        this.streetName = name;
        setDivisionId("", "");//设置区域id
        getDivision();
    }

    String divisionId = "";

    /**
     * Sets the division and labels the area as street/division, for example street "A" and name
     * "B" give "A/B". It then closes the area popup and restarts the duplicate query at page 1.
     */
    public void setDivisionId(String id, String name) {
        this.divisionId = id;
        tv_area.setText(streetName + "/" + name);
        if (popupHomeAreaList != null) {
            popupHomeAreaList.dismiss();
            popupHomeAreaList = null;
        }
        pageIndex = 1;
        getRepeatCrm();//获取重复客户
    }

    /**
     * Raw latitude and longitude strings returned by the place picker, kept apart from the
     * combined coordinate.
     */
    String lat = "", lng = "";
    /**
     * Combined "lng,lat" string sent with save, the duplicate query and the area lookup; it is
     * empty until the device location or the place picker supplies it.
     */
    String coordinate = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled sub-screen leaves every field as it was.
        if (resultCode == Activity.RESULT_OK) {
            // This check stands apart from the else-if chain below; it resolves the returned
            // division id against the tree to get its full name and then reruns the duplicate
            // query.
            if (requestCode == PopupHomeAreaList.AREA_LIST_REQUST_CODE) {
                String divisionId = data.getStringExtra("divisionId");
                searchAndSetDivision(divisionId, hoseAreaList);
                pageIndex = 1;
                getRepeatCrm();
            }
            if (requestCode == PHOTO_PICKER_RESULT) {
                // tmpImage1 holds the capture path set by openCamera. The image is read back with
                // 900 by 900 bounds, saved as a new file and uploaded.
                Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 900, 900);//读取摄像图片
                tmpImage = Tools.savePicToSdcardNoDate(activity, bitmap);
                EditImage(tmpImage);
            } else if (requestCode == PHOTO_ZOOM_RESULT) {
            } else if (requestCode == REQUEST_PICK) {
                //获取相册图片
                Uri uri = data.getData();
                // Turns the content URI from the chooser into a file path so it can be read and
                // downscaled like a camera capture.
                tmpImage1 = Tools.getRealFilePathFromUri(activity, uri);
                Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 900, 900);//读取相册图片
                tmpImage = Tools.savePicToSdcardNoDate(activity, bitmap);
                EditImage(tmpImage);
            } else if (requestCode == SELECT_PLACE_RESULT) {
                // The street number text becomes the address label, and the coordinate is rebuilt
                // as "lng,lat" from the returned strings before getArea looks up the matching
                // division.
                String streetNo = data.getStringExtra("streetNo");
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("lng");
                tv_location.setText(streetNo);
                coordinate = lng + "," + lat;
                Log.i("zc-选择地址后:", "" + coordinate);
                getArea();

            } else if (requestCode == SELECT_BUILDING_RESULT) {//选择楼宇
                // Only the id, name and start and end floors come back in the extras; setBuilding
                // then reads getFloors from the new bean.
                buildingBean = new BuildingBean();
                buildingBean.setId(data.getStringExtra("buildId"));
                buildingBean.setName(data.getStringExtra("buildName"));
                buildingBean.setStartFloor(data.getIntExtra("startFloor", 0));
                buildingBean.setEndFloor(data.getIntExtra("endFloor", 0));
                setBuilding();
            } else if (requestCode == SELECT_S_RESULT) {//上传/修改身份证信息

                // The map is cleared before refilling so that keys from an earlier return,
                // including a customerId added by save, do not linger.
                paramsCard.clear();
                paramsCard.put("name", data.getStringExtra("name"));
                paramsCard.put("sex", data.getStringExtra("sex"));
                paramsCard.put("nation", data.getStringExtra("nation"));
                paramsCard.put("birth", data.getStringExtra("birth"));
                paramsCard.put("address", data.getStringExtra("address"));
                paramsCard.put("cardNo", data.getStringExtra("cardNo"));
                paramsCard.put("government", data.getStringExtra("government"));
                paramsCard.put("validDate", data.getStringExtra("validDate"));
                paramsCard.put("imagePath", data.getStringExtra("imagePath"));
                // The whole extras bundle is kept so that reopening the card screen hands the same
                // values back.
                bundleCard = data.getExtras();
                tv_statusS.setText("已上传");
                tv_statusS.setTextColor(getResources().getColor(R.color.green_level));

            } else if (requestCode == SELECT_Y_RESULT) {

                // License fields are rebuilt in the same way, and the bundle is kept for
                // reopening.
                paramsLicense.clear();
                paramsLicense.put("legalPerson", data.getStringExtra("legalPerson"));
                paramsLicense.put("licenseNo", data.getStringExtra("licenseNo"));
                paramsLicense.put("creditCode", data.getStringExtra("creditCode"));
                paramsLicense.put("address", data.getStringExtra("address"));
                paramsLicense.put("name", data.getStringExtra("name"));
                paramsLicense.put("operateDate", data.getStringExtra("operateDate"));
                paramsLicense.put("imagePath", data.getStringExtra("imagePath"));
                bundleLicense = data.getExtras();
                tv_statusY.setText("已上传");
                tv_statusY.setTextColor(getResources().getColor(R.color.green_level));
            } else if (requestCode == PRIVATE_CODE) {//GPS
                // On return from the location settings screen, the permission request that
                // showGPSContacts would have made is made now.
                requestLocationPermissions();
            }
        }

    }

    /**
     * Fills the spinner with floor names in the same order as getFloors, so the spinner's selected
     * index maps straight back to a Floor in save and saveUnit. If the bean has no floors the
     * spinner keeps its earlier data.
     */
    private void setBuilding() {
        tv_building.setText(buildingBean.getName());
        if (buildingBean.getFloors().size() > 0) {
            List<String> floorList = new ArrayList<>();
            for (Floor floor : buildingBean.getFloors()) {
                floorList.add(floor.getFloorName());//只是为了显示名称
            }
            ns_floor.attachDataSource(floorList);
        }
    }

    /**
     * Depth-first search. Each node is compared first, then its children before the next sibling,
     * and the first match sets the division and ends the search with true. For example, an id held
     * by a grandchild is found through two levels of recursion; no match anywhere returns false
     * and changes nothing.
     */
    private boolean searchAndSetDivision(String divisionId, List<AreaBean> list) {
        for (AreaBean bean : list) {
            Log.i("searchAndSetDivision", divisionId + ":" + bean.getId() + " " + bean.getAllName());
            if (bean.getId().equals(divisionId)) {
                setDivisionId(divisionId, bean.getAllName());
                return true;
            } else {
                if (bean.getChildren() != null && bean.getChildren().size() > 0 && searchAndSetDivision(divisionId, bean.getChildren())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reverse lookup of the coordinate, sent as "lnglat", into a division. On code 200 with a data
     * id it sets divisionId and shows fullName as the area; any other reply leaves the area as it
     * was. A transport error other than 401 closes the screen.
     */
    private void getArea() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getAreaByCoordinate)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("lnglat", coordinate)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A 401 is recognised only by that text appearing in the exception
                        // message; every other error takes the failure branch.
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
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("code").equals("200")) {
                                if (obj.has("data") && obj.getJSONObject("data").has("id")) {
                                    divisionId = obj.getJSONObject("data").getString("id");
                                    tv_area.setText(obj.getJSONObject("data").getString("fullName"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                        // The duplicate query reruns whether or not a division was found, so a
                        // changed address is checked against the current division.
                        pageIndex=1;
                        getRepeatCrm();//获取重复客户
                    }
                });
    }

    /**
     * First step of the startup chain. On success the progress dialog stays open and getDeviceAttr
     * closes it; a non-200 code or a transport error closes the screen.
     */
    private void getStreet() {//获取街道
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getStreetList)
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
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<AddrTypeBean>>() {
                                }.getType();
                                // Replaces the list object outright, so a street popup built
                                // before this point keeps the old, empty list.
                                streetList = gson.fromJson(obj.getString("data"), type);
                                getDeviceAttr();//获取客户属性
                            } else {
                                dismissProgressDialog();
                                showToastFailure(obj.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Loads the flat division list for streetId, turns it into a tree and builds the area popup
     * from it. A non-200 code or a transport error other than 401 closes the screen.
     */
    private void getDivision() {//获取区域
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getDivisionList)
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
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<AreaBean>>() {
                                }.getType();
                                List<AreaBean> list = gson.fromJson(obj.getString("data"), type);
                                // hoseAreaList ends up holding only the root nodes; deeper nodes
                                // are reachable only through getChildren, which is why
                                // searchAndSetDivision recurses.
                                hoseAreaList = setArea(list);
                                popupHomeAreaList = new PopupHomeAreaList(activity, hoseAreaList, streetId);
                                dismissProgressDialog();
                            } else {
                                dismissProgressDialog();
                                showToastFailure(obj.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Builds a tree in place from a flat list in two passes. The first pass gives every node its
     * children and marks those children as having a parent; the second keeps only unmarked nodes.
     * For example, A with no parent, B whose parent is A and C whose parent is B give roots [A],
     * with A holding B and B holding C.
     */
    private List<AreaBean> setArea(List<? extends AreaBean> hoseAreaList) {
        for (AreaBean areaBean : hoseAreaList) {
            areaBean.setChildren(areaChild(hoseAreaList, areaBean));
        }
        List<AreaBean> outArea = new ArrayList<>();
        for (AreaBean areaBean : hoseAreaList) {
            if (!areaBean.isHasParent()) {
                outArea.add(areaBean);
            }
        }
        return outArea;
    }

    /**
     * Scans the whole list for nodes whose parentId equals this node's id. Each match is marked as
     * having a parent, linked back to this node and given its own children recursively before
     * being added.
     */
    private List<AreaBean> areaChild(List<? extends AreaBean> hoseAreaList, AreaBean areaBean) {
        List<AreaBean> childArea = new ArrayList<>();
        for (AreaBean area : hoseAreaList) {
            if (areaBean.getId().equals(area.getParentId())) {
                area.setHasParent(true);
                area.setParent(areaBean);
                area.setChildren(areaChild(hoseAreaList, area));
                childArea.add(area);
            }
        }
        return childArea;
    }

    /**
     * Second step of the startup chain. It closes the dialog that getStreet left open, then builds
     * the attribute tree with the same setArea used for divisions.
     */
    private void getDeviceAttr() {//获取客户属性
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getDeviceAttr)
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
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<AddrTypeBean>>() {
                                }.getType();
                                List<AreaBean> list = gson.fromJson(obj.getString("data"), type);
                                addrTypeList = setArea(list);
                            } else {
                                showToastFailure(obj.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Enterprise mode flag from the launching intent. It switches the title, the back behaviour,
     * the license requirement and which save request runs.
     */
    boolean isUnit = false;
    /**
     * Device location read once in init; only used to seed coordinate.
     */
    private String latitude = "", longitude = "";//存经纬度

    /**
     * Sends the enterprise, its license and, if present, its ID card in one request. On success it
     * stores the returned unit details in preferences, then logs out and sends the user to log in
     * again.
     */
    private void saveUnit() {
        showProgressDialog();
        // Both stay empty when no building was chosen, and floor also stays empty when the
        // building has no floors.
        String buildId = "", floor = "";
        if (buildingBean != null) {
            buildId = buildingBean.getId();
            if (buildingBean.getFloors().size() > 0) {
                // The spinner's selected index picks the Floor; for example, index 2 sends the
                // third floor's getFloor value as text.
                floor = buildingBean.getFloors().get(ns_floor.getSelectedIndex()).getFloor() + "";
            }
        }
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(AppHttpConfig.addCustomerUnit)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", customerId)
                .addParams("customerName", et_name.getText().toString())
                .addParams("phone", et_phone.getText().toString())
                .addParams("remarks", et_remark.getText().toString())
                .addParams("divisionId", divisionId + "")
                .addParams("addrName", tv_area.getText().toString())
                .addParams("addrDetail", tv_location.getText().toString())
                .addParams("coordinate", coordinate)
                .addParams("attrIds", attrIds + "")
                .addParams("buildId", buildId)
                .addParams("floor", floor + "")
                .addParams("attrNames", tv_addr_type.getText().toString())
                .addParams("doorHeaderPath", doorHeaderPath)
                .addParams("contract.type", "1")
                .addParams("license.licenseNo", paramsLicense.get("licenseNo"))
                .addParams("license.creditCode", paramsLicense.get("creditCode"))
                .addParams("license.name", paramsLicense.get("name"))
                .addParams("license.address", paramsLicense.get("address"))
                .addParams("license.legalPerson", paramsLicense.get("legalPerson"))
                .addParams("license.operateDate", paramsLicense.get("operateDate"))//日期
                .addParams("license.imagePath", paramsLicense.get("imagePath"));

        // Card fields are added only when a card was returned; license fields are always sent,
        // because the checks in onClick already require a license in this mode.
        if (paramsCard.size() > 0) {
            builder.addParams("identityCard.cardNo", paramsCard.get("cardNo"))
                    .addParams("identityCard.name", paramsCard.get("name"))
                    .addParams("identityCard.sex", paramsCard.get("sex"))
                    .addParams("identityCard.nation", paramsCard.get("nation"))
                    .addParams("identityCard.birth", paramsCard.get("birth"))
                    .addParams("identityCard.address", paramsCard.get("address"))
                    .addParams("identityCard.government", paramsCard.get("government"))
                    .addParams("identityCard.validDate", paramsCard.get("validDate"))
                    .addParams("identityCard.imagePath", paramsCard.get("imagePath"));
        }
        builder.build()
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
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("updateDeviceInfo", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("code").equals("200")) {
                                tv_r.setVisibility(View.GONE);
                                showToastSuccess("保存成功");
                                // Passes the comma-joined paths now used by the record. A document
                                // that was never returned contributes the text "null", since
                                // Map.get gives null and string concatenation prints it.
                                delNoUseImageList(doorHeaderPath + "," + paramsCard.get("imagePath") + "," + paramsLicense.get("imagePath"));
                                Gson gson = new Gson();
                                CompanyBean bean = gson.fromJson(obj.getString("data"), CompanyBean.class);
                                dismissProgressDialog();
                                // Unit name, id and division from the response are saved before
                                // the session is reset, so they are already stored when the user
                                // logs in again.
                                MySharedPreference.save("company", bean.getUnitName() + "", activity);
                                MySharedPreference.save("unitName", bean.getUnitName() + "", activity);
                                MySharedPreference.save("unitId", bean.getId() + "", activity);
                                MySharedPreference.save("divisionId", bean.getDivisionId() + "", activity);
                                // Logout is sent without waiting for its reply; reLogin runs right
                                // after.
                                logout();//退出登录重新登录
                                reLogin();
                            } else {
                                dismissProgressDialog();
                                showToastFailure(obj.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    }
                });
    }
    /**
     * Runs only when the name, coordinate and divisionId are all non-empty; otherwise it returns
     * without a request. It sends pageIndex as current with AppConfig.PAGE_SIZE per page, and
     * transport errors other than 401 are ignored.
     */
    private void getRepeatCrm() {//查找重复客户
        Log.i("zc-添加客户校验是否重复获取定位信息:", "" + coordinate);
        if (!StringUtils.isEmpty(et_name.getText().toString())&&!StringUtils.isEmpty(coordinate)&&!StringUtils.isEmpty(divisionId)) {
            Log.i("zc-getRepeatCrm", "校验重复客户了");
            OkHttpUtils
                    .post()
                    .url(AppHttpConfig.getRepeatCrm)
                    .addHeader("Authorization", Tools.getAuthor(activity))
                    .addParams("customerName", et_name.getText().toString())
                    .addParams("divisionId", divisionId)
                    .addParams("addrDetail", tv_location.getText().toString())
                    .addParams("coordinate", coordinate)
                    .addParams("current", pageIndex + "")
                    .addParams("size", AppConfig.PAGE_SIZE + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                                reLogin();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.i("response", response);
                            try {
                                JSONObject obj = new JSONObject(response);
                                if (obj.getString("code").equals("200")) {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<CustomerBean>>() {
                                    }.getType();
                                    List<CustomerBean> list = gson.fromJson(obj.getJSONObject("data").getString("records"), type);
                                    // Page 1 replaces the accumulated results and later pages
                                    // append, so any trigger that resets pageIndex to 1 starts a
                                    // new list.
                                    if (pageIndex == 1) {
                                        repeatCrmList.clear();
                                    }
                                    repeatCrmList.addAll(list);
                                    if (popupCrmList != null) {
                                        // Pull-up stays enabled only after a full page. For
                                        // example, with a page size of 10, a reply of 7 records
                                        // marks the end and disables loading more.
                                        if (list.size() < AppConfig.PAGE_SIZE) {
                                            popupCrmList.ptrl.setPullUpEnable(false);
                                        } else {
                                            popupCrmList.ptrl.setPullUpEnable(true);
                                        }
                                        popupCrmList.setList(repeatCrmList);
                                        popupCrmList.ptrl.loadmoreFinish(0);
                                    }
                                    // The tip shows the server's total and hides itself when
                                    // nothing has been loaded.
                                    if (repeatCrmList.size() > 0) {
                                        tv_tip.setVisibility(View.VISIBLE);
                                        tv_tip.setText(String.format(tip, obj.getJSONObject("data").getInt("total")));
                                    } else {
                                        tv_tip.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    });
        }
    }

    /**
     * Saves the customer without documents. On success it takes the new customerId and then starts
     * saveCard and saveLicense for whichever maps are filled. Each of those clears its own map
     * when it ends, and the one that finds the other map already empty opens CustomerInfoActivity
     * and closes this screen.
     */
    private void save() {//保存用户信息
        showProgressDialog("正在保存...");
        Log.i("zc-当前保存的经纬度信息:", "" + coordinate);
        String buildId = "", floor = "";
        if (buildingBean != null) {
            buildId = buildingBean.getId();
            if (buildingBean.getFloors().size() > 0) {
                floor = buildingBean.getFloors().get(ns_floor.getSelectedIndex()).getFloor() + "";
            }
        }
        OkHttpUtils
                .post()
                .url(AppHttpConfig.AddCustomer)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", customerId)
                .addParams("customerName", et_name.getText().toString())
                .addParams("phone", et_phone.getText().toString())
                .addParams("remarks", et_remark.getText().toString())
                .addParams("divisionId", divisionId + "")
                .addParams("addrDetail", tv_location.getText().toString())
                .addParams("coordinate", coordinate)
                .addParams("attrIds", attrIds + "")
                .addParams("buildId", buildId)
                .addParams("floor", floor + "")
                .addParams("attrNames", tv_addr_type.getText().toString())
                .addParams("doorHeaderPath", doorHeaderPath)
                .addParams("contract.type", "1")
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
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("response", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                CustomerBean bean = gson.fromJson(obj.getString("data"), CustomerBean.class);
                                // Same path list as in saveUnit; absent documents contribute the
                                // text "null".
                                delNoUseImageList(doorHeaderPath + "," + paramsCard.get("imagePath") + "," + paramsLicense.get("imagePath"));
                                tv_r.setVisibility(View.GONE);
                                dismissProgressDialog();
                                showToastSuccess("客户信息保存成功");
                                customerId = bean.getCustomerId();
                                // customerId is put into each document map so those requests link
                                // to the new record and can restore customerId when they end.
                                if (paramsCard.size() > 0) {
                                    paramsCard.put("customerId", customerId);
                                    saveCard();
                                }
                                if (paramsLicense.size() > 0) {
                                    paramsLicense.put("customerId", customerId);
                                    saveLicense();
                                }
                                // With no documents there is nothing left to wait for, so the
                                // details screen opens at once.
                                if (paramsCard.size() == 0 && paramsLicense.size() == 0) {
                                    Intent in = new Intent(activity, CustomerInfoActivity.class);
                                    in.putExtra("id", customerId);
                                    activity.startActivity(in);
                                    finish();
                                } else {
                                    // Keeps a progress dialog up while the document requests run;
                                    // the last one to finish dismisses it or moves on.
                                    showProgressDialog("正在保存...");

                                }
                            } else {
                                dismissProgressDialog();
                                showToastFailure(obj.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Posts the whole paramsCard map, including customerId, as form fields. Except on 401, any
     * outcome that clears the map also checks the license map to decide whether this was the last
     * step.
     */
    private void saveCard() {
        OkHttpUtils
                .post()
                .url(AppHttpConfig.saveCustomerIdCard)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .params(paramsCard)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            // Even when the card fails, the map is cleared so the license step can
                            // still finish the flow. For example, a card failure followed by
                            // license success still opens the details screen.
                            customerId = paramsCard.get("customerId");
                            paramsCard.clear();
                            showToastFailure("身份证保存失败");
                            if (paramsLicense.size() == 0) {
                                dismissProgressDialog();
                                Intent in = new Intent(activity, CustomerInfoActivity.class);
                                in.putExtra("id", customerId);
                                activity.startActivity(in);
                                finish();
                            }
                        }
                        if (tv_r != null) {
                            tv_r.setEnabled(true);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("updateDeviceInfo", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("code").equals("200")) {
                                // customerId is read back from the map before it is cleared, since
                                // the map holds the id that save assigned.
                                customerId = paramsCard.get("customerId");
                                paramsCard.clear();
                                showToastSuccess("身份证保存成功");
                                if (paramsLicense.size() == 0) {
                                    dismissProgressDialog();
                                    Intent in = new Intent(activity, CustomerInfoActivity.class);
                                    in.putExtra("id", customerId);
                                    activity.startActivity(in);
                                    finish();
                                }
                                return;
                            } else {
                                dismissProgressDialog();
                                showToastFailure(obj.getString("message"));
                            }
                        } catch (Exception e) {
                            dismissProgressDialog();
                            e.printStackTrace();
                        }
                        if (tv_r != null) {
                            tv_r.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * License counterpart of saveCard, with the same hand-off rule: whichever step ends last finds
     * the other map empty and opens the details screen.
     */
    private void saveLicense() {
        OkHttpUtils
                .post()
                .url(AppHttpConfig.saveCustomerLicense)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .params(paramsLicense)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            // A license failure clears its map in the same way, so that a card
                            // step still running can finish the flow.
                            customerId = paramsLicense.get("customerId");
                            paramsLicense.clear();
                            showToastFailure("营业执照保存失败");
                            if (paramsCard.size() == 0) {
                                Intent in = new Intent(activity, CustomerInfoActivity.class);
                                in.putExtra("id", customerId);
                                activity.startActivity(in);
                                finish();
                            }
                        }
                        if (tv_r != null) {
                            tv_r.setEnabled(true);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("updateDeviceInfo", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("code").equals("200")) {
                                customerId = paramsLicense.get("customerId");
                                paramsLicense.clear();
                                showToastSuccess("营业执照保存成功");
                                if (paramsCard.size() == 0) {
                                    dismissProgressDialog();
                                    Intent in = new Intent(activity, CustomerInfoActivity.class);
                                    in.putExtra("id", customerId);
                                    activity.startActivity(in);
                                    finish();
                                }
                                return;
                            } else {
                                dismissProgressDialog();
                                showToastFailure(obj.getString("message"));
                            }
                        } catch (Exception e) {
                            dismissProgressDialog();
                            e.printStackTrace();
                        }
                        if (tv_r != null) {
                            tv_r.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * Shows a full-screen, transparent bottom popup with view, camera, album and cancel choices.
     * The view option appears only after a photo has been uploaded, the photo entry is hidden in
     * favour of the select entry, and a tap on the background dismisses the popup.
     */
    private void uploadHeadImage() {
        View popupView = LayoutInflater.from(activity).inflate(
                R.layout.popup_photo, null);
        TextView BTN_show = (TextView) popupView
                .findViewById(R.id.BTN_show);
        TextView BTN_camera = (TextView) popupView
                .findViewById(R.id.BTN_camera);
        TextView BTN_photo = (TextView) popupView.findViewById(R.id.BTN_photo);
        TextView BTN_select = (TextView) popupView
                .findViewById(R.id.BTN_select);
        TextView BTN_cancel = (TextView) popupView
                .findViewById(R.id.BTN_cancel);
        RelativeLayout rl = (RelativeLayout) popupView
                .findViewById(R.id.rl);
        final PopupWindow popupWindow = new PopupWindow(popupView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(activity.getResources()
                .getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.myPopupWindow);
        View parent = LayoutInflater.from(activity).inflate(
                R.layout.activity_main, null);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        if (doorHeaderPath.length() == 0) {
            BTN_show.setVisibility(View.GONE);
        }
        BTN_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> photos = new ArrayList<>();
                // Preview needs the full URL, so the stored server path is prefixed with the
                // picture base URL.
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
                // openCamera returns the capture path, which onActivityResult reads back from
                // tmpImage1 when PHOTO_PICKER_RESULT arrives.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
                popupWindow.dismiss();
            }
        });
        BTN_photo.setVisibility(View.GONE);
        BTN_select.setVisibility(View.VISIBLE);
        BTN_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser result comes back under REQUEST_PICK with the picked image's content
                // URI in data.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivityForResult(Intent.createChooser(intent, "请选择图片"),
                        REQUEST_PICK);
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
     * Uploads the file as the multipart field "file". An error_description in the reply is checked
     * before code and ends processing. On code 200 the first data entry's fullPath becomes
     * doorHeaderPath, is registered through Tools.addImageUrl and is loaded into the door view
     * with a broken-image fallback. Each successful upload replaces the previous path.
     */
    public void EditImage(String path) {
        showProgressDialog("上传中...");
        File file = new File(path);
        OkHttpUtils.post().addFile("file", file.getName(), file).addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/CustomerAddActivity")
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
                            JSONObject obj = new JSONObject(response);
                            if (obj.has("error_description")) {
                                showToastFailure(obj.getString("error_description"));
                                return;
                            }
                            String code = obj.getString("code");
                            if (code.equals("200")) {
                                // Only the first element of the data array is used, as one file is
                                // sent per upload.
                                JSONObject obj2 = obj.getJSONArray("data").getJSONObject(0);
                                doorHeaderPath = obj2.getString("fullPath");
                                Tools.addImageUrl(doorHeaderPath, activity);
                                Glide.with(activity).load(AppConfig.pictureUrl + doorHeaderPath).centerCrop().error(R.mipmap.ic_broken_image).into(iv_doorhead);
                            } else {
                                showToastFailure(obj.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("文件上传失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //防止本页面图片残留
        delNoUseImageList("");
    }

    /**
     * If the GPS provider is on, it requests permissions straight away. Otherwise it shows a toast
     * and opens the system location settings under PRIVATE_CODE, and the request follows on
     * return.
     */
    public void showGPSContacts() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            //开了定位服务
            requestLocationPermissions();
        } else {
            showToastFailure("系统检测到未开启GPS定位服务,请开启");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, PRIVATE_CODE);
        }
    }

    /**
     * The two location permissions requested at runtime; the storage permissions checked alongside
     * them are not in this array.
     */
    static final String[] LOCATIONGPS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Below Android M nothing happens, as permissions are granted at install time. From M on, a
     * missing fine-location, read-storage or write-storage grant triggers a request for the two
     * location permissions.
     */
    private void requestLocationPermissions() {//申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionA = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int permissionB = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissionC = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if ((permissionA != PackageManager.PERMISSION_GRANTED) || (permissionB != PackageManager.PERMISSION_GRANTED) || (permissionC != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(CustomerAddActivity.this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
            }
        }
    }

    /**
     * Sends a logout for the stored phone number, authorised with the application context, and
     * ignores both the reply and any error.
     */
    private void logout() {
        Log.i("logout", access_token);
        OkHttpUtils
                .post()
                .url(AppHttpConfig.logout)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("userName", Tools.getPhone(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE: //定位权限
                // Only the first grant result is checked, which is the coarse-location entry in
                // LOCATIONGPS; an empty result array also shows the toast.
                if (!((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))) {
                    showToastFailure("你未开启定位权限!");
                }
                break;
        }
    }


    //重写返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //只响应首次按下的返回键
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // Only the first press acts. In enterprise mode it resets the token and closes the
            // screen; otherwise it behaves as a normal back press.
            if (isUnit) {
                MySharedPreference.save("access_token", "null", activity);//清空token
                finish();
                return false;
            } else {
                super.onBackPressed();//响应返回键
            }
        }
        // The back key, repeated presses included, always reports itself handled. Other keys, for
        // example volume keys, go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


    /**
     * 1-based page number sent as current. Every trigger except onLoadMore resets it to 1, and
     * getRepeatCrm clears the list on page 1.
     */
    int pageIndex = 1;

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down restarts the duplicate list from the first page.
        pageIndex = 1;
        getRepeatCrm();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-up asks for the next page, which getRepeatCrm appends to repeatCrmList.
        pageIndex++;
        getRepeatCrm();
    }
}
