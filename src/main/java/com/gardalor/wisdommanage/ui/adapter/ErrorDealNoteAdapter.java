/*
 * Binds error-and-omission handling records into note cards built from item_note. Each card hides
 * the expand icon and the bottom bar. The content block is shown only when the record has text,
 * and the type label is always the fixed string "错漏记录". Image paths and an optional video path are
 * passed into a grid of thumbnails inside each card. Each holder creates its own read-only
 * GridImageAdapter once, and onBind replaces that grid's data list on every bind, so a recycled
 * holder keeps reusing the same grid adapter.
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
import com.gardalor.wisdommanage.bean.ErrorRecords;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 错漏处理记录
 */

public class ErrorDealNoteAdapter extends BaseRecyclerAdapter<ErrorRecords, ErrorDealNoteAdapter.AdapterView> {
    /**
     * Java runs field initializers after super(activity) returns, so the inherited context is read
     * only after the base constructor has run.
     */
    LayoutInflater inflater = LayoutInflater.from(context);
    /**
     * Kept so that each holder can create its GridImageAdapter with an Activity.
     */
    Activity activity;

    /**
     * Returns the base adapter's own list reference, so a caller that changes it changes the data
     * backing this adapter.
     */
    public List<ErrorRecords> getData() {
        return mDatas;
    }

    public ErrorDealNoteAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_note, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, ErrorRecords model) {
        holder.ivJian.setVisibility(View.GONE);
        holder.ll_bottom.setVisibility(View.GONE);
        if (Tools.isStringEmpty(model.getContent())) {
            holder.ll_content.setVisibility(View.GONE);
        } else {
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_tip.setText(model.getContent());
        }
        holder.tvTime.setText(model.getCreateDate());
        holder.tvDealUser.setText(model.getUserName());
        holder.tvDealType.setText("错漏记录");
        // A fresh list is made on each bind, so paths from a record previously bound to this
        // recycled holder are not carried over.
        List<String> list=new ArrayList<>();
        // The image count comes from getImgUrlList, but the grid entries come from splitting
        // getImagePath on commas; for example, "a.jpg,b.jpg" gives two entries.
        if (model.getImgUrlList().size()>0){
            holder.gridview.setVisibility(View.VISIBLE);
            list.addAll(Arrays.asList(model.getImagePath().split(",")));
            holder.gridImageAdapter.setDatalist(list);
        }else {
            holder.gridview.setVisibility(View.GONE);
        }
        // A non-empty video path is added after any images and makes the grid visible even when
        // there are no images; for example, no images plus one video gives a one-entry list.
        if (!Tools.isStringEmpty(model.getVideoPath())){
            list.add(model.getVideoPath());
            holder.gridview.setVisibility(View.VISIBLE);
            holder.gridImageAdapter.setDatalist(list);
            holder.gridImageAdapter.notifyDataSetChanged();
        }

    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvDealUser;
        TextView tvDealType;
        TextView tvContent;
        LinearLayout ll_content, ll_bottom;
        TextView tv_tip;
        ImageView ivJian;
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
            // Each holder owns one grid adapter that starts with an empty list, and onBind swaps
            // in new data through setDatalist.
            gridImageAdapter = new GridImageAdapter(activity, new ArrayList<String>());
            // The grid is display only: it has no delete buttons and no add tile.
            gridImageAdapter.setDeleteAble(false);
            gridImageAdapter.setAddable(false);
            gridview.setAdapter(gridImageAdapter);
        }
    }
}
