package com.norvano.xytx.quick;

import android.os.Bundle;

import com.quicksdk.entity.GameRoleInfo;
import com.zenvemex.common.SDK;
import com.zenvemex.common.SDKActivity;
import com.zenvemex.kj.xproject.platform.sdk_quick.SdkQuick;

/**
 * The game screen: it registers the QuickSDK adapter with the Unity bridge.
 */
public class SdkQuickActivity extends SDKActivity {
    /** The role handed on with each payment; nothing fills its details. */
    public static GameRoleInfo gameRoleInfo = new GameRoleInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SDK.SetClassName(SdkQuick.class.getName());
        super.onCreate(savedInstanceState);
    }
}
