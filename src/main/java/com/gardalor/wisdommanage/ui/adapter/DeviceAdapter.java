/*
 * Binds sensor devices into list rows: a title built from type and location, a status colored by
 * its text, an identifier, a battery percentage and an icon tinted from the device's color code.
 * All values come straight from the bean on each bind; nothing is cached between rows.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

public class DeviceAdapter extends BaseRecyclerAdapter<SensorBean, DeviceAdapter.AdapterView> {

    LayoutInflater inflater;
    /**
     * Returns the adapter's own list from the base class.
     */
    public List<SensorBean> getData(){
        return mDatas;
    }

    public DeviceAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }


    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final SensorBean bean) {
        // Location is added in parentheses only when present, so "Smoke" and "Hall" give
        // "Smoke(Hall)", and an empty location leaves just the type.
        String title=bean.getTypeName();
        if(!Tools.isStringEmpty(bean.getLocation()))
            title+="("+bean.getLocation()+")";
        holder.tv_title.setText(title);
        holder.tv_status.setText(bean.getStatus());
        // The status text itself picks the color: the first listed value is green, the second red,
        // and any other text uses the gray resource.
        switch (bean.getStatus()){
            case "在线":
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.green_level));
                break;
            case "告警":
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.red));
                break;
            default:
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.gay));
                break;
        }
        // The device serial is preferred; the other serial number is shown only when it is empty.
        if(Tools.isStringEmpty(bean.getDeviceSn()))
            holder.tv_sn.setText("唯一标识："+bean.getSerialNo());
        else
            holder.tv_sn.setText("唯一标识："+bean.getDeviceSn());
        // The battery value is shown as given with a percent sign, so "85" becomes "85%" after the
        // label.
        holder.tv_ele.setText("电量："+bean.getElectricity()+"%");
        // The icon background must be a GradientDrawable and the color code a string
        // Color.parseColor accepts, or these lines throw.
        GradientDrawable drawable=(GradientDrawable)  holder.v_icon.getBackground();
        drawable.setColor(Color.parseColor(bean.getRgbCode()));
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_title,tv_ele,tv_status,tv_sn;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon=itemView.findViewById(R.id.v_icon);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_ele=itemView.findViewById(R.id.tv_ele);
            tv_status=itemView.findViewById(R.id.tv_status);
            tv_sn=itemView.findViewById(R.id.tv_sn);
        }
    }

}
