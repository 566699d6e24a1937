// Stand-in for the EZVIZ SDK (com.videogo): our own code written from the app's calls.
package com.videogo.openapi;

/**
 * Stand-in for EZOpenSDK of the EZVIZ SDK (com.videogo.openapi), which the Maven registry does
 * not serve. It only makes players; there is no EZVIZ cloud behind it.
 */
public class EZOpenSDK {

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    /**
     * A player of one channel of a device.
     */
    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }
}
