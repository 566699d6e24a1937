/*
 * Binds company and customer records into the item_customer row, showing a name, a colored badge,
 * an address, a distance, a danger level and a count. A record with no unit name is shown as a
 * person, using its customer name and phone. Otherwise the unit name and the mobile number are
 * used. Both badge backgrounds are recolored from the record's hex color strings, and
 * Color.parseColor throws on a value it cannot parse. Tapping the call label dials through
 * Tools.callPhone, and tapping the address starts navigation through Tools.toDaoHang, passing
 * coordinates when the record has them.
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
import com.gardalor.wisdommanage.bean.CompanyBean;
import com.gardalor.wisdommanage.utils.Tools;

public class CompanyAdapter extends BaseRecyclerAdapter<CompanyBean, CompanyAdapter.AdapterView> {
    LayoutInflater inflater;
    Activity activity;

    public CompanyAdapter(Activity context) {
        super(context);
        this.activity=context;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int type) {
        return new AdapterView(inflater.inflate(R.layout.item_customer, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, final int realPosition, final CompanyBean data) {

        // A null unit name picks the person branch, labeled 用户. Any non-null name, even an empty
        // one, picks the company branch, labeled 企业. Each branch dials a different phone field.
        if(data.getUnitName()==null){
            holder.tv_name.setText(data.getCustomerName());
            holder.tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.callPhone(activity,data.getPhone());
                }
            });
            holder.tv_icon.setText("用户");
        }else {
            holder.tv_name.setText(data.getUnitName());
            holder.tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.callPhone(activity,data.getCellTelPhone());
                }
            });
            holder.tv_icon.setText("企业");
        }

        ((GradientDrawable) holder.tv_icon.getBackground()).setColor(Color.parseColor(data.getFlagColor()));
        ((GradientDrawable) holder.v_icon.getBackground()).setColor(Color.parseColor(data.getRgbCode()));

        holder.tv_address.setText(data.getAddrName()+"/"+ data.getAddrDetail());
        holder.tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coordinate is read as "longitude,latitude". For "120.15,30.28", lng is
                // 120.15 and lat is 30.28. Without a comma, navigation gets only the displayed
                // address text.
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

        // An empty distance clears the text so a recycled row does not keep the previous record's
        // distance.
        if(data.getDistance().length()>0)
            holder.tv_distance.setText(data.getDistance());
        else
            holder.tv_distance.setText("");
        // Each optional block below sets its visibility both ways for the same reason, because
        // holders are reused across records.
        if(!Tools.isStringEmpty(data.getDangerLevel())){
            holder.ll_danger.setVisibility(View.VISIBLE);
            holder.tv_danger.setText(data.getDangerLevel());
        }else {
            holder.ll_danger.setVisibility(View.GONE);
        }
        if(data.getNum()>0){
            // Concatenating with an empty string passes a CharSequence. setText with a bare int
            // would be treated as a string resource id.
            holder.tv_num.setText(""+data.getNum());
            holder.ll_num.setVisibility(View.VISIBLE);
        }else {
            holder.ll_num.setVisibility(View.GONE);
        }
        // Only items flagged as last show the tv_last label.
        if(data.isLast()){
            holder.tv_last.setVisibility(View.VISIBLE);
        }else {
            holder.tv_last.setVisibility(View.GONE);
        }
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_name,tv_icon;
        TextView tv_address,tv_distance,tv_call,tv_status,tv_last;
        LinearLayout ll_devices;
        TextView tv_bind;
        LinearLayout ll_types;
        TextView tv_danger;
        LinearLayout ll_danger;
        TextView tv_num;
        LinearLayout ll_num;

        public AdapterView(View view) {
            super(view);

            v_icon=view.findViewById(R.id.v_icon);
            tv_name = view.findViewById(R.id.tv_name);
            tv_icon = view.findViewById(R.id.tv_icon);
            tv_address = view.findViewById(R.id.tv_address);
            tv_distance = view.findViewById(R.id.tv_distance);
            tv_call = view.findViewById(R.id.tv_call);
            tv_status = view.findViewById(R.id.tv_status);
            ll_devices = view.findViewById(R.id.ll_devices);
            tv_bind = view.findViewById(R.id.tv_bind);
            ll_types = view.findViewById(R.id.ll_types);
            tv_danger = view.findViewById(R.id.tv_danger);
            ll_danger = view.findViewById(R.id.ll_danger);
            tv_num = view.findViewById(R.id.tv_num);
            ll_num = view.findViewById(R.id.ll_num);
            tv_last = view.findViewById(R.id.tv_last);

            // These views belong to the shared row layout but get no data in this list. They are
            // hidden once when the holder is created, and onBind never shows them again.
            tv_status.setVisibility(View.GONE);
            ll_devices.setVisibility(View.GONE);
            tv_bind.setVisibility(View.GONE);
            ll_types.setVisibility(View.GONE);
        }
    }
}
