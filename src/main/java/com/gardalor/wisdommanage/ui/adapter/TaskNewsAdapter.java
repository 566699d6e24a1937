/*
 * Lists task notices in a RecyclerView via BaseRecyclerAdapter using the item_task_news layout.
 * Each row shows the name, content, a status line and a date whose wording depends on whether the
 * notice has been published. The send, edit and delete controls in that layout all stay hidden:
 * delete once when the holder is built, the others on every bind.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.TaskNewsBean;

public class TaskNewsAdapter extends BaseRecyclerAdapter<TaskNewsBean, TaskNewsAdapter.AdapterView> {

    LayoutInflater inflater;

    public TaskNewsAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_task_news, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, int realPosition, TaskNewsBean data) {
        viewHolder.tv_name.setText(data.getName());
        viewHolder.tv_content.setText(data.getContent());

        // Hidden on every bind rather than once, so each bind resets these views on a reused
        // holder.
        viewHolder.v_line.setVisibility(View.GONE);
        viewHolder.tv_send.setVisibility(View.GONE);
        viewHolder.tv_edit.setVisibility(View.GONE);

        // Unpublished notices show "未发布" with the update date and " 更新"; published ones show read
        // over total, so 3 of 10 gives "已读：3/10", with the publish date and " 发布".
        if (!data.getIsReport()) {
            viewHolder.tv_status.setText("未发布");
            viewHolder.tv_date.setText(data.getUpdateDate() + " 更新");
        } else {
            viewHolder.tv_status.setText("已读：" + data.getReadNum() + "/" + data.getTotalNum());
            viewHolder.tv_date.setText(data.getPublishDate() + " 发布");
        }
    }

    public class AdapterView extends RecyclerView.ViewHolder {

        TextView tv_name, tv_status, tv_content, tv_date;
        View v_line;
        TextView tv_send, tv_edit, tv_del;

        public AdapterView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_date = itemView.findViewById(R.id.tv_date);

            v_line = itemView.findViewById(R.id.v_line);
            tv_send = itemView.findViewById(R.id.tv_send);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_del = itemView.findViewById(R.id.tv_del);

            tv_del.setVisibility(View.GONE);
        }
    }


}
