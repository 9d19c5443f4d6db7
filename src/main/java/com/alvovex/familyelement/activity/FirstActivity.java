/*
 * Splash screen that opens LoginChooseActivity two seconds after creation and finishes itself, so
 * pressing back does not return here.
 */
package com.alvovex.familyelement.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.utils.Utils;

public class FirstActivity extends BaseActivity {
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				Utils.startActivity(getActivity(), LoginChooseActivity.class);
				finish();
				super.handleMessage(msg);
			}
		};
		startChooseDelayed();
	}

	private void startChooseDelayed() {
		// The delay is 2000 ms; the message's what value is ignored, because handleMessage reacts
		// to any message.
		handler.sendEmptyMessageDelayed(0, 2000);
	}
}
