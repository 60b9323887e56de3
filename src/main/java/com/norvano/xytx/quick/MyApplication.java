/*
 * Application class whose onCreate only runs QuickSdkApplication's own startup, adding nothing.
 */
package com.norvano.xytx.quick;

import com.quicksdk.QuickSdkApplication;

public class MyApplication extends QuickSdkApplication {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
