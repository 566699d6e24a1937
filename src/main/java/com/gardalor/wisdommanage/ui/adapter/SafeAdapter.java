/*
 * Shows SafeBean safety-check records, each row listing the check target, safety type, status,
 * reported problem, check date and address. Every value is copied straight into a TextView. The
 * inflater is built once in the constructor, and onCreateHolder inflates item_safe for each row.
 * onBind only sets text and attaches no listeners.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.SafeBean;

public class SafeAdapter extends BaseRecyclerAdapter<SafeBean, SafeAdapter.AdapterView> {

    AActivity activity;
    LayoutInflater inflater;

    public SafeAdapter(AActivity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int type) {
        // Inflating against the parent without attaching gives the row RecyclerView layout params,
        // and RecyclerView adds the row itself.
        View v = inflater.inflate(R.layout.item_safe, parent, false);
        return new AdapterView(v);
    }

    @Override
    public void onBind(AdapterView viewHolder, int position, final SafeBean data) {
        viewHolder.tv_name.setText(data.getCheckTarget());
        viewHolder.tv_type.setText(data.getSafeType());
        viewHolder.tv_status.setText(data.getStatus());
        // The tv_danger field shows the bean's question value.
        viewHolder.tv_danger.setText(data.getQuestion());
        viewHolder.tv_date.setText(data.getCheckDate());
        viewHolder.tv_address.setText(data.getAddress());
    }

    /**
     * Caches the six text views of one row, looked up once when the row is inflated.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_type;
        TextView tv_status;
        TextView tv_danger;
        TextView tv_date;
        TextView tv_address;
        public AdapterView(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_type = view.findViewById(R.id.tv_type);
            tv_status = view.findViewById(R.id.tv_status);
            tv_danger = view.findViewById(R.id.tv_danger);
            tv_date = view.findViewById(R.id.tv_date);
            tv_address = view.findViewById(R.id.tv_address);

        }
    }

}
