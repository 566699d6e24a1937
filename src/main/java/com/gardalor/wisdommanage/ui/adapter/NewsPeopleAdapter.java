/*
 * Shows NewsPeopleBean entries in item_device rows, either as a read-status list or, when isSelect
 * is true, as a checkbox picker. Entries with an empty name are drawn as units, with the unit name
 * plus a contact or an address. Named entries are drawn as people, with the name joined to a
 * mobile or an identification, plus JDSQ when present. Each row's icon background is tinted from
 * the bean's RGB code. In select mode the check image follows the bean's own selection flag, so
 * toggling a selection means changing the bean and rebinding the row.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.NewsPeopleBean;

import java.util.List;

public class NewsPeopleAdapter extends BaseRecyclerAdapter<NewsPeopleBean, NewsPeopleAdapter.AdapterView> {
    Activity activity;
    LayoutInflater inflater;
    /**
     * Fixed at construction; it decides whether holders show the check column and whether status
     * text is left blank.
     */
    boolean isSelect;

    public List<NewsPeopleBean> getData() {
        return mDatas;
    }

    public NewsPeopleAdapter(Activity activity, boolean isSelect) {
        super(activity);
        this.activity = activity;
        this.isSelect = isSelect;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final NewsPeopleBean data) {
        // Hidden on every bind; only the person branch outside select mode turns it back on.
        holder.tv_call.setVisibility(View.GONE);
        // An empty name marks a unit entry.
        if (data.getName().length() == 0) {
            holder.tv_title.setText(data.getUnitName());
            holder.tv_ele.setVisibility(View.VISIBLE);
            // A unit with a cell phone shows the contact name and, outside select mode, a read
            // count in blue. Without one it shows the address and the bean's read status in the
            // bean's own color.
            if (data.getCellTelPhone().length() > 0) {
                if (isSelect) {
                    holder.tv_status.setText("");
                } else {
                    holder.tv_status.setText(data.getReadStatusNum());
                    holder.tv_status.setTextColor(context.getResources().getColor(R.color.blue));
                }
                holder.tv_ele.setText(data.getCellPersonName());
            } else {
                if (isSelect) {
                    holder.tv_status.setText("");
                } else {
                    holder.tv_status.setText(data.getReadstatus());
                    holder.tv_status.setTextColor(context.getResources().getColor(data.getReadstatusColor()));
                }
                holder.tv_ele.setText(data.getAddress());
            }
        } else {
            // List mode shows name-identification, or just the name when identification is empty.
            // Select mode shows name-mobile, replaced by name-identification only when
            // identification is longer than one character. So identification "A" gives "name-A" in
            // list mode but "name-mobile" in select mode.
            if (!isSelect) {
                holder.tv_call.setVisibility(View.VISIBLE);
                holder.tv_title.setText(data.getName());
                if (data.getIdentification().length() > 0) {
                    holder.tv_title.setText(data.getName() + "-" + data.getIdentification());
                }
                holder.tv_status.setText(data.getReadstatus());
                holder.tv_status.setTextColor(context.getResources().getColor(data.getReadstatusColor()));
            } else {
                holder.tv_title.setText(data.getName() + "-" + data.getMobile());
                holder.tv_status.setText("");
                if(data.getIdentification().length()>1){
                    holder.tv_title.setText(data.getName() + "-" + data.getIdentification());
                }
            }
            // JDSQ is shown only when longer than one character, so a one-character value hides
            // the line.
            if (data.getJDSQ().length() > 1) {
                holder.tv_ele.setText(data.getJDSQ());
                holder.tv_ele.setVisibility(View.VISIBLE);
            } else {
                holder.tv_ele.setVisibility(View.GONE);
            }
        }

        // The v_icon background is cast to GradientDrawable and tinted; Color.parseColor takes
        // forms such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" tints it red.
        GradientDrawable bgShape = (GradientDrawable) holder.v_icon.getBackground();
        bgShape.setColor(Color.parseColor(data.getRgbCode()));

        // Outside select mode the check view keeps the background the layout gives it, because
        // nothing sets it here.
        if (isSelect) {
            if (data.isSelect()) {
                holder.tv_check.setBackgroundResource(R.mipmap.ic_checked);
            } else {
                holder.tv_check.setBackgroundResource(R.mipmap.ic_check_no);
            }
        }

    }


    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_check, tv_title, tv_ele, tv_status, tv_sn, tv_call;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_check = (TextView) itemView.findViewById(R.id.tv_check);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_ele = (TextView) itemView.findViewById(R.id.tv_ele);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_sn = (TextView) itemView.findViewById(R.id.tv_sn);
            tv_call = (TextView) itemView.findViewById(R.id.tv_call);

            // The serial-number line is always hidden in this adapter, and the check column is
            // shown only in select mode.
            tv_sn.setVisibility(View.GONE);
            if (isSelect) {
                tv_check.setVisibility(View.VISIBLE);
            }
        }
    }
}
