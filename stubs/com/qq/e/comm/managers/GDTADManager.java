// Stand-in for Tencent's ad SDK (GDT): init, and the network check that every load makes.
package com.qq.e.comm.managers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public void initWith(Context context, String appId) {
        Log.i("GDTADManager", "initWith " + appId + ": stand-in SDK, ads are plain boxes");
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
