// Stand-in for the Huawei Ads SDK: a banner's size; AdHuawei gives the banner that size in its layout params.
package com.huawei.hms.ads;

public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize();
}
