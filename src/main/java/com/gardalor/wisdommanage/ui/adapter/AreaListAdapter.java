/*
 * Shows AreaBean entries as a flat list with no click handling. It uses the same item_area layout
 * as the tree adapter, with only the name filled in.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.AreaBean;

import java.util.List;

public class AreaListAdapter extends BaseRecyclerAdapter<AreaBean, AreaListAdapter.AdapterView> {

    Activity activity;
    LayoutInflater inflater;

    /**
     * Returns the base adapter's mDatas list that rows are bound from.
     */
    public List<AreaBean> getData() {
        return mDatas;
    }


    public AreaListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_area, parent, false));
    }

    /**
     * Clears rv and hides the arrow on every bind, so no nested rows or expand control appear even
     * though the layout supports them. No click listeners are attached here.
     */
    @Override
    public void onBind(AdapterView viewHolder, int RealPosition, AreaBean data) {

        viewHolder.tv_name.setText(data.getName());
        viewHolder.rv.removeAllViews();
        viewHolder.ll_img.setVisibility(View.GONE);

    }

    public class AdapterView extends RecyclerView.ViewHolder {

        TextView tv_name;
        ImageView iv_img;
        LinearLayout ll_img, rv;
        View v_line;

        public AdapterView(View itemView) {
            super(itemView);
            // The divider is shown once per holder and onBind never changes it, so every row keeps
            // it.
            v_line = itemView.findViewById(R.id.v_line);
            v_line.setVisibility(View.VISIBLE);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_img = itemView.findViewById(R.id.iv_img);
            ll_img = itemView.findViewById(R.id.ll_img);
            rv = itemView.findViewById(R.id.rv);
        }
    }


}
