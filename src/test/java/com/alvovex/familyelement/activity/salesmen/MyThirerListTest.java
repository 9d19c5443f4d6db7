/*
 * Robolectric tests of the salesman's customer list and customer details, plus the row helpers
 * col, click and text that the other salesman tests import. The details screen must show the
 * customer's area, registration date, intro, sex and certification, and the photo opens that
 * customer's orders. Each sales screen that is started without its customer must close with a
 * data-error toast.
 */
package com.alvovex.familyelement.activity.salesmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyThirerListTest extends AppTestCase {


	/** The text of one view in each data row. */
	static List<String> col(ListView lv, int id) {
		List<String> l = new ArrayList<>();
		// Position 0 is the header and the last position is the footer, so only rows 1 to count -
		// 2 are read. A list holding only its header and footer gives an empty result.
		for (int i = 1; i < lv.getAdapter().getCount() - 1; i++)
			l.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString());
		return l;
	}

	/** Clicks the first row whose view id shows the text. */
	static void click(ListView lv, int id, String text) {
		// Text that is not found gives indexOf -1 and so pos 0. The assert then fails with the
		// missing text as its message.
		int pos = col(lv, id).indexOf(text) + 1;
		assertTrue(text, pos > 0);
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void customersOpenDetailAndTheirOrders() throws Exception {
		Activity main = signIn(R.id.ywy, "13900000001", "123456");
		main.findViewById(R.id.my_thier).performClick();
		MyThirerList hirers = next(main);
		ListView lv = list(hirers, R.id.pull_listview);
		List<String> names = col(lv, R.id.item_name);
		assertTrue(names.contains("陈先生") && names.contains("刘女士"));
		assertFalse(names.contains("赵先生")); // S10002's customer
		click(lv, R.id.item_name, "刘女士");
		MyThirerDetailsActivity detail = next(hirers);
		assertEquals("广东省深圳市", text(detail, R.id.item_income));
		assertTrue(text(detail, R.id.regist_time).matches("\\d{4}年\\d\\d月\\d\\d日"));
		assertEquals("需要保洁 女 未认证", text(detail, R.id.intro) + " " + text(detail, R.id.sex) + " " + text(detail, R.id.item_isrz));
		// The certification label must carry a left icon with bounds set, so the icon really
		// shows.
		assertFalse(((TextView) detail.findViewById(R.id.item_isrz)).getCompoundDrawables()[0].getBounds().isEmpty());
		detail.findViewById(R.id.item_image).performClick();
		ListView orders = list(next(detail), R.id.order_listview);
		assertTrue(col(orders, R.id.order_num).contains("FE10000003"));
		assertFalse(col(orders, R.id.order_ther).stream().anyMatch(n -> !n.equals("刘女士")));
	}

	@Test
	public void salesScreensCloseWithoutTheirCustomer() {
		// Each screen is built with no intent extras, so none of them has the customer or aunt it
		// needs.
		for (Class<? extends Activity> c : List.of(MyThirerDetailsActivity.class, TherOrderSaleActivity.class,
				AuntDetailsActivity.class, AuntOrderSaleActivity.class, MyCustomermsgSalesActivity.class)) {
			assertTrue(c.getSimpleName(), Robolectric.buildActivity(c).setup().get().isFinishing());
			assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
		}
	}
}
