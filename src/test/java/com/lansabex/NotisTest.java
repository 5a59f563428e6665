/*
 * Tests the static Lua-facing calls of Notis: queued notifications, the version, the Wi-Fi MAC,
 * opening a URL, switching push, and vibration. Two Liblyt diagnostics are tested as well. Time
 * moves only when the test idles Robolectric's main looper. System services are Robolectric
 * shadows that each test sets up, and answers come back through AppTest.answer.
 */
package com.lansabex;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Base64;

import cn.jpush.android.api.JPushInterface;

import com.testin.agent.TestinAgent;

import java.security.MessageDigest;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class NotisTest extends AppTest {
	@Test
	public void queuedMessageIsNotifiedWhenItsTimeRunsDown() {
		NotificationManager manager=(NotificationManager)main.getSystemService(Context.NOTIFICATION_SERVICE);
		Notis.push("Energy full", 5);
		// The message is queued 5 s ahead and clock is given 3. Idling the main looper moves its
		// clock: nothing is posted after 3 s, and one notification is there by 6 s.
		Notis.clock(3);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(0, shadowOf(manager).size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Notification n=shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Energy full", n.tickerText.toString());
		assertEquals("Lansabex", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Energy full", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The icon is found by name, as drawable "icon" in the app's package.
		assertEquals(main.getResources().getIdentifier("icon", "drawable", "com.lansabex"), n.icon);
		assertEquals(NotisActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// A message that has been notified leaves the queue.
		assertTrue(Notis.msgList.isEmpty());
		Notis.push("Later", 60);
		// Going to the background and back drops what is still queued, without notifying it.
		controller.pause().resume();
		assertTrue(Notis.msgList.isEmpty());
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void verAnswersTheVersionName() {
		Notis.ver(1);
		assertEquals("1.0", answer(1));
	}

	@Test
	public void macAnswersOnlyWhenWifiIsConnected() {
		ConnectivityManager connectivity=(ConnectivityManager)main.getSystemService(Context.CONNECTIVITY_SERVICE);
		WifiInfo info=ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("02:11:22:33:44:55");
		shadowOf((WifiManager)main.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		// The Wi-Fi manager reports the same MAC both times; only the Wi-Fi network's connection
		// state changes between the two calls.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		Notis.mac(1);
		// A Wi-Fi network that is not connected gets the empty string, not null.
		assertEquals("", answer(1));
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Notis.mac(2);
		assertEquals("02:11:22:33:44:55", answer(2));
	}

	@Test
	public void urlOpensABrowser() {
		Notis.url("http://localhost/news");
		Intent intent=started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/news", intent.getDataString());
	}

	@Test
	public void enableSwitchesPush() {
		Notis.enable(0);
		assertTrue(JPushInterface.stopped);
		Notis.enable(1);
		assertFalse(JPushInterface.stopped);
	}

	@Test
	public void vibrateForTimeOrPattern() {
		ShadowVibrator vibrator=shadowOf((Vibrator)main.getSystemService(Context.VIBRATOR_SERVICE));
		// The float is cut to whole milliseconds: 250.9 gives 250.
		Notis.vibrate(250.9f);
		assertEquals(250, vibrator.getMilliseconds());
		Notis.vibrate("[0,100,200]");
		assertArrayEquals(new long[]{0, 100, 200}, vibrator.getPattern());
		// A repeat of -1 plays the pattern once.
		assertEquals(-1, vibrator.getRepeat());
		// A string that is not a JSON array leaves the last pattern as it was, and the call does
		// not throw.
		Notis.vibrate("oops");
		assertArrayEquals(new long[]{0, 100, 200}, vibrator.getPattern());
	}

	@Test
	public void testExceptionReachesTestin() {
		Liblyt.testException(main);
		assertTrue(TestinAgent.exceptions.contains("com.lansabex: test exception"));
	}

	@Test
	public void testKeyHashShowsEachSignature() throws Exception {
		PackageInfo info=shadowOf(main.getPackageManager()).getInternalMutablePackageInfo("com.lansabex");
		// Signature(String) reads hex, so "0102" is the two bytes 1 and 2.
		info.signatures=new Signature[]{new Signature("0102")};
		Liblyt.testKeyHash(main);
		// The expected key is the SHA-1 of those bytes in Base64.DEFAULT, which ends with a
		// newline, so the toast and the log must carry that newline too.
		String key=Base64.encodeToString(MessageDigest.getInstance("SHA").digest(new byte[]{1, 2}), Base64.DEFAULT);
		assertEquals(key, ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("KeyHash:").stream().anyMatch(l -> l.msg.equals(key)));
	}
}
