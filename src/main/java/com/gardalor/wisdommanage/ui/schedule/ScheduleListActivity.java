/*
 * Lists staff schedules in a pull-to-refresh recycler and lets the user act on them in one of two
 * check-box modes. Rows come either from a paged POST that list() sends with the search text and
 * the picked date, or, when the launching intent carries a "response" JSON array, straight from
 * that array, which also puts the screen into edit mode for conflicting schedules. A permitted
 * long press enters delete mode, where btn_next posts the ticked ids and removes those rows
 * locally; in edit mode btn_next posts the ticked rows with the intent's shift times and closes
 * the screen. dataList is the single list shared by the adapter, both counters and every request,
 * and pageno tells list() whether to replace it or append to it.
 */
package com.gardalor.wisdommanage.ui.schedule;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.gardalor.wisdommanage.bean.ScheduleBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.ScheduleAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements OnPullListener so that ptrl calls onRefresh and onLoadMore below.
 */
public class ScheduleListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.tv_r)
    TextView tv_r; //标题右侧的文本view
    @BindView(R.id.tv_tip)
    TextView tv_tip; //标题像的提示文本
    @BindView(R.id.tv_date)
    TextView tv_date; //点击选时间的view
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl; //上拉加载框架view
    @BindView(R.id.rl_null)
    RelativeLayout rlNull; //为空view
    @BindView(R.id.et_search)
    EditText et_search;   //搜索
    @BindView(R.id.btn_next)
    Button btn_next; //按钮，展示批量删除时操作用
    @BindView(R.id.ll_search)
    LinearLayout ll_search; //搜索框view
    @BindView(R.id.ll_search_edt)
    LinearLayout ll_search_edt; //搜索框外见的view

    ScheduleAdapter adapter;
    /**
     * Filled from the intent in init(); getStringExtra returns null for a missing extra, which
     * replaces these empty defaults. saveSchedules appends startDate and endDate to a yyyy-MM-dd
     * day and parses the result as yyyy-MM-dd HH:mm, so they must hold HH:mm times.
     */
    String typeName="", startDate="", endDate="";      //typeName:班次备注，startDate：班次开始时间，endDate：班次结束时间
    /**
     * onClick checks delMode before editMode, so delete mode wins if both are set.
     */
    boolean delMode = false;   //是否是删除排班模式
    boolean editMode = false;  //是否是重复排班重复排班修改提示状态
    List<ScheduleBean> dataList = new ArrayList<>();   //记录展示的排班信息

    @Override
    public void init() {
        setTitle("排班管理");
        // tv_r is only forced visible here; otherwise it keeps whatever visibility the layout
        // gives it.
        if(Tools.getappUserIsAddSchedule(activity)) {
            tv_r.setVisibility(View.VISIBLE);
        }else{
            ll_search_edt.setVisibility(View.GONE);
        }
        tv_r.setText("添加");
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        typeName = getIntent().getStringExtra("typeName");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        // Load-more stays off until list() receives a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new ScheduleAdapter(this);
        adapter.setDatas(dataList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());

        // Outside the edit mode, the first long press checks the row and switches to delete mode.
        // Later long presses only toggle the row. The counter text follows editMode, not delMode.
        adapter.setLongClickListener(new BaseRecyclerAdapter.OnLongClickListener() {
            @Override
            //对应多选操作的长按事件
            public boolean onLongClick(int position, Object object) {
                // Without permission the row is not toggled and delete mode is not entered.
                if (!Tools.getappUserIsAddSchedule(activity)) {   // 没有排班权限则不允许长按。
                    return false;
                }
                ScheduleBean userInfoBean=(ScheduleBean)object;
                userInfoBean.setChecked(!userInfoBean.isChecked());
                adapter.notifyDataSetChanged();
                if(!delMode && !editMode){
                    setDelSelect();
                }
                if(editMode){
                    setEditCount();
                }else{
                    setDelCount();
                }
                return false;
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            //对应多选操作的选择事件
            public void onItemClick(int position, Object object) {
                // A tap toggles the row in any mode. Outside both modes the counter text still
                // changes, but only setDelSelect and setEditSelect make btn_next visible.
                ScheduleBean userInfoBean=(ScheduleBean)object;
                userInfoBean.setChecked(!userInfoBean.isChecked());
                adapter.notifyDataSetChanged();
                if(editMode){
                    setEditCount();
                }else{
                    setDelCount();
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            //输入框使用的搜索IME选项绑定搜索，而不是回车
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action runs a query. It restarts at page 1, so the
                // filtered results replace the list instead of being appended to it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno = 1;
                    list();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     *
     * 加载排班信息的两种方式，
     * 1.通过点击进入是手动选择筛选条件，搜索符合条件的排班人员的排班条件
     * 2.通过自动排班将查询的排班信息直接带入进来
     */
    @Override
    protected void onResume(){
        // onResume runs on every return to the screen, so the list is loaded again each time, for
        // example after adding a schedule in ScheduleInfoActivity.
        super.onResume();
        String response = getIntent().getStringExtra("response");
        // Auto-schedule path: there is no server query, and pull-down is disabled because
        // onRefresh would call list() and replace the conflict rows. setEditSelect then ticks
        // every row.
        if (!Tools.isStringEmpty(response)) { // 说明是通过自动排班跳转进来的
            ptrl.setPullDownEnable(false);
            listByResponse(response);
            setEditSelect();
        } else {
            ptrl.setPullDownEnable(true);
            pageno = 1;
            list();
        }
    }

    @OnClick({R.id.tv_r, R.id.tv_date,R.id.btn_next})
    public void onClick(View v) {
        // tv_r means one of three things depending on the mode: leave delete mode, tick every row
        // in edit mode, or open ScheduleInfoActivity to add a schedule. btn_next does nothing
        // outside the two modes.
        switch (v.getId()) {
            case R.id.tv_r:
                if(delMode){
                    outDelMode();
                }else if(editMode){
                    for (ScheduleBean userInfoBean:dataList){
                        userInfoBean.setChecked(true);
                    }
                    adapter.notifyDataSetChanged();
                    setEditCount();
                }else {
                    startActivity(new Intent(activity,ScheduleInfoActivity.class));
                }
                break;
            case R.id.tv_date:
                selectTime();
                break;
            case R.id.btn_next:
                if(delMode){
                    delSelectSchedules();
                }else if(editMode){
                    saveSchedules();
                }
                break;

        }
    }

    /**
     * 进入可删除员工状态
     */
    public void setDelSelect(){
        // Reached on the first permitted long press. It switches tv_r to the exit action that
        // onClick handles while delMode is true.
        delMode = true;
        adapter.setCheckable(true);
        adapter.notifyDataSetChanged();
        btn_next.setVisibility(View.VISIBLE);
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("退出编辑");
    }

    /**
     * 退出删除排班状态
     */
    private void outDelMode(){
        // Restores the default screen. For users without permission, tv_r is hidden again instead
        // of offering its add action.
        delMode = false;
        adapter.setCheckable(false);
        adapter.notifyDataSetChanged();
        btn_next.setVisibility(View.GONE);
        if(Tools.getappUserIsAddSchedule(activity)){
            tv_r.setText("添加");
        }else{
            tv_r.setVisibility(View.GONE);
        }
    }

    /**
     * 进入重复排班修改状态
     */
    public void setEditSelect(){
        // Only called from onResume when the rows came from the intent.
        editMode = true;
        adapter.setCheckable(true);
        adapter.notifyDataSetChanged();
        btn_next.setVisibility(View.VISIBLE);
        btn_next.setBackgroundColor(getResources().getColor(R.color.green));
        btn_next.setText("确认修改");
        setTitle("重复排班明细");
        tv_r.setText("全选");
        tv_tip.setVisibility(View.VISIBLE);
        // Built from the intent's typeName and times by plain string concatenation, so a missing
        // extra shows up as the text null.
        tv_tip.setText("以下人员排班时间冲突，是否将其排班时间修改为"+typeName+startDate+"~"+endDate+"？");
        ll_search.setVisibility(View.GONE);
        // With editMode now true and delMode false, onClick(tv_r) takes the select-all branch, so
        // every conflict row starts ticked and btn_next shows the full count.
        onClick(tv_r);
    }


    /**
     * 批量删除排班时动态计数
     */
    private void setDelCount(){
        // Recounts the whole of dataList on each change instead of keeping a running total, so
        // single toggles and select-all agree: three ticked rows give 确认删除3个.
        int count=0;
        for(ScheduleBean userInfoBean:dataList){
            if(userInfoBean.isChecked()){
                count++;
            }
        }
        btn_next.setText("确认删除"+count+"个");
    }

    /**
     * 重复排班修改时动态计数
     */
    private void setEditCount(){
        // Same full recount as setDelCount, but with the edit-mode label: three ticked rows give
        // 确认修改3个.
        int count=0;
        for(ScheduleBean userInfoBean:dataList){
            if(userInfoBean.isChecked()){
                count++;
            }
        }
        btn_next.setText("确认修改"+count+"个");
    }

    /**
     * 选择排班时间
     */
    public void selectTime() {
        // Clears the date filter and reloads page 1 before the picker opens, so cancelling the
        // picker leaves an unfiltered list.
        tv_date.setText("");
        pageno = 1;
        list();
        Date nowdate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // Zero-pads month and day to two digits, producing the yyyy-MM-dd text that is
                // also sent as the filter.
                String monthdays = String.format("%d-%02d-%02d", year, month, day);
                Date selectDate=new Date();
                try {
                    // The check compares the last second of the picked day, not its midnight, with
                    // now. If parsing fails, selectDate keeps the time at which it was created.
                    selectDate= sdf.parse(monthdays+" 23:59:59");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A rejected date leaves tv_date empty, so the unfiltered list loaded above stays
                // on screen.
                if (!Tools.isDateOneBigger(selectDate,new Date())) {
                    showToastFailure("只能选择今天以后的时间");
                    return;
                }
                // tv_date's text is the startDate filter that list() reads.
                tv_date.setText(monthdays);
                pageno = 1;
                list();
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#333333")) //color of cancel button
                .colorConfirm(Color.parseColor("#0E9FDC"))//color of confirm button
                .minYear(1990) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(sdf.format(nowdate)) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(activity);
    }

    /**
     * Page index sent as current. A value of 1 makes list() replace dataList, and higher values
     * append to it; onLoadMore raises it, and a failed request lowers it again.
     */
    public int pageno = 1;

    /**
     *
     * @param response   通过自动排班进入的不经过网络请求直接根据自动排班的接口返回值取得排班信息数据加载到列表中
     */
    private void listByResponse(String response){
        // Expects a JSON array of ScheduleBean. Any failure is caught and printed with no toast to
        // the user.
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<ScheduleBean>>() {
            }.getType();
            List<ScheduleBean> list = gson.fromJson(response, type);
            dataList.clear();
            dataList.addAll(list);
            // An empty array shows rlNull instead of an empty list.
            if (dataList.size() == 0) {
                rlNull.setVisibility(View.VISIBLE);
            } else {
                rlNull.setVisibility(View.GONE);
            }
            adapter.setDatas(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 访问接口中查询符合条件的排班员工
     */
    private void list() {
        String url = AppHttpConfig.scheduleList;

        showProgressDialog();
        // current and size page the query, user.name is the search text, and startDate is
        // tv_date's text, which is empty when no date has been picked.
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pageno + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .addParams("user.name", et_search.getText().toString())
                .addParams("startDate",tv_date.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is recognised only by its appearance in the exception's text.
                        if (e.toString().contains("401")) {//判断token是否过期
                            showToastFailure("error_description");
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        // Undoes onLoadMore's increment so that the next pull-up asks for the same
                        // page again; page 1 is never lowered.
                        if (pageno > 1) {
                            pageno -= 1;
                        }
                        // ptrl is null once the view binding has been unbound, and this callback
                        // can arrive after that.
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("UsersListActivity", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // A body containing error_description is treated as an expired token,
                            // and the user is sent to log in again.
                            if (jsonObject.has("error_description")) {//判断token是否过期
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            // Any code other than 200 shows the server's message and closes the
                            // screen.
                            if (code != 200) {
                                Tools.showToast(activity,jsonObject.getString("message"));
                                finish();
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<ScheduleBean>>() {}.getType();
                                List<ScheduleBean> list = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                if (dataList.size() == 0) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                                // A page shorter than PAGE_SIZE means there are no more rows, so
                                // load-more is switched off. A full page turns it on, which can
                                // lead to one last load that returns nothing.
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                // Page 1 replaces the list and later pages append to it. The empty
                                // view is decided again after the merge and shows only when page 1
                                // returned no rows.
                                if (pageno == 1) {
                                    dataList.clear();
                                }
                                dataList.addAll(list);
                                if (dataList.size() == 0 && pageno == 1) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                                adapter.setDatas(dataList);
                            }
                            // Stops both the refresh and the load-more spinner, whichever gesture
                            // started the request.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("服务器异常，请稍后重试");
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                            }
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 拼接多选数据的ids
     */
    private void delSelectSchedules(){
        // Builds the ids with a leading comma and then drops it: ticked ids 5 and 9 give ",5,9",
        // and "5,9" is sent. With nothing ticked, no request is made.
        String ids="";
        for(ScheduleBean userInfoBean:dataList){
            if(userInfoBean.isChecked()){
                ids+=","+userInfoBean.getId();
            }
        }
        if(ids.length()>0){
            delSchedules(ids.substring(1));
        }
    }

    /**
     * 批量删除排班的接口 scheduleId 为逗号分隔的ids
     * @param scheduleId
     */
    public void delSchedules(final String scheduleId){
        String url=AppHttpConfig.delSchedule;
        showProgressDialog(false);
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization",Tools.getAuthor(activity))
                .addParams("ids",scheduleId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if(e.toString().contains("401")){ //判断token是否过期
                            reLogin();
                        }else{
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment",response);
                        try {
                            System.out.println(">>>>>>>>"+response);
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.has("error_description")){//判断token是否过期
                                reLogin();
                                return;
                            }
                            int code=jsonObject.getInt("code");
                            if(code!=200){
                                showToastFailure(jsonObject.getString("message"));
                            }else{
                                showToastSuccess("操作成功");
                                // On success the rows are removed locally instead of reloading.
                                // Each id becomes a bare ScheduleBean, and List.remove finds the
                                // row through ScheduleBean.equals, so this depends on equals
                                // matching a bean that carries only the id.
                                String[] scheduleIdArray = scheduleId.split(",");
                                for(String scheduleIdItem:scheduleIdArray){
                                    ScheduleBean userInfoBean = new ScheduleBean();
                                    userInfoBean.setId(scheduleIdItem);
                                    dataList.remove(userInfoBean);
                                }
                                adapter.setDatas(dataList);
                                // Delete mode is left only after the server accepts the deletion;
                                // on failure the selection stays for another try.
                                outDelMode();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 重复排班修改
     */
    private void saveSchedules(){

        showProgressDialog();
        // scheduleType 1 goes with every edit, and each ticked row is added below as indexed
        // personList fields.
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(AppHttpConfig.editScheduleList)
                .addHeader("Authorization",Tools.getAuthor(activity))
                .addParams("scheduleType", "1");
        int count=0;
        for(ScheduleBean scheduleBean:dataList){
            if(!scheduleBean.isChecked()){
                continue;
            }
            // Keeps the row's own day (the first ten characters of its start date) and puts the
            // new shift times on it. The end time is placed on that same start day first.
            String startDate1=scheduleBean.getStartDate().substring(0,10)+" "+startDate;
            String endDate1=scheduleBean.getStartDate().substring(0,10)+" "+endDate;
            try {
                Date startdate;
                Date enddate;
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
                startdate=sdf.parse(startDate1);
                enddate=sdf.parse(endDate1);
                // An end earlier than the start marks an overnight shift. With start 22:00 and end
                // 06:00, the end moves one day (86,400,000 ms) later and is reformatted.
                if (startdate.getTime() > enddate.getTime()) { //如果开始时间大于结束时间则跳过今天算入下一天。
                    enddate.setTime(enddate.getTime()+24*60*60*1000);
                    endDate1=sdf.format(enddate);
                }
            } catch (ParseException e) {
                // If either string fails to parse, the unadjusted strings are still sent.
                e.printStackTrace();
            }
            // count keeps the personList indices contiguous from 0 over the ticked rows.
            postFormBuilder.addParams("personList["+count+"].id",scheduleBean.getId())
                           .addParams("personList["+count+"].groupId",scheduleBean.getGroupId())
                           .addParams("personList["+count+"].userId",scheduleBean.getUserId())
                           .addParams("personList["+count+"].typeName",typeName)
                           .addParams("personList["+count+"].startDate",startDate1)
                           .addParams("personList["+count+"].endDate",endDate1);
            count++;
        }
        // With no rows ticked, the request still goes out carrying only scheduleType.
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (e.toString().contains("401")) { //判断token是否过期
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
                    if (jsonObject.has("error_description")) {//判断token是否过期
                        reLogin();
                        return;
                    }
                    int code = jsonObject.getInt("code");
                    // Both 200 and 201 count as success and close the screen.
                    if(code==200||code==201){
                        showToastSuccess("操作成功");
                        finish();
                    }else{
                        showToastFailure(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh(final PullToRefreshLayout view) {
        // Pull-down restarts at page 1, so the reply replaces dataList.
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout view) {
        // Asks for the next page; list() rolls pageno back if the request fails.
        pageno += 1;
        list();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_schedule_list;
    }
}
