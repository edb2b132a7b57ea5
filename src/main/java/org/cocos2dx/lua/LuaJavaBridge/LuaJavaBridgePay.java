/*
 * Static helpers: payCallBack forwards an order result string to the Lua global payCallBack
 * through the Cocos2d-x bridge, and printLog writes debug logs under one tag.
 */
package org.cocos2dx.lua.LuaJavaBridge;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class LuaJavaBridgePay {
	private static final String TAG = "LuaJavaBridgePay";

	// 把订购结果交给 Lua 端
	public static void payCallBack(String result) {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("payCallBack", result);
	}

	public static void printLog(String msg) {
		Log.d(TAG, msg);
	}
}
