/*
 * Offers a full-screen choice between taking a photo through Tools.openCamera and opening
 * RecodeActivity, each tied to a request code the host activity sees in onActivityResult. The
 * constructor shows the popup over the activity's decor view, and then init wires the buttons.
 * Cancel and the background rl both just dismiss.
 */
package com.gardalor.wisdommanage.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.utils.Tools;

public class PopupUploadMedia extends PopupWindow {
    Activity activity;
    /**
     * Request codes: 4 goes to Tools.openCamera and 1 to RecodeActivity, so the host's
     * onActivityResult can tell the two apart.
     */
    public static final int PHOTO_PICKER_RESULT = 4;
    public static final int RECORD_RESULT = 1;
    /**
     * Implemented by a host that wants the path returned by Tools.openCamera.
     */
    public interface PopupUploadImgCallback {
        void setUploadImgPath(String path);
    }
    public PopupUploadMedia(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_photo, null);
        setContentView(view);
        //设置PopupWindow的View
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹窗宽度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹窗高度
        setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow的背景
        setOutsideTouchable(true);
        //设置PopupWindow是否能响应点击事件
        setAnimationStyle(R.style.myPopupWindow);
        //设置PopupWindow的动画
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // Unlike the other popups here, focusable is left unset and the anchor is the activity's
        // decor view; init runs after the popup is shown.
        init(view);

    }

    private void init(View view) {

        TextView cameraBtn;
        TextView photoBtn;
        TextView cancelBtn;
        RelativeLayout layout;

        cameraBtn = (TextView) view.findViewById(R.id.BTN_camera);
        photoBtn = (TextView) view.findViewById(R.id.BTN_photo);
        cancelBtn = (TextView) view.findViewById(R.id.BTN_cancel);
        layout = (RelativeLayout) view.findViewById(R.id.rl);


        cameraBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The returned path is handed to the host only when it implements
                // PopupUploadImgCallback; otherwise it is discarded and the popup still closes.
                String path=Tools.openCamera(activity,PHOTO_PICKER_RESULT);
                if(activity instanceof PopupUploadImgCallback){
                    ((PopupUploadImgCallback) activity).setUploadImgPath(path);
                }
                dismiss();
            }
        });
        photoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent=new Intent(activity,RecodeActivity.class);
                activity.startActivityForResult(intent,RECORD_RESULT);
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
