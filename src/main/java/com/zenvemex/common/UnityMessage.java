package com.zenvemex.common;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A message to the game's Unity scripts: a code and text fields, sent as JSON text such as
 * {"code":2,"uid":"u1","username":"u1","Token":"t1"}.
 */
public class UnityMessage
{
	private final Map<String, Object> fields = new LinkedHashMap<String, Object>();

	private UnityMessage(int code)
	{
		fields.put("code", code);
	}

	public static UnityMessage Create(int code)
	{
		return new UnityMessage(code);
	}

	public void put(String key, String value)
	{
		fields.put(key, value);
	}

	@Override
	public String toString()
	{
		return new JSONObject(fields).toString();
	}
}
