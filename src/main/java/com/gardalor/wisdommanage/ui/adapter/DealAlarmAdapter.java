/*
 * Shows alarm handling records, one row per alarm, with device type, a handling status, alarm
 * time, address and optional start and end times. The status code picks the label, the text color
 * and whether the time icon is shown. Each holder remembers the layout's original status color so
 * rows can return to it after being reused for a handled alarm.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.DealAlarmBean;

import java.util.List;

public class DealAlarmAdapter extends BaseRecyclerAdapter<DealAlarmBean, DealAlarmAdapter.AdapterView> {

    LayoutInflater inflater;
    Context context;
    /**
     * Returns the adapter's own list from the base class.
     */
    public List<DealAlarmBean> getData(){
        return mDatas;
    }

    public DealAlarmAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        // Stored in this class's own field, which the handled-status branch uses to read a color
        // resource.
        this.context=context;
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_deal, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position,final DealAlarmBean bean) {
        holder.tv_type.setText(bean.getDeviceType());
        // The status is compared as a string, so "0", "2" and "3" match but a number-like value
        // such as "00" falls to the default.
        switch (bean.getDealStatus()){
            case "0":
                holder.iv_time.setVisibility(View.GONE);
                holder.tv_status.setText("待处理");
                // Uses the color captured from the inflated layout, undoing any green left by a
                // previous bind of this holder.
                holder.tv_status.setTextColor(holder.statusColors);
                break;
            case "2":
                // Only the handled status shows the time icon.
                holder.iv_time.setVisibility(View.VISIBLE);
                holder.tv_status.setText("已处理");
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.green_level));
                break;
            case "3":
                holder.iv_time.setVisibility(View.GONE);
                holder.tv_status.setText("处理中");
                holder.tv_status.setTextColor(holder.statusColors);
                break;
            default:
                // An unknown code clears only the label text.
                holder.tv_status.setText("");
        }
        holder.tv_time.setText(bean.getAlarmTime());
        // Address name and detail are joined with no separator.
        holder.tv_address.setText(bean.getAddrName()+bean.getAddrDetail());
        // Start and end rows are shown only when their date is non-empty, and the text is also
        // cleared when hidden so a reused row carries no old date.
        if(bean.getCheckStartDate().length()>0){
            holder.ll_start.setVisibility(View.VISIBLE);
            holder.tv_start.setText(bean.getCheckStartDate());
        }else{
            holder.ll_start.setVisibility(View.GONE);
            holder.tv_start.setText("");
        }
        if(bean.getCheckEndDate().length()>0){
            holder.ll_end.setVisibility(View.VISIBLE);
            holder.tv_end.setText(bean.getCheckEndDate());
        }else{
            holder.ll_end.setVisibility(View.GONE);
            holder.tv_end.setText("");
        }

    }

    public class AdapterView extends RecyclerView.ViewHolder {
        ImageView iv_time;
        TextView tv_type,tv_status,tv_time,tv_address,tv_start,tv_end;;
        LinearLayout ll_start,ll_end;
        /**
         * The status text color from the layout, read before any bind changes it; it serves as the
         * default color for the pending and in-progress states.
         */
        ColorStateList statusColors;

        public AdapterView(View itemView) {
            super(itemView);
            iv_time=itemView.findViewById(R.id.iv_time);
            tv_type=itemView.findViewById(R.id.tv_type);
            tv_status=itemView.findViewById(R.id.tv_status);
            statusColors=tv_status.getTextColors();
            tv_time=itemView.findViewById(R.id.tv_time);
            tv_address=itemView.findViewById(R.id.tv_address);
            tv_start=itemView.findViewById(R.id.tv_start);
            tv_end=itemView.findViewById(R.id.tv_end);
            ll_start=itemView.findViewById(R.id.ll_start);
            ll_end=itemView.findViewById(R.id.ll_end);
        }
    }

}
