/*
 * Shows MsgBean messages as plain rows of content text and time from item_msg, with no click
 * handling. onCreateHolder inflates the row, the holder caches both text views, and onBind copies
 * the two bean fields into them.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.MsgBean;

import java.util.List;

public class MsgAdapter extends BaseRecyclerAdapter<MsgBean, MsgAdapter.AdapterView> {
    LayoutInflater inflater;

    /**
     * Returns the inherited list itself rather than a copy, so outside changes appear once the
     * adapter is notified.
     */
    public List<MsgBean> getData() {
        return mDatas;
    }

    public MsgAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }


    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_msg, parent, false));
    }

    @Override
    public void onBind(final AdapterView holder, int position, final MsgBean data) {
        holder.tvContent.setText(data.getContents());
        holder.tvTime.setText(data.getHappenDate());
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tvTime,tvContent;

        public AdapterView(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

}
