/*
 * Runs the whole SDK through one shared instance from defaultSDK, whose fields carry state between
 * calls. Login stores a session id that getSid returns and logout clears, and logout reports to
 * the listener given to setLogoutNotifyListener. createFloatButton first removes any earlier
 * button, then adds a hidden one to the activity, which showFloatButton shows or hides and
 * destoryFloatButton removes.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for UC's game SDK (sign-in and pay), which no registry serves. It signs in at once
 * with a new session id, takes no payment, and logs each call under the tag UCGameSDK.
 */
public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	/** The answer to pay: not paid. */
	private static final int UNPAID = -500;
	/** The answer to exitSDK: the player chose to leave. */
	private static final int EXIT = -702;
	private static final UCGameSDK sdk = new UCGameSDK();

	private UCCallbackListener<String> logoutNotifyListener;
	private String sid;
	private Button floatButton;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	private static <T> UCCallbackListener<T> check(UCCallbackListener<T> listener) throws UCCallbackListenerNullException {
		if (listener == null)
			throw new UCCallbackListenerNullException();
		return listener;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		logoutNotifyListener = check(listener);
	}

	public void setOrientation(UCOrientation orientation) {
		Log.i(TAG, "setOrientation " + orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType faceType) {
		Log.i(TAG, "setLoginUISwitch " + faceType);
	}

	public void initSDK(Context context, UCLogLevel level, boolean debugMode, GameParamInfo info, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "initSDK " + info + " debug=" + debugMode);
		listener.callback(0, "init");
	}

	public void login(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		sid = UUID.randomUUID().toString();
		Log.i(TAG, "login sid=" + sid);
		listener.callback(0, "login");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		Log.i(TAG, "logout sid=" + sid);
		sid = null;
		logoutNotifyListener.callback(0, "logout");
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "pay " + info + ": unpaid");
		listener.callback(UNPAID, null);
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		Log.i(TAG, "exitSDK");
		listener.callback(EXIT, "exit");
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		destoryFloatButton(activity);
		floatButton = new Button(activity);
		floatButton.setText("UC");
		floatButton.setTag(TAG);
		floatButton.setVisibility(View.GONE);
		activity.addContentView(floatButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Log.i(TAG, "createFloatButton");
	}

	/** Throws where no float button was created. */
	public void showFloatButton(Activity activity, int x, int y, boolean visible) throws UCCallbackListenerNullException {
		if (floatButton == null)
			throw new UCCallbackListenerNullException();
		floatButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		Log.i(TAG, "showFloatButton " + visible);
	}

	public void destoryFloatButton(Activity activity) {
		if (floatButton != null)
			((ViewGroup)floatButton.getParent()).removeView(floatButton);
		floatButton = null;
		Log.i(TAG, "destoryFloatButton");
	}
}
