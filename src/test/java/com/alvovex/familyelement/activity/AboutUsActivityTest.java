/*
 * Checks the About Us screen's version text and that the company profile screen puts the HTML it
 * receives into its WebView unchanged.
 */
package com.alvovex.familyelement.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutUsActivityTest extends AppTestCase {

	@Test
	public void versionAndCompanyProfile() throws Exception {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		// The version label is compared as one exact string, prefix included.
		assertEquals("当前版本：1.0", ((TextView) about.findViewById(R.id.aboutUsVersion)).getText().toString());
		CompanyInfoActivity info = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
		ViewGroup layout = (ViewGroup) info.findViewById(R.id.about_us_layout);
		// The WebView is taken as the last child of the layout, so adding a view after it would
		// break this lookup.
		WebView web = (WebView) layout.getChildAt(layout.getChildCount() - 1);
		// The HTML arrives by a network reply, so the test waits until loadDataWithBaseURL has
		// been called.
		idle(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertEquals("<h3>家政服务有限公司</h3><p>专业提供月嫂、育儿嫂、保洁、护工等家庭服务，阿姨均经培训考核后上岗。</p><p>服务热线：4000000000</p>",
				shadowOf(web).getLastLoadDataWithBaseURL().data);
	}
}
