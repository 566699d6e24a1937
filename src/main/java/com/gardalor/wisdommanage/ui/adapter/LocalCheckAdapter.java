/*
 * Lists check records kept on the device and lets the user resume or discard each one. onBind
 * fills the serial number, status, optional content and a category tag, then wires two buttons.
 * Submit opens TaskCheckSubmitActivity with the record's identifiers and an isLocal flag. Delete
 * asks for confirmation, then removes the record from the adapter list and from local storage. The
 * delete path depends on getData returning the inherited list, so the removal is what
 * notifyDataSetChanged redraws.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.LocalCheckBean;
import com.gardalor.wisdommanage.ui.task.TaskCheckSubmitActivity;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

public class LocalCheckAdapter extends BaseRecyclerAdapter<LocalCheckBean, LocalCheckAdapter.AdapterView> {
    LayoutInflater inflater;

    /**
     * Returns the inherited list itself; the delete handler removes items from it directly.
     */
    public List<LocalCheckBean> getData() {
        return mDatas;
    }

    public LocalCheckAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_local_check, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final LocalCheckBean data) {
        holder.tv_sn.setText(data.getSn());
        holder.tv_status.setText(data.getStatusStr());
        // Status 1 is drawn in blue2 and any other status in red.
        if (data.getStatus() == 1) {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.blue2));
        } else {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.red));
        }
        // Empty content hides the content block; it is shown again for non-empty content because
        // holders are reused.
        if (Tools.isStringEmpty(data.getContent())) {
            holder.ll_content.setVisibility(View.GONE);
        } else {
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(data.getContent());
        }

        // Device type "2" is tagged 物品 and every other value is tagged 设备, including null, since
        // "2".equals(null) is false.
        if ("2".equals(data.getDeviceType())) {
            holder.tv_icon.setText("物品");
        } else {
            holder.tv_icon.setText("设备");
        }

        // Listeners are replaced on each bind and capture this row's bean, so a recycled holder
        // acts on the item it shows now, not an earlier one.
        holder.tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TaskCheckSubmitActivity.class);
                intent.putExtra("sn", data.getSn());
                intent.putExtra("taskId", data.getTaskId());
                intent.putExtra("deviceType", data.getDeviceType());
                intent.putExtra("taskDeviceType", data.getTaskDeviceType());
                // The extra keys must match the ones TaskCheckSubmitActivity reads; this list
                // always sends isLocal as true.
                intent.putExtra("isLocal", true);
                context.startActivity(intent);
            }
        });
        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(context)
                        .asConfirm("提示", "您确定要删除这条本地数据吗？",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Removes by bean equality rather than by position, so
                                        // earlier deletions that shift positions do not matter.
                                        // The stored copy is then deleted through Tools and the
                                        // whole list is redrawn.
                                        getData().remove(data);
                                        Tools.delCheckInfoBySn(data,context);
                                        notifyDataSetChanged();
                                    }
                                })
                        .show();
            }
        });
    }


    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_icon, tv_sn,tv_status,tv_content,tv_submit,tv_del;
        LinearLayout ll_content;

        public AdapterView(View itemView) {
            super(itemView);
            tv_icon = (TextView) itemView.findViewById(R.id.tv_icon);
            tv_sn = (TextView) itemView.findViewById(R.id.tv_sn);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_submit = (TextView) itemView.findViewById(R.id.tv_submit);
            tv_del = (TextView) itemView.findViewById(R.id.tv_del);
            ll_content = (LinearLayout)itemView.findViewById(R.id.ll_content);
        }
    }

}
