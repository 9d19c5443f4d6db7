/*
 * Checks the main screen's three tabs for every role, and that pressing back twice leaves the app
 * and clears the signed-in user.
 */
package com.alvovex.familyelement.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

	/** Clicks the tab and gives the classes of the fragments shown. */
	static String tab(MainActivity main, int id) {
		main.findViewById(id).performClick();
		shadowOf(main.getMainLooper()).idle();
		// All visible fragment names are concatenated, so two fragments shown at once give a
		// joined name and fail the comparison.
		String shown = "";
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			shown += f.isHidden() ? "" : f.getClass().getSimpleName();
		return shown;
	}

	@Test
	public void threeTabsPerRoleAndBackTwiceExits() throws Exception {
		// Each row holds the role view, the account and the fragment its first tab must show.
		Object[][] roles = { { R.id.gz, "13700000001", "AuntFragment" }, { R.id.ay, "13600000001", "TrainsFragment" },
				{ R.id.ywy, "13900000001", "CustomerFragment" } };
		MainActivity main = null;
		for (Object[] r : roles) {
			main = signIn((Integer) r[0], (String) r[1], "123456");
			assertEquals(r[2], tab(main, R.id.tab_first));
			assertEquals("NewsFragment", tab(main, R.id.tab_news));
			assertEquals("MyFragment", tab(main, R.id.tab_my));
			// Coming back to the first tab must show its fragment again after the others were
			// shown.
			assertEquals(r[2], tab(main, R.id.tab_first));
		}
		// Only the last role's main screen is checked for the back behavior.
		main.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
		// Leaving through back also clears the current user.
		assertNull(App.getApp().getTuser());
	}
}
