/*
 * Builds and at once shows a full-screen popup of goods-type AreaBeans on the shared area-list
 * layout. The constructor stores the activity, list and id, then init sizes and styles the window,
 * centres it on the host's decor view and wires the views. Confirm and ll only dismiss. The search
 * entry starts another activity for a result but does not dismiss, so the popup stays up while
 * that activity runs, and the returned request code has to be handled by the host.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.ui.adapter.GoodsTypeAdapter;
import com.gardalor.wisdommanage.ui.check.GoodsTypeListActivity;

import java.util.List;

/**
 * Full-screen tree of goods types on the area-list layout. A leaf goes to
 * BindGoodsActivity.setGoodsTypeId through GoodsTypeAdapter, and the host dismisses the popup.
 * The search entry opens GoodsTypeListActivity, whose "classId" comes back to the host's
 * onActivityResult under GOODS_TYPE_LIST_REQUST_CODE.
 */
public class PopupGoodsTypeList extends PopupWindow {
    List<AreaBean> list;

    Activity activity;
    /**
     * Request code for GoodsTypeListActivity; BindGoodsActivity handles 22.
     */
    public static final int GOODS_TYPE_LIST_REQUST_CODE = 22;
    GoodsTypeAdapter adapter;
    /**
     * The empty default is overwritten by the only constructor, so a null argument reaches the
     * search intent as a null extra.
     */
    String id = "";

    /**
     * id is passed on to GoodsTypeListActivity as its "id" extra.
     */
    public PopupGoodsTypeList(Activity activity, List<AreaBean> list, String id) {
        this.activity = activity;
        this.list = list;
        this.id = id;
        // Inflated with no parent, so the root's XML layout params are ignored and the popup's
        // MATCH_PARENT size applies.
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
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // The popup is already showing here; the list and listeners are attached afterwards to its
        // live content view.
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Assigned inline so the field is set before setDatas on the next line.
        recyclerView.setAdapter(adapter = new GoodsTypeAdapter(activity));
        adapter.setDatas(list);
        view.findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built against the host activity, which acts as the context for starting the
                // search screen.
                Intent intent = new Intent(activity, GoodsTypeListActivity.class);
                intent.putExtra("id", id);
                // Started through the host because a PopupWindow has no onActivityResult of its
                // own, so the result arrives at the host under request code 22.
                activity.startActivityForResult(intent, GOODS_TYPE_LIST_REQUST_CODE);
            }
        });
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        // Tapping ll dismisses without making a choice, like the confirm button.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
