/*
 * Declares only four methods; the WeChat SDK's IWXAPI also has others, such as handleIntent.
 */
package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK, which no registry serves; it hands requests to the WeChat app. */
public interface IWXAPI {
	boolean registerApp(String appId);
	boolean isWXAppInstalled();
	boolean isWXAppSupportAPI();
	boolean sendReq(SendMessageToWX.Req req);
}
