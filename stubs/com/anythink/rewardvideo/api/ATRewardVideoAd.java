// Stand-in for the TopOn (AnyThink) ad SDK's rewarded video: a load completes on the main looper;
// a ready video shown is used up, and ends as a viewer who watched it to the end and closed it
// would.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Loads always succeed here; onRewardedVideoAdFailed comes only from tests, though real loads
     * can fail.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("ATSDK", "rewarded video " + placementId + " loaded");
            ready = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public void show(Activity activity) {
        if (ready) {
            ready = false;
            ATAdInfo info = new ATAdInfo(placementId);
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        }
    }
}
