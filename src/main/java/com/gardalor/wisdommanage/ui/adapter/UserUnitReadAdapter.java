/*
 * Binds UsersUnitRead entries to the item_users_unit layout to show read status across regions,
 * enterprises, users and people. onBind picks the row kind by testing the division id first, then
 * the unit id, and otherwise falls back to a person, so an entry with both ids is drawn as a
 * region. Group rows show a read-over-total count, single readers show a read or unread word, and
 * only person rows show a call button.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.UsersUnitRead;
import com.gardalor.wisdommanage.utils.Tools;

public class UserUnitReadAdapter extends BaseRecyclerAdapter<UsersUnitRead, UserUnitReadAdapter.AdapterView> {
    Activity activity;
    LayoutInflater inflater;

    public UserUnitReadAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public UserUnitReadAdapter.AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_users_unit, parent, false));
    }

    @Override
    public void onBind(UserUnitReadAdapter.AdapterView holder, int position, UsersUnitRead data) {
        // Region row: shows read over total, so read 3 and total 5 give "已读：3/5". Both id strings
        // must be non-null because length() is called on them.
        if (data.getDivisionId().length() != 0) {
            holder.tv_name.setText(data.getName());
            holder.tv_icon.setText("区域");
            holder.ll_address.setVisibility(View.GONE);
            holder.tv_call.setVisibility(View.GONE);
            holder.tv_num.setText("已读：" + data.getRead() + "/" + data.getTotal());
            holder.tv_num.setTextColor(context.getResources().getColor(R.color.blue2));
        } else if (data.getUnitId().length() != 0) {
            holder.tv_name.setText(data.getName());
            // isUnit separates an enterprise, which shows a count, from a single user, which shows
            // only read or unread.
            if (data.isUnit()) {
                holder.tv_icon.setText("企业");
                holder.tv_num.setText("已读：" + data.getRead() + "/" + data.getTotal());
                holder.tv_num.setTextColor(context.getResources().getColor(R.color.blue2));
            } else {
                holder.tv_icon.setText("用户");
                // A read value of zero means unread and is shown in blue2; any other value shows
                // the read word in tv_9.
                if (data.getRead() == 0) {
                    holder.tv_num.setText("未读");
                    holder.tv_num.setTextColor(context.getResources().getColor(R.color.blue2));
                } else {
                    holder.tv_num.setText("已读");
                    holder.tv_num.setTextColor(context.getResources().getColor(R.color.tv_9));
                }
            }
            holder.ll_address.setVisibility(View.VISIBLE);
            holder.tv_call.setVisibility(View.GONE);
            holder.tv_address.setText(data.getAddress());
        } else {
            holder.tv_icon.setText("人员");
            holder.tv_name.setText(data.getName() + "-" + data.getIdentification());
            if (data.getRead() == 0) {
                holder.tv_num.setText("未读");
                holder.tv_num.setTextColor(context.getResources().getColor(R.color.blue2));
            } else {
                holder.tv_num.setText("已读");
                holder.tv_num.setTextColor(context.getResources().getColor(R.color.tv_9));
            }
            holder.ll_address.setVisibility(View.GONE);
            // The other branches set tv_call to GONE, so a recycled holder only shows the call
            // button on a person row.
            holder.tv_call.setVisibility(View.VISIBLE);
            holder.tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.callPhone(activity, data.getMobile());
                }
            });
        }
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_icon;
        TextView tv_num;
        TextView tv_address;
        TextView tv_call;
        LinearLayout ll_address;
        View v_icon;

        public AdapterView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_call = itemView.findViewById(R.id.tv_call);
            ll_address = itemView.findViewById(R.id.ll_address);
            v_icon = itemView.findViewById(R.id.v_icon);
            // Hides the shared layout's colour swatch once per holder because this adapter does
            // not use it.
            v_icon.setVisibility(View.GONE);
        }
    }
}
