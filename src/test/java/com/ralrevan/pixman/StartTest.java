/*
 * Starts the app under Robolectric with each network and checks that AppActivity reaches the game
 * screen with one banner at the top and a loaded rewarded ad. Its static helpers serve AdJobsTest
 * too. start swaps the network on the shared App, idle runs the main looper's due work, offline
 * clears the active network for the rest of the test, and awaitGame polls in real time for
 * bannerLayout.
 */
package com.ralrevan.pixman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.huawei.hms.ads.banner.BannerView;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app started as Android starts it, with each network: App, then AppActivity to the game screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void huaweiShowsItsSplashThenTheGame() throws InterruptedException {
        long started = System.currentTimeMillis();
        RelativeLayout bannerLayout = awaitGame(start(null));
        long millis = System.currentTimeMillis() - started;
        // Huawei's splash holds back the game screen for at least 5 s of real time.
        assertTrue(millis >= 5000);
        report(bannerLayout, BannerView.class, "splash for " + millis + " ms, then ");
    }

    @Test
    public void googleGoesStraightToTheGame() throws InterruptedException {
        report(awaitGame(start(new AdGoogle())), AdView.class, "");
    }

    @Test
    public void qqGoesStraightToTheGame() throws InterruptedException {
        report(awaitGame(start(new AdQQ())), UnifiedBannerView.class, "");
    }

    /**
     * Checks for one banner of the given class, aligned to the parent's top, and for a loaded
     * rewarded ad on the App's network. It then prints a line such as "AdGoogle: game screen with
     * AdView at the top of bannerLayout, rewarded ad loaded".
     */
    private static void report(RelativeLayout bannerLayout, Class<?> bannerClass, String before) {
        assertEquals(1, bannerLayout.getChildCount());
        View banner = bannerLayout.getChildAt(0);
        assertEquals(bannerClass, banner.getClass());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, lp.getRule(RelativeLayout.ALIGN_PARENT_TOP));
        assertTrue(app().ad.isLoadRewardAd());
        System.out.println(app().ad.getClass().getSimpleName() + ": " + before + "game screen with "
                + bannerClass.getSimpleName() + " at the top of bannerLayout, rewarded ad loaded");
    }

    /**
     * One count serves both callbacks, so each show or splash gets its own Counter.
     */
    static class Counter implements AdBase.RewardCallback, AdBase.SplashCallback {
        int count;

        @Override
        public void success() {
            count++;
        }

        @Override
        public void splashFinish() {
            count++;
        }
    }

    /**
     * Returns the application Robolectric created for the test; the cast needs it to be an App.
     */
    static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /**
     * Sets the App's network as its one line in onCreate would (null keeps App's own), then starts AppActivity.
     */
    static AppActivity start(AdBase ad) {
        // App.onCreate has already set and initialised its AdHuawei by this point, so another
        // network gets its own initAtApp here before AppActivity reads App.ad.
        if (ad != null) {
            app().ad = ad;
            ad.initAtApp(app());
        }
        // setup runs the activity through create, start and resume.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    static void idle() {
        // Runs the tasks due on the main looper now; delayed ones wait until their time comes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void offline() {
        // With no active network, getActiveNetworkInfo gives null, which every ad load checks.
        // This lasts until the test ends.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Waits, in real time, for the game screen and returns its bannerLayout.
     */
    static RelativeLayout awaitGame(AppActivity activity) throws InterruptedException {
        // Runs at most 160 rounds of 50 ms, about 8 s of real time, idling each round so posted
        // work runs. If bannerLayout never appears, null is returned.
        for (int i = 0; i < 160 && activity.findViewById(R.id.bannerLayout) == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return activity.findViewById(R.id.bannerLayout);
    }
}
