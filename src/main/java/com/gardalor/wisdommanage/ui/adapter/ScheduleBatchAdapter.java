/*
 * Shows schedule batch rules in a RecyclerView list through the BaseRecyclerAdapter base:
 * onCreateHolder inflates item_schedule_batch into an AdapterView holder that caches its two text
 * views, and onBind fills them from each ScheduleBatchBean.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.ScheduleBatchBean;

public class ScheduleBatchAdapter extends BaseRecyclerAdapter<ScheduleBatchBean,ScheduleBatchAdapter.AdapterView> {

    Activity activity;
    LayoutInflater inflater;

    public ScheduleBatchAdapter(Activity activity){
        super(activity);
        this.activity=activity;
        inflater= LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_schedule_batch,parent,false));
    }

    @Override
    public void onBind(AdapterView viewHolder, int realPosition, ScheduleBatchBean data) {
        viewHolder.tv_name.setText(data.getRuleName());
        // The period reads as the start date, a tilde, then the end-date string, with no spaces;
        // string concatenation prints any null part as "null".
        viewHolder.tv_time.setText(data.getStartDate()+"~"+data.getEndDateStr());
    }

    public class AdapterView extends RecyclerView.ViewHolder{

        TextView tv_name,tv_time;

        public AdapterView(View itemView) {
            super(itemView);

            tv_name=itemView.findViewById(R.id.tv_name);
            tv_time=itemView.findViewById(R.id.tv_time);

        }
    }
}
