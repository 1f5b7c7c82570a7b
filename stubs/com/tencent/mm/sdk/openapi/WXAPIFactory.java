package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/** Stand-in for the WeChat SDK, which no registry serves; it hands requests to the WeChat app. */
public class WXAPIFactory {
	/** The WeChat app's package. */
	public static final String WECHAT = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registered = appId;

			public boolean registerApp(String id) {
				registered = id;
				return true;
			}

			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			// Only checks that the package is installed, while the WeChat SDK also checks that the
			// installed app's version supports the API.
			public boolean isWXAppSupportAPI() {
				return isWXAppInstalled();
			}

			public boolean sendReq(SendMessageToWX.Req req) {
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT)
						.putExtra("appId", registered)
						.putExtra("transaction", req.transaction)
						.putExtra("scene", req.scene)
						.putExtra("title", req.message.title)
						.putExtra("description", req.message.description)
						.putExtra("url", req.message.mediaObject.webpageUrl)
						.putExtra("thumb", req.message.thumbImage);
				context.startActivity(intent);
				return true;
			}
		};
	}
}
