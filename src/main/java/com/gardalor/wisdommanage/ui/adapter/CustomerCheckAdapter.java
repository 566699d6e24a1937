/*
 * Binds customer check records into list rows. Each row shows the user, a colored status, optional
 * content and check-item lines, the check date, an icon tinted from the record's color code, and
 * an optional thumbnail. Tapping the thumbnail opens a full-screen preview of every picture in the
 * record. The activity passed to the constructor is kept because the preview must be started from
 * it.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.CustomerCheckBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class CustomerCheckAdapter extends BaseRecyclerAdapter<CustomerCheckBean, CustomerCheckAdapter.AdapterView> {

    LayoutInflater inflater;
    Activity activity;
    /**
     * Returns the adapter's own list reference from the base class, so edits through it change
     * what the adapter holds.
     */
    public List<CustomerCheckBean> getData(){
        return mDatas;
    }

    public CustomerCheckAdapter(Activity context) {
        super(context);
        activity=context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the row gets the parent's layout params while
        // RecyclerView attaches it itself.
        return new AdapterView(inflater.inflate(R.layout.item_crm_check, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final CustomerCheckBean data) {
        holder.tv_title.setText(data.getUserName());
        holder.tv_status.setText(data.getStatusStr());
        // A status of 1 is green and any other value is red; both branches set a color so a
        // recycled row never keeps the previous color.
        if(data.getStatus()==1)
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.green_level));
        else
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.red));
        // Each optional line is set to GONE or VISIBLE on every bind, because holders are reused
        // and would otherwise keep the last row's visibility.
        if(Tools.isStringEmpty(data.getContent()))
            holder.ll_content.setVisibility(View.GONE);
        else{
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(data.getContent());
        }
        if(Tools.isStringEmpty(data.getCheckItemContent()))
            holder.ll_type.setVisibility(View.GONE);
        else{
            holder.ll_type.setVisibility(View.VISIBLE);
            holder.tv_type.setText(data.getCheckItemContent());
        }
        holder.tv_time.setText(data.getCheckDate());
        holder.tv_icon.setText("检查");
        // The icon's background must be a GradientDrawable, or the cast throws; Color.parseColor
        // throws IllegalArgumentException if the code is not a valid color string.
        GradientDrawable drawable=(GradientDrawable)  holder.v_icon.getBackground();
        drawable.setColor(Color.parseColor(data.getRgbCode()));
        // The picture field is a comma-separated list; only its first entry is shown as the
        // thumbnail, with the resize suffix appended to the base URL.
        if(data.getPicUrl().length()>0) {
            String url=data.getPicUrl().split(",")[0];
            holder.iv_img.setVisibility(View.VISIBLE);
            Glide.with(context).load(AppConfig.pictureUrl + url+AppConfig.pictureResize).centerCrop().error(R.mipmap.ic_broken_image).into(holder.iv_img);
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Splits again at click time and skips empty entries, so "a.jpg,,b.jpg" gives
                    // two preview URLs without the resize suffix and opens at the first.
                    String[] pics=data.getPicUrl().split(",");
                    ArrayList<String> photos = new ArrayList<String>();
                    for(String picUrl:pics){
                        if(picUrl.length()>0)
                            photos.add(AppConfig.pictureUrl + picUrl);
                    }
                    PhotoPreview.builder()
                            .setPhotos(photos)
                            .setCurrentItem(0)
                            .setShowDeleteButton(false)
                            .start(activity);
                }
            });
        }else{
            holder.iv_img.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row's views, looked up once when the row is created so binding does not search the
     * layout again.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_title,tv_status,tv_type,tv_content,tv_icon,tv_time;
        LinearLayout ll_content,ll_type;
        ImageView iv_img;
        public AdapterView(View itemView) {
            super(itemView);
            v_icon=itemView.findViewById(R.id.v_icon);
             tv_title=itemView.findViewById(R.id.tv_title);
             tv_icon=itemView.findViewById(R.id.tv_icon);
             tv_status=itemView.findViewById(R.id.tv_status);
             tv_content=itemView.findViewById(R.id.tv_content);
             ll_content=itemView.findViewById(R.id.ll_content);
             tv_type=itemView.findViewById(R.id.tv_type);
             ll_type=itemView.findViewById(R.id.ll_type);
             tv_time=itemView.findViewById(R.id.tv_time);
             iv_img=itemView.findViewById(R.id.iv_img);
        }
    }

}
