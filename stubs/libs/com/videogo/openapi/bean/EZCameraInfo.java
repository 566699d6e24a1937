// Stand-in for the EZVIZ SDK (com.videogo): our own code written from the app's calls.
package com.videogo.openapi.bean;

import java.io.Serializable;

/**
 * Stand-in for EZCameraInfo of the EZVIZ SDK (com.videogo.openapi.bean), which the Maven registry
 * does not serve. One channel (camera) of a device: the device serial and the channel number.
 * Serializable, so it can travel as an Intent extra (putExtra / getSerializableExtra) together
 * with the fields of app subclasses.
 */
public class EZCameraInfo implements Serializable {

    private String deviceSerial;
    private int cameraNo;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public void setCameraNo(int cameraNo) {
        this.cameraNo = cameraNo;
    }
}
