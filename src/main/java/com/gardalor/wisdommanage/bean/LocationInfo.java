/*
 * Process-wide holder of the current position, with latitude, longitude and address kept as text
 * that any caller can read or replace. getInstance creates the one instance on its first call and
 * returns that same object afterwards. LOCATION_EFFECTIVE_TIME gives the cached position's
 * lifetime as 600 seconds.
 */
package com.gardalor.wisdommanage.bean;

/**
 * 当前定位（MainActivity 写入，并缓存到 ACache "location_cache_key"）
 * Latitude and longitude are text ("%.6f"); "" means no fix yet.
 */
public class LocationInfo {

    /**
     * 缓存的定位有效期（秒）
     */
    public static final int LOCATION_EFFECTIVE_TIME = 10 * 60;

    /**
     * Stays null until the first getInstance call.
     */
    private static LocationInfo instance;

    private String latitude = "";
    private String longitude = "";
    private String address = "";

    public static LocationInfo getInstance() {
        if (instance == null) {
            instance = new LocationInfo();
        }
        return instance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
