/*
 * Binds the per-customer entries of a task detail screen, each a TaskDeviceTypeBean, into
 * item_task_device_type rows, and wraps a header view in the same holder type. onBind shows
 * progress and normal and abnormal counts, then switches whole groups of views on or off depending
 * on whether an address, a danger level, a distance and full completion are present. Clicking the
 * address passes it to Tools.toDaoHang, and once every item is finished a report button opens
 * TaskCrmCheckSubmitActivity with the entry's details and the host activity's id.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.TaskDeviceTypeBean;
import com.gardalor.wisdommanage.ui.task.TaskCrmCheckSubmitActivity;
import com.gardalor.wisdommanage.ui.task.TaskDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;

public class TaskDeviceTypeAdapter extends BaseRecyclerAdapter<TaskDeviceTypeBean,TaskDeviceTypeAdapter.HomeView> {

    /**
     * Typed as TaskDetailActivity because the report click needs its getId as well as
     * startActivity.
     */
    TaskDetailActivity activity;
    LayoutInflater inflater;

    public TaskDeviceTypeAdapter(TaskDetailActivity activity){
        super(activity);
        this.activity=activity;
        inflater=LayoutInflater.from(activity);
    }

    @Override
    public HomeView onCreateHolder(ViewGroup parent, int viewType) {
        HomeView holder=new HomeView(inflater.inflate(R.layout.item_task_device_type,parent,false));


        return holder;
    }

    @Override
    public void onBind(HomeView viewHolder, int realPosition, TaskDeviceTypeBean data) {

        viewHolder.tv_name.setText(data.getName());

        viewHolder.tv_progress.setText("进度："+data.getFinish()+"/"+data.getTotal());
        viewHolder.tv_normal.setText("正常："+data.getNormal());
        viewHolder.tv_error.setText("异常："+data.getAbnormal());

        // An empty address hides the address, danger level and type badge together; getAddress
        // must not be null.
        if(data.getAddress().length()==0){
            viewHolder.tv_address.setVisibility(View.GONE);
            viewHolder.tv_danger.setVisibility(View.GONE);
            viewHolder.tv_icon.setVisibility(View.GONE);
        }else{
            viewHolder.tv_address.setVisibility(View.VISIBLE);
            viewHolder.tv_address.setText(data.getAddress());
            viewHolder.tv_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //导航
                    if(data.getCoordinate().length()>0&&data.getCoordinate().contains(",")){
                        // The coordinate is stored longitude first: "120.5,30.2" splits into lo
                        // 120.5 and la 30.2. Only the presence of a comma is checked, so
                        // non-numeric parts make parseDouble throw NumberFormatException.
                        String[] locals=data.getCoordinate().split(",");
                        double la=Double.parseDouble(locals[1]);
                        double lo=Double.parseDouble(locals[0]);
                        Tools.toDaoHang(context,viewHolder.tv_address.getText().toString(),la,lo);
                    }else {
                        // Without usable coordinates, only the displayed address text is passed
                        // on.
                        Tools.toDaoHang(context, viewHolder.tv_address.getText().toString());
                    }
                }
            });
            if(Tools.isStringEmpty(data.getDangerLevel())){
                viewHolder.tv_danger.setVisibility(View.GONE);
            }else{
                viewHolder.tv_danger.setVisibility(View.VISIBLE);
                viewHolder.tv_danger.setText("危险等级："+data.getDangerLevel());
            }
            viewHolder.tv_icon.setVisibility(View.VISIBLE);
            // Type "1" is labelled a user and any other value a company; the report intent's
            // isCompany flag uses the same test.
            if("1".equals(data.getType())){
                viewHolder.tv_icon.setText("用户");
            }else{
                viewHolder.tv_icon.setText("企业");
            }
        }

        // Distance shows only when positive; zero or below hides it, and getSpaceStr supplies the
        // formatted text.
        if(data.getSpace()>0){//距离
            viewHolder.tv_space.setVisibility(View.VISIBLE);
            viewHolder.tv_space.setText(data.getSpaceStr());
        }else{
            viewHolder.tv_space.setVisibility(View.GONE);
        }

        // The report action appears only when finished equals total, as with 5/5; at 4/5 the
        // button row is hidden.
        if(data.getFinish()==data.getTotal()){
            viewHolder.tv_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //上报
                    Intent intent=new Intent(activity, TaskCrmCheckSubmitActivity.class);
                    intent.putExtra("crmId",data.getCustomerId());
                    intent.putExtra("taskCrmId",data.getTaskCrmId());
                    intent.putExtra("name",data.getName());
                    intent.putExtra("phone",data.getMobile());
                    intent.putExtra("address",data.getAddress());
                    intent.putExtra("rgbCode",data.getRgbCode());
                    intent.putExtra("dangerLevel",data.getDangerLevel());
                    intent.putExtra("isCompany",!"1".equals(data.getType()));
                    intent.putExtra("errorNum",data.getAbnormal());
                    // taskId comes from the hosting TaskDetailActivity, not from the row's bean.
                    intent.putExtra("taskId",activity.getId());
                    activity.startActivity(intent);
                }
            });
            viewHolder.ll_btn.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ll_btn.setVisibility(View.GONE);
        }

        ((GradientDrawable)viewHolder.v_icon.getBackground()).setColor(Color.parseColor(data.getRgbCode()));

    }

    /**
     * Reuses HomeView for the header, so its fields are looked up in the header layout, and any id
     * that layout lacks leaves that field null.
     */
    @Override
    public HomeView onCreateHead(View headerView) {
        return new HomeView(headerView);
    }

    public class HomeView extends RecyclerView.ViewHolder{

        View v_icon;
        TextView tv_icon,tv_name,tv_space,tv_progress,tv_normal,tv_error,tv_danger;

        TextView tv_address,tv_userName;
        LinearLayout ll_user;

        TextView tv_report;
        LinearLayout ll_btn;

        public HomeView(View itemView) {
            super(itemView);
            v_icon=itemView.findViewById(R.id.v_icon);
            tv_icon=itemView.findViewById(R.id.tv_icon);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_space=itemView.findViewById(R.id.tv_space);
            tv_progress=itemView.findViewById(R.id.tv_progress);
            tv_normal=itemView.findViewById(R.id.tv_normal);
            tv_error=itemView.findViewById(R.id.tv_error);
            tv_danger=itemView.findViewById(R.id.tv_danger);

            tv_address=itemView.findViewById(R.id.tv_address);
            tv_userName=itemView.findViewById(R.id.tv_userName);
            ll_user=itemView.findViewById(R.id.ll_user);

            tv_report=itemView.findViewById(R.id.tv_report);
            ll_btn=itemView.findViewById(R.id.ll_btn);

        }
    }


}
