/*
 * Lists hidden-danger records for HideDangerListActivity, showing the unit, the check item, the
 * danger text, the rectify deadline and the check date. Rows with empty check-item or danger text
 * hide that whole label row. A review button, which opens HideDangerReviewActivity for the record,
 * appears only when the record's review status is not 2 and the host reports isCheckable().
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.HideDangerBean;
import com.gardalor.wisdommanage.ui.hide.HideDangerListActivity;
import com.gardalor.wisdommanage.ui.hide.HideDangerReviewActivity;

public class HideDangerAdapter extends BaseRecyclerAdapter<HideDangerBean, HideDangerAdapter.AdapterView> {
    LayoutInflater inflater;
    HideDangerListActivity activity;

    public HideDangerAdapter(HideDangerListActivity context) {
        super(context);
        activity=context;
        inflater = LayoutInflater.from(context);
    }

    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        AdapterView holder = new AdapterView(inflater.inflate(R.layout.item_hide_danger, parent, false));
        return holder;
    }

    @Override
    public void onBind(AdapterView holder, int RealPosition, final HideDangerBean data) {
        holder.tv_name.setText(data.getUnitName());
        // Treats an empty string as absent and hides the label row instead of showing a blank
        // value; a null value here would fail at length().
        if (data.getCheckItemContent().length() == 0) {
            holder.ll_type.setVisibility(View.GONE);
        } else {
            holder.ll_type.setVisibility(View.VISIBLE);
            holder.tv_type.setText(data.getCheckItemContent());
        }
        if (data.getContent().length() == 0) {
            holder.ll_danger.setVisibility(View.GONE);
        } else {
            holder.ll_danger.setVisibility(View.VISIBLE);
            holder.tv_danger.setText(data.getContent());
        }
        holder.tv_date.setText(data.getRectifyDeadline());
        holder.tv_time.setText(data.getCheckDate());
        // Both branches set visibility because holders are recycled; without the else branch, a
        // button shown for one record could remain visible on a record that may not be reviewed.
        if(data.getReviewStatus() != 2&&activity.isCheckable()) {
            holder.tv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the record id and its rectify deadline as the "id" and "date" extras
                    // to the review screen.
                    Intent intent = new Intent(activity, HideDangerReviewActivity.class);
                    intent.putExtra("id", data.getId());
                    intent.putExtra("date",data.getRectifyDeadline());
                    context.startActivity(intent);
                }
            });
            holder.tv_check.setVisibility(View.VISIBLE);
            holder.v_line.setVisibility(View.VISIBLE);
        }else{
            holder.tv_check.setVisibility(View.GONE);
            holder.v_line.setVisibility(View.GONE);
        }

    }

    /**
     * Caches the row's views; v_icon and tv_icon are looked up but not set by onBind.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_name, tv_type, tv_date, tv_time,tv_icon,tv_danger,tv_check;
        View v_line;
        LinearLayout ll_type,ll_danger;
        public AdapterView(View v) {
            super(v);
            v_icon=v.findViewById(R.id.v_icon);
            tv_name = v.findViewById(R.id.tv_name);
            tv_icon = v.findViewById(R.id.tv_icon);
            tv_type = v.findViewById(R.id.tv_type);
            tv_danger = v.findViewById(R.id.tv_danger);
            tv_date = v.findViewById(R.id.tv_date);
            tv_time = v.findViewById(R.id.tv_time);
            v_line = v.findViewById(R.id.v_line);
            tv_check = v.findViewById(R.id.tv_check);
            ll_type = v.findViewById(R.id.ll_type);
            ll_danger = v.findViewById(R.id.ll_danger);
        }
    }

}
