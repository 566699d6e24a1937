// Stand-in for the AMap location SDK (com.amap.api.location): our own code written from the app's calls.
package com.amap.api.location;

/**
 * Stand-in for DPoint of the AMap location SDK (com.amap.api.location). A point in degrees,
 * latitude first.
 */
public class DPoint {

    final double latitude;
    final double longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
