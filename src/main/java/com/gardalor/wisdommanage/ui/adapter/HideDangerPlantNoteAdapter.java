/*
 * Lists platform-communication notes on hidden-danger records using the item_note layout. Each row
 * shows the content (hidden when empty), the creation time, the creator and department joined by
 * "/", and a fixed type label. Attached files appear in a nested read-only GridImageAdapter that
 * each holder owns.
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
import com.gardalor.wisdommanage.bean.HideDangerRecordBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HideDangerPlantNoteAdapter extends BaseRecyclerAdapter<HideDangerRecordBean, HideDangerPlantNoteAdapter.AdapterView> {
    LayoutInflater inflater;
    Activity activity;

    /**
     * Returns the base adapter's own list of records, not a copy.
     */
    public  List<HideDangerRecordBean> getData(){
        return mDatas;
    }
    public HideDangerPlantNoteAdapter(Activity context) {
        super(context);
        activity=context;
        inflater = LayoutInflater.from(context);
    }

    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        AdapterView holder = new AdapterView(inflater.inflate(R.layout.item_note, parent, false));
        return holder;
    }

    @Override
    public void onBind(final AdapterView holder, int RealPosition, final HideDangerRecordBean data) {
        // Hides the jian icon and the bottom bar on every row, so these parts of the shared note
        // layout never show in this list.
        holder.ivJian.setVisibility(View.GONE);
        holder.ll_bottom.setVisibility(View.GONE);
        if(Tools.isStringEmpty(data.getContent())){
            holder.ll_content.setVisibility(View.GONE);
        }else{
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_tip.setText(data.getContent());
        }
        holder.tvTime.setText(data.getCreateDate());
        holder.tvDealUser.setText(data.getCreateUser()+"/"+data.getDepartmentName());
        holder.tvDealType.setText("平台交流");
        // A fresh list per bind gives the nested adapter its own list, so a recycled holder does
        // not share entries with the record it showed before.
        List<String> list=new ArrayList<>();
        // Whether the grid shows depends on getImgUrlList, but the entries come from splitting
        // getImagePath on commas. For example, "a.jpg,b.mov" becomes [a.jpg, b.mov], and the
        // second entry is drawn as a video tile.
        if(data.getImgUrlList().size()>0){
            holder.gridview.setVisibility(View.VISIBLE);
            list.addAll(Arrays.asList(data.getImagePath().split(",")));
            holder.gridImageAdapter.setDatalist(list);
        }else{
            holder.gridview.setVisibility(View.GONE);
        }

    }


    /**
     * Each holder builds its grid adapter once, with add and delete both turned off. setLocal is
     * never called, so paths are loaded with the AppConfig.pictureUrl prefix.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_tip,tvTime,tvDealUser,tvDealType,tvContent;
        ImageView ivJian;
        LinearLayout ll_bottom,ll_content;
        GridView gridview;
        GridImageAdapter gridImageAdapter;
        public AdapterView(View v) {
            super(v);
            tv_tip = (TextView) v.findViewById(R.id.tv_tip);
            tvTime = (TextView) v.findViewById(R.id.tv_time);
            tvDealUser = (TextView) v.findViewById(R.id.tv_deal_user);
            tvDealType=(TextView)v.findViewById(R.id.tv_deal_type);
            tvContent=(TextView)v.findViewById(R.id.tv_content);
            ivJian=(ImageView)v.findViewById(R.id.iv_jian);
            ll_content=(LinearLayout)v.findViewById(R.id.ll_content);
            ll_bottom=(LinearLayout)v.findViewById(R.id.ll_bottom);
            gridview = (GridView)v.findViewById(R.id.gridview);
            gridImageAdapter = new GridImageAdapter(activity, new ArrayList<>());
            gridImageAdapter.setDeleteAble(false);
            gridImageAdapter.setAddable(false);
            gridview.setAdapter(gridImageAdapter);
        }
    }

}
