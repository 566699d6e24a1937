/*
 * Shows ReformBean rectification records for an admin with the name, type label, status, deal
 * status, time, number, creator and an optional address. Status and deal status are coloured from
 * resource ids that the bean supplies. Tapping call dials the record's CRM phone. Tapping the
 * address opens navigation, passing coordinates when the bean has them. The icon background is
 * tinted from the bean's colour code.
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
import com.gardalor.wisdommanage.bean.ReformBean;
import com.gardalor.wisdommanage.utils.Tools;

public class ReformAdminAdapter extends BaseRecyclerAdapter<ReformBean, ReformAdminAdapter.AdapterView> {
    Activity activity;
    LayoutInflater inflater;


    public ReformAdminAdapter(Activity activity) {
        super(activity);
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }


    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int view) {
        return new AdapterView(inflater.inflate(R.layout.item_reform_admin, parent, false));
    }

    @Override
    public void onBind(final AdapterView viewHolder, int position, final ReformBean data) {
        viewHolder.tv_name.setText(data.getName());
        viewHolder.tv_icon.setText(data.getTypeStr());
        viewHolder.tv_status.setText(data.getStatus());
        // getStatusColor is treated as a colour resource id, and an id that resolves to no
        // resource throws Resources.NotFoundException.
        viewHolder.tv_status.setTextColor(context.getResources().getColor(data.getStatusColor()));
        viewHolder.tv_deal.setText(data.getDealStatus());
        viewHolder.tv_deal.setTextColor(context.getResources().getColor(data.getDealStatusColor()));
        // A new listener is set on each bind, so a tap always dials the number of the record the
        // row is showing now.
        viewHolder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.callPhone(activity, data.getCrmPhone());
            }
        });
        viewHolder.tv_time.setText(data.getTime());
        viewHolder.tv_num.setText(data.getNum());
        viewHolder.tv_userName.setText(data.getCreateUser());
        // The address must be non-null, and an empty address hides the whole address block.
        if (data.getAddress().length() == 0) {
            viewHolder.ll_address.setVisibility(View.GONE);
        } else {
            viewHolder.ll_address.setVisibility(View.VISIBLE);
            viewHolder.tv_address.setText(data.getAddress());
            viewHolder.tv_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Coordinate is stored as "longitude,latitude"
                    if (data.getCoordinate().length() > 0 && data.getCoordinate().contains(",")) {
                        // A coordinate of "116.40,39.90" splits into ["116.40","39.90"], giving
                        // latitude 39.90 from strings[1] and longitude 116.40 from strings[0]. A
                        // part that is not a number makes parseDouble throw a
                        // NumberFormatException.
                        String[] strings = data.getCoordinate().split(",");
                        final double latitude = Double.parseDouble(strings[1]);
                        final double longitude = Double.parseDouble(strings[0]);
                        // The navigation target is named by the address text the row currently
                        // shows.
                        Tools.toDaoHang(context, viewHolder.tv_address.getText().toString(), latitude, longitude);
                    } else {
                        // Without a usable coordinate, only the address text is passed to
                        // navigation.
                        Tools.toDaoHang(context, viewHolder.tv_address.getText().toString());
                    }
                }
            });
        }
        ((GradientDrawable)viewHolder.v_icon.getBackground()).setColor(Color.parseColor(data.getRgbCode()));
    }


    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_name;
        TextView tv_icon;
        TextView tv_status;
        TextView tv_deal;
        TextView tv_time;
        TextView tv_num;
        TextView tv_userName;
        TextView tv_address;
        LinearLayout ll_address;
        TextView tv_call;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_deal = itemView.findViewById(R.id.tv_deal);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_userName = itemView.findViewById(R.id.tv_userName);
            tv_address = itemView.findViewById(R.id.tv_address);
            ll_address = itemView.findViewById(R.id.ll_address);
            tv_call = itemView.findViewById(R.id.tv_call);
        }
    }

}
