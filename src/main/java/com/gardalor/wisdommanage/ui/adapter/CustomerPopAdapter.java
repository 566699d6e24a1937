/*
 * Fills a customer picker list from a shared customer row layout. The holder hides that layout's
 * danger, type, device and call sections and the small icon view once when it is created, and
 * tints the icon label a fixed blue. Binding then only sets the name, address and distance, so
 * those hidden parts stay hidden across reuse.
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

import java.util.List;

public class CustomerPopAdapter extends BaseRecyclerAdapter<CustomerBean, CustomerPopAdapter.AdapterView> {

    LayoutInflater inflater;
    Activity activity;
    /**
     * Returns the adapter's own list from the base class, not a copy.
     */
    public List<CustomerBean> getData(){
        return mDatas;
    }

    public CustomerPopAdapter(Activity activity) {
        super(activity);
        this.activity=activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        // Reuses the general customer row layout; unneeded parts are hidden in the holder.
        return new AdapterView(inflater.inflate(R.layout.item_customer, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position,final CustomerBean bean) {
        holder.tv_name.setText(bean.getName());
        // When an address name exists, the name and detail are joined with a slash, so "Block A"
        // and "Room 3" give "Block A/Room 3"; otherwise the single customer address field is
        // shown.
        if(bean.getAddrName().length()>0)
        holder.tv_address.setText(bean.getAddrName()+"/"+bean.getAddrDetail());
        else
            holder.tv_address.setText(bean.getCustomerAddress());
        // Distance is shown as given; when it is empty the text is cleared so a reused row does
        // not show another customer's distance.
        if(bean.getDistance().length()>0)
        holder.tv_distance.setText(bean.getDistance());
        else
            holder.tv_distance.setText("");
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name,tv_address,tv_distance;
        public AdapterView(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_address=itemView.findViewById(R.id.tv_address);
            tv_distance=itemView.findViewById(R.id.tv_distance);
            View v_icon=itemView.findViewById(R.id.v_icon);
            TextView tv_icon=itemView.findViewById(R.id.tv_icon);
            TextView tv_call=itemView.findViewById(R.id.tv_call);
            LinearLayout ll_danger=itemView.findViewById(R.id.ll_danger);
            LinearLayout ll_types=itemView.findViewById(R.id.ll_types);
            LinearLayout ll_devices=itemView.findViewById(R.id.ll_devices);
            // Hidden here rather than in onBind because no customer changes them, so doing it once
            // per holder is enough.
            v_icon.setVisibility(View.GONE);
            ll_devices.setVisibility(View.GONE);
            ll_types.setVisibility(View.GONE);
            ll_danger.setVisibility(View.GONE);
            tv_call.setVisibility(View.GONE);
            // Mutates the icon label's background drawable, which must be a GradientDrawable or
            // the cast throws.
            GradientDrawable drawable=(GradientDrawable)  tv_icon.getBackground();
            drawable.setColor(Color.parseColor("#78b5ff"));
        }
    }

}
