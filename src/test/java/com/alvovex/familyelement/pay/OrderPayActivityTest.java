/*
 * Robolectric test of order payment. The test fills the order form for a skill whose wage has
 * cents, submits it, and on the pay screen asks for a charge on each of three channels. Each
 * charge must carry its channel and the amount in cents. The result of the payment screen is fed
 * back to the pay screen, which must report a failure. Changing the payment way at the end closes
 * the pay screen.
 */
package com.alvovex.familyelement.pay;

import static com.alvovex.familyelement.activity.employer.AuntOrderActivityTest.pick;
import static com.alvovex.familyelement.activity.employer.AuntOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.employer.AuntOrderActivity;
import com.alvovex.familyelement.model.Tskillapply;
import com.alvovex.familyelement.utils.Utils;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

public class OrderPayActivityTest extends AppTestCase {

	@Test
	public void eachChannelGetsAChargeAndIsAnsweredUnpaid() throws Exception {
		signIn(R.id.gz, "13700000001", "123456");
		Tskillapply skill = new Tskillapply(); // a wage with cents and no fees: the total has cents
		skill.setTskillapply_uid(2);
		skill.setTskill_id(2);
		skill.setTskill_income(128.15f);
		Intent form = new Intent(RuntimeEnvironment.getApplication(), AuntOrderActivity.class);
		Utils.putSerExtra(form, skill);
		AuntOrderActivity o = Robolectric.buildActivity(AuntOrderActivity.class, form).setup().get();
		o.findViewById(R.id.order_scycle).performClick();
		pick(0);
		o.findViewById(R.id.order_date).performClick();
		pick(0);
		o.findViewById(R.id.sign_up).performClick();
		idle(o::isFinishing);
		OrderPayActivity pay = next(o);
		assertEquals("¥128.15|", text(pay, R.id.order_pay));
		// Activities started so far are drained first, so the next one read is the payment screen
		// that the pay button starts.
		while (shadowOf(pay).getNextStartedActivityForResult() != null)
			;
		int[] radios = { R.id.pay_zfb, R.id.pay_wx, R.id.pay_yl };
		String[] channels = { "alipay", "wx", "upacp" };
		for (int i = 0; i < 3; i++) {
			pay.findViewById(radios[i]).performClick();
			pay.findViewById(R.id.pay).performClick();
			idle(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
			IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
			String charge = started.intent.getStringExtra("charge");
			// 12815 is 128.15 × 100. The server compares it with the order total rounded to cents
			// and refuses any other amount.
			assertTrue(charge, charge.contains("\"channel\":\"" + channels[i] + "\"") && charge.contains("\"amount\":12815"));
			// The payment screen is created from the same intent, and its result code and data are
			// handed back to the pay screen as if it had returned.
			PaymentActivity stand_in = Robolectric.buildActivity(PaymentActivity.class, started.intent).create().get();
			shadowOf(pay).receiveResult(started.intent, shadowOf(stand_in).getResultCode(), shadowOf(stand_in).getResultIntent());
			// Each channel ends in the same failed answer, so the loop can go on to the next radio
			// button.
			assertEquals("fail\n没有可用的支付服务", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}
		pay.findViewById(R.id.change_pay_road).performClick();
		// Pressing the confirm button of the change-way dialog is what finishes the pay screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(pay::isFinishing);
		assertTrue(pay.isFinishing());
	}
}
