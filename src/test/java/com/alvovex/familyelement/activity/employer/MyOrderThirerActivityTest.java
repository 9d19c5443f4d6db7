/*
 * Robolectric tests of the employer's order list and order details. An unpaid order is cancelled
 * and moves to the cancelled tab. A paid order refuses to be cancelled. A finished order is
 * praised once and rated. text and open read and click adapter rows, and the other employer tests
 * import them. post calls the test server's /v1 API directly, both to add an order before the
 * screens load and to check afterwards what the server stored.
 */
package com.alvovex.familyelement.activity.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyOrderThirerActivityTest extends AppTestCase {


	static String text(ListView lv, int pos, int id) {
		return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(id)).getText().toString();
	}

	static <T extends Activity> T open(ListView lv, int pos, Activity a) {
		// The adapter builds the row view, which is passed in as the clicked view; the position
		// also serves as the row id.
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		return next(a);
	}

	static String post(String api, String json) throws Exception {
		// The base URL comes from the familyelement.server system property, which is the form
		// ApiServer.getUrl gives. Writing a body makes HttpURLConnection send a POST.
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("familyelement.server") + "/v1/" + api).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(json.getBytes("UTF-8"));
		// Reading the input stream sends the request and waits for the JSON answer; an HTTP error
		// status makes getInputStream throw, which fails the test.
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	@Test
	public void cancelUnpaidOrderMovesItToCancelled() throws Exception {
		// The server stores this order with state 1 (unpaid) and the current time as its order
		// time, which is why the newest-first list shows it in row 1.
		post("torder/morder", "{Torder_uid1:3,Torder_uid2:2,Torder_skill:2,Torder_date:9999999,Torder_scycle:1,Torder_ptotal:100}");
		signIn(R.id.gz, "13700000003", "123456");
		ActivityController<MyOrderThirerActivity> c = Robolectric.buildActivity(MyOrderThirerActivity.class).setup();
		ListView lv = list(c.get(), R.id.order_listview);
		assertEquals("未支付", text(lv, 1, R.id.order_state));
		OrderDetailsActivity d = open(lv, 1, c.get());
		assertFalse(d.findViewById(R.id.go_estmate).isShown());
		d.findViewById(R.id.order_cancle).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.upload).performClick();
		// Cancelling closes the details screen, so the test waits for that before it reads the
		// success toast.
		idle(d::isFinishing);
		assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
		// Pausing and resuming reloads the list. The cancelled order now has state 7, so the
		// default tab finds nothing and announces that there is no data.
		c.pause().resume();
		idle(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		// Two rows are only the header and the footer.
		assertEquals(2, lv.getAdapter().getCount());
		((RadioButton) c.get().findViewById(R.id.order_cancel)).setChecked(true);
		// After the cancelled tab is checked, the list is read again, and the posted order appears
		// there with its total of 100 shown as a float.
		list(c.get(), R.id.order_listview);
		assertEquals("¥100.0 已取消", text(lv, 1, R.id.order_price) + " " + text(lv, 1, R.id.order_state));
	}

	@Test
	public void paidOrderNotCancelledDoneOrderEvaluatedAndPraisedOnce() throws Exception {
		signIn(R.id.gz, "13700000001", "123456");
		MyOrderThirerActivity a = Robolectric.buildActivity(MyOrderThirerActivity.class).setup().get();
		ListView lv = list(a, R.id.order_listview);
		// count - 2 is the last data row, because the footer comes last; in a newest-first list
		// that row is the oldest order.
		OrderDetailsActivity d = open(lv, lv.getAdapter().getCount() - 2, a);
		assertEquals("服务中", ((TextView) d.findViewById(R.id.order_state)).getText().toString());
		d.findViewById(R.id.order_cancle).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.upload).performClick();
		// The server refuses to cancel any order whose state is not 1, using this message, and the
		// details screen stays open.
		assertEquals("订单已支付或在处理中，请联系客服处理", ShadowToast.getTextOfLatestToast());
		assertFalse(d.isFinishing());

		((RadioButton) a.findViewById(R.id.order_done)).setChecked(true);
		d = open(list(a, R.id.order_listview), 1, a);
		assertFalse(d.findViewById(R.id.order_cancle).isShown());
		d.findViewById(R.id.go_estmate).performClick();
		AuntEvaluatePublishActivity p = next(d);
		// The first praise is stored. The second finds that hirer and aunt pair already stored and
		// is refused with the second message.
		for (String msg : new String[] { "点赞成功", "您已经赞过该阿姨" }) {
			p.findViewById(R.id.praise_layout).performClick();
			idle(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(msg, ShadowToast.getTextOfLatestToast());
		}
		p.findViewById(R.id.publish).performClick();
		assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
		((TextView) p.findViewById(R.id.content)).setText("很用心");
		((RatingBar) p.findViewById(R.id.ratingbar)).setRating(2);
		p.findViewById(R.id.publish).performClick();
		idle(p::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// The server clamps the star to 1..5 and stores the rating with the aunt's evaluations, so
		// rating 2 must come back for aunt 3.
		assertTrue(post("tbeemployed/getesbytb", "{Tbeemployed_id:3}").contains("\"Testimate_star\":2"));
	}
}
