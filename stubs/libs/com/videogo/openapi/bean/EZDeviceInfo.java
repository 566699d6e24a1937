// Stand-in for the EZVIZ SDK (com.videogo): our own code written from the app's calls.
package com.videogo.openapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for EZDeviceInfo of the EZVIZ SDK (com.videogo.openapi.bean), which the Maven registry
 * does not serve. A device of the user's EZVIZ account: serial, name, model, online status (1 =
 * online), defence, encryption and its channels. Serializable, so it can travel as an Intent
 * extra (putExtra / getSerializableExtra) together with the fields of app subclasses.
 */
public class EZDeviceInfo implements Serializable {

    private String deviceSerial;
    private String deviceName;
    private String deviceType;
    private int status;
    private int defence;
    private int isEncrypt;
    private List<EZCameraInfo> cameraInfoList;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDefence() {
        return defence;
    }

    public void setDefence(int defence) {
        this.defence = defence;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    /**
     * The number of channels in the camera list.
     */
    public int getCameraNum() {
        return cameraInfoList == null ? 0 : cameraInfoList.size();
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    public void setCameraInfoList(List<EZCameraInfo> cameraInfoList) {
        this.cameraInfoList = cameraInfoList;
    }
}
