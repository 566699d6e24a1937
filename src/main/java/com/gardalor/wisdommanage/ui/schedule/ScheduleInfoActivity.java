/*
 * Screen for adding or editing one shift schedule entry. init picks the add or edit endpoint based
 * on whether an "id" extra is present, and in edit mode fills the fields from the extras. It then
 * calls getInfo, which loads the group id and the raw batch-rule and person JSON strings. Those
 * strings go to the batch and user picker screens, whose results come back through
 * onActivityResult into batchStart, batchEnd and userId. The submit button checks the three text
 * fields, and saveSchedule posts a form that joins the picked date with the batch times. groupId
 * stays empty until getInfo has succeeded.
 */
package com.gardalor.wisdommanage.ui.schedule;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONObject;

public class ScheduleInfoActivity extends AActivity {
    @BindView(R.id.tv_group) TextView tv_group;
    @BindView(R.id.tv_batch) TextView tv_batch;
    @BindView(R.id.tv_user) TextView tv_user;
    @BindView(R.id.tv_date) TextView tv_date;
    @BindView(R.id.ll_batch) LinearLayout ll_batch;
    @BindView(R.id.iv_batch) ImageView iv_batch;
    /**
     * Endpoint set in init: the add endpoint when there is no id extra, the edit endpoint
     * otherwise; saveSchedule posts to it.
     */
    String url="";
    String id="";
    String userId="";
    /**
     * Time-of-day parts of the shift, such as "08:00". saveSchedule appends them to the picked
     * date and parses the result with the pattern yyyy-MM-dd HH:mm.
     */
    String batchStart="";
    String batchEnd="";
    /**
     * Request code that onActivityResult uses to route the batch picker's result.
     */
    public final static int SELECT_TASK_GROUP=15;
    String groupId="";
    /**
     * Raw JSON strings from getInfo, passed unparsed to the pickers; they stay empty if getInfo
     * has not succeeded.
     */
    String responseBatch="";
    String responseUser="";
    /**
     * Toggled by ll_batch and sent as scheduleType "2" when true, "1" when false.
     */
    boolean isBatch=false;
    public final static int SELECT_TASK_USER=25;
    @Override
    public int setlayout() {
        return R.layout.activity_add_schedule;
    }

