package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.bkb.zzds.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TopOnTest {
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static TopOn launch() {
        Robolectric.buildActivity(AppActivity.class).setup();
        return AppActivity.topOn;
    }

    @Test
    public void start() throws Exception {
        TopOn topOn = launch();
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
        assertEquals(2, splash.getChildCount());
        assertEquals(R.id.toponTextView, splash.getChildAt(1).getId());
    }
}
