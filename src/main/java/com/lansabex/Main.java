package com.lansabex;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Main extends Cocos2dxActivity{
    static {
		System.loadLibrary("game");
    }
    private static boolean isCreate=false;
    private boolean created=false;
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
    	super.onCreate(savedInstanceState);
    	// isCreate is static, so it survives activity recreation in the same process. A second
    	// instance finishes at once while the first lives; the first releases it at destroy.
    	if(isCreate){
    		finish();
    	}else{
    		isCreate=true;
    		created=true;
			Liblyt.init(this,"youdonguc");
			SDK.init(this);
	    	isResume=true;
			//keep screen on
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	}
    }
    @Override 
    protected void onResume(){
    	super.onResume();
    	SDK.getInstance().onResume();
    	Liblyt.onResume(this);
    }
    @Override 
    protected void onPause(){
    	super.onPause();
    	SDK.getInstance().onPause();
    	Liblyt.onPause(this);
    }
    @Override
	protected void onDestroy(){
    	// The SDK and the plugins shut down before the base class tears down the activity.
    	SDK.getInstance().onDestroy();
    	Liblyt.onDestroy(this);
    	if(created){
    		isCreate=false;
    	}
    	super.onDestroy();
    }
    @Override
	protected void onActivityResult ( int requestCode, int resultCode, Intent data) {
		SDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
    }
}
