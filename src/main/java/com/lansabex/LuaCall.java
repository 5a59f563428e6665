/*
 * Sends a call from Lua to a registered LuaFunc plugin. add keeps plugins by class name. call
 * looks the plugin up at once, then on the main activity's UI thread it decodes the JSON array,
 * appends rhand and invokes a method by reflection. LuaFunc.context must be set before the first
 * call.
 */
package com.lansabex;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * lua调用java插件的统一入口，插件按类名注册
 */
public class LuaCall {
	private static final String LOG="com.lansabex.LuaCall";
	private static HashMap<String, LuaFunc> plugins=new HashMap<String, LuaFunc>();
	public static void add(LuaFunc plugin){
		// Keyed by simple name, so a second plugin of the same class replaces the first.
		plugins.put(plugin.getClass().getSimpleName(), plugin);
	}
	/**
	 * As SDK.call: JSON array items, then rhand, are the arguments. An unknown plugin or method is
	 * only logged, with no callback.
	 * @param name 插件类名
	 * @param methodName 方法名
	 * @param json 参数
	 * @param rhand 回调rhand地址
	 */
	public static void call(final String name,final String methodName,final String json,final int rhand){
		final LuaFunc plugin=plugins.get(name);
		if(plugin==null){
			Log.e(LOG, name+"not find");
			return;
		}
		LuaFunc.context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					JSONArray obj = new JSONArray(json);
					// One extra slot for rhand: the array ["rate"] with rhand 5 gives args
					// {"rate", 5}.
					Object[] args=new Object[obj.length()+1];
					for (int i = 0; i < obj.length(); i++) {
						args[i]=obj.get(i);
					}
					args[obj.length()]=rhand;
					// getMethods also lists inherited public methods, and the first method with
					// the name wins whatever its parameters. A wrong count or type makes invoke
					// throw IllegalArgumentException, which is caught below, so no callback is
					// made.
					for (Method m : plugin.getClass().getMethods()) {
						if(m.getName().equals(methodName)){
							m.invoke(plugin, args);
							return;
						}
					}
					Log.e(LOG, methodName+"not find");
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
}
