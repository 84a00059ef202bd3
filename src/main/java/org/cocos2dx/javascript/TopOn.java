/*
 * Wraps the TopOn ad SDK for a Cocos2d-x activity, handling one banner, one interstitial, one
 * rewarded video and one splash placement, each ad object built lazily when its field is null. The
 * constructor starts the SDK, records the screen size and adds a bottom holder for banners. Unless
 * IS_BaiBao is set, it then preloads every placement and requests the splash. The show methods
 * call the matching init method with isShow true, which builds the ad if needed and then either
 * shows it when it is ready or starts a load. Shows and clicks go to ReYunTracking, reward results
 * go to the game script through Jsni as playADSuccess or playADFailed, and the hide methods remove
 * views and clear fields so the next init builds the ad again.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bkb.zzds.R;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * One instance serves one activity, and its fields hold the live ad objects; a null field means
 * the next init call builds that ad from scratch.
 */
public class TopOn {
    /**
     * Read only in the constructor: when true, no ad is preloaded and each one is created only
     * when an init or show method is called later. Changing it after construction has no effect.
     */
    public static boolean IS_BaiBao = false;

    //To SET
    private final String appId = "YOUR_TOPON_APP_ID";
    /**
     * Both credentials are passed to ATSDK.init in the constructor, before any ad object is made.
     */
    private final String appKey = "YOUR_TOPON_APP_KEY";

    //Banner
    private final String bannerId = "b625d149007cc6";
    //Interstitial
    private final String interstitialId = "b625d1490c1648";
    //Reward
    private final String rewardId = "b625d149064e63";
    //Splash
    private final String splashId = "b625d149192f9c";

    private final String TAG = "TopOn";
    private final boolean countDownSplash = false;

    /**
     * Host activity: every ad object, show call and added content view uses it.
     */
    private Cocos2dxActivity activity;

    //Banner
    private FrameLayout mExpressContainer;
    /**
     * Full screen size in pixels, read once at construction and never updated afterwards;
     * initSplashAd passes it to the splash ad.
     */
    private int expressViewWidth;
    private int expressViewHeight;
    /**
     * Always a child of mExpressContainer while it is set.
     */
    private ATBannerView mBannerView;
    private View bannerView;
    //Interstitial
    private ATInterstitial mInterstitialAd;
    //Reward
    private ATRewardVideoAd mRewardVideoAd;
    //Splash
    private FrameLayout mSplashContainer;
    /**
     * Set while a splash is loading or on screen; initSplashAd does nothing while it is non-null,
     * so a new splash can start only after hideSplashAd clears it.
     */
    private ATSplashAd splashAd;
    private View splashView;

    public TopOn(Cocos2dxActivity activity){

        this.activity = activity;

        // The SDK is initialised here, before the init calls at the end of the constructor build
        // any ad objects.
        ATSDK.init(activity,appId,appKey);
        ATSDK.setNetworkLogDebug(true);

        // For example, a phone with a 1080 x 2340 pixel display stores 1080 and 2340, which later
        // become the splash width and height.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        expressViewWidth = dm.widthPixels;
        expressViewHeight = dm.heightPixels;

        mExpressContainer = new FrameLayout(activity);
        // The holder spans the full width, wraps its height to the banner and sits at the bottom
        // centre. addContentView places it above the game view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        activity.addContentView(mExpressContainer, params);

        // The banner view is added and loaded. The interstitial and reward ads are only loaded
        // because isShow is false. The splash is requested and is shown by its listener once it
        // loads.
        if (!IS_BaiBao){
            initBannerAd(false);
            initInterstitialAd(false);
            initRewardAd(false);
            initSplashAd(true);
        }
    }

