/*
 * Checks that feedback made only of spaces is refused with a message and the screen stays open,
 * while real text is sent and closes the screen with a thank-you message.
 */
package com.alvovex.familyelement.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends AppTestCase {

	@Test
	public void emptyRefusedThenSent() throws Exception {
		// Signs in first, so the feedback screen has a current user when it sends.
		signIn(R.id.gz, "13700000001", "123456");
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		((EditText) a.findViewById(R.id.feedback)).setText("  ");
		a.findViewById(R.id.commit).performClick();
		assertEquals("请输入您的问题和意见", ShadowToast.getTextOfLatestToast());
		// Still open shows that a blank entry never started a request.
		assertFalse(a.isFinishing());
		((EditText) a.findViewById(R.id.feedback)).setText("希望增加夜间服务");
		a.findViewById(R.id.commit).performClick();
		// The screen closes only after the server answers, so the test waits for finishing.
		idle(a::isFinishing);
		assertTrue(a.isFinishing());
		assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
	}
}
