// Stand-in for Tencent's ad SDK (GDT): a filled banner is a solid box; its layout params give its size.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends View {
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    /**
     * The position id is ignored here, while the SDK requests the banner for that id.
     */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * The stand-in does not refresh.
     */
    public void setRefresh(int refresh) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (GDTADManager.isOnline(getContext())) {
                    setBackgroundColor(Color.rgb(18, 183, 245));
                    listener.onADReceive();
                } else {
                    listener.onNoAD(new AdError(5004, "No network"));
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
