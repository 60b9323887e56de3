package com.quicksdk;

import android.app.Activity;

/**
 * Stand-in for QuickSDK's account service, which can't be had here. It records each sign-in
 * request; the channel's answer comes through QuickSDK's LoginNotifier.
 */
public class User {
    private static final User instance = new User();

    private int loginRequests;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        loginRequests++;
    }

    public int getLoginRequests() {
        return loginRequests;
    }
}
