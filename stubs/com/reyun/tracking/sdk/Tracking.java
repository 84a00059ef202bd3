// Stand-in for ReYun's tracking SDK: there is no ReYun server here, so each event is written to the
// log with its values.
package com.reyun.tracking.sdk;

import android.util.Log;

public class Tracking {
    public static void setAdShow(String channelId, String placementId, String adId) {
        Log.i("Tracking", "setAdShow " + channelId + " " + placementId + " " + adId);
    }

    public static void setAdClick(String channelId, String placementId) {
        Log.i("Tracking", "setAdClick " + channelId + " " + placementId);
    }
}