    //显示网盟 Banner
    public void initBannerAd(boolean isShow){
        // A banner view is created and added when there is none, so after hideBannerAd or a close
        // the next call shows a fresh one. Every call, including showBannerAd, triggers a loadAd.
        if (mBannerView == null) {
            mBannerView = new ATBannerView(activity);
            mBannerView.setPlacementId(bannerId);
            mExpressContainer.addView(mBannerView);

            int w = activity.getResources().getDisplayMetrics().widthPixels;
            // The banner is as wide as the display in pixels, and the SDK content sets its height.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBannerView.setLayoutParams(layoutParams);
            mBannerView.setBannerAdListener(new ATBannerListener() {
                @Override
                public void onBannerLoaded() {
                    Log.i(TAG, "onBannerLoaded:");
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    Log.i(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
                }

                @Override
                public void onBannerClicked(ATAdInfo entity) {
                    // Click reports send the ad source and placement ids; the other ad types below
                    // report in the same way.
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());
                }

                @Override
                public void onBannerShow(ATAdInfo entity) {
                    // Every show report in this class sends the same id, "1".
                    String adId = "1";
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), adId);
                }

                @Override
                public void onBannerClose(ATAdInfo entity) {
                    // The close goes through hideBannerAd, so the banner stays gone until
                    // initBannerAd or showBannerAd runs again.
                    hideBannerAd();
                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo entity) {
                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    Log.i(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
                }
            });
        }
        mBannerView.loadAd();
    }

    public void showBannerAd(){
        initBannerAd(true);
    }

    /**
     * Takes the banner out of its holder and forgets it. Closing does the same.
     */
    public void hideBannerAd(){
        // The parent check lets this run safely twice, or before the view is attached; the field
        // is cleared in every case.
        if (mBannerView != null && mBannerView.getParent() != null) {
            ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
        }
        mBannerView = null;
    }

    //显示网盟 Interstitial
    public void initInterstitialAd(boolean isShow) {
        // The listener is attached only once, when the object is built, and later calls reuse both
        // the object and the listener.
        if(mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(activity, interstitialId);
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Log.i(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    String adId = "1";
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), adId);
                    Log.v(null,"ReYunTracking.setAdShow");
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    // Reloading after each close gives the next showInterstitialAd a chance to
                    // find an ad ready.
                    mInterstitialAd.load();
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity){
                    Log.v(null,"onInterstitialAdVideoStart");
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    Log.i(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                }
            });
        }
        // There are three outcomes: ready with isShow true shows the ad; ready during a preload
        // only logs; not ready starts a load and shows nothing on this call. A show request that
        // arrives before the first load finishes therefore does nothing.
        if (mInterstitialAd.isAdReady()) {
            if(isShow) {
                mInterstitialAd.show(activity);
            }else{
                Log.v(TAG,"ad is ready");
            }
        } else {
            mInterstitialAd.load();
            Log.v(TAG, "mInterstitialAd is NOT ready");
        }
    }

    public void showInterstitialAd(){
        // Only passes isShow true, so all the behaviour lives in initInterstitialAd.
        initInterstitialAd(true);
    }

    public void hideFullScreenVideoAd(){

    }

    //显示网盟 Reward
    public void initRewardAd(boolean isShow) {
        if(mRewardVideoAd == null){
            mRewardVideoAd = new ATRewardVideoAd(activity, rewardId);
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                }

                @Override
                public void onRewardedVideoAdFailed(AdError errorCode) {
                    Log.i(TAG, "onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());
                    // A failure with code "4004" tells the game that no video played.
                    if(errorCode.getCode().equals("4004")){
                        Jsni.java2JsEvent("playADFailed");
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    String adId = "1";
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), adId);
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                    Log.i(TAG, "onRewardedVideoAdPlayFailed:" + errorCode.getFullErrorInfo());
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    // A new ad is loaded after each close so the next showRewardAd can play at
                    // once.
                    mRewardVideoAd.load();
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    // Granting the reward is the only path that sends playADSuccess to the game
                    // script.
                    Jsni.java2JsEvent("playADSuccess");
                }
            });
        }
        // The ready check decides whether the game gets a video now or an immediate failure.
        if (mRewardVideoAd.isAdReady()) {
            if(isShow){
                mRewardVideoAd.show(activity);
            }else{
                Log.v(TAG,"ad is ready");
            }
        } else {
            // A load always starts here. Only a show request also reports playADFailed at once, so
            // a preload sends the game nothing.
            mRewardVideoAd.load();
            if(isShow){
                Jsni.java2JsEvent("playADFailed");
            }
        }
    }

    public void showRewardAd(){
        initRewardAd(true);
    }

    public void hideRewardAd(){

    }

    //显示网盟 Splash
    public void initSplashAd(boolean isShow) {
        // While a splash object exists, the whole body is skipped, so repeated calls cannot stack
        // splashes.
        if (splashAd == null) {
            // The container is inflated and added for each splash. hideSplashAd takes it off the
            // screen and forgets it, so every splash has its skip view.
            if(mSplashContainer == null) {
                // The layout is inflated without a root, so the params set below decide its size:
                // it fills the screen.
                mSplashContainer = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.topon_splash,null);
                // The skip view in the layout ends the splash through hideSplashAd, just as a
                // dismissal or a failed load does.
                mSplashContainer.findViewById(R.id.toponTextView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideSplashAd();
                    }
                });
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                // This is added after the banner holder, so it covers both the banner and the
                // game.
                activity.addContentView(mSplashContainer, params);
            }

            splashAd = new ATSplashAd(activity,splashId, null, new ATSplashAdListener() {
                @Override
                public void onAdLoaded() {
                    // A splash that loads after the request is shown here, into the container
                    // built above.
                    splashAd.show(activity, mSplashContainer);
                }

                @Override
                public void onNoAdError(AdError adError) {
                    Log.i(TAG, adError.getPlatformMSG());
                    Log.i(TAG, adError.getCode());
                    Log.i(TAG, adError.getDesc());
                    // When there is no ad, the empty container is removed so it does not block the
                    // game.
                    hideSplashAd();
                }

                @Override
                public void onAdShow(ATAdInfo adInfo) {
                    ReYunTracking.setAdShow(adInfo.getAdsourceId(), adInfo.getTopOnPlacementId(), "1");
                }

                @Override
                public void onAdClick(ATAdInfo adInfo) {
                    ReYunTracking.setAdClick(adInfo.getAdsourceId(), adInfo.getTopOnPlacementId());
                }

                @Override
                public void onAdDismiss(ATAdInfo adInfo) {
                    hideSplashAd();
                }
            }, 5000);

            Map<String, Object> localMap = new HashMap<>();
            // The holder fills the screen, so the splash gets the screen size in pixels.
            localMap.put("key_width", expressViewWidth);
            localMap.put("key_height", expressViewHeight);
            splashAd.setLocalExtra(localMap);

            // A cached ready ad is shown at once. Otherwise loadAd starts a request and onAdLoaded
            // shows the result.
            if (splashAd.isAdReady()) {
                Log.i(TAG, "SplashAd is ready to show.");
                splashAd.show(activity, mSplashContainer);
            } else {
                Log.i(TAG, "SplashAd isn't ready to show, start to request.");
                splashAd.loadAd();
            }
            //此为默认兜底广告数据接口
            ATSplashAd.checkSplashDefaultConfigList(activity,splashId, null);
        }
    }

    public void showSplashAd(){
        initSplashAd(true);
    }

    /**
     * The view is removed first and the SDK object is destroyed after it. Both fields end up null,
     * so the next initSplashAd inflates a new container and builds a new ad.
     */
    public void hideSplashAd(){
        if(mSplashContainer != null) {
            ((ViewGroup) mSplashContainer.getParent()).removeView(mSplashContainer);
            mSplashContainer = null;
        }
        if (splashAd != null) {
            // Releases the SDK's splash resources before the reference is dropped.
            splashAd.onDestory();
            splashAd = null;
        }
    }

    /**
     * Full-screen video is served by the interstitial placement, so this and showFullScreenVideoAd
     * both lead to initInterstitialAd.
     */
    public void initFullScreenVideoAd(boolean isShow){
        initInterstitialAd(isShow);
    }

    public void showFullScreenVideoAd() {
        showInterstitialAd();
    }
}
