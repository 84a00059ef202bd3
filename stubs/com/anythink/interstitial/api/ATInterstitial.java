// Stand-in for the TopOn (AnyThink) ad SDK's interstitial: a load completes on the main looper; a
// ready ad shown is used up, and ends as a viewer who closed it would.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Loads always succeed here; onInterstitialAdLoadFail comes only from tests, though real loads
     * can fail.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("ATSDK", "interstitial " + placementId + " loaded");
            ready = true;
            listener.onInterstitialAdLoaded();
        });
    }

    public void show(Activity activity) {
        if (ready) {
            ready = false;
            ATAdInfo info = new ATAdInfo(placementId);
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdClose(info);
        }
    }
}
