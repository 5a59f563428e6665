package com.dataeye;

import java.util.ArrayList;
import java.util.HashMap;

/** Replacement for DataEye's events, a service that can't be had: it keeps each event and each duration. */
public class DCEvent{
	public static final ArrayList<String> events=new ArrayList<String>();
	public static final HashMap<String, Long> durations=new HashMap<String, Long>();
	private static final HashMap<String, Long> begun=new HashMap<String, Long>();
	public static void onEvent(String eventId){
		events.add(eventId);
	}
	public static void onEventBegin(String eventId){
		begun.put(eventId, System.currentTimeMillis());
	}
	public static void onEventEnd(String eventId){
		Long begin=begun.remove(eventId);
		if(begin!=null){
			onEventDuration(eventId, System.currentTimeMillis()-begin);
		}
	}
	public static void onEventDuration(String eventId,long duration){
		durations.put(eventId, duration);
	}
}
