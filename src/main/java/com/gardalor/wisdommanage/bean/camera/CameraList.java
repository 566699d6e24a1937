/*
 * Device entry that subclasses EZDeviceInfo but answers its serial, type, defence, online status
 * and encryption getters from its own fields. When the SDK camera list is read, it is filled from
 * cameraDtoList, and getCameraNum counts that list. The entry also carries offline notification,
 * offline time and position data.
 */
package com.gardalor.wisdommanage.bean.camera;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class CameraList extends EZDeviceInfo {
    private String serial = "";
    private String deviceModel = "";
    private String offlineTime = "";
    private String position = "";
    private String positionPic = "";
    private List<CameraInfo> cameraDtoList = null;
    private int defenceStatus, onlineStatus, encrypt;
    private int offlineNotify;

    @Override
    public String getDeviceSerial() {
        return serial;
    }

    @Override
    public void setDeviceSerial(String deviceSerial) {
        // Unlike CameraInfo, this setter writes only the local field, so the superclass keeps its
        // own serial.
        this.serial = deviceSerial;
    }

    @Override
    public String getDeviceType() {
        return deviceModel;
    }

    @Override
    public int getCameraNum() {
        // getCameraInfoList can return null when neither the superclass list nor cameraDtoList is
        // set, so a null list counts as zero cameras.
        if (getCameraInfoList() == null) return 0;
        return getCameraInfoList().size();
    }

    @Override
    public void setDeviceType(String deviceType) {
        deviceModel = deviceType;
    }

    @Override
    public int getDefence() {
        return defenceStatus;
    }

    @Override
    public void setDefence(int defence) {
        this.defenceStatus = defence;
    }

    @Override
    public int getStatus() {
        return onlineStatus;
    }

    @Override
    public void setStatus(int status) {
        this.onlineStatus = status;
    }

    @Override
    public int getIsEncrypt() {
        return encrypt;
    }

    @Override
    public void setIsEncrypt(int isEncrypt) {
        this.encrypt = isEncrypt;
    }

    @Override
    public List<EZCameraInfo> getCameraInfoList() {
        // Fill the SDK camera list from the server-side camera list on first access
        List<EZCameraInfo> list = super.getCameraInfoList();
        // A fresh list is used when the superclass has none, but it is stored only if entries are
        // copied into it.
        if (list == null) list = new ArrayList<>();
        // Copies only when the current list is empty. A non-empty superclass list is therefore
        // kept as it is, and repeated calls do not add the same entries twice.
        if (list.size() == 0 && cameraDtoList != null) {
            list.addAll(cameraDtoList);
            super.setCameraInfoList(list);
        }
        // Returns the superclass list, which stays null when nothing was stored above.
        return super.getCameraInfoList();
    }

    public int getOfflineNotify() {
        return offlineNotify;
    }

    public void setOfflineNotify(int offlineNotify) {
        this.offlineNotify = offlineNotify;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
    }

    public String getPositionPic() {
        return positionPic;
    }

    public void setPositionPic(String positionPic) {
        this.positionPic = positionPic;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
