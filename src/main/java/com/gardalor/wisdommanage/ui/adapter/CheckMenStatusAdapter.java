/*
 * Lists check participants using the same item_check_men layout as CheckMenAdapter, plus a
 * read-state label. Status 1 shows unread (未读) in blue2, and any other value shows read (已读) in
 * tv_6. The call button passes the user's mobile number to Tools.callPhone.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.UserInfo;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

public class CheckMenStatusAdapter extends BaseRecyclerAdapter<UserInfo, CheckMenStatusAdapter.AdapterView> {

    public List<UserInfo> getData() {
        return mDatas;
    }

    LayoutInflater inflater;

    Activity activity;

    public CheckMenStatusAdapter(Activity context) {
        super(context);
        this.activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_check_men, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final UserInfo data) {
        holder.tv_name.setText(data.getName() + "-" + data.getIdentification());
        // The listener is replaced on each bind so a recycled row dials the user it now shows.
        holder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.callPhone(activity, data.getMobile());
            }
        });
        // Only exactly 1 counts as unread; 0, 2 or any other value shows the read label.
        if (data.getStatus()==1){
            holder.tv_status.setText("未读");
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.blue2));
        }else {
            holder.tv_status.setText("已读");
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.tv_6));
        }
    }


    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_call, tv_name,tv_status;

        public AdapterView(View itemView) {
            super(itemView);
            tv_call = (TextView) itemView.findViewById(R.id.tv_call);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_status = (TextView)itemView.findViewById(R.id.tv_status);
            // The status label is made visible once per holder; CheckMenAdapter inflates the same
            // layout but never touches this view.
            tv_status.setVisibility(View.VISIBLE);
        }
    }
}
