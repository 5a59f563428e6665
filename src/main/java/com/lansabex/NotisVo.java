/*
 * One queued message; setTime lets its owner count the seconds left down in place.
 */
package com.lansabex;

/**待推送消息：内容和剩余秒数*/
public class NotisVo {
	private String msg;
	private float time;
	public NotisVo(String msg,float time){
		this.msg=msg;
		this.time=time;
	}
	public String getMsg(){
		return msg;
	}
	public float getTime(){
		return time;
	}
	public void setTime(float time){
		this.time=time;
	}
}
