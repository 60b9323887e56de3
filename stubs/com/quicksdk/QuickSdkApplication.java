package com.quicksdk;

import android.app.Application;

/**
 * Stand-in for QuickSDK's application class, which can't be had here. The channel SDK has
 * nothing to set up in this stand-in.
 */
public class QuickSdkApplication extends Application {
}
