/*
 * Runs the check-and-submit screen for one device or consumable, identified by the serial number
 * passed in the Intent. init reads the extras, restores a check saved on the device when isLocal
 * is set, and calls getInfo. If the item is already checked, getInfo forwards to
 * CheckDetailActivity. Otherwise it fills the screen, may auto-accept the task, and for
 * consumables loads a rule checklist whose ticks drive the normal/error toggle. Photos and videos
 * are uploaded one at a time into uploadList. The next button validates the form, then either
 * uploads local paths first (EditImages) or posts straight to saveCheckInfo, which reads the
 * shared status, uploadList, upVideoUrl, leaderIds and sensor.
 */
package com.gardalor.wisdommanage.ui.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.CheckRuleBean;
import com.gardalor.wisdommanage.bean.CheckRuleSelectBean;
import com.gardalor.wisdommanage.bean.LeaderListBean;
import com.gardalor.wisdommanage.bean.LocalCheckBean;
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.CheckRuleSelectAdapter;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.ui.check.CheckDetailActivity;
import com.gardalor.wisdommanage.ui.check.CheckHistoryActivity;
import com.gardalor.wisdommanage.ui.check.CheckRuleInfoActivity;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupLeader;
import com.gardalor.wisdommanage.view.PopupUploadMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 电气or耗材检查
 * // 0：未检查；1：已检查正常；2：已检查异常
 */
public class TaskCheckSubmitActivity extends AActivity implements PopupUploadMedia.PopupUploadImgCallback{

    /**
     * Serial number from the Intent: appended to the info URL, sent as serialNo, and used as the
     * key for the locally saved check.
     */
    private String sn = "";
    private String taskId = "";
    /**
     * These three are filled from the info response only when the key is present; otherwise they
     * stay empty and are sent to the server as empty strings.
     */
    private String taskDetailId = "";
    private String depositType = "";
    private String sourceType = "";
    private String deviceType = "";
    /**
     * "2" marks a consumable check: isGoods is set from it, and it picks the rule-info help page
     * over the general help page.
     */
    private String taskDeviceType = "";
    /**
     * Filled from getTypeNameNum once the info loads and forwarded to the help page.
     */
    private String sensorType = "";
    /**
     * Local file path returned by the recorder; upVideoUrl below holds the server URL once that
     * file is uploaded.
     */
    private String video_path = "";
    /**
     * A non-empty value means a video is already attached, which turns the grid's add tile into
     * camera-only.
     */
    private String upVideoUrl = "";
    /**
     * Path of the reduced copy written by savePicToSdcard; this copy, not the raw camera file, is
     * what gets uploaded.
     */
    private String tmpImage = "";//拍照地址
    /**
     * Null until getInfo parses a response; the history and help clicks return early while it is
     * null, and the leader, start, rule and save requests all dereference it.
     */
    private SensorBean sensor;
    /**
     * Set only in local mode; after a successful submit it is passed to delCheckInfoBySn so the
     * offline record is removed.
     */
    private LocalCheckBean localCheckBean;//本地的检查bean
    /**
     * Shared with the grid adapter. Online it holds server URLs from EditImage and upVideo; in
     * local mode it starts with the saved paths and is replaced by list once EditImages finishes.
     * Entries ending in .mp4 or .mov count as the video.
     */
    private ArrayList<String> uploadList = new ArrayList<>();//图片列表
    @BindView(R.id.gridview)
    GridView gridview;
    private GridImageAdapter gridImageAdapter;
    /**
     * Collects the URLs returned by EditImages; its size matching uploadList is the signal that
     * every file has been uploaded.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * True when reopening a check saved on the device; adding media is then disabled and submit
     * uploads the saved files first.
     */
    private boolean isLocal;
    private boolean isGoods;//是否是耗材检查

