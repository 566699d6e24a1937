/*
 * Lists CheckBean records as handling notes, showing content, time, handler name, a fixed "检查处置"
 * type label and a grid of attachments. Each holder owns a read-only GridImageAdapter, and each
 * bind gives that adapter a new list. The list holds the record's image paths followed by its
 * video path. The constructor takes an Activity because each holder's grid adapter is built with
 * it.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.CheckBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckDealNoteAdapter extends BaseRecyclerAdapter<CheckBean, CheckDealNoteAdapter.AdapterView> {
    Activity activity;

    public List<CheckBean> getData() {
        return mDatas;
    }

    LayoutInflater inflater;


    public CheckDealNoteAdapter(Activity context) {
        super(context);
        inflater = LayoutInflater.from(this.context);
        this.activity = context;
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_note, parent, false));
    }

    @Override
    public void onBind(final AdapterView holder, final int position, final CheckBean data) {
        // The iv_jian icon and the bottom area of item_note are hidden for every row in this list.
        holder.ivJian.setVisibility(View.GONE);
        holder.ll_bottom.setVisibility(View.GONE);
        if (Tools.isStringEmpty(data.getContent())){
            holder.ll_content.setVisibility(View.GONE);
        }else {
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_tip.setText(data.getContent());
        }
        holder.tvTime.setText(data.getCreateDate());

        holder.tvDealUser.setText(data.getUserName());
        holder.tvDealType.setText("检查处置");
        // A new list is made on each bind, so paths from the record the holder showed before never
        // carry over.
        List<String> paths = new ArrayList<>();
        // Visibility is decided by the URL list's size, but the paths themselves come from
        // splitting getImagePath() on commas, e.g. "a.jpg,b.jpg" gives two entries.
        if (data.getImgUrlList().size()>0){
            holder.gridview.setVisibility(View.VISIBLE);
            paths.addAll(Arrays.asList(data.getImagePath().split(",")));
            holder.gridImageAdapter.setDatalist(paths);
        }else {
            holder.gridview.setVisibility(View.GONE);
        }
        // A video path is appended after the images and forces the grid visible even when there
        // were no images. With "a.jpg,b.jpg" and a video, the grid gets three items with the video
        // last.
        if (!Tools.isStringEmpty(data.getVideoPath())) {
            holder.gridview.setVisibility(View.VISIBLE);
            paths.add(data.getVideoPath());
            holder.gridImageAdapter.setDatalist(paths);
        }
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_tip, tvTime, tvDealType, tvDealUser, tvContent;
        ImageView ivJian;
        LinearLayout ll_bottom, ll_content;
        GridView gridview;
        GridImageAdapter gridImageAdapter;

        public AdapterView(View itemView) {
            super(itemView);
            tv_tip = (TextView) itemView.findViewById(R.id.tv_tip);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvDealUser = (TextView) itemView.findViewById(R.id.tv_deal_user);
            tvDealType = (TextView) itemView.findViewById(R.id.tv_deal_type);
            ivJian = (ImageView) itemView.findViewById(R.id.iv_jian);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            gridview = (GridView) itemView.findViewById(R.id.gridview);
            // Each holder gets its own grid adapter with delete and add turned off, so the grid
            // only displays attachments.
            gridImageAdapter = new GridImageAdapter(activity, new ArrayList<>());
            gridImageAdapter.setDeleteAble(false);
            gridImageAdapter.setAddable(false);
            gridview.setAdapter(gridImageAdapter);
        }

    }
}
