/*
 * Checks that two screens that need no server reply still inflate: the password-change screen sets
 * its title, and each activity's content frame holds exactly one root layout.
 */
package com.alvovex.familyelement.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.activity.salesmen.MyIncomeSaleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PwdResetActivityTest extends AppTestCase {

	@Test
	public void formOnlyScreensOpen() {
		Activity reset = Robolectric.buildActivity(PwdResetActivity.class).setup().get();
		assertEquals("修改密码", reset.getTitle());
		Activity income = Robolectric.buildActivity(MyIncomeSaleActivity.class).setup().get();
		for (Activity a : new Activity[] { reset, income })
			assertEquals(1, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
	}
}
