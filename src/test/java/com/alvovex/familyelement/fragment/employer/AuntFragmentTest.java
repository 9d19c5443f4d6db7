/*
 * Robolectric test of the employer's home aunt list. The recommended aunts fill it; the first row
 * shows name, age, skill, work area and state; and clicking that row opens the aunt's
 * apply-details screen.
 */
package com.alvovex.familyelement.fragment.employer;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.MainActivity;
import com.alvovex.familyelement.activity.employer.AuntDetailsApplyActivity;

import org.junit.Test;

public class AuntFragmentTest extends AppTestCase {

	@Test
	public void recommendedAuntsOpenTheirDetail() throws Exception {
		MainActivity main = signIn(R.id.gz, "13700000001", "123456");
		ListView lv = list(main, R.id.aunt_list);
		assertEquals(5, lv.getAdapter().getCount()); // header, the three recommended aunts, footer
		View row = lv.getAdapter().getView(1, null, lv);
		String shown = "";
		for (int id : new int[] { R.id.item_name, R.id.item_age, R.id.item_job, R.id.item_work_city, R.id.item_state })
			shown += ((TextView) row.findViewById(id)).getText() + " ";
		// The trailing space comes from the loop adding one after every field, the last one
		// included.
		assertEquals("张阿姨 45 月嫂 湖南省长沙市 上岗 ", shown);
		lv.performItemClick(row, 1, 0);
		AuntDetailsApplyActivity detail = next(main);
		assertEquals("张阿姨", ((TextView) detail.findViewById(R.id.item_name)).getText().toString());
	}
}
