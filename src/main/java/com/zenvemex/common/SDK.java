/*
 * Bridges Unity script calls to one platform login and payment SDK chosen at run time.
 * SetClassName records a subclass name, and the first Instance call loads that class by reflection
 * and keeps the object as a process-wide singleton. The static entry points parse a JSON string
 * from Unity and pass its fields to the abstract hooks a subclass implements. SendToUnity sends
 * results back through UnityPlayer.UnitySendMessage to the object and method named in the last
 * login request. Instance flags track whether a login is in progress or has completed, and the
 * activity lifecycle reads them.
 */
package com.zenvemex.common;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SDK
{
	private static final String TAG = "Unity";
	
	/**
	 * Stays null while no class name is set or loading fails, so Instance tries CreateSDK again on
	 * each call until one succeeds.
	 */
	private static SDK _instance = null;
	/**
	 * Every SendToUnity call uses this target. Only OpenLoginWindow sets it, and all instances
	 * share it.
	 */
	private static String _callBackObject = "";
	private static String _callBackMethod = "";
	/**
	 * Must be set through SetClassName before the first successful Instance call; a later change
	 * does not replace an instance already made.
	 */
	private static String CLASS_NAME  = "";
	
	private boolean hasLogin = false;
	private boolean isLoginning = false;
	public void Loginning()
	{
		isLoginning = true;
	}
	public boolean IsLoginning()
	{
		return isLoginning;
	}
	
	public SDK()
	{
	}
	
	public void OnResume()
	{
		// When a login was started, the next resume sends code 1000 once; clearing the flag keeps
		// later resumes silent.
		if(isLoginning)
		{
			UnityMessage msg = UnityMessage.Create(1000);
			SendToUnity(msg);	
			
			isLoginning = false;
		}
	}
	
	public static SDK Instance()
	{
		if(_instance == null)_instance = CreateSDK();
		return _instance;
	}
	
	/**
	 * Returns null when no name is set, the class cannot be found, or it cannot be instantiated
	 * through a no-argument constructor. A loaded class that is not an SDK subclass fails the cast
	 * with a ClassCastException, which is not caught here.
	 */
	private static SDK CreateSDK()
	{
		SDK instance = null;
		
		Log.i(TAG, "CreateSDK:"+CLASS_NAME);
		
		if(CLASS_NAME.length() != 0)
		{
			Class sdk = null;
			try
			{
				Log.i(TAG, "CreateSDK1:"+CLASS_NAME);
				sdk  = Class.forName(CLASS_NAME);
			}
			catch(Exception e)
			{
				Log.i(TAG, "CreateSDK2");
				Log.w(TAG, e.getMessage());
				e.printStackTrace();
				Log.i(TAG, "CreateSDK3");
				return instance;
			}
			
			Log.i(TAG, "CreateSDK4");
			if(sdk == null)
			{
				Log.i(TAG, "CreateSDK5");
			}
			else
			{
				Log.i(TAG, "CreateSDK6");
				try
				{
					Log.i(TAG, "CreateSDK7");
					instance = (SDK)sdk.newInstance();
				}
				catch(InstantiationException e)
				{
					Log.i(TAG, "CreateSDK8");
					Log.w(TAG, e.getMessage());
					e.printStackTrace();
				}
				catch(IllegalAccessException e)
				{
					Log.i(TAG, "CreateSDK9");
					Log.w(TAG, e.getMessage());
					e.printStackTrace();
				}
				
				if(instance == null)
				{
					Log.i(TAG, "CreateSDK10");
				}
				Log.i(TAG, "CreateSDK11");
			}
		}

		return instance;
	}
	
	public static void SetClassName(String className)
	{
		// An empty name is ignored, so the earlier name stays in place.
		if(className.length()==0)return;
		Log.i(TAG, "SetClassName:"+className);
		CLASS_NAME = className;
	}
	
	public static void SDKInit(String msg)throws JSONException 
	{
		JSONObject jobj = new JSONObject(msg);
		if(Instance()!=null)Instance().Init(jobj);
	}
	
	public static void OpenFloatWindow(String msg)throws JSONException
	{
		JSONObject jobj = new JSONObject(msg);
		if(Instance()!=null)Instance().OpenFloatWindow(jobj);
	}
	
	public static void OpenLoginWindow(String msg)throws JSONException 
	{
		JSONObject jobj = new JSONObject(msg);
		// The callback target is read before Login so replies sent during the login reach the
		// named Unity object; getString throws if either key is missing.
		_callBackObject = jobj.getString("CallbackObject");
		_callBackMethod = jobj.getString("CallbackMethod");
		if(Instance()!=null)
		{
			Instance().Login(jobj, UnityPlayer.currentActivity);
			// The flag is set after Login returns, so the next OnResume can report the attempt.
			Instance().Loginning();
		}
	}
	
	public static void OpenPay(String msg)throws JSONException 
	{
		JSONObject jobj = new JSONObject(msg);
		
		// PlayerID is read as an int and widened to the long parameter.
		if(Instance()!=null)
			Instance().Pay(
					jobj.getInt("Amount"),
					jobj.getInt("ServerID"),
					jobj.getString("Platform"),
					jobj.getInt("PlayerID"),
					jobj,
					UnityPlayer.currentActivity);
	}
	
	public static String GetAgentID()
	{
		return Instance() == null?"":Instance().GetSDKAgentID();
	}
	
	public static void Exit()
	{
		if(Instance()!=null)Instance().OnExit();
	}
	
	public static void openUserCenter()
	{
		try {
			if(Instance()!=null)Instance().onOpenUserCenter();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void Result(int requestCode, int resultCode, Intent data)
	{
		if(data == null)return;
		
		// Delegates to the singleton, not to this object, and forwards only a non-null message.
		if(Instance()==null)return;
		UnityMessage result = Instance().OnResult(requestCode, resultCode, data);
		if(result != null)SendToUnity(result);
	}
	
	protected void SendToUnity(UnityMessage msg)
	{
		UnityPlayer.UnitySendMessage(_callBackObject, _callBackMethod, msg.toString());
	}
	
	public abstract void OpenFloatWindow(JSONObject jobj)throws JSONException;
	public abstract void CloseFloatWindow();
	public abstract void ResumeFloatWindow();
	public abstract void Init(JSONObject jobj)throws JSONException;
	public abstract void Login(JSONObject jobj, Activity _activity)throws JSONException;
	public abstract void Pay(int limitRmb, int serverNo, String platForm,long playerID, JSONObject jobj, Activity _activity)throws JSONException;
	public abstract UnityMessage OnResult(int requestCode, int resultCode, Intent data);
	public abstract String GetSDKAgentID();
	public abstract void OnExit();
	
	protected String GetExInfo(JSONObject jobj)throws JSONException, UnsupportedEncodingException
	{
		JSONObject resultObj = new JSONObject();
		resultObj.put("game", jobj.getString("Game"));
		resultObj.put("plat", jobj.getString("Platform"));
		resultObj.put("server", jobj.getString("ServerID"));
		resultObj.put("goodsType", jobj.getString("RechargeType"));
		resultObj.put("order", jobj.getString("OrderID"));
		resultObj.put("un", jobj.getString("AccountName"));
		resultObj.put("roleId", jobj.getString("PlayerID"));
		resultObj.put("roleName", jobj.getString("PlayerName"));
		resultObj.put("amount", jobj.getString("Amount"));
		
		resultObj.put("amountType", jobj.getString("AmountType"));
		
		// The JSON string is Base64-encoded, and the result is URL-encoded with the utf8 charset.
		return URLEncoder.encode(Base64Util.getBASE64(resultObj.toString()), "utf8");
	}
	
	public void onOpenUserCenter() throws JSONException{}
	
	public class ExInfo
	{
	}
	
	public void LoginComplete(){hasLogin = true;}
	public boolean HasLogin(){return hasLogin;}
	/**
	 * Divides by 100 and truncates toward zero: 250 fen gives 2.5 and then 2, and -150 gives -1.
	 */
	protected int FenToYuan(int money)
	{
		return (int)(money * 1.0f/100.0f);
	}
	protected double FenToDoubleYuan(int money)
	{
		return money * 1.0/100.0;
	}
	/**
	 * Parses a decimal string and drops its fraction before converting: "199.9" gives 199 fen,
	 * then 1.
	 */
	protected int FenToYuan(String money)
	{
		return FenToYuan((int)Float.parseFloat(money));
	}
}
