/*
 * Collects and submits one safety-inspection record. The form is pre-filled in one of two ways:
 * from a customer looked up by the serial number in the "sn" extra, or from plain intent extras.
 * The administrative division comes from a server lookup by coordinate, from the division list, or
 * from the street and area popups; each of these writes the shared fields divisionId, parentIds,
 * coordinate, streetId and streetName, which saveInfo later reads. Photos and videos are uploaded
 * as soon as they are taken, and their server URLs collect in uploadList, which the grid adapter
 * shares. tv_save validates the form and then posts it with the joined image URLs and the single
 * video URL.
 */
package com.gardalor.wisdommanage.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AddrTypeBean;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.ui.customer.PlaceSelectActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupHomeAreaList;
import com.gardalor.wisdommanage.view.PopupStreetList;
import com.gardalor.wisdommanage.view.PopupUploadMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

/*
 * 新增安全检查
 * */
public class SafeSubmitActivity extends AActivity implements PopupUploadMedia.PopupUploadImgCallback {
    /**
     * Request code for PlaceSelectActivity; onActivityResult matches it and reads the streetNo,
     * lat and lng extras from the result.
     */
    public static final int SELECT_PLACE_RESULT = 0x10;
    CustomerBean customer;
    /**
     * Index 0 is a placeholder that the save check rejects. The selected index, not the label, is
     * sent as questionList[0].safeType, so picking the second entry sends "1"; reordering this
     * array changes the submitted values.
     */
    public static final String[] TYPE = {"--请选择--", "消防安全", "生产安全", "交通安全", "食品安全", "其他安全", "建筑施工安全", "公共卫生安全"};
    /**
     * As with TYPE, index 0 is the placeholder and the index is sent as "level", so the third
     * entry sends "2".
     */
    public static final String[] LEVEL = {"--请选择--", "省级", "市级", "区级"};
    GridImageAdapter gridImageAdapter;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.ll_securityUser)
    LinearLayout ll_securityUser;
    @BindView(R.id.ll_userName)
    LinearLayout ll_userName;
    @BindView(R.id.ll_types)
    LinearLayout ll_types;
    @BindView(R.id.rl_crm)
    RelativeLayout rl_crm;

    @BindView(R.id.v_icon)
    View v_icon;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.ns_eventType)
    NiceSpinner ns_eventType;
    @BindView(R.id.ns_level)
    NiceSpinner ns_level;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.tv_securityUser)
    TextView tv_securityUser;
    @BindView(R.id.et_event)
    EditText et_event;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_types)
    TextView tv_types;
    @BindView(R.id.et_dealContent)
    EditText et_dealContent;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_addrName)
    TextView tv_addrName;
    @BindView(R.id.tv_addrDetail)
    TextView tv_addrDetail;
    @BindView(R.id.ll_deal)
    LinearLayout ll_deal;
    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.tv_r)
    TextView tv_r;
    /**
     * Serial number from the intent. A non-empty value selects the customer-lookup path in init;
     * otherwise the form is filled from the other extras.
     */
    String sn = "";
    /**
     * Sent with the save request. It is set from the intent, from the customer record, from the
     * getArea response, from searchAndSetDivision, or cleared by setStreet.
     */
    String divisionId = "";
    /**
     * Only the getArea response and the three-argument setDivisionId write this, so it stays ""
     * when the division comes from the intent or the customer alone.
     */
    String parentIds = "";
    /**
     * Empty until setStreet runs. getDivision sends it as "id" and builds the area popup only when
     * it is non-empty.
     */
    String streetId = "";
    /**
     * Prefix for the address label that setDivisionId writes; while it is empty, setDivisionId
     * leaves the label alone.
     */
    String streetName = "";

    /**
     * Kept in "lng,lat" order: onActivityResult builds it that way and the navigation click splits
     * it the same way. It is sent as "lnglat" to getArea and as "lnglats" on save.
     */
    String coordinate = "";
    String lat = "";
    String lng = "";

    /**
     * Root nodes of the division tree built by setArea, searched when the area popup returns a
     * divisionId.
     */
    List<AreaBean> hoseAreaList = new ArrayList<>();
    /**
     * Replaced with the getStreet response. PopupStreetList receives whatever list this holds at
     * click time, which is still the empty list if the response has not arrived yet.
     */
    List<AddrTypeBean> streetList = new ArrayList<>();
    /**
     * Created by getDivision once a street is chosen; setDivisionId dismisses it and sets it to
     * null after a pick.
     */
    PopupHomeAreaList popupHomeAreaList;

    @Override
    public int setlayout() {
        return R.layout.activity_safe_submit;
    }

    @Override

    public void init() {
        // The title bar colour strip is hidden and the right-hand text becomes a link to the
        // record list.
        setTitle("督查详情");
        v_title_color.setVisibility(View.GONE);
        tv_r.setText("督查记录");
        tv_r.setTextColor(getResources().getColor(R.color.blue));
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the incoming "name" extra through to the record list screen.
                Intent intent = new Intent(activity, SafeListActivity.class);
                intent.putExtra("name", getIntent().getStringExtra("name"));
                activity.startActivity(intent);
            }
        });
        // The adapter is given uploadList itself, so EditImage and upVideo only need to add to the
        // list and call notifyDataSetChanged for the new tile to appear.
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // Once a video has been uploaded, the add tile goes straight to the camera instead
                // of the media chooser. That keeps each record to one video.
                if (upVideoUrl.length()>0) {
                    tmpImage1 = Tools.openCamera(activity, PopupUploadMedia.PHOTO_PICKER_RESULT);
                } else {
                    new PopupUploadMedia(activity);
                }
            }

            @Override
            public void onDelClick(String url) {
                // Only a tile whose URL ends in .mp4 or .mov clears upVideoUrl. saveInfo then
                // sends an empty videoPath, and the add tile offers the media chooser again.
                if (url.endsWith(".mp4") || url.endsWith(".mov")) {
                    upVideoUrl = "";
                }
            }
        });
        gridview.setAdapter(gridImageAdapter);
        Tools.verifyStoragePermissions(activity);

        // Both spinners are filled from copies of the static arrays, so the spinner index lines up
        // with the array index that saveInfo sends.
        List<String> datasetTYPE = new ArrayList<>();
        for (String str : TYPE) {
            datasetTYPE.add(str);
        }
        ns_eventType.attachDataSource(datasetTYPE);

        List<String> datasetLEVEL = new ArrayList<>();
        for (String str : LEVEL) {
            datasetLEVEL.add(str);
        }
        ns_level.attachDataSource(datasetLEVEL);

        // A non-empty sn means the record belongs to a known customer and everything is fetched
        // from the server. Otherwise the caller supplies the name, address and division directly.
        sn = getIntent().getStringExtra("sn");
        if (!Tools.isStringEmpty(sn)) {
            getCustomInfo();
        } else {
            et_event.setText(getIntent().getStringExtra("name"));
            tv_addrName.setText(getIntent().getStringExtra("addrName"));
            divisionId = getIntent().getStringExtra("divisionId");
            coordinate = getIntent().getStringExtra("coordinate");
            tv_addrDetail.setText(getIntent().getStringExtra("addrDetail"));
            // Normalised to "" so the value later sent as a request parameter is a string, and so
            // onClick can pass it on to PlaceSelectActivity.
            if (Tools.isStringEmpty(coordinate)) {
                coordinate = "";
            }
            // streetId is still empty here, so this call only matches divisionId in the returned
            // list to fill the address label; it does not open the area popup.
            getDivision();
        }
        // Runs on both paths and in parallel with the lookup above, so the street popup has data
        // before the user taps the address name.
        getStreet();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored entirely, leaving the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PopupHomeAreaList.AREA_LIST_REQUST_CODE) {
                // The area popup returns only an id. Searching the tree built in getDivision
                // recovers the full name and parentIds for that id.
                searchAndSetDivision(data.getStringExtra("divisionId"), hoseAreaList);
            }

            // A recording carries a local video path in the "data" extra. It is uploaded at once and
            // becomes upVideoUrl.
            if (requestCode == PopupUploadMedia.RECORD_RESULT) {
                Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
                if (data == null || data.getStringExtra("data") == null) {
                    return;
                }
                video_path = data.getStringExtra("data");
                upVideo(video_path);
            }

            // tmpImage1 holds the camera output path, set either when onAddClick opened the camera
            // or through setUploadImgPath. The image is reduced with bounds of 1000 by 1000, saved
            // as a new file, and that file is uploaded.
            if (requestCode == PopupUploadMedia.PHOTO_PICKER_RESULT) {//相机照片
                Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                tmpImage = Tools.savePicToSdcard(activity, bitmap);
                EditImage(tmpImage);
            }

            // The place picker returns the street number text and separate lat and lng. For
            // example, lng 120.1 and lat 30.2 become "120.1,30.2", and getArea then resolves the
            // division for that point.
            if (requestCode == SELECT_PLACE_RESULT) {//定位返回
                tv_addrDetail.setText(data.getStringExtra("streetNo"));
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("lng");
                coordinate = lng + "," + lat;
                getArea();
            }

        }
    }

    @OnClick({R.id.tv_addrName, R.id.tv_addrDetail, R.id.tv_save, R.id.tv_date})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                selectTime();
                break;
            case R.id.tv_addrName:
                new PopupStreetList(activity, streetList);
                break;
            case R.id.tv_addrDetail:
                Intent sintent = new Intent(this, PlaceSelectActivity.class);
                sintent.putExtra("address", tv_addrDetail.getText().toString());
                sintent.putExtra("coordinate", coordinate);
                startActivityForResult(sintent, SELECT_PLACE_RESULT);
                break;
            case R.id.tv_save:
                // The checks run in this order and stop at the first failure, showing its toast:
                // level, date, inspected unit, detailed address, safety type, then description.
                // The division label and the uploads are not checked.
                if (ns_level.getSelectedIndex() == 0) {
                    showToastFailure("请选择督查级别");
                    return;
                }
                if (tv_date.getText().length() == 0) {
                    showToastFailure("请选择督查日期");
                    return;
                }
                if (et_event.getText().length() == 0) {
                    showToastFailure("请输入被查单位");
                    return;
                }
                if (tv_addrDetail.getText().length() == 0) {
                    showToastFailure("请输入详细地址");
                    return;
                }
                if (ns_eventType.getSelectedIndex() == 0) {
                    showToastFailure("请选择安全类型");
                    return;
                }
                if (et_dealContent.getText().length() == 0) {
                    showToastFailure("请输入问题描述");
                    return;
                }
                saveInfo();
                break;
        }
    }

    /**
     * The picker opens on the current moment, and its year range starts at the current year, so
     * earlier years cannot be chosen. The date is built from the listener's year, month and day
     * and shown in tv_date, which the save check requires to be non-empty.
     */
    public void selectTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity,
                new DatePickerPopWin.OnDatePickedListener() {

                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        // Month and day are zero-padded, so month 3 and day 5 become "03" and "05"
                        // in a yyyy-MM-dd string.
                        String content = String.format("%d-%02d-%02d", year, month, day);
                        tv_date.setText(content);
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
        pickerPopWin.showPopWin(activity);
    }

    /**
     * Fetches the customer by serialNo and fills the read-only customer card and the editable
     * form. An error whose message contains "401" triggers reLogin. Any other failure shows a
     * toast and closes the screen, so a half-filled form is never left open.
     */
    private void getCustomInfo() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getCustomInfo)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("serialNo", (sn == null ? "" : sn))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取信息失败");
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("getSensorInfo", s);
                        dismissProgressDialog();
                        try {
                            JSONObject object = new JSONObject(s);
                            // The code field is compared as a string here, while saveInfo and the
                            // upload callbacks read it as an int.
                            if (object.getString("code").equals("200")) {
                                //有该用户信息,调取用户详情，获取经纬度

                                Gson gson = new Gson();
                                // The record counts as found only when data has a "sensors" key,
                                // although the customer object is read from the "customer" key.
                                // Without "sensors" the screen shows a toast and closes.
                                if (object.getJSONObject("data").has("sensors")) {
                                    customer = gson.fromJson(object.getJSONObject("data").getString("customer"), CustomerBean.class);
                                    rl_crm.setVisibility(View.VISIBLE);

                                    if (customer.getCustomerTypes() != null) {
                                        ll_types.setVisibility(View.VISIBLE);
                                        tv_types.setText(customer.getCustomerTypes());
                                    } else {
                                        ll_types.setVisibility(View.GONE);
                                    }
                                    if (customer.getLegalPerson() != null) {
                                        ll_userName.setVisibility(View.VISIBLE);
                                        tv_userName.setText(customer.getLegalPerson());
                                    } else {
                                        ll_userName.setVisibility(View.GONE);
                                    }
                                    if (customer.getSecurityUser() != null) {
                                        ll_securityUser.setVisibility(View.VISIBLE);
                                        tv_securityUser.setText(customer.getSecurityUser());
                                        // With a phone number present the line reads
                                        // "securityUser-phone"; otherwise it is the security user
                                        // alone.
                                        if (customer.getLegalPersonPhone() != null) {
                                            tv_securityUser.setText(customer.getSecurityUser() + "-" + customer.getLegalPersonPhone());
                                        }
                                    } else {
                                        ll_securityUser.setVisibility(View.GONE);
                                    }
                                    tvAddress.setText(customer.getAddrName() + "/" + customer.getAddrDetail());
                                    tvAddress.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The coordinate is split as "lng,lat": ss[0] is the
                                            // longitude and ss[1] the latitude. Without a comma,
                                            // navigation falls back to the address text alone.
                                            if (!Tools.isStringEmpty(customer.getCoordinate()) && customer.getCoordinate().contains(",")) {
                                                String[] ss = customer.getCoordinate().split(",");
                                                double lat = Double.parseDouble(ss[1]);
                                                double lng = Double.parseDouble(ss[0]);
                                                Tools.toDaoHang(activity, tvAddress.getText().toString(), lat, lng);
                                            } else {
                                                Tools.toDaoHang(activity, tvAddress.getText().toString());
                                            }
                                        }
                                    });

                                    tv_name.setText(customer.getName());
                                    GradientDrawable drawable = (GradientDrawable) v_icon.getBackground();
                                    // parseColor throws on a null or malformed rgbCode. The icon
                                    // colour is then left as it is and the form is still filled.
                                    try {
                                        drawable.setColor(Color.parseColor(customer.getRgbCode()));
                                    } catch (RuntimeException e) {
                                        e.printStackTrace();
                                    }

                                    if (Tools.isStringEmpty(customer.getDangerLevelName())) {
                                        lay_danger.setVisibility(View.GONE);
                                    } else {
                                        lay_danger.setVisibility(View.VISIBLE);
                                        tv_danger.setText(customer.getDangerLevelName());
                                    }
                                    //设置用户详情
                                    et_event.setText(customer.getName());
                                    tv_addrName.setText(customer.getAddrName());
                                    tv_addrDetail.setText(customer.getAddrDetail());
                                    // A null division becomes "" so the length check below and the
                                    // save parameter both see a string.
                                    divisionId = customer.getDivisionId() == null ? "" : customer.getDivisionId();
                                    coordinate = customer.getCoordinate();
                                    // With no stored coordinate, a known divisionId is resolved
                                    // into the label through getDivision; with neither, the
                                    // address fields are cleared for the user to fill. With a
                                    // coordinate, getArea asks the server for the division
                                    // instead.
                                    if (Tools.isStringEmpty(coordinate)) {
                                        coordinate = "";
                                        //如果后台无坐标，就直接把所属地区信息设置上去
                                        if (divisionId.length() > 0) {
                                            getDivision();
                                        } else {
                                            tv_addrName.setText("");
                                            tv_addrDetail.setText("");
                                        }
                                    } else {
                                        getArea();
                                    }
                                } else {
                                    showToastFailure("无该用户信息");
                                    finish();
                                }
                            } else {
                                showToastFailure(object.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /*根据经纬度获取街道和社区*/
    private void getArea() {
        // Resolves the division for the current coordinate and writes divisionId, parentIds and
        // the full name into the label. Errors follow the same 401, or toast-and-close, rule as
        // the customer lookup.
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getAreaByCoordinate)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("lnglat", coordinate)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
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
                    public void onResponse(String s, int i) {
                        Log.i("getDivisionList", s);

                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("code").equals("200")) {
                                // When data has no "id", the division fields and the label keep
                                // their previous values.
                                if (object.has("data") && object.getJSONObject("data").has("id")) {
                                    divisionId = object.getJSONObject("data").getString("id");
                                    parentIds = object.getJSONObject("data").getString("parentIds");
                                    tv_addrName.setText(object.getJSONObject("data").getString("fullName"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placed after the try block so the dialog is closed even when the
                        // response fails to parse.
                        dismissProgressDialog();

                    }
                });
    }

    //获取街道列表
    private void getStreet() {
        // Runs without a progress dialog. A failure other than 401 closes the screen, because the
        // street popup cannot work without this list.
        OkHttpUtils.post()
                .url(AppHttpConfig.getStreetList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {

                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取街道失败");
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("getDivisionList", s);

                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                // Replaces the list reference instead of adding to it, so a
                                // repeated call cannot duplicate entries.
                                streetList = gson.fromJson(object.getString("data"), new TypeToken<List<AddrTypeBean>>() {
                                }.getType());
                            } else {
                                showToastFailure(object.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取区域
    private void getDivision() {
        // Fetches the division list for streetId, which is empty on first load. The flat response
        // is searched for divisionId first; only after a street is picked is it turned into a tree
        // and shown in PopupHomeAreaList.
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getDivisionList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", streetId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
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
                    public void onResponse(String s, int i) {
                        Log.i("getDivisionList", s);

                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                List<AreaBean> areaBeans = gson.fromJson(object.getString("data"), new TypeToken<List<AreaBean>>() {
                                }.getType());
                                // The search runs over the flat list, where every area is a
                                // top-level item, so a match is found without the tree having been
                                // built.
                                searchAndSetDivision(divisionId, areaBeans);

                                //选择了街道后才构建区域树并弹出区域列表
                                if (streetId.length() > 0) {
                                    hoseAreaList = setArea(areaBeans);
                                    popupHomeAreaList = new PopupHomeAreaList(activity, hoseAreaList, streetId);
                                }
                                dismissProgressDialog();
                            } else {
                                dismissProgressDialog();
                                showToastFailure(object.getString("message"));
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
     * Builds the tree in two passes. The first attaches children to every node and marks each
     * child with hasParent. The second keeps only the unmarked nodes, so it must run after the
     * first. Example: with A (id 1), B (parent 1) and C (parent 2, B's id), the result is [A], A's
     * children are [B] and B's children are [C].
     */
    private List<AreaBean> setArea(List<AreaBean> list) {
        for (AreaBean areaBean : list) {
            areaBean.setChildren(areaChild(list, areaBean));
        }
        List<AreaBean> hoseAreaList = new ArrayList<>();
        for (AreaBean areaBean : list) {
            if (!areaBean.isHasParent()) {
                hoseAreaList.add(areaBean);
            }
        }
        return hoseAreaList;
    }

    /**
     * Recursively collects every node whose parentId equals this node's id, sets its parent link
     * and hasParent flag, and rebuilds its own children in turn. A node reached more than once
     * simply gets the same children list rebuilt.
     */
    private List<AreaBean> areaChild(List<AreaBean> list, AreaBean areaBean) {
        List<AreaBean> children = new ArrayList<>();
        for (AreaBean areaBean1 : list) {
            if (areaBean.getId().equals(areaBean1.getParentId())) {
                areaBean1.setHasParent(true);
                areaBean1.setParent(areaBean);
                areaBean1.setChildren(areaChild(list, areaBean1));
                children.add(areaBean1);
            }
        }
        return children;
    }

    /**
     * Sends the record as form parameters with a single question entry. On success it hands the
     * submitted URLs to delNoUseImageList and closes the screen; a response with error_description
     * triggers reLogin.
     */
    private void saveInfo() {
        showProgressDialog();
        String imagePath = "";
        // Only non-video URLs are joined. Each one is prefixed with a comma and the first comma is
        // cut off later, so [a.jpg, v.mp4, b.jpg] is sent as "a.jpg,b.jpg".
        for (String str : uploadList) {
            if (!str.endsWith(".mp4") && !str.endsWith(".mov")) {
                imagePath += "," + str;
            }
        }
        String url = AppHttpConfig.saveSafeInfo;
        String gridName = "";
        String communityName = "";
        // The label is split on "/", and its last two segments become the community and grid
        // names: "Street/Community/Grid" gives community "Community" and grid "Grid". With fewer
        // than two segments, both are sent empty.
        String[] addrName = tv_addrName.getText().toString().split("/");
        if (addrName.length >= 2) {
            communityName = addrName[addrName.length - 2];
            gridName = addrName[addrName.length - 1];
        }

        // imagePath is reassigned in the loop above, so the anonymous callback needs this final
        // copy to read it.
        final String finalImgPath = imagePath;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("imagePath", imagePath.length() > 0 ? (imagePath.substring(1)) : "")
                .addParams("videoPath", upVideoUrl == null ? "" : upVideoUrl)
                .addParams("addrDetail",tv_addrDetail.getText().toString())
                .addParams("checkTarget",et_event.getText().toString())
                .addParams("checkDate",tv_date.getText().toString())
                .addParams("lnglats", coordinate)
                .addParams("divisionId", divisionId)
                .addParams("parentIds", parentIds)
                .addParams("communityName", communityName)
                .addParams("gridName", gridName)
                .addParams("level", ns_level.getSelectedIndex() + "")
                .addParams("questionList[0].safeType", ns_eventType.getSelectedIndex() + "")
                .addParams("questionList[0].question", et_dealContent.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        // Here the whole exception string is checked for "401", not only its
                        // message as in the lookup callbacks.
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("MsgFragment", s);
                        try {
                            System.out.println(">>>>>>>>" + s);
                            JSONObject object = new JSONObject(s);
                            // An error_description key in the body is treated as an expired login
                            // and skips the code check.
                            if (object.has("error_description")) {
                                reLogin();
                                return;
                            }
                            if (object.getInt("code") != 200) {
                                showToastFailure(object.getString("message"));
                            } else {
                                // The joined image string still starts with a comma and is
                                // followed by a comma and the video URL, so for example
                                // ",a.jpg,b.jpg,v.mp4" is passed.
                                delNoUseImageList(finalImgPath + "," + (upVideoUrl == null ? "" : upVideoUrl));
                                showToastSuccess("操作成功");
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
     * Local path of the last recording; the uploaded copy's URL goes into upVideoUrl.
     */
    private String video_path = "";
    /**
     * Server URL of the uploaded video. While non-empty, the add tile opens the camera and save
     * sends it as videoPath.
     */
    private String upVideoUrl = "";
    /**
     * Path of the reduced photo saved from the camera shot, which is what EditImage uploads.
     */
    private String tmpImage = "";

    //上传单张图片
    public void EditImage(String photo) {
        showProgressDialog();
        File file = new File(photo);
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/CustomSpecialDetailActivity")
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
                            JSONObject obj = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            if (obj.getInt("code") != 200) {
                                showToastFailure(obj.getString("message"));
                            } else {
                                String url = obj.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                Tools.addImageUrl(url, activity);
                                uploadList.add(url);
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

    //上传单个视频
    public void upVideo(String path) {
        showProgressDialog();
        File file = new File(path);
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/CustomSpecialDetailActivity")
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
                            JSONObject obj = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            if (obj.getInt("code") != 200) {
                                showToastFailure(obj.getString("message"));
                            } else {
                                upVideoUrl = obj.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                Tools.addImageUrl(upVideoUrl, activity);
                                uploadList.add(upVideoUrl);
                                gridImageAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("上传失败");
                        }
                        dismissProgressDialog();
                    }
                });
    }


    /**
     * Depth-first search for an area with the given id. The first match sets the division, with
     * its full name and parentIds, and stops the search. It returns false and changes nothing when
     * no area matches.
     */
    private boolean searchAndSetDivision(String divisionId, List<AreaBean> list) {
        for (AreaBean areaBean : list) {
            Log.i("searchAndSetDivision", divisionId + ":" + areaBean.getId() + " " + areaBean.getAllName());
            if (areaBean.getId().equals(divisionId)) {
                setDivisionId(divisionId, areaBean.getAllName(), areaBean.getParentIds());
                return true;
            } else if (areaBean.getChildren() != null && areaBean.getChildren().size() > 0) {
                if (searchAndSetDivision(divisionId, areaBean.getChildren())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called through PopupUploadMedia.PopupUploadImgCallback with the camera output path that the
     * PHOTO_PICKER_RESULT branch later reads.
     */
    @Override
    public void setUploadImgPath(String path) {
        tmpImage1 = path;
    }

    /**
     * Picking a street drops the old division, so a stale divisionId is not submitted, then
     * reloads the division list for that street, which opens the area popup.
     */
    public void setStreet(String id, String name) {
        this.streetId = id;
        this.streetName = name;

        // The label becomes "streetName/" with an empty area part until an area is chosen.
        setDivisionId("", "");
        getDivision();

    }

    /**
     * The three-argument form also stores parentIds; the two-argument form leaves the previous
     * parentIds in place.
     */
    public void setDivisionId(String id, String name, String parentIds) {
        setDivisionId(id, name);
        this.parentIds = parentIds;

    }

    public void setDivisionId(String id, String name) {
        this.divisionId = id;
        // Before any street is picked, streetName is empty and the label keeps the server's full
        // name or the customer's address name.
        if (streetName.length() > 0) {
            tv_addrName.setText(streetName + "/" + name);
        }
        // Closes the area popup once a division has been applied, so the next street pick builds a
        // fresh one.
        if (popupHomeAreaList != null) {
            popupHomeAreaList.dismiss();
            popupHomeAreaList = null;
        }
    }

    /**
     * Server URLs of every uploaded photo and of the video, shared with the grid adapter and read
     * by saveInfo; the field initialiser fills it when the activity is constructed.
     */
    private ArrayList<String> uploadList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike a successful save, which passes the submitted URLs, this call passes an empty
        // string.
        delNoUseImageList("");
    }

}
