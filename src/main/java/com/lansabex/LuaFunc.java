/*
 * Base of the Lua plugins: one static main activity shared by all of them, and a callback that
 * hands a string to a Lua function on the GL thread and then releases it, so a second callBack on
 * the same rhand reaches a released function.
 */
package com.lansabex;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * lua插件基类，由LuaCall注册和调用
 */
public class LuaFunc {
	/**主activity*/
	public static Cocos2dxActivity context=null;
	/**回调lua，参数为空字符串*/
	public void callBack(int rhand){
		callBack(rhand, "");
	}
	/**回调lua（在opengl线程），调用后释放rhand*/
	public void callBack(final int rhand,final String param){
		context.runOnGLThread(new Runnable(){
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(rhand, param);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(rhand);
			}
		});
	}
}
