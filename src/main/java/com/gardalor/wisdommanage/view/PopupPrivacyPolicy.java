/*
 * Shows a full-screen privacy agreement popup that must be opened from StartActivity. Accepting
 * stores the confirm_policy flag and calls StartActivity.init before dismissing; declining
 * finishes the activity and kills the process.
 */
package com.gardalor.wisdommanage.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.StartActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.Tools;

public class PopupPrivacyPolicy extends PopupWindow {
    Activity activity;

    public PopupPrivacyPolicy(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_privacy_policy, null);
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
        setClippingEnabled(false);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view1 = inflater.inflate(R.layout.activity_start, null);
        // Shown centred from the constructor; clipping was disabled just before, so the
        // full-screen window may extend beyond the screen bounds.
        showAtLocation(view1, Gravity.CENTER, 0, 0);
        init(view);
    }

    private void init(View view) {
        TextView tvText=view.findViewById(R.id.tv_text);
        Tools.checkUserAgreement(tvText,activity);

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves "1" under confirm_policy before the host's init runs; the cast that
                // follows throws ClassCastException if the host is not StartActivity.
                MySharedPreference.save("confirm_policy","1",activity);
                ((StartActivity)activity).init();
                dismiss();
            }
        });
        view.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                // Finishing alone would leave the process alive; killing its own pid ends the app
                // immediately after a refusal.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }
}
