/*
 * Holds only a static reference to the main activity, assigned elsewhere.
 */
package com.lansabex;

import org.cocos2dx.lib.Cocos2dxActivity;

public class VideoActivity {
	/**主activity*/
	public static Cocos2dxActivity context=null;
}
