/*
 * Lists QrCodeBean security codes, showing on each row the update date, the name of the user who
 * bound the code and its serial number. When the adapter is built with isUnbindAble true, each row
 * shows an unbind link. Tapping the link opens an XPopup confirm dialog, and confirming it calls
 * unbindCrmQrCode on the hosting activity with the row's serial number.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.QrCodeBean;
import com.gardalor.wisdommanage.ui.customer.QrCodeListActivity;

import java.util.List;

public class QrCodeListAdapter extends BaseRecyclerAdapter<QrCodeBean, QrCodeListAdapter.AdapterView> {
    Activity activity;
    LayoutInflater inflater;
    /**
     * Fixed at construction, and decides for every row whether the unbind link is shown.
     */
    boolean isUnbindAble;

    public QrCodeListAdapter(Activity activity,boolean isUnbindAble) {
        super(activity);
        this.activity = activity;
        this.isUnbindAble = isUnbindAble;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int view) {
        return new AdapterView(inflater.inflate(R.layout.item_qrcode, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final QrCodeBean data) {
        // Joins the date, a space, the user name and the word for "bound", so date D and user U
        // show as "D U绑定".
        holder.tv_date.setText(data.getUpdateDate()+" "+data.getBindUserName()+"绑定");
        // Prefixes the serial number with the "Security code:" label.
        holder.tv_sn.setText("安全码："+data.getSerialNo());
        if(isUnbindAble) {
            holder.tv_unbind.setVisibility(View.VISIBLE);
            holder.tv_unbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog asks whether to unbind this security code, and only the confirm
                    // button acts. Its cast needs the activity to be a QrCodeListActivity, or it
                    // throws a ClassCastException.
                    new XPopup.Builder(activity).asConfirm("提示", "确定要将该安全码解绑吗？",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    ((QrCodeListActivity) activity).unbindCrmQrCode(data.getSerialNo());
                                }
                            })
                            .show();
                }
            });
        }else {
            // GONE hides the link without keeping its space, so a hidden link cannot be tapped.
            holder.tv_unbind.setVisibility(View.GONE);
        }

    }


    /**
     * Returns the inherited list itself rather than a copy.
     */
    public List<QrCodeBean> getData() {
        return mDatas;
    }


    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_sn;
        TextView tv_date;
        TextView tv_unbind;
        public AdapterView(View itemView) {
            super(itemView);
            tv_sn = (TextView) itemView.findViewById(R.id.tv_sn);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_unbind = (TextView) itemView.findViewById(R.id.tv_unbind);
        }
    }

}
