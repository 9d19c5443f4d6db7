/*
 * Opens, as a signed-in R.id.gz user, the evaluation list of the aunt whose id is passed under the
 * extra key "Integer". It checks which hirer and text sit on rows 1 and 2, and that the title icon
 * opens a screen that stays open. The text helper used here takes a list, a row index and a view
 * id.
 */
package com.alvovex.familyelement.activity.employer;

import static com.alvovex.familyelement.activity.employer.MyOrderThirerActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AuntEvaluateActivityTest extends AppTestCase {

	@Test
	public void listsTheAuntsEvaluationsNewestFirstAndOpensTheForm() throws Exception {
		signIn(R.id.gz, "13700000002", "123456");
		AuntEvaluateActivity a = Robolectric.buildActivity(AuntEvaluateActivity.class, new Intent().putExtra("Integer", 1)).setup().get();
		ListView lv = list(a, R.id.aunt_evaluate_listview);
		assertEquals(4, lv.getAdapter().getCount());
		// Row 1 is the first evaluation after the list header, and row 2 comes after it.
		assertEquals("陈先生:张阿姨很专业，宝宝照顾得很好。", text(lv, 1, R.id.item_name) + ":" + text(lv, 1, R.id.item_content));
		assertEquals("赵先生", text(lv, 2, R.id.item_name));
		// The title icon lives in the action bar's custom view, not in the activity layout, so it
		// is found through getActionBar().getCustomView().
		a.getActionBar().getCustomView().findViewById(R.id.title_icon).performClick();
		assertFalse(next(a).isFinishing());
	}
}
