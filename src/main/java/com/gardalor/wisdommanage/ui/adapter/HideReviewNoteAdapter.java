/*
 * Renders a timeline of HideDangerBean records in a RecyclerView. Each row shows the check time,
 * the user, an optional note, a colored label and a grid of images. onCreateHolder inflates
 * item_note into an AdapterView, and that holder builds its own display-only GridImageAdapter
 * once. onBind then refills the holder from the inherited data list each time a row is shown.
 * App-user rows get the label color the layout had before any bind changed it; other rows are
 * colored by rectify status.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.HideDangerBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class HideReviewNoteAdapter extends BaseRecyclerAdapter<HideDangerBean, HideReviewNoteAdapter.AdapterView> {
    /**
     * Kept as an Activity because the resource lookup in onBind and the nested grid adapter are
     * both given it.
     */
    Activity activity;
    LayoutInflater inflater;

    /**
     * Returns the inherited list itself, not a copy, so callers that change it must notify the
     * adapter afterwards.
     */
    public List<HideDangerBean> getData() {
        return mDatas;
    }

    public HideReviewNoteAdapter(Activity context) {
        super(context);
        activity = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_note, parent, false));
    }

    @Override
    public void onBind(final AdapterView holder, int position, final HideDangerBean data) {
        // Both views are hidden on every bind, so no row shows ivJian or the bottom bar, whatever
        // a reused holder showed before.
        holder.ivJian.setVisibility(View.GONE);
        holder.ll_bottom.setVisibility(View.GONE);
        // Empty content hides the whole note block instead of leaving a blank line.
        if(Tools.isStringEmpty(data.getContent())){
            holder.ll_content.setVisibility(View.GONE);
        }else {
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_tip.setText(data.getContent());
        }
        holder.tvTime.setText(data.getCheckDate());
        String name = data.getCheckUser();
        holder.tvDealUser.setText(name);
        if(data.isAppUser()){
            holder.tvDealType.setText("隐患整改");
            // Restores the color read from the layout in the holder constructor, because a
            // recycled holder may still carry the red or green set by the other branch.
            holder.tvDealType.setTextColor(holder.dealTypeColors);
        }else {
            // Rectify status 1 is drawn in red and every other value in green; the label is the
            // fixed prefix plus the bean's status string.
            int textColor=data.getRectifyStatus()==1? R.color.red: R.color.green_level;
            holder.tvDealType.setText("复查/"+data.getRectifyStatusStr());
            holder.tvDealType.setTextColor(activity.getResources().getColor(textColor));
        }
        //显示图片
        String[] imgs=data.getImagePath().split(",");
        // Image paths arrive as one comma-separated string and empty pieces are dropped, so
        // "a.jpg,,b.jpg" gives two paths and "" gives none.
        List<String> paths=new ArrayList<>();
        for(String img:imgs){
            if(img.length()>0)paths.add(img);
        }
        // The holder's existing grid adapter is handed the new list rather than a new adapter
        // being made per bind; with no paths the grid is hidden.
        if(paths.size() > 0) {
            holder.gridview.setVisibility(View.VISIBLE);
            holder.gridImageAdapter.setDatalist(paths);
        }else{
            holder.gridview.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up the row views once; the grid adapter made here lives as long as the holder and is
     * only refilled in onBind.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_tip,tvTime,tvDealUser,tvDealType;
        ColorStateList dealTypeColors;
        LinearLayout ll_content,ll_bottom;
        ImageView ivJian;
        TextView tvContent;
        GridView gridview;
        GridImageAdapter gridImageAdapter;

        public AdapterView(View itemView) {
            super(itemView);
            tv_tip = (TextView) itemView.findViewById(R.id.tv_tip);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvDealUser = (TextView) itemView.findViewById(R.id.tv_deal_user);
            tvDealType = (TextView) itemView.findViewById(R.id.tv_deal_type);
            // Captured before any bind so the app-user branch in onBind can put the layout's
            // default color back.
            dealTypeColors = tvDealType.getTextColors();
            ivJian = (ImageView) itemView.findViewById(R.id.iv_jian);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            gridview=(GridView) itemView.findViewById(R.id.gridview);
            gridImageAdapter = new GridImageAdapter(activity, new ArrayList<String>());
            // The grid only displays images, with no delete or add controls.
            gridImageAdapter.setDeleteAble(false);
            gridImageAdapter.setAddable(false);
            gridview.setAdapter(gridImageAdapter);
        }
    }

}
