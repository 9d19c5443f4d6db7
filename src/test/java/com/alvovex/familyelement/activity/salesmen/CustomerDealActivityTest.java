/*
 * Robolectric test of the salesman's customer-message flow. The salesman opens a customer's
 * messages, which clears that customer's unread badge, and answers one of them. The customer then
 * sees the reply on their own message screen. badge finds a customer's row through col and reads
 * the visibility of its unread badge.
 */
package com.alvovex.familyelement.activity.salesmen;

import static com.alvovex.familyelement.activity.salesmen.MyThirerListTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.MyCustomermsgActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CustomerDealActivityTest extends AppTestCase {

	/** Visibility of the unread badge in the customer's row. */
	static int badge(ListView lv, String name) {
		// col skips the header, so its index plus one is the adapter position; a name that is not
		// listed gives -1 + 1 = 0, which is the header row.
		int pos = col(lv, R.id.item_name).indexOf(name) + 1;
		return lv.getAdapter().getView(pos, null, lv).findViewById(R.id.count).getVisibility();
	}

	@Test
	public void salesmanReadsAndAnswersMessages() throws Exception {
		Activity main = signIn(R.id.ywy, "13900000001", "123456");
		main.findViewById(R.id.tab_my).performClick();
		idle(() -> main.findViewById(R.id.gridview_container) != null);
		((GridView) main.findViewById(R.id.gridview_container)).performItemClick(null, 3, 3); // 客服处理
		CustomerDealActivity deal = next(main);
		ListView lv = list(deal, R.id.pull_listview);
		assertEquals(View.VISIBLE, badge(lv, "刘女士"));
		click(lv, R.id.item_name, "刘女士");
		MyCustomermsgSalesActivity msgs = next(deal);
		ListView ml = list(msgs, R.id.send_msg_listview);
		assertTrue(col(ml, R.id.send_msg_content).contains("留言：订单怎么付款？"));
		// When the salesman reads the messages, the server marks them read, so the first row
		// already shows as viewed.
		assertEquals("已查看", col(ml, R.id.msg_is_send).get(0));
		ml.performItemClick(null, 1, 1);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.com_reply)).setText("  ");
		// A reply of only spaces is refused with a toast, and the dialog stays open for another
		// try.
		d.findViewById(R.id.upload).performClick();
		assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
		assertTrue(d.isShowing());
		((EditText) d.findViewById(R.id.com_reply)).setText(" 明天上门 ");
		d.findViewById(R.id.upload).performClick();
		// The test waits for both the toast and a reloaded list with at least one data row before
		// it reads the reply.
		idle(() -> "留言回复成功".equals(ShadowToast.getTextOfLatestToast()) && ml.getAdapter().getCount() > 2);
		assertEquals("回复：明天上门 已处理", col(ml, R.id.send_msg_reply).get(0) + " " + col(ml, R.id.msg_is_send).get(0));
		ListView again = list(Robolectric.buildActivity(CustomerDealActivity.class).setup().get(), R.id.pull_listview);
		// A fresh customer screen shows no badge, because no unread message is left for that
		// customer.
		assertEquals(View.GONE, badge(again, "刘女士"));
		// After signing in as the employer, the customer's own screen shows the same reply without
		// the spaces that were typed around it.
		signIn(R.id.gz, "13700000002", "123456");
		ListView own = list(Robolectric.buildActivity(MyCustomermsgActivity.class).setup().get(), R.id.send_msg_listview);
		assertEquals("回复：明天上门", col(own, R.id.send_msg_reply).get(0));
	}
}
