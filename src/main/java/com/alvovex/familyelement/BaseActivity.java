/*
 * Base activity that gives subclasses a toast helper, a custom action-bar title bar with an up
 * arrow, and an up arrow that finishes the activity. The static helpers are shared with
 * BaseFragmentActivity, so both base classes build the same title bar.
 */
package com.alvovex.familyelement;

import android.app.ActionBar;
import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

public class BaseActivity extends Activity {

	public Activity getActivity() {
		return this;
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/** 标题栏：setTitle设置的标题与返回键，返回含R.id.moretext的标题栏 */
	public View initMyTitleBar() {
		return initTitleBar(this, getActionBar());
	}

	/** 标题栏右侧图标按钮 */
	public View initMyTitleBar(int iconRes, OnClickListener listener) {
		// Builds the title bar first, then reveals the right-hand icon on it and wires the icon's
		// click.
		return initIcon(initMyTitleBar(), iconRes, listener);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the up arrow enabled in initTitleBar, and consuming it here closes
		// the screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Needs a non-null action bar. getCustomView returns the inflated view_title_bar, so callers
	 * can look up its children.
	 */
	static View initTitleBar(Activity activity, ActionBar bar) {
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowCustomEnabled(true);
		bar.setCustomView(R.layout.view_title_bar);
		return bar.getCustomView();
	}

	static View initIcon(View titleBar, int iconRes, OnClickListener listener) {
		// Returns the same title bar it was given, so the call can be chained.
		ImageView icon = (ImageView) titleBar.findViewById(R.id.title_icon);
		icon.setImageResource(iconRes);
		icon.setVisibility(View.VISIBLE);
		icon.setOnClickListener(listener);
		return titleBar;
	}
}
