package com.ralrevan.pixman;

import android.app.Application;

public class App extends Application {
    /**
     * This build's ad network: AdHuawei, AdGoogle or AdQQ.
     */
    public AdBase ad;

    @Override
    public void onCreate() {
        super.onCreate();
        ad = new AdHuawei();
        ad.initAtApp(this);
    }
}
