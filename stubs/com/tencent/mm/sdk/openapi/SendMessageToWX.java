package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK, which no registry serves; it hands requests to the WeChat app. */
public class SendMessageToWX {
	/**
	 * Req holds transaction itself here, while the WeChat SDK's Req gets it from BaseReq.
	 */
	public static class Req {
		public static final int WXSceneTimeline = 1;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
