// Stand-in for the Huawei Ads SDK: shows its slogan while loading, then the ad as a solid box.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class SplashView extends ImageView {
    public interface SplashAdLoadListener {
        void onAdLoaded();

        void onAdFailedToLoad(int errorCode);

        void onAdDismissed();
    }

    public SplashView(Context context) {
        super(context);
    }

    public void setSloganResId(int resId) {
        setImageResource(resId);
    }

    public void setAudioFocusType(int audioFocusType) {
    }

    public void load(String adId, int orientation, AdParam adParam, final SplashAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (HwAds.isOnline(getContext())) {
                    setImageDrawable(null);
                    setBackgroundColor(Color.rgb(207, 10, 44));
                    // onAdDismissed is never called here, unlike the SDK, which calls it when the
                    // splash ad ends.
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(2);
                }
            }
        });
    }
}
