/*
 * Shows goods-check records as rows with the checker name, colored status text and creation date.
 * Tapping a row's button opens a PhotoPreview of that record's image URLs, starting at the first
 * image with deletion turned off. The preview is started from the Activity given to the
 * constructor.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.CheckBean;

import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class CheckGoodsAdapter extends BaseRecyclerAdapter<CheckBean, CheckGoodsAdapter.AdapterView> {

    public List<CheckBean> getData() {
        return mDatas;
    }

    LayoutInflater inflater;
    Activity activity;

    public CheckGoodsAdapter(Activity context) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.activity = context;
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_check_goods, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final CheckBean data) {
        holder.tv_name.setText(data.getUserName());
        holder.tv_status.setText(data.getStatusStr());
        // Status 1 is shown in green_level; any other value in red.
        if (data.getStatus() == 1) {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.green_level));
        } else {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.red));
        }
        holder.tv_time.setText(data.getCreateDate());
        // The listener is replaced on each bind so the preview shows the images of the record this
        // holder now displays.
        holder.ll_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts at index 0 with the delete button hidden, so the preview is view-only.
                PhotoPreview.builder()
                        .setPhotos(data.getImgPathUrlList())
                        .setCurrentItem(0)
                        .setShowDeleteButton(false)
                        .start(activity);
            }
        });
    }

    /**
     * Looks up the row's views once per holder.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_name, tv_status, tv_time;
        LinearLayout ll_btn;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            ll_btn = (LinearLayout) itemView.findViewById(R.id.ll_btn);
        }
    }
}
