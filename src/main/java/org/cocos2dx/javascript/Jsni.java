/*
 * Routes each of the game's ad requests through runOnUiThread to the one TopOn held in
 * AppActivity. It also turns an event name back into a cc.game.emit script run on the GL thread.
 * Every method dereferences AppActivity.app, so the activity must be created first, and a newly
 * created activity replaces the TopOn these calls reach.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's scripts call these static methods on the GL thread, and hear back through
 * java2JsEvent. TopOn touches views, so its calls run on the UI thread.
 */
public class Jsni {
    public static void java2JsEvent(String event) {
        // The name goes between double quotes unescaped, so it must hold no quote or backslash;
        // "playADFailed" becomes cc.game.emit("playADFailed").
        AppActivity.app.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"" + event + "\")"));
    }

    public static void showBannerAd() {
        AppActivity.app.runOnUiThread(() -> AppActivity.topOn.showBannerAd());
    }

    public static void hideBannerAd() {
        AppActivity.app.runOnUiThread(() -> AppActivity.topOn.hideBannerAd());
    }

    public static void showInterstitialAd() {
        AppActivity.app.runOnUiThread(() -> AppActivity.topOn.showInterstitialAd());
    }

    public static void showFullScreenVideoAd() {
        AppActivity.app.runOnUiThread(() -> AppActivity.topOn.showFullScreenVideoAd());
    }

    public static void showRewardAd() {
        AppActivity.app.runOnUiThread(() -> AppActivity.topOn.showRewardAd());
    }

    public static void showSplashAd() {
        AppActivity.app.runOnUiThread(() -> AppActivity.topOn.showSplashAd());
    }

    public static void hideSplashAd() {
        AppActivity.app.runOnUiThread(() -> AppActivity.topOn.hideSplashAd());
    }
}
