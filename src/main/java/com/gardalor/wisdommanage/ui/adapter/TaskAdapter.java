/*
 * Lists tasks in a RecyclerView via BaseRecyclerAdapter: each item_task row shows the name,
 * division, start and cut-off dates, a finish count and a colour swatch tinted from the bean.
 * getData exposes the base class's mDatas list so callers can read the items currently bound.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.TaskBean;

import java.util.List;

public class TaskAdapter extends BaseRecyclerAdapter<TaskBean,TaskAdapter.AdapterView> {

    LayoutInflater inflater;

    public List<TaskBean> getData(){
        return mDatas;
    }


    public TaskAdapter(Context context){
        super(context);
        inflater=LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_task,parent,false));
    }

    @Override
    public void onBind(AdapterView viewHolder, int realPosition, TaskBean data) {

        viewHolder.tv_name.setText(data.getName());
        viewHolder.tv_address.setText(data.getDivisionName());
        viewHolder.tv_start.setText(data.getStartDate());
        viewHolder.tv_time.setText(data.getCutOffDate());
        // Progress reads finished over total, so 4 done of 12 gives "4/12". The swatch step after
        // it casts v_icon's background to GradientDrawable and parses getRgbCode with
        // Color.parseColor, so the layout background must be a shape drawable and the code a
        // colour string such as "#RRGGBB", or the cast or the parse throws.
        viewHolder.tv_content.setText(data.getFinishNum()+"/"+data.getTotalNum());

        ((GradientDrawable)viewHolder.v_icon.getBackground()).setColor(Color.parseColor(data.getRgbCode()));

    }

    public class AdapterView extends RecyclerView.ViewHolder{

        View v_icon;
        TextView tv_icon,tv_name,tv_type,tv_address,tv_content,tv_start,tv_time;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon=itemView.findViewById(R.id.v_icon);
            tv_icon=itemView.findViewById(R.id.tv_icon);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_type=itemView.findViewById(R.id.tv_type);
            tv_address=itemView.findViewById(R.id.tv_address);
            tv_content=itemView.findViewById(R.id.tv_content);
            tv_start=itemView.findViewById(R.id.tv_start);
            tv_time=itemView.findViewById(R.id.tv_time);
        }
    }


}
