/*
 * Process-wide Wi-Fi and network flags, both starting false and publicly writable.
 */
package com.alvovex.familyelement.net;

public class NetSatus {
	public static boolean isWifiConnect = false;
	public static boolean isNetConnect = false;

}
