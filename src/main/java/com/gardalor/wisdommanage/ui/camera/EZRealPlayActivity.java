/*
 * Plays one camera channel live. init takes the camera and device from the intent and creates a
 * player for the device serial and channel number. It then attaches the handler and the surface
 * before starting playback. handleMessage turns the player's success and failure messages into the
 * status text. onDestroy stops and releases the same player that init created.
 */
package com.gardalor.wisdommanage.ui.camera;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * Describe 实时预览
 * Live view of one camera channel, opened by CameraAdapter with the channel and its device under
 * the EZVIZ extra keys. An EZVIZ player plays the channel on the surface and reports through the
 * handler; it stops when the screen closes.
 */
public class EZRealPlayActivity extends AActivity implements Handler.Callback {

    EZPlayer player;
    TextView tv_status;

    @Override
    public int setlayout() {
        return R.layout.activity_ezreal_play;
    }

    @Override
    public void init() {
        // Both extras must be present. A missing one leaves null here, and the method calls on it
        // in the next lines throw.
        EZCameraInfo cameraInfo = (EZCameraInfo) getIntent().getSerializableExtra("com.videogo.EXTRA_CAMERA_INFO");
        EZDeviceInfo deviceInfo = (EZDeviceInfo) getIntent().getSerializableExtra("com.videogo.EXTRA_DEVICE_INFO");
        setTitle(deviceInfo.getDeviceName());
        TextView tv_name = findViewById(R.id.tv_name);
        tv_name.setText("通道" + cameraInfo.getCameraNo() + "  唯一标识：" + deviceInfo.getDeviceSerial());
        tv_status = findViewById(R.id.tv_status);
        tv_status.setText("正在连接...");
        SurfaceView sv_play = findViewById(R.id.sv_play);
        player = EZOpenSDK.getInstance().createPlayer(deviceInfo.getDeviceSerial(), cameraInfo.getCameraNo());
        // The Handler is built on the looper of the calling thread with this activity as its
        // callback, so the player's messages arrive in handleMessage.
        player.setHandler(new Handler(this));
        player.setSurfaceHold(sv_play.getHolder());
        player.startRealPlay();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS:
                tv_status.setText("实时预览中");
                break;
            case EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL:
                tv_status.setText("播放失败");
                break;
        }
        // Other message codes change nothing but are still reported as handled.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on init having created the player. Playback is stopped before the player is
        // released.
        player.stopRealPlay();
        player.release();
    }
}
