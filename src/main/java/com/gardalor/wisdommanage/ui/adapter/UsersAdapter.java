/*
 * Lists UsersBean entries in the item_device layout, reusing the device row to show a user's name,
 * bound device count and mobile number. Tapping the number dials it through Tools.callPhone.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.UsersBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

public class UsersAdapter extends BaseRecyclerAdapter<UsersBean, UsersAdapter.AdapterView> {
    Activity activity;
    LayoutInflater inflater;

    /**
     * Returns the adapter's own list rather than a copy.
     */
    public List<UsersBean> getData() {
        return mDatas;
    }

    public UsersAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public UsersAdapter.AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBind(UsersAdapter.AdapterView holder, int position, UsersBean data) {
        holder.tv_title.setText(data.getName());
        // For a count of 2 the line reads "绑定设备：2台".
        holder.tv_status.setText("绑定设备：" + data.getCount() + "台");
        holder.tv_ele.setText(data.getMobile());
        // The listener is replaced on every bind, so it dials the number of the bean now in this
        // holder.
        holder.tv_ele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.callPhone(activity, data.getMobile());
            }
        });
        // Fills the shared layout's shape swatch with white on each bind; the background must be a
        // GradientDrawable or the cast fails.
        GradientDrawable myGrad = (GradientDrawable) holder.v_icon.getBackground();
        myGrad.setColor(Color.parseColor("#ffffff"));
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_title;
        TextView tv_ele;
        TextView tv_status;
        TextView tv_sn;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon=itemView.findViewById(R.id.v_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_ele = itemView.findViewById(R.id.tv_ele);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_sn = itemView.findViewById(R.id.tv_sn);
            // The device layout's serial-number field is not used here, so it is hidden once per
            // holder.
            tv_sn.setVisibility(View.GONE);
        }
    }
}
