/*
 * Walks the forgotten-password flow from the role chooser: request an SMS code for the account,
 * submit a wrong code, then the real one. It ends by signing in with the new password, which
 * proves the change reached the server. The type and submit helpers come from
 * RegisterActivityTest.
 */
package com.alvovex.familyelement.activity;

import static com.alvovex.familyelement.activity.RegisterActivityTest.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PwdForgetActivityTest extends AppTestCase {

	@Test
	public void smsCodeThenNewPasswordSignsIn() throws Exception {
		LoginChooseActivity choose = Robolectric.buildActivity(LoginChooseActivity.class).setup().get();
		choose.findViewById(R.id.gz).performClick();
		Activity login = next(choose);
		login.findViewById(R.id.forget_pwd).performClick();
		PwdForgetActivity pf = next(login);
		type(pf, R.id.phone, "13700000003");
		submit(pf, R.id.get_msg_code);
		// Putting an extra digit in front of the issued code guarantees a different code, so the
		// server must answer with the mismatch toast.
		type(pf, R.id.msg_code, "1" + server.lastCode("13700000003"));
		type(pf, R.id.pwd, "xyz789");
		type(pf, R.id.pwd_repeat, "xyz789");
		submit(pf, R.id.commit);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// A refused code keeps the form open, so the user can retry without losing the other
		// fields.
		assertFalse(pf.isFinishing());
		type(pf, R.id.msg_code, server.lastCode("13700000003"));
		submit(pf, R.id.commit);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(pf.isFinishing());
		// Signing in with the new password and getting the account's profile back shows that the
		// reset was stored on the server.
		signIn(R.id.gz, "13700000003", "xyz789");
		assertEquals("赵先生", App.getApp().getTuser().getThirer_name());
	}
}