    @BindView(R.id.v_icon)
    View v_icon;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.tv_normal)
    TextView tv_normal;
    @BindView(R.id.iv_normal)
    ImageView iv_normal;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.iv_error)
    ImageView iv_error;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.lay_error)
    LinearLayout lay_error;
    @BindView(R.id.lay_normal)
    LinearLayout lay_normal;
    /**
     * Must be toggled on through ll_ok before the next button will submit.
     */
    private boolean isOk;
    @BindView(R.id.iv_ok)
    ImageView iv_ok;
    @BindView(R.id.lay_person)
    LinearLayout lay_person;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_r)
    TextView tv_r;
    /**
     * Cached after the first fetch, so later taps on the leader row open the popup without another
     * request.
     */
    List<LeaderListBean> leaderList = new ArrayList<>();
    /**
     * Comma-free text is not assumed; whatever setLeaderPerson receives is sent unchanged as
     * leaderId.
     */
    private String leaderIds = "";
    /**
     * 1 for normal and 2 for error, sent as the status parameter; any value other than 1 makes a
     * description mandatory.
     */
    private int status = 1;

    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.ll_rule)
    LinearLayout ll_rule;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    /**
     * One entry per "&"-separated rule of a consumable. Status 0 means not yet ticked and 2 is
     * counted as an error rule. The list stays empty for device checks, so the all-ticked test is
     * skipped there.
     */
    List<CheckRuleSelectBean> ruleList = new ArrayList<>();
    private CheckRuleBean checkRule;
    @Override
    public void init() {
        setTitle("检查提交");
        Tools.setProhibitEmoji(et_content);
        tv_r.setText("检查记录");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        sn = getIntent().getStringExtra("sn");
        taskId = getIntent().getStringExtra("taskId");
        deviceType = getIntent().getStringExtra("deviceType");
        taskDeviceType = getIntent().getStringExtra("taskDeviceType");
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        // Consumable checks switch the info URL, the history and target ids, the address text and
        // the location parameter, and they load the rule checklist.
        if("2".equals(taskDeviceType)){
            isGoods = true;
        }else{
            isGoods = false;
        }
        tv_sn.setText(sn);
        // The adapter is built over uploadList, so later additions to that list show up after
        // notifyDataSetChanged.
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setLocal(isLocal);
        // Local mode must restore the saved content before getInfo runs, so that the saved images
        // are in uploadList from the start.
        if(isLocal){
            gridImageAdapter.setAddable(false);
            setLocalCheckBean();
        }
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // Once a video has been uploaded, the add tile opens the camera directly and skips
                // the photo/video chooser. Deleting the video clears upVideoUrl and brings the
                // chooser back.
                if(upVideoUrl.length() > 0){
                    tmpImage1 = Tools.openCamera(activity, PopupUploadMedia.PHOTO_PICKER_RESULT);
                    return;
                }
                new PopupUploadMedia(activity);
            }

            @Override
            public void onDelClick(String path) {
                // Only a video deletion needs handling here; clearing upVideoUrl makes the add
                // tile show the photo/video chooser again.
                if(path.endsWith(".mp4")||path.endsWith(".mov")){
                    upVideoUrl = "";
                }
            }
        });
        gridview.setAdapter(gridImageAdapter);
        // The screen stays unfilled and the history and help actions do nothing until this request
        // succeeds.
        getInfo();
        Tools.setUserAddress(activity, "");
        Tools.verifyStoragePermissions(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A recording returns a video path in the "data" extra. A camera result is a photo
            // written to tmpImage1, which is reduced with 1000 by 1000 bounds, saved again,
            // and then uploaded.
            if (requestCode == PopupUploadMedia.RECORD_RESULT) {
                Log.d("test","onActivityResult() requestCode:"+requestCode+",resultCode:"+resultCode+",data:"+data);
                if(data != null&&data.getStringExtra("data") != null){
                    video_path = data.getStringExtra("data");
                    upVideo(video_path);
                }
            }
            if(requestCode == PopupUploadMedia.PHOTO_PICKER_RESULT){
                Bitmap bitmap = Tools.getSmallBitmap(tmpImage1,1000,1000);
                tmpImage = Tools.savePicToSdcard(activity,bitmap);
                EditImage(tmpImage);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called with an empty string on exit, whereas a successful submit passes the joined image
        // and video URLs that were sent.
        delNoUseImageList("");
    }

    @Override
    public void setUploadImgPath(String imgPath) {
        // The camera target path must be kept here so the camera result can read the photo back.
        tmpImage1 = imgPath;
    }

    @Override
    public int setlayout() {
        return R.layout.activity_task_check_submit;
    }
    @OnClick({R.id.btn_next, R.id.lay_normal, R.id.lay_error, R.id.ll_ok, R.id.lay_person, R.id.rl_help, R.id.tv_r})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next://下一步
                // The rule check applies only when a checklist was loaded, which happens only for
                // consumables.
                if(ruleList.size() > 0){
                    if(!isRuleCheckAll()){
                        showToastFailure("您还有检查项未勾选哦");
                        return;
                    }
                }
                // At least one photo or one uploaded video is required; in local mode the saved
                // entries in uploadList satisfy this.
                if(uploadList.size() == 0 && upVideoUrl.length() == 0){
                    showToastFailure("请上传处理现场照片或视频");
                    return;
                }

                // An empty description is filled with a default text for a normal result but
                // blocks an error result.
                if (et_content.getText().toString().equals("")) {
                    if (status != 1) {
                        showToastFailure("请输入情况描述");
                        return;
                    } else {
                        et_content.setText("正常");
                    }
                }
                if(!isOk){
                    showToastFailure("请确认检查情况无误");
                    return;
                }
                // In local mode uploadList still holds device paths until they are uploaded. For
                // example, three saved files and an empty list (0 ≠ 3) trigger EditImages, which
                // submits once list reaches 3. A later click after a partial failure uploads them
                // all again, because list is cleared first.
                if(isLocal&&list.size() != uploadList.size()){
                    EditImages();
                }else{
                    saveCheckInfo();
                }
                break;
            // Choosing normal hides the leader picker, but any leaderIds already chosen are still
            // sent.
            case R.id.lay_normal: //正常
                tv_normal.setTextColor(getResources().getColor(R.color.blue2));
                iv_normal.setImageResource(R.mipmap.ic_zhengchang);

                tv_error.setTextColor(getResources().getColor(R.color.tv_6));
                iv_error.setImageResource(R.mipmap.ic_weixuan);

                lay_person.setVisibility(View.GONE);
                status = 1;
                break;
            case R.id.tv_r:
                if(sensor == null){
                    return;
                }
                Intent intent1 = new Intent(activity, CheckHistoryActivity.class);
                // History is keyed by target id for consumables and by hardware id for devices,
                // matching the targetId sent on save.
                intent1.putExtra("id", isGoods? sensor.getTargetId() : sensor.getHwId());
                startActivity(intent1);
                break;
            case R.id.lay_error: //异常
                tv_error.setTextColor(getResources().getColor(R.color.blue2));
                iv_error.setImageResource(R.mipmap.ic_zhengchang);

                tv_normal.setTextColor(getResources().getColor(R.color.tv_6));
                iv_normal.setImageResource(R.mipmap.ic_weixuan);

                lay_person.setVisibility(View.VISIBLE);
                status = 2;
                break;
            case R.id.rl_help://帮助
                if(sensor == null){
                    return;
                }
                // Consumables show the rule info for their target; devices open the general help
                // page with the type, sensor type and connection type.
                if("2".equals(taskDeviceType)){
                    intent1 = new Intent(activity, CheckRuleInfoActivity.class);
                    intent1.putExtra("targetId", sensor.getTargetId());
                    startActivity(intent1);
                }else {
                    intent1 = new Intent(activity, HelpActivity.class);
                    intent1.putExtra("type", deviceType);
                    intent1.putExtra("webType", 5);
                    intent1.putExtra("sensorType", sensorType);
                    intent1.putExtra("connType", sensor.getConnType());
                    startActivity(intent1);
                }
                break;
            case R.id.lay_person://选择负责人
                // The leader list is fetched only on the first tap, and the popup opens from the
                // response.
                if(leaderList.size() > 0){
                    new PopupLeader(activity, leaderList);
                }else{
                    getLeaderList();
                }
                break;
            case R.id.ll_ok: //检查情况无误
                // Toggles the confirmation that the submit path requires.
                if(isOk){
                    iv_ok.setImageResource(R.mipmap.ic_check_no);
                    isOk = false;
                }else{
                    iv_ok.setImageResource(R.mipmap.ic_checked);
                    isOk = true;
                }
                break;
        }
    }

    /**
     * 设置本地检查bean
     */
    private void setLocalCheckBean(){
        // Only an error status is restored; any other saved status leaves the screen at the
        // default normal state.
        localCheckBean = Tools.getCheckInfoBySn(sn, activity);
        if(localCheckBean.getStatus() == 2){
            tv_error.setTextColor(getResources().getColor(R.color.blue2));
            iv_error.setImageResource(R.mipmap.ic_zhengchang);
            tv_normal.setTextColor(getResources().getColor(R.color.tv_6));
            iv_normal.setImageResource(R.mipmap.ic_weixuan);
            lay_person.setVisibility(View.VISIBLE);
            status = 2;
        }
        et_content.setText(localCheckBean.getContent());
        // A saved video path is appended to uploadList rather than set as upVideoUrl.
        // saveCheckInfo later picks it out of the list by extension.
        uploadList.addAll(localCheckBean.getImgUrlList());
        if(!Tools.isStringEmpty(localCheckBean.getVideoPath())){
            uploadList.add(localCheckBean.getVideoPath());
        }
        gridImageAdapter.notifyDataSetChanged();
    }

    private void getInfo() {
        showProgressDialog();
        // Devices and consumables use different info endpoints; both append the serial number to
        // the URL.
        String moreUrl = AppHttpConfig.scanTaskDeviceInfo + sn;
        if(isGoods){
            moreUrl = AppHttpConfig.scanTaskGoodsInfo + sn;
        }
        OkHttpUtils.post().url(moreUrl)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskId", taskId)
                .addParams("deviceType", deviceType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                // A message containing 401 sends the user to log in again; any other failure
                // closes this screen.
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    // Online, a failed lookup offers the offline path by opening LocalSaveActivity
                    // with the same four extras. In local mode it only reports and closes.
                    if(isLocal){
                        showToastFailure("获取信息失败，请网络良好再试");
                    }else{
                        showToastFailure("获取信息失败，可先将检查信息保存至本地");
                        Intent intent = new Intent(activity, LocalSaveActivity.class);
                        intent.putExtra("sn", sn);
                        intent.putExtra("taskId", taskId);
                        intent.putExtra("deviceType", deviceType);
                        intent.putExtra("taskDeviceType", taskDeviceType);
                        startActivity(intent);
                    }
                    finish();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getSensorInfo",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        sensor = gson.fromJson(jsonObject.getString("data"), SensorBean.class);
                        // These keys are optional in the response; reading them only when present
                        // keeps the empty defaults.
                        if(jsonObject.getJSONObject("data").has("taskDetailId")){
                            taskDetailId = jsonObject.getJSONObject("data").getString("taskDetailId");
                        }
                        if(jsonObject.getJSONObject("data").has("depositType")){
                            depositType = jsonObject.getJSONObject("data").getString("depositType");
                        }
                        if(jsonObject.getJSONObject("data").has("sourceType")){
                            sourceType = jsonObject.getJSONObject("data").getString("sourceType");
                        }
                        // A non-zero check status means the item was already checked, so the
                        // detail screen is shown instead, flagged as an error when the status is
                        // 2.
                        if(sensor.getCheckStatus() != 0){
                            Intent intent = new Intent(activity, CheckDetailActivity.class);
                            intent.putExtra("taskId", taskId);
                            intent.putExtra("taskDetailId", taskDetailId);
                            intent.putExtra("taskDeviceType", taskDeviceType);
                            intent.putExtra("isError", sensor.getCheckStatus() == 2);
                            intent.putExtra("rgbCode", sensor.getRgbCode());
                            intent.putExtra("dangerLevel", sensor.getDangerLevel());
                            startActivity(intent);
                            finish();
                        }else{
                            //描述类型
                            sensorType = sensor.getTypeNameNum();
                            tv_name.setText(sensor.getTypeName());
                            if(isGoods){
                                tv_address.setText(sensor.getAddress());
                                getRule();
                            }else{
                                tv_address.setText(sensor.getAddrName() + "/" + sensor.getAddrdetailAndBuilding() + "/" + sensor.getFloorName());
                            }
                            //检查开始自动接单
                            if(sensor.getTaskStatus() == 1
                                    &&Tools.getappUser(activity).equals(sensor.getUserId())){
                                startTask();
                            }

                            //色号状态
                            v_icon.setBackgroundColor(Color.parseColor(sensor.getRgbCode()));

                            // The danger row appears only when a danger level is present.
                            if(Tools.isStringEmpty(sensor.getDangerLevel())){
                                lay_danger.setVisibility(View.GONE);
                            }else{
                                lay_danger.setVisibility(View.VISIBLE);
                                tv_danger.setText(sensor.getDangerLevel());
                            }
                        }
                    } else {
                        showToastFailure(jsonObject.getString("message"));
                        finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // The screen closes only when parsing failed before sensor was set; later
                    // failures leave a partly filled screen.
                    if(sensor == null){
                        showToastFailure("获取信息失败");
                        finish();
                    }
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * Called from outside the activity to record the chosen leaders: the display text goes to
     * tv_person and the ids to leaderIds.
     */
    public void setLeaderPerson(String personList, String leaderIdList){
        tv_person.setText(personList);
        leaderIds = leaderIdList;
    }

    /**
     * 获取负责人列表
     */
    private void getLeaderList() {
        showProgressDialog();
        // Leaders are looked up by the unit's crm id, so sensor must already be loaded.
        OkHttpUtils.post().url(AppHttpConfig.leaderList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("unit.id", sensor.getCrmId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("获取信息失败");
                    // Unlike the other secondary requests, a failure here closes the whole screen.
                    finish();
                }
            }
            @Override
            public void onResponse(String response, int id) {
                Log.i("getSensorInfo",response);
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<LeaderListBean>>() {
                        }.getType();
                        // Stored in the field so that the next tap on the leader row reuses it.
                        leaderList = gson.fromJson(jsonObject.getString("data"), listType);
                        new PopupLeader(activity, leaderList);
                    } else {
                        showToastFailure(jsonObject.getString("message"));
                        finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 检查开始
     */
    private void startTask() {
        // Failures other than 401 are only logged, and a non-200 code only shows its message, so
        // the check can still be submitted.
        OkHttpUtils.post().url(AppHttpConfig.startTask)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskId", taskId)
                .addParams("userId", sensor.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                }
            }
            @Override
            public void onResponse(String response, int id) {
                Log.i("getSensorList",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getString("code").equals("200")) {
                        showToastFailure(jsonObject.getString("message"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取检查标准
     */
    private void getRule() {
        // Requested only for consumables, right after their info loads.
        OkHttpUtils.post().url(AppHttpConfig.getCheckRuleInfo)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("targetId", sensor.getTargetId())
                .build().execute(new StringCallback() {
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
                Log.i("getDivisionList",response);
                try {
                    dismissProgressDialog();
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        checkRule = gson.fromJson(jsonObject.getString("data"), CheckRuleBean.class);
                        setRuleListView();
                    } else {
                        showToastFailure(jsonObject.getString("message"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置规则列表显示
     */
    private void setRuleListView(){
        // The rule text is split on "&". For example, "A&B&C" gives three entries, each starting
        // unticked; a string made only of separators, such as "&&", gives none and the rule view
        // is not shown.
        String content = checkRule.getContent();
        String[] rules = content.split("&");
        if(rules.length > 0){
            ruleList.clear();
            for(String rule : rules){
                CheckRuleSelectBean ruleBean = new CheckRuleSelectBean(rule);
                ruleList.add(ruleBean);
            }
            // The checklist replaces the manual result selector, so the result is derived from the
            // ticks instead.
            ll_result.setVisibility(View.GONE);
            ll_rule.setVisibility(View.VISIBLE);

            ptrl.setPullDownEnable(false);//禁止下拉刷新
            ptrl.setPullUpEnable(false);//禁止上拉加载更多

            CheckRuleSelectAdapter adapter = new CheckRuleSelectAdapter(activity);
            adapter.setDatas(ruleList);
            adapter.setiSelectErrorRule(new CheckRuleSelectAdapter.ISelectErrorRule() {
                @Override
                public void selectRule(int postion, int status) {
                    // Each tick recomputes the result: any error rule selects error, otherwise
                    // normal. This overrides a manual choice made earlier.
                    if(getErrorRules().length() > 0){
                        onClick(lay_error);
                    }else{
                        onClick(lay_normal);
                    }
                }
            });
            rv.setLayoutManager(new LinearLayoutManager(activity));
            rv.setAdapter(adapter);
        }
    }

    /**
     * 判断检查规则是否全选
     * @return
     */
    public boolean isRuleCheckAll(){
        // Returns true for an empty list; any entry still at status 0 fails the check.
        for(CheckRuleSelectBean ruleBean : ruleList){
            if(ruleBean.getStatus() == 0){
                return false;
            }
        }
        return true;
    }

    /**
     * 获取选择的错误规则
     * @return
     */
    public String getErrorRules(){
        // Joins the contents of status-2 rules with "&". For example, A(2), B(1), C(2) builds
        // "&A&C", and dropping the first character gives "A&C". No error rules gives "".
        int size = ruleList.size();
        if(size == 0){
            return "";
        }
        String errorRules = "";
        for(CheckRuleSelectBean ruleBean : ruleList){
            if(ruleBean.getStatus() == 2){
                errorRules += "&"+ruleBean.getContent();
            }
        }
        if(errorRules.length() > 0){
            errorRules = errorRules.substring(1);
        }
        return errorRules;
    }

    /**
     * 保存检查信息
     */
    private void saveCheckInfo() {
        showProgressDialog("正在提交...");
        // Images are joined with a leading comma and videos are pulled out by extension. For
        // example, [u1, v.mp4, u2] gives ",u1,u2" with upVideoUrl = v.mp4; if there are several
        // videos, the last one wins. The leading comma is stripped when the parameter is built.
        String imgPath = "";
        for (String img : uploadList) {
            if (img.endsWith(".mp4") || img.endsWith(".mov")) {
                upVideoUrl = img;
            } else {
                imgPath += "," + img;
            }
        }
        String url = AppHttpConfig.saveTaskCheckRecord;
        String lat = Tools.getLocation(activity).getLatitude();
        Log.i("saveCheckInfo","当前经纬："+ Tools.getLocation(activity).getLongitude()+","+lat);
        final String finalImgPath = imgPath;
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskId", taskId)
                .addParams("feedbackPath", finalImgPath.length() > 0 ? finalImgPath.substring(1) : "")
                .addParams("feedbackVideoPath", upVideoUrl)
                .addParams("feedbackContent", et_content.getText().toString())
                .addParams("location", isGoods? sensor.getLocation() : sensor.getFloorName())
                .addParams("taskDetailId", taskDetailId)
                .addParams("depositType", depositType)
                .addParams("sourceType", sourceType)
                .addParams("targetId", isGoods? sensor.getTargetId() : sensor.getHwId())
                .addParams("typeId", sensor.getTypeId())
                .addParams("typeName", sensor.getTypeNameNum() == null ? "" : sensor.getTypeNameNum())
                .addParams("crmId", sensor.getCrmId())
                .addParams("crmName", sensor.getCrmName())
                .addParams("addrName", sensor.getAddrName())
                .addParams("addrDetail", sensor.getAddrdetail())
                .addParams("rainbowId", sensor.getRainbowId())
                .addParams("dangerLevel", sensor.getDangerLevelVal())
                .addParams("buildId", sensor.getBuildId())
                .addParams("floor", sensor.getFloor() == 0 ? "" : sensor.getFloor()+"")
                .addParams("serialNo", sn)
                .addParams("status", status + "")
                .addParams("errorRules", getErrorRules())
                .addParams("leaderId", leaderIds)
                .addParams("beforeStatus", sensor.getBeforeStatus() == null? "" : sensor.getBeforeStatus())
                .addParams("lat", Tools.getLocation(activity).getLatitude())
                .addParams("lng", Tools.getLocation(activity).getLongitude())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if(e.toString().contains("401")){
                    reLogin();
                }else{
                    showToast("服务器异常，请稍后重试");
                }
                dismissProgressDialog();
            }
            @Override
            public void onResponse(String response, int id) {
                Log.i("saveCheckInfo",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response carrying error_description is treated as an expired login, before
                    // the code is read.
                    if (jsonObject.has("error_description")) {
                        reLogin();
                        return;
                    } else if (jsonObject.getInt("code") != 200) {
                        showToastFailure(jsonObject.getString("message"));
                    } else {
                        // On success the submitted image and video URLs are passed on, and the
                        // offline record is deleted only after the server has accepted the check.
                        delNoUseImageList(finalImgPath+","+(upVideoUrl == null ? "" : upVideoUrl));
                        showToastSuccess("提交成功");
                        if(isLocal){
                            Tools.delCheckInfoBySn(localCheckBean, activity);
                        }
                        // RESULT_OK lets the screen that opened this one know a check was
                        // submitted.
                        setResult(RESULT_OK);
                        finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }

    /**上传列表中的图片*/
    private void EditImages() {
        // Starts one request per entry, all at once, so URLs enter list in arrival order, not in
        // uploadList order.
        showProgressDialog("正在上传...");
        list.clear();
        for (String imgP : uploadList) {
            File file = new File(imgP);
            // Each file is posted under the "file" field to the shared upload endpoint, with this
            // screen's name as a path suffix.
            OkHttpUtils.post()
                    .addFile("file", file.getName(), file)
                    .addHeader("Authorization", Tools.getAuthor(activity))
                    .url(AppHttpConfig.upload + "/TaskCheckSubmitActivity")
                    .build().execute(new StringCallback() {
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
                        if (jsonObject.getInt("code") != 200) {
                            dismissProgressDialog();
                            showToastFailure(jsonObject.getString("message"));
                        } else {
                            JSONArray array = jsonObject.getJSONArray("data");
                            // Every fullPath in the response is appended, so the count test below
                            // assumes one path per uploaded file.
                            for (int i = 0;i < array.length();i++){
                                String image = array.getJSONObject(i).getString("fullPath");
                                Tools.addImageUrl(image, activity);
                                list.add(image);
                            }
                            // Only the response that brings list up to uploadList's size submits.
                            // For example, with three files the third successful reply makes 3 =
                            // 3; a failed upload leaves the count short and nothing is submitted.
                            if(list.size() == uploadList.size()){
                                uploadList = list;
                                saveCheckInfo();
                            }
                        }
                    } catch (Exception e) {
                        Log.e("Exception", String.valueOf(e.getMessage()));
                        dismissProgressDialog();
                        showToastFailure("图片上传失败");
                    }
                }
            });
        }
    }


    /**上传图片接口*/
    public void EditImage(String imgPath) {
        // Uploads one reduced camera photo; only the first returned fullPath is added to the grid.
        showProgressDialog("正在上传...");
        File file = new File(imgPath);
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/TaskCheckSubmitActivity")
                .build().execute(new StringCallback() {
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
                    if (jsonObject.getInt("code") != 200) {
                        showToastFailure(jsonObject.getString("message"));
                    } else {
                        String image = jsonObject.getJSONArray("data").getJSONObject(0).getString("fullPath");
                        Tools.addImageUrl(image, activity);
                        uploadList.add(image);
                        gridImageAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("Exception", String.valueOf(e.getMessage()));
                    showToastFailure("图片上传失败");
                }
                dismissProgressDialog();
            }
        });
    }
    /**上传视频接口*/
    public void upVideo(String videoPath) {
        // Uploads a recorded video. Setting upVideoUrl both attaches it for submit and switches
        // the add tile to camera-only.
        showProgressDialog("正在上传...");
        File file = new File(videoPath);
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/TaskCheckSubmitActivity")
                .build().execute(new StringCallback() {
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
                    if (jsonObject.getInt("code") != 200) {
                        showToastFailure(jsonObject.getString("message"));
                    } else {
                        upVideoUrl = jsonObject.getJSONArray("data").getJSONObject(0).getString("fullPath");
                        Tools.addImageUrl(upVideoUrl, activity);
                        // The video URL also goes into uploadList, so saveCheckInfo finds it again
                        // by its extension.
                        uploadList.add(upVideoUrl);
                        gridImageAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    showToastFailure("上传失败");
                }
                dismissProgressDialog();
            }
        });
    }

}
