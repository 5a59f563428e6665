/*
 * Keeps the latest role id, name, level and zone in static fields, and reports the role to
 * DCAccount on the UI thread; SDK.post later reads these same fields.
 */
package com.lansabex;

import com.dataeye.DCAccount;

import org.cocos2dx.lib.Cocos2dxActivity;

public class DataEye {
	/**主activity*/
	public static Cocos2dxActivity context=null;
	public static String roleId="";
	public static String roleName="";
	public static String roleLevel="";
	public static float zoneId=0;
	public static String zoneName="";
	public static void post(final String roleId,final String roleName,final String roleLevel,final float zoneId,final String zoneName){
		DataEye.roleId=roleId;
		DataEye.roleName=roleName;
		DataEye.roleLevel=roleLevel;
		DataEye.zoneId=zoneId;
		DataEye.zoneName=zoneName;
		// Liblyt.init must have set context first, and roleLevel must parse as an int, such as
		// "12", or the task throws on the UI thread.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DCAccount.setGameServer(zoneName);
				DCAccount.setLevel(Integer.parseInt(roleLevel));
				DCAccount.login(roleId);
			}
		});
	}
}
