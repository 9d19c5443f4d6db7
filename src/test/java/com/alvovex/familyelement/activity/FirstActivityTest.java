/*
 * Checks that the splash screen waits about two seconds on the main looper and then opens the role
 * chooser and finishes itself.
 */
package com.alvovex.familyelement.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.AppTestCase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FirstActivityTest extends AppTestCase {

	@Test
	public void splashOpensRoleChooserAfterTwoSeconds() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof App);
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		// Advancing the main looper clock to 1900 ms must not yet start the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertEquals(null, shadowOf(first).getNextStartedActivity());
		// Another 200 ms, 2100 ms in all, passes the delay, so the chooser has now been started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		LoginChooseActivity chooser = next(first);
		assertTrue(first.isFinishing());
		// The employer role image on the chooser must be visible, showing that its layout loaded.
		assertTrue(chooser.findViewById(com.alvovex.familyelement.R.id.gz).isShown());
	}
}
