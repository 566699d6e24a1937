/*
 * Shows check rules with the name, owning system type and creation date. Tapping a row's iv_in
 * icon opens CheckRuleAddActivity with the rule's id, class id, name, content and date as intent
 * extras. The activity is started from the Activity given to the constructor.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.CheckRuleBean;
import com.gardalor.wisdommanage.ui.check.CheckRuleAddActivity;

public class CheckRuleAdapter extends BaseRecyclerAdapter<CheckRuleBean, CheckRuleAdapter.AdapterView> {

    LayoutInflater inflater;
    Activity activity;

    public CheckRuleAdapter(Activity context) {
        super(context);
        this.activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_check_rule, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final CheckRuleBean data) {
        holder.tv_name.setText(data.getName());
        holder.tv_customer.setText("归属：" + data.getSysTypeStr());
        holder.tv_content.setText("创建时间：" + data.getCreateDate());

        // Extras are keyed by plain strings, so these keys and the ones CheckRuleAddActivity reads
        // must stay in step. The content is sent even though the row does not display it.
        holder.iv_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CheckRuleAddActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("classId",data.getClassId());
                intent.putExtra("name", data.getName());
                intent.putExtra("content", data.getContent());
                intent.putExtra("date", data.getCreateDate());
                activity.startActivity(intent);
            }
        });
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name, tv_customer, tv_content;

        ImageView iv_in;

        public AdapterView(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_customer = (TextView) itemView.findViewById(R.id.tv_customer);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            iv_in = (ImageView) itemView.findViewById(R.id.iv_in);
            // tv_customer is made visible once when the holder is built; bind only sets its text.
            tv_customer.setVisibility(View.VISIBLE);
        }
    }
}
