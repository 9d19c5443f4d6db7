/*
 * Checks login for each role, that all sign-ins share one Volley request queue, that the last
 * account is remembered, and that empty fields and a wrong password are refused. The second test
 * opens the login screen directly, so it sets the role itself and clears the chooser instance, as
 * when the screen is restored.
 */
package com.alvovex.familyelement.activity;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.enums.UserRole;
import com.android.volley.NetworkDispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {

	static CharSequence tab(int role, String account) throws Exception {
		return ((TextView) signIn(role, account, "123456").findViewById(R.id.tab_first)).getText();
	}

	static long dispatchers() {
		// Counts all live Volley network dispatcher threads; a new request queue would start more
		// of them.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
	}

	@Test
	public void eachRoleSignsInAndIsRemembered() throws Exception {
		assertEquals("培训", tab(R.id.ay, "13600000002"));
		// Counted after the first sign-in, when the queue already exists.
		long threads = dispatchers();
		assertEquals("客户", tab(R.id.ywy, "13900000002"));
		assertEquals("找阿姨", tab(R.id.gz, "13700000002"));
		assertEquals(threads, dispatchers()); // the calls share one request queue
		// After three sign-ins the current user is the last one, the employer, whose name the
		// server returned.
		assertEquals("刘女士", App.getApp().getTuser().getThirer_name());
		// A new login screen must fill in the account of the last successful sign-in.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13700000002", ((EditText) again.findViewById(R.id.edit_account)).getText().toString());
	}

	@Test
	public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
		// Without the chooser, the role must be set by hand before the login screen is built.
		App.getApp().setUserRole(UserRole.AUNT);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edit_account)).setText("13600000001");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("账号与密码不能为空，请重新输入", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.edit_pwd)).setText("654321");
		login.findViewById(R.id.btn_login).performClick();
		// The button stays disabled while the request runs and is enabled again when the reply
		// arrives, which is what the next wait looks for.
		assertFalse(login.findViewById(R.id.btn_login).isEnabled());
		idle(() -> login.findViewById(R.id.btn_login).isEnabled());
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		LoginChooseActivity.instance = null; // no chooser below, as after a restore
		((EditText) login.findViewById(R.id.edit_pwd)).setText("123456");
		// With the right password the screen finishes even though no chooser instance is left to
		// close.
		login.findViewById(R.id.btn_login).performClick();
		idle(login::isFinishing);
		assertTrue(login.isFinishing());
	}
}
