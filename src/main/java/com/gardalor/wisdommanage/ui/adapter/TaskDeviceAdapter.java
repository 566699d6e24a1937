/*
 * Shows the sensors of a task in a RecyclerView through BaseRecyclerAdapter, binding each
 * SensorBean into an item_device row. onBind picks a colour for the check status, chooses between
 * a battery line, a danger-level line or neither, and shows either a text sensor status or a
 * tinted icon. Each branch sets visibility and text on the views it uses, because holders are
 * reused across items.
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

public class TaskDeviceAdapter extends BaseRecyclerAdapter<SensorBean,TaskDeviceAdapter.AdapterView> {

    LayoutInflater inflater;

    public List<SensorBean> getData(){
        return mDatas;
    }


    public TaskDeviceAdapter(Context context){
        super(context);
        inflater=LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_device,parent,false));
    }

    @Override
    public void onBind(AdapterView viewHolder, int realPosition, SensorBean data) {
        viewHolder.tv_title.setText(data.getTypeName());
        viewHolder.tv_status.setText(data.getCheckStatusStr());
        // Switching on a String throws NullPointerException when it is null, so getCheckStatusStr
        // must return a value; "正常" (normal) turns blue, "异常" (abnormal) red, and anything else
        // orange.
        switch (data.getCheckStatusStr()){
            case "正常":
                viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.blue2));
                break;
            case "异常":
                viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.red));
                break;
            default:
                viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.orange));
                break;
        }
        viewHolder.tv_sn.setText("唯一标识："+data.getSerialNo());
        viewHolder.tv_address.setText("位置："+data.getAddress());
        // Battery takes priority over danger level: electricity "85" shows "电量：85%" even when a
        // danger level is set. The danger level is tried only when electricity is empty, and
        // getElectricity must not be null for length() to run.
        if(data.getElectricity().length()>0){//显示电量
            viewHolder.tv_ele.setVisibility(View.VISIBLE);
            viewHolder.tv_ele.setText("电量："+data.getElectricity()+"%");
        }else if(!Tools.isStringEmpty(data.getDangerLevel())){
            viewHolder.tv_ele.setVisibility(View.VISIBLE);
            viewHolder.tv_ele.setText("危险等级："+data.getDangerLevel());
        }else{
            viewHolder.tv_ele.setVisibility(View.GONE);
        }
        // A non-null sensor status hides the icon text and is coloured by getSensorStatusColor,
        // which is passed to getColor and so must be a colour resource id.
        if(data.getSensorStatus()!=null){
            viewHolder.tv_icon.setVisibility(View.GONE);
            viewHolder.tv_sensorStatus.setText(data.getSensorStatus());
            viewHolder.tv_sensorStatus.setTextColor(context.getResources().getColor(data.getSensorStatusColor()));
        }else{
            viewHolder.tv_icon.setVisibility(View.VISIBLE);
            ((GradientDrawable)viewHolder.v_icon.getBackground()).setColor(Color.parseColor(data.getRgbCode()));
            viewHolder.tv_sensorStatus.setText("");
        }
    }

    public class AdapterView extends RecyclerView.ViewHolder{

        View v_icon;
        TextView tv_icon,tv_title,tv_sn,tv_ele,tv_status,tv_address,tv_sensorStatus;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon=itemView.findViewById(R.id.v_icon);
            tv_icon=itemView.findViewById(R.id.tv_icon);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_sn=itemView.findViewById(R.id.tv_sn);
            tv_ele=itemView.findViewById(R.id.tv_ele);
            tv_status=itemView.findViewById(R.id.tv_status);
            tv_address=itemView.findViewById(R.id.tv_address);
            tv_sensorStatus=itemView.findViewById(R.id.tv_sensorStatus);

            tv_address.setVisibility(View.VISIBLE);
        }
    }


}
