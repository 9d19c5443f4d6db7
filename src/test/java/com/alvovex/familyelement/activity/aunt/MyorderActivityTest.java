/*
 * Tests the order list for the R.id.ay role and provides my, the shared way into a personal-centre
 * entry. my signs in, switches to the my tab, waits for the grid, clicks position pos and returns
 * the screen that opened. The test checks an order row, the dial intent to the hirer, a filter
 * with no orders, and the cancelled-order filter.
 */
package com.alvovex.familyelement.activity.aunt;

import static com.alvovex.familyelement.activity.aunt.CourseDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.MainActivity;
import com.alvovex.familyelement.model.Torder;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyorderActivityTest extends AppTestCase {

	/** Opens the aunt's personal-centre grid entry at pos. */
	public static <T extends android.app.Activity> T my(String phone, int pos) throws Exception {
		MainActivity main = signIn(R.id.ay, phone, "123456");
		main.findViewById(R.id.tab_my).performClick();
		// The grid appears only after the tab switch, so findViewById returns null until it is
		// there.
		idle(() -> main.findViewById(R.id.gridview_container) != null);
		((GridView) main.findViewById(R.id.gridview_container)).performItemClick(null, pos, pos);
		return next(main);
	}

	@Test
	public void ordersByStateAndDialTheHirer() throws Exception {
		MyorderActivity orders = my("13600000001", 0);
		ListView lv = list(orders, R.id.order_listview);
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("陈先生", text(row, R.id.thirer_name));
		assertEquals("产后护理", text(row, R.id.order_service_content));
		// A row's phone button dials that order's hirer directly, with no confirmation dialog.
		row.findViewById(R.id.phone).performClick();
		Intent dial = shadowOf(orders).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13700000001", dial.getDataString());

		orders.findViewById(R.id.order_done).performClick();
		// The done filter has no orders for this account, and the empty answer is shown as a
		// toast. The list then holds only its header and footer, hence the count of 2.
		idle(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, lv.getAdapter().getCount());

		orders.findViewById(R.id.order_cancel).performClick();
		// Switching to the cancelled filter reloads the list, and a count above 2 means order rows
		// have arrived.
		idle(() -> lv.getAdapter().getCount() > 2);
		boolean found = false;
		// Index 0 and the last index are the header and footer, not Torder items, so the loop
		// skips them instead of casting them.
		for (int i = 1; i < lv.getAdapter().getCount() - 1; i++)
			found |= "FE10000004".equals(((Torder) lv.getAdapter().getItem(i)).getTorder_num());
		assertTrue(found);
	}
}
