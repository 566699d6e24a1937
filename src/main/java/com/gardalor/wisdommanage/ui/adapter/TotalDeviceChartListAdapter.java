/*
 * Shows device counts per district as RecyclerView rows built from item_check_rule. Each row gets
 * the district name, a total in blue, and a flow of small count chips, one for each category whose
 * count is above zero. getCountView inflates the chips from item_danger, and the flow layout is
 * emptied on each bind. The holder fixes the parts that never change: a district label on the
 * badge, and the image and content views hidden.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.TotalDeviceCountBean;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class TotalDeviceChartListAdapter extends BaseRecyclerAdapter<TotalDeviceCountBean, TotalDeviceChartListAdapter.AdapterView> {

    LayoutInflater inflater;

    /**
     * Returns the inherited backing list itself, not a copy.
     */
    public List<TotalDeviceCountBean> getData(){
        return mDatas;
    }
    public TotalDeviceChartListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup viewGroup, int viewType) {
        return new AdapterView(inflater.inflate( R.layout.item_check_rule, viewGroup,false));
    }

    @Override
    public void onBind(AdapterView holder, int position, TotalDeviceCountBean bean) {
        holder.tv_name.setText(bean.getDivisionName());
        holder.tv_status.setText("总数："+bean.getTotal());
        holder.tv_status.setTextColor(context.getResources().getColor(R.color.blue2));

        // Emptied first because holders are recycled; without this, chips from earlier rows would
        // pile up in the flow.
        holder.fl_count.removeAllViews();
        // A count of zero or below adds no chip. For example, smoke 3, gas 0 and online 5, with
        // the rest zero, yield two chips, smoke 3 then online 5, in this fixed category order.
        if(bean.getSmoke()>0){
            holder.fl_count.addView(getCountView("烟感："+bean.getSmoke()));
        }
        if(bean.getGas()>0){
            holder.fl_count.addView(getCountView("可燃："+bean.getGas()));
        }
        if(bean.getPower()>0){
            holder.fl_count.addView(getCountView("电力："+bean.getPower()));
        }
        if(bean.getLittle()>0){
            holder.fl_count.addView(getCountView("小小黑："+bean.getLittle()));
        }
        if(bean.getOther()>0){
            holder.fl_count.addView(getCountView("其他："+bean.getOther()));
        }
        if(bean.getOnline()>0){
            holder.fl_count.addView(getCountView("在线："+bean.getOnline()));
        }
        if(bean.getOffline()>0){
            holder.fl_count.addView(getCountView("离线："+bean.getOffline()));
        }
        if(bean.getAlarm()>0){
            holder.fl_count.addView(getCountView("告警："+bean.getAlarm()));
        }
    }

    /**
     * Builds one chip showing content. It is inflated with no parent, so the chip root's layout_*
     * attributes are not applied, and the FlowLayout gives it default layout params when it is
     * added.
     */
    private View getCountView(String content) {
        View view = inflater.inflate(R.layout.item_danger, null);
        TextView tv_text = view.findViewById(R.id.tv_text);
        tv_text.setText(content);
        return view;
    }
    public class AdapterView extends RecyclerView.ViewHolder{

        TextView tv_name;
        TextView tv_icon;
        TextView tv_content;
        TextView tv_status;
        ImageView iv_in;
        FlowLayout fl_count;

        public AdapterView(@NonNull View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_status = itemView.findViewById(R.id.tv_status);
            iv_in = itemView.findViewById(R.id.iv_in);
            fl_count = itemView.findViewById(R.id.fl_count);

            // Every row here is a district, so the badge text and the hidden views are set once
            // per holder rather than on each bind.
            tv_icon.setText("镇街");
            iv_in.setVisibility(View.GONE);
            tv_content.setVisibility(View.GONE);
            tv_status.setVisibility(View.VISIBLE);
        }
    }
}
