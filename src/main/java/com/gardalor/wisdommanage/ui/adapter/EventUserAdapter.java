/*
 * Lists the users attached to an event on the shared item_device layout. Each row shows the user's
 * name and phone, and tapping the phone number dials it. The serial and status views are hidden
 * when the holder is created, and the dot is painted a fixed white for every row.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.EventUserBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

/**
 * @Description: 事件用户列表
 */

public class EventUserAdapter extends BaseRecyclerAdapter<EventUserBean, EventUserAdapter.AdapterView> {
    Activity activity;
    LayoutInflater inflater;

    /**
     * Returns the base adapter's own list reference rather than a separate list.
     */
    public List<EventUserBean> getData() {
        return mDatas;
    }

    public EventUserAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final EventUserBean data) {
        holder.tv_title.setText(data.getUserName());
        holder.tv_ele.setText(data.getPhone());
        // The listener is set again on each bind, so a recycled row dials the phone of the user
        // currently bound to it.
        holder.tv_ele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.callPhone(activity,data.getPhone());
            }
        });
        // 设置状态圆圈的颜色
        GradientDrawable contentTextViewBackground=(GradientDrawable)holder.v_icon.getBackground();
        // The cast assumes item_device gives v_icon a GradientDrawable background, and every user
        // gets the same white fill.
        contentTextViewBackground.setColor(Color.parseColor("#ffffff"));
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_ele;
        TextView tv_status;
        TextView tv_sn;
        View v_icon;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_ele = (TextView) itemView.findViewById(R.id.tv_ele);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_sn = (TextView) itemView.findViewById(R.id.tv_sn);
            // Only the title and the phone are filled, so the status and serial views are hidden
            // once here rather than on every bind.
            tv_status.setVisibility(View.GONE);
            tv_sn.setVisibility(View.GONE);
        }
    }
}
