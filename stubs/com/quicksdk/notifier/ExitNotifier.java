package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's exit answer, which can't be had here.
 */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
