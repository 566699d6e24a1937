/*
 * Drives one screen that creates, edits, views and forwards an inspection task notice, with the
 * mode chosen by the intent's showType. init reads the intent's id, isRead and showType and shows
 * or hides widgets for that mode. When an id is present it loads the notice with getInfo and, for
 * non-company users, the forward history with getCheckList. Picks made in child screens (area,
 * unit types, goods types, receivers) return through onActivityResult and are kept as id strings
 * in fields, and changing the area or a type clears the receiver picks. Publishing runs save and
 * then sendNews, forwarding runs resendCheck and then resend, and every request is an asynchronous
 * OkHttpUtils post that treats code "200" as success.
 */
package com.gardalor.wisdommanage.ui.tasknews;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.gardalor.wisdommanage.bean.DictBean;
import com.gardalor.wisdommanage.bean.TaskNewsBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.NewsReSendAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupHomeAreaList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

/**
 * The BindView fields and the OnClick handler are ButterKnife bindings to views in the layout that
 * setlayout returns. Every request callback below runs after init has returned, so fields can
 * change between a request being sent and its reply.
 */
public class TaskNewsEditActivity extends AActivity {

    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.iv_unit)
    ImageView iv_unit;
    @BindView(R.id.iv_user)
    ImageView iv_user;
    @BindView(R.id.iv_street)
    ImageView iv_street;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_street)
    TextView tv_street;
    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_detail)
    EditText et_detail;
    @BindView(R.id.ns_type)
    NiceSpinner ns_type;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_crm)
    TextView tv_crm;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_receive)
    TextView tv_receive;
    @BindView(R.id.ll_select_receive)
    LinearLayout ll_select_receive;
    @BindView(R.id.ll_btn_receive)
    LinearLayout ll_btn_receive;
    @BindView(R.id.ll_receive)
    LinearLayout ll_receive;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.tv_resend)
    TextView tv_resend;
    /**
     * When forwarding starts, this receiver option is hidden, so only communities and persons can
     * be picked as forward targets.
     */
    @BindView(R.id.lay_unit)
    LinearLayout lay_unit;

    /**
     * These request codes must differ from each other and from
     * PopupHomeAreaList.AREA_LIST_REQUST_CODE, which onActivityResult also handles.
     */
    public static final int SELECT_RESULT = 8;//选择社区、单位、人员
    /**
     * Request code for the unit type list screen. Its result replaces unitTypeIds and the tv_crm
     * text, then clears the receiver picks.
     */
    public static final int SELECT_UNIT_TYPE_RESULT = 6;//选择单位类型
    /**
     * Request code for the goods type list screen. Its result replaces goodsTypeIds and the
     * tv_goods text, then clears the receiver picks.
     */
    public static final int SELECT_GOODS_TYPE_RESULT = 7;//选择物品类型
    /**
     * The four SHOW_TYPE values arrive as the "showType" extra, which defaults to
     * SHOW_TYPE_NO_SEND. Only that value makes the form editable and loads the type dictionary.
     */
    public static final int SHOW_TYPE_NO_SEND = 0;//未发送任务通知
    public static final int SHOW_TYPE_SENT = 1;//已发送未处置任务通知
    public static final int SHOW_TYPE_NO_DEAL = 2;//已接收未处置任务通知
    public static final int SHOW_TYPE_DEALT = 3;//已接收并处置任务通知

    /**
     * Taken from the "isRead" extra with default 0, and posted unchanged as the isRead parameter
     * of the detail request.
     */
    int isRead;
    int showType;

    /**
     * Starts as an empty bean so that getType and save can read getType() and getRecType() before
     * getInfo replies. getInfo replaces it with the parsed server data.
     */
    TaskNewsBean newsBean = new TaskNewsBean();
    private PopupHomeAreaList popupHomeAreaList; // 弹窗框
    /**
     * Area tree cached by getDivision. While it is empty, tapping the area field loads it again.
     */
    private List<AreaBean> hoseAreaList = new ArrayList<>();
    /**
     * Notice type dictionary in the order the server returns it. The spinner shows the same order,
     * so the spinner's selected index doubles as the index into this list.
     */
    private List<DictBean> typeList = new ArrayList<>();
    private List<TaskNewsBean> reSendList = new ArrayList<>();
    /**
     * Empty for a new notice, and null from the intent is turned into empty in init. save replaces
     * it with the id the server returns, so a later save or publish targets the same record.
     */
    String id = "";

    /**
     * Area and type selections. An empty string means nothing is chosen yet, and the click
     * handlers test for this before opening the next selection screen.
     */
    String divisionId = "";
    String unitTypeIds = "";
    String goodsTypeIds = "";
    /**
     * Set by the unit selection screen and posted as selectFlag "1" or "0". When true, save
     * accepts an empty unitId.
     */
    boolean isUnitCheckAll;
    /**
     * Comma-joined receiver ids, one string per receiver type. The shown count is the number of
     * comma-separated parts, and an empty string counts as zero.
     */
    String unitId = "";
    String userId = "";
    String areaId = "";
    /**
     * Strings returned by the unit and person selection screens and passed back to them on the
     * next open, so those screens can restore their previous state.
     */
    String selectUnit = "";
    String selectUser = "";
    /**
     * Set only by the date picker, in yyyy-MM-dd form, and used only to keep the start date no
     * later than the end date. getInfo fills only the text views, and save posts the text view
     * contents.
     */
    String beginTime = "";
    String endTime = "";
    /*接收类型 1:社区 2:单位 3:人员 */
    int recType = 1;
    /**
     * Set to true when getInfo loads a draft, and set back to false by resetReceiveSelect. save
     * reads it to decide whether the draft's existing receivers on the server may stand in for
     * empty local id strings.
     */
    private boolean keepLoadedReceivers;


    /**
     * Sets up the screen for the current showType, then starts loading the notice when one is
     * given. The view modes call notEdit to lock the fields, and only edit mode fetches the type
     * list.
     */
    @Override
    public void init() {
        setTitle("巡检通知");
        Tools.setProhibitEmoji(et_name);
        Tools.setProhibitEmoji(et_detail);
        v_title_color.setVisibility(View.GONE);
        id = getIntent().getStringExtra("id");
        isRead = getIntent().getIntExtra("isRead", 0);
        showType = getIntent().getIntExtra("showType", SHOW_TYPE_NO_SEND);
        switch (showType) {
            case SHOW_TYPE_NO_SEND://编辑
                setTitle("编辑任务通知");
                ll_select_receive.setVisibility(View.VISIBLE);
                ll_btn.setVisibility(View.VISIBLE);
                ns_type.setPadding(0, 5, 10, 5);
                // Only edit mode fetches the type dictionary. In the other modes typeList stays
                // empty and notEdit hides the spinner.
                getType();
                break;
            case SHOW_TYPE_NO_DEAL:
                notEdit();
                ll_btn_receive.setVisibility(View.VISIBLE);
                // The forward button is hidden for company users and for users whom the Tools
                // check does not allow to forward.
                if (Tools.getAppUserIsCompany(activity) || !Tools.getappUserIsReSendNewsTask(activity)) {
                    tv_resend.setVisibility(View.GONE);
                }
                break;
            case SHOW_TYPE_DEALT:
            case SHOW_TYPE_SENT:
                notEdit();
                if(!Tools.getAppUserIsCompany(activity)) {
                    ll_receive.setVisibility(View.VISIBLE);
                }
                break;
        }
        // A null id means a new notice. No detail request is made, and the id becomes empty so it
        // can be posted as a parameter later.
        if (id != null) {
            getInfo();
            // Company users never see the forward history section.
            if(!Tools.getAppUserIsCompany(activity)){
                getCheckList();
            }else {
                ll_list.setVisibility(View.GONE);
            }
        } else {
            id = "";
        }
    }

    /**
     * One handler for all clickable views, dispatched on the view id.
     */
    @OnClick({R.id.tv_start, R.id.tv_end, R.id.tv_area, R.id.tv_crm, R.id.tv_goods, R.id.tv_save,
            R.id.tv_send, R.id.lay_unit, R.id.lay_user, R.id.lay_street, R.id.ll_select,R.id.ll_receive,R.id.tv_resend})
    public void onClick(View view) {
        switch (view.getId()) {
            // The three receiver options map to recType codes: unit 2, community (lay_street) 1,
            // person 3.
            case R.id.lay_unit:
                setUnit(2);
                break;
            case R.id.lay_street:
                setUnit(1);
                break;
            case R.id.lay_user:
                setUnit(3);
                break;
            case R.id.ll_receive:
                //已读
                Intent resultIntent = new Intent(activity, UnitReadListActivity.class);
                resultIntent.putExtra("id", id);
                // Tells the read list screen whether the notice was sent to units, which is
                // recType 2 on the loaded bean.
                resultIntent.putExtra("isCompany", newsBean.getRecType() == 2);
                startActivity(resultIntent);
                break;
            case R.id.ll_select:
                //选择接收对象
                if (divisionId.length() == 0) {
                    showToastFailure("请先选择检查区域");
                    return;
                }
                if (unitTypeIds.length() == 0) {
                    showToastFailure("请先选择单位类型");
                    return;
                }
                if (goodsTypeIds.length() == 0) {
                    showToastFailure("请先选择物品类型");
                    return;
                }
                if (recType == 2) {//选择单位
                    Intent intent = new Intent(activity, SelectUnitActivity.class);
                    intent.putExtra("divisionId", divisionId);
                    intent.putExtra("typeIds", unitTypeIds);
                    intent.putExtra("depositTypeId", goodsTypeIds);
                    intent.putExtra("isCheckAll", isUnitCheckAll);
                    intent.putExtra("id", id);
                    intent.putExtra("selectUnit", selectUnit);
                    startActivityForResult(intent, SELECT_RESULT);
                } else if (recType == 1) {//选择社区
                    Intent intent = new Intent(activity, SelectTypeListActivity.class);
                    // In SHOW_TYPE_NO_DEAL, which is the forward case, an empty id is passed
                    // instead of the notice's area, so the community list is not limited to that
                    // area.
                    intent.putExtra("id", showType != SHOW_TYPE_NO_DEAL ? divisionId : "");
                    intent.putExtra("ids", areaId);
                    intent.putExtra("dataType", 0);
                    startActivityForResult(intent, SELECT_RESULT);
                } else {//选择人员
                    Intent intent = new Intent(activity, SelectUserActivity.class);
                    intent.putExtra("divisionId", showType != SHOW_TYPE_NO_DEAL ? divisionId : "");
                    intent.putExtra("selectUser", selectUser);
                    startActivityForResult(intent, SELECT_RESULT);
                }
                break;
            case R.id.tv_area:
                // The first tap loads the area tree, and getDivision builds the popup when the
                // reply arrives. Later taps build a new popup over the cached tree without a
                // request.
                if (hoseAreaList.size() == 0) {
                    getDivision();
                } else {
                    popupHomeAreaList = new PopupHomeAreaList(activity, hoseAreaList, "");
                }
                break;
            case R.id.tv_crm:
                //单位类型
                Intent intent2 = new Intent(activity, SelectTypeListActivity.class);
                intent2.putExtra("ids", unitTypeIds);
                intent2.putExtra("dataType", 1);
                // isEdit is true while et_name is gone. notEdit makes et_name visible in every
                // view mode.
                intent2.putExtra("isEdit", et_name.getVisibility() == View.GONE);
                startActivityForResult(intent2, SELECT_UNIT_TYPE_RESULT);
                break;
            case R.id.tv_goods:
                //物品类型
                if (divisionId.length() == 0) {
                    showToastFailure("请选择检查区域");
                    return;
                }
                if (unitTypeIds.length() == 0) {
                    showToastFailure("请先选择单位类型");
                    return;
                }
                Intent intent3 = new Intent(activity, SelectTypeListActivity.class);
                intent3.putExtra("id", divisionId);
                intent3.putExtra("attrIds", unitTypeIds);
                intent3.putExtra("ids", goodsTypeIds);
                intent3.putExtra("dataType", 2);
                intent3.putExtra("isEdit", et_name.getVisibility() == View.GONE);
                startActivityForResult(intent3, SELECT_GOODS_TYPE_RESULT);
                break;
            case R.id.tv_start:
                //开始时间
                selectTime(0);
                break;
            case R.id.tv_end:
                //结束时间
                selectTime(1);
                break;
            case R.id.tv_save:
                //保存
                save(0);
                break;
            case R.id.tv_send:
                //发布
                new XPopup.Builder(activity).asConfirm("提示", "您确定要发布吗？", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        save(1);
                    }

                }).show();
                break;
            case R.id.tv_resend:
                //转发
                if(ll_select_receive.getVisibility() == View.VISIBLE) {
                    resendCheck();
                }else {
                    ll_select_receive.setVisibility(View.VISIBLE);
                    lay_unit.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_RESULT) {//返回选择的接收社区、单位、人员
                // The reply is read according to the current recType. Changing recType needs a tap
                // on this screen, so it still matches the screen that was opened. For example,
                // unitId "a,b,c" splits into 3 and shows a count of 3. The length check is needed
                // because splitting an empty string gives one part, not zero.
                if (recType == 2) {
                    unitId = data.getStringExtra("unitId");
                    isUnitCheckAll = data.getBooleanExtra("isCheckAll", false);
                    selectUnit = data.getStringExtra("selectUnit");
                    setSelectCount(unitId.length() != 0 ? unitId.split(",").length : 0);
                } else if (recType == 1) {
                    areaId = data.getStringExtra("ids");
                    setSelectCount(areaId.length() != 0 ? areaId.split(",").length : 0);
                } else {
                    userId = data.getStringExtra("userId");
                    selectUser = data.getStringExtra("selectUser");
                    setSelectCount(userId.length() != 0 ? userId.split(",").length : 0);
                }
            } else if (requestCode == PopupHomeAreaList.AREA_LIST_REQUST_CODE) {
                // The area popup returns only an id, so the cached tree is searched to find its
                // full name. If the id is not in the tree, nothing changes.
                searchAndSetDivision(data.getStringExtra("divisionId"), hoseAreaList);
            } else if (requestCode == SELECT_UNIT_TYPE_RESULT) {
                unitTypeIds = data.getStringExtra("ids");
                tv_crm.setText(data.getStringExtra("names"));
                // Receiver candidates depend on the chosen types, so any earlier receiver picks
                // are dropped.
                resetReceiveSelect();
            } else if (requestCode == SELECT_GOODS_TYPE_RESULT) {
                goodsTypeIds = data.getStringExtra("ids");
                tv_goods.setText(data.getStringExtra("names"));
                resetReceiveSelect();
            }
        }
    }

    /**
     * 重置选择的接收信息
     */
    private void resetReceiveSelect() {
        keepLoadedReceivers = false;
        unitId = "";
        isUnitCheckAll = false;
        selectUnit = "";
        areaId = "";
        userId = "";
        selectUser = "";
        setSelectCount(0);
    }

    /**
     * 查看模式下不可修改
     */
    private void notEdit() {
        et_name.setVisibility(View.VISIBLE);
        ns_type.setVisibility(View.GONE);
        et_detail.setEnabled(false);
        tv_area.setEnabled(false);
        tv_start.setEnabled(false);
        tv_end.setEnabled(false);
    }

    /**
     * Opens a date picker that starts at today. type 0 sets the start date and any other value
     * sets the end date.
     */
    public void selectTime(final int type) {
        Date currentTime = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // The picked year, month and day are formatted as yyyy-MM-dd with two-digit month
                // and day. Only this date string is kept, and the time of day is dropped.
                String time = String.format("%d-%02d-%02d", year, month, day);
                Date date = new Date();
                try {
                    // The date is parsed at 23:59:59, so picking today still counts as later than
                    // now, while any earlier day is rejected. If parsing fails, date stays at the
                    // current instant and the check below rejects it.
                    date = sdf.parse(time + " 23:59:59");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (!Tools.isDateOneBigger(date, new Date())) {
                    showToastFailure("只能选择今天以后的时间");
                    return;
                }
                if (type == 0) {//开始时间
                    // A start date is accepted when no end date is set yet, or when the start is
                    // not later than the end, so equal dates are allowed.
                    if("".equals(time) || "".equals(endTime) || !Tools.isDateOneBigger(time, endTime)) {//当开始时间小于等于结束时间时允许设置开始时间
                        beginTime = time;
                        tv_start.setText(beginTime);
                    }else{
                        showToastFailure("开始时间不能大于结束时间");
                    }
                } else {//结束时间
                    // The same rule applied from the other side. An end date equal to the start
                    // date is accepted.
                    if("".equals(beginTime) || "".equals(time)||!Tools.isDateOneBigger(beginTime, time)) {//当开始时间小于等于结束时间时允许设置结束时间
                        endTime = time;
                        tv_end.setText(endTime);
                    }else{
                        showToastFailure("开始时间不能大于结束时间");
                    }
                }
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#333333"))//color of cancel button
                .colorConfirm(Color.parseColor("#0E9FDC"))//color of confirm button
                .minYear(1990) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(sdf.format(currentTime)) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(activity);
    }

    /**
     * A positive count shows the number with the noun for the current recType. Zero shows the
     * all-units text only when recType is 2 and isUnitCheckAll is set, and otherwise shows the
     * prompt to select.
     */
    private void setSelectCount(int count) {
        if (count > 0) {
            tv_select.setText("已选择：" + count + (recType == 1 ? "社区" : (recType == 2 ? "单位" : "人员")));
        } else {
            if (isUnitCheckAll && recType == 2) {
                tv_select.setText("已全选单位");
            } else {
                tv_select.setText("请选择");
            }
        }
    }

    /**
     * Makes type the current recType, highlights that option and dims the other two. It then shows
     * the count from that type's own id string, so switching types shows each type's earlier picks
     * without clearing them.
     */
    public void setUnit(int type) {
        recType = type;
        if (type == 2) {
            tv_unit.setTextColor(getResources().getColor(R.color.blue2));
            iv_unit.setImageResource(R.mipmap.ic_zhengchang);
            tv_street.setTextColor(getResources().getColor(R.color.tv_6));
            iv_street.setImageResource(R.mipmap.ic_weixuan);
            tv_user.setTextColor(getResources().getColor(R.color.tv_6));
            iv_user.setImageResource(R.mipmap.ic_weixuan);
            setSelectCount(unitId.length() != 0 ? unitId.split(",").length : 0);
        } else if (type == 1) {
            tv_street.setTextColor(getResources().getColor(R.color.blue2));
            iv_street.setImageResource(R.mipmap.ic_zhengchang);
            tv_unit.setTextColor(getResources().getColor(R.color.tv_6));
            iv_unit.setImageResource(R.mipmap.ic_weixuan);
            tv_user.setTextColor(getResources().getColor(R.color.tv_6));
            iv_user.setImageResource(R.mipmap.ic_weixuan);
            setSelectCount(areaId.length() != 0 ? areaId.split(",").length : 0);
        } else {
            tv_user.setTextColor(getResources().getColor(R.color.blue2));
            iv_user.setImageResource(R.mipmap.ic_zhengchang);
            tv_unit.setTextColor(getResources().getColor(R.color.tv_6));
            iv_unit.setImageResource(R.mipmap.ic_weixuan);
            tv_street.setTextColor(getResources().getColor(R.color.tv_6));
            iv_street.setImageResource(R.mipmap.ic_weixuan);
            setSelectCount(userId.length() != 0 ? userId.split(",").length : 0);
        }
    }

    /**
     * 获取通知类型数据字典
     */
    public void getType() {
        OkHttpUtils.post().url(AppHttpConfig.getDictList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("dictType", "notice_task_type")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");

                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject object = new JSONObject(response);
                            if (object.has("error_description")) {
                                showToastFailure(object.getString("error_description"));
                                return;
                            }
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<DictBean>>() {
                                }.getType();
                                typeList = gson.fromJson(object.getString("data"), type);
                                List<String> otherModeList = new ArrayList<>();
                                for (DictBean bean : typeList) {
                                    otherModeList.add(bean.getName());
                                }
                                ns_type.attachDataSource(otherModeList);
                                if (newsBean != null) {
                                    // The bean's type value is used directly as a spinner index.
                                    // Before getInfo replies, newsBean is the empty starter bean.
                                    ns_type.setSelectedIndex(newsBean.getType());
                                }
                            } else {
                                showToastFailure(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取区域
     */
    private void getDivision() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getTaskDivisionList)
                .addHeader("Authorization", Tools.getAuthor(activity))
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
                    public void onResponse(String response, int i) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<AreaBean>>() {
                                }.getType();
                                List<AreaBean> areaBean = gson.fromJson(object.getString("data"), type);
                                // The parsed list goes through Tools.setArea before it is cached.
                                // The popup is then built over the cached list.
                                hoseAreaList = Tools.setArea(areaBean);
                                popupHomeAreaList = new PopupHomeAreaList(activity, hoseAreaList, "");
                            } else {
                                showToastFailure(object.getString("message"));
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
     * 选择区域
     */
    public void setDivisionId(String id, String names) {
        divisionId = id;
        tv_area.setText(names);
        //清空接收单位、社区、人员
        resetReceiveSelect();
        if (popupHomeAreaList != null) {
            popupHomeAreaList.dismiss();
        }
    }

    /**
     * 按区域ID递归搜索并设置区域
     */
    private boolean searchAndSetDivision(String divisionId, List<AreaBean> areaList) {
        for (AreaBean bean : areaList) {
            Log.i("searchAndSetDivision", divisionId + ":" + bean.getId() + " " + bean.getAllName());
            if (bean.getId().equals(divisionId)) {
                setDivisionId(divisionId, bean.getAllName());
                return true;
            } else if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                if (searchAndSetDivision(divisionId, bean.getChildren())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取通知详情
     */
    private void getInfo() {
        String interFaceUrl = AppHttpConfig.getTaskNewsInfo;
        if(showType == SHOW_TYPE_NO_SEND) {
            interFaceUrl = AppHttpConfig.getTaskNewsInfoNoPush;
        }
        showProgressDialog();
        OkHttpUtils.post().url(interFaceUrl)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .addParams("isRead", isRead + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.i("updateDeviceInfo", response);
                        try {
                            dismissProgressDialog();
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                // Replaces the starter bean. From here on, save compares recType
                                // and the receiver total against this loaded notice.
                                newsBean = gson.fromJson(object.getString("data"),TaskNewsBean.class);
                                et_name.setText(newsBean.getName());
                                if (typeList.size() > 0) {
                                    ns_type.setSelectedIndex(newsBean.getType());
                                }
                                et_detail.setText(newsBean.getContent());
                                tv_area.setText(newsBean.getDivisionName());
                                // Restores the area and type ids along with their labels, so a
                                // draft can be saved or its goods types changed without picking
                                // the area and unit types again.
                                divisionId = newsBean.getDivisionId();
                                unitTypeIds = newsBean.getAttrId();
                                goodsTypeIds = newsBean.getDepositTypeId();
                                tv_crm.setText(newsBean.getAttrName());
                                tv_goods.setText(newsBean.getDepositType());
                                tv_start.setText(newsBean.getStartDate());
                                tv_end.setText(newsBean.getCutOffDate());
                                switch (showType) {
                                    case SHOW_TYPE_NO_SEND:
                                        // setUnit first shows the count from the empty local id
                                        // string, and setSelectCount then replaces it with the
                                        // server total. For example, a draft sent to units with a
                                        // total of 5 shows a count of 5 while unitId is still "".
                                        setUnit(newsBean.getRecType()); //接收类型 1:社区 2:单位 3:人员
                                        setSelectCount(newsBean.getTotalNum());
                                        keepLoadedReceivers = true;
                                        break;
                                    case SHOW_TYPE_SENT:
                                    case SHOW_TYPE_NO_DEAL:
                                    case SHOW_TYPE_DEALT:
                                        // In the read-only modes the read progress text is shown
                                        // when the server sends one. When it is empty, the read
                                        // list entry is hidden.
                                        if(newsBean.getReadProgress().length()>0) {
                                            tv_receive.setText("已读：" + newsBean.getReadProgress());
                                        }else{
                                            ll_receive.setVisibility(View.GONE);
                                        }
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 保存通知
     */
    private void save(int sendType) {
        if (et_detail.getText().length() == 0) {
            showToastFailure("请输入通知内容");
            return;
        }

        if (tv_area.getText().length() == 0) {
            showToastFailure("请选择检查区域");
            return;
        }
        if (tv_crm.getText().length() == 0) {
            showToastFailure("请选择检查企业类型");
            return;
        }
        if (tv_goods.getText().length() == 0) {
            showToastFailure("请选择检查物品类型");
            return;
        }
        if (tv_start.getText().length() == 0) {
            showToastFailure("请选择任务开始时间");
            return;
        }
        if (tv_end.getText().length() == 0) {
            showToastFailure("请选择任务截止时间");
            return;
        }
        // An empty type list means there is no type to post. The dictionary request is retried and
        // this save is abandoned, so the user must tap again.
        if (typeList.size() == 0) {
            showToast("服务器异常，请稍后重试");
            getType();
            return;
        }
        // A receiver list may be left empty here when newsBean.getTotalNum() is above zero, which
        // happens only after getInfo loaded a draft that already has receivers of the current type
        // and they were not cleared since. The empty id lists are then still posted as they are.
        boolean noLoaded = !keepLoadedReceivers || recType != newsBean.getRecType() || newsBean.getTotalNum() == 0;
        if (recType == 2 && unitId.length() == 0 && !isUnitCheckAll && noLoaded) {
            showToastFailure("请选择接收单位");
            return;
        }
        if (recType == 1 && areaId.length() == 0 && noLoaded) {
            showToastFailure("请选择接收社区");
            return;
        }
        if (recType == 3 && userId.length() == 0 && noLoaded) {
            showToastFailure("请选择接收人员");
            return;
        }
        // The publish button stays disabled until either callback returns, so a second tap cannot
        // start another save while one is pending.
        tv_send.setEnabled(false);
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.saveTaskNewsInfo)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)//更新时需要传ID
                .addParams("title", typeList.get(ns_type.getSelectedIndex()).getName())
                .addParams("type", typeList.get(ns_type.getSelectedIndex()).getId())
                .addParams("content", et_detail.getText().toString())
                .addParams("depositType", tv_goods.getText().toString())
                .addParams("attrName", tv_crm.getText().toString())
                .addParams("divisionId", divisionId)
                .addParams("attrId", unitTypeIds)
                .addParams("depositTypeId", goodsTypeIds)
                .addParams("startDate", tv_start.getText().toString())
                .addParams("endDate", tv_end.getText().toString())
                .addParams("recType", recType + "")
                .addParams("selectFlag", isUnitCheckAll ? "1" : "0")
                .addParams("unitIds", unitId)
                .addParams("userIds", userId)
                .addParams("divisionIds", areaId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("保存失败");
                        }
                        if (tv_send != null) {
                            tv_send.setEnabled(true);
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.i("updateDeviceInfo", response);
                        try {
                            dismissProgressDialog();
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                // On success the server returns the record id, which replaces id
                                // so that sendNews and any later save use it. An empty id closes
                                // the screen.
                                id = object.getString("data");
                                if (id.length() == 0) {
                                    finish();
                                    return;
                                }
                                if (sendType == 1) {//发布
                                    // Publishing happens only after the save succeeded, so the
                                    // server publishes the content that was just saved.
                                    sendNews();
                                } else {
                                    showToastSuccess("保存成功");
                                }
                            } else {
                                showToastFailure(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (tv_send != null) {
                            tv_send.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * 发布通知
     */
    public void sendNews() {
        showProgressDialog();
        String interfaceUrl = AppHttpConfig.sendTaskNews;
        OkHttpUtils.post().url(interfaceUrl)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("发布失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.i("getDivisionList", response);
                        try {
                            dismissProgressDialog();
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                showToastSuccess("发布成功");
                                finish();
                            } else {
                                showToastFailure(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Checks the forward targets before confirming. Units cannot be chosen while forwarding, so
     * only the community and person cases are checked.
     */
    public void resendCheck(){
        if (recType == 1 && areaId.length() == 0) {
            showToastFailure("请选择接收社区");
            return;
        }
        if (recType == 3 && userId.length() == 0) {
            showToastFailure("请选择接收人员");
            return;
        }
        new XPopup.Builder(activity).asConfirm("提示", "您确定要转发通知吗？", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                resend();
            }

        }).show();
    }

    /**
     * 转发通知
     */
    public void resend() {
        showProgressDialog();
        String interfaceUrl = AppHttpConfig.resendTaskNews;
        OkHttpUtils.post().url(interfaceUrl)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .addParams("recType", recType + "")
                .addParams("divisionIds", areaId)
                .addParams("userIds", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("转发失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.i("getDivisionList", response);
                        try {
                            dismissProgressDialog();
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                showToastSuccess("转发成功");
                                finish();
                            } else {
                                showToastFailure(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取转发记录
     */
    private void getCheckList(){
        OkHttpUtils.post().url(AppHttpConfig.reSendHistoryList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            if (ptrl != null) {
                                ptrl.refreshFinish(1);
                            }
                        }
                    }
                    @Override
                    public void onResponse(String response, int i) {
                        Log.i("getCheckList", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<TaskNewsBean>>() {
                                }.getType();
                                reSendList = gson.fromJson(object.getString("data"), type);
                                if(reSendList.size()==0){
                                    ll_list.setVisibility(View.GONE);
                                }else {
                                    ll_list.setVisibility(View.VISIBLE);
                                    // Pull to refresh and load more are both turned off, so the
                                    // list is filled only once, from this reply.
                                    ptrl.setPullDownEnable(false);
                                    ptrl.setPullUpEnable(false);
                                    NewsReSendAdapter reSendAdapter = new NewsReSendAdapter(activity);
                                    reSendAdapter.setDatas(reSendList);
                                    rv.setLayoutManager(new LinearLayoutManager(activity));
                                    rv.setAdapter(reSendAdapter);
                                    reSendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position, Object item) {
                                            TaskNewsBean item1 = (TaskNewsBean) item;
                                            Intent intent = new Intent(activity, TaskNewsEditActivity.class);
                                            intent.putExtra("id", item1.getNoticeId());
                                            // Tapping a forward record opens this screen again in
                                            // read-only SHOW_TYPE_DEALT mode for that record's
                                            // notice id.
                                            intent.putExtra("showType", SHOW_TYPE_DEALT);
                                            startActivity(intent);
                                        }
                                    });
                                    reSendAdapter.setDatas(reSendList);
                                }
                            } else {
                                showToastFailure(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_task_news_info;
    }

}
