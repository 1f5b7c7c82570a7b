/*
 * Keeps the context and handler given by initialize in static fields and passes the game's text
 * requests on to that handler, so initialize must run before sendMessage. Each request goes out as
 * one Message whose obj is the request string and whose what stays 0. The receiving handler can
 * therefore tell requests apart only by their text.
 */
package com.lanbebex.pophj;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

/**
 * Bridge between the Java side and the game: the game's native code hands its requests to
 * sendMessage, and the natives below call back into the game.
 */
public class Utils {
	public static Context context = null;
	private static Handler handler = null;
	
	public static void initialize(Context ctx, Handler mainHandler) {
		context = ctx;
		handler = mainHandler;
	}
	
	/**
	 * Called by the game, on its own thread, with a request such as "login" or "forum_url;url".
	 * The request is carried out on the thread of the handler that initialize got.
	 */
	public static void sendMessage(String message) {
		Message msg = new Message();
		msg.obj = message;
		handler.sendMessage(msg);
	}
	
	/**
	 * Returns null if the manifest has no meta-data under the key.
	 */
	public static String getMetaValue(Context ctx, String key) {
		try {
			ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null)
				return info.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		return null;
	}
	
	// Implemented by the game's native library.
	public static native void weixinNotInstalled();
	public static native void disableTexutureReload();
	public static native void returnToStartLayer();
	public static native void abortSocket();
	public static native void loginSuccessUC(String sid);
	public static native void exit();
}
