package com.dataeye;

import java.util.HashMap;

/**
 * Replacement for DataEye's online parameters, a service that can't be had: the parameters are
 * those put in params, as the service's console would set them.
 */
public class DCConfigParams{
	public static final HashMap<String, String> params=new HashMap<String, String>();
	public static boolean updated;
	/**
	 * Fetches nothing here; DataEye's update loads the parameters from its server.
	 */
	public static void update(){
		updated=true;
	}
	public static String getParameterString(String key,String defaultValue){
		String value=params.get(key);
		return value==null?defaultValue:value;
	}
}
