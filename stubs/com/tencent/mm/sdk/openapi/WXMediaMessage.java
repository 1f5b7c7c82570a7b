package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

/** Stand-in for the WeChat SDK, which no registry serves; it hands requests to the WeChat app. */
public class WXMediaMessage {
	public String title;
	public String description;
	public WXWebpageObject mediaObject;
	public Bitmap thumbImage;

	/**
	 * Keeps the Bitmap as it is; the WeChat SDK's setThumbImage instead compresses it into the
	 * thumbData bytes.
	 */
	public void setThumbImage(Bitmap thumb) {
		thumbImage = thumb;
	}
}
