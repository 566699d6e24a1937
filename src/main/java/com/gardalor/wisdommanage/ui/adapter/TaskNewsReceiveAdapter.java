/*
 * Lists TaskNewsBean notices for TaskNewsReceiveListActivity, reusing the item_task_news layout
 * that TaskNewsAdapter also inflates, but showing the publish date, content and a read status
 * coloured per notice. The holder hides the type label and divider line once at creation, since
 * onBind never shows them again.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.TaskNewsBean;
import com.gardalor.wisdommanage.ui.tasknews.TaskNewsReceiveListActivity;

public class TaskNewsReceiveAdapter extends BaseRecyclerAdapter<TaskNewsBean, TaskNewsReceiveAdapter.AdapterView> {

    LayoutInflater inflater;

    /**
     * Takes the specific list activity as host; only its Context role is used here, for the base
     * class and the inflater.
     */
    public TaskNewsReceiveAdapter(TaskNewsReceiveListActivity activity) {
        super(activity);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_task_news, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, int realPosition, TaskNewsBean data) {
        viewHolder.tv_name.setText(data.getName());
        viewHolder.tv_date.setText(data.getPublishDate() + " 发布");
        viewHolder.tv_content.setText(data.getContent());
        viewHolder.tv_status.setText(data.getRead());
        // getReadColor is passed to getColor, so it must return a colour resource id, not a packed
        // ARGB value.
        viewHolder.tv_status.setTextColor(context.getResources().getColor(data.getReadColor()));
    }

    public class AdapterView extends RecyclerView.ViewHolder {

        TextView tv_name, tv_status, tv_content, tv_date, tv_type;
        View v_line;

        public AdapterView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_date = itemView.findViewById(R.id.tv_date);

            tv_type = itemView.findViewById(R.id.tv_type);
            tv_type.setVisibility(View.GONE);

            v_line = itemView.findViewById(R.id.v_line);
            v_line.setVisibility(View.GONE);

        }
    }


}
