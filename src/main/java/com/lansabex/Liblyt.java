/*
 * Wires the services into the cocos activity. init, which Main.onCreate calls, hands the activity
 * to the static helpers, starts push, analytics and crash reporting, and registers the Lua
 * plugins. onResume, onPause and onDestroy forward Main's lifecycle events to DCAgent and
 * JPushInterface, and onResume also forwards to Notis. The two test methods are diagnostics: one
 * uploads a sample exception, the other shows the signing key hash.
 */
package com.lansabex;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dataeye.DCAgent;
import com.testin.agent.TestinAgent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Liblyt {
	/**
	 * 类初始化（cocos活动启动时主动调用）
	 * @param activity 活动组件
	 */
	public static void init(Cocos2dxActivity activity,String pluginName) {
		// The static contexts are set before anything else runs, because the helpers use them
		// directly. Notis.init also binds and starts the notification service.
		DownloadApk.context=activity;
		Notis.init(activity);
		VideoActivity.context=activity;
		DataEye.context=activity;
		DCAgent.setReportMode(2);
		
		JPushInterface.init(activity);     		// 初始化 JPush
		TestinAgent.init(activity);
		

		//初始化插件(lua调用java)
		LuaCall.add(new ApkInfo());
		// DataEyeInfo's constructor calls DCAgent.onResume and DCConfigParams.update, so it is
		// built after the report mode is set.
		LuaCall.add(new DataEyeInfo());
		LuaCall.add(new UnZipObb());
	}
	public static void onResume(Activity activity) {
		DCAgent.onResume(activity); 		//需要在每个Activity的onResume()函数中调用此方法
    	// Clears queued local messages and cancels every notification already shown once the game
    	// is in front again.
    	Notis.remove();
    	JPushInterface.onResume(activity); 	// 统计开启。该方法要在 Activity 的 onResume 中调用。
	}
	public static void onPause(Activity activity) {
		DCAgent.onPause(activity); 			//需要在每个Activity的onPause()函数中调用此方法
    	JPushInterface.onPause(activity); 	// 统计结束。该方法要在 Activity 的 onPause 中调用。
	}
	public static void onDestroy(Activity activity) {
		JPushInterface.onKillProcess(activity);	// 杀死进程函数
		DCAgent.onKillProcessOrExit();
	}
	public static void testException(Activity activity) {
		 //需要捕获异常的地方通过如下代码将自定义异常上传至服务器
		 TestinAgent.uploadException(activity, activity.getPackageName(), new Exception("test exception"));  		
	}
	/**
	 * For each signing certificate, logs and toasts a Base64 SHA digest. A failed lookup is caught
	 * and shows nothing.
	 */
	public static void testKeyHash(Activity activity) {
	    try {
	        PackageInfo info = activity.getPackageManager().getPackageInfo(
	                activity.getPackageName(), 
	                PackageManager.GET_SIGNATURES);
	        for (Signature signature : info.signatures) {
	            MessageDigest md = MessageDigest.getInstance("SHA");
	            md.update(signature.toByteArray());
	            String key = Base64.encodeToString(md.digest(), Base64.DEFAULT);
	            Log.d("KeyHash:", key);
	            Toast.makeText(activity, key, Toast.LENGTH_SHORT).show();
	        }
	    } catch (PackageManager.NameNotFoundException e) {

	    } catch (NoSuchAlgorithmException e) {

	    }
	}
}
