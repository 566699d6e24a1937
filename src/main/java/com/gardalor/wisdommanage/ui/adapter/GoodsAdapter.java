/*
 * Lists inspection items as cards from item_goods. Each card shows a title made of type and name,
 * an optional danger level, a unique identifier, a three-part address and a coloured dot. When an
 * item has images, the first comma-separated path is loaded through Glide as a resized thumbnail.
 * Tapping the thumbnail opens a full-size PhotoPreview of every non-empty path, starting at the
 * first. Items without an image path hide the thumbnail.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * @Description: 检查项目adapter
 */

public class GoodsAdapter extends BaseRecyclerAdapter<SensorBean, GoodsAdapter.AdapterView> {
    Activity activity;
    LayoutInflater inflater;

    /**
     * Returns the base adapter's own list reference rather than a separate list.
     */
    public List<SensorBean> getData() {
        return mDatas;
    }

    public GoodsAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final SensorBean data) {
        // Type and name are joined by a hyphen; for example, type "Extinguisher" and name "A1"
        // give "Extinguisher-A1".
        holder.tv_title.setText(data.getTypeName()+"-"+data.getName());
        // The danger-level line is hidden when the level is empty, so no bare "危险等级：" label
        // appears.
        if (Tools.isStringEmpty(data.getDangerLevel())){
            holder.tv_ele.setVisibility(View.GONE);
        }else {
            holder.tv_ele.setVisibility(View.VISIBLE);
            holder.tv_ele.setText("危险等级：" + data.getDangerLevel());
        }
        holder.tv_sn.setText("唯一标识：" + data.getSerialNo());
        // Area, detail-and-building and location are joined with slashes, for example "Zone 1/Bldg
        // 2/Floor 3"; an empty part still leaves its slash.
        holder.tv_address.setText(data.getAddrName() + "/" + data.getAddrdetailAndBuilding()+"/"+data.getLocation());
        holder.tv_icon.setVisibility(View.VISIBLE);
        // 设置状态圆圈的颜色
        GradientDrawable contentTextViewBackground=(GradientDrawable)holder.v_icon.getBackground();
        // parseColor throws IllegalArgumentException if the item's colour code cannot be parsed,
        // and the cast assumes item_goods gives v_icon a GradientDrawable background.
        contentTextViewBackground.setColor(Color.parseColor(data.getRgbCode()));
        if (data.getImagePath().length()>0){
            // Only the first path becomes the thumbnail; for example, "a.jpg,b.jpg" loads a.jpg.
            String imagePath=data.getImagePath().split(",")[0];
            holder.iv_img.setVisibility(View.VISIBLE);
            // The thumbnail URL is pictureUrl + path + pictureResize, and Glide shows the
            // broken-image mipmap if loading fails.
            Glide.with(context).load(AppConfig.pictureUrl + imagePath + AppConfig.pictureResize).centerCrop().error(R.mipmap.ic_broken_image).into(holder.iv_img);
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The paths are read again at tap time, and empty pieces such as those from
                    // ",," or a trailing comma are skipped. Preview URLs leave off the resize
                    // suffix, so they load the full-size image.
                    String[] paths = data.getImagePath().split(",");
                    ArrayList<String> photos = new ArrayList<String>();
                    for (String imagePath : paths) {
                        if (imagePath.length() > 0)
                            photos.add(AppConfig.pictureUrl + imagePath);
                    }
                    PhotoPreview.builder()
                            .setPhotos(photos)
                            .setCurrentItem(0)
                            .setShowDeleteButton(false)
                            .start(activity);
                }
            });
        }else {
            holder.iv_img.setVisibility(View.GONE);
        }

    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_ele;
        TextView tv_address;
        TextView tv_sn;
        TextView tv_icon;
        View v_icon;
        ImageView iv_img;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_icon = (TextView) itemView.findViewById(R.id.tv_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_ele = (TextView) itemView.findViewById(R.id.tv_ele);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_sn = (TextView) itemView.findViewById(R.id.tv_sn);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
