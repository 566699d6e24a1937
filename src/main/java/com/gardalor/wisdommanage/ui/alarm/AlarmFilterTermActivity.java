/*
 * Lets the user pick at most one value in each of four alarm filters (time range, handling status,
 * clear status and sensor type) and returns the picks to the caller. init reads the current values
 * from the launching Intent and builds the option lists. Each set...ListView method then inflates
 * one tappable block per option into its FlowLayout and preselects the block that matches the
 * incoming value. Tapping a block rewrites the matching string field, and the confirm button
 * returns all four fields under the same extra keys they were read from. An empty string in a
 * field means that filter is off.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.DictBean;
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class AlarmFilterTermActivity extends AActivity {

    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.ll_list_time)
    FlowLayout ll_list_time;
    /**
     * TextViews of each group, kept so that a tap can deselect the other blocks of its own group.
     */
    private List<TextView> textViewsStatus = new ArrayList<>();
    private List<TextView> textViewsConfirmStatus = new ArrayList<>();
    private List<TextView> textViewsType = new ArrayList<>();
    private List<TextView> textViewsTime = new ArrayList<>();
    @BindView(R.id.ll_list_status)
    FlowLayout ll_list_status;
    @BindView(R.id.ll_list_confirm_status)
    FlowLayout ll_list_confirm_status;
    @BindView(R.id.ll_list_type)
    FlowLayout ll_list_type;
    /**
     * Option lists: each DictBean's id is the value sent back, and its name is the label shown.
     */
    private List<DictBean> timeList = new ArrayList<>();
    private List<DictBean> statusList = new ArrayList<>();
    private List<DictBean> statusConfirmList = new ArrayList<>();
    private List<DictBean> typeList = new ArrayList<>();
    /**
     * Current pick for each group, overwritten by the Intent in init and then by taps; an empty
     * string means no pick.
     */
    private String status = "";
    private String statusConfirm = "";
    private String type = "";
    private String time = "";

    @Override
    public int setlayout() {
        return R.layout.activity_alarm_filter_term;
    }

    @Override
    public void init() {
        setTitle("全部筛选");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("确定");
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        // These keys must match the ones the caller puts in and reads back from the result.
        status = getIntent().getStringExtra("status");
        statusConfirm = getIntent().getStringExtra("confirmStatus");
        type = getIntent().getStringExtra("type");
        time = getIntent().getStringExtra("time");

        // Matching and returning go by id, never by list position, so the display order need not
        // follow the codes.
        statusList.add(new DictBean("0", "未处理"));
        statusList.add(new DictBean("3", "处理中"));
        statusList.add(new DictBean("2", "已处理"));

        statusConfirmList.add(new DictBean("1", "未消警"));
        statusConfirmList.add(new DictBean("2", "已消警"));

        // 按名称去重
        for (int i = 0; i < SensorBean.types.size(); i++) {
            // Keeps only the first type seen for each name, so a later type with the same name
            // cannot be picked here. The scan is quadratic in the number of types.
            DictBean dictBean = SensorBean.types.get(i);
            boolean have = false;
            for (int j = 0; j < typeList.size(); j++) {
                DictBean dictBean2 = typeList.get(j);
                if (dictBean2.getName().equals(dictBean.getName())) {
                    have = true;
                }
            }
            if (!have)
                typeList.add(dictBean);
        }

        // setTimeList must run before setTimeListView, which only renders what timeList already
        // holds.
        setTimeList();
        setTimeListView();
        setStatusListView();
        setConfirmStatusListView();
        setTypeListView();
    }


    @OnClick(R.id.tv_r)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_r) {
            Intent intent = new Intent();
            // Unchanged groups go back exactly as they came in, so confirming without taps returns
            // the caller's own values.
            intent.putExtra("time", time);
            intent.putExtra("status", status);
            intent.putExtra("confirmStatus", statusConfirm);
            intent.putExtra("type", type);
            setResult(RESULT_OK, intent);
            finish();

        }
    }


    /**
     * Builds five ranges whose ids are full "start 00:00:00 - end 23:59:59" strings. All except 昨日
     * and 上月 end on Tools.getMD(0), and they differ only in the start offset passed to
     * Tools.getMD.
     */
    public void setTimeList() {
        // Shared end part for the ranges that run up to the end of Tools.getMD(0).
        String suffix = " 00:00:00 - " + Tools.getMD(0) + " 23:59:59";

        timeList.add(new DictBean(Tools.getMD(0) + suffix, "今日"));

        timeList.add(new DictBean(Tools.getMD(-1) + " 00:00:00 - " + Tools.getMD(-1) + " 23:59:59", "昨日"));

        timeList.add(new DictBean(Tools.getMD(-7) + suffix, "近一周"));

        timeList.add(new DictBean(getLastMouth(), "上月"));

        timeList.add(new DictBean(Tools.getMD(-30) + suffix, "近一月"));
    }

    /**
     * Returns last month as "first 00:00:00 - last 23:59:59", with both dates in yyyy-MM-dd form.
     */
    private String getLastMouth() {
        //获取上月第一天：
        Date m = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(m);
        // In January the month becomes -1, and the lenient Calendar turns that into December of
        // the previous year.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH) - 1, 1);
        Date firstDay = c.getTime();

        //获取上月最后一天
        c.roll(Calendar.DATE, -1);
        Date lastDay = c.getTime();
        String re = "";
        try {
            re = df.format(firstDay) + " 00:00:00 - ";
            re = re + df.format(lastDay) + " 23:59:59";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    private void setTimeListView() {
        ll_list_time.removeAllViews();
        // Time is matched by substring against each whole range string rather than by comma token,
        // so a caller passing today's range preselects 今日.
        String tempTime = time;
        for (DictBean data : timeList) {
            View view = getLayoutInflater().inflate(R.layout.item_block, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_text);
            if (tempTime.contains(data.getId())) {
                data.setSelected(true);
                textView.setSelected(true);
            }
            textView.setText(data.getName());
            textView.setTag(data);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DictBean dictBean = (DictBean) view.getTag();
                    // Single-choice toggle: tapping the picked block clears the filter, and
                    // tapping another block first deselects every block in the group and then
                    // picks this one. For example, with 昨日 picked, tapping 今日 deselects 昨日 and
                    // sets time to today's range.
                    if (view.isSelected()) {
                        view.setSelected(false);
                        time = "";
                    } else {
                        for (TextView textView : textViewsTime) {
                            textView.setSelected(false);
                        }
                        view.setSelected(true);
                        time = dictBean.getId();
                    }
                    // Keeps the bean's flag in step with the view after either branch.
                    dictBean.setSelected(view.isSelected());

                }
            });
            textViewsTime.add(textView);
            ll_list_time.addView(view);
        }
    }

    private void setStatusListView() {
        ll_list_status.removeAllViews();
        // Wrapping in commas makes the match whole-token. For example, status "12" gives ",12,",
        // which does not contain ",1,", so id 1 stays unselected. A comma list such as "0,3" would
        // preselect both blocks, but a tap keeps only one.
        String temp = "," + status + ",";
        for (DictBean data : statusList) {
            View view = getLayoutInflater().inflate(R.layout.item_block, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_text);
            if (temp.contains("," + data.getId() + ",")) {
                data.setSelected(true);
                textView.setSelected(true);
            }
            textView.setText(data.getName());
            textView.setTag(data);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DictBean dictBean = (DictBean) view.getTag();
                    if (view.isSelected()) {
                        view.setSelected(false);
                        status = "";
                    } else {
                        for (TextView textView : textViewsStatus) {
                            textView.setSelected(false);
                        }
                        view.setSelected(true);
                        status = dictBean.getId();
                    }
                    dictBean.setSelected(view.isSelected());

                }
            });
            textViewsStatus.add(textView);
            ll_list_status.addView(view);
        }
    }

    /**
     * Same scheme as the handling-status group, applied to statusConfirm.
     */
    private void setConfirmStatusListView() {
        ll_list_confirm_status.removeAllViews();
        String temp = "," + statusConfirm + ",";
        for (DictBean data : statusConfirmList) {
            View view = getLayoutInflater().inflate(R.layout.item_block, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_text);
            if (temp.contains("," + data.getId() + ",")) {
                data.setSelected(true);
                textView.setSelected(true);
            }
            textView.setText(data.getName());
            textView.setTag(data);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DictBean dictBean = (DictBean) view.getTag();
                    if (view.isSelected()) {
                        view.setSelected(false);
                        statusConfirm = "";
                    } else {
                        for (TextView textView : textViewsConfirmStatus) {
                            textView.setSelected(false);
                        }
                        view.setSelected(true);
                        statusConfirm = dictBean.getId();
                    }
                    dictBean.setSelected(view.isSelected());

                }
            });
            textViewsConfirmStatus.add(textView);
            ll_list_confirm_status.addView(view);
        }
    }

    /**
     * Same scheme again, over the name-deduplicated types.
     */
    private void setTypeListView() {
        ll_list_type.removeAllViews();
        String temp = "," + type + ",";
        for (DictBean data : typeList) {
            View view = getLayoutInflater().inflate(R.layout.item_block, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_text);
            if (temp.contains("," + data.getId() + ",")) {
                data.setSelected(true);
                textView.setSelected(true);
            }
            textView.setText(data.getName());
            textView.setTag(data);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DictBean dictBean = (DictBean) view.getTag();
                    if (view.isSelected()) {
                        view.setSelected(false);
                        type = "";
                    } else {
                        for (TextView textView : textViewsType) {
                            textView.setSelected(false);
                        }
                        view.setSelected(true);
                        type = data.getId();
                    }
                    dictBean.setSelected(view.isSelected());

                }
            });
            textViewsType.add(textView);
            ll_list_type.addView(view);
        }
    }

}
