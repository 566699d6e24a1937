/*
 * Lets the user pick at most one status and one sensor type as filters, then returns them to the
 * caller. init reads the current values from the Intent, builds the fixed status options and a
 * copy of SensorBean.types with duplicate names removed, and draws each as a row of selectable
 * tags. Tag clicks update the status and type fields. The confirm button sends both back with
 * RESULT_OK under the keys "status" and "type".
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.DictBean;
import com.gardalor.wisdommanage.bean.SensorBean;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 设备筛选
 */
public class DeviceFilterTermActivity extends AActivity {

    @BindView(R.id.tv_r) TextView tv_r;
    @BindView(R.id.ll_list_status) FlowLayout ll_list_status;

    private List<TextView> textViewsStatus = new ArrayList<>();
    private List<DictBean> statusList = new ArrayList<>();
    @BindView(R.id.ll_list_type) FlowLayout ll_list_type;
    private List<TextView> textViewsType = new ArrayList<>();
    private List<DictBean> typeList = new ArrayList<>();

    /**
     * Ids of the current selections; an empty string means no filter.
     */
    private String status = "", type = "";

    @Override
    public void init() {
        setTitle("全部筛选");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("确定");
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        status = getIntent().getStringExtra("status");
        type = getIntent().getStringExtra("type");
        // The ids 1, 2 and 3 are the values sent back as status.
        statusList.add(new DictBean("1", "在线"));
        statusList.add(new DictBean("2", "离线"));
        statusList.add(new DictBean("3", "告警"));
        // Keeps the first entry for each name, so types that share a name get a single tag. For
        // example, two entries named A with ids 5 and 9 produce one tag, A, carrying id 5.
        for (DictBean dictBean : SensorBean.types) {
            boolean isExist = false;
            for (DictBean bean2 : typeList) {
                if (bean2.getName().equals(dictBean.getName())) {
                    isExist = true;
                }
            }
            if (!isExist)typeList.add(dictBean);
        }

        setStatusListView();
        setTypeListView();
    }

    @OnClick({R.id.tv_r})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.tv_r:
                Intent i = new Intent();
                i.putExtra("status", status);
                i.putExtra("type", type);
                // Returns whatever is selected at this moment, including empty strings when
                // nothing is chosen.
                setResult(RESULT_OK, i);
                finish();
                break;
        }
    }

    //设置标签
    private void setStatusListView() {
        ll_list_status.removeAllViews();
        // Wrapping in commas matches whole ids only. A status of 1 gives ",1,", which matches id 1
        // but would not match an id of 13. A null status gives ",null,", so no status tag starts
        // selected.
        String sensorCsv = "," + status + ",";
        for (DictBean data : statusList) {
            View fView = getLayoutInflater().inflate(R.layout.item_block, null);
            TextView t = fView.findViewById(R.id.tv_text);
            if (sensorCsv.contains("," + data.getId() + ",")) {
                data.setSelected(true);
                t.setSelected(true);
            }
            t.setText(data.getName());
            t.setTag(data);
            t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DictBean bean = (DictBean) v.getTag();
                    if (v.isSelected()) {//如果是选中状态, 再次点击表示取消
                        v.setSelected(false);
                        status = "";
                    } else {
                        // Single choice: every other status tag is cleared before this one is
                        // selected.
                        for (TextView t : textViewsStatus) {
                            t.setSelected(false);
                        }
                        v.setSelected(true);
                        status = bean.getId();
                    }
                    bean.setSelected(v.isSelected());
                }
            });
            // Collected so that a later click can deselect the other tags.
            textViewsStatus.add(t);
            ll_list_status.addView(fView);
        }

    }

    //设置标签
    private void setTypeListView() {
        ll_list_type.removeAllViews();
        // The same whole-id matching as for the status tags, applied to type.
        String sensorCsv = "," + type + ",";
        for (final DictBean data : typeList) {
            View fView = getLayoutInflater().inflate(R.layout.item_block, null);
            TextView t = fView.findViewById(R.id.tv_text);
            if (sensorCsv.contains("," + data.getId() + ",")) {
                data.setSelected(true);
                t.setSelected(true);
            }
            t.setText(data.getName());
            t.setTag(data);
            t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DictBean bean = (DictBean) v.getTag();
                    if (v.isSelected()) {//如果是选中状态, 再次点击表示取消
                        v.setSelected(false);
                        type = "";
                    } else {
                        // Single choice: every other type tag is cleared before this one is
                        // selected.
                        for (TextView t : textViewsType) {
                            t.setSelected(false);
                        }
                        v.setSelected(true);
                        // data is the same object stored as the tag, so its id is the chosen type.
                        type = data.getId();
                    }
                    bean.setSelected(v.isSelected());
                }
            });
            textViewsType.add(t);
            ll_list_type.addView(fView);
        }

    }

        @Override
    public int setlayout() {
        return R.layout.activity_device_filter_term;
    }
}
