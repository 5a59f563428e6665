/*
 * Plays Lua on one side of SDK.call and UC on the other. Lua's side is a call with a JSON array
 * and a handle. UC's side is a call of the listener that the UCGameSDK stub kept. The tests check
 * what Lua is answered, what UC was handed, and when NotisActivity brings the game back: after a
 * failed login, after a payment whether or not it went through, and on exit code -703 but not
 * -701.
 */
package com.lansabex;

import android.content.Intent;

import com.dataeye.DCAccount;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

public class SDKTest extends AppTest {
	/**
	 * The screen started to bring the game back once a UC screen has answered.
	 */
	private static final String NOTIS="com.lansabex.NotisActivity";

	@Test
	public void testAnswersAndReleases() {
		SDK.call("test", "[\"a\",1.5,2,true]", 1);
		// Items are joined with commas after "test method", and 1.5, 2 and true keep their JSON
		// forms.
		assertEquals("{\"msg\":\"test methoda,1.5,2,true\",\"int\":100}", answer(1));
		assertTrue(Cocos2dxLuaJavaBridge.released.contains(1));
	}

	@Test
	public void unknownNameOrWrongArgumentsGetNoAnswer() {
		SDK.call("missing", "[]", 1);
		// test needs four items of the right types. The single item fails on the count. [1,2,3,4]
		// fails on types, because 1 stands where the string "a" went.
		SDK.call("test", "[\"a\"]", 2);
		SDK.call("test", "[1,2,3,4]", 3);
		assertTrue(Cocos2dxLuaJavaBridge.answers.isEmpty());
	}

	@Test
	public void platformAnswersItsName() {
		SDK.call("platform", "[]", 1);
		assertEquals("youdonguc", answer(1));
	}

	@Test
	public void paidWithTheNotifyUrlOfInitData() {
		SDK.call("initData", "[{\"notifyUrl\":\"http://127.0.0.1/pay\"}]", 1);
		assertEquals("{\"isExit\":true}", answer(1));
		// The stub only keeps the payment and its listener, so Lua gets no answer until the test
		// calls payListener.
		SDK.call("pay", "[12,60,650,{\"uid\":\"u9\",\"name\":\"Ann\",\"level\":\"7\"}]", 2);
		// customInfo joins the first three items and the uid with underscores, then ends in four
		// digits.
		assertTrue(uc.payment.customInfo.matches("12_u9_60_650_\\d{4}"));
		assertEquals("http://127.0.0.1/pay", uc.payment.notifyUrl);
		assertEquals("u9/Ann/7/3.5.3.1", uc.payment.roleId+"/"+uc.payment.roleName+"/"+uc.payment.grade+"/"+uc.payment.transactionNumCP);
		assertEquals(6f, uc.payment.amount, 0);
		assertNull(answer(2));
		// Code 0 sends the empty string to Lua and brings the game back through NotisActivity.
		uc.payListener.callback(0, null);
		assertEquals("", answer(2));
		assertEquals(NOTIS, startedClass());
	}

	@Test
	public void unpaidOrWithoutUidGetsNoAnswer() {
		SDK.call("pay", "[1,6,600,{\"uid\":\"u1\",\"name\":\"A\",\"level\":\"1\"}]", 1);
		// A failed payment sends nothing to Lua but still brings the game back.
		uc.payListener.callback(-500, null);
		assertNull(answer(1));
		assertEquals(NOTIS, startedClass());
		// Cleared so the next check shows whether pay reached UC at all; without a uid it does
		// not.
		uc.payment=null;
		SDK.call("pay", "[1,6,600,{\"name\":\"A\"}]", 2);
		assertNull(uc.payment);
	}

	@Test
	public void loginAnswersTheSidOnSuccessOnly() {
		SDK.call("login", "[]", 1);
		// A failed login leaves handle 1 unanswered, so the later successful callback can still
		// answer it.
		uc.loginListener.callback(-10, "cancel");
		assertNull(answer(1));
		assertEquals(NOTIS, startedClass());
		uc.sid="sid-1";
		uc.loginListener.callback(0, "ok");
		assertEquals("[\"sid-1\",\"3.5.3.1\"]", answer(1));
	}

	@Test
	public void autoLoginLogsInThroughUc() {
		uc.sid="sid-2";
		SDK.call("autoLogin", "[]", 1);
		uc.loginListener.callback(0, "ok");
		assertEquals("[\"sid-2\",\"3.5.3.1\"]", answer(1));
	}

	@Test
	public void logoffLogsOutOfDataEyeAndUc() {
		DCAccount.accountId="r1";
		SDK.call("logoff", "[]", 1);
		assertNull(DCAccount.accountId);
		// The stub's logout throws before setting loggedOut unless a logout listener was set, so
		// this also shows that one had been set.
		assertTrue(uc.loggedOut);
	}

	@Test
	public void postSubmitsTheRoleThatDataEyeStored() throws Exception {
		DataEye.post("r7", "Bo", "12", 3, "S3");
		assertEquals("r7/12/S3", DCAccount.accountId+"/"+DCAccount.level+"/"+DCAccount.gameServer);
		// The argument object is empty: the role comes from what DataEye.post stored, not from
		// Lua.
		SDK.call("post", "[{}]", 1);
		assertEquals("loginGameRole", uc.extendType);
		assertEquals("r7/Bo/12/S3", uc.extendData.getString("roleId")+"/"+uc.extendData.getString("roleName")+"/"
				+uc.extendData.getString("roleLevel")+"/"+uc.extendData.getString("zoneName"));
		assertEquals(3, uc.extendData.getDouble("zoneId"), 0);
	}

	@Test
	public void exitReturnsToTheGameOnCancel() {
		SDK.call("exit", "[]", 1);
		// Code -701 starts nothing, while -703 brings the game back through NotisActivity.
		uc.exitListener.callback(-701, "");
		assertNull(started());
		uc.exitListener.callback(-703, "");
		assertEquals(NOTIS, startedClass());
	}

	@Test
	public void notisActivityBringsMainBack() {
		SDK.getInstance().backGame();
		Intent back=started();
		// NotisActivity is built from the very intent that backGame started.
		NotisActivity notis=Robolectric.buildActivity(NotisActivity.class, back).setup().get();
		Intent main=started();
		assertEquals(Main.class.getName(), main.getComponent().getClassName());
		assertTrue((main.getFlags()&Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)!=0);
		assertTrue(notis.isFinishing());
	}
}
