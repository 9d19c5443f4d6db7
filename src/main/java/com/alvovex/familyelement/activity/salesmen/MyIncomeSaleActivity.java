/*
 * Screen that only inflates activity_myincomesale on top of BaseActivity's setup; it binds no
 * views and loads no data.
 */
package com.alvovex.familyelement.activity.salesmen;

import android.os.Bundle;

import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;

public class MyIncomeSaleActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myincomesale);
	}
}
