/*
 * Shows personnel certificates as rows holding the person's name, ID card number, certificate
 * number and issue date.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.CompanyUserCardBean;

public class CompanyUserCardAdapter extends BaseRecyclerAdapter<CompanyUserCardBean, CompanyUserCardAdapter.AdapterView> {
    Activity activity;

    LayoutInflater inflater;

    public CompanyUserCardAdapter(Activity activity) {
        super(activity);
        inflater = LayoutInflater.from(context);
        this.activity=activity;
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int type) {
        return new AdapterView(inflater.inflate(R.layout.item_user_card, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, final int realPosition, final CompanyUserCardBean data) {

        // Only the name is shown bare, and the other three fields get a Chinese label prefix.
        // Every field is set on each bind, so a recycled row keeps nothing from its previous
        // record.
        holder.tv_name.setText(data.getUserName());
        holder.tv_number.setText("身份证号："+data.getCardNo());
        holder.tv_num.setText("证件编号："+data.getCertificateNum());
        holder.tv_time.setText("制证日期："+data.getCertificateDate());
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_number;
        TextView tv_num;

        /**
         * Looks up the four text views once, so onBind does no view searches.
         */
        public AdapterView(View view) {
            super(view);

            tv_name=view.findViewById(R.id.tv_name);
            tv_time=view.findViewById(R.id.tv_time);
            tv_num=view.findViewById(R.id.tv_num);
            tv_number=view.findViewById(R.id.tv_number);

        }
    }
}
