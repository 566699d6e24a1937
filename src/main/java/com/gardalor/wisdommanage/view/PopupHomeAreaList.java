/*
 * Shows a full-screen list of AreaBean rows in a RecyclerView as soon as the popup is constructed.
 * Both constructors store their arguments and then call init, which configures the window, shows
 * it, binds the list and wires the buttons. When an IPopupCallBackArea is given, it is passed to
 * AreaAdapter and the search entry is hidden. Without one, the search entry launches
 * AreaListActivity for a result with AREA_LIST_REQUST_CODE, so the result reaches the host
 * activity's onActivityResult, not this popup.
 */
package com.gardalor.wisdommanage.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.ui.adapter.AreaAdapter;
import com.gardalor.wisdommanage.ui.check.AreaListActivity;

import java.util.List;

public class PopupHomeAreaList extends PopupWindow {
    List<AreaBean> list;

    Activity activity;
    /**
     * Request code 99 under which AreaListActivity is started; the host activity checks this value
     * to recognise the returning area search.
     */
    public static final int AREA_LIST_REQUST_CODE=99;
    AreaAdapter adapter;
    String streetId="";
    /**
     * Optional callback; it stays null when the three-argument constructor is used, and init
     * branches on it.
     */
    IPopupCallBackArea iArea;

    public PopupHomeAreaList(Activity activity, List<AreaBean> list,String streetId) {
        this.activity = activity;
        this.list = list;
        this.streetId=streetId;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_area_list, null);
        init(view);
    }
    public PopupHomeAreaList(Activity activity, List<AreaBean> list,String streetId,IPopupCallBackArea iArea) {
        // iArea must be assigned before init runs, because init reads it to choose the adapter and
        // to hide or wire the search entry.
        this.iArea=iArea;
        this.activity = activity;
        this.list = list;
        this.streetId=streetId;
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
        // Shows the popup centred with zero offset before the list and buttons are set up, so the
        // content is filled in after it appears.
        showAtLocation(view1, Gravity.CENTER, 0, 0);


        RecyclerView recyclerView;
        recyclerView=view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        if(iArea!=null){
            adapter=new AreaAdapter(activity,iArea);
        }else {
            adapter = new AreaAdapter(activity);
        }
        recyclerView.setAdapter(adapter);
        adapter.setDatas(list);
        view.findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView tvSearch=view.findViewById(R.id.tv_search);
        if(iArea!=null){
            tvSearch.setVisibility(View.GONE);
        }else {
            tvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AreaListActivity.class);
                    // Passes the street id given to the constructor under the key "id".
                    intent.putExtra("id",streetId);
                    activity.startActivityForResult(intent, AREA_LIST_REQUST_CODE);
                }
            });
        }

        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        // Tapping the ll container also closes the popup, the same as the dialog_yes button.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
