package com.quicksdk;

import android.app.Activity;

/**
 * Stand-in for QuickSDK's exit service, which can't be had here: the channel lets the game go
 * at once, through QuickSDK's ExitNotifier.
 */
public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }
}
