package com.ralrevan.pixman;

import android.app.Activity;
import android.app.Application;

/**
 * One ad network. App creates the one this build uses; AppActivity and the game call it.
 */
public abstract class AdBase {
    public interface RewardCallback {
        void success();
    }

    public interface SplashCallback {
        void splashFinish();
    }

    public abstract void initAtApp(Application app);

    public abstract void initAtActivity(Activity activity);

    public abstract void loadAd(Activity activity);

    public abstract void showRewardAd(Activity activity, RewardCallback callback);

    public abstract void updateBaner(int type);

    public abstract boolean isCreateReardAd();

    public abstract boolean isLoadRewardAd();

    public boolean needSplash() {
        return false;
    }

    /**
     * A network with no splash goes straight on.
     */
    public void showSplash(Activity activity, SplashCallback callback) {
        callback.splashFinish();
    }
}
