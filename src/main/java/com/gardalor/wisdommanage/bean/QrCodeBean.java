/*
 * Read-only holder for one device under a QR code: id, serial number, bound user name and update
 * time, each defaulting to "".
 */
package com.gardalor.wisdommanage.bean;

/**
 * 二维码下的设备
 */
public class QrCodeBean {
    private String id="",serialNo="",bindUserName="",updateDate="";

    public String getId() {
        return id;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getBindUserName() {
        return bindUserName;
    }

    public String getUpdateDate() {
        return updateDate;
    }
}
