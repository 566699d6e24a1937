/*
 * Lists ScheduleBean shift entries for ScheduleListActivity, each row showing a name, batch, start
 * and end dates, a call button, an optional check box and edit and delete actions. The check box
 * is shown only after setCheckable(true), and it reflects each bean's checked flag. The edit and
 * delete actions are set up only when Tools.getappUserIsAddSchedule allows the current user. Edit
 * opens ScheduleInfoActivity with the row's fields as extras, and delete asks for confirmation
 * before calling delSchedules on the activity.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.ScheduleBean;
import com.gardalor.wisdommanage.ui.schedule.ScheduleInfoActivity;
import com.gardalor.wisdommanage.ui.schedule.ScheduleListActivity;
import com.gardalor.wisdommanage.utils.Tools;

public class ScheduleAdapter extends BaseRecyclerAdapter<ScheduleBean, ScheduleAdapter.AdapterView> {

    LayoutInflater inflater;
    ScheduleListActivity activity;
    /**
     * Starts false. setCheckable only stores the flag, so rows already on screen change only when
     * they are bound again.
     */
    boolean isCheckable = false;

    public void setCheckable(boolean checkable) {
        isCheckable = checkable;
    }

    /**
     * The parameter is typed as ScheduleListActivity because the delete action calls its
     * delSchedules method.
     */
    public ScheduleAdapter(ScheduleListActivity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int view) {
        return new AdapterView(inflater.inflate(R.layout.item_schedule, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final ScheduleBean data) {
        holder.tv_name.setText(data.getName());
        // A new listener is set on each bind, so the call always goes to the mobile number of the
        // row shown now.
        holder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.callPhone(activity, data.getMobile());
            }
        });
        holder.tv_batch.setText(data.getBatchName());
        holder.tv_start.setText(data.getStartDate());
        // The tv_time field shows the end date.
        holder.tv_time.setText(data.getEndDate());
        if (isCheckable) {
            holder.iv_checkBox.setVisibility(View.VISIBLE);
            // The icon shows data.isChecked as it is at bind time. This adapter never toggles the
            // flag, so a change must be made on the bean and the row bound again.
            if (data.isChecked()) {
                holder.iv_checkBox.setImageResource(R.mipmap.ic_checked);
            } else {
                holder.iv_checkBox.setImageResource(R.mipmap.ic_check_no);
            }
        } else {
            // INVISIBLE keeps the check box's space in the layout when checking is off.
            holder.iv_checkBox.setVisibility(View.INVISIBLE);
        }
        // The permission check runs on every bind and reads it through the activity.
        if (Tools.getappUserIsAddSchedule(activity)) {
            holder.tv_edit.setVisibility(View.VISIBLE);
            holder.tv_del.setVisibility(View.VISIBLE);
            holder.v_line.setVisibility(View.VISIBLE);
            holder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras carry the row's id, userId, name, batchName, startDate and
                    // endDate under those keys.
                    Intent intent = new Intent(activity, ScheduleInfoActivity.class);
                    intent.putExtra("id", data.getId());
                    intent.putExtra("userId", data.getUserId());
                    intent.putExtra("userName", data.getName());
                    intent.putExtra("batchName", data.getBatchName());
                    intent.putExtra("startDate", data.getStartDate());
                    intent.putExtra("endDate", data.getEndDate());
                    activity.startActivity(intent);
                }
            });
            holder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks whether to delete this schedule, and only confirming calls delSchedules
                    // with the row's id.
                    new XPopup.Builder(activity).asConfirm("提示", "您确定要删除该排班吗？",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    activity.delSchedules(data.getId());
                                }
                            })
                            .show();
                }
            });
        }

    }


    /**
     * Caches the nine views of one schedule row, looked up once when the row is inflated.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_call;
        TextView tv_batch;
        TextView tv_start;
        TextView tv_time;
        ImageView iv_checkBox;
        TextView tv_edit;
        TextView tv_del;
        View v_line;

        public AdapterView(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_call = view.findViewById(R.id.tv_call);
            tv_batch = view.findViewById(R.id.tv_batch);
            tv_start = view.findViewById(R.id.tv_start);
            tv_time = view.findViewById(R.id.tv_time);
            iv_checkBox = view.findViewById(R.id.iv_checkBox);
            tv_edit = view.findViewById(R.id.tv_edit);
            tv_del = view.findViewById(R.id.tv_del);
            v_line = view.findViewById(R.id.v_line);
        }
    }

}
