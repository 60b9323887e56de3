package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for QuickSDK's splash screen, which can't be had here: a plain screen in the
 * subclass's colour, which then hands on through onSplashStop().
 */
public abstract class QuickSdkSplashActivity extends Activity {
    public abstract int getBackgroundColor();

    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(getBackgroundColor());
        setContentView(splash);
        splash.post(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        });
    }
}
