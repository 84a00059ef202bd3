/*
 * Robolectric tests that launch AppActivity and drive TopOn through Jsni and through the listeners
 * TopOn handed the stub SDK. They check the log lines the stubs write under the ATSDK, Tracking
 * and Cocos2dxJavascriptJavaBridge tags, and TopOn's private fields read by reflection. Stub loads
 * are posted to the main looper, so a test runs idle() before it expects a load's effect. Each
 * test relaunches the activity, which replaces AppActivity's statics, and the exact-list log
 * checks rely on Robolectric clearing ShadowLog between tests.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bkb.zzds.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TopOnTest {
    private static final String SUCCESS = "cc.game.emit(\"playADSuccess\")";
    private static final String FAILED = "cc.game.emit(\"playADFailed\")";

    /**
     * getDeclaredField looks only at the owner's own class, so a renamed or inherited field fails
     * with NoSuchFieldException; the unchecked cast surfaces a wrong type as ClassCastException at
     * the caller.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /**
     * Keeps only the messages, in the order logged, so equality checks test the sequence as well
     * as the content.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Counts exact matches, since every reload logs the same line again.
     */
    private static long count(String tag, String message) {
        return logs(tag).stream().filter(message::equals).count();
    }

    /**
     * Runs the main-looper tasks that are due now, which completes posted loads; delayed tasks
     * such as the splash countdown need idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume, so onCreate has built the TopOn
     * that Jsni uses.
     */
    private static TopOn launch() {
        Robolectric.buildActivity(AppActivity.class).setup();
        return AppActivity.topOn;
    }

    @Test
    public void start() throws Exception {
        TopOn topOn = launch();
        // No idle() here: the checks below expect the loads started during launch to have finished
        // once setup() returns.
        assertTrue(logs("ATSDK").contains("init YOUR_TOPON_APP_ID"));
        // The banner is loaded in its full-width holder at the bottom.
        ATBannerView banner = field(topOn, "mBannerView");
        FrameLayout.LayoutParams holder = (FrameLayout.LayoutParams) ((FrameLayout) banner.getParent()).getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, holder.gravity);
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, holder.width);
        assertEquals(1, banner.getChildCount());
        assertTrue(((ATInterstitial) field(topOn, "mInterstitialAd")).isAdReady());
        assertTrue(((ATRewardVideoAd) field(topOn, "mRewardVideoAd")).isAdReady());
        // The splash shows its ad under the skip view.
        FrameLayout splash = field(topOn, "mSplashContainer");
        assertNotNull(splash.getParent());
        // ATSplashAd.show inserts its ad at index 0, so the skip view sits at index 1.
        assertEquals(2, splash.getChildCount());
        assertEquals(R.id.toponTextView, splash.getChildAt(1).getId());
    }

    @Test
    public void rewardedVideo() throws Exception {
        ATRewardVideoAd reward = field(launch(), "mRewardVideoAd");
        String loaded = "rewarded video b625d149064e63 loaded";
        // The stub plays the ready video and closes it within show, so SUCCESS is logged before
        // any idle().
        Jsni.showRewardAd();
        assertEquals(List.of(SUCCESS), logs("Cocos2dxJavascriptJavaBridge"));
        idle();
        // The close reloaded it.
        assertEquals(2, count("ATSDK", loaded));
        // The first call uses the ad reloaded after the close. The second comes before any new
        // load completes, so it finds none ready and FAILED follows at once.
        Jsni.showRewardAd();
        Jsni.showRewardAd();
        assertEquals(List.of(SUCCESS, SUCCESS, FAILED), logs("Cocos2dxJavascriptJavaBridge"));
        idle();
        // One load after the close and one for the call that found none ready.
        assertEquals(4, count("ATSDK", loaded));
        ATRewardVideoListener listener = field(reward, "listener");
        // Two load failures in a row add only one FAILED.
        listener.onRewardedVideoAdFailed(new AdError("4004", "no fill"));
        listener.onRewardedVideoAdFailed(new AdError("2001", "timeout"));
        assertEquals(List.of(SUCCESS, SUCCESS, FAILED, FAILED), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void interstitialAndFullScreenVideo() throws Exception {
        launch();
        String loaded = "interstitial b625d1490c1648 loaded";
        String shown = "setAdShow 0 b625d1490c1648 1";
        Jsni.showInterstitialAd();
        assertEquals(1, count("Tracking", shown));
        // Full-screen video is tracked under the interstitial's placement; with the reload after
        // the close still queued, this call shows and tracks nothing.
        Jsni.showFullScreenVideoAd();
        assertEquals(1, count("Tracking", shown));
        idle();
        // One load after the close and one for the call that found none ready.
        assertEquals(3, count("ATSDK", loaded));
        Jsni.showFullScreenVideoAd();
        assertEquals(2, count("Tracking", shown));
    }

    @Test
    public void tracking() throws Exception {
        // Banner and splash are shown during launch, so their setAdShow lines come first. The
        // interstitial and rewarded video have no clickable view, so their clicks go to TopOn's
        // listeners directly.
        TopOn topOn = launch();
        ((ATBannerView) field(topOn, "mBannerView")).getChildAt(0).performClick();
        ((FrameLayout) field(topOn, "mSplashContainer")).getChildAt(0).performClick();
        Jsni.showInterstitialAd();
        Jsni.showRewardAd();
        ATInterstitialListener interstitial = field(field(topOn, "mInterstitialAd"), "listener");
        interstitial.onInterstitialAdClicked(new ATAdInfo("b625d1490c1648"));
        ATRewardVideoListener reward = field(field(topOn, "mRewardVideoAd"), "listener");
        reward.onRewardedVideoAdPlayClicked(new ATAdInfo("b625d149064e63"));
        assertEquals(List.of("setAdShow 0 b625d149007cc6 1", "setAdShow 0 b625d149192f9c 1",
                "setAdClick 0 b625d149007cc6", "setAdClick 0 b625d149192f9c",
                "setAdShow 0 b625d1490c1648 1", "setAdShow 0 b625d149064e63 1",
                "setAdClick 0 b625d1490c1648", "setAdClick 0 b625d149064e63"), logs("Tracking"));
    }

    @Test
    public void banner() throws Exception {
        TopOn topOn = launch();
        ATBannerView banner = field(topOn, "mBannerView");
        FrameLayout holder = (FrameLayout) banner.getParent();
        // The banner is sized to the full screen width in pixels rather than left to the holder's
        // MATCH_PARENT.
        assertEquals(AppActivity.app.getResources().getDisplayMetrics().widthPixels, banner.getLayoutParams().width);
        Jsni.hideBannerAd();
        assertEquals(0, holder.getChildCount());
        Jsni.showBannerAd();
        idle();
        // Read back from the holder, so the test passes whether showing re-adds the old view or a
        // new one.
        banner = (ATBannerView) holder.getChildAt(0);
        assertEquals(1, banner.getChildCount());
        ((ATBannerListener) field(banner, "listener")).onBannerClose(new ATAdInfo("b625d149007cc6"));
        // A close from the SDK removes the banner from its holder just as hideBannerAd does, and a
        // later show restores a loaded one.
        assertEquals(0, holder.getChildCount());
        Jsni.showBannerAd();
        idle();
        assertEquals(1, ((ATBannerView) holder.getChildAt(0)).getChildCount());
    }

    @Test
    public void splash() throws Exception {
        TopOn topOn = launch();
        ViewGroup content = AppActivity.app.findViewById(android.R.id.content);
        // The banner holder and the splash.
        assertEquals(2, content.getChildCount());
        ((FrameLayout) field(topOn, "mSplashContainer")).findViewById(R.id.toponTextView).performClick();
        // The skip view removes the whole splash container from the content view.
        assertEquals(1, content.getChildCount());
        Jsni.showSplashAd();
        idle();
        FrameLayout splash = field(topOn, "mSplashContainer");
        // A second showSplashAd while the splash is up keeps the same container and adds no second
        // ad view.
        Jsni.showSplashAd();
        idle();
        assertSame(splash, field(topOn, "mSplashContainer"));
        assertEquals(2, content.getChildCount());
        assertEquals(2, splash.getChildCount());
        splash.findViewById(R.id.toponTextView).performClick();
        assertEquals(1, content.getChildCount());
        Jsni.showSplashAd();
        ATSplashAdListener listener = field(field(topOn, "splashAd"), "listener");
        listener.onNoAdError(new AdError("4001", "no fill"));
        assertEquals(1, content.getChildCount());
        Jsni.showSplashAd();
        idle();
        assertEquals(2, content.getChildCount());
        // Five seconds is ATSplashAd's COUNTDOWN_MILLIS; its dismiss removes the splash, and TopOn
        // drops splashAd.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, content.getChildCount());
        assertNull(field(topOn, "splashAd"));
    }

    @Test
    public void baiBao() throws Exception {
        // Set before launch, since the fields are expected to be null straight after construction.
        // The finally block resets it because the static flag would otherwise leak into later
        // tests.
        TopOn.IS_BaiBao = true;
        try {
            TopOn topOn = launch();
            for (String name : List.of("mBannerView", "mInterstitialAd", "mRewardVideoAd", "splashAd", "mSplashContainer")) {
                assertNull(field(topOn, name));
            }
            // With nothing preloaded the first call fails, yet it must start a load, since after
            // idle() the next call succeeds.
            Jsni.showRewardAd();
            idle();
            Jsni.showRewardAd();
            assertEquals(List.of(FAILED, SUCCESS), logs("Cocos2dxJavascriptJavaBridge"));
        } finally {
            TopOn.IS_BaiBao = false;
        }
    }
}
