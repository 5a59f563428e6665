package org.cocos2dx.lib;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Stand-in for the engine's bridge to Lua, which is not rebuilt here. It plays the Lua side: the
 * value handed to each function id and each released id are kept and logged.
 */
public class Cocos2dxLuaJavaBridge{
	public static final HashMap<Integer, String> answers=new HashMap<Integer, String>();
	public static final HashSet<Integer> released=new HashSet<Integer>();
	/**
	 * In the engine these methods are native and run Lua code.
	 */
	public static int callLuaFunctionWithString(int luaFunctionId,String value){
		Log.d("Cocos2dxLuaJavaBridge", luaFunctionId+" <- "+value);
		answers.put(luaFunctionId, value);
		return 0;
	}
	public static int releaseLuaFunction(int luaFunctionId){
		released.add(luaFunctionId);
		return 0;
	}
}
