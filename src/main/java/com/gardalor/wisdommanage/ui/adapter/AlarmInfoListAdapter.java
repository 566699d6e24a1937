/*
 * RecyclerView adapter for alarm records (DealAlarmBean). Each row shows the device type, the
 * handling and confirmation status with their colours, the serial number, location, customer, an
 * optional alarm time and the distance to the customer. Two links open the device detail screen
 * and the customer detail screen.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.bean.DealAlarmBean;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

/**
 * @Description: 告警信息列表
 */
public class AlarmInfoListAdapter extends BaseRecyclerAdapter<DealAlarmBean, AlarmInfoListAdapter.AdapterView> {

    LayoutInflater inflater;
    /**
     * Used for resources and for starting the detail screens.
     */
    Context context;

    public List<DealAlarmBean> getData() {
        return mDatas;
    }

    public AlarmInfoListAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        AdapterView holder = new AdapterView(inflater.inflate(R.layout.item_alarm_info, parent, false));
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBind(final AdapterView viewHolder, int realPosition, final DealAlarmBean data) {
        viewHolder.tv_name.setText(data.getDeviceType());
        viewHolder.tv_status.setText(data.getDealStatusStr());
        viewHolder.tv_status.setTextColor(context.getResources().getColor(data.getDealStatusColor()));
        viewHolder.tv_state.setText(data.getConfirmStatusStr());
        viewHolder.tv_state.setTextColor(context.getResources().getColor(data.getConfirmStatusColor()));
        viewHolder.tv_sn.setText("设备编号："+data.getSerialNo());
        viewHolder.tv_content.setText("安装位置："+data.getAddrDetail()+data.getLocation());
        viewHolder.tv_customer.setText("用户名称："+data.getCustomerName());
        // The alarm-time line is hidden when the time is empty; getAlarmTime() must not be null,
        // because length() is called on it.
        if (data.getAlarmTime().length() > 0) {
            viewHolder.tv_ele.setVisibility(View.VISIBLE);
            viewHolder.tv_ele.setText("告警时间："+data.getAlarmTime());
        } else {
            viewHolder.tv_ele.setVisibility(View.GONE);
        }
        // The distance is computed by Tools.calcDistance from the customer's longitude/latitude
        // text into tv_distance; with no customer the text is cleared, so a recycled row does not
        // keep an old distance.
        CustomerBean customer = data.getCustomer();
        if (customer != null) {
            String address = customer.getCoordinate();//客户地址(经纬度)
            Tools.calcDistance(context, address, viewHolder.tv_distance);
        } else {
            viewHolder.tv_distance.setText("");
        }
        // Opens the device detail screen by serial number, with deviceType "2" and isScan false.
        viewHolder.tv_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DeviceDetailActivity.class);
                intent.putExtra("sn",data.getSerialNo());
                intent.putExtra("deviceType","2");
                intent.putExtra("isScan",false);
                context.startActivity(intent);
            }
        });
        // Opens the customer detail screen for this alarm's customer id.
        viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,CustomDetailActivity.class);
                intent.putExtra("id",data.getCustomerId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Holds the ten text views of item_alarm_info, found once per inflated row.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name,tv_state,tv_content,tv_status,tv_customer,tv_sn,tv_ele,tv_device,tv_more,tv_distance;

        public AdapterView(View convertView) {
            super(convertView);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            tv_customer = (TextView) convertView.findViewById(R.id.tv_customer);
            tv_sn = (TextView) convertView.findViewById(R.id.tv_sn);
            tv_ele = (TextView) convertView.findViewById(R.id.tv_ele);
            tv_device = (TextView) convertView.findViewById(R.id.tv_device);
            tv_more = (TextView) convertView.findViewById(R.id.tv_more);
            tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);

        }
    }
}
