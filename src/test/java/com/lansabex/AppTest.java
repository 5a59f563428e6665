/*
 * Base of the Robolectric tests. Before each test it resets static state that would outlive the
 * last test in the same JVM, clears the stubs' records, and builds a fully started Main.
 * Subclasses then read results through answer, which gives what a Lua handle received, and through
 * started or startedClass, which give the next activity the app launched.
 */
package com.lansabex;

import android.content.Intent;

import cn.uc.gamesdk.UCGameSDK;

import java.lang.reflect.Field;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Each test starts the game as a new process would: Main launched, with its statics empty. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected final UCGameSDK uc=UCGameSDK.defaultSDK();
	protected ActivityController<Main> controller;
	protected Main main;

	@Before
	public void startMain() throws Exception {
		// Statics keep their values across tests in one JVM, so they are put back by reflection,
		// which also reaches private fields.
		reset(Main.class, "isCreate", false);
		reset(SDK.class, "instance", null);
		// The bridge records and the single shared UCGameSDK would otherwise still hold the
		// answers and listeners of an earlier test.
		Cocos2dxLuaJavaBridge.answers.clear();
		uc.floatButtonShown=false;
		uc.loginListener=uc.exitListener=null;
		uc.payListener=null;
		uc.payment=null;
		// setup runs create, start, postCreate, resume and visible, so Main is fully started
		// before each test.
		controller=Robolectric.buildActivity(Main.class).setup();
		main=controller.get();
	}

	private static void reset(Class<?> owner,String name,Object value) throws Exception {
		Field field=owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/**
	 * Null when nothing was sent to that handle.
	 */
	protected static String answer(int rhand) {
		return Cocos2dxLuaJavaBridge.answers.get(rhand);
	}

	/**
	 * Takes the next recorded start off Robolectric's queue, so two calls see two different
	 * starts; null when none is left.
	 */
	protected static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	protected static String startedClass() {
		Intent intent=started();
		return intent==null?null:intent.getComponent().getClassName();
	}
}
