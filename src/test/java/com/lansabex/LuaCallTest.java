/*
 * Drives DataEyeInfo as Lua would, through LuaCall with a JSON array and a fresh handle. Each test
 * checks the string sent back to Lua and what reached the push, crash-report and analytics stubs.
 * Methods that only report answer with the empty string; getParam answers with a value.
 */
package com.lansabex;

import cn.jpush.android.api.JPushInterface;

import com.dataeye.DCAccount;
import com.dataeye.DCConfigParams;
import com.dataeye.DCEvent;
import com.dataeye.plugin.DCLevels;
import com.testin.agent.TestinAgent;

import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;

import static org.junit.Assert.*;

/** Lua reaches DataEyeInfo, which Liblyt.init registered, through LuaCall. */
public class LuaCallTest extends AppTest {
	/**
	 * Incremented before each call, so every call gets a new handle and answer reads only that
	 * call's result.
	 */
	private int rhand=0;

	private String dataEye(String method,String json) {
		// runOnUiThread, and runOnGLThread in the stub, run at once on Robolectric's main thread,
		// which is the test's thread, so the answer is already there on return.
		LuaCall.call("DataEyeInfo", method, json, ++rhand);
		return answer(rhand);
	}

	@Test
	public void unknownPluginOrMethodGetsNoAnswer() {
		LuaCall.call("Missing", "event", "[\"e\"]", 1);
		LuaCall.call("DataEyeInfo", "missing", "[]", 2);
		// A known method with too few items: only rhand is passed, invoke throws, and the failure
		// is caught without a callback.
		LuaCall.call("DataEyeInfo", "event", "[]", 3);
		assertTrue(Cocos2dxLuaJavaBridge.answers.isEmpty());
	}

	@Test
	public void setNameAndErrorReachPushAndCrashReports() {
		assertEquals("", dataEye("setName", "[\"S3\",\"Ann\"]"));
		assertEquals("Ann", JPushInterface.alias);
		assertEquals(Collections.singleton("S3"), JPushInterface.tags);
		assertEquals("Ann", TestinAgent.userInfo);
		// The stub joins the message and the throwable's message with ": ", so this shows that
		// "load" and "no file" were both passed on.
		assertEquals("", dataEye("error", "[5,\"load\",\"no file\"]"));
		assertEquals("load: no file", TestinAgent.exceptions.get(TestinAgent.exceptions.size()-1));
	}

	@Test
	public void enableSwitchesPush() {
		assertEquals("", dataEye("enable", "[false]"));
		assertTrue(JPushInterface.stopped);
		dataEye("enable", "[true]");
		assertFalse(JPushInterface.stopped);
	}

	@Test
	public void getParamAnswersTheOnlineParameter() {
		DCConfigParams.params.put("rate", "3");
		assertEquals("3", dataEye("getParam", "[\"rate\"]"));
		// A key that was never set answers the empty default.
		assertEquals("", dataEye("getParam", "[\"unset\"]"));
	}

	@Test
	public void passReportsLevels() {
		dataEye("passBegin", "[\"L1\"]");
		assertEquals("begin", DCLevels.levels.get("L1"));
		dataEye("passEnd", "[true,\"L1\"]");
		assertEquals("complete", DCLevels.levels.get("L1"));
		assertEquals("", dataEye("passEnd", "[false,\"L2\"]"));
		// The stub stores "fail:" plus the reason, so an empty reason ends in a bare colon.
		assertEquals("fail:", DCLevels.levels.get("L2"));
	}

	@Test
	public void eventsAreReportedWithDurations() {
		assertEquals("", dataEye("event", "[\"shop\"]"));
		assertTrue(DCEvent.events.contains("shop"));
		dataEye("eventStart", "[\"boss\"]");
		assertEquals("", dataEye("eventEnd", "[\"boss\"]"));
		assertTrue(DCEvent.durations.containsKey("boss"));
		dataEye("eventTime", "[\"menu\",40]");
		// The JSON number 40 reaches DCEvent as a duration of 40, stored as a Long.
		assertEquals(40L, (long)DCEvent.durations.get("menu"));
	}

	@Test
	public void postLogsTheAccountIn() {
		assertEquals("", dataEye("post", "[\"r2\",\"Cy\",\"9\",4,\"S4\"]"));
		// The level item is the string "9", yet DCAccount receives the int 9.
		assertEquals("r2/9/S4", DCAccount.accountId+"/"+DCAccount.level+"/"+DCAccount.gameServer);
	}
}
