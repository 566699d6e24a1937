/*
 * Lists alarm log entries (NoteBean) for AlarmNoteActivity. Each row shows tip, time, user and
 * content, and puts image and video paths into a read-only picture grid. If an entry has more than
 * one check record, a "more" link sends those records as JSON to DealNoteActivity.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.NoteBean;
import com.gardalor.wisdommanage.bean.Records;
import com.gardalor.wisdommanage.ui.customer.AlarmNoteActivity;
import com.gardalor.wisdommanage.ui.customer.DealNoteActivity;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 告警日志
 */
public class AlarmNoteAdapter extends BaseRecyclerAdapter<NoteBean, AlarmNoteAdapter.AdapterView> {

    /**
     * Field initialisers run after super(activity), so this reads the inherited context as the
     * base constructor set it.
     */
    LayoutInflater inflater = LayoutInflater.from(context);
    AlarmNoteActivity activity;

    public List<NoteBean> getData() {
        return mDatas;
    }

    public AlarmNoteAdapter(AlarmNoteActivity activity) {
        super(activity);
        this.activity = activity;
    }


    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        AdapterView holder = new AdapterView(inflater.inflate(R.layout.item_note, parent, false));
        return holder;

    }

    @Override
    public void onBind(final AdapterView view, int RealPosition, final NoteBean data) {
        view.tv_tip.setText(data.getTip());
        // An empty content hides the bottom section and its marker icon; the "more" branch below
        // can show them again.
        if (Tools.isStringEmpty(data.getContent())){
            view.tvContent.setText("");
            view.ll_bottom.setVisibility(View.GONE);
            view.iv_jian.setVisibility(View.GONE);
        }else{
            view.ll_bottom.setVisibility(View.VISIBLE);
            view.iv_jian.setVisibility(View.VISIBLE);
            view.tvContent.setText(data.getContent());
        }
        view.tvTime.setText(data.getTime());
        view.tvDealUser.setText(data.getUserName());
        view.tvDealType.setText("告警记录");
        // Image paths come from splitting imagePath on commas, and the video is added after them.
        // For example, "a.jpg,b.jpg" plus "v.mp4" gives [a.jpg, b.jpg, v.mp4].
        List<String> mediaList = new ArrayList<>();//媒体文件
        // Whether images exist is decided by imgUrlList, while the paths shown come from
        // imagePath.
        if (data.getImgUrlList().size()>0){
            view.gridview.setVisibility(View.VISIBLE);
            mediaList.addAll(Arrays.asList(data.getImagePath().split(",")));
            view.gridImageAdapter.setDatalist(mediaList);
        }else{
            view.gridview.setVisibility(View.GONE);
        }
        // A video alone makes the grid visible again even when the image branch hid it.
        if (!Tools.isStringEmpty(data.getVideoPath())){
            mediaList.add(data.getVideoPath());
            view.gridview.setVisibility(View.VISIBLE);
            view.gridImageAdapter.setDatalist(mediaList);
            view.gridImageAdapter.notifyDataSetChanged();
        }

        // The link is wired and shown only when there are two or more records; it also forces the
        // bottom section visible even if the content was empty.
        if (data.getCheckRecordList().size()>1){
            view.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The progress dialog and the activity's flag are set before DealNoteActivity
                    // starts; the records go across as a Gson JSON list of Records under
                    // "records".
                    activity.showProgressDialog();
                    activity.setShowProgress(true);
                    Intent intent = new Intent(activity,DealNoteActivity.class);
                    intent.putExtra("records", new Gson().toJson(data.getCheckRecordList(),new TypeToken<List<Records>>(){}.getType()));
                    context.startActivity(intent);
                }
            });
            view.ll_more.setVisibility(View.VISIBLE);
            view.ll_bottom.setVisibility(View.VISIBLE);
            view.iv_jian.setVisibility(View.VISIBLE);
        }else{
            view.ll_more.setVisibility(View.GONE);
        }
    }

    /**
     * Each holder owns its own GridImageAdapter, with deleting and adding turned off, so the grid
     * is display-only; it is built with the adapter's activity.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_tip,tvTime, tvDealUser,tvDealType, tvContent, tv_more;
        LinearLayout ll_content, ll_bottom,ll_more;
        GridView gridview;
        GridImageAdapter gridImageAdapter;
        ImageView iv_jian;

        public AdapterView(View convertView) {
            super(convertView);
            tv_tip = (TextView) convertView.findViewById(R.id.tv_tip);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            tvDealUser = (TextView) convertView.findViewById(R.id.tv_deal_user);
            tvDealType = (TextView) convertView.findViewById(R.id.tv_deal_type);
            tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            ll_bottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
            ll_more = (LinearLayout) convertView.findViewById(R.id.ll_more);
            tv_more = (TextView) convertView.findViewById(R.id.tv_more);
            gridview = (GridView) convertView.findViewById(R.id.gridview);
            gridImageAdapter = new GridImageAdapter(activity, new ArrayList<String>());
            gridImageAdapter.setDeleteAble(false);
            gridImageAdapter.setAddable(false);
            gridview.setAdapter(gridImageAdapter);
            iv_jian = (ImageView) convertView.findViewById(R.id.iv_jian);
        }
    }

}
