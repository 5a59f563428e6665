/*
 * Does no work of its own: onBind returns an empty Binder, which is all a binding client needs.
 */
package com.lansabex;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Started and bound by Notis, so the process, with the queued messages and their clock, keeps
 * running in the background.
 */
public class NotisService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return new Binder();
	}
}
