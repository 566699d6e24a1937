/*
 * Lists BuildingBean entries in the item_device layout, relabelled for buildings. The holder fixes
 * which views appear once, when it is created. onBind fills in the text and toggles the manager
 * and area lines for each building.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.BuildingBean;

import java.util.List;

public class BuildingListAdapter extends BaseRecyclerAdapter<BuildingBean, BuildingListAdapter.AdapterView> {

    Activity activity;
    LayoutInflater inflater;

    public List<BuildingBean> getData() {
        return mDatas;
    }


    public BuildingListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, int RealPosition, BuildingBean data) {

        // Fixed type label in the icon text, shown in place of the v_icon view that the holder
        // hides.
        viewHolder.tv_icon.setText("建筑");
        viewHolder.tv_title.setText(data.getName());
        // The manager line appears if either part is non-empty; for example, an empty manager with
        // phone 123 gives 负责人：-123. Both getters must return non-null strings, since length() is
        // called on them.
        if (data.getManager().length() > 0 || data.getManagerTel().length() > 0) {
            viewHolder.tv_sn.setText("负责人：" + data.getManager() + "-" + data.getManagerTel());
            viewHolder.tv_sn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_sn.setVisibility(View.GONE);
        }
        // Visibility is set in both branches because holders are reused; a line hidden for one
        // building would otherwise stay hidden for the next.
        if (data.getDivisionName().length() > 0) {
            viewHolder.tv_ele.setText("所属区域：" + data.getDivisionName());
            viewHolder.tv_ele.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_ele.setVisibility(View.GONE);
        }
        // The floor line is always set and shown, even when getFloorString() is empty.
        viewHolder.tv_address.setText("楼层：" + data.getFloorString());


    }

    public class AdapterView extends RecyclerView.ViewHolder {

        TextView tv_icon;
        View v_icon;
        TextView tv_title, tv_status, tv_sn, tv_ele, tv_address;

        public AdapterView(View itemView) {
            super(itemView);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_sn = itemView.findViewById(R.id.tv_sn);
            tv_ele = itemView.findViewById(R.id.tv_ele);
            tv_address = itemView.findViewById(R.id.tv_address);
            v_icon = itemView.findViewById(R.id.v_icon);
            // These visibilities are set once per holder and never changed in onBind, so they hold
            // for every bound building.
            tv_status.setVisibility(View.GONE);
            v_icon.setVisibility(View.GONE);
            tv_icon.setVisibility(View.VISIBLE);
            tv_address.setVisibility(View.VISIBLE);
        }
    }


}
