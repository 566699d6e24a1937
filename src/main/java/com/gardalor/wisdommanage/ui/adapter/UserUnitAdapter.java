/*
 * Binds UsersUnit entries to item_users_unit rows, drawing each as either a region or an
 * enterprise depending on whether it has a unit name. Enterprise rows also show an address and a
 * coloured swatch whose fill comes from the entry's colour code.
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
import com.gardalor.wisdommanage.bean.UsersUnit;

public class UserUnitAdapter extends BaseRecyclerAdapter<UsersUnit, UserUnitAdapter.AdapterView> {
    Activity activity;
    LayoutInflater inflater;

    public UserUnitAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public UserUnitAdapter.AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_users_unit, parent, false));
    }

    @Override
    public void onBind(UserUnitAdapter.AdapterView holder, int position, UsersUnit data) {
        // An empty unit name marks a region entry: the division name is shown, and the address
        // line and swatch are hidden. Both branches set visibility explicitly because a recycled
        // holder may carry the other kind's state. The unit name must be non-null because length()
        // is called on it.
        if (data.getUnitName().length() == 0) {
            holder.tv_name.setText(data.getDivisionName());
            holder.tv_icon.setText("区域");
            holder.ll_address.setVisibility(View.GONE);
            holder.v_icon.setVisibility(View.GONE);
        } else {
            holder.tv_name.setText(data.getUnitName());
            holder.tv_icon.setText("企业");
            holder.ll_address.setVisibility(View.VISIBLE);
            holder.v_icon.setVisibility(View.VISIBLE);
            holder.tv_address.setText(data.getAddress());
            // Recolours the swatch's shape background. The colour code must parse with
            // Color.parseColor, such as "#3A7BD5", or an IllegalArgumentException is thrown.
            GradientDrawable myGrad = (GradientDrawable) holder.v_icon.getBackground();
            myGrad.setColor(Color.parseColor(data.getRgbCode()));
        }
        // The count line is shown for both kinds of entry.
        holder.tv_num_label.setVisibility(View.VISIBLE);
        holder.tv_num.setText(String.valueOf(data.getNum()));
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_icon;
        TextView tv_num;
        TextView tv_address;
        TextView tv_num_label;
        LinearLayout ll_address;
        View v_icon;

        public AdapterView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_num_label = itemView.findViewById(R.id.tv_num_label);
            ll_address = itemView.findViewById(R.id.ll_address);
            v_icon = itemView.findViewById(R.id.v_icon);
        }
    }
}
