// Stand-in for the Google Mobile Ads SDK: a banner's listener.
package com.google.android.gms.ads;

public interface AdListener {
    void onAdFailedToLoad(LoadAdError loadAdError);
}
