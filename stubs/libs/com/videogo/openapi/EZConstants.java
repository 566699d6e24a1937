// Stand-in for the EZVIZ SDK (com.videogo): our own code written from the app's calls.
package com.videogo.openapi;

/**
 * Stand-in for EZConstants of the EZVIZ SDK (com.videogo.openapi): the player's messages.
 */
public class EZConstants {

    public static class EZRealPlayConstants {
        public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
        public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    }
}
