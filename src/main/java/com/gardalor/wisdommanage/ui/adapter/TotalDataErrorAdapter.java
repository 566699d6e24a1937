/*
 * Shows abnormal inspection records in the same item_check rows that the inspection-record list
 * uses, as RecyclerView items. Every row carries a fixed red abnormal status. The previous-status,
 * task and rectification sections are hidden on each bind because this bean supplies nothing for
 * them. The remaining fields (target name, inspector, address, feedback, time, category badge and
 * badge colour) come straight from the bean.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.TotalErrorBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

public class TotalDataErrorAdapter extends BaseRecyclerAdapter<TotalErrorBean, TotalDataErrorAdapter.AdapterView> {

    LayoutInflater inflater;

    /**
     * Returns the inherited backing list itself rather than a copy.
     */
    public List<TotalErrorBean> getData(){
        return mDatas;
    }

    public TotalDataErrorAdapter(Context context ) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup viewGroup, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_check, viewGroup,false));
    }

    @Override
    public void onBind(AdapterView holder, int position, TotalErrorBean bean) {
        holder.tv_type.setText(bean.getDepositName());
        holder.tv_name.setText(bean.getCheckUser());
        // Status is not read from the bean: every row gets the same abnormal label in red.
        holder.tv_status.setText("异常");
        holder.tv_status.setTextColor(context.getResources().getColor(R.color.red));
        // These three sections have no data in this bean, so they are set to gone on every bind
        // whatever item_check declares.
        holder.ll_beforeStatus.setVisibility(View.GONE);
        holder.ll_company.setVisibility(View.GONE);
        holder.ll_danger.setVisibility(View.GONE);

        // Joins the area name and the detailed address with a slash; a null part appears as
        // "null".
        holder.tv_address.setText(bean.getAddrName()+"/"+bean.getAddrDetail());
        // The feedback row is toggled both ways so that a recycled holder never keeps an earlier
        // row's feedback.
        if(Tools.isStringEmpty(bean.getFeedback())){
            holder.ll_content.setVisibility(View.GONE);
        }else{
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(bean.getFeedback());
        }
        holder.tv_time.setText(bean.getCheckDate());
        // Only type "2" labels the badge as an item; any other value, null included, labels it as
        // a device.
        if("2".equals(bean.getType())){
            holder.tv_icon.setText("物品");
        }else{
            holder.tv_icon.setText("设备");
        }
        // Requires v_icon's background to be a GradientDrawable and rgbCode to be a colour string
        // that Color.parseColor accepts, such as #FF0000, or the bind throws.
        GradientDrawable bgShape = (GradientDrawable)holder.v_icon.getBackground();//获取控件的背景
        bgShape.setColor(Color.parseColor(bean.getRgbCode()));
    }

    /**
     * Same view set as the inspection-record holder minus the two caption labels, which this
     * adapter never changes.
     */
    public class AdapterView extends RecyclerView.ViewHolder{
        View v_icon;
        TextView tv_name;
        TextView tv_icon;
        TextView tv_status;
        TextView tv_type;
        TextView tv_address;
        LinearLayout ll_address;
        TextView tv_content;
        LinearLayout ll_content;
        TextView tv_time;
        TextView tv_company;
        LinearLayout ll_company;
        TextView tv_danger;
        LinearLayout ll_danger;
        TextView tv_beforeStatus;
        LinearLayout ll_beforeStatus;

        public AdapterView(@NonNull View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_address = itemView.findViewById(R.id.tv_address);
            ll_address = itemView.findViewById(R.id.ll_address);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_content = itemView.findViewById(R.id.ll_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_company = itemView.findViewById(R.id.tv_company);
            ll_company = itemView.findViewById(R.id.ll_company);
            tv_danger = itemView.findViewById(R.id.tv_danger);
            ll_danger = itemView.findViewById(R.id.ll_danger);
            tv_beforeStatus = itemView.findViewById(R.id.tv_beforeStatus);
            ll_beforeStatus = itemView.findViewById(R.id.ll_beforeStatus);
        }
    }
}
