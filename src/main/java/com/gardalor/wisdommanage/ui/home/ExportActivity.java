/*
 * Lets a user pick filters for patrol check records (area, company, inspector, date range and
 * check status) and asks the server to email the matching records to an address. init fills
 * defaults from stored user data, and company accounts get their own company fixed with the area
 * row hidden. Picks come back through onActivityResult from child screens, through setDivisionId
 * from the area popup, and through the spinner and date picker callbacks. All of them land in the
 * String fields that export later posts. Area and company picks clear each other, and the submit
 * button stays disabled while an export request is in flight.
 */
package com.gardalor.wisdommanage.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.check.CompanyListActivity;
import com.gardalor.wisdommanage.ui.users.CheckMenListActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.IPopupCallBackArea;
import com.gardalor.wisdommanage.view.PopupHomeAreaList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

/**
 * 巡查校验-巡查记录导出
 */

public class ExportActivity extends AActivity implements IPopupCallBackArea {
    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_crmT)
    TextView tv_crmT;
    @BindView(R.id.tv_crm)
    TextView tv_crm;
    @BindView(R.id.iv_crm_r)
    ImageView iv_crm_r;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.ns_checked)
    NiceSpinner ns_checked;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.btn_next)
    Button btn_next;
    PopupHomeAreaList popupHomeAreaList;
    /**
     * Spinner labels (all, normal, abnormal); the chosen index becomes the status filter in
     * setCheckStatus.
     */
    String[] checkeds = {"全部", "正常", "异常"};
    /**
     * Request codes that tell onActivityResult which child screen answered: 15 for the company
     * list and 25 for the inspector list.
     */
    public static final int SELECT_CRM = 0X0f;
    public static final int SELECT_USER = 0X19;
    /**
     * Area tree cached after the first successful fetch, so later taps on the area row skip the
     * network call.
     */
    List<AreaBean> hoseAreaList = new ArrayList<>();
    /**
     * Set only through the date picker. init writes its default dates to the text views alone, so
     * these stay empty until the user picks, and the range check in selectTime skips an empty
     * side.
     */
    String beginTime = "";
    String endTime = "";
    /**
     * Filter values posted by export; they start empty and are sent empty when nothing has been
     * chosen.
     */
    String userId = "";// 用户id
    String crmId = "";// 单位id
    String crmType = "";// 单位类型
    String divisionId = "";// 地区id
    /**
     * Status filter: empty for the first spinner entry, otherwise the entry's position as text.
     */
    String checked = "";


    @Override
    public int setlayout() {
        return R.layout.activity_export;
    }

    @Override
    public void init() {
        setTitle("数据导出");
        // Company accounts are locked to their own unit: the company row shows the stored unit
        // name and is disabled, and its arrow and the area row are hidden. Other users see their
        // stored division name, while divisionId itself stays empty until an area is picked.
        if (Tools.getAppUserIsCompany(activity)) {
            tv_crmT.setText("当前企业");
            tv_crm.setText(Tools.getUnitName(activity));
            tv_crm.setEnabled(false);
            ll_area.setVisibility(View.GONE);
            iv_crm_r.setVisibility(View.GONE);
        } else {
            tv_area.setText(Tools.getDivisionName(activity));
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // The default range is the whole previous month: going back one month and then setting day
        // 1 gives that month's first day.
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        tvStart.setText(sdf.format(calendar.getTime()));

        Calendar calendarE = Calendar.getInstance();
        // Day 0 rolls back to the last day of the previous month, so in any March this is the last
        // day of February, the 28th or 29th.
        calendarE.set(Calendar.DAY_OF_MONTH, 0);
        tvEnd.setText(sdf.format(calendarE.getTime()));
        // Prefills the address saved the last time the form passed validation in onClick.
        et_email.setText(Tools.getUserEmail(activity));
        setCheckStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves every filter untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_CRM) {
                // A company pick replaces the area filter: divisionId is cleared and the area row
                // shows the company's address name. This mirrors setDivisionId, which clears the
                // company.
                divisionId = "";
                tv_area.setText(data.getStringExtra("addrName"));
                tv_crm.setText(data.getStringExtra("name"));
                crmId = data.getStringExtra("id");
                crmType = data.getStringExtra("type");
            } else if (requestCode == SELECT_USER) {
                userId = data.getStringExtra("userId");
                tv_user.setText(data.getStringExtra("userName"));
            }
        }
    }

    @OnClick({R.id.tv_start, R.id.tv_end, R.id.tv_user, R.id.tv_crm, R.id.tv_area, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                // The first tap fetches the area tree, and getDivision builds the popup once the
                // data arrives; later taps build a fresh popup from the cached list.
                if (hoseAreaList.size() == 0) {
                    getDivision();
                } else {
                    popupHomeAreaList = new PopupHomeAreaList(activity, hoseAreaList, "", this);
                }
                break;
            case R.id.tv_crm:
                Intent intent = new Intent(activity, CompanyListActivity.class);
                activity.startActivityForResult(intent, SELECT_CRM);
                break;
            case R.id.tv_start:
                selectTime(0);
                break;
            case R.id.tv_end:
                selectTime(1);
                break;
            case R.id.tv_user:
                // The inspector list is scoped by the stored division and unit ids, with reqType
                // "2" for company accounts and "1" otherwise. isReturn asks it to hand a choice
                // back under SELECT_USER.
                Intent intentA = new Intent(activity, CheckMenListActivity.class);
                intentA.putExtra("divisionId", Tools.getDivisionId(activity));
                intentA.putExtra("unitId", Tools.getUnitId(activity));
                intentA.putExtra("reqType", Tools.getAppUserIsCompany(activity) ? "2" : "1");
                intentA.putExtra("isReturn", true);
                activity.startActivityForResult(intentA, SELECT_USER);
                break;
            case R.id.btn_next:
                // Checks run in order and stop at the first failure: empty email, malformed email,
                // empty start, empty end. Only when all pass is the email saved for the next visit
                // and the export sent.
                if (et_email.getText().length() == 0) {
                    showToastFailure("请填写接收表格的邮箱");
                } else if (!Tools.isEmail(et_email.getText().toString())) {
                    showToastFailure("请填写正确的邮箱地址");
                } else if (tvStart.getText().toString().length() == 0) {
                    showToastFailure("请选择开始时间");
                } else if (tvEnd.getText().toString().length() == 0) {
                    showToastFailure("请选择截止时间");
                } else {
                    Tools.saveUserEmail(activity, et_email.getText().toString());
                    export();
                }
                break;
        }
    }

    private void setCheckStatus() {
        List<String> data = new ArrayList<>();
        for (String str : checkeds) {
            data.add(str);
        }
        ns_checked.attachDataSource(data);
        ns_checked.setPadding(0, 0, 20, 0);
        ns_checked.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps to status: 0 gives an empty filter, 1 gives "1" and 2 gives "2".
                if (position == 0) {
                    checked = "";
                } else {
                    checked = "" + position;
                }
            }
        });
    }


    /**
     * Opens a date picker preset to now; type 0 edits the start date, and any other value edits
     * the end date.
     */
    public void selectTime(final int type) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // Builds zero-padded year-month-day text, so month 3 and day 7 become "-03-07"
                // after the year, the same form the text views and export use.
                String time = String.format("%d-%02d-%02d", year, month, day);
                if (type == 0) {
                    // A pick that would put the start after the end is rejected with a toast and
                    // changes neither the field nor the text view. The comparison runs only when
                    // the other side was also picked here.
                    if (!"".equals(time) && !"".equals(endTime) && Tools.isDateOneBigger(time, endTime)) {
                        showToastFailure("开始时间不能大于结束时间");
                        return;
                    }
                    beginTime = time;
                    tvStart.setText(beginTime);
                } else {
                    if (!"".equals(beginTime) && !"".equals(time) && Tools.isDateOneBigger(beginTime, time)) {
                        showToastFailure("开始时间不能大于结束时间");
                        return;
                    }
                    endTime = time;
                    tvEnd.setText(endTime);
                }
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#333333")) //color of cancel button
                .colorConfirm(Color.parseColor("#0E9FDC"))//color of confirm button
                .minYear(1990) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(sdf.format(date)) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(activity);
    }

    @Override
    public void setDivisionId(String divisionId, String divisionName) {
        crmId = "";
        crmType = "";
        tv_crm.setText("");
        this.divisionId = divisionId;
        tv_area.setText(divisionName);
        popupHomeAreaList.dismiss();
    }

    /**
     * 地区选择
     */
    private void getDivision() {
        // Posts with the stored Authorization header, and the progress dialog is dismissed on
        // every callback path.
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getDivisionList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A failure whose message mentions 401 is treated as an expired login and
                        // sends the user to log in again.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取区域失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // code is compared as the text "200". On success, the data array is
                            // parsed into AreaBeans, reshaped by Tools.setArea, cached, and used
                            // to build the popup with this activity as its callback; a parse error
                            // is only logged.
                            if (json.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                List<AreaBean> value = gson.fromJson(json.getString("data"), new TypeToken<List<AreaBean>>() {
                                }.getType());
                                hoseAreaList = Tools.setArea(value);
                                popupHomeAreaList = new PopupHomeAreaList(activity, hoseAreaList, "", ExportActivity.this);
                            } else {
                                showToastFailure(json.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    private void export() {
        // Disabling the button blocks repeat submissions until a callback re-enables it, which
        // every path does.
        btn_next.setEnabled(false);
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.exportCheckHistory)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("filterTimeStart", tvStart.getText().toString())
                .addParams("filterTimeEnd", tvEnd.getText().toString())
                .addParams("email", et_email.getText().toString())
                .addParams("divisionId", divisionId)
                .addParams("status", checked)
                .addParams("userId", userId)
                .addParams("customerId", crmId)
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
                        // btn_next is null-checked because unbind clears the bound fields once the
                        // screen is gone, and the callback can arrive after that.
                        if (btn_next != null)
                            btn_next.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // A body carrying error_description is treated as an auth failure. The
                            // button and dialog are reset and reLogin is called, returning before
                            // the final dismiss.
                            if (jsonObject.has("error_description")) {
                                dismissProgressDialog();
                                if (btn_next != null)
                                    btn_next.setEnabled(true);
                                reLogin();
                                return;
                            }
                            // A non-200 code shows the server's message, and 200 shows the data
                            // text; both go through the same toast.
                            if (jsonObject.getInt("code") != 200) {
                                showToastFailure(jsonObject.getString("message"));
                            } else {
                                showToastFailure(jsonObject.getString("data"));
                            }
                            if (btn_next != null)
                                btn_next.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("服务器异常，请稍后重试");
                            if (btn_next != null)
                                btn_next.setEnabled(true);
                        }
                        dismissProgressDialog();
                    }
                });
    }
}
