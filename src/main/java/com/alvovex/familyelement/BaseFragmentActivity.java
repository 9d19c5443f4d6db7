/*
 * FragmentActivity counterpart of BaseActivity. It reuses BaseActivity's static title-bar helpers,
 * so screens that host support fragments get the same toast, title bar and up-arrow behaviour.
 */
package com.alvovex.familyelement;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

public class BaseFragmentActivity extends FragmentActivity {

	public Activity getActivity() {
		return this;
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public View initMyTitleBar() {
		// getActionBar is the platform action bar, which is the type BaseActivity.initTitleBar
		// takes.
		return BaseActivity.initTitleBar(this, getActionBar());
	}

	public View initMyTitleBar(int iconRes, OnClickListener listener) {
		return BaseActivity.initIcon(initMyTitleBar(), iconRes, listener);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow closes the activity; every other item goes to the default handling.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
