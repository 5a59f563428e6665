package com.dataeye.plugin;

import java.util.HashMap;

/** Replacement for DataEye's level reports, a service that can't be had: it keeps each level's state. */
public class DCLevels{
	public static final HashMap<String, String> levels=new HashMap<String, String>();
	public static void begin(String levelId){
		levels.put(levelId, "begin");
	}
	public static void complete(String levelId){
		levels.put(levelId, "complete");
	}
	public static void fail(String levelId,String reason){
		levels.put(levelId, "fail:"+reason);
	}
}
