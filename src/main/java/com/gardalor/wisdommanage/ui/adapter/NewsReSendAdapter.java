/*
 * Shows a list of TaskNewsBean records, one row per record inflated from item_news_resend, with
 * the resending user, the division name and the publish date written as plain text. Rows are
 * created by onCreateHolder and filled by onBind. getData hands back the inherited record list so
 * callers can read the records the adapter is showing.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.TaskNewsBean;

import java.util.List;

public class NewsReSendAdapter extends BaseRecyclerAdapter<TaskNewsBean, NewsReSendAdapter.AdapterView> {
    Activity activity;
    LayoutInflater inflater;


    public NewsReSendAdapter(Activity activity) {
        super(activity);
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }


    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int view) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it, because RecyclerView adds the row itself.
        return new AdapterView(inflater.inflate(R.layout.item_news_resend, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final TaskNewsBean data) {
        holder.tv_name.setText(data.getReSendUser());
        holder.tv_status.setText(data.getDivisionName());
        holder.tv_time.setText(data.getPublishDate());
    }

    /**
     * Returns the inherited mDatas field itself rather than a copy, so a caller's edits reach this
     * adapter directly but nothing here redraws the rows.
     */
    public List<TaskNewsBean> getData() {
        return mDatas;
    }


    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_name;
        TextView tv_status;
        TextView tv_time;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

}
