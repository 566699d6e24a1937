/*
 * Binds LawBean items into item_law rows showing title, date, read-status text, description and an
 * optional cover image. onCreateHolder inflates the row and the holder caches its views. onBind
 * colors the status by read state and loads the image with Glide. The image URL is
 * AppConfig.pictureUrl, then the item's image path, then AppConfig.pictureResize.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.LawBean;
import com.gardalor.wisdommanage.config.AppConfig;

public class LawAdapter extends BaseRecyclerAdapter<LawBean, LawAdapter.AdapterView> {
    /**
     * Used for resource lookups and as the Glide context in onBind.
     */
    Activity activity;
    LayoutInflater inflater;

    public LawAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_law, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, LawBean data) {
        holder.tv_name.setText(data.getName());
        holder.tv_date.setText(data.getCreateDate());
        holder.tv_status.setText(data.getIsReadStr());
        // Read items use the tv_9 color and unread ones blue2; setting a color in both branches
        // stops a recycled row from keeping the previous item's color.
        if (data.getIsRead()) {
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.tv_9));
        } else {
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.blue2));
        }
        holder.tv_content.setText(data.getDescription());
        // An empty image path hides the image view; otherwise the view is made visible again,
        // since a recycled holder may have hidden it.
        if (data.getImagePath().length()==0) {
            holder.iv_img.setVisibility(View.GONE);
        } else {
            holder.iv_img.setVisibility(View.VISIBLE);
            // Glide shows a thumbnail at 10% size first, pic_default while loading and
            // ic_broken_image if the load fails.
            Glide.with(activity)
                    .load(AppConfig.pictureUrl + data.getImagePath() + AppConfig.pictureResize)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.mipmap.pic_default)
                    .error(R.mipmap.ic_broken_image)
                    .into(holder.iv_img);
        }

    }


    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name, tv_status, tv_content,tv_date;
        ImageView iv_img;

        public AdapterView(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
