package com.gardalor.wisdommanage.ui.camera;

import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * Describe 实时预览
 * Live view of one camera channel, opened by CameraAdapter with the channel and its device under
 * the EZVIZ extra keys. The player that renders the stream belongs to the EZVIZ SDK, which the app
 * does not include, so the picture area names the camera and shows a status line instead.
 */
public class EZRealPlayActivity extends AActivity {

    @Override
    public int setlayout() {
        return R.layout.activity_ezreal_play;
    }

    @Override
    public void init() {
        EZCameraInfo cameraInfo = (EZCameraInfo) getIntent().getSerializableExtra("com.videogo.EXTRA_CAMERA_INFO");
        EZDeviceInfo deviceInfo = (EZDeviceInfo) getIntent().getSerializableExtra("com.videogo.EXTRA_DEVICE_INFO");
        setTitle(deviceInfo.getDeviceName());
        TextView tv_name = findViewById(R.id.tv_name);
        tv_name.setText("通道" + cameraInfo.getCameraNo() + "  唯一标识：" + deviceInfo.getDeviceSerial());
        TextView tv_status = findViewById(R.id.tv_status);
        tv_status.setText("未接入萤石播放器，无法显示实时画面");
    }
}
