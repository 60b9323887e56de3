package com.zenvemex.common;

/**
 * The game screen's current lifecycle state, for the game to read.
 */
public class SDKAppState
{
	public static String state = "";

	public static void OnStart(){state = "Start";}
	public static void OnResume(){state = "Resume";}
	public static void OnPause(){state = "Pause";}
	public static void OnStop(){state = "Stop";}
	public static void OnDestroy(){state = "Destroy";}
}