    @Override
    public void init() {
        setTitle("添加排班");
        id=getIntent().getStringExtra("id");
        // With no id extra this is an add; id and userId are reset to empty so that saveSchedule
        // takes the personList branch.
        if(Tools.isStringEmpty(id)) {
            id="";
            userId="";
            url=AppHttpConfig.addScheduleList;
        }else{
            setTitle("修改排班");
            url=AppHttpConfig.editScheduleList;
            // Edit mode hides the batch toggle and disables the user field, so an edit posts
            // scheduleType "1" with the single user taken from the extras.
            ll_batch.setVisibility(View.GONE);
            tv_user.setEnabled(false);
            userId=getIntent().getStringExtra("userId");
            String userName=getIntent().getStringExtra("userName");
            tv_user.setText(userName);
            String batchName=getIntent().getStringExtra("batchName");
            tv_batch.setText(batchName);
            String startDate=getIntent().getStringExtra("startDate");
            // The date extras are expected in the form "yyyy-MM-dd HH:mm". The first 10 characters
            // fill the date field, and the text from index 11 onward is kept as the time. A value
            // of 11 characters or fewer leaves both unchanged.
            if(startDate.length()>11) {
                tv_date.setText(startDate.substring(0, 10));
                batchStart=startDate.substring(11);
            }
            String endDate=getIntent().getStringExtra("endDate");
            if(endDate.length()>11) {
                batchEnd = endDate.substring(11);
            }
        }
        // Runs in both modes, because groupId and the picker data come only from this request.
        getInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so cancelling a picker keeps the earlier
        // choice. userId may hold several comma-separated ids, which saveSchedule splits.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case SELECT_TASK_GROUP:
                    tv_batch.setText(data.getStringExtra("batchName"));
                    batchStart=data.getStringExtra("batchStart");
                    batchEnd=data.getStringExtra("batchEnd");
                    break;
                case SELECT_TASK_USER:
                    userId=data.getStringExtra("userId");
                    tv_user.setText(data.getStringExtra("userName"));
                    break;
            }
        }
    }

    @OnClick({R.id.tv_batch,R.id.tv_date,R.id.tv_user,R.id.btn_next,R.id.ll_batch})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.btn_next:
                // Checks batch, then user, then date; the first empty field shows its own failure
                // toast and stops the save.
                if(tv_batch.getText().length()==0){
                    showToastFailure("请选择排班班次");
                    return;
                }else if(tv_user.getText().length()==0){
                    showToastFailure("请选择排班人员");
                    return;
                }
                if(tv_date.getText().toString().length()==0) {
                    showToastFailure("请选择排班日期");
                    return;
                }
                saveSchedule();
                break;
            case R.id.tv_batch:
                Intent intent=new Intent(activity,SelectBatchActivity.class);
                intent.putExtra("response",responseBatch);
                // Passes the cached batch rules so the picker needs no request of its own.
                activity.startActivityForResult(intent,SELECT_TASK_GROUP);
                break;
            case R.id.tv_date:
                selectTime();
                break;
            case R.id.tv_user:
                Intent intent1=new Intent(activity,SelectUserActivity.class);
                intent1.putExtra("response",responseUser);
                activity.startActivityForResult(intent1,SELECT_TASK_USER);
                break;
            case R.id.ll_batch:
                // Flips the checkbox icon and isBatch together so the two stay in step.
                if(isBatch){
                    iv_batch.setImageResource(R.mipmap.ic_check_no);
                    isBatch=false;
                }else{
                    iv_batch.setImageResource(R.mipmap.ic_checked);
                    isBatch=true;
                }
                break;
        }
    }

    public void selectTime(){
        Date date = new Date();
        // This formatter is shared by the initial selection below and by the parse inside the
        // listener.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // The picker's year, month and day are zero-padded into yyyy-MM-dd, which is the
                // form saveSchedule later parses.
                String content = String.format("%d-%02d-%02d", year,month,day);
                Date date=new Date();
                try {
                    // The picked day is moved to 23:59:59 and then compared with now through
                    // Tools.isDateOneBigger. If the parse fails, date keeps the current time. A
                    // false result shows a failure toast and leaves tv_date unchanged.
                    date=sdf.parse(content+" 23:59:59");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if(!Tools.isDateOneBigger(date,new Date())){
                    showToastFailure("只能选择今天以后的时间");
                }else {
                    tv_date.setText(content);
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
    /////////////////////////////////////////////////////网络请求/////////////////////////////////
    private void getInfo(){
        showProgressDialog();
        // Sends only the Authorization header; the server works out the group from it.
        OkHttpUtils.post().url(AppHttpConfig.scheduleBatch)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // An error whose message contains "401" triggers reLogin; any other error
                        // shows a failure toast.
                        if (e!=null&& e.getMessage()!=null&&e.getMessage().contains("401")){
                            reLogin();
                        }else {
                            showToastFailure("获取信息失败");
                        }
                    }
                    @Override
                    public void onResponse(String  response, int id) {
                        Log.i("getInfo",response);
                        try{
                            dismissProgressDialog();
                            JSONObject jol=new JSONObject(response);
                            // The code is compared as a string. Each data key is optional, and a
                            // missing key keeps the field's previous value.
                            if(jol.getString("code").equals("200")){
                                if(jol.getJSONObject("data").has("id")){
                                    groupId=jol.getJSONObject("data").getString("id");
                                }
                                if(jol.getJSONObject("data").has("groupName")){
                                    String  groupName=jol.getJSONObject("data").getString("groupName");
                                    tv_group.setText(groupName);
                                }
                                if(jol.getJSONObject("data").has("groupRule")){
                                    responseBatch=jol.getJSONObject("data").getString("groupRule");
                                }
                                if(jol.getJSONObject("data").has("groupPerson")){
                                    responseUser=jol.getJSONObject("data").getString("groupPerson");
                                }
                            }else {
                                showToastFailure(jol.getString("message"));
                            }
                        }catch (Exception e){
                            // Parse errors are only printed; the progress dialog has already been
                            // dismissed above.
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void saveSchedule(){
        showProgressDialog();
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("scheduleType",isBatch?"2":"1");
        final String typeName=tv_batch.getText().toString();
        // Both strings share the picked date. The time part comes from the batch, or from the
        // extras in edit mode.
        String startDate=tv_date.getText().toString()+" "+batchStart;
        String endDate=tv_date.getText().toString()+" "+batchEnd;
        try {
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date start=sdf.parse(startDate);
            Date end=sdf.parse(endDate);
            // a shift ending before it starts runs into the next day
            if(start.getTime()>end.getTime()){
                // 60*60*24*1000 is 86,400,000 ms, one day. For example, a 22:00 to 06:00 batch
                // gives an end before the start, so endDate becomes 06:00 on the following day. If
                // parsing fails, both strings stay as built.
                end.setTime(end.getTime()+60*60*24*1000);
                endDate=sdf.format(end);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // In add mode the userId string is split on commas, and each id becomes an indexed
        // personList entry that shares the group, typeName and times. For example, "3,7" yields
        // personList[0].userId=3 and personList[1].userId=7.
        if(Tools.isStringEmpty(id)) {
            String[] userIds=userId.split(",");
            int j=0;
            for(String s:userIds){
                builder.addParams("personList["+j+"].groupId",groupId)
                    .addParams("personList["+j+"].userId",s)
                    .addParams("personList["+j+"].typeName",typeName)
                    .addParams("personList["+j+"].startDate",startDate)
                    .addParams("personList["+j+"].endDate",endDate);
                j++;
            }
        }else{
            // Edit mode sends flat fields keyed by the existing id instead of a list.
            builder.addParams("id",id)
                    .addParams("groupId",groupId)
                    .addParams("userId",userId)
                    .addParams("typeName",typeName)
                    .addParams("startDate",startDate)
                    .addParams("endDate",endDate);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Here the 401 check searches e.toString() rather than the message.
                if (e.toString().contains("401")){
                    reLogin();
                }else {
                    showToast("服务器异常，请稍后重试");
                }
                dismissProgressDialog();
            }
            @Override
            public void onResponse(String response, int id) {
                Log.i("MsgFragment",response);
                try {
                    System.out.println(">>>>>>>>"+response);
                    JSONObject jol = new JSONObject(response);
                    // A body containing error_description is treated as an authorization failure
                    // and sends the user back to login.
                    if (jol.has("error_description")) {
                        reLogin();
                        return;
                    }else{
                        int code = jol.getInt("code");
                        // Code 200 shows a success toast. Code 201 opens ScheduleListActivity with
                        // the returned data and the raw batch times, not the full dates. Any other
                        // code shows the server's message. The screen stays open in every case.
                        switch (code) {
                            case 200:
                                showToastSuccess("操作成功");
                                break;
                            case 201:
                                Intent intent=new Intent(activity,ScheduleListActivity.class);
                                intent.putExtra("response",jol.getString("data"));
                                intent.putExtra("typeName",typeName);
                                intent.putExtra("startDate",batchStart);
                                intent.putExtra("endDate",batchEnd);
                                activity.startActivity(intent);
                                break;
                            default:
                                showToastFailure(jol.getString("message"));
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the switch and after a caught parse error, but not after the
                // error_description return.
                dismissProgressDialog();
            }
        });
    }

}
