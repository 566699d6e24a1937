/*
 * Camera entry that keeps its own serial and channel number alongside the EZCameraInfo state.
 */
package com.gardalor.wisdommanage.bean.camera;

import com.videogo.openapi.bean.EZCameraInfo;

public class CameraInfo extends EZCameraInfo {
    private String serial;
    private int channelNo;

    @Override
    public String getDeviceSerial() {
        // Getters read only the local fields. The setters also pass each value to the superclass,
        // so both copies stay in step.
        return serial;
    }

    @Override
    public void setDeviceSerial(String deviceSerial) {
        super.setDeviceSerial(deviceSerial);
        this.serial = deviceSerial;
    }

    @Override
    public int getCameraNo() {
        return channelNo;
    }

    @Override
    public void setCameraNo(int cameraNo) {
        super.setCameraNo(cameraNo);
        this.channelNo = cameraNo;
    }

}
