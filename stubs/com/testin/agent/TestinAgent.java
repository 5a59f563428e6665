package com.testin.agent;

import android.content.Context;

import java.util.ArrayList;

/** Replacement for Testin's crash reports, a service that can't be had: it keeps what it would upload. */
public class TestinAgent{
	public static boolean inited;
	public static String userInfo;
	public static final ArrayList<String> exceptions=new ArrayList<String>();
	public static void init(Context context){
		inited=true;
	}
	public static void setUserInfo(String info){
		userInfo=info;
	}
	public static void uploadException(Context context,String message,Throwable throwable){
		exceptions.add(message+": "+throwable.getMessage());
	}
}
