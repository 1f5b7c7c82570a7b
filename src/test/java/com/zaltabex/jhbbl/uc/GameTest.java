/*
 * Robolectric tests that act as the game's side of Utils. Each test gets a freshly set-up JHBBL
 * and sends request strings through Utils.sendMessage. The game's replies show up as log lines
 * under the tag cocos2dcpp, and the UCGameSDK stub's calls show up under UCGameSDK. Later
 * lifecycle steps are driven through the same controller.
 */
package com.zaltabex.jhbbl.uc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import cn.uc.gamesdk.UCGameSDK;

import com.lanbebex.pophj.Const;
import com.lanbebex.pophj.GamePushMessageReceiver;
import com.lanbebex.pophj.Utils;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game's requests, the UC SDK's answers and the lifecycle, on a started JHBBL. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ActivityController<JHBBL> controller;
	private JHBBL game;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(JHBBL.class).setup();
		game = controller.get();
	}

	@After
	public void destroy() {
		// stopAbortsSocketAndDestroyRemovesFloatButton destroys the activity itself, and this
		// check keeps teardown from destroying it twice.
		if (!game.isDestroyed())
			controller.destroy();
	}

	/** Sends a request as the game does; returns what the game was told back. */
	private List<String> send(String request) {
		ShadowLog.clear();
		Utils.sendMessage(request);
		// sendMessage only queues the request; idling the main looper runs it, since the game's
		// handler is on that looper here, before the logs are read.
		shadowOf(Looper.getMainLooper()).idle();
		return logs("cocos2dcpp");
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	private View floatButton() {
		// The UCGameSDK stub tags its float button UCGameSDK; findViewWithTag gives null while no
		// button exists, as before login.
		return game.getWindow().getDecorView().findViewWithTag("UCGameSDK");
	}

	@Test
	public void forumUrlOpensBrowser() {
		send("forum_url;http://bbs.example.com/t/1");
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://bbs.example.com/t/1"), view.getData());
	}

	@Test
	public void logoutReturnsToStartLayer() {
		assertEquals(List.of("returnToStartLayer"), send("logout"));
	}

	@Test
	public void constReadsInstalledVersion() {
		assertEquals(3, Const.getVersionCode());
		assertEquals("1.2.0", Const.getVersionName());
	}

	@Test
	public void loginGivesSessionAndShowsFloatButton() {
		List<String> told = send("login");
		// Each stub login makes a new random session id, which the game passes on after
		// loginSuccessUC and a space.
		assertEquals(List.of("loginSuccessUC " + UCGameSDK.defaultSDK().getSid()), told);
		assertEquals(View.VISIBLE, floatButton().getVisibility());
	}

	@Test
	public void payIsUnpaidAndSkipsOneStop() {
		assertEquals(List.of("disableTexutureReload"), send("pay;6;x;order-42"));
		// Traced: in pay;6;x;order-42 the 6 becomes amount 6.0 and order-42 becomes customInfo,
		// the x shows up nowhere, and serverId is 2951, as in initSDK.
		assertEquals(List.of("pay amount=6.0 customInfo=order-42 serverId=2951: unpaid"), logs("UCGameSDK"));

		// The log is not cleared here, so the unchanged list shows that the first stop after a pay
		// request sends no abortSocket; the next stop sends it as usual.
		controller.pause().stop();
		assertEquals(List.of("disableTexutureReload"), logs("cocos2dcpp"));
		controller.restart().resume().pause().stop();
		assertEquals(List.of("disableTexutureReload", "abortSocket"), logs("cocos2dcpp"));
	}

	@Test
	public void menubarShowsAndHidesFloatButton() {
		// Before login there is no float button and the stub's showFloatButton would throw, so
		// this step also needs the request to end without an uncaught exception.
		send("menubar;1");
		assertNull(floatButton());

		send("login");
		send("menubar;0");
		assertEquals(View.GONE, floatButton().getVisibility());
		send("menubar;1");
		assertEquals(View.VISIBLE, floatButton().getVisibility());
	}

	@Test
	public void exitTellsGame() {
		assertEquals(List.of("exit"), send("exit"));
	}

	@Test
	public void playerSubmitsRoleWithNumericZone() {
		// The fields are role id, name, level, zone id and zone name; the zone id 7 goes into the
		// JSON as a number, while the level stays the string 12.
		send("player;r1;Hero;12;7;East 7");
		assertEquals(List.of("submitExtendData loginGameRole {\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"zoneId\":7,\"zoneName\":\"East 7\"}"), logs("UCGameSDK"));

		send("player;r1;Hero;12;east;East");
		assertEquals(List.of(), logs("UCGameSDK"));
	}

	@Test
	public void logoutNoticeSignsInAgain() throws Exception {
		send("login");
		String first = UCGameSDK.defaultSDK().getSid();
		ShadowLog.clear();
		// Calling the stub's logout acts as the SDK logging out by itself; the game's listener
		// signs in again and passes the new session id to the game.
		UCGameSDK.defaultSDK().logout();
		String second = UCGameSDK.defaultSDK().getSid();
		assertNotEquals(first, second);
		assertEquals(List.of("loginSuccessUC " + second), logs("cocos2dcpp"));
	}

	@Test
	public void stopAbortsSocketAndDestroyRemovesFloatButton() {
		send("login");
		View button = floatButton();
		ShadowLog.clear();
		controller.pause().stop();
		assertEquals(List.of("abortSocket"), logs("cocos2dcpp"));
		controller.destroy();
		assertNull(button.getParent());
	}

	@Test
	public void weixinSharesToTimeline() {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// The WeChat stub's isWXAppInstalled looks up the package com.tencent.mm, so installing a
		// package under that name is what counts as installed.
		shadowOf(game.getPackageManager()).installPackage(wechat);

		send("weixin;Come play;share_icon.png;http://example.com/p");
		Intent share = shadowOf(game).getNextStartedActivity();
		assertEquals("com.tencent.mm", share.getPackage());
		assertEquals("wx0000000000000000", share.getStringExtra("appId"));
		assertEquals("Come play", share.getStringExtra("description"));
		assertEquals("http://example.com/p", share.getStringExtra("url"));
		// Scene 1 is SendMessageToWX.Req.WXSceneTimeline.
		assertEquals(1, share.getIntExtra("scene", 0));
		assertNotNull(share.getParcelableExtra("thumb"));

		send("weixin;Come play;missing.png;http://example.com/p");
		share = shadowOf(game).getNextStartedActivity();
		assertEquals("http://example.com/p", share.getStringExtra("url"));
		assertNull(share.getParcelableExtra("thumb"));
	}

	@Test
	public void weixinNotInstalledTellsGame() {
		assertEquals(List.of("weixinNotInstalled"), send("weixin;Come play;share_icon.png;http://example.com/p"));
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void pushMessageIsNotified() {
		// Only a receiver that the game registered through GamePushMessageReceiver.init during
		// setup gets this broadcast; idling the looper delivers it.
		game.sendBroadcast(new Intent(GamePushMessageReceiver.ACTION).putExtra(GamePushMessageReceiver.EXTRA_MESSAGE, "Double gold tonight"));
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager)game.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Double gold tonight", shadowOf(notification).getContentText());
		assertEquals("JHBBL", shadowOf(notification).getContentTitle());
	}
}
