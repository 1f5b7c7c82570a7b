/*
 * Turns each ACTION broadcast into a system notification. init registers a new receiver in code
 * with the given context, so messages are shown only after init has run in this process. onReceive
 * uses the app's label as the title, the EXTRA_MESSAGE text as the body, and the app's launch
 * intent as the tap action. Every notification uses id 1, so a newer message replaces the one
 * still shown.
 */
package com.lanbebex.pophj;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaltabex.jhbbl.uc.R;

/**
 * Shows the game's push messages to the player. A push service sends them as the broadcast
 * ACTION with the text in EXTRA_MESSAGE.
 */
public class GamePushMessageReceiver extends BroadcastReceiver {
	public static final String ACTION = "com.zaltabex.jhbbl.uc.PUSH_MESSAGE";
	public static final String EXTRA_MESSAGE = "message";
	
	public static void init(Context context) {
		context.registerReceiver(new GamePushMessageReceiver(), new IntentFilter(ACTION));
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Tapping the notification opens the game, or brings it back if it is running.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		PendingIntent pending = PendingIntent.getActivity(context, 0, launch, 0);
		
		Notification notification = new Notification.Builder(context)
		.setSmallIcon(R.drawable.logo)
		.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
		.setContentText(intent.getStringExtra(EXTRA_MESSAGE))
		.setContentIntent(pending)
		.setAutoCancel(true)
		.build();
		
		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(1, notification);
	}
}
