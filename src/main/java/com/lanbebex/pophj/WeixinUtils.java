/*
 * Registers the app with the WeChat SDK under the weixin_app_id meta value, then shares a web link
 * with title, text and an asset thumbnail to the timeline scene.
 */
package com.lanbebex.pophj;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.InputStream;

public class WeixinUtils {
	/**
	 * Both stay null until init runs; share checks api but not activity.
	 */
	public static IWXAPI api = null;
	public static Activity activity = null;
	
	public static void init(Activity app) {
		api = WXAPIFactory.createWXAPI(app, Utils.getMetaValue(app, "weixin_app_id"), true);
		api.registerApp(Utils.getMetaValue(app, "weixin_app_id"));
		
		activity = app;
	}
	
	public static void share(String desc, String iconName, String url) {
		// Before init, or without an installed WeChat that supports the API, only
		// Utils.weixinNotInstalled runs and nothing is sent.
		if(api == null || !api.isWXAppInstalled() || !api.isWXAppSupportAPI()) {
			Utils.weixinNotInstalled();
			return;
		}
		
		WXMediaMessage msg = new WXMediaMessage();
		msg.title = desc;
		msg.description = desc;
		
		// A missing or unreadable asset only loses the thumbnail; the link is still sent.
		try {
			InputStream stream = activity.getAssets().open(iconName);
			msg.setThumbImage(BitmapFactory.decodeStream(stream));			
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		
		msg.mediaObject = webpage;
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction tag is the current time in milliseconds, so two shares in the same
		// millisecond get the same tag.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// WXSceneTimeline sends to the timeline (Moments), not to a chat.
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		
		api.sendReq(req);
	}
}
