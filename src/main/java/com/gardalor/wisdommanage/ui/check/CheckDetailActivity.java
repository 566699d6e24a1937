/*
 * Shows one inspection record for a task detail. init reads the extras and wires three read-only
 * image grids, then posts to the check-detail endpoint; its response is parsed into checkBean and
 * rendered by showView. When the record is an exception already marked handled, showView starts a
 * second request for the handling records, and showErrorDealView renders the first of them. The
 * buttons open the record list, the history screen, or ErrorDealActivity in handle or report mode.
 * They do nothing until checkBean has arrived.
 */
package com.gardalor.wisdommanage.ui.check;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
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
import com.gardalor.wisdommanage.bean.CheckBean;
import com.gardalor.wisdommanage.bean.CheckRuleSelectBean;
import com.gardalor.wisdommanage.bean.ReformDealBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.CheckRuleSelectAdapter;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CheckDetailActivity extends AActivity {
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.lay_type)
    LinearLayout lay_type;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.v_icon)
    View v_icon;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.ll_rule)
    LinearLayout ll_rule;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_leader)
    TextView tv_leader;
    @BindView(R.id.lay_leader)
    LinearLayout lay_leader;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;

    @BindView(R.id.ll_dealInfo)
    LinearLayout ll_dealInfo;
    @BindView(R.id.tv_dealMan)
    TextView tv_dealMan;
    @BindView(R.id.tv_dealTime)
    TextView tv_dealTime;
    @BindView(R.id.tv_dealContent)
    TextView tv_dealContent;
    @BindView(R.id.tv_dealLeader)
    TextView tv_dealLeader;
    @BindView(R.id.lay_dealLeader)
    LinearLayout lay_dealLeader;
    @BindView(R.id.gridview_deal)
    GridView gridview_deal;
    @BindView(R.id.ll_dealImg)
    LinearLayout ll_dealImg;
    @BindView(R.id.tv_reformMan)
    TextView tv_reformMan;
    @BindView(R.id.tv_reformTime)
    TextView tv_reformTime;
    @BindView(R.id.tv_reformContent)
    TextView tv_reformContent;

    @BindView(R.id.gridview_reform)
    GridView gridview_reform;
    @BindView(R.id.ll_reformImg)
    LinearLayout ll_reformImg;
    @BindView(R.id.ll_reformInfo)
    LinearLayout ll_reformInfo;

    /**
     * The three adapters are built once in init over photos, dealPhotos and reformPhotos. The
     * render methods therefore clear and refill those same list instances and then notify the
     * adapter, rather than assigning new lists.
     */
    GridImageAdapter gridImageAdapter, gridDealImageAdapter, gridReformImageAdapter;
    ArrayList<String> dealPhotos = new ArrayList<>();
    ArrayList<String> reformPhotos = new ArrayList<>();
    ArrayList<String> photos = new ArrayList<>();
    String abnormalId = "";
    String taskDetailId = "";
    String taskId = "";
    String taskDeviceType = "";
    /**
     * Raw JSON text of the "data" array from the error-deal response. It is passed unparsed to
     * CheckDealNoteActivity, so it stays "" until that request succeeds.
     */
    String dataList = "";
    String rgbCode = "#";
    String dangerLevel = "";
    /**
     * Taken from the "status" extra with a default of 0. Only the value 1 shows the action
     * buttons.
     */
    int status;
    /**
     * Chooses between the normal and exception status display in showView. It also decides whether
     * the handling records may be fetched.
     */
    boolean isError;
    /**
     * Null until the detail request succeeds. onClick checks it before using any of its fields.
     */
    CheckBean checkBean;
    ReformDealBean reformBean;
    @Override
    public int setlayout() {
        return R.layout.activity_detail_check;
    }

    /**
     * Replaced wholesale by the Gson result in getErrorDealList. showErrorDealView reads only its
     * first element.
     */
    List<CheckBean> errorDealList = new ArrayList<>();

    @Override
    public void init() {
        setTitle("检查详情");
        tv_r.setText("检查记录");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        // Every id and filter below comes from the launching Intent. getStringExtra yields null
        // for an absent key, which replaces the empty-string defaults above.
        abnormalId = getIntent().getStringExtra("abnormalId");
        taskDetailId = getIntent().getStringExtra("taskDetailId");
        taskId = getIntent().getStringExtra("taskId");
        taskDeviceType = getIntent().getStringExtra("taskDeviceType");
        rgbCode = getIntent().getStringExtra("rgbCode");
        dangerLevel = getIntent().getStringExtra("dangerLevel");
        status = getIntent().getIntExtra("status", 0);
        isError = getIntent().getBooleanExtra("isError", false);
        // Sets the initial button visibility. showView later forces it to GONE once an exception
        // is found to be already handled.
        if (status == 1)
            ll_btn.setVisibility(View.VISIBLE);
        else
            ll_btn.setVisibility(View.GONE);
        // Color.parseColor needs a form such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else. The caller must therefore pass a valid
        // colour in the "rgbCode" extra.
        v_icon.setBackgroundColor(Color.parseColor(rgbCode));
        if (Tools.isStringEmpty(dangerLevel)) {
            lay_danger.setVisibility(View.GONE);
        } else {
            lay_danger.setVisibility(View.VISIBLE);
            tv_danger.setText(dangerLevel);
        }
        // Type "2" marks an item rather than a device, so the label beside the colour swatch is
        // changed to say so.
        if ("2".equals(taskDeviceType)) {
            tv_icon.setText("物品");
        }
        // All three grids are display-only: deleting and adding are switched off before each one
        // is attached.
        gridImageAdapter = new GridImageAdapter(activity, photos);
        gridImageAdapter.setDeleteAble(false);
        gridImageAdapter.setAddable(false);
        gridview.setAdapter(gridImageAdapter);

        gridDealImageAdapter = new GridImageAdapter(activity, dealPhotos);
        gridDealImageAdapter.setDeleteAble(false);
        gridDealImageAdapter.setAddable(false);
        gridview_deal.setAdapter(gridDealImageAdapter);

        gridReformImageAdapter = new GridImageAdapter(activity, reformPhotos);
        gridReformImageAdapter.setDeleteAble(false);
        gridReformImageAdapter.setAddable(false);
        gridview_reform.setAdapter(gridReformImageAdapter);

        // Starts the load chain. The adapters must already exist here because showView notifies
        // them when the response arrives.
        getTaksDetailHistoryOne();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.rl_more, R.id.tv_r, R.id.tv_deal, R.id.tv_report})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Hands the raw deal-list JSON to the record screen; this is empty text if that list
            // was never loaded.
            case R.id.rl_more:
                intent = new Intent(activity, CheckDealNoteActivity.class);
                intent.putExtra("dataList", dataList);
                startActivity(intent);
                break;
            // Opens the history for the same target, keyed by the loaded record's targetId.
            case R.id.tv_r:
                if (checkBean == null)
                    break;
                intent = new Intent(activity, CheckHistoryActivity.class);
                intent.putExtra("id", checkBean.getTargetId());
                startActivity(intent);
                break;
            // Handle and report both open ErrorDealActivity with the device and task context. They
            // differ only in the isReport flag, which is false here.
            case R.id.tv_deal:
                if (checkBean == null)
                    break;
                intent = new Intent(activity, ErrorDealActivity.class);
                intent.putExtra("deviceType", checkBean.getDeviceType());
                intent.putExtra("sensorType", checkBean.getSensorTypeNum());
                intent.putExtra("name", checkBean.getSensorType());
                intent.putExtra("address", checkBean.getAddress());
                intent.putExtra("unit", checkBean.getCrmName());
                intent.putExtra("crmId", checkBean.getCrmId());
                intent.putExtra("sn", checkBean.getDeviceSn());
                intent.putExtra("targetId", checkBean.getTargetId());
                intent.putExtra("taskDetailId", taskDetailId);
                intent.putExtra("abnormalId", abnormalId);
                intent.putExtra("taskId", taskId);
                intent.putExtra("taskDeviceType", taskDeviceType);
                intent.putExtra("rgbCode", rgbCode);
                intent.putExtra("dangerLevel", dangerLevel);
                intent.putExtra("isReport", false);
                startActivity(intent);
                break;
            // Report mode: the same context as handling, but with isReport set to true.
            case R.id.tv_report:
                if (checkBean == null)
                    break;
                intent = new Intent(activity, ErrorDealActivity.class);
                intent.putExtra("deviceType", checkBean.getDeviceType());
                intent.putExtra("sensorType", checkBean.getSensorTypeNum());
                intent.putExtra("name", checkBean.getSensorType());
                intent.putExtra("address", checkBean.getAddress());
                intent.putExtra("sn", checkBean.getDeviceSn());
                intent.putExtra("unit", checkBean.getCrmName());
                intent.putExtra("crmId", checkBean.getCrmId());
                intent.putExtra("isReport", true);
                intent.putExtra("taskDetailId", taskDetailId);
                intent.putExtra("abnormalId", abnormalId);
                intent.putExtra("taskId", taskId);
                intent.putExtra("sn", checkBean.getDeviceSn());
                intent.putExtra("targetId", checkBean.getTargetId());
                intent.putExtra("taskDeviceType", taskDeviceType);
                intent.putExtra("rgbCode", rgbCode);
                intent.putExtra("dangerLevel", dangerLevel);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the progress dialog and posts taskDetailId plus the device type as "type". On success
     * it stores the parsed record and calls showView.
     */
    private void getTaksDetailHistoryOne() {
        showProgressDialog();
        String url = AppHttpConfig.checkDetail;
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskDetailId",taskDetailId)
                .addParams("type",taskDeviceType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A transport error whose text contains "401" is treated as an expired
                        // login; any other error only shows a toast.
                        if (e.toString().contains("401"))
                            reLogin();
                        else
                            showToast("服务器异常，请稍后重试");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A body carrying "error_description" is also treated as an
                            // authentication failure. It returns before "code" is read, so
                            // dismissProgressDialog below is skipped on this path.
                            if (jsonObject.has("error_description")) {
                                reLogin();
                                return;
                            }
                            // Only code 200 is rendered; any other code shows the server's
                            // "message". A parse failure is caught and printed, and the dialog is
                            // still dismissed.
                            int code = jsonObject.getInt("code");
                            if (code != 200)
                                showToastFailure(jsonObject.getString("message"));
                            else {
                                Gson gson = new Gson();
                                checkBean = gson.fromJson(jsonObject.getString("data"), CheckBean.class);
                                showView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This runs after showView returns, even when showView has just started
                        // the error-deal request. That second request dismisses the dialog again
                        // when it finishes.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Requested only from showView, for an exception whose isDeal is 2. It stores both the raw
     * JSON and the parsed list, then renders the first entry.
     */
    private void getErrorDealList() {
        String url = AppHttpConfig.errorDealList;
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskDetailId", taskDetailId)
                .addParams("taskId", taskId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401"))
                            reLogin();
                        else
                            showToast("服务器异常，请稍后重试");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            if (code != 200)
                                showToastFailure(jsonObject.getString("message"));
                            else {
                                dataList = jsonObject.getString("data");
                                Gson gson = new Gson();
                                // The TypeToken is needed because a generic List type cannot be
                                // expressed as a plain Class; without it Gson could not build
                                // CheckBean elements.
                                errorDealList = gson.fromJson(dataList, new TypeToken<List<CheckBean>>() {
                                }.getType());
                                showErrorDealView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Rows for the violated-rule list. The list is cleared on each setRuleListView call so that
     * repeated loads do not accumulate rows.
     */
    List<CheckRuleSelectBean> ruleList = new ArrayList<>();

    /**
     * Splits the '&'-joined rule names into one row each, all created with state 3. For example
     * "A&B" gives two rows, while "A&&B" gives three, one of them empty. String.split always
     * returns at least one element, so the length check passes for any non-empty input.
     */
    private void setRuleListView() {
        String[] nameStrs = checkBean.getErrorRules().split("&");
        ruleList.clear();
        if (nameStrs.length > 0) {
            for (String rule : nameStrs) {
                ruleList.add(new CheckRuleSelectBean(rule, 3));
            }
            ll_rule.setVisibility(View.VISIBLE);
            // Pulling is turned off in both directions, so the embedded refresh layout acts only
            // as a static container for the rule list.
            ptrl.setPullDownEnable(false);
            ptrl.setPullUpEnable(false);
            CheckRuleSelectAdapter adapter = new CheckRuleSelectAdapter(activity);
            adapter.setDatas(ruleList);
            rv.setLayoutManager(new LinearLayoutManager(activity));
            rv.setAdapter(adapter);
        }
    }

    /**
     * Fills the header, the rule list, the details, the media and the status from checkBean. Of
     * these steps, only the status decides whether the progress dialog is closed here or a
     * follow-up request is made.
     */
    private void showView() {
        // The sensor type is the default title. For items (type "2") it is overwritten with the
        // deposit name, and the type moves to its own row.
        tv_name.setText(checkBean.getSensorType());
        if ("2".equals(taskDeviceType)) {//2物品
            lay_type.setVisibility(View.VISIBLE);
            tv_name.setText(checkBean.getDepositName());
            tv_type.setText(checkBean.getSensorType());
        } else {
            lay_type.setVisibility(View.GONE);
        }
        // The rule section is built only when errorRules is non-empty, which keeps an empty string
        // from producing a single blank row.
        if (checkBean.getErrorRules().length() > 0) {
            setRuleListView();
        }
        tv_sn.setText(checkBean.getDeviceSn());
        tv_company.setText(checkBean.getCrmName());
        tv_address.setText(checkBean.getAddress());
        // Joins the fields as user-identification followed directly by the identity type: "U",
        // "12" and "T" become "U-12T".
        tv_man.setText(checkBean.getUserName() + "-" + checkBean.getIdentification()+ checkBean.getIdentityTypeStr());
        tv_time.setText(checkBean.getCreateDate());
        tv_content.setText(checkBean.getContent());
        // The leader row is shown only when a name is present; the length check means
        // getLeaderName must return a non-null value.
        if (checkBean.getLeaderName().length() > 0) {
            lay_leader.setVisibility(View.VISIBLE);
            tv_leader.setText(checkBean.getLeaderName());
        } else {
            lay_leader.setVisibility(View.GONE);
        }
        photos.clear();
        // Splitting on commas and skipping empty pieces gives "a.jpg,,b.jpg" two images and ""
        // none. A video path, if present, is appended after the images in the same grid.
        for (String path : checkBean.getImagePath().split(",")) {
            if (path.length() > 0) {
                photos.add(path);
            }
        }
        if(!Tools.isStringEmpty(checkBean.getVideoPath())){//视频
            photos.add(checkBean.getVideoPath());
        }
        if (photos.size() > 0) {
            ll_img.setVisibility(View.VISIBLE);
            gridImageAdapter.notifyDataSetChanged();
        } else {
            ll_img.setVisibility(View.GONE);
        }
        // For an exception record, isDeal 2 means handled: the buttons are hidden and the handling
        // records are fetched. Any other value shows the pending state and leaves the buttons as
        // init set them.
        if(isError){//异常需要看处理了没有，未处理只显示检查信息
            if(checkBean.getIsDeal()==2){
                ll_btn.setVisibility(View.GONE);
                tv_status.setText("异常已处理");
                tv_status.setTextColor(getResources().getColor(R.color.green));
                getErrorDealList();
            }else{
                tv_status.setText("异常待处理");
                tv_status.setTextColor(getResources().getColor(R.color.red2));
                dismissProgressDialog();
            }
        }else{//正常
            tv_status.setText("正常");
            tv_status.setTextColor(getResources().getColor(R.color.green_level));
            dismissProgressDialog();
        }
    }


    /**
     * Renders only the first handling record, using the same leader and media rules as showView.
     * An empty list hides the whole handling section.
     */
    private void showErrorDealView() {
        if (errorDealList.size() > 0) {
            ll_dealInfo.setVisibility(View.VISIBLE);
            CheckBean checkBean1 = errorDealList.get(0);
            tv_dealMan.setText(checkBean1.getUserName());
            tv_dealTime.setText(checkBean1.getCreateDate());
            tv_dealContent.setText(checkBean1.getContent());
            if (checkBean1.getLeaderName().length() > 0) {
                lay_dealLeader.setVisibility(View.VISIBLE);
                tv_dealLeader.setText(checkBean1.getLeaderName());
            } else {
                lay_dealLeader.setVisibility(View.GONE);
            }
            dealPhotos.clear();
            // Same rule as the inspection media: empty pieces between commas are skipped, and any
            // video is added last.
            for (String path : checkBean1.getImagePath().split(",")) {
                if (path.length() > 0) {
                    dealPhotos.add(path);
                }
            }
            if(!Tools.isStringEmpty(checkBean1.getVideoPath())){
                dealPhotos.add( checkBean1.getVideoPath());
            }
            if (dealPhotos.size() > 0) {
                ll_dealImg.setVisibility(View.VISIBLE);
                gridDealImageAdapter.notifyDataSetChanged();
            } else {
                ll_dealImg.setVisibility(View.GONE);
            }
        } else {
            ll_dealInfo.setVisibility(View.GONE);
        }
    }


}
