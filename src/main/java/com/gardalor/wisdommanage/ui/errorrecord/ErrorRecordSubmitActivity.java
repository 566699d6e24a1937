/*
 * Shows, creates or edits one error record, depending on the launch extras: a read-only view, a
 * new record for a customer, or an existing record whose status can be updated. init picks the
 * mode, wires the two photo grids and makes sure the shared reason list is loaded, fetching it
 * with getReason only when the static cache is empty. Camera, recorder and device-picker results
 * come back through onActivityResult; media goes to EditImage or upVideo, which put the returned
 * server URLs into uploadList or uploadReformList. saveErrorDeal later joins those lists with the
 * form fields into one POST. getDetail replaces the errorRecord field with the server copy and
 * repaints the form from it.
 */
package com.gardalor.wisdommanage.ui.errorrecord;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.DictBean;
import com.gardalor.wisdommanage.bean.ErrorRecordBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.ErrorDealNoteAdapter;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupUploadMedia;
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
import org.json.JSONObject;

/**
 * Implements the media popup's callback so the popup can pass the camera target path back before
 * the camera result arrives.
 */
public class ErrorRecordSubmitActivity extends AActivity implements PopupUploadMedia.PopupUploadImgCallback {
    /**
     * Request code for camera shots that belong in the rectification grid; EditImage uses it to
     * choose uploadReformList.
     */
    public final static int PHOTO_PICKER_REFORM_RESULT = 44;
    /**
     * Request code for the device picker; it is also the code used when opening the
     * handling-record screen from tv_r.
     */
    public static final int SENSOR_PICKER_RESULT = 5;

    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.gridview_reform)
    GridView gridview_reform;
    /**
     * Adapter over uploadList, which holds the record's photos and any uploaded video URL
     * together.
     */
    private GridImageAdapter gridImageAdapter;
    /**
     * Adapter over uploadReformList; its add button always opens the camera directly, never the
     * media popup.
     */
    private GridImageAdapter gridReformImageAdapter;
    /**
     * Path of the downscaled photo saved to storage, which is the file actually uploaded.
     */
    private String tmpImage = "";
    /**
     * Server URLs returned by uploads, photos and video mixed; saveErrorDeal tells them apart by
     * the ".mp4"/".mov" suffix.
     */
    private ArrayList<String> uploadList = new ArrayList<>();
    private ArrayList<String> uploadReformList = new ArrayList<>();
    /**
     * Record id from the launch intent; empty means a new record is being created.
     */
    private String id = "";
    /**
     * Customer id, taken from the intent and overwritten by getDetail; sent with the save and
     * passed to the device picker.
     */
    private String customerId = "";
    /**
     * Local file path returned by the recorder, kept only to hand to upVideo.
     */
    private String video_path = "";
    /**
     * Server URL of the uploaded video; while it is non-empty the grid's add button skips the
     * popup and only opens the camera.
     */
    private String upVideoUrl = "";

    /**
     * True for read-only viewing: editing is disabled and the record is only loaded, never saved
     * from this screen.
     */
    boolean isInfo = false;
    /**
     * Status toggle set by the two status rows; saveErrorDeal sends "2" when true and "1"
     * otherwise, so an untouched form saves status "1".
     */
    boolean isDealt = false;


    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.ll_dealInfo)
    LinearLayout ll_dealInfo;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.lay_next)
    LinearLayout lay_next;
    @BindView(R.id.ll_reformImg)
    LinearLayout ll_reformImg;
    @BindView(R.id.lay_address)
    LinearLayout lay_address;

    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.ll_sensor)
    LinearLayout ll_sensor;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;


    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.ns_reason)
    NiceSpinner ns_reason;
    @BindView(R.id.tv_sensorType)
    TextView tv_sensorType;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.v_icon)
    View v_icon;
    @BindView(R.id.tv_danger)
    TextView tv_danger;

    @BindView(R.id.tv_dealing)
    TextView tv_dealing;
    @BindView(R.id.tv_dealt)
    TextView tv_dealt;
    @BindView(R.id.iv_dealing)
    ImageView iv_dealing;
    @BindView(R.id.iv_dealt)
    ImageView iv_dealt;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.v_title_color)
    View v_title_color;

    /**
     * Created only in getDetail, and only when the record has handling-flow entries.
     */
    ErrorDealNoteAdapter adapter;
    /**
     * Starts as an empty bean for new records; getDetail swaps in a new instance, so code that
     * must see the loaded record reads this field, not a saved copy.
     */
    private ErrorRecordBean errorRecord = new ErrorRecordBean();

    @Override
    public int setlayout() {
        return R.layout.activity_error_record_submit;
    }

    /**
     * Runs once the layout is bound: reads the intent extras, sets up both grids, hides or shows
     * sections for the chosen mode, and then fills the reason spinner.
     */
    @Override
    public void init() {
        setTitle("错漏详情");
        Tools.setProhibitEmoji(et_content);
        tv_r.setText("处理记录");
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        tv_r.setVisibility(View.VISIBLE);
        v_title_color.setVisibility(View.GONE);
        ns_reason.setPadding(5, 5, 5, 5);
        // All three extras come from the launcher; a missing "isInfo" counts as editable.
        id = getIntent().getStringExtra("id");
        customerId = getIntent().getStringExtra("customerId");
        isInfo = getIntent().getBooleanExtra("isInfo", false);

        // The adapter is given the same list object that EditImage and upVideo later add to, so
        // notifyDataSetChanged is enough to show new items.
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                if (upVideoUrl.length() > 0) {//已有视频时只能拍照
                    tmpImage1 = Tools.openCamera(activity, PopupUploadMedia.PHOTO_PICKER_RESULT);
                } else {
                    // Without a video yet, the popup lets the user choose between taking a photo
                    // and recording; it reports the camera path via setUploadImgPath.
                    new PopupUploadMedia(activity);
                }
            }

            @Override
            public void onDelClick(String delImg) {
                // Clearing upVideoUrl on deleting a video lets the popup, and so recording, be
                // offered again; deleted photos need no bookkeeping here.
                if (delImg.endsWith(".mp4") || delImg.endsWith(".mov")) {
                    upVideoUrl = "";
                }
            }
        });
        gridview.setAdapter(gridImageAdapter);

        gridReformImageAdapter = new GridImageAdapter(activity, uploadReformList);
        gridReformImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // Photos taken here come back with PHOTO_PICKER_REFORM_RESULT, which routes the
                // upload into uploadReformList.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_REFORM_RESULT);
            }

            @Override
            public void onDelClick(String delImg) {

            }
        });
        gridview_reform.setAdapter(gridReformImageAdapter);


        // Read-only mode disables every input and hides the status, device-selection and submit
        // areas before loading the record.
        if (isInfo) {
            gridImageAdapter.setAddable(false);
            gridImageAdapter.setDeleteAble(false);
            gridReformImageAdapter.setAddable(false);
            gridReformImageAdapter.setDeleteAble(false);
            ns_reason.setEnabled(false);
            et_content.setEnabled(false);
            tv_end.setEnabled(false);
            ll_status.setVisibility(View.GONE);
            ll_select.setVisibility(View.GONE);
            ll_sensor.setVisibility(View.GONE);
            lay_next.setVisibility(View.GONE);
            ll_dealInfo.setVisibility(View.GONE);
            ll_img.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);

            getDetail();
        } else if (Tools.isStringEmpty(id)) {
            // The phone is stored on errorRecord so the call button can use it; an empty extra
            // leaves the bean's phone as it was.
            if (!Tools.isStringEmpty(getIntent().getStringExtra("phone")))
                errorRecord.setPhone(getIntent().getStringExtra("phone"));
            tv_address.setText(getIntent().getStringExtra("address"));
            tv_name.setText(getIntent().getStringExtra("name"));
            lay_danger.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);
            ll_sensor.setVisibility(View.GONE);
            ll_status.setVisibility(View.GONE);
            ll_dealInfo.setVisibility(View.VISIBLE);
            ll_select.setVisibility(View.VISIBLE);
            Tools.verifyStoragePermissions(activity);//获取读写操作SD卡权限
        } else if (!Tools.isStringEmpty(id)) {
            ns_reason.setEnabled(false);
            ll_select.setVisibility(View.GONE);
            ll_sensor.setVisibility(View.GONE);
            ll_status.setVisibility(View.VISIBLE);
            ll_dealInfo.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.GONE);
            Tools.verifyStoragePermissions(activity);//获取读写操作SD卡权限
            getDetail();
        }

        // The reason list is static and shared by every instance, so after one successful fetch
        // later screens skip the request.
        if (ErrorRecordBean.reasonList.size() > 0) {
            setReason();
        } else {
            getReason();
        }
    }

    /**
     * Routes each returned result by request code; photos and video are uploaded right away rather
     * than at save time.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera or picker results are ignored, so a stale path in tmpImage1 is never
        // uploaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == PopupUploadMedia.PHOTO_PICKER_RESULT) {//拍照
                // Reloads the camera file at tmpImage1 through Tools.getSmallBitmap with 1000 by
                // 1000 limits, saves that bitmap, and uploads the saved copy instead of the full
                // camera file.
                Bitmap smallBitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                tmpImage = Tools.savePicToSdcard(activity, smallBitmap);
                EditImage(tmpImage, requestCode);
            } else if (requestCode == PopupUploadMedia.RECORD_RESULT) {//录像回调
                Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
                // The recorder returns its file path in the "data" extra; without it nothing is
                // uploaded.
                if (data != null && data.getStringExtra("data") != null) {
                    video_path = data.getStringExtra("data");
                    upVideo(video_path);
                }
            } else if (requestCode == PHOTO_PICKER_REFORM_RESULT) {//整改照片
                Bitmap smallBitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                tmpImage = Tools.savePicToSdcard(activity, smallBitmap);
                EditImage(tmpImage, requestCode);
            } else if (requestCode == SENSOR_PICKER_RESULT) {//选择设备
                // Copies the picked device into errorRecord so saveErrorDeal sends its sensorId
                // and sensorType, and shows the device row.
                if (data != null) {
                    ll_sensor.setVisibility(View.VISIBLE);
                    errorRecord.setSensorId(data.getStringExtra("sensorId"));
                    errorRecord.setSerialNo(data.getStringExtra("sn"));
                    errorRecord.setSensorType(data.getStringExtra("sensorType"));
                    tv_sensorType.setText(errorRecord.getSensorTypeName());
                    tv_sn.setText("设备序号：" + errorRecord.getSerialNo());
                    tv_location.setText("安装位置：" + data.getStringExtra("location"));
                }
            }
        }
    }

    /**
     * One handler for every clickable view; the status rows only change isDealt and their visuals,
     * which nothing reads until saveErrorDeal.
     */
    @OnClick({R.id.iv_call, R.id.btn_next, R.id.tv_end, R.id.ll_select, R.id.ll_sensor, R.id.lay_dealt, R.id.lay_dealing, R.id.tv_r})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_call://打电话
                Tools.callPhone(activity, errorRecord.getPhone());
                break;
            case R.id.lay_dealing://未处理
                // The two status cases mirror each other: the chosen row gets the blue color and
                // selected icon, the other row the grey color and empty icon.
                isDealt = false;
                tv_dealt.setTextColor(getResources().getColor(R.color.tv_4));
                iv_dealt.setImageResource(R.mipmap.ic_weixuan);
                tv_dealing.setTextColor(getResources().getColor(R.color.blue2));
                iv_dealing.setImageResource(R.mipmap.ic_zhengchang);
                break;
            case R.id.lay_dealt://已处理
                isDealt = true;
                tv_dealt.setTextColor(getResources().getColor(R.color.blue2));
                iv_dealt.setImageResource(R.mipmap.ic_zhengchang);
                tv_dealing.setTextColor(getResources().getColor(R.color.tv_4));
                iv_dealing.setImageResource(R.mipmap.ic_weixuan);
                break;
            // Opens the handling-record list for the current record's id.
            case R.id.tv_r://处理记录
                Intent intent1 = new Intent(activity, ErrorDealNoteActivity.class);
                intent1.putExtra("id", errorRecord.getId());
                startActivityForResult(intent1, SENSOR_PICKER_RESULT);
                break;
            // Opens the details of the attached device by serial number, as a non-scan view of
            // device type "2".
            case R.id.ll_sensor:
                intent1 = new Intent(activity, DeviceDetailActivity.class);
                intent1.putExtra("sn", errorRecord.getSerialNo());
                intent1.putExtra("deviceType", "2");
                intent1.putExtra("isScan", false);
                startActivity(intent1);
                break;
            // Opens the device picker filtered by customerId; the choice is returned under
            // SENSOR_PICKER_RESULT.
            case R.id.ll_select:
                intent1 = new Intent(activity, DeviceSelectListActivity.class);
                intent1.putExtra("id", customerId);
                startActivityForResult(intent1, SENSOR_PICKER_RESULT);
                break;
            case R.id.tv_end:
                selectTime();
                break;
            case R.id.btn_next:
                // The deadline is checked before the description, so with both empty only the
                // deadline message is shown.
                if (tv_end.getText().length() == 0) {
                    showToastFailure("请选择超时提醒时间");
                    return;
                }
                if (et_content.getText().toString().equals("")) {
                    showToastFailure("请输入问题描述");
                    return;
                }
                // The reason needs no check here because setReason already defaulted the type to
                // the first entry.
                saveErrorDeal();
                break;
        }
    }


    /**
     * 打开时间选择器
     */
    public void selectTime() {
        // Builds a date picker preset to the current date; a confirmed date is written to tv_end
        // only if it passes the time check.
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // Month and day are zero-padded, so month 3 and day 7 give "-03-07"; this string
                // is what tv_end shows and what is sent as overdueDate.
                String dateStr = String.format("%d-%02d-%02d", year, month, day);
                SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");//定义日期格式
                Date outdate = new Date();
                try {
                    // The date is checked as of 23:59:59 on that day; if parsing fails, outdate
                    // stays at the current time.
                    outdate = simpleFormatter.parse(dateStr + " 23:59:59");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Compared with the current moment through Tools.isDateOneBigger; a rejected date
                // leaves tv_end unchanged.
                if (!Tools.isDateOneBigger(outdate, new Date())) {
                    showToastFailure("只能选择今天以后的时间");
                    return;
                }
                tv_end.setText(dateStr);
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#333333")) //color of cancel button
                .colorConfirm(Color.parseColor("#0E9FDC"))//color of confirm button
                .minYear(Calendar.getInstance().get(Calendar.YEAR)) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(dateFormat.format(currentDate)) // date chose when init popwindow
                .build();

        pickerPopWin.showPopWin(activity);
    }

    /**
     * Fetches the reason dictionary of type "install_abnormal_type" and stores it in the shared
     * static list.
     */
    private void getReason() {
        OkHttpUtils.post().url(AppHttpConfig.getDictList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("dictType", "install_abnormal_type")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A failed request whose exception text contains "401" means the login has
                        // expired and sends the user to log in again.
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // An "error_description" key in the body is also treated as an expired
                            // login, before the code is read.
                            if (jsonObject.has("error_description")) {
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                showToastFailure(jsonObject.getString("message"));
                            } else {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<DictBean>>() {
                                }.getType();
                                // Gson turns the "data" array into DictBean entries, replacing the
                                // static cache for every later instance.
                                ErrorRecordBean.reasonList = gson.fromJson(jsonObject.getString("data"), listType);
                                // An empty reason list closes the screen, because the form cannot
                                // be filled without a reason type.
                                if (ErrorRecordBean.reasonList.size() > 0) {
                                    setReason();
                                } else {
                                    showToastFailure("未获取到原因");
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Fills the spinner with reason names and keeps errorRecord.type in step with the user's
     * choice; it runs again after getDetail so a loaded record's type is selected.
     */
    private void setReason() {
        if (ErrorRecordBean.reasonList.size() > 0) {
            List<String> types = new ArrayList<>();
            // Stays -1 when no reason id matches, for example type 0 on a new record, so the
            // spinner keeps its default selection.
            int position = -1;
            for (DictBean bean : ErrorRecordBean.reasonList) {
                types.add(bean.getName());
                // Ids are strings and the type is an int, so the type is turned into text to
                // compare: type 5 matches the entry whose id is "5".
                if (bean.getId().equals("" + errorRecord.getType())) {
                    position = ErrorRecordBean.reasonList.indexOf(bean);
                }
            }
            ns_reason.attachDataSource(types);
            if (position >= 0)
                ns_reason.setSelectedIndex(position);
            // Each call adds another listener; every listener writes the same value into the
            // current errorRecord field, so repeats agree.
            ns_reason.addOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The id of the clicked entry is parsed as an int; a non-numeric id would
                    // throw here.
                    errorRecord.setType(Integer.parseInt(ErrorRecordBean.reasonList.get(position).getId()));
                }
            });
            // A record with no type yet takes the first reason's id, so a save always sends a type
            // from the list.
            if (errorRecord.getType() == 0)
                errorRecord.setType(Integer.parseInt(ErrorRecordBean.reasonList.get(0).getId()));
        }
    }

    /**
     * Loads the record by id, replaces errorRecord with it and repaints the whole form, including
     * the reason, device, rectification photos and handling flow.
     */
    private void getDetail() {
        // The dialog is closed in onError and at the end of onResponse.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getErrorRecordDetail)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                showToastFailure(jsonObject.getString("message"));
                            } else {
                                Gson gson = new Gson();
                                // Replaces the whole bean, so values set before this, such as an
                                // intent phone, are lost unless the server returns them.
                                errorRecord = gson.fromJson(jsonObject.getString("data"), ErrorRecordBean.class);
                                // The server's customer id replaces the intent value, so later
                                // saves and device picks use the loaded record's customer.
                                customerId = errorRecord.getCustomerId();
                                tv_name.setText(errorRecord.getCustomerName());
                                // Address is shown as area name and detail joined by "/".
                                tv_address.setText(errorRecord.getAddrName() + "/" + errorRecord.getAddrDetail());
                                tv_end.setText(errorRecord.getOverdueDate());
                                // Called again now that the record's type is known, so the spinner
                                // shows the stored reason.
                                setReason();
                                //设备信息
                                if (errorRecord.getSensorId().length() > 0) {
                                    // The device row appears only when the record has a sensorId;
                                    // getSensorId must not be null here, or the catch below
                                    // swallows the error.
                                    ll_sensor.setVisibility(View.VISIBLE);
                                    tv_sensorType.setText(errorRecord.getSensorTypeName());
                                    tv_sn.setText("设备序号：" + errorRecord.getSerialNo());
                                    tv_location.setText("安装位置：" + errorRecord.getLocation());
                                } else {
                                    ll_sensor.setVisibility(View.GONE);
                                }
                                //整改照片
                                uploadReformList.clear();
                                // Rectification paths come as one comma-joined string; splitting
                                // "a.jpg,,b.jpg" gives an empty piece, which is skipped.
                                for (String path : errorRecord.getRectifyPath().split(",")) {
                                    if (path.length() > 0)
                                        uploadReformList.add(path);
                                }
                                // In read-only mode an empty rectification section is hidden;
                                // otherwise the grid is shown even when empty so photos can be
                                // added.
                                if (uploadReformList.size() == 0 && isInfo) {
                                    ll_reformImg.setVisibility(View.GONE);
                                } else
                                    gridReformImageAdapter.setDatalist(uploadReformList);
                                //处理记录
                                if (errorRecord.getAbnormalFlowList().size() > 0) {
                                    // The list is fully shown at once, so pull-to-refresh and
                                    // load-more are both turned off.
                                    ll_more.setVisibility(View.VISIBLE);
                                    ptrl.setPullDownEnable(false);
                                    ptrl.setPullUpEnable(false);
                                    adapter = new ErrorDealNoteAdapter(activity);
                                    rv.setLayoutManager(new LinearLayoutManager(activity));
                                    rv.setAdapter(adapter);
                                    adapter.setDatas(errorRecord.getAbnormalFlowList());
                                } else
                                    ll_more.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 错漏提交处理
     */
    private void saveErrorDeal() {
        // Builds the two comma-joined path strings and posts them with every form field in a
        // single request.
        showProgressDialog();
        String picture = "";
        // Videos are left out of "picture" because the video URL is sent on its own in "video".
        for (String path : uploadList) {
            // Each path is prefixed with a comma, so [a.jpg, v.mp4, b.jpg] gives ",a.jpg,b.jpg",
            // and the substring below removes the leading comma.
            if (!path.endsWith(".mp4") && !path.endsWith(".mov"))
                picture += "," + path;
        }
        String rectifyPath = "";
        for (String path : uploadReformList) {
            rectifyPath += "," + path;
        }
        final String finalImgPath = picture.length() > 0 ? picture.substring(1) : "";
        final String finalImgPathReform = rectifyPath.length() > 0 ? rectifyPath.substring(1) : "";
        // The same endpoint serves both new and existing records; "id" is errorRecord's id, which
        // only getDetail fills in.
        OkHttpUtils.post().url(AppHttpConfig.saveErrorRecord)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("rectifyPath", finalImgPathReform)
                .addParams("picture", finalImgPath)
                .addParams("video", upVideoUrl == null ? "" : upVideoUrl)
                .addParams("message", et_content.getText().toString())
                .addParams("status", isDealt ? "2" : "1")
                .addParams("overdueDate", tv_end.getText().toString())
                .addParams("type", errorRecord.getType() + "")
                .addParams("customerId", customerId)
                .addParams("sensorId", errorRecord.getSensorId())
                .addParams("sensorType", errorRecord.getSensorType())
                .addParams("id", errorRecord.getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            // A non-200 code shows the server message and keeps the screen open so
                            // the user can retry.
                            if (code != 200) {
                                showToastFailure(jsonObject.getString("message"));
                            } else {
                                // Hands delNoUseImageList the comma-joined string of every path
                                // just submitted; when some parts are empty this contains empty
                                // pieces such as "a.jpg,,".
                                delNoUseImageList((finalImgPath + "," + finalImgPathReform + "," + (upVideoUrl == null ? "" : upVideoUrl)));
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
     * 上传检测图片
     *
     * @param bitmapPath 文件路径
     */
    public void EditImage(String bitmapPath, final int requestCode) {
        // Uploads one saved photo as multipart field "file" and, on success, appends the returned
        // URL to the grid chosen by requestCode.
        showProgressDialog();
        File file = new File(bitmapPath);
        OkHttpUtils.post()//
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/ErrorRecordSubmitActivity")
                .build()//
                .execute(new StringCallback() {
                    //错漏 img
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast("服务器异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                showToastFailure(jsonObject.getString("message"));
                            } //  上传图片保存路径
                            else {
                                // Only the first element's "fullPath" is used, because one file is
                                // sent per request.
                                String url = jsonObject.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                // Every uploaded URL is registered through Tools.addImageUrl,
                                // before it is known whether the record will be saved.
                                Tools.addImageUrl(url, activity);
                                // Any request code other than the two photo codes uploads the file
                                // but adds it to neither grid.
                                if (requestCode == PopupUploadMedia.PHOTO_PICKER_RESULT) {
                                    uploadList.add(url);
                                    gridImageAdapter.notifyDataSetChanged();
                                } else if (requestCode == PHOTO_PICKER_REFORM_RESULT) {
                                    uploadReformList.add(url);
                                    gridReformImageAdapter.notifyDataSetChanged();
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

    /**
     * 上传检测视频
     *
     * @param videoPath 文件路径
     */
    public void upVideo(String videoPath) {
        // Uploads the recorded video the same way as a photo; the returned URL becomes upVideoUrl
        // and is also shown in the photo grid.
        showProgressDialog();
        File file = new File(videoPath);
        OkHttpUtils.post()//
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/ErrorRecordSubmitActivity")
                .build()//
                .execute(new StringCallback() {
                    //错漏 video
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast("服务器异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                showToastFailure(jsonObject.getString("message"));
                            } //  上传视频保存路径
                            else {
                                // Setting upVideoUrl here is what makes the grid's add button open
                                // only the camera from now on.
                                upVideoUrl = jsonObject.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                Tools.addImageUrl(upVideoUrl, activity);
                                // The video sits in uploadList with the photos, which is why
                                // deleting and saving check for the ".mp4" and ".mov" suffixes.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called with an empty string when the screen is closed, whether or not a save succeeded.
        delNoUseImageList("");
    }

    @Override
    public void setUploadImgPath(String path) {
        // The media popup reports the camera's target path here, so the later camera result can
        // read it from tmpImage1.
        tmpImage1 = path;
    }
}
