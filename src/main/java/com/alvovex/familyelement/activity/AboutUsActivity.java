/*
 * Shows an about screen whose single text view displays the installed package's version name, read
 * from PackageManager when the layout is built.
 */
package com.alvovex.familyelement.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;

public class AboutUsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("关于我们");
		initMyTitleBar();
		setContentView(R.layout.activity_about_us);
		initview();
	}

	/**
	 * Reads versionName for this app's own package; any exception, such as the package lookup
	 * failing, yields a fixed not-found message instead, so the caller always gets a string.
	 */
	public String getVersion() {
		String version = "";
		try {
			// ---get the package info---
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			version = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			version = "没有找到版本信息";
		}
		return version;
	}

	private void initview() {
		TextView version = (TextView) findViewById(R.id.aboutUsVersion);
		version.setText("当前版本：" + getVersion());
	}
}
