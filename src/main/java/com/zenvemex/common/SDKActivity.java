/*
 * Hosts the Unity player and ties its lifecycle to the SDK singleton, the push service and
 * SDKAppState. It keeps the screen on and reopens the float window on resume. Once a login has
 * completed, it closes that window on stop and destroy. It also hands activity results to the SDK.
 */
package com.zenvemex.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

public class SDKActivity extends UnityPlayerNativeActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnityPlayer.getView().setKeepScreenOn(true);
	}

	@Override
	protected void onStart() {

		super.onStart();
		SDKAppState.OnStart();
	}

	@Override
	protected void onResume() {
		Log.e("Unity", "###############SDKActivity  onResume#####################");
		super.onResume();
		JPushInterface.onResume(this);
		SDKAppState.OnResume();
		// Instance is null when no SDK class could be loaded, so each hook checks it first.
		if (SDK.Instance() != null)
		{
			SDK.Instance().OnResume();
			if (SDK.Instance().HasLogin())
			{
				SDK.Instance().ResumeFloatWindow();
			}
		}

	}

	@Override
	protected void onPause() {
		Log.e("Unity", "###############SDKActivity  onPause#####################");
		super.onPause();
		JPushInterface.onPause(this);
		SDKAppState.OnPause();

	}

	@Override
	protected void onStop()
	{
		super.onStop();
		SDKAppState.OnStop();
		if (SDK.Instance() != null&&SDK.Instance().HasLogin())
		{
			SDK.Instance().CloseFloatWindow();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SDKAppState.OnDestroy();
		if (SDK.Instance() != null&&SDK.Instance().HasLogin())
		{
			SDK.Instance().CloseFloatWindow();
		}

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results go to SDK.Result, which drops them when data is null.
		if (SDK.Instance() != null)SDK.Instance().Result(requestCode, resultCode, data);
	}



}
