/*
 * Shows a full-screen list of AreaBean groups through UnitTypeAdapter and, on confirm, sends the
 * collected selections back as an id string and a display-name string. It reuses the
 * popup_area_list layout with the search entry hidden and the dialog_yes button relabelled. Both
 * constructors call init, which shows the popup and then wires it. The results go to
 * NewsPeopleSelectActivity, GoodsListActivity or, when the host is neither, the optional
 * IPopupCallBackType.
 */
package com.gardalor.wisdommanage.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.ui.adapter.UnitTypeAdapter;
import com.gardalor.wisdommanage.ui.customer.GoodsListActivity;
import com.gardalor.wisdommanage.ui.news.NewsPeopleSelectActivity;

import java.util.List;

public class PopupUnitTypeList extends PopupWindow {

        List<AreaBean> list;
        /**
         * Optional receiver; null when the two-argument constructor is used, and consulted only
         * when the host is neither of the two known activities.
         */
        IPopupCallBackType iType;

        Activity activity;
        UnitTypeAdapter adapter;

        public PopupUnitTypeList(Activity activity, List<AreaBean> list) {
            this.activity = activity;
            this.list = list;
            View view = LayoutInflater.from(activity).inflate(R.layout.popup_area_list, null);
            init(view);
        }
    public PopupUnitTypeList(Activity activity, List<AreaBean> list,IPopupCallBackType iType) {
        this.activity = activity;
        this.list = list;
        this.iType=iType;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_area_list, null);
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

            setOutsideTouchable(false);
            //设置PopupWindow是否能响应点击事件
            setAnimationStyle(R.style.myPopupWindow);
            //设置PopupWindow的动画
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view1 = inflater.inflate(R.layout.activity_bind_goods, null);
            showAtLocation(view1, Gravity.CENTER, 0, 0);

            RecyclerView recyclerView;
            recyclerView=view.findViewById(R.id.rv);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter = new UnitTypeAdapter(activity));
            adapter.setDatas(list);
            Button yes=view.findViewById(R.id.dialog_yes);
            yes.setText("确定");
            yes.setTextColor(activity.getResources().getColor(R.color.blue));
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String names="";
                    String ids="";
                    for (AreaBean areaBean:list){
                        // Each bean contributes its own selected names and ids, concatenated in
                        // list order without any separator added here.
                        names+=areaBean.getSelectNames();
                        ids+=areaBean.getSelectIds();
                    }
                    // The first character of the joined string is dropped only when something was
                    // selected, so an empty selection stays empty instead of throwing.
                    if(names.length()>0){
                        names=names.substring(1);
                    }
                    // Names longer than 20 characters are cut for display: a 25-character string
                    // becomes its first 20 characters plus an ellipsis, 21 in all. The ids are
                    // never shortened.
                    if(names.length()>20){
                        names=names.substring(0,20)+"…";
                    }
                    if(ids.length()>0){
                        ids=ids.substring(1);
                    }
                    // Host type takes precedence: if the host is one of these activities, iType is
                    // not called even when one was supplied.
                    if(activity instanceof NewsPeopleSelectActivity){
                        ((NewsPeopleSelectActivity) activity).setUnitType(ids,names);
                    }else if(activity instanceof GoodsListActivity){
                        ((GoodsListActivity) activity).setGoodsType(ids,names);
                    }else if(iType!=null){
                        iType.setType(ids,names);
                    }
                    dismiss();
                }
            });
            TextView tvSearch=view.findViewById(R.id.tv_search);
            // Search is always hidden in this popup, unlike the area list popup that shares this
            // layout.
            tvSearch.setVisibility(View.GONE);
            // Tapping the ll container dismisses without sending any selection.
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
