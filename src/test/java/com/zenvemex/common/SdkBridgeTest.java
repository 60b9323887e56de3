/*
 * Drives SDK's static entry points the way the game's Unity scripts would, and checks what reaches
 * QuickSDK and what comes back through UnityPlayer.sentMessages. Before each test, the static
 * state that outlives a test is cleared: SDK's instance and class name, SdkQuick's login flag and
 * context, and the recorded messages. A fresh SdkQuickActivity is then brought up, so its onCreate
 * registers SdkQuick again. Channel answers are faked by calling the notifiers that QuickSDK
 * holds.
 */
package com.zenvemex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.WindowManager;

import com.norvano.xytx.quick.SdkQuickActivity;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.unity3d.player.UnityPlayer;
import com.zenvemex.kj.xproject.platform.sdk_quick.SdkQuick;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Unity scripts' calls into SDK, with the game screen up as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class SdkBridgeTest {
    /**
     * The two callback keys OpenLoginWindow needs; replies go to GameRoot.OnSdk.
     */
    private static final String LOGIN = "{\"CallbackObject\":\"GameRoot\",\"CallbackMethod\":\"OnSdk\"}";

    /**
     * The game screen built before each test; tests drive its lifecycle through this controller.
     */
    private ActivityController<SdkQuickActivity> game;

    @Before
    public void startGameScreen() throws Exception {
        // The reset must come before the activity is built, because an empty name is ignored and
        // an instance left from an earlier test would stay.
        resetBridge();
        UnityPlayer.sentMessages.clear();
        SdkQuick.isLogin = false;
        // SdkQuick's context field is private, so it is cleared by reflection.
        Field context = SdkQuick.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, null);
        game = Robolectric.buildActivity(SdkQuickActivity.class).setup();
    }

    /** SDK keeps its instance and class name in static fields that outlive a test. */
    private static void resetBridge() throws Exception {
        setBridgeField("_instance", null);
        setBridgeField("CLASS_NAME", "");
    }

    /**
     * Writes a private static field of SDK by reflection; the name must match the field exactly or
     * getDeclaredField throws NoSuchFieldException.
     */
    private static void setBridgeField(String name, Object value) throws Exception {
        Field field = SDK.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Returns the newest message sent to Unity as JSON after checking its target object and
     * method; with nothing sent, get(-1) throws IndexOutOfBoundsException.
     */
    private static JSONObject lastMessage(String gameObject, String method) throws JSONException {
        String[] sent = UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
        assertEquals(gameObject, sent[0]);
        assertEquals(method, sent[1]);
        return new JSONObject(sent[2]);
    }

    /**
     * Opens the login window, then answers it as the channel would, with uid u1 and token t1.
     */
    private static void logIn() throws JSONException {
        SDK.OpenLoginWindow(LOGIN);
        QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo("u1", "t1"));
    }

    @Test
    public void registerIgnoresEmptyNameAndUnknownClassMakesEveryCallANoOp() throws Exception {
        // An empty class name leaves in place the SdkQuick that the screen registered.
        SDK.SetClassName("");
        assertTrue(SDK.Instance() instanceof SdkQuick);
        // With SdkQuick registered GetAgentID gives null, unlike the empty string SDK returns
        // below when it has no instance.
        assertNull(SDK.GetAgentID());
        SDK.openUserCenter();

        resetBridge();
        // After a reset, a class that cannot be loaded leaves Instance() null, and then every call
        // does nothing: no sign-in request, no message and no error.
        SDK.SetClassName("com.zenvemex.NoSuchSdk");
        // Sign-ins are compared as a difference because User's counter is shared and never reset
        // between tests.
        int signIns = User.getInstance().getLoginRequests();
        assertNull(SDK.Instance());
        assertEquals("", SDK.GetAgentID());
        SDK.OpenLoginWindow(LOGIN);
        SDK.openUserCenter();
        SDK.Exit();
        assertEquals(signIns, User.getInstance().getLoginRequests());
        assertTrue(UnityPlayer.sentMessages.isEmpty());
    }

    @Test
    public void initAndFloatWindowParseTheirJson() throws Exception {
        // Both calls take JSON: bad text throws JSONException to the caller, and neither call
        // sends anything to Unity.
        SDK.SDKInit("{\"AppID\":\"1\"}");
        SDK.OpenFloatWindow("{}");
        assertThrows(JSONException.class, () -> SDK.SDKInit("not json"));
        assertThrows(JSONException.class, () -> SDK.OpenFloatWindow("not json"));
        assertTrue(UnityPlayer.sentMessages.isEmpty());
    }

    @Test
    public void loginSendsCodeTwoWithTheUserAndNeedsBothCallbackKeys() throws Exception {
        int signIns = User.getInstance().getLoginRequests();
        // Without CallbackMethod the parse fails before any sign-in request is made.
        assertThrows(JSONException.class, () -> SDK.OpenLoginWindow("{\"CallbackObject\":\"GameRoot\"}"));
        assertEquals(signIns, User.getInstance().getLoginRequests());

        // Code 2 carries the uid as both uid and username, and the token under the key Token with
        // a capital T.
        logIn();
        assertEquals(signIns + 1, User.getInstance().getLoginRequests());
        JSONObject msg = lastMessage("GameRoot", "OnSdk");
        assertEquals(2, msg.getInt("code"));
        assertEquals("u1", msg.getString("uid"));
        assertEquals("u1", msg.getString("username"));
        assertEquals("t1", msg.getString("Token"));
        assertTrue(SdkQuick.isLogin);
    }

    @Test
    public void nextResumeAfterLoginWindowSendsCode1000Once() throws Exception {
        // After the login window opens with no channel answer, the next resume sends code 1000; a
        // second pause and resume sends nothing more.
        SDK.OpenLoginWindow(LOGIN);
        game.pause().resume();
        assertEquals(1, UnityPlayer.sentMessages.size());
        assertEquals(1000, lastMessage("GameRoot", "OnSdk").getInt("code"));
        game.pause().resume();
        assertEquals(1, UnityPlayer.sentMessages.size());
    }

    @Test
    public void logoutSendsCode99AndSwitchAccountSendsCodeTwoWithTheNewUser() throws Exception {
        logIn();
        // Logout clears SdkQuick.isLogin and sends code 99.
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        assertEquals(99, lastMessage("GameRoot", "OnSdk").getInt("code"));
        assertFalse(SdkQuick.isLogin);

        // A switched account is reported like a fresh login: code 2 with the new user's uid and
        // token, and isLogin set again.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "t2"));
        assertTrue(SdkQuick.isLogin);
        JSONObject msg = lastMessage("GameRoot", "OnSdk");
        assertEquals(2, msg.getInt("code"));
        assertEquals("u2", msg.getString("uid"));
        assertEquals("u2", msg.getString("username"));
        assertEquals("t2", msg.getString("Token"));
    }

    @Test
    public void payHandsQuickSdkTheOrderInYuan() throws Exception {
        // Amount is in fen, so 600 becomes 6.0 yuan in the order. GoodsID joins RechargeType and
        // Index as text, so 3 and 12 give 3012. Platform becomes the extras, and the count is 1.
        SDK.OpenPay("{\"Amount\":\"600\",\"ServerID\":\"7\",\"Platform\":\"quick\",\"PlayerID\":\"1001\","
                + "\"OrderID\":\"o-1\",\"RechargeType\":\"3\",\"Index\":\"12\",\"RechargeName\":\"60 gems\"}");
        OrderInfo order = Payment.getInstance().getLastOrder();
        assertEquals("o-1", order.getCpOrderID());
        assertEquals("3012", order.getGoodsID());
        assertEquals("60 gems", order.getGoodsName());
        assertNotNull(order.getCallbackUrl());
        assertEquals(1, order.getCount());
        assertEquals(6.0, order.getAmount(), 0);
        assertEquals("quick", order.getExtrasParams());
        // The role passed to pay is the activity's static gameRoleInfo, which holds no details.
        assertSame(SdkQuickActivity.gameRoleInfo, Payment.getInstance().getLastRole());
        // The pay answer comes back through PayNotifier.onFailed, and that sends nothing to Unity.
        assertTrue(UnityPlayer.sentMessages.isEmpty());
    }

    @Test
    public void exitAsksFirstAndOnlyConfirmReachesQuickSdkExit() throws Exception {
        // Before login, Exit still shows a dialog; it is dismissed so that getLatestDialog later
        // returns the logged-in one.
        SDK.Exit();
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        ShadowAlertDialog.getLatestDialog().dismiss();

        logIn();
        int[] exits = {0};
        // Replaces QuickSDK's exit notifier with a counter, so each call that reaches Sdk.exit
        // shows up as one count.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                exits[0]++;
            }

            @Override
            public void onFailed(String message, String trace) {
            }
        });

        SDK.Exit();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        // The dialog must be an ordinary application window, not a system overlay.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, dialog.getWindow().getAttributes().type);
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog buttons dismiss the dialog through a handler message, so the main looper is
        // idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel neither reaches the exit notifier nor finishes the screen.
        assertEquals(0, exits[0]);
        assertFalse(game.get().isFinishing());

        SDK.Exit();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Confirm must reach Sdk.exit, whose notifier call raises the count from 0 to 1.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, exits[0]);
    }

    @Test
    public void activityResultsSendNothingWithOrWithoutAnIntent() throws Exception {
        // The login window is opened and its messages dropped, so any message after this point
        // would come from onActivityResult.
        SDK.OpenLoginWindow(LOGIN);
        UnityPlayer.sentMessages.clear();
        // A result with a null intent must not throw.
        game.get().onActivityResult(1, Activity.RESULT_OK, null);
        game.get().onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertTrue(UnityPlayer.sentMessages.isEmpty());
    }

    @Test
    public void appStateFollowsTheGameScreen() {
        // setup() ends in resume, so the state starts at Resume.
        assertEquals("Resume", SDKAppState.state);
        game.pause();
        assertEquals("Pause", SDKAppState.state);
        game.stop();
        assertEquals("Stop", SDKAppState.state);
        // start() after stop reports Start.
        game.start();
        assertEquals("Start", SDKAppState.state);
        // Running on down to destroy leaves the last state, Destroy.
        game.resume().pause().stop().destroy();
        assertEquals("Destroy", SDKAppState.state);
    }

    @Test
    public void helpersEncodeOrderInfoAndConvertFen() throws Exception {
        // A bare SdkQuick, with no screen, is enough for these helpers.
        SdkQuick sdk = new SdkQuick();
        JSONObject order = new JSONObject("{\"Game\":\"g\",\"Platform\":\"quick\",\"ServerID\":\"7\","
                + "\"RechargeType\":\"3\",\"OrderID\":\"o-1\",\"AccountName\":\"acc\",\"PlayerID\":\"1001\","
                + "\"PlayerName\":\"玩家\",\"Amount\":\"600\",\"AmountType\":\"fen\"}");
        // GetExInfo gives URL-encoded Base64 of a JSON object with lower-case keys, so the check
        // undoes it in reverse order: URL-decode, Base64-decode, then read the bytes as UTF-8
        // JSON.
        String exInfo = sdk.GetExInfo(order);
        JSONObject decoded = new JSONObject(new String(
                Base64.decode(URLDecoder.decode(exInfo, "UTF-8"), Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals("g", decoded.getString("game"));
        assertEquals("quick", decoded.getString("plat"));
        assertEquals("7", decoded.getString("server"));
        assertEquals("3", decoded.getString("goodsType"));
        assertEquals("o-1", decoded.getString("order"));
        assertEquals("acc", decoded.getString("un"));
        assertEquals("1001", decoded.getString("roleId"));
        // The role name is not ASCII, so this checks that it comes through encoding and decoding
        // unchanged.
        assertEquals("玩家", decoded.getString("roleName"));
        assertEquals("600", decoded.getString("amount"));
        assertEquals("fen", decoded.getString("amountType"));
        // Every key is required: without AmountType, GetExInfo throws JSONException.
        order.remove("AmountType");
        assertThrows(JSONException.class, () -> sdk.GetExInfo(order));

        // FenToYuan drops the remainder, so 199 fen gives 1, while FenToDoubleYuan keeps it and
        // gives 1.99.
        assertEquals(1, sdk.FenToYuan(199));
        assertEquals(1.99, sdk.FenToDoubleYuan(199), 1e-9);
        // A string is read as a number first, so 199.9 also gives 1, and text that is not a number
        // throws NumberFormatException.
        assertEquals(1, sdk.FenToYuan("199.9"));
        assertThrows(NumberFormatException.class, () -> sdk.FenToYuan("abc"));
    }
}
