/*
 * Shows the logo splash view; when its static handler receives "launch", it starts the JHBBL
 * activity and finishes itself.
 */
package com.lanbebex.pophj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zaltabex.jhbbl.uc.JHBBL;

public class SplashActivity extends Activity {
	/**
	 * Set in onCreate and read by mainHandler, so "launch" must not arrive before onCreate.
	 */
	static public SplashActivity ctx = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SplashView view = new SplashView(this);
		setContentView(view);
		ctx = this;
	}

	public static Handler mainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Other strings are ignored; a non-String obj throws ClassCastException.
			if (((String)msg.obj).compareTo("launch") == 0) {
				Intent ucsdkIntent = new Intent(ctx, JHBBL.class);
				ctx.startActivity(ucsdkIntent);
				ctx.finish();
			}
		}
	};
}
