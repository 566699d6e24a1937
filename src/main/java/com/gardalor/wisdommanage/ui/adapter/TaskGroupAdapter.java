/*
 * Lists task groups in a RecyclerView via BaseRecyclerAdapter, filling each item_task_group row
 * with the batch name, division, creator and creation date from a TaskGroupBean, plus a colour
 * swatch.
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
import com.gardalor.wisdommanage.bean.TaskGroupBean;

public class TaskGroupAdapter extends BaseRecyclerAdapter<TaskGroupBean,TaskGroupAdapter.AdapterView> {

    Activity activity;
    LayoutInflater inflater;

    public TaskGroupAdapter(Activity activity){
        super(activity);
        this.activity=activity;
        inflater= LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_task_group,parent,false));
    }

    @Override
    public void onBind(AdapterView viewHolder, int realPosition, TaskGroupBean data) {
        viewHolder.tv_name.setText(data.getBatchName());
        viewHolder.tv_area.setText(data.getDivisionName());
        viewHolder.tv_user.setText(data.getCreateUser());
        // After the texts, the swatch's GradientDrawable background is tinted by parsing
        // getRgbCode with Color.parseColor, which throws IllegalArgumentException for an
        // unrecognised string, so the bean must carry a colour such as "#3F51B5".
        viewHolder.tv_time.setText(data.getCreateDate());
        ((GradientDrawable)viewHolder.v_icon.getBackground()).setColor(Color.parseColor(data.getRgbCode()));
    }

    public class AdapterView extends RecyclerView.ViewHolder{

        View v_icon;
        TextView tv_name,tv_area,tv_user,tv_time;

        /**
         * Looks up the row's views once per inflated holder, so onBind avoids repeated
         * findViewById calls.
         */
        public AdapterView(View itemView) {
            super(itemView);
            v_icon=itemView.findViewById(R.id.v_icon);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_area=itemView.findViewById(R.id.tv_area);
            tv_user=itemView.findViewById(R.id.tv_user);
            tv_time=itemView.findViewById(R.id.tv_time);
        }
    }
}
