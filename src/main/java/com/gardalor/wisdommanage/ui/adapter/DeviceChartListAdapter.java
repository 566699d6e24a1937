/*
 * Shows sensor devices in a row layout shared with check rules, listing type, status, identifier,
 * location, customer and battery. The holder forces the needed text views visible, hides the arrow
 * image and sets the icon label once. Binding fills the text and takes the status color from a
 * resource id the bean supplies.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.SensorBean;

import java.util.List;

public class DeviceChartListAdapter extends BaseRecyclerAdapter<SensorBean, DeviceChartListAdapter.AdapterView> {

    LayoutInflater inflater;
    /**
     * Returns the adapter's own list from the base class.
     */
    public List<SensorBean> getData(){
        return mDatas;
    }

    public DeviceChartListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }


    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        // Reuses the check-rule row layout; the holder adjusts which parts show.
        return new AdapterView(inflater.inflate(R.layout.item_check_rule, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final SensorBean bean) {
        holder.tv_name.setText(bean.getTypeName());
        holder.tv_status.setText(bean.getStatus());
        // The bean supplies a color resource id rather than a color value, so it is resolved
        // through the resources.
        holder.tv_status.setTextColor(context.getResources().getColor(bean.getStatusColor()));
        holder.tv_sn.setText("唯一识别码："+bean.getSerialNo());
        // Building details and location are joined with a slash after the label.
        holder.tv_content.setText("位置："+bean.getAddrdetailAndBuilding()+"/"+bean.getLocation());
        holder.tv_customer.setText("用户："+bean.getCustomerName());
        // The battery line shows only when a value exists, and is hidden otherwise so a reused row
        // does not keep another device's reading.
        if(bean.getElectricity().length()>0) {
            holder.tv_ele.setVisibility(View.VISIBLE);
            holder.tv_ele.setText("电量：" + bean.getElectricity() + "%");
        }else{
            holder.tv_ele.setVisibility(View.GONE);
        }
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name,tv_ele,tv_status,tv_customer,tv_content,tv_icon,tv_sn;
        ImageView iv_in;

        public AdapterView(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_icon=itemView.findViewById(R.id.tv_icon);
            tv_content=itemView.findViewById(R.id.tv_content);
            tv_status=itemView.findViewById(R.id.tv_status);
            tv_customer=itemView.findViewById(R.id.tv_customer);
            tv_ele=itemView.findViewById(R.id.tv_ele);
            tv_sn=itemView.findViewById(R.id.tv_sn);
            iv_in=itemView.findViewById(R.id.iv_in);
            // Set visible once here because the shared layout may hide them; only the battery line
            // changes later, in onBind.
            tv_ele.setVisibility(View.VISIBLE);
            tv_sn.setVisibility(View.VISIBLE);
            tv_customer.setVisibility(View.VISIBLE);
            tv_status.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.VISIBLE);
            // The icon label is the same on every row, so it is set once per holder.
            tv_icon.setText("设备");
            iv_in.setVisibility(View.GONE);
        }
    }

}
