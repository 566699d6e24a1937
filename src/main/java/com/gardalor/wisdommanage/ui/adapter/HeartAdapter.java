/*
 * Lists Heart records in a RecyclerView, filling each item_heart row with the record's date-time,
 * its getCmdZh text and its status; list storage comes from BaseRecyclerAdapter.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.Heart;

public class HeartAdapter extends BaseRecyclerAdapter<Heart, HeartAdapter.HomeView> {
    LayoutInflater inflater;
    public HeartAdapter(Activity context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public HeartAdapter.HomeView onCreateHolder(ViewGroup parent, int viewType) {
        HomeView holder = new HomeView(inflater.inflate(R.layout.item_heart, parent, false));
        return holder;
    }

    @Override
    public void onBind(HomeView holder, int RealPosition, Heart data) {
        holder.tv_time.setText(data.getDateTime());
        holder.tv_name.setText(data.getCmdZh());
        holder.tv_status.setText(data.getStatus());
    }

    /**
     * Wraps the head view supplied by the base adapter in the same holder class; if that view
     * lacks these ids, findViewById leaves those holder fields null.
     */
    @Override
    protected HomeView onCreateHead(View v) {
        HomeView holder = new HomeView(v);
        return holder;
    }

    public class HomeView extends RecyclerView.ViewHolder {
        TextView tv_name, tv_time, tv_status;
        public HomeView(View v) {
            super(v);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            tv_status=(TextView)v.findViewById(R.id.tv_status);
        }
    }

}
