/*
 * Shows a full-screen street picker backed by StreetAdapter over a list of AddrTypeBean entries
 * and reports the tapped street to the host activity. The constructor inflates the layout, and
 * init configures, shows and wires it in one pass. A row tap sends the street's id and name to
 * setStreet on whichever of four known activity types the host is, then dismisses. A host of any
 * other type only sees the popup close.
 */
package com.gardalor.wisdommanage.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.AddrTypeBean;
import com.gardalor.wisdommanage.ui.adapter.StreetAdapter;
import com.gardalor.wisdommanage.ui.customer.CustomSpecialDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerAddActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerInfoActivity;
import com.gardalor.wisdommanage.ui.home.SafeSubmitActivity;

import java.util.List;

public class PopupStreetList extends PopupWindow {
    List<AddrTypeBean> list;

    Activity activity;
    StreetAdapter adapter;

    public PopupStreetList(Activity activity, List<AddrTypeBean> list) {
        this.activity = activity;
        this.list = list;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_street_list, null);
        init(view);
    }



    private void init(View view) {
        setContentView(view);
        //设置PopupWindow的View
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹窗宽度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹窗高度
        setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow的背景
        setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件

        setOutsideTouchable(true);
        //设置PopupWindow是否能响应点击事件
        setAnimationStyle(R.style.myPopupWindow);
        //设置PopupWindow的动画
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view1 = inflater.inflate(R.layout.activity_customer_info, null);
        // Shows the popup centred with zero offset before the list is bound.
        showAtLocation(view1, Gravity.CENTER, 0, 0);

        ListView listView;
        TextView tvCancel;
        listView = (ListView) view.findViewById(R.id.listview);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        // The adapter is kept in a field as well as set on the list; position in onItemClick
        // indexes the same list the adapter was built from.
        listView.setAdapter(adapter = new StreetAdapter(activity, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The instanceof chain is checked in order, and the first matching activity type
                // receives the call.
                if (activity instanceof CustomerInfoActivity) {
                    ((CustomerInfoActivity) activity).setStreet(list.get(position).getId(), list.get(position).getName());
                } else if (activity instanceof CustomerAddActivity) {
                    ((CustomerAddActivity) activity).setStreet(list.get(position).getId(), list.get(position).getName());
                } else if (activity instanceof CustomSpecialDetailActivity) {
                    ((CustomSpecialDetailActivity) activity).setStreet(list.get(position).getId(), list.get(position).getName());
                } else if (activity instanceof SafeSubmitActivity) {
                    ((SafeSubmitActivity) activity).setStreet(list.get(position).getId(), list.get(position).getName());
                }
                dismiss();
            }
        });

        // Cancel closes the popup without calling setStreet.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
