/*
 * Fixed integer codes for platform, language and login channel, plus lookups for this build's
 * language and login channel and for the app's version, read through the package manager of the
 * shared Utils.context.
 */
package com.lanbebex.pophj;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Const {		
	public static final int PLATFORM_WIN32 = 0;
	public static final int PLATFORM_ANDROID = 1;
	public static final int PLATFORM_IOS = 2;
	
	public static final int LANGUAGE_ZH = 0;
	public static final int LANGUAGE_TW = 1;
	public static final int LANGUAGE_EN = 2;
	
	public static final int LOGIN_TYPE_NORMAL = 0;
	public static final int LOGIN_TYPE_360 = 1;
	/**
	 * Login type values skip 2.
	 */
	public static final int LOGIN_TYPE_91 = 3;
	public static final int LOGIN_TYPE_MOBAGE_ZH = 4;
	public static final int LOGIN_TYPE_MOBAGE_TW = 5;
	public static final int LOGIN_TYPE_BAIDU = 6;
	public static final int LOGIN_TYPE_MM = 7;
	public static final int LOGIN_TYPE_GFAN = 8;
	public static final int LOGIN_TYPE_UC = 9;
	public static final int LOGIN_TYPE_MI = 10;
	public static final int LOGIN_TYPE_DK = 11;
	public static final int LOGIN_TYPE_EGAME = 12;

	/**
	 * The language is hard-wired to LANGUAGE_ZH.
	 */
	public static int getLanguage() {
		return LANGUAGE_ZH;
	}
	
	/**
	 * The login channel is hard-wired to LOGIN_TYPE_UC (9).
	 */
	public static int getLoginType() {
		return LOGIN_TYPE_UC;
	}
	
	/**
	 * Utils.context must be set before this is called; if the package lookup throws
	 * NameNotFoundException, the result stays 0.
	 */
	public static int getVersionCode() {
		int versionCode = 0;

		try {
			PackageManager manager = Utils.context.getPackageManager();
			PackageInfo packageInfo = manager.getPackageInfo(Utils.context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		return versionCode;
	}
	
	/**
	 * "1.0" is kept only when the lookup throws; a package with no versionName returns null
	 * instead.
	 */
	public static String getVersionName() {
		String versionName = "1.0";

		try {
			PackageManager manager = Utils.context.getPackageManager();
			PackageInfo packageInfo = manager.getPackageInfo(Utils.context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		return versionName;
	}
}
