/*
 * Tests the employer's order form and holds helpers shared by other employer tests: pop returns
 * the most recent PopupWindow, pick turns its wheel and confirms, and text joins view texts with
 * bars. The first test goes from an aunt's detail screen to payment, checking each price step and
 * that the spent voucher is gone from the user's list. The second builds the form from a bare
 * skill, checking that no service fee is charged and that the total is floored at zero.
 */
package com.alvovex.familyelement.activity.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.MainActivity;
import com.alvovex.familyelement.model.Tskillapply;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.PrefixUrl;
import com.alvovex.familyelement.pay.OrderPayActivity;
import com.alvovex.familyelement.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AuntOrderActivityTest extends AppTestCase {

	static PopupWindow pop() {
		// Pop-ups are tracked on the application's shadow, so this finds a pop-up shown by any
		// activity, and returns null while none has been shown.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Turns the open pop's wheel (if it has one) to the item and confirms. */
	public static void pick(int item) {
		View v = pop().getContentView(), w = ((ViewGroup) v.findViewById(R.id.pop_root)).getChildAt(0);
		// Pop-ups without a wheel are confirmed with whatever they already show.
		if (w instanceof WheelView)
			((WheelView) w).setCurrentItem(item);
		v.findViewById(R.id.pn_ok).performClick();
	}

	/** The texts of the views, each followed by "|"; root is an activity or a view. */
	public static String text(Object root, int... ids) {
		// An activity is searched through its decor view, so views anywhere in the window are
		// found, not only those in the content layout.
		View v = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
		String s = "";
		for (int id : ids)
			s += ((TextView) v.findViewById(id)).getText() + "|";
		return s;
	}

	@Test
	public void orderFormComputesPricesSpendsVoucherAndOpensPayment() throws Exception {
		MainActivity main = signIn(R.id.gz, "13700000001", "123456"); // vouchers of 100 and 50 yuan
		ListView lv = list(main, R.id.aunt_list);
		lv.performItemClick(null, 2, 0); // 王阿姨: waiting for work, one skill
		AuntDetailsApplyActivity d = next(main);
		idle(() -> ((ListView) d.findViewById(R.id.aunt_skill_listview)).getAdapter().getCount() > 0);
		d.findViewById(R.id.aunt_choose).performClick();
		AuntOrderActivity o = next(d);
		assertEquals("王阿姨|育儿嫂|¥6000.0  元/月|¥300.0|¥80.0|", text(o, R.id.aunt_name, R.id.order_skill, R.id.per_price, R.id.order_deposit, R.id.order_safe));
		o.findViewById(R.id.sign_up).performClick();
		assertEquals("请选择阿姨工作周期", ShadowToast.getTextOfLatestToast());
		o.findViewById(R.id.order_scycle).performClick();
		// Wheel item 1 is a cycle of two months, as the expected "2月" shows.
		pick(1);
		// wage 6000 x 2 + service fee 6000 x 0.08 x 2 + insurance 80
		assertEquals("2月|¥960.0|¥13040.0|", text(o, R.id.order_scycle, R.id.order_service, R.id.order_ptotal));
		o.findViewById(R.id.sign_up).performClick();
		assertEquals("请选择阿姨到岗时间", ShadowToast.getTextOfLatestToast());
		o.findViewById(R.id.order_date).performClick();
		// pick(0) accepts the first arrival date offered.
		pick(0);
		// The voucher pop-up opens only after the vouchers have loaded, so the click is retried
		// inside the wait until a pop-up is showing.
		idle(() -> {
			o.findViewById(R.id.order_voucher).performClick();
			return pop() != null && pop().isShowing(); // once the vouchers have loaded
		});
		// Item 1 is the 50 yuan voucher, so the total goes from 13040 - 50 to 12990.
		pick(1);
		assertEquals("50|¥12990.0|", text(o, R.id.order_voucher, R.id.order_ptotal));
		o.findViewById(R.id.sign_up).performClick();
		// Signing up closes the form and starts the pay screen with the discounted total.
		idle(o::isFinishing);
		OrderPayActivity pay = next(o);
		assertEquals("¥12990.0|", text(pay, R.id.order_pay));
		// A one-element array lets the anonymous callback hand its result back to the test.
		String[] left = { null };
		Map<String, Object> who = new HashMap<>();
		who.put("User_id", 1);
		who.put("User_type", 1);
		Utils.post(PrefixUrl.TVOUCHERLISTOWN, who, new ICallBack() {
			public void success(JSONObject r) { left[0] = r.toString(); }
			public void failed(String msg) { left[0] = msg; }
		}, pay);
		// Either callback fills the array, so a failed request also ends the wait, and its message
		// becomes the assertion's failure text.
		idle(() -> left[0] != null);
		assertFalse(left[0], left[0].contains("\"Tvoucher_id\":1")); // the 50 yuan voucher is spent
	}

	@Test
	public void noServiceFeeWhenTheSkillTakesNoneAndTotalNeverBelowZero() throws Exception {
		signIn(R.id.gz, "13700000001", "123456"); // the 100 yuan voucher first
		Tskillapply skill = new Tskillapply();
		skill.setTskill_income(50);
		skill.setTskill_safe(80);
		Intent form = new Intent(RuntimeEnvironment.getApplication(), AuntOrderActivity.class);
		// The form is given only the skill extra, with no aunt, so the prices come from these two
		// fields alone.
		Utils.putSerExtra(form, skill);
		AuntOrderActivity o = Robolectric.buildActivity(AuntOrderActivity.class, form).setup().get();
		idle(() -> {
			o.findViewById(R.id.order_voucher).performClick();
			return pop() != null && pop().isShowing();
		});
		// pick(0) takes the first voucher, the 100 yuan one.
		pick(0);
		// Before a cycle is chosen, the total is wage 0 + insurance 80 - voucher 100 = -20, which
		// the form shows as 0.
		assertEquals("100|¥0.0|¥0.0|", text(o, R.id.order_voucher, R.id.order_service, R.id.order_ptotal));
		o.findViewById(R.id.order_scycle).performClick();
		pick(2);
		// Item 2 is a three-month cycle: 50 x 3 + 80 - 100 = 130, and the service fee stays at 0.
		assertEquals("¥0.0|¥130.0|", text(o, R.id.order_service, R.id.order_ptotal));
	}
}
