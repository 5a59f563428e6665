/*
 * Opened by a notification tap and by SDK.backGame; it only forwards to Main and closes itself, so
 * it leaves no screen of its own behind.
 */
package com.lansabex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Brings the running Main to the front (reordered, not recreated) and finishes.
 */
public class NotisActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent=new Intent(this,Main.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		finish();
	}
}
