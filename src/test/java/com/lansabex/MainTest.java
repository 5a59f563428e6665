/*
 * Checks Main's start-up and lifecycle against the stubs. The first Main starts the third-party
 * services and the Lua plugins. A second Main started while it lives finishes at once, while a
 * Main started after the first is destroyed runs again. Pause, stop and destroy reach the
 * analytics and push stubs.
 */
package com.lansabex;

import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.dataeye.DCAgent;
import com.testin.agent.TestinAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;

public class MainTest extends AppTest {
	@Test
	public void startsTheGameOnce() {
		assertTrue((main.getWindow().getAttributes().flags&WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)!=0);
		assertTrue(uc.floatButtonShown);
		assertEquals(2, DCAgent.reportMode);
		assertTrue(JPushInterface.inited&&TestinAgent.inited);
		LuaCall.call("DataEyeInfo", "getParam", "[\"none\"]", 1);
		assertEquals("", answer(1));
		// A second Main started while the first is alive finishes during create. Destroying that
		// twin does not clear the mark, since a third one finishes too.
		ActivityController<Main> twin=Robolectric.buildActivity(Main.class).create();
		assertTrue(twin.get().isFinishing());
		twin.destroy();
		assertTrue(Robolectric.buildActivity(Main.class).create().get().isFinishing());
	}

	@Test
	public void relaunchAfterBackStartsTheGameAgain() {
		controller.pause().stop().destroy();
		// Cleared by hand, so the check below passes only if the relaunched Main shows the button
		// again.
		uc.floatButtonShown=false;
		Main again=Robolectric.buildActivity(Main.class).setup().get();
		assertFalse(again.isFinishing());
		assertTrue(uc.floatButtonShown);
	}

	@Test
	public void lifecycleReachesThePlugins() {
		// Read before pausing, because this static counter is not reset between tests.
		int paused=DCAgent.paused;
		controller.pause();
		assertEquals(paused+1, DCAgent.paused);
		controller.stop().destroy();
		assertTrue(DCAgent.exited&&JPushInterface.killed);
	}
}
