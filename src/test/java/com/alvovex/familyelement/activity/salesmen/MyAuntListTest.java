/*
 * Robolectric test of the salesman's aunt list and aunt details. Only aunts tied to this salesman
 * are listed. On the detail page the radio menu and the pager move together across the info,
 * ability and evaluation pages. The photo opens that aunt's orders.
 */
package com.alvovex.familyelement.activity.salesmen;

import static com.alvovex.familyelement.activity.salesmen.MyThirerListTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;

import java.util.List;

import org.junit.Test;

public class MyAuntListTest extends AppTestCase {

	@Test
	public void auntsOpenDetailPagesAndOrders() throws Exception {
		Activity main = signIn(R.id.ywy, "13900000001", "123456");
		main.findViewById(R.id.my_aunt).performClick();
		MyAuntList aunts = next(main);
		ListView lv = list(aunts, R.id.pull_listview);
		List<String> names = col(lv, R.id.item_name);
		assertTrue(names.contains("张阿姨") && names.contains("王阿姨"));
		assertFalse(names.contains("刘阿姨")); // recruited by an aunt, not with S10001
		click(lv, R.id.item_name, "张阿姨");
		AuntDetailsActivity detail = next(aunts);
		assertEquals("张阿姨 4.8", text(detail, R.id.item_name) + " " + text(detail, R.id.score));
		// The intro view belongs to a page that appears later, so the test waits until it exists
		// before reading it.
		idle(() -> detail.findViewById(R.id.item_intro) != null);
		assertEquals("十年母婴护理经验", text(detail, R.id.item_intro));
		ViewPager pager = detail.findViewById(R.id.pager);
		RadioGroup menu = detail.findViewById(R.id.buttonmenu);
		// Checking a menu button turns the pager. The test waits until the skills list on that
		// page has rows, and then the pager must be on page 1.
		menu.check(R.id.rb_aunt_ability);
		idle(() -> detail.findViewById(R.id.aunt_skill_listview) != null
				&& ((ListView) detail.findViewById(R.id.aunt_skill_listview)).getAdapter().getCount() > 0);
		assertEquals(1, pager.getCurrentItem());
		menu.check(R.id.rb_aunt_image_employer);
		idle(() -> detail.findViewById(R.id.aunt_evaluate_listview) != null);
		assertEquals(2, pager.getCurrentItem());
		assertFalse(col(list(detail, R.id.aunt_evaluate_listview), R.id.item_content).isEmpty());
		// Turning the pager back must check the matching menu button, which is the other direction
		// of the same link.
		pager.setCurrentItem(0);
		assertTrue(((RadioButton) detail.findViewById(R.id.rb_aunt_info)).isChecked());
		detail.findViewById(R.id.item_image).performClick();
		ListView orders = list(next(detail), R.id.order_listview);
		assertTrue(col(orders, R.id.order_num).containsAll(List.of("FE10000001", "FE10000004")));
		// The orders screen must show only this aunt's orders.
		assertFalse(col(orders, R.id.order_aunt).stream().anyMatch(n -> !n.equals("张阿姨")));
	}
}
