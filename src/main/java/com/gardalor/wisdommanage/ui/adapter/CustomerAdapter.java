/*
 * Binds customer records into the item_customer row, filling the name, badge, address, distance,
 * status, QR-code binding count, device counts, types, attributes and danger level. The
 * constructor's isBind flag decides whether the binding-count line appears at all. Tapping the
 * address starts navigation through Tools.toDaoHang, and tapping the call label dials the record's
 * phone through Tools.callPhone. getData returns the base class's backing list, so callers read
 * the same items the rows are drawn from.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

public class CustomerAdapter extends BaseRecyclerAdapter<CustomerBean, CustomerAdapter.AdapterView> {
    LayoutInflater inflater;
    Activity activity;
    /**
     * Set at construction. When it is false, the QR-binding line is hidden on every row.
     */
    boolean isBind;

    /**
     * Returns the base class's list reference itself, not a copy.
     */
    public List<CustomerBean> getData() {
        return mDatas;
    }

    public CustomerAdapter(Activity context, boolean isBind) {
        super(context);
        this.isBind = isBind;
        this.activity=context;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int type) {
        return new AdapterView(inflater.inflate(R.layout.item_customer, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, final int realPosition, final CustomerBean data) {

        holder.tv_name.setText(data.getName());
        // The badge text is set only when a unit id is present. Otherwise the layout's own text is restored.
        if(!Tools.isStringEmpty(data.getUnitId())){
            holder.tv_icon.setText("企业");
        }else {
            holder.tv_icon.setText(holder.iconDefault);
        }
        // A non-empty area name gives "area/detail". Otherwise the single customer address field
        // is shown.
        if(data.getAddrName().length()>0)
            holder.tv_address.setText(data.getAddrName()+"/"+ data.getAddrDetail());
        else
            holder.tv_address.setText(data.getCustomerAddress());

        holder.tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coordinate is "longitude,latitude". For "116.40,39.90", lat is 39.90 and lng
                // is 116.40. Without a comma, only the displayed address text goes to navigation.
                if(data.getCoordinate().length()>0&&data.getCoordinate().contains(",")){
                    String zb[]=data.getCoordinate().split(",");
                    double lat=Double.parseDouble(zb[1]);
                    double lng=Double.parseDouble(zb[0]);
                    Tools.toDaoHang(context,holder.tv_address.getText().toString(),lat,lng);
                }else {
                    Tools.toDaoHang(context,holder.tv_address.getText().toString());
                }
            }
        });

        if(data.getDistance().length()>0)
            holder.tv_distance.setText(data.getDistance());
        else
            holder.tv_distance.setText("");
        holder.tv_status.setText(data.getStatus());
        // The status text is shown as it is. Only the exact value 正常 is colored blue2, and any
        // other value, including null, is red, since equals is called on the constant.
        if("正常".equals(data.getStatus())){
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.blue2));
        }else {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.red));
        }
        holder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.callPhone(activity,data.getPhone());
            }
        });
        if(isBind){
            holder.tv_bind.setVisibility(View.VISIBLE);
            // For example, 3 bound codes reads 已绑定3个二维码. Zero or less shows the unbound text.
            if(data.getIsBind()>0)
                holder.tv_bind.setText("已绑定"+data.getIsBind()+"个二维码");
            else
                holder.tv_bind.setText("未绑定二维码");
        }else {
            holder.tv_bind.setVisibility(View.GONE);
        }

        // A null online count hides the whole device block. When the online count is present, the
        // offline and alarm counts are shown with it.
        if(data.getOnlineNum()!=null){
            holder.ll_devices.setVisibility(View.VISIBLE);

            holder.tv_online.setText("在线"+data.getOnlineNum());
            holder.tv_offline.setText("离线"+data.getOfflineNum());
            holder.tv_alarm.setText("告警"+data.getAlarmNum());
        }else {
            holder.ll_devices.setVisibility(View.GONE);
        }
        // Types are hidden only when null. Attributes below are also hidden when empty, through
        // Tools.isStringEmpty.
        if(data.getCustomerTypes()!=null){
            holder.ll_types.setVisibility(View.VISIBLE);
            holder.tv_types.setText(data.getCustomerTypes());
        }else {
            holder.ll_types.setVisibility(View.GONE);
        }
        if(!Tools.isStringEmpty(data.getAttrNames())){
            holder.ll_attr.setVisibility(View.VISIBLE);
            holder.tv_attr.setText(data.getAttrNames());
        }else {
            holder.ll_attr.setVisibility(View.GONE);
        }
        ((GradientDrawable) holder.tv_icon.getBackground()).setColor(Color.parseColor(data.getFlagColor()));
        ((GradientDrawable) holder.v_icon.getBackground()).setColor(Color.parseColor(data.getRgbCode()));
        // The danger level name takes precedence. The raw level is used only when the name is
        // empty, and the block is hidden when both are empty.
        if(!Tools.isStringEmpty(data.getDangerLevelName())){
            holder.ll_danger.setVisibility(View.VISIBLE);
            holder.tv_danger.setText(data.getDangerLevelName());
        }else if(!Tools.isStringEmpty(data.getDangerLevel())){
            holder.ll_danger.setVisibility(View.VISIBLE);
            holder.tv_danger.setText(data.getDangerLevel());
        }else {
            holder.ll_danger.setVisibility(View.GONE);
        }
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_name,tv_icon;
        CharSequence iconDefault;
        TextView tv_address,tv_distance,tv_status,tv_call,tv_bind;
        TextView tv_alarm,tv_offline,tv_online;
        LinearLayout ll_attr;
         TextView tv_attr;
        LinearLayout ll_devices;
        TextView tv_types;
        LinearLayout ll_types;
        TextView tv_danger;
        LinearLayout ll_danger;
        public AdapterView(View view) {
            super(view);

            v_icon=view.findViewById(R.id.v_icon);
            tv_name = view.findViewById(R.id.tv_name);
            tv_icon = view.findViewById(R.id.tv_icon);
            // Captured before any bind changes the badge text, so onBind can restore the layout's
            // own text on a recycled holder.
            iconDefault = tv_icon.getText();
            tv_address = view.findViewById(R.id.tv_address);
            tv_distance = view.findViewById(R.id.tv_distance);
            tv_status = view.findViewById(R.id.tv_status);
            tv_call = view.findViewById(R.id.tv_call);
            tv_bind = view.findViewById(R.id.tv_bind);
            tv_alarm = view.findViewById(R.id.tv_alarm);
            tv_offline = view.findViewById(R.id.tv_offline);
            tv_online = view.findViewById(R.id.tv_online);
            ll_attr = view.findViewById(R.id.ll_attr);
            tv_attr = view.findViewById(R.id.tv_attr);
            ll_devices = view.findViewById(R.id.ll_devices);
            tv_types = view.findViewById(R.id.tv_types);
            ll_types = view.findViewById(R.id.ll_types);
            tv_danger = view.findViewById(R.id.tv_danger);
            ll_danger = view.findViewById(R.id.ll_danger);
        }
    }
}
