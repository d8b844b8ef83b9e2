// Stand-in for the Google Mobile Ads SDK: a rewarded ad's show listener.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdError;

public interface RewardedAdCallback {
    void onRewardedAdOpened();

    void onRewardedAdClosed();

    void onUserEarnedReward(RewardItem reward);

    void onRewardedAdFailedToShow(AdError adError);
}
