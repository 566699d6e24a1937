/*
 * Lists the devices and items tied to an error record, using the shared item_device layout. Each
 * row is labelled by its source type and shows a unique identifier, a location and a status dot
 * tinted with the record's colour code. The holder hides the status text and shows the icon label
 * once, when it is created, so onBind only fills in text and colour.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

/**
 * @Description: 错漏物品列表
 */

public class ErrorGoodsAdapter extends BaseRecyclerAdapter<SensorBean, ErrorGoodsAdapter.AdapterView> {
    LayoutInflater inflater;

    public List<SensorBean> getData() {
        return mDatas;
    }

    public ErrorGoodsAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, SensorBean model) {
        // Source type 1 is labelled 设备 (device); every other value, including 0, is labelled 物品
        // (item).
        if (model.getSourceType()==1){
            holder.tv_icon.setText("设备");
        }else {
            holder.tv_icon.setText("物品");
        }
        holder.tv_title.setText(model.getTypeName());
        // deviceSn is preferred, and serialNo is shown only when deviceSn is empty.
        if (Tools.isStringEmpty(model.getDeviceSn())){
            holder.tv_sn.setText("唯一标识：" + model.getSerialNo());
        }else {
            holder.tv_sn.setText("唯一标识：" + model.getDeviceSn());
        }
        holder.tv_ele.setText(model.getLocation());
        // 设置状态圆圈的颜色
        GradientDrawable contentTextViewBackground=(GradientDrawable)holder.v_icon.getBackground();
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a code it cannot parse.
        contentTextViewBackground.setColor(Color.parseColor(model.getRgbCode()));
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_ele;
        TextView tv_status;
        TextView tv_sn;
        TextView tv_icon;
        View v_icon;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_ele = (TextView) itemView.findViewById(R.id.tv_ele);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_sn = (TextView) itemView.findViewById(R.id.tv_sn);
            tv_icon = (TextView) itemView.findViewById(R.id.tv_icon);
            // tv_status is never filled by this adapter, so it is hidden for every row.
            tv_status.setVisibility(View.GONE);
            tv_icon.setVisibility(View.VISIBLE);
        }
    }
}
