package com.zenvemex.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Util
{
	/**
	 * The Base64 of the text's UTF-8 bytes, on one line.
	 */
	public static String getBASE64(String text)
	{
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}
