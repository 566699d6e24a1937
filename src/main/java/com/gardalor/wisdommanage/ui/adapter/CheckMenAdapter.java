/*
 * Lists check participants, one row per UserInfo. Each row shows the name joined to the
 * identification with a hyphen and has a call button that passes the user's mobile number to
 * Tools.callPhone from the Activity given to the constructor.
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

public class CheckMenAdapter extends BaseRecyclerAdapter<UserInfo, CheckMenAdapter.AdapterView> {

    public List<UserInfo> getData() {
        return mDatas;
    }

    LayoutInflater inflater;

    Activity activity;

    public CheckMenAdapter(Activity context) {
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
        // Name "A" and identification "B" show as "A-B"; a null part is printed as "null" by
        // string concatenation.
        holder.tv_name.setText(data.getName() + "-" + data.getIdentification());
        // The listener is set on each bind so a recycled row dials the user it now shows.
        holder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.callPhone(activity, data.getMobile());
            }
        });
    }


    /**
     * Looks up the call button and name label once per holder.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView  tv_call, tv_name;

        public AdapterView(View itemView) {
            super(itemView);
            tv_call = (TextView) itemView.findViewById(R.id.tv_call);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
