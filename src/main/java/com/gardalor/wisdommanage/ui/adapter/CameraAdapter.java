/*
 * Fills a RecyclerView with one card per camera device from CameraList entries, showing the name,
 * online or offline state, serial, model and an optional position. Each bind rebuilds a FlowLayout
 * of channel chips, one per EZCameraInfo in the device's camera list. Tapping a chip shows a
 * progress dialog on the hosting activity and starts EZRealPlayActivity with that channel and its
 * device as extras. On click the constructor's context is cast to AActivity, so the adapter must
 * be created with an AActivity.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.camera.CameraList;
import com.gardalor.wisdommanage.ui.camera.EZRealPlayActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.videogo.openapi.bean.EZCameraInfo;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class CameraAdapter extends BaseRecyclerAdapter<CameraList, CameraAdapter.AdapterView> {

    /**
     * Returns the base adapter's own list reference, not a copy, so changes made through it alter
     * the rows.
     */
    public List<CameraList> getData() {
        return mDatas;
    }

    /**
     * Built once from the adapter's context and reused for every row and every channel chip.
     */
    LayoutInflater inflater;

    public CameraAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_camera, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, final int position, final CameraList data) {
        String name = data.getDeviceName();
        holder.tv_title.setText(name);
        // Only a status of exactly 1 counts as online. Any other value, such as 0 or 2, takes the
        // offline branch, which shows the offline time and hides the channel chips.
        if (data.getStatus() != 1) {
            holder.tv_status.setText("离线");
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.orange));
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time.setText("离线时间：" + data.getOfflineTime());
            holder.fl_channel.setVisibility(View.GONE);
        } else {
            holder.tv_status.setText("在线");
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.blue2));
            // Both branches set both visibilities because a recycled holder may still carry the
            // other state.
            holder.tv_time.setVisibility(View.GONE);
            holder.fl_channel.setVisibility(View.VISIBLE);
        }
        holder.tv_sn.setText("唯一标识：" + data.getDeviceSerial());
        holder.tv_ele.setText("规格型号：" + data.getDeviceType());
        // The position row is shown only for non-empty text; otherwise it is hidden so a recycled
        // row does not keep an earlier address.
        if (!Tools.isStringEmpty(data.getPosition())) {
            holder.tv_address.setVisibility(View.VISIBLE);
            holder.tv_address.setText("所在位置：" + data.getPosition());
        } else {
            holder.tv_address.setVisibility(View.GONE);
        }
        setChannel(holder, data);
    }

    /**
     * Rebuilds the channel chips for one device from its camera list.
     */
    private void setChannel(AdapterView holder, final CameraList data) {
        // Holders are recycled, so the previous device's chips must be removed first or they would
        // pile up beside the new ones.
        holder.fl_channel.removeAllViews();
        if (data.getCameraInfoList().size() >= 0) {
            for (final EZCameraInfo cameraInfo : data.getCameraInfoList()) {
                // Inflated without a parent, so the FlowLayout supplies default layout params when
                // addView is called below.
                View view = inflater.inflate(R.layout.item_rainbow, null);
                TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
                // The label is the channel word followed by the camera number, e.g. camera number
                // 1 gives "通道1".
                tv_text.setText("通道" + cameraInfo.getCameraNo());
                // The cast requires the chip's text background in item_rainbow to be a shape
                // drawable; any other drawable type throws ClassCastException.
                GradientDrawable drawable = (GradientDrawable) tv_text.getBackground();
                drawable.setColor(context.getResources().getColor(R.color.blue));
                ImageView iv_tick = (ImageView) view.findViewById(R.id.iv_tick);
                // The tick icon in the chip layout is hidden for every channel in this list.
                iv_tick.setVisibility(View.GONE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback opens only when the device reports at least one camera and has
                        // a non-empty camera list; otherwise the tap does nothing.
                        if (data.getCameraNum() > 0) {
                            if (data.getCameraInfoList() != null && data.getCameraInfoList().size() > 0) {
                                if (cameraInfo == null) {
                                    return;
                                }
                                ((AActivity) context).showProgressDialog();
                                cameraInfo.setDeviceSerial(cameraInfo.getDeviceSerial());
                                cameraInfo.setCameraNo(cameraInfo.getCameraNo());
                                // The channel and its parent device both travel as extras under
                                // the com.videogo keys read by the playback screen.
                                Intent intent = new Intent(context, EZRealPlayActivity.class);
                                intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                                intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", data);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                holder.fl_channel.addView(view);
            }
        }
    }

    /**
     * Looks up the card's views once per holder so each bind only sets values.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_title, tv_status, tv_ele, tv_address, tv_time, tv_sn;
        FlowLayout fl_channel;

        public AdapterView(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_ele = (TextView) itemView.findViewById(R.id.tv_ele);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_sn = (TextView) itemView.findViewById(R.id.tv_sn);
            fl_channel = (FlowLayout) itemView.findViewById(R.id.fl_channel);
        }
    }
}
