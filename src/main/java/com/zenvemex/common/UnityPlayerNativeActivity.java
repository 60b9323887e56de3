/*
 * Builds a UnityPlayer for this screen in onCreate and shows its view as the whole content,
 * leaving it in mUnityPlayer for subclasses to use after super.onCreate.
 */
package com.zenvemex.common;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The screen that holds the Unity view.
 */
public class UnityPlayerNativeActivity extends Activity
{
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer.getView());
	}
}
