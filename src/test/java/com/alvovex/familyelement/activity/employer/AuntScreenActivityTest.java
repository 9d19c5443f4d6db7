/*
 * Robolectric tests of the aunt filter screen. Each test picks filters such as a skill, an age
 * range and two areas, presses the screen button and counts the rows of the result list that
 * opens. area drives the province and city dialog; results opens the result list. Both rely on the
 * AppTestCase helpers and on the data the test server starts with.
 */
package com.alvovex.familyelement.activity.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AuntScreenActivityTest extends AppTestCase {

	/** Opens the area dialog of the view, picks a province and (city >= 0) one of its cities, confirms. */
	private static Dialog area(View v, int province, int city) {
		v.performClick();
		// The click has just opened the area dialog, so the latest dialog is that one.
		Dialog d = ShadowDialog.getLatestDialog();
		((ListView) d.findViewById(R.id.province)).performItemClick(null, province, 0);
		// A negative city leaves only a province chosen, which lets a test check how confirming
		// without a city is rejected.
		if (city >= 0)
			((ListView) d.findViewById(R.id.city)).performItemClick(null, city, 0);
		d.findViewById(R.id.pn_ok).performClick();
		// The dialog is returned so a caller can check whether confirming closed it.
		return d;
	}

	private static ListView results(AuntScreenActivity s) throws InterruptedException {
		s.findViewById(R.id.screen).performClick();
		// The rows are read from the screen that the button opens, not from the filter screen.
		return list(next(s), R.id.pull_listview);
	}

	@Test
	public void filterListsOnlyMatchingAunts() throws Exception {
		MainActivity main = signIn(R.id.gz, "13700000001", "123456");
		main.findViewById(R.id.screen).performClick();
		AuntScreenActivity s = next(main);
		GridView skills = (GridView) s.findViewById(R.id.skill_gv);
		idle(() -> skills.getChildCount() > 0);
		assertEquals("月嫂", ((TextView) skills.getChildAt(0)).getText().toString());
		skills.getChildAt(0).performClick();
		((EditText) s.findViewById(R.id.age_min)).setText("50"); // reversed bounds are swapped
		((EditText) s.findViewById(R.id.age_max)).setText("40");
		area(s.findViewById(R.id.work_city), 0, 0); // 广州市
		area(s.findViewById(R.id.birth_city), 1, 0); // 长沙市
		ListView lv = results(s);
		// Three rows are the header, one matching aunt and the footer, so the only data row is at
		// position 1.
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("张阿姨", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.item_name)).getText().toString());
	}

	@Test
	public void cityIsRequiredAndNoFilterListsAll() throws Exception {
		AuntScreenActivity s = Robolectric.buildActivity(AuntScreenActivity.class).setup().get();
		// With no city chosen, confirming keeps the dialog showing, and a toast asks for an area
		// down to city level.
		assertTrue(area(s.findViewById(R.id.work_city), 0, -1).isShowing());
		assertEquals("请选择到市级区域", ShadowToast.getTextOfLatestToast());
		ShadowDialog.getLatestDialog().findViewById(R.id.pn_cancel).performClick();
		ListView lv = results(s);
		assertTrue(lv.getAdapter().getCount() >= 4 + 2); // every aunt, the four seeded ones at least
	}
}
