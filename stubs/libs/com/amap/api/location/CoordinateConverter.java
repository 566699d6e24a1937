// Stand-in for the AMap location SDK (com.amap.api.location): our own code written from the app's calls.
package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for CoordinateConverter of the AMap location SDK (com.amap.api.location).
 */
public class CoordinateConverter {

    /**
     * The distance between two points in metres, on the WGS84 ellipsoid as Android's Location
     * measures it.
     */
    public static float calculateLineDistance(DPoint from, DPoint to) {
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return result[0];
    }
}
