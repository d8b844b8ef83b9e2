/*
 * Shows a banner and a rewarded video through the Google Mobile Ads SDK behind the AdBase methods.
 * initAtActivity starts the SDK, then loadAd builds the banner inside the activity's bannerLayout
 * and starts loading the first rewarded ad. showRewardAd plays the current rewarded ad, reports an
 * earned reward through the caller's RewardCallback and loads a fresh ad when it closes. The two
 * fields hold the single live banner and rewarded ad, and the availability checks read them.
 */
package com.ralrevan.pixman;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdGoogle extends AdBase {
    private static String TAG = "AdGoogle";

    /**
     * Set by loadAd; updateBaner dereferences it, so updateBaner must not run before loadAd.
     */
    private AdView adView;
    /**
     * Null until loadAd first runs, then replaced by a new, separately loaded instance on each
     * createRewardAD call.
     */
    private RewardedAd rewardedAd;

    @Override
    public void initAtActivity(Activity activity) {

        // The completion listener is empty, so nothing waits for initialization; initAtApp does
        // nothing in this class, so this is where the SDK starts.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    private void createRewardAD(Activity activity) {
        // Each call drops the previous instance, which is why the close handler can simply call
        // this method again.
        rewardedAd = new RewardedAd(activity,
                "YOUR_REWARDED_AD_UNIT_ID");
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                Log.e(TAG, "onRewardedAdFailedToLoad:" + adError.getCode() + "," + adError.getMessage());
            }
        };
        // Loading is asynchronous: isLoadRewardAd stays false until the SDK marks this instance
        // loaded, and a failure is only logged, with no retry.
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    @Override
    public void loadAd(Activity activity) {
        RelativeLayout bannerLayout = activity.findViewById(R.id.bannerLayout);

        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        bannerLayout.addView(adView);

        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();

        // Puts the banner at the top; a later updateBaner call with any non-zero type moves it to
        // the bottom.
        updateBaner(0);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(TAG, "banner error:" + loadAdError.getCode() + "," + loadAdError.getMessage());
            }
        });
        adView.loadAd(adRequest);

        // The rewarded ad is requested right after the banner, so both loads are pending when
        // loadAd returns.
        createRewardAD(activity);
    }

    @Override
    public void showRewardAd(final Activity activity, final RewardCallback callback) {
        RewardedAdCallback adCallback = new RewardedAdCallback() {
            @Override
            public void onRewardedAdOpened() {
            }

            @Override
            public void onRewardedAdClosed() {
                // A shown rewarded ad can't be shown again, so the next one is loaded here.
                createRewardAD(activity);
            }

            @Override
            public void onUserEarnedReward(RewardItem reward) {
                // The caller's callback is reached only from here, so an ad closed without an
                // earned reward calls nothing on it.
                callback.success();
            }

            @Override
            public void onRewardedAdFailedToShow(AdError adError) {
                Log.e(TAG, "onRewardedAdFailedToShow:" + adError.getCode() + "," + adError.getMessage());
            }
        };

        // Needs loadAd to have run first, since rewardedAd is null before that.
        rewardedAd.show(activity, adCallback);
    }

    @Override
    public void updateBaner(int type) {
        // Both branches use a wrap-content size centred horizontally; only the vertical anchor
        // differs.
        if (type == 0) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adView.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adView.setLayoutParams(lp);
        }
    }

    @Override
    public boolean isCreateReardAd() {
        // True from the first loadAd on, even while that ad is still loading or after it failed;
        // isLoadRewardAd is the check for a playable ad.
        return rewardedAd != null;
    }

    @Override
    public boolean isLoadRewardAd() {
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    @Override
    public void initAtApp(Application app) {

    }
}
