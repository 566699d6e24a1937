/*
 * Shows SensorBean devices in item_users_devices rows with the type name, status, serial number
 * and a combined address. The status text both fills the status field and chooses its colour.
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

public class UsersDevicesAdapter extends BaseRecyclerAdapter<SensorBean, UsersDevicesAdapter.AdapterView> {
    LayoutInflater inflater;

    /**
     * Returns the adapter's own list rather than a copy.
     */
    public List<SensorBean> getData() {
        return mDatas;
    }

    /**
     * Takes a plain Context; colours are read later through the inherited context field.
     */
    public UsersDevicesAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public UsersDevicesAdapter.AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_users_devices, parent, false));
    }

    @Override
    public void onBind(UsersDevicesAdapter.AdapterView holder, int position, SensorBean data) {
        holder.tv_type.setText(data.getTypeName());
        holder.tv_status.setText(data.getStatus());
        // Matches the exact string: "在线" gives blue2, "告警" gives red, and any other status,
        // including an empty one, gives orange. A null status throws a NullPointerException,
        // because a switch on a String calls hashCode.
        switch (data.getStatus()) {
            case "在线":
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.blue2));
                break;
            case "告警":
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.red));
                break;
            default:
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.orange));
                break;
        }

        holder.tv_sn.setText(data.getSerialNo());
        // Joins address and location with a slash, so "A" and "B" give "A/B"; a null part prints
        // as "null".
        holder.tv_address.setText(data.getAddress() + "/" + data.getLocation());
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        ImageView iv_type;
        TextView tv_type;
        TextView tv_status;
        TextView tv_sn;
        TextView tv_address;

        public AdapterView(View itemView) {
            super(itemView);
            iv_type = itemView.findViewById(R.id.iv_type);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_sn = itemView.findViewById(R.id.tv_sn);
            tv_address = itemView.findViewById(R.id.tv_address);
        }
    }
}
