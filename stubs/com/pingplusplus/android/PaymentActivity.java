// Stand-in for com.pingplusplus.android.PaymentActivity (Ping++ payment SDK's screen, not served by any
// registry): answers at once with the stand-in's pay_result ("fail": not paid) and finishes.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PaymentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra("pay_result", Pingpp.payResult);
		if (!"success".equals(Pingpp.payResult)) {
			data.putExtra("error_msg", "没有可用的支付服务");
		}
		if (Pingpp.debugLog) {
			Log.d("Pingpp", "charge " + getIntent().getStringExtra("charge") + " -> " + Pingpp.payResult);
		}
		setResult(RESULT_OK, data);
		finish();
	}
}
