// Stand-in for the AMap map SDK (com.amap.api.maps): our own code written from the app's calls.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMapUtils of the AMap map SDK (com.amap.api.maps), which this build does not use.
 */
public class AMapUtils {

    private static final double EARTH_RADIUS_METRES = 6371008.8;

    /**
     * The great-circle distance between two points in metres (haversine formula on a sphere of the
     * mean Earth radius).
     */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}
