/*
 * Lists ReformBean records for the customer side, showing the status and deal status in
 * bean-chosen colours, a deadline, a number and the source name. onBind only fills text and sets
 * no click handling.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.ReformBean;

public class ReformCrmAdapter extends BaseRecyclerAdapter<ReformBean, ReformCrmAdapter.AdapterView> {
    LayoutInflater inflater;


    /**
     * Works from a plain Context, and the inflater is built once here and reused for every row.
     */
    public ReformCrmAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }


    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int view) {
        return new AdapterView(inflater.inflate(R.layout.item_reform_crm, parent, false));
    }

    @Override
    public void onBind(final AdapterView viewHolder, int position, final ReformBean data) {
        viewHolder.tv_status.setText(data.getStatus());
        // Both colour values are resolved as colour resource ids.
        viewHolder.tv_status.setTextColor(context.getResources().getColor(data.getStatusColor()));
        viewHolder.tv_deal.setText(data.getDealStatus());
        viewHolder.tv_deal.setTextColor(context.getResources().getColor(data.getDealStatusColor()));
        // Prefixes the time with the "Deadline:" label, so time T shows as "期限：T".
        viewHolder.tv_time.setText("期限："+data.getTime());
        // Appending "" turns the value into a string so the setText(CharSequence) overload is
        // used. If getNum returns an int, setText(int) would look it up as a string resource id
        // instead.
        viewHolder.tv_num.setText(data.getNum()+"");
        viewHolder.tv_content.setText(data.getSourceName());
    }


    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_status;
        TextView tv_deal;
        TextView tv_time;
        TextView tv_num;
        TextView tv_content;

        public AdapterView(View itemView) {
            super(itemView);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_deal = itemView.findViewById(R.id.tv_deal);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

}
