// Stand-in for the AMap location SDK (com.amap.api.location): our own code written from the app's calls.
package com.amap.api.location;

/**
 * Stand-in for AMapLocationListener of the AMap location SDK (com.amap.api.location): receives
 * each fix, or each failure (a non-zero error code), that AMapLocationClient reports.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
