/*
 * Covers sign-up for the R.id.ay and R.id.gz roles and the ways the form refuses input. The static
 * helpers type, submit and fill are shared with other tests. fill goes from the role chooser to
 * the register screen, fetches the real SMS code from the test server, completes every field and
 * leaves the submit to the caller. The tests then sign in with the new account to check what the
 * server stored.
 */
package com.alvovex.familyelement.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTestCase {

	/**
	 * setText fires the field's TextWatchers just as typing would, which lets the tests drive the
	 * code button's enabled state.
	 */
	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Clicks the button and waits for the reply's toast. */
	static void submit(Activity a, int button) throws Exception {
		// The toast record is cleared first so that the wait below ends on the toast from this
		// click, not on one left by an earlier step.
		ShadowToast.reset();
		a.findViewById(button).performClick();
		idle(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	/** Opens the role's register screen, gets the SMS code, fills the form. */
	static RegisterActivity fill(int role, String phone, String promo) throws Exception {
		LoginChooseActivity choose = Robolectric.buildActivity(LoginChooseActivity.class).setup().get();
		choose.findViewById(role).performClick();
		Activity login = next(choose);
		login.findViewById(R.id.register).performClick();
		RegisterActivity reg = next(login);
		type(reg, R.id.phone, phone);
		submit(reg, R.id.get_msg_code);
		// submit has already waited for the reply to the code request, so the code read from the
		// test server is the one just issued for this phone.
		type(reg, R.id.msg_code, server.lastCode(phone));
		type(reg, R.id.name, "新用户");
		type(reg, R.id.id_number, "43010219900101001X");
		type(reg, R.id.pwd, "abc123");
		type(reg, R.id.pwd_repeat, "abc123");
		type(reg, R.id.code, promo);
		((CheckBox) reg.findViewById(R.id.is_agree)).setChecked(true);
		return reg;
	}

	@Test
	public void auntWithPromoCodeAndEmployerRegisterAndSignIn() throws Exception {
		RegisterActivity reg = fill(R.id.ay, "15800000001", "S10002");
		submit(reg, R.id.register);
		assertTrue(reg.isFinishing());
		signIn(R.id.ay, "15800000001", "abc123");
		assertEquals(2, App.getApp().getTuser().getTbeemployed_sid()); // S10002 is salesman 2's code
		// An empty promo code is accepted, so the R.id.gz account registers without one.
		submit(fill(R.id.gz, "15800000002", ""), R.id.register);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		signIn(R.id.gz, "15800000002", "abc123");
		assertEquals("新用户", App.getApp().getTuser().getThirer_name());
	}

	@Test
	public void codeButtonMismatchAndUnknownPromoAreRefused() throws Exception {
		RegisterActivity reg = fill(R.id.gz, "15800000003", "S99999");
		View code = reg.findViewById(R.id.get_msg_code);
		// A partial number disables the code button and the full number enables it again, so the
		// button follows the phone field as it changes.
		type(reg, R.id.phone, "1580000");
		assertFalse(code.isEnabled());
		type(reg, R.id.phone, "15800000003");
		assertTrue(code.isEnabled());
		((CheckBox) reg.findViewById(R.id.text_va)).setChecked(false);
		assertFalse(code.isEnabled());
		type(reg, R.id.pwd_repeat, "abc124");
		// The password mismatch is caught on the device without sending a request, so the toast is
		// checked straight after the click, with no wait.
		reg.findViewById(R.id.register).performClick();
		assertEquals("两次密码输入不一致，请检查", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.pwd_repeat, "abc123");
		// With matching passwords the form reaches the server, which refuses the unknown promo
		// code.
		submit(reg, R.id.register);
		assertEquals("推广码不存在", ShadowToast.getTextOfLatestToast());
	}
}
