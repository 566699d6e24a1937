/*
 * Lists people by name in RecyclerView rows built from the device-row layout, and hides that
 * layout's serial, power and status fields. When the adapter is built with isSelect true, each row
 * also shows a check mark whose image follows the bean's own selected flag. The flag is fixed for
 * the adapter's lifetime, so the holder constructor decides the check view's visibility once and
 * onBind only swaps its image.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.NewsPeopleBean;

import java.util.List;

public class TaskPeopleAdapter extends BaseRecyclerAdapter<NewsPeopleBean, TaskPeopleAdapter.AdapterView> {

    Activity activity;
    LayoutInflater inflater;

    /**
     * Returns the inherited backing list itself, not a copy, so callers can read or toggle the
     * beans' selected flags and then notify the adapter to redraw.
     */
    public List<NewsPeopleBean> getData(){
        return mDatas;
    }
    boolean isSelect;//是否可选择
    public TaskPeopleAdapter(Activity activity, boolean isSelect) {
        super(activity);
        this.activity = activity;
        this.isSelect = isSelect;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup viewGroup, int viewType) {
        // item_device is reused for people; the holder constructor hides the views that only
        // devices use.
        return new AdapterView(inflater.inflate(R.layout.item_device, viewGroup,false));
    }

    @Override
    public void onBind(AdapterView holder, int position, NewsPeopleBean bean) {
        holder.tv_title.setText(bean.getName());
        // With selection off, the check view keeps the layout's own visibility and no image is
        // set. With selection on, both branches set an image, because a recycled holder would
        // otherwise keep the previous row's mark.
        if(isSelect){
            if(bean.isSelect()){
                holder.tv_check.setBackgroundResource(R.mipmap.ic_checked);
            }else{
                holder.tv_check.setBackgroundResource(R.mipmap.ic_check_no);
            }
        }
    }

    public class AdapterView extends RecyclerView.ViewHolder{

        View v_icon;
        TextView tv_title;
        TextView tv_check;
        TextView tv_ele;
        TextView tv_status;
        TextView tv_sn;

        public AdapterView(@NonNull View itemView) {
            super(itemView);

            v_icon = itemView.findViewById(R.id.v_icon);
            tv_check = itemView.findViewById(R.id.tv_check);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_ele = itemView.findViewById(R.id.tv_ele);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_sn = itemView.findViewById(R.id.tv_sn);

            tv_sn.setVisibility(View.GONE);
            tv_ele.setVisibility(View.GONE);
            tv_status.setVisibility(View.GONE);
            // The check view is only ever made visible here, never hidden, so with isSelect false
            // whatever item_device declares for tv_check applies.
            if(isSelect){
                tv_check.setVisibility(View.VISIBLE);
            }

        }
    }
}
