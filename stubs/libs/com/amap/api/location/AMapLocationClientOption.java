// Stand-in for the AMap location SDK (com.amap.api.location): our own code written from the app's calls.
package com.amap.api.location;

/**
 * Stand-in for AMapLocationClientOption of the AMap location SDK (com.amap.api.location). Only
 * "once" changes what AMapLocationClient does; the other settings tune the SDK's own network
 * location, address lookup and cache, which this stand-in does not have, so it takes them and
 * does nothing with them.
 */
public class AMapLocationClientOption {

    /** The location modes; the one here takes the device's GPS and network fixes. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    boolean onceLocation;

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setWifiScan(boolean wifiScan) {
    }

    public void setMockEnable(boolean mockEnable) {
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
    }
}
