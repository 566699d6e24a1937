/*
 * Shows a work summary for a date range: four totals and a list of per-entry rows fetched from the
 * server. The range is held in beginTime and endTime. It starts as the last seven days, changes
 * only through the date picker in selectTime, and is sent both to the count request in search and
 * to the four detail screens opened from onClick. search runs on every onResume, on the search
 * button and on pull-down refresh. Each response overwrites the totals and refills the same list
 * the adapter holds.
 */
package com.gardalor.wisdommanage.ui.history;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.gardalor.wisdommanage.bean.WorkHistoryData;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.WorkHistoryAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements OnPullListener so that pulling down on ptrl reruns search.
 */
public class WorkHistoryListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.tv_task)
    TextView tv_task;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.tv_alarm)
    TextView tv_alarm;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    WorkHistoryAdapter adapter;

    /**
     * This one list instance is given to the adapter. search clears and refills it instead of
     * replacing it.
     */
    List<WorkHistoryData> historyList = new ArrayList<>();

    /**
     * Both strings use the yyyy-MM-dd form. They are read by search and by the detail-screen
     * intents, and are written only in init and when a picked date passes the checks in
     * selectTime.
     */
    String beginTime = "";
    String endTime = "";

    @Override
    public int setlayout() {
        return R.layout.activity_work_history_list;
    }

    @Override
    public void init() {
        setTitle("工作查询");
        // Only pull-down refresh is turned on; pull-up loading is off, which matches the empty
        // onLoadMore.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new WorkHistoryAdapter(activity);
        // The list is still empty here. Rows appear once search fills it and calls setDatas again.
        adapter.setDatas(historyList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // The default start is today minus seven calendar days, formatted the same way as picked
        // dates.
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -7);
        Date date = calendar.getTime();
        beginTime = dft.format(date);
        tvStart.setText(beginTime);
        // The formatted current time is cut to its first ten characters to match the ten-character
        // yyyy-MM-dd form of beginTime.
        endTime = Tools.toTime("" + new Date().getTime()).substring(0, 10);
        tvEnd.setText(endTime);
        tvStart.setHint("请输入开始时间");
        tvEnd.setHint("请输入结束时间");
    }

    @Override
    protected void onResume() {
        // onResume runs after init on first display, so the first load happens here. The totals
        // are also reloaded on each return from a detail screen.
        super.onResume();
        search();
    }

    @OnClick({R.id.tv_start, R.id.tv_end, R.id.ll_task, R.id.ll_check, R.id.ll_error, R.id.ll_alarm})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_start:
                selectTime(0);
                break;
            case R.id.tv_end:
                // The end picker is refused while the start field is empty, because the end check
                // compares against the start date.
                if (tvStart.getText().toString().isEmpty()) {
                    showToastFailure("请先选择开始时间");
                    return;
                }
                selectTime(1);
                break;
            case R.id.ll_task:
                // Every detail screen gets the current range under the same "start" and "end"
                // extras.
                intent = new Intent(activity, HistoryTaskActivity.class);
                intent.putExtra("start", beginTime);
                intent.putExtra("end", endTime);
                startActivity(intent);
                break;
            case R.id.ll_check:
                intent = new Intent(activity, HistoryCheckListActivity.class);
                intent.putExtra("start", beginTime);
                intent.putExtra("end", endTime);
                startActivity(intent);
                break;
            case R.id.ll_error:
                intent = new Intent(activity, HistoryDealErrorActivity.class);
                intent.putExtra("start", beginTime);
                intent.putExtra("end", endTime);
                startActivity(intent);
                break;
            case R.id.ll_alarm:
                intent = new Intent(activity, HistoryDealAlarmActivity.class);
                intent.putExtra("start", beginTime);
                intent.putExtra("end", endTime);
                startActivity(intent);
                break;
        }
    }

    /**
     * type 0 edits the start date and any other value edits the end date. A pick is stored and
     * shown only if it is not after today and keeps start no later than end; otherwise a toast is
     * shown and both fields are left unchanged.
     */
    public void selectTime(final int type) {
        Date date = new Date();
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        // "now" is fixed when the picker opens, so that day is the upper limit for both branches.
        final String now = dft.format(date);
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                if (type == 0) {
                    // Month and day are zero-padded, so picked strings have the same shape as
                    // beginTime, endTime and now for the comparison.
                    String str = String.format("%d-%02d-%02d", year, month, day);
                    if (Tools.isDateOneBigger(str, now)) {
                        showToastFailure("开始时间不能大于今天");
                        return;
                    }
                    // The picked start must not be later than the current endTime.
                    if (!"".equals(str) && !"".equals(endTime)) {
                        if (Tools.isDateOneBigger(str, endTime)) {
                            showToastFailure("开始时间不能大于结束时间");
                            return;
                        }
                    }
                    beginTime = str;
                    tvStart.setText(beginTime);
                } else {
                    String str = String.format("%d-%02d-%02d", year, month, day);
                    if (Tools.isDateOneBigger(str, now)) {
                        showToastFailure("结束时间不能大于今天");
                        return;
                    }
                    // Here the stored start is compared against the picked end, so the argument
                    // order is the reverse of the start branch.
                    if (!"".equals(beginTime) && !"".equals(str)) {
                        if (Tools.isDateOneBigger(beginTime, str)) {
                            showToastFailure("开始时间不能大于结束时间");
                            return;
                        }
                    }
                    endTime = str;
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
                .dateChose(dft.format(date)) // date chose when init popwindow
                .build();
        // The popup opens on today's date, not on the currently selected value.
        pickerPopWin.showPopWin(activity);
    }

    private void search() {
        // Every path through onError and onResponse dismisses this dialog again.
        showProgressDialog("加载中...");
        // The request posts the current range with the authorization header. The server is
        // expected to return a JSON object with code and data or statusMessage.
        OkHttpUtils.post()
                .url(AppHttpConfig.getTaskIndexCount)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("startDate", beginTime)
                .addParams("endDate", endTime)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null) {
                            // A message containing 401 is treated as an expired login and sends
                            // the user to log in again instead of showing the failure toast.
                            if (e.getMessage().contains("401")) {
                                reLogin();
                            } else {
                                showToastFailure("获取失败");
                                if (ptrl != null) {
                                    ptrl.refreshFinish(1);
                                }
                            }
                        } else {
                            showToastFailure("获取失败");
                            if (ptrl != null) {
                                ptrl.refreshFinish(1);
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("selectByDate", response);
                        try {
                            // The refresh indicator is finished before parsing, so it closes even
                            // if the parsing below throws.
                            ptrl.refreshFinish(0);
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            switch (code) {
                                case "200":
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<WorkHistoryData>>() {
                                    }.getType();
                                    // If data parses to an empty array or null, reading the last
                                    // entry below throws. The catch then dismisses the dialog and
                                    // shows the failure toast, leaving totals and rows unchanged.
                                    List<WorkHistoryData> list = gson.fromJson(jsonObject.getString("data"), type);
                                    historyList.clear();
                                    // the last entry carries the totals, the rest are list rows
                                    WorkHistoryData w = list.get(list.size() - 1);
                                    tv_task.setText(w.getFinishTaskNum() + "");
                                    tv_check.setText(w.getCheckDeviceNum() + "");
                                    tv_error.setText(w.getDealAbnormalNum() + "");
                                    tv_alarm.setText(w.getDealAlarmNum() + "");

                                    // The totals entry is taken out before the copy, so it never
                                    // appears as a row.
                                    list.remove(w);
                                    historyList.addAll(list);
                                    adapter.setDatas(historyList);
                                    // The empty placeholder shows when the response held only the
                                    // totals entry.
                                    if (historyList.size() == 0) {
                                        rlNull.setVisibility(View.VISIBLE);
                                    } else {
                                        rlNull.setVisibility(View.GONE);
                                    }
                                    break;
                                // On any code other than "200", statusMessage is shown and the
                                // previous totals and rows stay on screen.
                                default:
                                    Tools.showToast(activity, jsonObject.getString("statusMessage"));
                                    break;
                            }
                            dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                            showToastFailure("获取失败");
                        }
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down refresh simply reloads with the current range.
        search();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
