/*
 * Checks the income screen for an R.id.ay account and an R.id.ywy account, both reached from the
 * personal-centre grid. The list and the total come from separate requests, so each test waits for
 * the total to leave its starting ¥0 before reading it. The row and total values must match the
 * test server's data for that account.
 */
package com.alvovex.familyelement.activity.aunt;

import static com.alvovex.familyelement.activity.aunt.CourseDetailActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.MainActivity;

import org.junit.Test;

public class MyincomeActivityTest extends AppTestCase {

	@Test
	public void auntSeesHerTotalAndRecords() throws Exception {
		// Grid position 1 opens the income screen for this role.
		MyincomeActivity income = MyorderActivityTest.my("13600000001", 1);
		ListView lv = list(income, R.id.income_listview);
		idle(() -> !"¥0".equals(text(income.getWindow().getDecorView(), R.id.income_total))); // the total has its own request
		assertEquals("¥9000.0", text(income.getWindow().getDecorView(), R.id.income_total));
		assertEquals(4, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("好评奖励", text(row, R.id.income_content));
		assertEquals("¥200.0", text(row, R.id.income_money));
	}

	@Test
	public void salesmanSeesOnlyHisOwnIncome() throws Exception {
		MainActivity main = signIn(R.id.ywy, "13900000001", "123456");
		main.findViewById(R.id.tab_my).performClick();
		idle(() -> main.findViewById(R.id.gridview_container) != null);
		((GridView) main.findViewById(R.id.gridview_container)).performItemClick(null, 1, 1);
		// Position 1 of this role's grid also leads to MyincomeActivity.
		MyincomeActivity income = next(main);
		ListView lv = list(income, R.id.income_listview);
		idle(() -> !"¥0".equals(text(income.getWindow().getDecorView(), R.id.income_total))); // the total has its own request
		assertEquals("¥450.0", text(income.getWindow().getDecorView(), R.id.income_total));
		// The first data row of this account is its own kind of reward.
		assertEquals("推荐雇主奖励", text(lv.getAdapter().getView(1, null, lv), R.id.income_content));
	}
}
