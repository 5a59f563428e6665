package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/** Replacement for JPush's client, a push service that can't be had: it keeps the state it is set. */
public class JPushInterface{
	public static boolean inited, stopped, killed;
	public static String alias;
	public static Set<String> tags;
	public static void init(Context context){
		inited=true;
	}
	/**
	 * These are empty here; JPush's own onResume and onPause count the session for its statistics.
	 */
	public static void onResume(Context context){
	}
	public static void onPause(Context context){
	}
	public static void onKillProcess(Context context){
		killed=true;
	}
	public static void resumePush(Context context){
		stopped=false;
	}
	public static void stopPush(Context context){
		stopped=true;
	}
	public static void setAliasAndTags(Context context,String alias,Set<String> tags){
		JPushInterface.alias=alias;
		JPushInterface.tags=tags;
	}
}
