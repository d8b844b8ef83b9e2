// Stand-in for the Huawei Ads SDK: init, and the network check that every load makes.
package com.huawei.hms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

public class HwAds {
    public static void init(Context context) {
        Log.i("HwAds", "init: stand-in SDK, ads are plain boxes");
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
