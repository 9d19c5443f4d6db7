/*
 * Base class for the app's Robolectric tests, setting up a stub API server and helpers that act as
 * a user would. The server starts once per sandbox in startServer and is reset to its seed data
 * before each test, while the request queue in Utils is dropped so each test starts with fresh
 * network state. Tests open screens with next and signIn, which record each controller so
 * closeScreens can close them afterwards. Because replies reach the main looper asynchronously,
 * the helpers wait with idle, which polls a condition rather than waiting a fixed time.
 */
package com.alvovex.familyelement;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.alvovex.familyelement.activity.LoginChooseActivity;
import com.alvovex.familyelement.activity.MainActivity;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.stubserver.ApiServer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the API stand-in once (unless familyelement.server names one), back at its seed for each test,
 * and drives the app as a user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	/**
	 * Static per sandbox class loader, so each sandbox holds its own server while the system
	 * properties are shared by the whole JVM.
	 */
	protected static ApiServer server;
	/** Screens opened by next(); closed after each test, as leaving them does, so that no code countdown outlives it. */
	private static final List<ActivityController<?>> opened = new ArrayList<>();

	@BeforeClass
	public static void startServer() throws Exception {
		// One server for each Robolectric sandbox (each has its own PrefixUrl), unless the run names one.
		if (server == null && (System.getProperty("familyelement.server") == null || Boolean.getBoolean("stubserver"))) {
			server = ApiServer.start(0);
			System.setProperty("familyelement.server", server.getUrl());
			System.setProperty("stubserver", "true");
		}
	}

	@Before
	public void resetServer() throws Exception {
		// Each test starts the app anew; its static request queue would outlive the test otherwise.
		ReflectionHelpers.setStaticField(Utils.class, "queue", null);
		// When the run names an external server, no reset is possible, so tests then see whatever
		// data it holds.
		if (server != null) {
			server.reset();
			// Set again before every test because another sandbox may have pointed the shared
			// property at its own server since startServer ran.
			System.setProperty("familyelement.server", server.getUrl());
		}
	}

	@After
	public void closeScreens() {
		// Screens built directly with Robolectric.buildActivity are not in this list and are left
		// open.
		for (ActivityController<?> c : opened)
			c.close();
		opened.clear();
	}

	/** Runs the main looper until the condition holds (replies arrive on it), 10 s at most. */
	protected static void idle(BooleanSupplier until) throws InterruptedException {
		// 200 rounds of idling and a 50 ms sleep cap the wait at about 10 s; the loop ends early
		// as soon as the condition holds, and it never fails on a timeout, so callers must assert
		// what they need afterwards.
		for (int i = 0; i < 200 && !until.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// One more idle runs anything queued after the last check, so even idle(() -> true) drains
		// the main looper once.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The list inside a pull-to-refresh view, once rows arrived (the adapter also counts a header and a footer). */
	protected static ListView list(Activity a, int id) throws InterruptedException {
		ListView lv = ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
		idle(() -> lv.getAdapter().getCount() > 2);
		return lv;
	}

	/** What a pull down or up on the pull-to-refresh view calls. */
	protected static PullToRefreshBase.OnRefreshListener2<?> pull(Activity a, int id) throws Exception {
		// Reads a private field of the pull-to-refresh library by name, so tests can call
		// onPullDownToRefresh or onPullUpToRefresh directly without simulating a drag.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		return (PullToRefreshBase.OnRefreshListener2<?>) f.get(a.findViewById(id));
	}

	/** Builds and resumes the activity that the given one started last. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) {
		// Fails the test with "no activity started" when the screen started nothing.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		try {
			// The class comes from the Intent's component and the Intent itself is passed on, so
			// the new screen sees the same extras it would get in the app.
			ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
			opened.add(c);
			return c.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Picks the role on the chooser (R.id.gz, ay or ywy), signs in, and opens the main screen. */
	protected static MainActivity signIn(int roleView, String account, String pwd) throws InterruptedException {
		LoginChooseActivity choose = Robolectric.buildActivity(LoginChooseActivity.class).setup().get();
		// Clicking the role image starts the login screen, which next then builds from that
		// Intent.
		choose.findViewById(roleView).performClick();
		Activity login = next(choose);
		((EditText) login.findViewById(R.id.edit_account)).setText(account);
		((EditText) login.findViewById(R.id.edit_pwd)).setText(pwd);
		login.findViewById(R.id.btn_login).performClick();
		// The login screen finishes only after a successful reply, and the main screen it started
		// is then opened with next.
		idle(login::isFinishing);
		return next(login);
	}
}
