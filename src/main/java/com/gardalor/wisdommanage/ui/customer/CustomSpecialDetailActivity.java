/*
 * Loads one customer record from the server by serial number or customer id and runs in one of two
 * modes chosen by the boolean "isInfo" extra. In entry mode the user enters an event title, type,
 * level, address, a changed-user flag, content and uploaded photos or a video. Pressing next
 * checks the fields and starts a second instance of this same activity with every value packed
 * into extras and isInfo set to true. That review instance only shows those extras. The address is
 * set either by picking a street and then an area from a tree built by getDivision, or by picking
 * a map place, whose coordinate getArea turns into a division.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.app.Activity;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AddrTypeBean;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.ui.home.SafeSubmitActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupHomeAreaList;
import com.gardalor.wisdommanage.view.PopupStreetList;
import com.gardalor.wisdommanage.view.PopupUploadMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

//特殊用户处理 -信息
public class CustomSpecialDetailActivity extends AActivity implements PopupUploadMedia.PopupUploadImgCallback {

    /**
     * Request code for the place picker. It is kept apart from the media and area list codes, which
     * onActivityResult also handles.
     */
    public static final int SELECT_PLACE_RESULT = 16;
    @BindView(R.id.v_icon)
    View v_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_types)
    TextView tv_types;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_securityUser)
    TextView tv_securityUser;
    @BindView(R.id.tv_addrName)
    TextView tv_addrName;
    @BindView(R.id.tv_addrDetail)
    TextView tv_addrDetail;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_types)
    LinearLayout ll_types;
    @BindView(R.id.ll_userName)
    LinearLayout ll_userName;
    @BindView(R.id.ll_securityUser)
    LinearLayout ll_securityUser;
    @BindView(R.id.et_event)
    EditText et_event;
    @BindView(R.id.ns_eventType)
    NiceSpinner ns_eventType;
    @BindView(R.id.ns_level)
    NiceSpinner ns_level;
    @BindView(R.id.tv_dealAddrName)
    TextView tv_dealAddrName;
    @BindView(R.id.tv_dealAddrDetail)
    TextView tv_dealAddrDetail;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.iv_no)
    ImageView iv_no;
    @BindView(R.id.tv_yes)
    TextView tv_yes;
    @BindView(R.id.iv_yes)
    ImageView iv_yes;
    @BindView(R.id.et_dealContent)
    EditText et_dealContent;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.gridview_deal)
    GridView gridview_deal;
    @BindView(R.id.ll_deal)
    LinearLayout ll_deal;
    @BindView(R.id.ll_dealInfo)
    LinearLayout ll_dealInfo;
    @BindView(R.id.tv_event)
    TextView tv_event;
    @BindView(R.id.tv_eventType)
    TextView tv_eventType;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_dealContent)
    TextView tv_dealContent;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.tv_danger)
    TextView tv_danger;

    /**
     * Serial number from the launching intent. It may be null, so getCustomInfo sends "" in its
     * place.
     */
    String sn = "";
    /**
     * Customer id from the intent. After a successful load it is replaced by the server's customer
     * id, so the next-step intent carries that id.
     */
    String id = "";
    /**
     * Set by getArea from a coordinate or by setDivisionId from the area tree. setStreet resets it
     * to "".
     */
    String divisionId = "";
    String attrIds = "";
    /**
     * Street chosen in setStreet. It is sent as "id" to the division list request and handed to
     * the area popup.
     */
    String streetId = "";
    String streetName = "";
    /**
     * Kept in "lng,lat" order, as built in onActivityResult. It is sent to the place picker and
     * posted to getArea as "lnglat".
     */
    String coordinate = "";
    String lat = "";
    String lng = "";
    boolean isInfo = false; //是否为提交信息

    boolean isReal = false; //是否是异动用户

    /**
     * Stays null until getCustomInfo parses a successful response. The click handlers and the
     * address click listener read it.
     */
    CustomerBean customer;
    /**
     * Holds only the root nodes of the area tree built by setArea; children hang below them.
     * searchAndSetDivision walks it.
     */
    List<AreaBean> hoseAreaList = new ArrayList<>();
    PopupHomeAreaList popupHomeAreaList;
    /**
     * Replaced wholesale when getStreet succeeds. The street popup is given whatever list is held
     * at the moment it opens.
     */
    List<AddrTypeBean> streetList = new ArrayList<>();
    /**
     * Used only in review mode, where it is replaced by the "photos" extra.
     */
    ArrayList<String> photos = new ArrayList<String>();     //上一页面传过来的图片
    GridImageAdapter gridImageAdapter;                      //基础信息模块图片展示

    //基础信息处理模块图片
    private String video_path = "";//视频
    /**
     * Non-empty once a video upload succeeds. While set, the add button goes straight to the
     * camera, so at most one video is added at a time.
     */
    private String upVideoUrl = ""; //上传的视频
    private String tmpImage = "";//图片

    /**
     * Backs the entry-mode grid. Each successful upload appends its returned URL, and the whole
     * list is passed on as "photos".
     */
    private ArrayList<String> uploadList = new ArrayList<>();  //存放事件图片
    /**
     * Index 0 is a placeholder that the save check rejects. The spinner's selected index is used
     * to read the text passed on, so the spinner order must match this array.
     */
    private String[] eventType = {"--请选择--", "综治工作", "综合执法", "市场监管", "便民服务"};//下拉数据状态
    /**
     * Has no placeholder entry, so every selected index passes the save check.
     */
    private String[] level = {"一般", "紧急", "特级"};
    /**
     * Reads the mode and ids from the intent, shows the matching section, and then starts the
     * customer and street requests in both modes.
     */
    @Override
    public void init() {
        setTitle("用户详情");
        v_title_color.setVisibility(View.GONE);
        sn = getIntent().getStringExtra("sn");
        id = getIntent().getStringExtra("id");
        // Defaults to false when the extra is absent, which gives entry mode.
        isInfo = getIntent().getBooleanExtra("isInfo", false); //如果是待处理的时候为false
        //右上角扫一扫
        ivR.setImageResource(R.mipmap.icon_scan);
        ivR.setVisibility(View.VISIBLE);
        // Review mode: every value comes from extras written by the save branch of onClick, and
        // the grid is read-only.
        if (isInfo) {
            ll_deal.setVisibility(View.GONE);
            ll_dealInfo.setVisibility(View.VISIBLE);
            //设置信息
            tv_event.setText(getIntent().getStringExtra("tv_event"));
            tv_eventType.setText(getIntent().getStringExtra("tv_eventType"));
            tv_level.setText(getIntent().getStringExtra("tv_level"));
            tv_dealAddrName.setText(getIntent().getStringExtra("tv_dealAddrName"));
            tv_dealAddrDetail.setText(getIntent().getStringExtra("tv_dealAddrDetail"));
            tv_more.setText(getIntent().getStringExtra("tv_more"));
            tv_dealContent.setText(getIntent().getStringExtra("tv_dealContent"));
            // The adapter is built on the list passed in, so the images shown are those the entry
            // instance uploaded.
            photos = getIntent().getStringArrayListExtra("photos");

            gridImageAdapter = new GridImageAdapter(activity, photos);
            gridImageAdapter.setDeleteAble(false);
            gridImageAdapter.setAddable(false);
            gridview_deal.setAdapter(gridImageAdapter);
            gridImageAdapter.notifyDataSetChanged();
        } else {
            /*****************************基础信息处理****************************/
            gridImageAdapter = new GridImageAdapter(activity, uploadList);
            // The add and delete callbacks only manage the video rule. Image uploads arrive
            // through onActivityResult.
            gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
                @Override
                public void onAddClick() {
                    // With a video already uploaded, only a photo may be added. The camera's file
                    // path is kept in tmpImage1, and the result comes back under
                    // PHOTO_PICKER_RESULT.
                    if (upVideoUrl.length() > 0) {
                        //已上传视频，只能拍照
                        tmpImage1 = Tools.openCamera(activity, PopupUploadMedia.PHOTO_PICKER_RESULT);
                    } else {
                        // Without a video, the media popup offers the choices. onActivityResult
                        // handles its RECORD_RESULT and PHOTO_PICKER_RESULT codes.
                        new PopupUploadMedia(activity);
                    }
                }

                @Override
                public void onDelClick(String path) {
                    // The type is judged by file extension alone. Deleting an image leaves
                    // upVideoUrl as it is.
                    if (path.endsWith(".mp4") || path.endsWith(".mov")) {
                        upVideoUrl = ""; //删除视频后，可再次上传视频
                    }
                }
            });
            gridview.setAdapter(gridImageAdapter);


            Tools.setUserAddress(activity, "");
            Tools.verifyStoragePermissions(activity);

            // NiceSpinner.attachDataSource takes a List, so each array is copied in its original
            // order. That keeps spinner index and array index the same.
            List<String> dataset = new ArrayList<>();
            for (String s : eventType) {
                dataset.add(s);
            }
            ns_eventType.attachDataSource(dataset);
            List<String> dataset1 = new ArrayList<>();
            for (String s : level) {
                dataset1.add(s);
            }
            ns_level.attachDataSource(dataset1);
        }

        // getCustomInfo shows a progress dialog but getStreet does not. Their responses may arrive
        // in either order.
        getCustomInfo();
        getStreet();


    }

    @Override
    public int setlayout() {
        return R.layout.activity_custom_special_detail;
    }

    /**
     * One handler for every bound clickable view, dispatched by view id.
     */
    @OnClick({R.id.tv_addrDetail, R.id.iv_r, R.id.tv_addrName, R.id.tv_name, R.id.tv_safe, R.id.tv_save, R.id.ll_no, R.id.ll_yes, R.id.iv_call})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_call:
                // Reads customer, which is set only after getCustomInfo succeeds.
                Tools.callPhone(activity, customer.getPhone());
                break;
            case R.id.iv_r:
                startActivity(new Intent(activity, SaoYiSaoActivity.class));
                break;
            case R.id.tv_addrName:
                //选择街道
                new PopupStreetList(activity, streetList);
                break;
            case R.id.tv_addrDetail:
                /****地址选择****/
                Intent intent = new Intent(CustomSpecialDetailActivity.this, PlaceSelectActivity.class);
                intent.putExtra("address", tv_addrDetail.getText().toString());
                intent.putExtra("coordinate", coordinate);
                startActivityForResult(intent, SELECT_PLACE_RESULT);
                break;
            case R.id.tv_name: //跳转到客户编辑页面
                Intent intent1 = new Intent(activity, CustomerInfoActivity.class);
                intent1.putExtra("id", customer.getCustomerId());
                startActivity(intent1);
                break;
            case R.id.tv_safe: //安全检查
                Intent intent2 = new Intent(activity, SafeSubmitActivity.class);
                intent2.putExtra("name", customer.getName());
                intent2.putExtra("addrName", customer.getAddrName());
                intent2.putExtra("addrDetail", customer.getAddrDetail());
                intent2.putExtra("divisionId", customer.getDivisionId());
                intent2.putExtra("coordinate", customer.getCoordinate());
                activity.startActivity(intent2);
                break;
            // Checks run in order: title, then a non-placeholder type, then content. The first
            // failure shows a toast and stops. Level, address and media are not checked.
            case R.id.tv_save: //下一步
                //判断数据
                if (et_event.getText().length() == 0) {
                    showToastFailure("请输入事件标题");
                    return;
                }
                if (ns_eventType.getSelectedIndex() == 0) {
                    showToastFailure("请选择事件类型");
                    return;
                }
                if (et_dealContent.getText().length() == 0) {
                    showToastFailure("请输入事件内容");
                    return;
                }
                // Starts a new instance of this class in review mode. The current entry instance
                // stays open below it.
                Intent intent3 = new Intent(activity, CustomSpecialDetailActivity.class);
                // sn is read again from the original intent, while id is the field that
                // getCustomInfo may have replaced.
                intent3.putExtra("sn", getIntent().getStringExtra("sn"));
                intent3.putExtra("id", id);
                intent3.putExtra("tv_event", et_event.getText().toString());
                intent3.putExtra("tv_eventType", eventType[ns_eventType.getSelectedIndex()]);
                intent3.putExtra("tv_level", level[ns_level.getSelectedIndex()]);
                intent3.putExtra("tv_dealAddrName", tv_addrName.getText().toString());
                intent3.putExtra("tv_dealAddrDetail", tv_addrDetail.getText().toString());
                // The boolean set by the yes and no rows is sent as display text.
                intent3.putExtra("tv_more", isReal ? "是" : "否");
                intent3.putExtra("tv_dealContent", et_dealContent.getText().toString());
                // The review instance shows exactly the URLs uploaded so far.
                intent3.putStringArrayListExtra("photos", uploadList);
                intent3.putExtra("isInfo", true);
                startActivity(intent3);
                break;
            // The yes and no rows act as a radio pair: each branch sets isReal and swaps text
            // colour and icon on both rows.
            case R.id.ll_no:
                isReal = false;
                tv_no.setTextColor(getResources().getColor(R.color.blue2));
                iv_no.setImageResource(R.mipmap.ic_zhengchang);
                tv_yes.setTextColor(getResources().getColor(R.color.tv_4));
                iv_yes.setImageResource(R.mipmap.ic_weixuan);
                break;
            case R.id.ll_yes:
                isReal = true;
                tv_yes.setTextColor(getResources().getColor(R.color.blue2));
                iv_yes.setImageResource(R.mipmap.ic_zhengchang);
                tv_no.setTextColor(getResources().getColor(R.color.tv_4));
                iv_no.setImageResource(R.mipmap.ic_weixuan);
                break;
        }
    }

    //根据坐标获取区域
    private void getArea() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getAreaByCoordinate).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("lnglat", coordinate).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                // An error message containing "401" is treated as an expired login. Any other
                // error closes the screen.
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
                    JSONObject json = new JSONObject(response);
                    if (json.getString("code").equals("200")) {
                        if (json.has("data") && json.getJSONObject("data").has("id")) {
                            divisionId = json.getJSONObject("data").getString("id");
                            tv_addrName.setText(json.getJSONObject("data").getString("fullName"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so the dialog is closed even when parsing throws.
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取所有街道
     */
    private void getStreet() {

        OkHttpUtils.post().url(AppHttpConfig.getStreetList).addHeader("Authorization", Tools.getAuthor(activity))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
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
                    JSONObject json = new JSONObject(response);
                    if (json.getString("code").equals("200")) {
                        Gson mGson = new Gson();
                        streetList = mGson.fromJson(json.getString("data"), new TypeToken<List<AddrTypeBean>>() {
                        }.getType());
                    } else {
                        showToastFailure(json.getString("message"));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //获取区域信息
    private void getDivision() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getDivisionList).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", streetId).build().execute(new StringCallback() {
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
                    JSONObject json = new JSONObject(response);
                    if (json.getString("code").equals("200")) {
                        Gson mGson = new Gson();
                        List<AreaBean> list = mGson.fromJson(json.getString("data"), new TypeToken<List<AreaBean>>() {
                        }.getType());
                        hoseAreaList = setArea(list);
                        popupHomeAreaList = new PopupHomeAreaList(activity, hoseAreaList, streetId);
                        dismissProgressDialog();
                    } else {
                        dismissProgressDialog();
                        showToastFailure(json.getString("message"));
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
     * Links a flat list into a tree in two passes. The first pass fills children recursively and
     * marks every node found as a child. The second keeps only unmarked nodes as roots. Example:
     * A(id 1), B(id 2, parent 1), C(id 3, parent 2) gives roots [A], with A holding [B] and B
     * holding [C]. A node whose parentId matches no id stays a root.
     */
    private List<AreaBean> setArea(List<AreaBean> list) {
        //设置子类
        for (AreaBean area : list) {
            area.setChildren(areaChild(list, area));
        }
        List<AreaBean> newBeanList = new ArrayList<>();
        for (AreaBean area : list) {
            if (!area.isHasParent()) {
                newBeanList.add(area);
            }
        }
        return newBeanList;
    }

    /**
     * Scans the whole list for nodes whose parentId equals parent's id, marks each one, links it
     * back to the parent and recurses into it. The result is the parent's full subtree. Each call
     * is a full pass over the list.
     */
    private List<AreaBean> areaChild(List<AreaBean> list, AreaBean parent) {
        List<AreaBean> childBeanList = new ArrayList<>();
        for (AreaBean area : list) {
            if (parent.getId().equals(area.getParentId())) {
                area.setHasParent(true);
                area.setParent(parent);
                area.setChildren(areaChild(list, area));
                childBeanList.add(area);
            }
        }
        return childBeanList;
    }

    /**
     * Fetches the customer by serial number and id, then fills the header, the optional rows and
     * the address fields that the save branch reads.
     */
    private void getCustomInfo() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getCustomInfo).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("serialNo", sn == null ? "" : sn).addParams("customerId", id == null ? "" : id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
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
            public void onResponse(String response, int id) {
                Log.i("getSensorInfo", response);
                // Closed before parsing, so a parse exception leaves no dialog open.
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getString("code").equals("200")) {
                        Gson mGson = new Gson();
                        // The record is parsed from data.customer only when data also has a
                        // "sensors" key. Without that key the user is reported as missing and the
                        // screen closes.
                        if (json.getJSONObject("data").has("sensors")) {
                            customer = mGson.fromJson(json.getJSONObject("data").getString("customer"), CustomerBean.class);
                            // Each optional row is hidden when its field is null and shown with
                            // the value otherwise.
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

                                // With both values present, the row reads
                                // "securityUser-legalPersonPhone".
                                if (customer.getLegalPersonPhone() != null) {
                                    tv_securityUser.setText(customer.getSecurityUser() + "-" + customer.getLegalPersonPhone());
                                }
                            } else {
                                ll_securityUser.setVisibility(View.GONE);
                            }

                            tvAddress.setText(customer.getAddrName() + "/" + customer.getAddrDetail());
                            tvAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The coordinate is in "lng,lat" order. For "120.15,30.28",
                                    // coord[0] gives lng 120.15 and coord[1] gives lat 30.28.
                                    // Without a comma, navigation uses the address text alone.
                                    if (customer.getCoordinate().length() > 0
                                            && customer.getCoordinate().contains(",")) {

                                        String coord[] = customer.getCoordinate().split(",");
                                        double lat = Double.parseDouble(coord[1]);
                                        double lng = Double.parseDouble(coord[0]);
                                        Tools.toDaoHang(activity, tvAddress.getText().toString(), lat, lng);
                                    } else {
                                        Tools.toDaoHang(activity, tvAddress.getText().toString());
                                    }

                                }
                            });
                            tv_name.setText(customer.getName());
                            GradientDrawable myGrad = (GradientDrawable) v_icon.getBackground();
                            // The colour string is parsed with Color.parseColor, for example
                            // "#FF0000". The icon background is cast to GradientDrawable to tint
                            // it.
                            myGrad.setColor(Color.parseColor(customer.getRgbCode()));
                            if (Tools.isStringEmpty(customer.getDangerLevelName())) {
                                lay_danger.setVisibility(View.GONE);
                            } else {
                                lay_danger.setVisibility(View.VISIBLE);
                                tv_danger.setText(customer.getDangerLevelName());
                            }
                            // Replaces the intent id with the server's id, which the save and edit
                            // branches then use.
                            CustomSpecialDetailActivity.this.id = customer.getCustomerId();
                            // Prefills the editable address with the customer's own, so save has
                            // values even if the user picks none.
                            tv_addrName.setText(customer.getAddrName());
                            tv_addrDetail.setText(customer.getAddrDetail());
                        } else {
                            showToastFailure("无该用户信息");
                            finish();
                        }
                    } else {
                        showToastFailure(json.getString("message"));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传图片
     */
    public void EditImage(String fileName) {

        showProgressDialog();
        File file = new File(fileName);
        OkHttpUtils.post().addFile("file", file.getName(), file).addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/CustomSpecialDetailActivity")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast("服务器异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject o = new JSONObject(response);
                    System.out.println(">>>>>>>>" + response);
                    // getInt reads the code as a number; org.json also converts a numeric string
                    // such as "200".
                    if (o.getInt("code") != 200) {
                        showToastFailure(o.getString("message"));
                    } else {
                        JSONArray ja = o.getJSONArray("data");
                        String imgPath = ja.getJSONObject(0).getString("fullPath");
                        Tools.addImageUrl(imgPath, activity);
                        uploadList.add(imgPath);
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

    /**
     * 上传视频
     *
     * @param fileName
     */
    public void upVideo(String fileName) {

        showProgressDialog();
        File file = new File(fileName);
        OkHttpUtils.post().addFile("file", file.getName(), file).addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/CustomSpecialDetailActivity")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast("服务器异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject o = new JSONObject(response);
                    System.out.println(">>>>>>>>" + response);
                    if (o.getInt("code") != 200) {
                        showToastFailure(o.getString("message"));
                    } else {
                        JSONArray ja = o.getJSONArray("data");
                        upVideoUrl = ja.getJSONObject(0).getString("fullPath");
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
     * Depth-first search for divisionId that stops at the first match and sets it with that node's
     * allName. Example: for tree A with child B, searching B's id fails at A, recurses into A's
     * children, matches B, calls setDivisionId(B's id, B's allName), and returns true up the
     * chain.
     */
    private boolean searchAndSetDivision(String divisionId, List<AreaBean> list) {
        for (AreaBean bean : list) {
            Log.i("searchAndSetDivision", divisionId + ":" + bean.getId() + " " + bean.getAllName());
            if (bean.getId().equals(divisionId)) {
                setDivisionId(divisionId, bean.getAllName());
                return true;
            } else if (bean.getChildren() != null && bean.getChildren().size() > 0 && searchAndSetDivision(divisionId, bean.getChildren())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Each branch reads extras from data, which is present when
        // the result is OK.
        if (resultCode == Activity.RESULT_OK) {
            // The area picker returns the chosen divisionId. It is looked up in the tree
            // built from hoseAreaList. If nothing matches, divisionId and the address label are
            // left unchanged.
            if (requestCode == PopupHomeAreaList.AREA_LIST_REQUST_CODE) {
                // Looks the returned id up in the tree built from hoseAreaList; with no match
                // nothing changes.
                searchAndSetDivision(data.getStringExtra("divisionId"), hoseAreaList);
            } else if (requestCode == PopupUploadMedia.RECORD_RESULT) {
                Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
                // The recorded video's path arrives in the "data" extra and is uploaded at once.
                if (data != null && data.getStringExtra("data") != null) {
                    video_path = data.getStringExtra("data");
                    upVideo(video_path);
                }
            } else if (requestCode == PopupUploadMedia.PHOTO_PICKER_RESULT) {

                // tmpImage1 holds the camera file path set by setUploadImgPath or openCamera. The
                // photo is decoded through Tools.getSmallBitmap with 1000 and 1000, saved again,
                // and that saved copy is the one uploaded.
                Bitmap bmp = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                //图片压缩
                tmpImage = Tools.savePicToSdcard(activity, bmp);
                EditImage(tmpImage);


            } else if (requestCode == SELECT_PLACE_RESULT) {
                // The picker's "streetNo" becomes the address detail. lat and lng are joined as
                // "lng,lat"; for example lng "120.15" and lat "30.28" give "120.15,30.28". That
                // matches the split order in the navigation click. getArea then resolves the
                // division for the new point.
                tv_addrDetail.setText(data.getStringExtra("streetNo"));
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("lng");
                coordinate = lng + ","
                        + lat;
                //根据坐标获取街道名称
                getArea();
            }
        }
    }


    /**
     * Stores the photo path chosen in the media popup so the PHOTO_PICKER_RESULT branch can read
     * it.
     */
    @Override
    public void setUploadImgPath(String fileName) {
        tmpImage1 = fileName;
    }

    /**
     * Records the street and clears the division first, so the label reads "streetName/" until an
     * area is picked. It then loads that street's areas.
     */
    public void setStreet(String id, String name) {
        streetId = id;
        streetName = name;
        setDivisionId("", "");
        getDivision();
    }

    /**
     * Builds the label as streetName + "/" + allName. It closes and drops the area popup, so the
     * next getDivision creates a fresh one.
     */
    public void setDivisionId(String id, String allName) {
        divisionId = id;
        tv_addrName.setText(streetName + "/" + allName);
        if (popupHomeAreaList != null) {
            popupHomeAreaList.dismiss();
            popupHomeAreaList = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the entry instance calls delNoUseImageList when it is destroyed; the review
        // instance never does.
        if (!isInfo) {
            delNoUseImageList("");
        }
    }


}
