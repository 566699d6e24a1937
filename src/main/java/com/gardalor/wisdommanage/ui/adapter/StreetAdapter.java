/*
 * Backs an AdapterView list of address types with the classic BaseAdapter pattern: getView
 * inflates item_addr_type_list only when no row is passed in for reuse, caches its views in a
 * HodlView tag, and draws each bean's name with a checked or unchecked icon. The caller owns the
 * list passed to the constructor, and getCount reads its size directly, so it must not be null.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.AddrTypeBean;

import java.util.List;

public class StreetAdapter extends BaseAdapter {
    List<AddrTypeBean> list;
    Activity activity;
    /**
     * Selected position, where -1 means none; setSelect changes it and calls notifyDataSetChanged
     * so the list redraws.
     */
    int index = -1;

    public StreetAdapter(Activity activity, List<AddrTypeBean> list) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void setSelect(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public int getSelect() {
        return index;
    }


    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HodlView hodlView = null;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_addr_type_list, null);
            hodlView = new HodlView();
            hodlView.tv_name = view.findViewById(R.id.tv_name);
            hodlView.iv_1 = view.findViewById(R.id.iv_1);
            view.setTag(hodlView);
        } else {
            hodlView = (HodlView) view.getTag();
        }


        hodlView.tv_name.setText(list.get(i).getName());

        // The icon follows the bean's own isSelected flag, and both branches set an image, so a
        // reused row never keeps the previous item's icon.
        if (list.get(i).isSelected()) {
            hodlView.iv_1.setImageResource(R.mipmap.ic_zhengchang);
        } else {
            hodlView.iv_1.setImageResource(R.mipmap.ic_weixuan);
        }

        return view;
    }

    class HodlView {
        TextView tv_name;
        ImageView iv_1;
    }

}
