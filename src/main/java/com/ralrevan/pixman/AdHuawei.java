/*
 * Implements the AdBase ad methods with the Huawei HMS Ads SDK, including a splash screen.
 * initAtApp starts the SDK and initAtActivity keeps the activity that is later used to build the
 * rewarded ad. showSplash swaps in the splash layout and loads a splash ad, and jump hands control
 * back through SplashCallback when that load fails or a five-second timer fires, whichever comes
 * first. loadAd then adds a fixed-size banner to bannerLayout and loads the rewarded ad, which is
 * reloaded each time it closes.
 */
package com.ralrevan.pixman;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.ads.splash.SplashView;

public class AdHuawei extends AdBase {
    private static final String REWARD_AD_ID = "YOUR_REWARD_AD_ID";
    private static final String SPLASH_AD_ID = "YOUR_SPLASH_AD_ID";
    private static final String BANNER_AD_ID = "YOUR_BANNER_AD_ID";

    private RewardAd rewardAd;
    private BannerView bannerView;

    private ViewGroup mSplashContainer;
    private boolean isGotoGame = false;
    /**
     * Set by initAtActivity and used by loadRewardAd, including the reload after an ad closes;
     * loadRewardAd ignores the activity passed to loadAd.
     */
    private Activity activity;
    /**
     * Non-null only from showSplash until the first jump, which clears it so the finish callback
     * fires once.
     */
    private SplashCallback splashCallback;

    @Override
    public void initAtApp(Application app) {
        HwAds.init(app);
    }

    @Override
    public void initAtActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showSplash(Activity activity, final SplashCallback callback) {
        splashCallback = callback;
        // Replaces the activity's whole content view, so splashContainer has to exist in this
        // layout.
        activity.setContentView(R.layout.activity_splash1);

        mSplashContainer = activity.findViewById(R.id.splashContainer);

        loadSplashAd(activity);
    }

    private void loadSplashAd(final Activity activity) {
        SplashView splashView = new SplashView(activity);
        mSplashContainer.addView(splashView);

        AdParam adParam = new AdParam.Builder().build();
        SplashView.SplashAdLoadListener loadListener = new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load ends the splash at once instead of waiting for the timer.
                jump();
            }

            // Empty, so after a shown splash ad the screen still ends only through the timer.
            @Override
            public void onAdDismissed() {
            }
        };
        splashView.setSloganResId(R.mipmap.ic_launcher);
        splashView.setAudioFocusType(1);
        splashView.load(SPLASH_AD_ID, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, adParam, loadListener);
        // Leave the splash screen after 5 seconds at the latest
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on a plain background thread so the wait doesn't block the UI; an
                    // interruption only cuts the wait short.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // jump drives the splash callback, so it is posted back to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        jump();
                    }
                });
            }
        }).start();
    }

    private void jump() {
        // Both the load failure and the timer call this; the null check turns the second call into
        // a no-op, e.g. a failure at 1 s finishes the splash and the timer at 5 s then does
        // nothing.
        if (splashCallback != null) {
            splashCallback.splashFinish();
            splashCallback = null;
            mSplashContainer = null;
        }
    }

    @Override
    public void loadAd(Activity activity) {
        bannerView = new BannerView(activity);
        bannerView.setAdId(BANNER_AD_ID);
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);

        RelativeLayout bannerLayout = activity.findViewById(R.id.bannerLayout);
        // Has to follow the BannerView creation above, because updateBaner reads its resources and
        // sets its layout params.
        updateBaner(0);
        bannerLayout.addView(bannerView);

        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);

        loadRewardAd();
    }

    private void loadRewardAd() {
        // The RewardAd object is created once and reused; later calls only request new ad content
        // for it.
        if (rewardAd == null) {
            rewardAd = new RewardAd(activity, REWARD_AD_ID);
        }
        RewardAdLoadListener adListener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
            }
        };
        // Load failures are ignored here; another load happens only on the next loadAd or after a
        // shown ad closes.
        rewardAd.loadAd(new AdParam.Builder().build(), adListener);
    }

    @Override
    public void showRewardAd(Activity activity, final RewardCallback callback) {
        // When no ad is loaded the call does nothing and the callback is never invoked.
        if (rewardAd != null && rewardAd.isLoaded()) {
            RewardAdStatusListener rewardAdStatusListener = new RewardAdStatusListener() {
                @Override
                public void onRewardAdOpened() {
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                }

                @Override
                public void onRewardAdClosed() {
                    loadRewardAd();
                }

                @Override
                public void onRewarded(Reward reward) {
                    callback.success();
                }
            };
            rewardAd.show(activity, rewardAdStatusListener);
        }
    }

    @Override
    public boolean isCreateReardAd() {
        return rewardAd != null;
    }

    @Override
    public boolean isLoadRewardAd() {
        return rewardAd != null && rewardAd.isLoaded();
    }

    @Override
    public void updateBaner(int type) {
        // With a density of 3.0 the banner comes out as 1080 by 171 pixels.
        float density = bannerView.getResources().getDisplayMetrics().density;
        if (type == 0) {
            // The size is in dp, scaled to pixels, and mirrors the 360x57 banner size chosen in loadAd.
            // Type 0 means top, anything else bottom.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (360 * density), (int) (57 * density));
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerView.setLayoutParams(lp);

        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (360 * density), (int) (57 * density));
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerView.setLayoutParams(lp);
        }
    }

    @Override
    public boolean needSplash() {
        // Reports that this provider uses the splash flow in showSplash.
        return true;
    }
}
