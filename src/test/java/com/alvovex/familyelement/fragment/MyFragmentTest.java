/*
 * Robolectric test of the My tab for each of the three roles. For each role the test signs in,
 * clicks every grid entry but the last, and appends each started screen's simple class name to the
 * user name shown. It then compares that string with the expected one. The last entry asks for
 * confirmation and then logs out to the role chooser with no user left.
 */
package com.alvovex.familyelement.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyFragmentTest extends AppTestCase {

	@Test
	public void roleGridOpensScreensAndLogoutReturnsToChooser() throws Exception {
		// Each row holds the role button id as text, the account, and the expected user name
		// followed by the screens in grid order.
		String[][] roles = {
				{ "" + R.id.gz, "13700000001", "陈先生 MyOrderThirerActivity Myaunt VoucherActivity MyCodeActivity MyCustomerActivity FeedbackActivity InfosActivity AboutUsActivity" },
				{ "" + R.id.ay, "13600000001", "张阿姨 MyorderActivity MyincomeActivity MyCouseActivity MyCodeActivity MyCustomerActivity FeedbackActivity InfosActivity AboutUsActivity" },
				{ "" + R.id.ywy, "13900000001", "李业务 InfosActivity MyincomeActivity MyCodeActivity CustomerDealActivity FeedbackActivity AboutUsActivity" } };
		for (String[] r : roles) {
			MainActivity main = signIn(Integer.parseInt(r[0]), r[1], "123456");
			main.findViewById(R.id.tab_my).performClick();
			// Running the main looper lets the tab finish building its grid before the grid is
			// read.
			shadowOf(main.getMainLooper()).idle();
			GridView grid = (GridView) main.findViewById(R.id.gridview_container);
			String seen = ((TextView) main.findViewById(R.id.user_name)).getText().toString();
			// The loop stops one short of the last entry, which is logout and is tested
			// separately.
			for (int i = 0; i < grid.getCount() - 1; i++) {
				grid.performItemClick(null, i, i);
				// The short class name can still carry package parts, so everything up to the last
				// dot is dropped.
				seen += " " + shadowOf(main).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", "");
			}
			assertEquals(r[2], seen);
			grid.performItemClick(null, grid.getCount() - 1, 0); // 退出应用
			Dialog confirm = ShadowDialog.getLatestDialog();
			assertEquals("确定退出吗？", ((TextView) confirm.findViewById(R.id.com_reply)).getText().toString());
			confirm.findViewById(R.id.upload).performClick();
			assertEquals(".activity.LoginChooseActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
			assertTrue(main.isFinishing());
			// After logout, App no longer holds a user.
			assertNull(App.getApp().getTuser());
		}
	}
}
