package com.ralrevan.pixman;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, with the network that the test picks, and waits for its game screen.
 */
class Launch {
    /**
     * Counts calls of either callback.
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

    static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /**
     * Sets the App's network, as the one line in App.onCreate does; null keeps App's own.
     */
    static AdBase pick(AdBase ad) {
        if (ad != null) {
            app().ad = ad;
            ad.initAtApp(app());
        }
        return app().ad;
    }

    static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the device off the network, or back on with the network it had.
     */
    static void online(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (saved == null) {
            saved = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(online ? saved : null);
    }

    private static NetworkInfo saved;

    /**
     * Waits, in real time, until the activity shows the game screen; returns its banner layout.
     */
    static RelativeLayout awaitGame(AppActivity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (activity.findViewById(R.id.bannerLayout) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        return activity.findViewById(R.id.bannerLayout);
    }
}
