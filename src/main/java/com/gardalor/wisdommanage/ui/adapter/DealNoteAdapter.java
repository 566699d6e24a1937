/*
 * Lists alarm handling notes, each showing time, handler, a fixed handling-type label, optional
 * text and a grid of attached media. Every holder owns its own grid adapter, set to disallow
 * adding or deleting, and binding replaces that grid's list with the note's image paths followed
 * by its video path. The outer adapter's activity is used to build each grid adapter, so holders
 * are created only after the constructor has stored it.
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
import com.gardalor.wisdommanage.bean.Records;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DealNoteAdapter extends BaseRecyclerAdapter<Records, DealNoteAdapter.AdapterView> {

    LayoutInflater inflater;
    Activity activity;

    /**
     * Returns the adapter's own list from the base class.
     */
    public List<Records> getData(){
        return mDatas;
    }

    public DealNoteAdapter(Activity context) {
        super(context);
        inflater = LayoutInflater.from(context);
        activity=context;
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_note, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position,Records records) {
        // These parts of the shared note layout are hidden on every bind.
        holder.ivJian.setVisibility(View.GONE);
        holder.ll_bottom.setVisibility(View.GONE);
        // The content row is hidden when the text is empty and shown again otherwise, since the
        // holder may be reused.
        if(Tools.isStringEmpty(records.getContent()))
            holder.ll_content.setVisibility(View.GONE);
        else{
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_tip.setText(records.getContent());
        }
        holder.tvTime.setText(records.getCreateDate());
        holder.tvDealUser.setText(records.getUserName());
        holder.tvDealType.setText("告警处置");
        // A new list per bind, so media from a previously bound note never carries over.
        List<String> pictures=new ArrayList<>();
        // Whether images exist is judged by the list size, while the paths shown come from
        // splitting the comma-separated image path.
        if(records.getImgUrlList().size()>0){
            holder.gridview.setVisibility(View.VISIBLE);
            pictures.addAll(Arrays.asList(records.getImagePath().split(",")));
            holder.gridImageAdapter.setDatalist(pictures);
        }else{
            holder.gridview.setVisibility(View.GONE);
        }
        // The video path is appended after the images, so images "p1,p2" with video "v" give [p1,
        // p2, v]; a video alone still makes the grid visible.
        if(!Tools.isStringEmpty(records.getVideoPath())){
            pictures.add(records.getVideoPath());
            holder.gridview.setVisibility(View.VISIBLE);
            holder.gridImageAdapter.setDatalist(pictures);
            holder.gridImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Non-static inner class so its constructor can reach the outer adapter's activity.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tvTime,tvDealUser,tvDealType,tvContent,tv_tip;
        ImageView ivJian;
        GridView gridview;
        GridImageAdapter gridImageAdapter;
        LinearLayout ll_bottom,ll_content;

        public AdapterView(View itemView) {
            super(itemView);
            tv_tip=itemView.findViewById(R.id.tv_tip);
            tvTime=itemView.findViewById(R.id.tv_time);
            tvDealUser=itemView.findViewById(R.id.tv_deal_user);
            tvDealType=itemView.findViewById(R.id.tv_deal_type);
            ivJian=itemView.findViewById(R.id.iv_jian);
            tvContent=itemView.findViewById(R.id.tv_content);
            ll_content=itemView.findViewById(R.id.ll_content);
            ll_bottom=itemView.findViewById(R.id.ll_bottom);
            gridview=itemView.findViewById(R.id.gridview);
            // Each holder gets a separate grid adapter, so rows never share one media list.
            gridImageAdapter= new GridImageAdapter(activity, new ArrayList<>());
            gridImageAdapter.setDeleteAble(false);
            gridImageAdapter.setAddable(false);
            gridview.setAdapter(gridImageAdapter);
        }
    }

}
