// Stand-in for Tencent's ad SDK (GDT): a reward video that fills while online and shows once.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final Context context;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean shown;

    /**
     * The position id and volumeOn are ignored here; the SDK uses them to choose which ad to fetch
     * and whether the video plays with sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (GDTADManager.isOnline(context)) {
                    loaded = true;
                    listener.onADLoad();
                } else {
                    listener.onError(new AdError(5004, "No network"));
                }
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD(Activity activity) {
        final boolean showing = loaded && !shown;
        shown = shown || showing;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (showing) {
                    listener.onADShow();
                    listener.onReward();
                    listener.onADClose();
                } else {
                    listener.onError(new AdError(4014, "The ad is not loaded or already shown"));
                }
            }
        });
    }
}
