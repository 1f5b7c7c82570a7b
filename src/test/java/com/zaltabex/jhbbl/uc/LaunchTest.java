/*
 * Runs the launch through SplashActivity. The splash must draw a white screen with the colour
 * rgb(230,110,20) at its centre, then start JHBBL on its own and finish. The game built from that
 * intent must set Utils.context and WeixinUtils.api and call initSDK exactly once. The second test
 * presses back during the splash and checks that no game is started afterwards.
 */
package com.zaltabex.jhbbl.uc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.lanbebex.pophj.SplashActivity;
import com.lanbebex.pophj.Utils;
import com.lanbebex.pophj.WeixinUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The launch as a user sees it; with -Drobolectric.logging=stdout it is the README's start. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void splashDrawsLogoThenStartsGame() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		View view = splash.findViewById(android.R.id.content);
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		assertEquals(Color.WHITE, screen.getPixel(2, 2));
		assertEquals(Color.rgb(230, 110, 20), screen.getPixel(view.getWidth() / 2, view.getHeight() / 2));

		Intent next = null;
		// The start is waited for in real time: at most 100 rounds of 50 ms, about 5 seconds. Each
		// round idles the main looper so that posted work runs.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(JHBBL.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		JHBBL game = Robolectric.buildActivity(JHBBL.class, next).setup().get();
		assertSame(game, Utils.context);
		assertNotNull(WeixinUtils.api);
		assertEquals(1, ShadowLog.getLogsForTag("UCGameSDK").stream()
				.filter(l -> l.msg.equals("initSDK cpId=31536 gameId=539313 serverId=2951 debug=false")).count());
	}

	@Test
	public void backDuringSplashOpensNoGame() throws Exception {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		// 3.5 s of real time gives any start that was still pending the chance to arrive before
		// the test checks that none did.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
