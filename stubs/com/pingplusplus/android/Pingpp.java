// Stand-in for com.pingplusplus.android.Pingpp (Ping++ payment SDK, a billing service not served by any
// registry): createPayment pays nothing; it opens PaymentActivity, which answers the calling activity's
// onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK, data) with pay_result "fail" unless a test set another.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {

	public static final int REQUEST_CODE_PAYMENT = 1;

	static boolean debugLog;
	static String payResult = "fail";

	public static void enableDebugLog(boolean enable) {
		debugLog = enable;
	}

	/** For tests only: the pay_result the next payments answer ("fail" by default). */
	public static void setPayResult(String result) {
		payResult = result;
	}

	public static void createPayment(Activity activity, String charge, String scheme) {
		Intent intent = new Intent(activity, PaymentActivity.class);
		intent.putExtra("charge", charge);
		activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
	}
}
