package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's logout answer, which can't be had here.
 */
public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
