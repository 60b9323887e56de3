/*
 * Implements the SDK hooks on top of QuickSDK for login, payment and exit, while the float-window,
 * init and result hooks do nothing. Login registers the logout, account-switch, login and exit
 * notifiers on the UI thread and then starts the channel login. Those notifiers turn QuickSDK
 * events into UnityMessage codes sent through SendToUnity and keep the static isLogin flag
 * current. Pay builds an OrderInfo from Unity's JSON and passes it to QuickSDK together with the
 * role data held by SdkQuickActivity. OnExit shows the channel's exit dialog or a local
 * confirmation, and a confirmed exit ends the process through the exit notifier.
 */
package com.zenvemex.kj.xproject.platform.sdk_quick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.WindowManager;

import com.zenvemex.common.SDK;
import com.zenvemex.common.UnityMessage;
import com.norvano.xytx.quick.SdkQuickActivity;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkQuick extends SDK
{
	private static String TAG="SdkQuick ==> ";
	
	/**
	 * Set by Login and used by OnExit; an OnExit before any Login sets it to the activity that
	 * holds the Unity view.
	 */
	private static Activity context;
	/**
	 * True after a login or account switch succeeds and false after a logout; only the notifier
	 * callbacks set it.
	 */
	public static boolean isLogin = false;

	private static final String PAY_CALLBACK_URL = "http://pay.example/web/tt/callback";

	@Override
	public void OpenFloatWindow(JSONObject jobj) throws JSONException
	{

	}

	@Override
	public void CloseFloatWindow()
	{

	}

	@Override
	public void ResumeFloatWindow()
	{

	}

	@Override
	public void Init(JSONObject jobj) throws JSONException
	{
	}

	@Override
	public void Login(JSONObject jobj, Activity _activity) throws JSONException
	{
		Log.i(TAG, "====================SdkQuick.Login=========================");
		Log.e(TAG, "参数: "+jobj.toString());
	
		context = _activity;
		// Each Login call replaces all notifiers, and they are set before User.login so no
		// callback can arrive before its listener exists.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
            public void run()
            {
                //注销回调
                QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "注销账号成功，重新登录");
                        isLogin=false;
                        // Logout is reported to Unity as code 99. A switch of account is reported
                        // as code 2 with the new user, as a login is.
                        UnityMessage msg = UnityMessage.Create(99);
    					SendToUnity(msg);
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.i(TAG, "注销失败");
                    }
                });

                QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier(){

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        Log.i(TAG, "切换账号成功，重新登录");
                        isLogin=true;

                        UnityMessage msg = UnityMessage.Create(2);
                        msg.put("uid", userInfo.getUID());
                        // The UID fills both uid and username.
                        msg.put("username", userInfo.getUID());
                        msg.put("Token", userInfo.getToken());
                        SendToUnity(msg);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "取消切换账号");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.i(TAG, "切换账号失败");
                    }

                });

                QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        Log.i(TAG, "登录成功， 回传角色数据");

                        isLogin=true;

                        UnityMessage msg = UnityMessage.Create(2);
            			msg.put("uid", userInfo.getUID());
                        msg.put("username", userInfo.getUID());
            			msg.put("Token", userInfo.getToken());
                        
            			SendToUnity(msg);

                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.i(TAG, "登录失败");
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "取消登录");
                    }
                });

                QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "退出");
                        // A successful exit ends the whole process at once, without finishing
                        // activities.
                        System.exit(0);
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.i(TAG, "退出失败");
                    }

                });

                // Uses the activity passed to Login, which OnExit also reuses.
                User.getInstance().login(context);
            }
		});
	}

	@Override
	public void Pay(final int limitRmb, final int serverNo, final String platForm, final long playerID, final JSONObject jobj, final Activity _activity) throws JSONException
	{
		Log.e(TAG, "支付参数: "+jobj.toString());

		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
            public void run()
            {
                // The pay notifier is set again for every order; its callbacks only log, so Unity
                // gets no payment result from this class.
                QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                        Log.d(TAG, "支付成功");
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        Log.d(TAG, "支付取消");
                    }

                    @Override
                    public void onFailed(String cpOrderID, String message, String trace) {
                        Log.d(TAG, "支付失败");
                    }

                });

                try {
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setCpOrderID(jobj.getString("OrderID"));
                    // The recharge type goes in the thousands: type 3 with index 5 gives 3005; IDs
                    // stay distinct per type only while the index is below 1000.
                    int goodsId = jobj.getInt("RechargeType") * 1000 + jobj.getInt("Index");
                    orderInfo.setGoodsID(String.valueOf(goodsId));
                    orderInfo.setGoodsName(jobj.getString("RechargeName"));
                    orderInfo.setCallbackUrl(PAY_CALLBACK_URL);
                    orderInfo.setCount(1);
                    // Amount arrives in fen as a string and is sent in yuan: "600" becomes 6.0,
                    // and "199" becomes 1.99.
                    orderInfo.setAmount(Double.valueOf(jobj.getString("Amount"))/100);
                    // The Platform string goes with the order as its extras parameter.
                    orderInfo.setExtrasParams(jobj.getString("Platform"));

                    Log.i(TAG,"goodsId: "+goodsId);
                    Payment.getInstance().pay(_activity, orderInfo, SdkQuickActivity.gameRoleInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
		});
	}

	@Override
	public UnityMessage OnResult(int requestCode, int resultCode, Intent data)
	{
		return null;
	}

	@Override
	public String GetSDKAgentID()
	{
		// With this class loaded, SDK.GetAgentID returns null, not an empty string.
		return null;
	}

	@Override
	public void OnExit() {

		Log.d(TAG,"退出");
		// Falls back to Unity's current activity when Login has not yet stored one.
		if(context == null)context = UnityPlayer.currentActivity;

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the channel provides its own exit dialog, exit is called straight away.
                // Otherwise a local yes/no dialog asks first, and only its positive button calls
                // exit.
                if (QuickSDK.getInstance().isShowExitDialog()) {
                    Log.i(TAG, "有渠道退出框");
                    Sdk.getInstance().exit(context);
                } else {
                    Log.i(TAG, "没有渠道退出框");
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("退出").setMessage("是否退出游戏?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Sdk.getInstance().exit(context);
                                }
                            }).setNegativeButton("取消", null);
                    // The negative button has no listener, so it only closes the dialog.
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
                    dialog.show();
                }
            }
        });

    }
}
