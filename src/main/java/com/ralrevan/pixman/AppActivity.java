package com.ralrevan.pixman;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: the network's splash, if it has one, then the game screen with its ads.
 */
public class AppActivity extends Activity {
    private AdBase ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = ((App) getApplication()).ad;
        ad.initAtActivity(this);
        if (ad.needSplash()) {
            ad.showSplash(this, new AdBase.SplashCallback() {
                @Override
                public void splashFinish() {
                    startGame();
                }
            });
        } else {
            startGame();
        }
    }

    private void startGame() {
        setContentView(R.layout.activity_main);
        ad.loadAd(this);
    }
}
