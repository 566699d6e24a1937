// Stand-in for the AMap location SDK (com.amap.api.location): our own code written from the app's calls.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMapLocationClient of the AMap location SDK (com.amap.api.location), whose network
 * location needs the SDK's servers and the phone's cell and Wi-Fi data. This one reports the
 * device's own position: the latest of the last GPS and network fixes of Android's
 * LocationManager, on the main thread; once when the option says once, else every two seconds
 * until stopped. With no fix it reports error 13 and its reason. The privacy calls have nothing to
 * record here.
 */
public class AMapLocationClient {

    /** The error code of a failed fix: the device has no position. */
    private static final int ERROR_NO_FIX = 13;
    private static final long INTERVAL_MILLIS = 2000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                fix = last;
            }
        }
        AMapLocation location = new AMapLocation(fix == null ? LocationManager.GPS_PROVIDER : fix.getProvider());
        if (fix == null) {
            location.setErrorCode(ERROR_NO_FIX);
            location.setErrorInfo("no position: the device has neither a GPS nor a network fix");
        } else {
            location.set(fix);
        }
        if (!option.onceLocation) {
            handler.postDelayed(report, INTERVAL_MILLIS);
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
