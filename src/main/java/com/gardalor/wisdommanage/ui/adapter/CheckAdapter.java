/*
 * Binds CheckBean records to check-result cards. Each card shows the checker name, a status
 * colored green for 1 and red otherwise, and a previous status when it differs. It also shows the
 * sensor type, company, address, content, danger level and date, plus a colored badge labelling
 * the record as goods or device. Each optional field sits in its own LinearLayout row that is
 * hidden when empty, and every branch sets visibility explicitly because holders are recycled.
 * Tapping the address hands it, plus coordinates when present, to Tools.toDaoHang.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.CheckBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

public class CheckAdapter extends BaseRecyclerAdapter<CheckBean, CheckAdapter.AdapterView> {

    public List<CheckBean> getData() {
        return mDatas;
    }

    LayoutInflater inflater;

    public CheckAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_check, parent, false));
    }

    @Override
    public void onBind(final AdapterView holder, final int position, final CheckBean data) {
        // length() is called directly on the name, so only an empty string hides the name row; a
        // null name throws.
        if (data.getUserName().length() == 0) {
            holder.ll_userName.setVisibility(View.GONE);
        } else {
            holder.ll_userName.setVisibility(View.VISIBLE);
            holder.tv_name.setText(data.getUserName());
        }
        holder.tv_status.setText(data.getStatusStr());
        // Status 1 is shown in green_level; every other value in red2.
        if (data.getStatus() == 1) {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.green_level));
        } else {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.red2));
        }
        // The previous-status row appears only when a previous status exists and differs from the
        // current one; a null or equal previous status hides it.
        if (data.getBeforeStatus()!=null){
            if (data.getBeforeStatus()!=data.getStatus()){
                holder.ll_beforeStatus.setVisibility(View.VISIBLE);
                holder.tv_beforeStatus.setText(data.getBeforeStatusStr());
            }else {
                holder.ll_beforeStatus.setVisibility(View.GONE);
            }
        }else {
            holder.ll_beforeStatus.setVisibility(View.GONE);
        }

        holder.tv_type.setText(data.getSensorType());
        if (Tools.isStringEmpty(data.getCrmName())){
            holder.ll_company.setVisibility(View.GONE);
        }else {
            holder.ll_company.setVisibility(View.VISIBLE);
            holder.tv_company.setText(data.getCrmName());
        }
        // This runs after the company check, so an empty address hides the company row too, even
        // when a company name was set above. Swapping these two blocks would change that outcome.
        if (data.getAddress().length() == 0) {
            holder.ll_company.setVisibility(View.GONE);
            holder.ll_address.setVisibility(View.GONE);
        } else {
            holder.ll_address.setVisibility(View.VISIBLE);
            holder.tv_address.setText(data.getAddress());
            // A fresh listener is set on each bind so the click uses this row's data, not the
            // record the holder showed before.
            holder.tv_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coordinate is read as "longitude,latitude": for "120.15,30.28", lat1 is
                    // 30.28 and lng1 is 120.15. Without a comma, only the address text is passed.
                    if (data.getCoordinate().length() > 0 && data.getCoordinate().contains(",")) {
                        String[] lat = data.getCoordinate().split(",");
                        double lat1 = Double.parseDouble(lat[1]);
                        double lng1 = Double.parseDouble(lat[0]);
                        // The address is read back from the TextView, which holds the value set
                        // just above.
                        Tools.toDaoHang(context, holder.tv_address.getText().toString(), lat1, lng1);
                    } else {
                        Tools.toDaoHang(context, holder.tv_address.getText().toString());
                    }
                }
            });
        }
        if (Tools.isStringEmpty(data.getContent())){
            holder.ll_content.setVisibility(View.GONE);
        }else {
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(data.getContent());
        }
        if (Tools.isStringEmpty(data.getDangerLevel())){
            holder.ll_danger.setVisibility(View.GONE);
        }else {
            holder.ll_danger.setVisibility(View.VISIBLE);
            holder.tv_danger.setText(data.getDangerLevel());
        }
        holder.tv_time.setText(data.getCreateDate());

        // Device type "2" labels the badge as goods (物品). Any other value, including null, labels
        // it as a device (设备).
        if ("2".equals(data.getDeviceType())) {
            holder.tv_icon.setText("物品");
        } else {
            holder.tv_icon.setText("设备");
        }
        // The badge color is parsed from the record's rgbCode, so it must be a form
        // Color.parseColor accepts, such as "#FF8800", or an IllegalArgumentException is thrown.
        // The background must also be a GradientDrawable for the cast.
        GradientDrawable drawable = (GradientDrawable) holder.v_icon.getBackground();
        drawable.setColor(Color.parseColor(data.getRgbCode()));
    }

    /**
     * Looks up every row view and its wrapping LinearLayout once per holder, so visibility can be
     * toggled per field on bind.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_icon, tv_name, tv_address, tv_content, tv_time, tv_company, tv_status, tv_type, tv_danger,tv_beforeStatus;
        LinearLayout ll_company, ll_address, ll_content, ll_userName, ll_danger,ll_beforeStatus;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            ll_userName = (LinearLayout) itemView.findViewById(R.id.ll_userName);
            tv_icon = (TextView) itemView.findViewById(R.id.tv_icon);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            ll_address = (LinearLayout) itemView.findViewById(R.id.ll_address);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_company = (TextView) itemView.findViewById(R.id.tv_company);
            ll_company = (LinearLayout) itemView.findViewById(R.id.ll_company);
            tv_danger = (TextView) itemView.findViewById(R.id.tv_danger);
            ll_danger = (LinearLayout) itemView.findViewById(R.id.ll_danger);
            tv_beforeStatus = (TextView) itemView.findViewById(R.id.tv_beforeStatus);
            ll_beforeStatus = (LinearLayout) itemView.findViewById(R.id.ll_beforeStatus);
        }
    }
}
