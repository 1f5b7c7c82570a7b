/*
 * Draws the logo centred on white while a background thread waits three seconds, then posts
 * "launch" to SplashActivity.mainHandler.
 */
package com.lanbebex.pophj;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Message;
import android.view.View;

import com.zaltabex.jhbbl.uc.R;

public class SplashView extends View implements Runnable {	
	private Bitmap bitmap = null;
	private Activity activity = null;
	private Thread thread = null;

	public SplashView(Context context) {
		super(context);

		// Decoded once and reused by every onDraw.
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
		activity = (Activity)context;
		
		// The background thread sleeps 3000 ms, then posts "launch", unless the view is detached
		// first.
		thread = new Thread(this);
		thread.start();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The interrupt ends the sleep with InterruptedException, which run catches, so no launch
		// message is posted.
		thread.interrupt();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Offsets come from the whole display size, not the view's size.
		int w = activity.getWindowManager().getDefaultDisplay().getWidth();
		int h = activity.getWindowManager().getDefaultDisplay().getHeight();
		// Example: a 720-wide display and a 200-wide logo give dx = (720 - 200) / 2 = 260; a logo
		// wider than the display gets a negative offset and is cropped on both sides.
		int dx = (w - bitmap.getWidth())/2;
		int dy = (h - bitmap.getHeight())/2;
		
		canvas.drawRGB(255, 255, 255);
		canvas.drawBitmap(bitmap, dx, dy, null);
	}

	@Override
	public void run() {
		try {
			Thread.sleep(3000);
						
			Message msg = new Message();
			msg.obj = "launch";
			SplashActivity.mainHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
