/*
 * Lists inspection tasks in item_task rows for a RecyclerView. onBind fills the name, the area
 * path, the start and cut-off dates, the check count, the read state and the status. Display
 * strings and colour resource ids come from the bean, and the colours are resolved through the
 * inherited context. The publisher row is shown only when a creator is set, and the icon view's
 * shape is tinted with the bean's colour. The holder forces the read-state and status views
 * visible once, when it is created.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.TotalTaskBean;

import java.util.List;

public class TotalDataTaskAdapter extends BaseRecyclerAdapter<TotalTaskBean, TotalDataTaskAdapter.AdapterView> {

    Activity activity;
    LayoutInflater inflater;

    /**
     * Returns the inherited backing list itself, not a copy.
     */
    public List<TotalTaskBean> getData(){
        return mDatas;
    }
    public TotalDataTaskAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup viewGroup, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_task, viewGroup,false));
    }

    @Override
    public void onBind(AdapterView holder, int position, TotalTaskBean bean) {
        holder.tv_name.setText(bean.getTaskName());
        // The area path is two names joined by a slash, for example A/B; a null name prints as
        // "null".
        holder.tv_address.setText(bean.getJdName()+"/"+bean.getSqName());
        holder.tv_start.setText(bean.getStartDate());
        holder.tv_time.setText(bean.getCutOffDate());
        // Concatenating with an empty string turns the count into text, so 5 becomes "5" and
        // setText receives a CharSequence rather than a number.
        holder.tv_content.setText(""+bean.getCheckNum());
        holder.tv_readed.setText(bean.getReadedStr());
        holder.tv_readed.setTextColor(context.getResources().getColor(bean.getReadedColor()));
        holder.tv_status.setText(bean.getStatusStr());
        holder.tv_status.setTextColor(context.getResources().getColor(bean.getStatusColor()));
        // An empty creator hides the publisher row; the length check expects a non-null string.
        if(bean.getCreateBy().length()>0){
            holder.ll_publishUser.setVisibility(View.VISIBLE);
            holder.tv_publishUser.setText(bean.getCreateBy());
        }else{
            holder.ll_publishUser.setVisibility(View.GONE);
        }
        // Tints the icon shape with rgbCode. The background must be a GradientDrawable and rgbCode
        // must be a colour string that parseColor accepts, or the bind throws.
        GradientDrawable bgShape = (GradientDrawable)holder.v_icon.getBackground();//获取控件的背景
        bgShape.setColor(Color.parseColor(bean.getRgbCode()));
    }

    public class AdapterView extends RecyclerView.ViewHolder{
        TextView tv_icon;
        TextView tv_name;
        TextView tv_type;
        TextView tv_address;
        TextView tv_content;
        TextView tv_start;
        TextView tv_time;
        TextView tv_status;
        TextView tv_readed;
        TextView tv_userName;
        LinearLayout ll_user;
        TextView tv_publishUser;
        LinearLayout ll_publishUser;
        View v_icon;

        public AdapterView(@NonNull View itemView) {
            super(itemView);

            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_start = itemView.findViewById(R.id.tv_start);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_readed = itemView.findViewById(R.id.tv_readed);
            tv_userName = itemView.findViewById(R.id.tv_userName);
            ll_user = itemView.findViewById(R.id.ll_user);
            tv_publishUser = itemView.findViewById(R.id.tv_publishUser);
            ll_publishUser = itemView.findViewById(R.id.ll_publishUser);
            v_icon = itemView.findViewById(R.id.v_icon);

            // Set visible once here because every row of this adapter shows the read state and the
            // status, whatever item_task declares by default.
            tv_readed.setVisibility(View.VISIBLE);
            tv_status.setVisibility(View.VISIBLE);

        }
    }
}
