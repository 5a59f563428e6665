/*
 * Exposes analytics, push and crash-reporting calls as methods on an object that Liblyt.init
 * registers with LuaCall. Each method forwards its arguments to DCEvent, DCLevels, DCAccount,
 * DCConfigParams, JPushInterface or TestinAgent, then passes rhand to callBack. Both callBack and
 * context are inherited from LuaFunc.
 */
package com.lansabex;

import cn.jpush.android.api.JPushInterface;

import com.dataeye.DCAccount;
import com.dataeye.DCAgent;
import com.dataeye.DCConfigParams;
import com.dataeye.DCEvent;
import com.dataeye.plugin.DCLevels;
import com.testin.agent.TestinAgent;

import java.util.HashSet;

public class DataEyeInfo extends LuaFunc{
	/**
	 * Runs when Liblyt.init builds the object. It reports a resume to DCAgent and asks
	 * DCConfigParams to update, which is the store that getParam reads from.
	 */
	public DataEyeInfo(  ) {
		DCAgent.onResume(context);
		DCConfigParams.update();
	}
	/**
	 * 设置推送标签、别名和用户信息
	 * @param zoneName 用户区号
	 * @param userName 用户名称
	 */
	public void setName(String zoneName,String userName,int rhand) {
		// The zone name becomes the one push tag and the user name the push alias. The same user
		// name is set as the Testin user info.
		HashSet<String> set = new HashSet<String>();
		set.add(zoneName);
		JPushInterface.setAliasAndTags(context, userName, set);
		TestinAgent.setUserInfo(userName);
		callBack(rhand);
	}
	/**
	 * 上传Error信息
	 * @param errorMsg
	 * @param errorInfo
	 */
	public void error(int errorNum,String errorMsg,String errorInfo,int rhand) {
		// errorInfo becomes the message of a new Throwable, so the uploaded stack trace is the one
		// captured here.
		TestinAgent.uploadException(context, errorMsg, new Throwable(errorInfo));
		callBack(rhand);
	}
	/**
	 * 是否启用推送
	 * @param enable
	 */
	public void enable(boolean enable,int rhand) {
		if (enable) {
			JPushInterface.resumePush(context.getApplicationContext());
		} else {
			JPushInterface.stopPush(context.getApplicationContext());
		}
		// Unlike the other methods, this one passes an empty string as the callback value.
		callBack(rhand,"");
	}
	/**
	 * 获取参数
	 * @param key
	 */
	public void getParam(String key,int rhand) {
		// A key that is not present yields the empty default.
		final String param=DCConfigParams.getParameterString(key, "");
		callBack(rhand, param);
	}
	/**
	 * 关卡事件开始
	 * @param levelId
	 */
	public void passBegin(String levelId,int rhand) {
		DCLevels.begin(levelId);
		callBack(rhand);
	}
	/**
	 * 关卡事件结束
	 * @param isEnd
	 * @param levelId
	 */
	public void passEnd(boolean isEnd,String levelId,int rhand) {
		if(isEnd){
			DCLevels.complete(levelId);
		}else{
			// A failed level is reported with an empty reason.
			DCLevels.fail(levelId, "");
		}
		callBack(rhand);
	}
	/**
	 * 数据事件
	 * @param eventId
	 */
	public void event(String eventId,int rhand) {
		DCEvent.onEvent(eventId);
		callBack(rhand);
	}
	/**
	 * 开始事件（可计时、有开始结束、有进度的事件）
	 * @param eventId
	 */
	public void eventStart(String eventId,int rhand) {
		DCEvent.onEventBegin(eventId);
		callBack(rhand);
	}
	/**
	 * 结束事件（可计时、有开始结束、有进度的事件）
	 * @param eventId
	 */
	public void eventEnd(String eventId,int rhand) {
		DCEvent.onEventEnd(eventId);
		callBack(rhand);
	}
	/**
	 * 事件参与的时长统计（可计时事件需要使用此中方式，可以直接统计玩家停留时间）
	 * @param eventId
	 * @param duration
	 */
	public void eventTime(String eventId,int duration,int rhand) {
		DCEvent.onEventDuration(eventId, duration);
		callBack(rhand);
	}

	/**
	 * Does the same reporting as DataEye.post, but on the calling thread and without storing the
	 * role in DataEye's fields, so SDK.post does not see these values. roleLevel must parse as an
	 * int.
	 */
	public void post(String roleId,String roleName,String roleLevel,float zoneId,String zoneName,int rhand) {
		DCAccount.setGameServer(zoneName);
		DCAccount.setLevel(Integer.parseInt(roleLevel));
		DCAccount.login(roleId);
		callBack(rhand);
	}
}
