package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

/**
 * Stand-in for UC's game SDK (sign-in and billing), which is not rebuilt here. It keeps what it is
 * handed so that a test can play UC's side. Only initSDK answers, with code 0 at once; login, pay
 * and exit wait for a call of the kept listener, so nothing is ever paid by itself.
 */
public class UCGameSDK{
	private static final UCGameSDK sdk=new UCGameSDK();
	public UCCallbackListener<String> logoutListener, floatButtonListener, loginListener, exitListener;
	public UCCallbackListener<OrderInfo> payListener;
	public PaymentInfo payment;
	public String sid, extendType;
	public JSONObject extendData;
	public boolean floatButtonShown, loggedOut;
	public static UCGameSDK defaultSDK(){
		return sdk;
	}
	/**
	 * Ignored here; UC's SDK lays out its own screens in this orientation.
	 */
	public void setOrientation(UCOrientation orientation){
	}
	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException{
		logoutListener=check(listener);
	}
	public void initSDK(Context context,UCLogLevel level,boolean debug,GameParamInfo info,UCCallbackListener<String> listener) throws UCCallbackListenerNullException{
		check(listener).callback(0, "init");
	}
	public void createFloatButton(Activity activity,UCCallbackListener<String> listener) throws UCCallbackListenerNullException{
		floatButtonListener=check(listener);
	}
	/**
	 * x and y are ignored here; UC's SDK places the button at that position.
	 */
	public void showFloatButton(Activity activity,double x,double y,boolean visible){
		floatButtonShown=visible;
	}
	public void login(Activity activity,UCCallbackListener<String> listener) throws UCCallbackListenerNullException{
		loginListener=check(listener);
	}
	public String getSid(){
		return sid;
	}
	public void logout() throws UCCallbackListenerNullException{
		check(logoutListener);
		loggedOut=true;
	}
	public void submitExtendData(String type,JSONObject data){
		extendType=type;
		extendData=data;
	}
	public void pay(Context context,PaymentInfo info,UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException{
		payListener=check(listener);
		payment=info;
	}
	public void exitSDK(Activity activity,UCCallbackListener<String> listener){
		exitListener=listener;
	}
	private static <T> UCCallbackListener<T> check(UCCallbackListener<T> listener) throws UCCallbackListenerNullException{
		if(listener==null){
			throw new UCCallbackListenerNullException();
		}
		return listener;
	}
}
