/*
 * Shows the QuickSDK splash on white, then hands off to UpdateActivity when it stops.
 */
package com.norvano.xytx.quick;

import android.content.Intent;
import android.graphics.Color;

import com.zenvemex.xytx.update.UpdateActivity;
import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(SplashActivity.this, UpdateActivity.class);
        startActivity(intent);
        // Finishing keeps Back from returning to the splash from UpdateActivity.
        finish();
    }
}
