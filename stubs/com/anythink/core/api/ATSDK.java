// Stand-in for the TopOn (AnyThink) ad SDK: there is no ad network here. The placements in the
// packages beside this one load on the main looper and show plain placeholder ads.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    /**
     * Only logs the app id, unlike the real init.
     */
    public static void init(Context context, String appId, String appKey) {
        Log.i("ATSDK", "init " + appId);
    }

    /** The stand-in makes no network requests, and always logs its loads. */
    public static void setNetworkLogDebug(boolean debug) {
    }
}
