/*
 * Serves device requests from the game: the version name and the Wi-Fi MAC sent back to Lua
 * callbacks, opening URLs, vibration and local notifications. Messages queued by push wait in
 * msgList with a countdown. clock schedules tick on the main looper, and tick calls loop, which
 * subtracts the interval and sends due messages through the singleton's sendMsg. push, remove and
 * tick all touch msgList on the main thread. init must run first, since the methods use the static
 * context and the constructor binds and starts the notification service.
 */
package com.lansabex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.Iterator;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;

public class Notis{
	private static Cocos2dxActivity context=null;             // APP activity
	public static void init(Cocos2dxActivity activity) {
		context=activity;
		// Building the singleton binds and starts the service, so it needs the context assigned on
		// the line above.
		instance=new Notis();
	}
	private static Notis instance=null;
	/**
	 * Every notification is posted under this id, and nothing here changes it from 0, so each new
	 * notification replaces the one before.
	 */
	private int id=0;
	/**
	 * Answers Lua with the package versionName, or with an empty string if the package cannot be
	 * found. The handle is released afterwards, so each rhand serves one call.
	 */
	public static void ver(int rhand) {
		//VersionName
        PackageManager packageManager = context.getPackageManager();
        String version="";
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(rhand, version);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(rhand); //若rhand不再使用
	}
	public static void mac(int rhand) {
		//檢查無線網路是否啟用
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The MAC is read only while Wi-Fi reports CONNECTED; otherwise Lua gets an empty string.
		boolean wifiConnected = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
		String mac="";
		if (wifiConnected) {
			WifiManager wifi=(WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			//檢查WIFI硬體是否啟用
			if(!wifi.isWifiEnabled()){
				wifi.setWifiEnabled(true);
			}
			WifiInfo info = wifi.getConnectionInfo();

			mac=info.getMacAddress();
    	}
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(rhand, mac);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(rhand); //若rhand不再使用
	}
	public static void url(final String url) {
		// The view intent is started from the UI thread.
		context.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				Intent browserIntent=new Intent(Intent.ACTION_VIEW,Uri.parse(url));
				context.startActivity(browserIntent);
			}
		});
	}
	/**
	 * Pending messages with their seconds left, changed on the main thread by push, remove and the
	 * tick-driven loop.
	 */
	public static ArrayList<NotisVo> msgList=new ArrayList<NotisVo>();
	/**是否启用放送*/
	public static void enable(float enable) {
		// Only exactly 1 resumes push; any other value, for example 0 or 0.5, stops it.
		if(enable==1){
			JPushInterface.resumePush(context.getApplicationContext());
		}else{
			JPushInterface.stopPush(context.getApplicationContext());
		}
	}
	/**
	 * A main-looper handler, so tick and loop run on the UI thread, the same thread push and
	 * remove use.
	 */
	private static final Handler handler=new Handler(Looper.getMainLooper());
	/**
	 * Interval in seconds, used both as the repeat delay and as the countdown step.
	 */
	private static float clockTime=0;
	private static final Runnable tick=new Runnable(){
		@Override
		public void run() {
			// The step is cut to whole seconds. With clockTime 1.5, loop subtracts 1 while 1.5
			// seconds pass; with clockTime 0.5 it subtracts 0.
			loop((int)clockTime);
			// Reschedules itself, so ticks repeat until the next clock call removes them.
			handler.postDelayed(this, (long)(clockTime*1000));
		}
	};
	/**定时*/
	public static void clock(final float time){
		// Every time seconds loop counts the messages down on the UI thread. A new clock replaces
		// the old one.
		handler.removeCallbacks(tick);
		clockTime=time;
		// The first tick fires after one full interval, not right away.
		handler.postDelayed(tick, (long)(time*1000));
	}
	/**推送*/
	public static void push(final String msg,final float time){
		context.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// time is the delay in seconds before the message is sent, counted down by loop.
				msgList.add(new NotisVo(msg, time));
			}
		});
	}
	/**取消推送*/
	public static void remove(){
		context.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Drops queued messages as well as cancelling every notification this app has
				// shown.
				msgList.clear();
				NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				mNotificationManager.cancelAll();
			}
		});
	}
	/**loop处理推送*/
	public static void loop(int seconds){
		Log.v("Notis", "loop");
		NotisVo vo;
		// Due messages are collected first and removed after the scan, since removing from msgList
		// inside its own iterator loop would throw ConcurrentModificationException.
		ArrayList<NotisVo>removeList=new ArrayList<NotisVo>();
		for(Iterator<NotisVo> iter=msgList.iterator();iter.hasNext();){
			vo=iter.next();
			// Each call counts down by seconds. Time 5 with seconds 3 leaves 2, and the next such
			// call reaches -1 and sends.
			vo.setTime(vo.getTime()-seconds);
			if(vo.getTime()<=0){
				removeList.add(vo);
			}
		}
		for(Iterator<NotisVo> iter=removeList.iterator();iter.hasNext();){
			vo=iter.next();
			// Needs instance, so init must have run before any tick.
			instance.sendMsg(vo.getMsg());
			msgList.remove(vo);
		}
	}
	/**震动指定时间*/
	public static void vibrate(final float milliseconds) {
		context.runOnUiThread(new Runnable(){
			@Override
			public void run() {
        		Vibrator vib = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        		// The float is truncated to whole milliseconds.
        		vib.vibrate((long)milliseconds);
			}
		});
    }
	/**震动模式*/
    public static void vibrate(final String json) {
		context.runOnUiThread(new Runnable(){
			@Override
			public void run() {
        		long[] pattern;
        		try {
        			// Expects a JSON array of millisecond durations. For example,
        			// "[0,200,100,200]" waits 0, vibrates 200, pauses 100, then vibrates 200.
        			// Malformed JSON returns without vibrating.
        			JSONArray arr=new JSONArray(json);
        			pattern=new long[arr.length()];
    				for(int i=arr.length()-1;i>=0;i--){
    					pattern[i]=arr.getLong(i);
    				}
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				//pattern[index] – long型数组里的第index个数表示震动状态的持续时间
				//pattern[pattern.length – 1]为最后一个状态持续时间，设repeat>=0，系统将从指定的repeat index循环震动，直到振动过程被取消
	    		Vibrator vib = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
	    		// A repeat index of -1 plays the pattern once.
	    		vib.vibrate(pattern, -1);
			}
		});
    }
	/**
	 * The connection callbacks are empty; nothing here calls the service after binding.
	 */
	private ServiceConnection conn;
    public Notis(){
        //bindService()方法参数：intent服务意图、ServiceConnection连接对象、Context.BIND_AUTO_CREATE标志位代表自动创建服务
        conn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
			}
			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		// setPackage keeps the action intent inside this app. The service is bound with
		// BIND_AUTO_CREATE, which creates it, and also started, so it keeps running after an
		// unbind.
		context.bindService(new Intent("com.lansabex.NotisService").setPackage(context.getPackageName()), conn, Context.BIND_AUTO_CREATE);
		context.startService(new Intent("com.lansabex.NotisService").setPackage(context.getPackageName()));
    }
    /**
     * Builds a notification from the drawable "icon" and the string "app_name", both looked up by
     * name, with pMsg as ticker and text. Tapping it opens NotisActivity through a PendingIntent.
     */
    public void sendMsg(String pMsg){
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// getIdentifier returns 0 when no drawable of that name exists.
		int icon = context.getResources().getIdentifier("icon", "drawable", context.getPackageName());
		CharSequence tickerText = pMsg;
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when);
		/*默认声音*/
		notification.defaults |= Notification.DEFAULT_SOUND; 
		/*播放音频*/
		notification.sound = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");
		/*播放震动*/
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// The pattern is off 0, on 100, off 200, on 300 milliseconds.
		notification.vibrate = new long[]{0,100,200,300};
		
		int appName=context.getResources().getIdentifier("app_name", "string", context.getPackageName());
		CharSequence contentTitle = context.getResources().getText(appName);
		CharSequence contentText = pMsg;
		Intent notificationIntent = new Intent();
		notificationIntent.setComponent(new ComponentName(context.getPackageName(), "com.lansabex.NotisActivity"));
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
		
		// The same id each time, so this replaces any notification still showing from an earlier
		// message.
		mNotificationManager.notify(id, notification);
	}
}
