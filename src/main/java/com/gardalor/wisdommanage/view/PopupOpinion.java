/*
 * Shows a full-screen popup over the host activity whose only wired control, the rl view, closes
 * both the popup and the activity that opened it.
 */
package com.gardalor.wisdommanage.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.gardalor.wisdommanage.R;

public class PopupOpinion extends PopupWindow {
    Activity activity;

    public PopupOpinion(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_opinion, null);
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
        View view1 = inflater.inflate(R.layout.activity_opinion, null);
        // The popup is displayed inside the constructor, so creating an instance is enough to show
        // it.
        showAtLocation(view1, Gravity.CENTER, 0, 0);
        init(view);
    }
    private void init( View view ) {
        view.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is finished first and then the popup is dismissed, so a tap ends
                // the whole screen rather than just hiding the popup.
                activity.finish();
                dismiss();
            }
        });
    }

}
