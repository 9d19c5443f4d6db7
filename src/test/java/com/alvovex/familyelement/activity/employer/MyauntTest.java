/*
 * Robolectric test of the employer's My aunts screen. The default tab lists the collected aunts,
 * the two radio tabs switch to aunts being employed and aunts employed before, and clicking a row
 * opens the aunt's apply-details screen.
 */
package com.alvovex.familyelement.activity.employer;

import static com.alvovex.familyelement.activity.employer.MyOrderThirerActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.RadioButton;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyauntTest extends AppTestCase {

	@Test
	public void tabsListCollectedEmployingAndEmployedAunts() throws Exception {
		signIn(R.id.gz, "13700000001", "123456");
		Myaunt a = Robolectric.buildActivity(Myaunt.class).setup().get();
		ListView lv = list(a, R.id.pull_listview);
		assertEquals("王阿姨 38 育儿嫂 江苏省南京市 待岗", text(lv, 1, R.id.item_name) + " " + text(lv, 1, R.id.item_age) + " "
				+ text(lv, 1, R.id.item_job) + " " + text(lv, 1, R.id.item_work_city) + " " + text(lv, 1, R.id.item_state));
		int[] tabs = { R.id.aunt_pyz, R.id.aunt_pyg };
		String[] names = { "张阿姨", "李阿姨" };
		for (int i = 0; i < 2; i++) {
			((RadioButton) a.findViewById(tabs[i])).setChecked(true);
			// The server lists each aunt once per order state, so three rows here are the header,
			// one aunt and the footer.
			assertEquals(3, list(a, R.id.pull_listview).getAdapter().getCount());
			assertEquals(names[i], text(lv, 1, R.id.item_name));
		}
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		assertEquals(AuntDetailsApplyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
