/*
 * Shows the company profile page. onCreate starts the profile request, then builds the layout and
 * adds a WebViewForScrollView to it in code. When the GET succeeds with a non-null Tprofile,
 * setdata loads its content into that web view through Utils.initWebView.
 */
package com.alvovex.familyelement.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.model.Tprofile;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.views.WebViewForScrollView;
import com.alvovex.familyelement.net.PrefixUrl;

import org.json.JSONObject;

public class CompanyInfoActivity extends BaseActivity {

	private LinearLayout about_us_layout;
	private WebViewForScrollView about_us_web;
	private Tprofile tprofile;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("关于我们");
		initMyTitleBar();
		getdata();
		setContentView(R.layout.activity_company_info);
		initview();
	}
	/**
	 * setdata uses about_us_web, which initview creates, so the success callback has to run after
	 * onCreate has finished.
	 */
	private void getdata() {
		String url=PrefixUrl.TINDEXPROFILE;
		Utils.get(url, null, new ICallBack() {
			@Override
			public void success(JSONObject response) {
				Result result = new Result(response);
				if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
					Tprofile pf=result.getData(Tprofile.class);
					// A null Tprofile is ignored, leaving the web view empty without any message.
					if(pf!=null){
						tprofile=pf;
						setdata();
					}
				}
			}
			@Override
			public void failed(String msg) {
				showToast(msg);
			}
		},getApplicationContext());
	}
	protected void setdata() {
		Utils.initWebView(about_us_web, tprofile.getTprofile_content());
	}
	private void initview() {
		about_us_layout = (LinearLayout) findViewById(R.id.about_us_layout);
		about_us_web = new WebViewForScrollView(this);
		about_us_layout.addView(about_us_web);
	}
}
