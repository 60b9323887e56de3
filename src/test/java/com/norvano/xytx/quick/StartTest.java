/*
 * Walks the launch chain under Robolectric. Each screen is built from the intent the one before it
 * started, its content is checked, and it must finish itself so the next can take over. The last
 * step checks that the game screen has set up the UnityPlayer and that SDK's instance is the
 * QuickSDK adapter.
 */
package com.norvano.xytx.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.DemoApplication;
import com.unity3d.player.UnityPlayer;
import com.zenvemex.common.SDK;
import com.zenvemex.kj.xproject.platform.sdk_quick.SdkQuick;
import com.zenvemex.xytx.update.UpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher's splash, the update screen, then the game screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherRunsSplashUpdateAndGameScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DemoApplication);
        // The application must be DemoApplication, and its static sGlobalContext must hold the
        // application's base context.
        assertSame(RuntimeEnvironment.getApplication().getBaseContext(), DemoApplication.sGlobalContext);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.norvano.xytx.quick");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ViewGroup splashContent = splash.findViewById(android.R.id.content);
        // The splash screen's first content view must have a plain white background.
        assertEquals(Color.WHITE, ((ColorDrawable) splashContent.getChildAt(0).getBackground()).getColor());
        // The intent the splash started must name UpdateActivity, and the splash must already be
        // finishing.
        Intent toUpdate = shadowOf(splash).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), toUpdate.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, toUpdate).setup().get();
        ViewGroup updateRoot = (ViewGroup) ((ViewGroup) update.findViewById(android.R.id.content)).getChildAt(0);
        // The update layout's root must hold a ProgressBar as its first child.
        assertTrue(updateRoot.getChildAt(0) instanceof ProgressBar);
        Intent toGame = shadowOf(update).getNextStartedActivity();
        assertEquals(SdkQuickActivity.class.getName(), toGame.getComponent().getClassName());
        assertTrue(update.isFinishing());

        // Building the game screen runs SdkQuickActivity.onCreate, which sets SDK's class name
        // before super.onCreate runs.
        SdkQuickActivity game = Robolectric.buildActivity(SdkQuickActivity.class, toGame).setup().get();
        UnityPlayer unityView = (UnityPlayer) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // The Unity view must keep the screen on, and the UnityPlayer constructor must have
        // recorded this activity as currentActivity.
        assertTrue(unityView.getKeepScreenOn());
        assertSame(game, UnityPlayer.currentActivity);
        // SDK.Instance() must build the class named in SdkQuickActivity.onCreate.
        assertTrue(SDK.Instance() instanceof SdkQuick);
    }
}
