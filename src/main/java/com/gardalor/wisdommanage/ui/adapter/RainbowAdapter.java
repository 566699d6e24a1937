/*
 * Backs a classic list-style AdapterView with a list of RainbowBean entries, each row showing a
 * name beside a swatch coloured with the entry's RGB value. It also keeps a selected index that
 * setSelect stores and getSelect reads back, but getView does not use that index.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.RainbowBean;

import java.util.List;

public class RainbowAdapter extends BaseAdapter {
    List<RainbowBean> list;
    /**
     * A value of -1 means no entry has been selected yet.
     */
    int index = -1;
    Activity activity;

    public RainbowAdapter(Activity activity, List<RainbowBean> list) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows the list passed to the constructor, which must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, and getItemId always returns 0, so callers must read entries from
        // their own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setSelect(int index) {
        this.index = index;
        // Notifying the attached view makes it redraw after the index changes.
        notifyDataSetChanged();
    }

    public int getSelect(){
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row, so it is inflated and its views are cached in the
        // tag. A recycled row reuses the holder stored in its tag.
        HodlView hodlView = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_rainbow_list, null);
            hodlView = new HodlView();
            hodlView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            hodlView.tv_rainbow = (TextView) convertView.findViewById(R.id.tv_rainbow);
            convertView.setTag(hodlView);
        } else {
            hodlView = (HodlView) convertView.getTag();
        }
        hodlView.tv_name.setText(list.get(position).getName());
        // getRgbColor is used as a packed ARGB colour int for the swatch background.
        hodlView.tv_rainbow.setBackgroundColor(list.get(position).getRgbColor());
        return convertView;
    }

    class HodlView {
        TextView tv_name;
        TextView tv_rainbow;
    }

}
