// Stand-in for the Cocos2d-x engine's Lua bridge: no Lua runs here, so each call is only logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		// This stub only logs. The engine instead calls the named global Lua function.
		Log.d("Cocos2dxLuaJavaBridge", luaFunctionName + "(" + value + ")");
	}
}
