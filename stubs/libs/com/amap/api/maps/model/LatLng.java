// Stand-in for the AMap map SDK (com.amap.api.maps): our own code written from the app's calls.
package com.amap.api.maps.model;

/**
 * Stand-in for LatLng of the AMap map SDK (com.amap.api.maps.model), which this build does not
 * use. A point in degrees, latitude first.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
