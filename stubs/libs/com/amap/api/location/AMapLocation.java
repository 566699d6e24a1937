// Stand-in for the AMap location SDK (com.amap.api.location): our own code written from the app's calls.
package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMapLocation of the AMap location SDK (com.amap.api.location): an Android Location
 * with the SDK's error code (0 for a fix), its error text and an address.
 */
public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "";
    private String address;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
