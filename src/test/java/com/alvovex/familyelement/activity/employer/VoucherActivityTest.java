/*
 * Robolectric test of the voucher list for employer 13700000002. A row must show the voucher's
 * value, the number still held and an expiry date as year, month and day.
 */
package com.alvovex.familyelement.activity.employer;

import static com.alvovex.familyelement.activity.employer.MyOrderThirerActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VoucherActivityTest extends AppTestCase {

	@Test
	public void listsVouchersWithValueCountAndExpiry() throws Exception {
		signIn(R.id.gz, "13700000002", "123456");
		ListView lv = list(Robolectric.buildActivity(VoucherActivity.class).setup().get(), R.id.pull_listview);
		// Three rows are the header, the one usable voucher and the footer.
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("50 1", text(lv, 1, R.id.text_num) + " " + text(lv, 1, R.id.text_num_have));
		assertTrue(text(lv, 1, R.id.text_time).matches("有效期至\\d{4}年\\d\\d月\\d\\d日"));
	}
}
