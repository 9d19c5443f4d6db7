/*
 * Checks that each role image on the chooser sets the app's role and opens the login screen, and
 * that the hotline button asks for confirmation and then starts a dial Intent.
 */
package com.alvovex.familyelement.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.enums.UserRole;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginChooseActivityTest extends AppTestCase {

	@Test
	public void roleImagesOpenLoginAndHotlineDials() {
		LoginChooseActivity choose = Robolectric.buildActivity(LoginChooseActivity.class).setup().get();
		int[] views = { R.id.gz, R.id.ay, R.id.ywy };
		UserRole[] roles = { UserRole.EMPLOYER, UserRole.AUNT, UserRole.SALESMAN };
		// The views and roles arrays pair up by index: employer, aunt, then salesman.
		for (int i = 0; i < 3; i++) {
			choose.findViewById(views[i]).performClick();
			LoginActivity login = next(choose);
			assertEquals(roles[i], App.getApp().getUserRole());
			assertEquals(i < 2, login.findViewById(R.id.register).isShown()); // salesmen don't register
		}
		choose.findViewById(R.id.phone_index).performClick();
		// The confirm button in the hotline dialog has the id upload.
		ShadowDialog.getLatestDialog().findViewById(R.id.upload).performClick();
		Intent dial = shadowOf(choose).getNextStartedActivity();
		// Action and number are joined into one string so a mismatch shows both in one message.
		assertEquals(Intent.ACTION_DIAL + " tel:4001230000", dial.getAction() + " " + dial.getDataString());
	}
}
