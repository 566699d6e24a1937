/*
 * Binds inspection-record beans into item_check rows, one per record, for a RecyclerView. onBind
 * fills the inspector, status, target name, address, time and a category badge, and shows or hides
 * the optional sections (previous status, task name, rectification result, feedback) from the
 * bean's values. Each optional section is set to visible or gone on every bind, because holders
 * are recycled and would otherwise keep the last row's layout. Status strings and colour resource
 * ids come ready-made from the bean, and the adapter only resolves the colours through the
 * inherited context.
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
import com.gardalor.wisdommanage.bean.TotalCheckBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

public class TotalDataCheckAdapter extends BaseRecyclerAdapter<TotalCheckBean, TotalDataCheckAdapter.AdapterView> {

    LayoutInflater inflater;

    /**
     * Returns the inherited backing list itself, so changes made through it appear on screen only
     * after the adapter is notified.
     */
    public List<TotalCheckBean> getData(){
        return mDatas;
    }

    public TotalDataCheckAdapter(Context context ) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup viewGroup, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_check, viewGroup,false));
    }

    @Override
    public void onBind(AdapterView holder, int position, TotalCheckBean bean) {
        holder.tv_name.setText(bean.getCheckMan());
        holder.tv_status.setText(bean.getStatusStr());
        holder.tv_status.setTextColor(context.getResources().getColor(bean.getStatusColor()));
        // The previous-status row appears only when a before status exists and differs from the
        // current one. For example, before 1 with status 2 shows it, while before null, or before
        // 2 with status 2, hides it.
        if(bean.getBeforeStatus() == null || bean.getBeforeStatus()==bean.getStatus()){
            holder.ll_beforeStatus.setVisibility(View.GONE);
        }else{
            holder.ll_beforeStatus.setVisibility(View.VISIBLE);
            holder.tv_beforeStatus.setText(bean.getBeforeStatusStr());
            holder.tv_beforeStatus.setTextColor(context.getResources().getColor(bean.getBeforeStatusColor()));
        }
        holder.tv_type.setText(bean.getDepositName());
        // A task name that Tools.isStringEmpty reports as empty hides the task row. Otherwise the
        // row's caption is overwritten with the task-name label and the value is filled in.
        if(Tools.isStringEmpty(bean.getTaskName())){
            holder.ll_company.setVisibility(View.GONE);
        }else{
            holder.ll_company.setVisibility(View.VISIBLE);
            holder.tv_unit.setText("任务名称：");
            holder.tv_company.setText(bean.getTaskName());
        }
        // Only status 2 shows the rectification row. Its caption is relabelled to ask whether
        // rectification is done, and its value text and colour come from the bean's deal state.
        if(bean.getStatus() == 2){
            holder.ll_danger.setVisibility(View.VISIBLE);
            holder.tv_level.setText("是否完成整改：");
            holder.tv_danger.setText(bean.getIsDealStr());
            holder.tv_danger.setTextColor(context.getResources().getColor(bean.getIsDealColor()));
        }else{
            holder.ll_danger.setVisibility(View.GONE);
        }
        // The address is the area name and the location joined by a slash, so area A with location
        // B gives A/B. A null part is printed as "null" by string concatenation.
        holder.tv_address.setText(bean.getAddrName()+"/"+bean.getLocation());
        if(Tools.isStringEmpty(bean.getFeedback())){
            holder.ll_content.setVisibility(View.GONE);
        }else{
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(bean.getFeedback());
        }
        holder.tv_time.setText(bean.getCheckDate());
        // Comparing from the literal side keeps a null deposit type from throwing: only "2" gets
        // the item badge, and any other value, null included, gets the device badge.
        if("2".equals(bean.getDepositType())){
            holder.tv_icon.setText("物品");
        }else{
            holder.tv_icon.setText("设备");
        }
        // The cast needs v_icon's background to be a GradientDrawable. parseColor throws
        // IllegalArgumentException when rgbCode is not a colour string it accepts, such as
        // #RRGGBB.
        GradientDrawable bgShape = (GradientDrawable)holder.v_icon.getBackground();//获取控件的背景
        bgShape.setColor(Color.parseColor(bean.getRgbCode()));
    }

    /**
     * Holds the views of one item_check row, looked up once when the holder is created so that
     * onBind does no view searches.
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
        TextView tv_unit;
        LinearLayout ll_company;
        TextView tv_danger;
        TextView tv_level;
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
            tv_unit = itemView.findViewById(R.id.tv_unit);
            ll_company = itemView.findViewById(R.id.ll_company);
            tv_danger = itemView.findViewById(R.id.tv_danger);
            tv_level = itemView.findViewById(R.id.tv_level);
            ll_danger = itemView.findViewById(R.id.ll_danger);
            tv_beforeStatus = itemView.findViewById(R.id.tv_beforeStatus);
            ll_beforeStatus = itemView.findViewById(R.id.ll_beforeStatus);
        }
    }
}
