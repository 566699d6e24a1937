/*
 * Renders a list of rule items, each with a yes choice and a no choice, and records the user's
 * pick on the item itself. onBind shows each item's status as the selected state of the two icons.
 * The click handlers write a new status back into the bean and report it, with the item's
 * position, through the optional ISelectErrorRule callback. They then redraw the whole list so the
 * icons follow the stored status.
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
import com.gardalor.wisdommanage.bean.CheckRuleSelectBean;

public class CheckRuleSelectAdapter extends BaseRecyclerAdapter<CheckRuleSelectBean, CheckRuleSelectAdapter.AdapterView> {
    LayoutInflater inflater;
    Activity activity;
    /**
     * Optional listener. Both click handlers check it for null, so the adapter works without one
     * being set.
     */
    ISelectErrorRule iSelectErrorRule;

    public void setiSelectErrorRule(ISelectErrorRule iSelectErrorRule) {
        this.iSelectErrorRule = iSelectErrorRule;
    }

    public CheckRuleSelectAdapter(Activity context) {
        super(context);
        this.activity=context;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int type) {
        return new AdapterView(inflater.inflate(R.layout.item_select_rule, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, final int realPosition, final CheckRuleSelectBean data) {
            holder.tv_name.setText(data.getContent());
            // Status 1 selects the yes icon and 2 selects the no icon. Status 3 hides the yes
            // option and disables the no option with its icon selected, so a disabled view no
            // longer delivers clicks and that row cannot be changed by a tap.
            if (data.getStatus() == 1) {
                holder.iv_yes.setSelected(true);
                holder.iv_no.setSelected(false);
            } else if (data.getStatus() == 2) {
                holder.iv_yes.setSelected(false);
                holder.iv_no.setSelected(true);
            }else if (data.getStatus() == 3){
                holder.ll_yes.setVisibility(View.GONE);
                holder.ll_no.setEnabled(false);
                holder.iv_no.setSelected(true);
            }

            // The bean is updated before the callback, so a listener that reads the list sees the
            // new status. notifyDataSetChanged then rebinds every row.
            holder.ll_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setStatus(1);
                    if(iSelectErrorRule!=null)
                    iSelectErrorRule.selectRule(realPosition,1);
                    notifyDataSetChanged();
                }
            });

            holder.ll_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setStatus(2);
                    if(iSelectErrorRule!=null)
                        iSelectErrorRule.selectRule(realPosition,2);
                    notifyDataSetChanged();
                }
            });
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_yes,iv_no;
        LinearLayout ll_yes,ll_no;

        public AdapterView(View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            ll_yes = view.findViewById(R.id.ll_yes);
            ll_no = view.findViewById(R.id.ll_no);
            iv_yes = view.findViewById(R.id.iv_yes);
            iv_no = view.findViewById(R.id.iv_no);
        }
    }






    /**
     * Receives the adapter position and the chosen status, 1 for yes and 2 for no.
     */
    public interface ISelectErrorRule{
        public void selectRule(int pos, int type);
    }
}
