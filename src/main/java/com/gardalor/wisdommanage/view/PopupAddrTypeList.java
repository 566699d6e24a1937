/*
 * Builds the popup and shows it in one step: the constructor inflates the layout and passes it to
 * init, which sizes and styles the window, shows it at the centre of the host's decor view and
 * only then binds the list. Creating the object is the whole call sequence, and the caller needs
 * no separate show call. The confirm button and the ll container both only dismiss, so the choice
 * itself travels through the adapter.
 */
package com.gardalor.wisdommanage.view;

import android.app.Activity;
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
import com.gardalor.wisdommanage.ui.adapter.AddrTypeAdapter;

import java.util.List;

/**
 * Full-screen tree of customer attributes (地址类型) on the area-list layout. A pick goes to the
 * host's setAddrType through AddrTypeAdapter, and the host dismisses the popup. Search is hidden.
 */
public class PopupAddrTypeList extends PopupWindow {
    /**
     * Handed to the adapter once, in init; nothing here sets it again later.
     */
    List<AreaBean> list;

    Activity activity;
    AddrTypeAdapter adapter;

    public PopupAddrTypeList(Activity activity, List<AreaBean> list) {
        this.activity = activity;
        this.list = list;
        // Inflated with no parent, so the root's own XML layout params are dropped and the
        // MATCH_PARENT size set in init applies.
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

        // The window is already on screen by this point; the list and click handlers are bound
        // afterwards to the same live content view.
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Assigned inline so that the field holds the adapter before setDatas runs on the next
        // line.
        recyclerView.setAdapter(adapter = new AddrTypeAdapter(activity));
        adapter.setDatas(list);
        view.findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvSearch = view.findViewById(R.id.tv_search);
        // GONE keeps the view inflated but takes up no space in the layout.
        tvSearch.setVisibility(View.GONE);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        // Tapping ll closes the popup with no choice made, the same as the confirm button.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
