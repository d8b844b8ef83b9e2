// Stand-in for the Google Mobile Ads SDK: a rewarded ad's load listener.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public interface RewardedAdLoadCallback {
    void onRewardedAdLoaded();

    void onRewardedAdFailedToLoad(LoadAdError adError);
}
