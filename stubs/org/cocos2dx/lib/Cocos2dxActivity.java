package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: there is no GL view and
 * no GL thread, so tasks meant for the GL thread run on the UI thread.
 */
public class Cocos2dxActivity extends Activity{
	protected static boolean isResume=false;
	/**
	 * The engine queues the task on its GL view instead.
	 */
	public void runOnGLThread(Runnable runnable){
		runOnUiThread(runnable);
	}
}
