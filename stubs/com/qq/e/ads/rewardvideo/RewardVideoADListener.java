// Stand-in for Tencent's ad SDK (GDT): a reward video's listener.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onADShow();

    void onReward();

    void onADClose();

    void onError(AdError adError);
}
