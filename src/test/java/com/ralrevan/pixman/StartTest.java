package com.ralrevan.pixman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.splash.SplashView;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app started as Android starts it, once with each network: App, then AppActivity to the game screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void huaweiShowsItsSplashThenTheGame() throws InterruptedException {
        long started = System.currentTimeMillis();
        AppActivity activity = Launch.start();
        ViewGroup splashContainer = activity.findViewById(R.id.splashContainer);
        assertTrue(splashContainer.getChildAt(0) instanceof SplashView);
        assertFalse(Launch.app().ad.isCreateReardAd());

        RelativeLayout bannerLayout = Launch.awaitGame(activity);
        long splashMillis = System.currentTimeMillis() - started;
        assertTrue("splash ended after " + splashMillis + " ms", splashMillis >= 5000);
        report(Launch.app().ad, bannerLayout, BannerView.class, "splash for " + splashMillis + " ms, then ");
    }

    @Test
    public void googleGoesStraightToTheGame() throws InterruptedException {
        AdBase ad = Launch.pick(new AdGoogle());
        report(ad, Launch.awaitGame(Launch.start()), AdView.class, "");
    }

    @Test
    public void qqGoesStraightToTheGame() throws InterruptedException {
        AdBase ad = Launch.pick(new AdQQ());
        report(ad, Launch.awaitGame(Launch.start()), UnifiedBannerView.class, "");
    }

    private static void report(AdBase ad, RelativeLayout bannerLayout, Class<?> bannerClass, String before) {
        assertNotNull("no game screen", bannerLayout);
        assertEquals(1, bannerLayout.getChildCount());
        View banner = bannerLayout.getChildAt(0);
        assertEquals(bannerClass, banner.getClass());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, lp.getRule(RelativeLayout.ALIGN_PARENT_TOP));
        assertTrue(ad.isLoadRewardAd());
        System.out.println(ad.getClass().getSimpleName() + ": " + before + "game screen with "
                + bannerClass.getSimpleName() + " at the top of bannerLayout, rewarded ad loaded");
    }
}
