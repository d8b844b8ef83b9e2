/*
 * Drives each network's AdBase calls after StartTest.start has set it on the App and taken
 * AppActivity to its splash or game screen. The tests share the App's ad field and the
 * connectivity state. offline() clears the active network, which every load in the ad SDK classes
 * checks, so any later load fails. Callbacks are posted to the main looper, so each check first
 * idles it, advances its clock for timed splashes, or waits in real time where the Huawei splash
 * needs it.
 */
package com.ralrevan.pixman;

import static com.ralrevan.pixman.StartTest.app;
import static com.ralrevan.pixman.StartTest.awaitGame;
import static com.ralrevan.pixman.StartTest.idle;
import static com.ralrevan.pixman.StartTest.offline;
import static com.ralrevan.pixman.StartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hms.ads.splash.SplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * What the game asks of the App's network once AppActivity has started: banner, rewarded ad, splash.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerMovesToTheBottomAndBack() throws InterruptedException {
        // Google's banner keeps WRAP_CONTENT both ways. Under xhdpi, with density 2, Huawei's 720
        // by 114 px is 360 by 57 dp and QQ's 600 by 90 px is 300 by 45 dp.
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        moveBanner(new AdGoogle(), wrap, wrap);
        moveBanner(new AdHuawei(), 720, 114);
        ViewGroup bannerLayout = moveBanner(new AdQQ(), 600, 90);
        // app().ad is now the AdQQ from the last start, so this loads its ads a second time on the
        // same activity; bannerLayout must still hold exactly one child afterwards.
        app().ad.loadAd((Activity) bannerLayout.getContext());
        assertEquals(1, bannerLayout.getChildCount());
    }

    /**
     * Starts the app with ad and waits for the game screen. It then moves the banner with type 1
     * and back with type 0, checking the banner's rules and size after each move. The returned
     * layout is left with the banner at the top.
     */
    private static ViewGroup moveBanner(AdBase ad, int width, int height) throws InterruptedException {
        ViewGroup bannerLayout = awaitGame(start(ad));
        // Indexed by type: 1 must set ALIGN_PARENT_BOTTOM and clear ALIGN_PARENT_TOP, and 0 the
        // reverse, because getRule gives 0 for a rule that is not set.
        int[] rules = {RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_BOTTOM};
        for (int type : new int[] {1, 0}) {
            ad.updateBaner(type);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerLayout.getChildAt(0).getLayoutParams();
            assertEquals(RelativeLayout.TRUE, lp.getRule(rules[type]));
            assertEquals(0, lp.getRule(rules[1 - type]));
            assertEquals(RelativeLayout.TRUE, lp.getRule(RelativeLayout.CENTER_HORIZONTAL));
            assertEquals(width, lp.width);
            assertEquals(height, lp.height);
        }
        return bannerLayout;
    }

    @Test
    public void googleRewardPaysEachTimeAndNotOffline() {
        AdGoogle ad = new AdGoogle();
        // Nothing is created or loaded before start. The checks after it need the posted loads to
        // have run by the time setup returns.
        assertFalse(ad.isCreateReardAd() || ad.isLoadRewardAd());
        Activity activity = start(ad);
        assertTrue(ad.isCreateReardAd() && ad.isLoadRewardAd());
        // A loaded rewarded ad pays for only one show, so the second 1 needs a new load after the
        // first show.
        assertEquals(1, showReward(ad, activity));
        assertEquals(1, showReward(ad, activity));

        // Once offline the reload fails: the ad object still exists, but nothing is loaded and a
        // show pays nothing.
        offline();
        ad.loadAd(activity);
        idle();
        assertTrue(ad.isCreateReardAd());
        assertFalse(ad.isLoadRewardAd());
        assertEquals(0, showReward(ad, activity));
    }

    @Test
    public void huaweiRewardPaysEachTime() throws InterruptedException {
        // null keeps the AdHuawei that App.onCreate made. Its rewarded ad is not created until the
        // splash has ended and the game screen loads its ads.
        AppActivity activity = start(null);
        AdBase ad = app().ad;
        assertFalse(ad.isCreateReardAd() || ad.isLoadRewardAd());
        awaitGame(activity);
        assertTrue(ad.isCreateReardAd() && ad.isLoadRewardAd());
        assertEquals(1, showReward(ad, activity));
        assertEquals(1, showReward(ad, activity));
    }

    @Test
    public void qqRewardPaysOnceReloadsAndTellsWhenNotReady() {
        AdQQ ad = new AdQQ();
        assertFalse(ad.isCreateReardAd() || ad.isLoadRewardAd());
        Activity activity = start(ad);
        assertTrue(ad.isCreateReardAd() && ad.isLoadRewardAd());
        assertEquals(1, showReward(ad, activity));
        // It is still loaded after a show, so a fresh video has already been loaded for the next
        // one.
        assertTrue(ad.isLoadRewardAd());
        assertEquals(1, showReward(ad, activity));

        offline();
        ad.loadAd(activity);
        idle();
        assertFalse(ad.isLoadRewardAd());
        assertEquals(0, showReward(ad, activity));
        // Offline, the show pays nothing and AdQQ shows a toast with this text instead.
        assertEquals("广告还未准备好！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Uses a fresh Counter for each call. Idling runs the posted show callbacks, and the count is
     * how many times success was called.
     */
    private static int showReward(AdBase ad, Activity activity) {
        StartTest.Counter paid = new StartTest.Counter();
        ad.showRewardAd(activity, paid);
        idle();
        return paid.count;
    }

    /**
     * Counts splashFinish through AppActivity, which loads the game's ads once the splash ends.
     */
    private static class CountedHuawei extends AdHuawei {
        int finished;

        @Override
        public void loadAd(Activity activity) {
            finished++;
            super.loadAd(activity);
        }
    }

    @Test
    public void huaweiSplashEndsOnceAfterFiveSecondsOrAtOnceOffline() throws InterruptedException {
        CountedHuawei online = new CountedHuawei();
        long started = System.currentTimeMillis();
        AppActivity activity = start(online);
        // The online activity is still on its splash, with the SplashView in its container.
        ViewGroup splashContainer = activity.findViewById(R.id.splashContainer);
        assertTrue(splashContainer.getChildAt(0) instanceof SplashView);

        // Going offline affects only loads made from now on. The first splash has already loaded,
        // while the second one's load fails and it finishes at once, ahead of the first.
        offline();
        CountedHuawei offline = new CountedHuawei();
        start(offline);
        assertEquals(1, offline.finished);
        assertEquals(0, online.finished);
        awaitGame(activity);
        // The first splash ends on time, not on its load: at least 5000 ms of real time since
        // start.
        assertTrue(System.currentTimeMillis() - started >= 5000);
        // Waits and idles again so that a second finish from either splash would be counted; each
        // must stay at 1.
        Thread.sleep(300);
        idle();
        assertEquals(1, online.finished);
        assertEquals(1, offline.finished);
    }

    @Test
    public void qqSplashCountsDownAndEndsOnceWhenDoneSkippedOrOffline() {
        AdQQ ad = new AdQQ();
        AppActivity activity = start(ad);
        StartTest.Counter done = showSplash(ad, activity);
        TextView skipView = activity.findViewById(R.id.skipView);
        // onADTick comes at once with 5000 ms left and then every 1000 ms. At 1500 ms the last
        // tick was 4000, at 4500 ms it was 1000, and at 5000 ms the countdown reaches 0 and
        // dismisses.
        assertEquals("点击跳过 5", skipView.getText().toString());
        advance(1500);
        assertEquals("点击跳过 4", skipView.getText().toString());
        advance(3000);
        assertEquals("点击跳过 1", skipView.getText().toString());
        assertEquals(0, done.count);
        advance(1000);
        assertEquals(1, done.count);
        // Another 5 s shows the splash finishes only once.
        advance(5000);
        assertEquals(1, done.count);

        StartTest.Counter skipped = showSplash(ad, activity);
        // Clicking skip finishes the splash at once; the 10 s advance shows the stopped countdown
        // does not finish it again.
        activity.findViewById(R.id.skipView).performClick();
        advance(10000);
        assertEquals(1, skipped.count);

        offline();
        // Starts a new activity, with start running initAtApp again on the same AdQQ. Offline, the
        // splash reports no ad and finishes after one idle.
        activity = start(ad);
        assertEquals(1, showSplash(ad, activity).count);
    }

    /**
     * Follows the same pattern as showReward: one Counter, an idle so the posted fetch runs, and
     * the count of splashFinish calls so far. Later advances keep adding to this same Counter.
     */
    private static StartTest.Counter showSplash(AdBase ad, Activity activity) {
        StartTest.Counter finished = new StartTest.Counter();
        ad.showSplash(activity, finished);
        idle();
        return finished;
    }

    /**
     * Moves the main looper's clock forward and runs each task that falls due, without waiting in
     * real time.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
