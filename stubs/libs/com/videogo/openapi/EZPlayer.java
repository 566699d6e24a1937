// Stand-in for the EZVIZ SDK (com.videogo): our own code written from the app's calls.
package com.videogo.openapi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.SurfaceHolder;

/**
 * Stand-in for EZPlayer of the EZVIZ SDK (com.videogo.openapi). There is no camera stream here:
 * a live play draws one plain frame naming the device and channel on the surface (when it is
 * ready) and tells the handler MSG_REALPLAY_PLAY_SUCCESS.
 */
public class EZPlayer {

    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder holder;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
        this.holder = holder;
    }

    public boolean startRealPlay() {
        if (holder != null && holder.getSurface() != null && holder.getSurface().isValid()) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.DKGRAY);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setTextSize(canvas.getHeight() / 12f);
                canvas.drawText(deviceSerial + " #" + cameraNo, paint.getTextSize(), paint.getTextSize() * 2, paint);
                holder.unlockCanvasAndPost(canvas);
            }
        }
        if (handler != null) {
            handler.sendEmptyMessage(EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS);
        }
        return true;
    }

    public boolean stopRealPlay() {
        return true;
    }

    public void release() {
        handler = null;
        holder = null;
    }
}
