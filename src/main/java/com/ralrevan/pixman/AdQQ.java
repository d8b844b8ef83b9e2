/*
 * Implements the AdBase ad methods with the GDT ads SDK, and the class itself is the listener for
 * the banner, the rewarded video and the splash ad, so SDK events arrive as its own methods and
 * share its fields. showSplash fetches a splash ad into the splash layout, onADTick updates the
 * skip countdown, and startGame ends the splash through SplashCallback. loadAd rebuilds the banner
 * in bannerLayout and loads a rewarded video; adLoaded tracks whether it is ready, showRewardAd
 * stores the RewardCallback that onReward later calls, and closing the video loads the next one.
 */
package com.ralrevan.pixman;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class AdQQ extends AdBase implements UnifiedBannerADListener, RewardVideoADListener, SplashADListener {
    private static final String TAG = "AdQQ";

    /**
     * Format string whose %d onADTick fills with the seconds left, rounded.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";
    private SplashAD splashAD;

    private ViewGroup mSplashContainer;
    private TextView skipView;
    private SplashCallback splashCallback;
    /**
     * Set by initAtActivity; onADClose uses it to reload the rewarded video, because that callback
     * gets no activity.
     */
    private Activity m_activity;
    private RewardVideoAD rewardVideoAD;
    /**
     * Cleared whenever a new RewardVideoAD is made and set by onADLoad, so it describes the
     * current instance only.
     */
    private boolean adLoaded = false;
    private long fetchSplashADTime = 0;
    private int minSplashTimeWhenNoAD = 2000;
    /**
     * Saved by showRewardAd and read by onReward, which arrives later through the listener.
     */
    private RewardCallback callback;

    @Override
    public void showSplash(Activity activity, final SplashCallback callback) {
        splashCallback = callback;
        activity.setContentView(R.layout.activity_splash);

        mSplashContainer = activity.findViewById(R.id.image);
        mSplashContainer.setVisibility(View.VISIBLE);
        skipView = activity.findViewById(R.id.skipView);

        fetchSplashADTime = System.currentTimeMillis();
        Log.e(TAG, "rect:" + skipView.getTop() + "," + skipView.getBottom() + "," + skipView.getLeft() + "," + skipView.getRight());
        // skipView and this listener go to the SDK together, so dismissal, ticks and failures come
        // back to the methods below.
        splashAD = new SplashAD(activity, skipView, "YOUR_SPLASH_POS_ID", this, 0);
        splashAD.fetchAndShowIn(mSplashContainer);
    }

    private void startGame() {
        // Clearing skipView also stops the countdown in onADTick and the check in onNoAD, so later
        // splash events leave the screen alone.
        mSplashContainer = null;
        skipView = null;
        splashCallback.splashFinish();
    }

    @Override
    public void initAtApp(Application app) {
        GDTADManager.getInstance().initWith(app, "YOUR_APP_ID");
    }

    @Override
    public void initAtActivity(Activity activity) {
        this.m_activity = activity;
    }

    @Override
    public void loadAd(Activity activity) {

        // Has to be set before getBanner, which removes views from and adds views to this
        // container.
        bannerContainer = activity.findViewById(R.id.bannerLayout);
        getBanner(activity, "YOUR_BANNER_POS_ID").loadAD();

        loadRewardAd(activity);
    }

    private void loadRewardAd(Activity activity) {
        rewardVideoAD = new RewardVideoAD(activity, "YOUR_REWARD_POS_ID", this, true);
        // Reset before loading so isLoadRewardAd and showRewardAd wait for onADLoad of this new
        // instance.
        adLoaded = false;
        rewardVideoAD.loadAD();
    }

    UnifiedBannerView adView;
    ViewGroup bannerContainer;

    /**
     * 移除并销毁旧的BannerView，再创建新的
     */
    private UnifiedBannerView getBanner(Activity activity, String posId) {
        if (adView != null) {
            bannerContainer.removeView(adView);
            adView.destroy();
        }
        adView = new UnifiedBannerView(activity, posId, this);

        // A NumberFormatException from setRefresh is swallowed so the banner is still laid out and
        // added.
        try {
            adView.setRefresh(60000);
        } catch (NumberFormatException e) {
        }
        // Needs adView assigned just above, since updateBaner sets its layout params.
        updateBaner(0);
        bannerContainer.addView(adView);
        return adView;
    }

    @Override
    public void showRewardAd(Activity activity, final RewardCallback callback) {
        this.callback = callback;
        if (adLoaded && rewardVideoAD != null) {
            // A video that has already played can't be shown again, so a new one is requested and
            // the user is told it isn't ready; the stored callback stays set for the next
            // onReward.
            if (!rewardVideoAD.hasShown()) {
                rewardVideoAD.showAD(activity);
            } else {
                loadRewardAd(activity);
                Toast.makeText(activity, "广告还未准备好！", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, "广告还未准备好！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean isCreateReardAd() {
        return rewardVideoAD != null;
    }

    @Override
    public boolean isLoadRewardAd() {
        // Doesn't check hasShown, so it stays true after the video plays until onADClose starts
        // the reload.
        return adLoaded && rewardVideoAD != null;
    }

    @Override
    public void updateBaner(int type) {
        if (type == 0) {
            // Sizes are raw pixels, 600 by 90, not scaled by screen density.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(600, 90);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adView.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(600, 90);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adView.setLayoutParams(lp);
        }
    }

    @Override
    public boolean needSplash() {
        // Reports that this provider doesn't ask for the splash flow.
        return false;
    }

    /**
     * 广告曝光
     */
    public void onADExposure() {
    }

    /**
     * 广告点击
     */
    public void onADClicked() {
    }

    /**
     * 广告被关闭
     */
    public void onADClosed() {
    }

    /**
     * 广告数据下载成功回调
     */
    public void onADReceive() {
    }

    public void onVideoCached() {
    }


    public void onADLoaded(long expireTimestamp) {
    }

    /**
     * The only place adLoaded becomes true, which marks the current rewarded video as ready to
     * show.
     */
    public void onADLoad() {
        adLoaded = true;
    }

    /**
     * 广告展示
     */
    public void onADShow() {
    }


    public void onVideoComplete() {
    }

    public void onADClick() {}

    /**
     * Ends the splash once the splash ad is dismissed.
     */
    public void onADDismissed() {
        startGame();
    }

    /**
     * 拉取到广告后展示倒计时回调,millisUntilFinished 剩余的毫秒数 ms
     */
    public void onADTick(long millisUntilFinished) {
        if (skipView != null) {
            // Rounds to the nearest second, e.g. 2600 ms left shows 3 and 2400 ms shows 2.
            skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
        }
    }

    /**
     * 广告获取失败时直接进入游戏
     */
    public void onNoAD(AdError adError) {
        Log.e(TAG, "onNoAD:" + adError.getErrorCode() + "," + adError.getErrorMsg());
        // skipView is non-null only between showSplash and startGame, so this ends the splash only
        // while it is showing; a failure at any other time is just logged.
        if (skipView != null) {
            startGame();
        }
    }

    public void onADPresent() {
    }

    public void onADClose() {
        // Each close starts a fresh load, so a new video can be ready for the next showRewardAd.
        loadRewardAd(m_activity);
    }

    public void onADLeftApplication() {
    }

    public void onADOpenOverlay() {
    }

    public void onADCloseOverlay() {
    }

    public void onADExpose() {
    }


    @Override
    public void onError(AdError adError) {
        Log.e(TAG, "onError:" + adError.getErrorCode() + "," + adError.getErrorMsg());
    }

    @Override
    public void onReward() {
        // Uses the callback stored by the latest showRewardAd.
        callback.success();
    }


}
