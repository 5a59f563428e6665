/*
 * Bridges Lua to UCGameSDK for login, logout, role submission, payment and exit. init keeps one
 * instance per activity, and its constructor maps public method names to Method objects and then
 * starts UCGameSDK. call looks a name up in that map, turns the JSON argument array plus rhand
 * into the argument list, and invokes the method on the UI thread. Results return through
 * callBack, which runs on the GL thread and releases rhand after one use.
 */
package com.lansabex;

import android.content.Intent;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.dataeye.DCAccount;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDK{
	private static final String LOG="com.lansabex.SDK";
	public static final String NAME="youdonguc";
	/**
	 * Sent back to Lua after login and set as each payment's transaction number.
	 */
	public static final String SDK_VER="3.5.3.1";
	/**单例，可通过 SDK.getInstance();获得*/
	private static SDK instance=null;
	/**主activity*/
	private Cocos2dxActivity context;
	/**
	 * Set by initData; only notifyUrl is read from it here.
	 */
	private JSONObject luaParam=null;
	/**
	 * Payment result callback address. initData replaces this default when Lua supplies notifyUrl.
	 */
	private String notifyUrl="http://203.0.113.10:8080/ws/ucpay";
	/**所有public方法*/
	private HashMap<String, Method> methodMap=new HashMap<String, Method>();

	public SDK(Cocos2dxActivity context){
		this.context=context;
		// The map is keyed by name only and includes methods inherited from Object, so for an
		// overloaded name the last one listed overwrites the rest.
		for (Method m : getClass().getMethods()) {
			methodMap.put(m.getName(), m);
		}
		// Runs after context and the map are set.
		initSDK();
	}
	public static void init(Cocos2dxActivity context){
		// A relaunched Main gets a new instance, so that UC and the callbacks use the live activity.
		if(instance==null||instance.context!=context){
			instance= new SDK(context);
		}
	}
	public static SDK getInstance(){
		return instance;
	}
	/**
	 * @param methodName 方法名
	 * @param json 参数
	 * @param rhand 回调rhand地址
	*/
	public static void call(final String methodName,final String json,final int rhand){
		// A call before SDK.init, or one naming an unknown method, is logged and dropped, and
		// rhand never gets a callback.
		if(instance==null){
			Log.e(LOG, "SDK not init");
			return;
		}
		if(!instance.methodMap.containsKey(methodName)){
			Log.e(LOG, methodName+"not find");
			return;
		}
		instance.context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Values pass as JSONArray parsed them: numbers as Integer, Long or Double,
				// objects as JSONObject. Each must convert to the target's parameter type. A JSON
				// 2.5 cannot fill an int parameter, and the resulting exception is only printed.
				Method method= instance.methodMap.get(methodName);
				try{
					ArrayList<Object> args=new ArrayList<Object>();
					JSONArray obj = new JSONArray(json);
					for (int i = 0; i < obj.length(); i++) {
						args.add(obj.get(i));
					}
					// rhand is appended last, so callable methods take it as their final
					// parameter.
					args.add(rhand);
					method.invoke(instance, args.toArray());
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	/*====================================================================================*/
	public void initSDK(){
		UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);  //竖屏设置
		GameParamInfo gameParamInfo = new GameParamInfo();
		/**开发者在优蛙网站的合作商id*/
		gameParamInfo.setCpId(0);
		/**
	          * 您注册的游戏的唯一标识
	          */
		gameParamInfo.setGameId(0);
		/*
	          * 服务器id， 为0时，开发者无需到UC后台注册服务器信息
	          * 如果游戏某一区服有问题，可以根据该参数将此区服屏蔽或关闭
	          */
		gameParamInfo.setServerId(0);
		// A code of 0 creates the floating button; other codes are only logged.
		UCCallbackListener<String> ucCallbackListener = new UCCallbackListener<String>() {
			public void callback(int code, String data) {
				Log.e("UCGameSDK", "UCGameSDK Login msg:" + data+",code:"+code + "\n");
				switch (code) {
				case 0:
					createFloatBtn();
					break;
				}
			}
		};
		/**
		  * 初始化UCGameSDK
		  */
		try {
			//注册登出通知
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String msg) {
				}
			});
			UCGameSDK.defaultSDK().initSDK(context, UCLogLevel.ERROR, false, gameParamInfo, ucCallbackListener);
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}
	/**{platform:平台名}平台id（渠道名）*/
	public void platform(int rhand){
		// Returns the channel name NAME to Lua.
		callBack(rhand, NAME);
	}
	/**
	 * sdk启动时初始化参数
	 * @param luaParam 通用参数
	 * @param rhand 回调rhand地址
	 */
	public void initData(JSONObject luaParam,int rhand){
		// Lua gets {"isExit":true} once the parameters are stored. A null luaParam throws before
		// the callback, so rhand is not answered.
		try {
			this.luaParam=luaParam;
			if(this.luaParam.has("notifyUrl")){
				notifyUrl=this.luaParam.getString("notifyUrl");
			}
			JSONObject obj=new JSONObject();
			obj.put("isExit", true);
			callBack(rhand, obj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**{}自动登录*/
	public void autoLogin(int rhand){
		// Same as login, so the login screen is shown each time.
		login(rhand);
	}
	/**
	 * Shows the floating button at 100, 50. Any callback from it brings NotisActivity forward
	 * through backGame.
	 */
	private void createFloatBtn() {
		try {
			UCGameSDK.defaultSDK().createFloatButton(context, new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String data) {
					Log.d("SelectServerActivity`floatButton Callback", "statusCode == "+ statuscode + "  data == " + data);
					backGame();
				}
			});
			UCGameSDK.defaultSDK().showFloatButton(context,100.0,50.0,true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**{}登录*/
	public void login(int rhand){
		//直接调用登录界面
		UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
			// On code 0, Lua gets the JSON array [sid, SDK_VER]; other codes send nothing back.
			// backGame runs in every case.
			public void callback(int code, String msg) {
				//UCGameSdk客户端调用登录接口提供UC通行证登录服务，开发者可通过sid验证用户登录状态。
				Log.e("UCGameSDK","UCGameSdk code="+code+",msg="+msg);
				if(code == 0){
					String sid = UCGameSDK.defaultSDK().getSid();
					JSONArray arr=new JSONArray();
					arr.put(sid);
					arr.put(SDK_VER);
					callBack(rhand, arr.toString());
				}
				backGame();
			}
		};
		try {
			UCGameSDK.defaultSDK().login(context, loginCallbackListener);
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}
	/**{}注销*/
	public void logoff(int rhand){
		// Logs the account out of DCAccount before UCGameSDK; rhand is not answered.
		DCAccount.logout();
		try {
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e1) {
			e1.printStackTrace();
		}
	}
	/**
	 * 提交角色信息（取自DataEye中保存的角色数据）
	 */
	public void post(JSONObject user,int rhand){
		// Role data comes from DataEye's static fields, so DataEye.post must have run first.
		// Otherwise the defaults, empty strings and zone 0, are submitted.
		JSONObject jsonExData = new JSONObject();
		try {
			jsonExData.put("roleId", DataEye.roleId);    //角色ID
			jsonExData.put("roleName", DataEye.roleName);  //角色名
			jsonExData.put("roleLevel", DataEye.roleLevel); //等级
			jsonExData.put("zoneId",DataEye.zoneId);
			jsonExData.put("zoneName", DataEye.zoneName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
		
	}

	/**
	 * Only one pending payment callback is held; a second pay overwrites it.
	 */
	private int payRhand=0;
	/**{}弹出产品窗口（发送订单）*/
	public void pay(int productId,int price,int rmb,JSONObject user,int rhand){
		try {
			payRhand=rhand;
			// The order string is productId_uid_price_rmb_ plus four random digits. For example,
			// productId 3, uid "u1", price 600 and rmb 600 give 3_u1_600_600_0472.
			payOrder=productId+"_"+user.getString("uid")+"_"+price+"_"+rmb+"_";
			for(int i=0;i<4;i++){
				payOrder+=(int)(Math.random()*10);
			}

			// Role fields come from the uid, name and level strings of user. The amount is rmb
			// divided by 100 in integer arithmetic, so 650 becomes 6.
			final PaymentInfo pInfo = new PaymentInfo();
			/**
			 * 当需要CP上传的一些自定义参数在充值结果通知中返回给游戏的时候，使用此方法设置
			 * 请勿使用特殊字符，若使用BASE64编码。如果编码后的字符串中包含特殊字符，如＋，＝，
			 * /等，请使用URL编码
			 */
			pInfo.setCustomInfo(payOrder);
			// 设置区服id，如果不设置则充值的游戏币不会到账。
			pInfo.setServerId(0);
			/**
			 * 设置游戏中的角色ID，如果不设置则充值的游戏币不会到账。请确保你传入SDK的角色ID是正确的，
			 * 可以在方法Login回调成功的消息中找到角色ID。
			 */
			pInfo.setRoleId(user.getString("uid"));
			/**
			 * 设置游戏中的角色名称，如果不设置则充值的游戏币不会到账。请确保你传入SDK的角色名称是正确的，
			 * 可以在方法Login回调成功的消息中找到角色名称。
			 */
			pInfo.setRoleName(user.getString("name"));
			/**
			 * 设置游戏中的角色等级，该项数值必须大于0，否则充值的游戏币可能不会到账。请确保上传
			 * 至SDK的角色等级是正确的，可以在方法Login回调成功的消息中找到角色等级信息。
			 */
			pInfo.setGrade(user.getString("level"));
/**
 * 为了充值接口安全性，请提供一个可访问的URL作为充值结果回调接口，这里提供的值必须以http://开头。
 *并在优蛙管理后台编辑保存您的服务端回调地址，优蛙服务器会校验并记住您设置的服务端回调地址。
 */
			pInfo.setNotifyUrl(notifyUrl);
			// 设置充值透传参数
			pInfo.setTransactionNumCP(SDK_VER);
			// 设置充值金额
			pInfo.setAmount(rmb/100);
			/**
			 *进入UC SDK充值界面，并传递产品参数和监听器
			 */
			try {
				// The result arrives in payListener. If pay throws, Lua gets no callback.
				UCGameSDK.defaultSDK().pay(context, pInfo, payListener);
			} catch (UCCallbackListenerNullException e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Custom info of the latest order, rebuilt by each pay call.
	 */
	private String payOrder="";
	/**支付消费监听器*/
	private UCCallbackListener<OrderInfo> payListener = new UCCallbackListener<OrderInfo>(){
		// Lua hears only of success, with an empty string; backGame follows any result.
		public void callback(int statuscode, OrderInfo orderInfo) {
			//支付成功，通知lua
			if (statuscode==0) {
				callBack(payRhand, "");
			}
			backGame();
		}};
	/**手机退出*/
	public void exit(int rhand){
		UCGameSDK.defaultSDK().exitSDK(context, new UCCallbackListener<String>() {
			@Override
			public void callback(int code, String msg) {
				// Code -703 returns to the game, -702 ends the process, and other codes do
				// nothing.
				if (-703 == code) {
					backGame();
				} else if (-702 == code) {
					System.exit(0);
				}
			}
		});
	}
	/*=======================================*/
	/**测试方法*/
	public void test(String a,double b,int c,boolean d,int rhand){
		// Reachable through call with a JSON array such as ["a",1.5,2,true]. It answers with
		// {"msg":…,"int":100}.
		String msg="test method"+a+","+b+","+c+","+d;
		Log.e(LOG, msg);
		JSONObject obj=new JSONObject();
		try {
			obj.put("msg", msg);
			obj.put("int", 100);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callBack(rhand, obj.toString());
	}
	/**回调函数统一入口*/
	private void callBack(final int rhand,final String param){
		//lua是单线程（opengl线程），必须在该线程恢复，不然会出问题
		context.runOnGLThread(new Runnable(){
			@Override
			public void run() {
				// Releasing right after the call means each rhand answers a single callBack.
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(rhand, param);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(rhand); //若rhand不再使用
			}
		});
	}
	public void backGame(){
		// Brings NotisActivity forward from the main activity. It runs after login, payment,
		// floating-button callbacks and exit code -703.
		Intent intent = new Intent(context,NotisActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Main calls these hooks on its lifecycle events; their bodies are empty.
	 */
	public void onResume(){}
	public void onPause(){}
	public void onDestroy(){}
	public void onActivityResult(int requestCode,int resultCode,Intent data){}
}
