/*
 * Both methods pass their arguments straight through with no checks or thread switch; a click
 * carries only channel and placement, with no ad id.
 */
package org.cocos2dx.javascript;

import com.reyun.tracking.sdk.Tracking;

/**
 * Hands each ad shown or clicked to ReYun's tracking SDK.
 */
public class ReYunTracking {
    public static void setAdShow(String channelId, String placementId, String adId) {
        Tracking.setAdShow(channelId, placementId, adId);
    }

    public static void setAdClick(String channelId, String placementId) {
        Tracking.setAdClick(channelId, placementId);
    }
}
