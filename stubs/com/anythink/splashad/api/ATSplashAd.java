// Stand-in for the TopOn (AnyThink) ad SDK's splash: a load completes on the main looper; a ready
// splash shown puts a plain placeholder ad under the other views of its container, whose click is
// the ad's click, and dismisses itself when its countdown ends.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

public class ATSplashAd {
    private static final int COUNTDOWN_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATSplashAdListener listener;
    private boolean ready;

    /** The stand-in has no default ad source to fall back on and never times out. */
    public ATSplashAd(Context context, String placementId, Object defaultAdSource, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** The placeholder fills its container, whatever size is asked for. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Loads always succeed here; onNoAdError comes only from tests, though real loads can fail.
     */
    public void loadAd() {
        handler.post(() -> {
            Log.i("ATSDK", "splash " + placementId + " loaded");
            ready = true;
            listener.onAdLoaded();
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (ready) {
            ready = false;
            ATAdInfo info = new ATAdInfo(placementId);
            TextView ad = new TextView(activity);
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(0xFF6A1B9A);
            ad.setOnClickListener(view -> listener.onAdClick(info));
            container.addView(ad, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Log.i("ATSDK", "splash " + placementId + " shown in its container");
            listener.onAdShow(info);
            handler.postDelayed(() -> listener.onAdDismiss(info), COUNTDOWN_MILLIS);
        }
    }

    /** Drops the pending load and countdown. */
    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }

    /** The stand-in has no default ad source, so there is no config to check. */
    public static void checkSplashDefaultConfigList(Context context, String placementId, Object defaultAdSource) {
    }
}
