/*
 * Binds camera message records to the rows of a RecyclerView list. onCreateHolder inflates
 * item_camera_msg once per holder, and onBind fills that holder from each CameraMsgBean by setting
 * the text fields, toggling the unread marker, and either loading the picture with Glide or hiding
 * the image view.
 */
package com.gardalor.wisdommanage.ui.adapter.camera;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.camera.CameraMsgBean;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;

public class CameraMsgAdapter extends BaseRecyclerAdapter<CameraMsgBean, CameraMsgAdapter.AdapterView> {
    Activity activity;
    LayoutInflater inflater;

    /**
     * The activity is kept both for the base adapter and as the Glide context. The inflater is
     * created once, so onCreateHolder does not look it up for each row.
     */
    public CameraMsgAdapter(Activity con) {
        super(con);
        this.activity = con;
        inflater = LayoutInflater.from(con);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_camera_msg, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, CameraMsgBean item) {
        holder.tv_name.setText(item.getContent());
        holder.tv_date.setText(item.getMessageTime());
        // Both branches set visibility because holders are reused; a row first bound as unread
        // would otherwise keep its marker when rebound to a read message.
        if (item.getIsRead()) {
            holder.tv_status.setVisibility(View.GONE);
        } else {
            holder.tv_status.setVisibility(View.VISIBLE);
        }
        holder.tv_content.setText("来自设备："+item.getSource());
        // Only a non-empty URL shows the image view, with pic_default while loading and
        // ic_camera_bg if the load fails; an empty URL hides the view.
        if(item.getPicUrl().length()>0){
            holder.iv_img.setVisibility(View.VISIBLE);
            Glide.with(activity).load(item.getPicUrl())
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.mipmap.pic_default).error(R.mipmap.ic_camera_bg).into(holder.iv_img);
        }else {
            holder.iv_img.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the five child views of one row so that onBind does no view lookups.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_status;
        ImageView iv_img;
        TextView tv_content;
        TextView tv_date;

        public AdapterView(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
        }
    }


}
