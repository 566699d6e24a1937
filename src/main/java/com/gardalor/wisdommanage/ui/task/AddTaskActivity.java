/*
 * Task-publishing screen that gathers a task batch, an executor, a start date and a cut-off date,
 * then posts them to the save-task endpoint. Picking a batch opens TaskGroupListActivity, and
 * picking a user opens TaskUserListActivity filtered by the batch's divisionId. Both return their
 * choices through onActivityResult into fields and text views. Dates come from a popup picker and
 * are checked against today and against each other. The submit button validates the shown texts,
 * then saveErrorDeal sends everything and closes the screen on a 200 code.
 */
package com.gardalor.wisdommanage.ui.task;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONObject;

public class AddTaskActivity extends AActivity {

    /**
     * 任务批次
     */
    @BindView(R.id.tv_group)
    TextView tv_group;
    /**
     * 执行人员
     */
    @BindView(R.id.tv_user)
    TextView tv_user;

    /**
     * Request codes that onActivityResult uses to tell which child screen returned.
     */
    public static final int SELECT_TASK_GROUP = 15;
    public static final int SELECT_TASK_USER = 25;

    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;


    @Override
    public void init() {
        setTitle("任务发布");
    }

    @Override
    public int setlayout() {
        return R.layout.activity_add_task;
    }


    /**
     * Picked dates as "yyyy-MM-dd" strings used for the start/end ordering checks; an empty string
     * means that side has not been picked yet.
     */
    String beginTime = "";
    String endTime = "";
    String userId = "";//任务人员id
    String batchId = "";//任务批次id
    /**
     * Set only from a batch result; while empty, user selection is refused, and rainbowId is only
     * passed through to the server.
     */
    String divisionId = "";
    String rainbowId="";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps whatever was selected before.
        if(resultCode!=RESULT_OK){
            return;
        }
        if(requestCode==SELECT_TASK_GROUP){//选择批次
            // The user list is filtered by the batch's divisionId, so a user picked under an
            // earlier batch is cleared rather than sent with the new batch.
            userId="";
            tv_user.setText("");

            tv_group.setText(data.getStringExtra("batchName"));
            batchId=data.getStringExtra("batchId");

            divisionId=data.getStringExtra("divisionId");
            rainbowId=data.getStringExtra("rainbowId");
        }else if(requestCode==SELECT_TASK_USER){//选择人员
            userId=data.getStringExtra("userId");
            tv_user.setText(data.getStringExtra("userName"));
        }
    }

    @OnClick({R.id.tv_group, R.id.tv_user, R.id.tv_start, R.id.tv_end, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_group:
                Intent intent1 = new Intent(activity, TaskGroupListActivity.class);
                activity.startActivityForResult(intent1, SELECT_TASK_GROUP);
                break;
            case R.id.tv_user:
                // divisionId is filled only by a batch result, so this forces batch-first
                // ordering.
                if (divisionId.length()==0) {
                    showToastFailure("请先选择任务批次");
                    return;
                }
                Intent intent2 = new Intent(activity, TaskUserListActivity.class);
                intent2.putExtra("divisionId",divisionId);
                activity.startActivityForResult(intent2, SELECT_TASK_USER);
                break;
            //选择开始时间
            case R.id.tv_start:
                selectTime(0);
                break;
            //选择结束时间
            case R.id.tv_end:
                selectTime(1);
                break;
            case R.id.btn_next:
                // Validation reads the visible texts rather than the ids, in the order batch,
                // user, start, end, and stops at the first empty one with a toast.
                if (tv_group.getText().length()==0) {
                    showToastFailure("请选择任务批次");
                    return;
                }
                if (tv_user.getText().length()==0) {
                    showToastFailure("请选择执行人员");
                    return;
                }
                if (tvStart.getText().toString().length() == 0) {
                    showToastFailure("请选择任务开始时间");
                    return;
                }
                if (tvEnd.getText().toString().length() == 0) {
                    showToastFailure("请选择任务截止时间");
                    return;
                }
                saveErrorDeal();
                break;
        }
    }

    //时间选择
    public void selectTime(final int type) {

        Date date = new Date();
        // The same pattern seeds the picker with the current time and parses the picked day at its
        // last second.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//格式化当前系统日期

        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // Month and day are zero-padded, so month 3, day 7 becomes "-03-07"; the month is
                // used exactly as the picker reports it.
                String s = String.format("%d-%02d-%02d", year, month, day);
                Date date1=new Date();
                try {
                     // Appending 23:59:59 lets the current day pass the check below, while any
                     // earlier day fails it.
                     date1 = sdf.parse(s+" 23:59:59");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A rejected pick returns before any field or text view changes, so the previous
                // choice stays.
                if(!Tools.isDateOneBigger(date1,new Date())){
                    showToastFailure("只能选择今天以后的时间");
                    return;
                }
                // Type 0 is the start date; any other value is treated as the cut-off date.
                if (type == 0) {
                    if (!"".equals(s) && !"".equals(endTime)) {
                        // A new start is refused when it is later than an already chosen end, as
                        // judged by Tools.isDateOneBigger on the two strings.
                        if (Tools.isDateOneBigger(s, endTime)) {
                            showToastFailure("开始时间不能大于结束时间");
                            return;
                        }
                    }
                    beginTime = s;
                    tvStart.setText(beginTime);
                } else {
                    if (!"".equals(beginTime) && !"".equals(s)) {
                        // Mirror of the start check: a new end is refused when the chosen start is
                        // later than it.
                        if (Tools.isDateOneBigger(beginTime, s)) {
                            showToastFailure("开始时间不能大于结束时间");
                            return;
                        }
                    }

                    endTime = s;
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
        // The listener above runs only when the user confirms a date in this popup.
        pickerPopWin.showPopWin(activity);

    }

    private void saveErrorDeal() {
        showProgressDialog();
        // The dates and the name are taken from the text views, so "name" carries the displayed
        // batch name.
        OkHttpUtils.post()
                .url(AppHttpConfig.saveTask)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("startDate", tvStart.getText().toString())
                .addParams("cutOffDate", tvEnd.getText().toString())
                .addParams("name", tv_group.getText().toString())
                .addParams("userId", userId)
                .addParams("batchId", batchId)
                .addParams("divisionId", divisionId)
                .addParams("rainbowId", rainbowId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // An authorisation failure is recognised only by "401" appearing in the
                        // exception text, which sends the user to log in again.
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
                            JSONObject object = new JSONObject(response);
                            // A body with error_description is treated as an expired login and
                            // handled before any code is read.
                            if (object.has("error_description")) {
                                reLogin();
                                return;
                            }
                            // A missing code or message key throws here and lands in the catch
                            // below, which shows the generic server-error toast.
                            int code = object.getInt("code");
                            if (code != 200) {
                                showToastFailure(object.getString("message"));
                            } else {
                                showToastSuccess("操作成功");
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("服务器异常，请稍后重试");
                        }
                        // This also runs after a parse failure, because the catch above does not return.
                        dismissProgressDialog();
                    }
                });

    }
}
