package com.dataeye;

import android.content.Context;

/** Replacement for DataEye's analytics agent, a service that can't be had: it counts the sessions it is told of. */
public class DCAgent{
	public static int reportMode, resumed, paused;
	public static boolean exited;
	public static void setReportMode(int mode){
		reportMode=mode;
	}
	public static void onResume(Context context){
		resumed++;
	}
	public static void onPause(Context context){
		paused++;
	}
	public static void onKillProcessOrExit(){
		exited=true;
	}
}
