/*
 * Unlike the WeChat SDK's class, this one implements no media object interface.
 */
package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK, which no registry serves; it hands requests to the WeChat app. */
public class WXWebpageObject {
	public String webpageUrl;
}
