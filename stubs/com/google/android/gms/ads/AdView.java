// Stand-in for the Google Mobile Ads SDK: a filled banner is a solid box of its ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private AdListener adListener;
    private boolean filled;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * The unit id is ignored here, while the SDK needs one set before it can load an ad.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (MobileAds.isOnline(getContext())) {
                    filled = true;
                    setBackgroundColor(Color.rgb(66, 133, 244));
                    requestLayout();
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(2, "No network"));
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = filled ? Math.round(adSize.width * density) : 0;
        int height = filled ? Math.round(adSize.height * density) : 0;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
