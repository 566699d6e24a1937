/*
 * Shows one WorkHistoryData summary per row: four counts (checked devices, finished tasks, handled
 * abnormals and handled alarms) plus the time they belong to. Each count's container opens its own
 * history screen and passes the row's happen time as both the start and end extras, so the opened
 * screen receives a single-point range. Header views are wrapped in the same holder type.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.WorkHistoryData;
import com.gardalor.wisdommanage.ui.history.HistoryCheckListActivity;
import com.gardalor.wisdommanage.ui.history.HistoryDealAlarmActivity;
import com.gardalor.wisdommanage.ui.history.HistoryDealErrorActivity;
import com.gardalor.wisdommanage.ui.history.HistoryTaskActivity;

public class WorkHistoryAdapter extends BaseRecyclerAdapter<WorkHistoryData, WorkHistoryAdapter.HomeView> {
    LayoutInflater inflater;

    public WorkHistoryAdapter(Activity activity) {
        super(activity);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public HomeView onCreateHolder(ViewGroup parent, int viewType) {
        return new HomeView(inflater.inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBind(HomeView holder, int position, WorkHistoryData data) {
        // Concatenating with "" turns each value into text; an int passed straight to setText
        // would be read as a string resource id.
        holder.tv_check.setText("" + data.getCheckDeviceNum());
        holder.tv_task.setText("" + data.getFinishTaskNum());
        holder.tv_error.setText("" + data.getDealAbnormalNum());
        holder.tv_alarm.setText("" + data.getDealAlarmNum());
        holder.tvDate.setText("时间：" + data.getHappenTime());
        // Each listener captures this bind's data, so rebinding a recycled holder replaces it with
        // the new row's time.
        holder.ll_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HistoryTaskActivity.class);
                // Both extras carry the same value converted to a String, so a null time arrives
                // as "null".
                intent.putExtra("start", "" + data.getHappenTime());
                intent.putExtra("end", "" + data.getHappenTime());
                context.startActivity(intent);
            }
        });
        holder.ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HistoryCheckListActivity.class);
                intent.putExtra("start", "" + data.getHappenTime());
                intent.putExtra("end", "" + data.getHappenTime());
                context.startActivity(intent);
            }
        });
        holder.ll_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HistoryDealErrorActivity.class);
                intent.putExtra("start", "" + data.getHappenTime());
                intent.putExtra("end", "" + data.getHappenTime());
                context.startActivity(intent);
            }
        });
        holder.ll_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HistoryDealAlarmActivity.class);
                intent.putExtra("start", "" + data.getHappenTime());
                intent.putExtra("end", "" + data.getHappenTime());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Wraps a header view in HomeView; findViewById leaves null any field whose id the header
     * layout lacks.
     */
    @Override
    public HomeView onCreateHead(View headView) {
        return new HomeView(headView);
    }

    /**
     * Holder for one history row, caching the date text, the four count texts and their clickable
     * containers.
     */
    public class HomeView extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tv_check;
        TextView tv_task;
        TextView tv_error;
        TextView tv_alarm;
        LinearLayout ll_check;
        LinearLayout ll_task;
        LinearLayout ll_error;
        LinearLayout ll_alarm;

        public HomeView(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tv_check = itemView.findViewById(R.id.tv_check);
            tv_task = itemView.findViewById(R.id.tv_task);
            tv_error = itemView.findViewById(R.id.tv_error);
            tv_alarm = itemView.findViewById(R.id.tv_alarm);
            ll_check = itemView.findViewById(R.id.ll_check);
            ll_task = itemView.findViewById(R.id.ll_task);
            ll_error = itemView.findViewById(R.id.ll_error);
            ll_alarm = itemView.findViewById(R.id.ll_alarm);
        }
    }
}
