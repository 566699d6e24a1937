/*
 * Shows error records as rows with customer name, type, status, overdue date and an optional
 * address, inflated from item_error_record. Each bind wires a call button that dials the record's
 * phone through the stored Activity. It also colours the status text using a resource id that the
 * record supplies. Only some of the holder's views are filled; the rest are looked up but keep
 * whatever the layout gives them.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.ErrorRecordBean;
import com.gardalor.wisdommanage.utils.Tools;

public class ErrorRecordListAdapter extends BaseRecyclerAdapter<ErrorRecordBean, ErrorRecordListAdapter.AdapterView> {
    LayoutInflater inflater;
    /**
     * Stored because Tools.callPhone is handed this Activity on each call-button click.
     */
    Activity activity;

    public ErrorRecordListAdapter(Activity activity) {
        super(activity);
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_error_record, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, ErrorRecordBean data) {
        holder.tv_name.setText(data.getCustomerName());
        holder.tv_num.setText(data.getTypeName());
        // The listener is replaced on every bind, so a recycled row always dials the phone of the
        // record currently bound to it.
        holder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tools.callPhone(activity,data.getPhone());
            }
        });
        holder.tv_deal.setText(data.getStatusStr());
        // getStatusColor must return a colour resource id, not a raw colour value; getColor
        // resolves the id and throws Resources.NotFoundException for an unknown one.
        holder.tv_deal.setTextColor(context.getResources().getColor(data.getStatusColor()));
        holder.tv_time.setText(data.getOverdueDate());
        holder.tv_num.setText(data.getTypeName());
        // The address row is shown only when addrName has characters, and the detail is appended
        // after a slash. For example, "Block A" and "Room 3" give "Block A/Room 3", and an empty
        // detail still shows "Block A/".
        if (data.getAddrName().length()==0){
            holder.ll_address.setVisibility(View.GONE);
        }else {
            holder.ll_address.setVisibility(View.VISIBLE);
            holder.tv_address.setText(data.getAddrName() + "/" + data.getAddrDetail());
        }
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_num;
        TextView tv_time;
        TextView tv_deal;
        TextView tv_userName;
        TextView tv_icon;
        TextView tv_status;
        TextView tv_address;
        LinearLayout ll_address;
        TextView tv_call;
        View v_icon;

        public AdapterView(View view) {
            super(view);
            v_icon = view.findViewById(R.id.v_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_icon = (TextView) view.findViewById(R.id.tv_icon);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_deal = (TextView) view.findViewById(R.id.tv_deal);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_userName = (TextView) view.findViewById(R.id.tv_userName);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            ll_address = (LinearLayout) view.findViewById(R.id.ll_address);
            tv_call=(TextView)view.findViewById(R.id.tv_call);
        }
    }
}
