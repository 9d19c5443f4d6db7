/*
 * Drives the customer screen for a signed-in R.id.gz user. The assigned salesman's name and phone
 * load from the server, and the hotline and SMS buttons must fire dial and sendto intents. The
 * message button then opens a message list, where an empty message is refused and a sent one
 * appears as a pending row. Each step reads the intent the previous click started, so the clicks
 * must stay in this order.
 */
package com.alvovex.familyelement.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyCustomerActivityTest extends AppTestCase {

	@Test
	public void salesmanCallSmsAndMessages() throws Exception {
		signIn(R.id.gz, "13700000003", "123456");
		MyCustomerActivity a = Robolectric.buildActivity(MyCustomerActivity.class).setup().get();
		TextView name = (TextView) a.findViewById(R.id.user_name);
		// The name and phone are filled in only after the reply arrives, so this one wait covers
		// both fields.
		idle(() -> name.length() > 0);
		assertEquals("王推广 13900000002", name.getText() + " " + ((TextView) a.findViewById(R.id.user_phone)).getText());
		a.findViewById(R.id.phone_comp).performClick();
		// The hotline click only shows a confirmation dialog; the dial intent starts once that
		// dialog's R.id.upload button is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.upload).performClick();
		// getNextStartedActivity removes the intent from the queue, so the SMS check that follows
		// sees only the intent from the send_msg click.
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:4000000000", call.getAction() + " " + call.getData());
		a.findViewById(R.id.send_msg).performClick();
		Intent sms = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO + " smsto:13900000002", sms.getAction() + " " + sms.getData());
		a.findViewById(R.id.save_msg).performClick();
		MyCustomermsgActivity m = next(a);
		ListView list = ((PullToRefreshListView) m.findViewById(R.id.send_msg_listview)).getRefreshableView();
		m.findViewById(R.id.send_msg_btn).performClick();
		assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
		((EditText) m.findViewById(R.id.send_msg_edit)).setText("阿姨下周能到岗吗？");
		m.findViewById(R.id.send_msg_btn).performClick();
		// The pull-to-refresh list's adapter also counts its loading header and footer, so a count
		// of 3 means one message row, found at index 1.
		idle(() -> list.getCount() == 3);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("留言：阿姨下周能到岗吗？", ((TextView) row.findViewById(R.id.send_msg_content)).getText().toString());
		assertEquals("待查看", ((TextView) row.findViewById(R.id.msg_is_send)).getText().toString());
	}
}
