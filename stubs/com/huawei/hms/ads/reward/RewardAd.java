// Stand-in for the Huawei Ads SDK: a rewarded ad that fills while online and shows once.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class RewardAd {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    /**
     * The ad id is ignored here, while the SDK's RewardAd requests ads for that id.
     */
    public RewardAd(Context context, String adId) {
        this.context = context;
    }

    public void loadAd(AdParam adParam, final RewardAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (HwAds.isOnline(context)) {
                    loaded = true;
                    listener.onRewardedLoaded();
                } else {
                    listener.onRewardAdFailedToLoad(2);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, final RewardAdStatusListener listener) {
        final boolean shown = loaded;
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (shown) {
                    listener.onRewardAdOpened();
                    listener.onRewarded(new Reward());
                    listener.onRewardAdClosed();
                } else {
                    listener.onRewardAdFailedToShow(1);
                }
            }
        });
    }
}
