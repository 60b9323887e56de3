package com;

import android.content.Context;

import com.norvano.xytx.quick.MyApplication;

/**
 * Keeps the base context in a static field for global access.
 */
public class DemoApplication extends MyApplication {
    public static Context sGlobalContext;

    public DemoApplication() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Stored before the super call, so the static field is already set while base-class setup
        // runs.
        sGlobalContext = base;
        super.attachBaseContext(base);
    }
}
