/*
 * Follows an R.id.gz user through an aunt's detail screen. It checks the basic info and skills,
 * the evaluation tab, collecting the same aunt twice and the hotline. It then chooses a skill to
 * open the order form and finally tries to hire an aunt who is busy. The text and pick helpers
 * come from AuntOrderActivityTest.
 */
package com.alvovex.familyelement.activity.employer;

import static com.alvovex.familyelement.activity.employer.AuntOrderActivityTest.pick;
import static com.alvovex.familyelement.activity.employer.AuntOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AuntDetailsApplyActivityTest extends AppTestCase {

	@Test
	public void detailPagesCollectHotlineAndChoose() throws Exception {
		MainActivity main = signIn(R.id.gz, "13700000003", "123456");
		ListView lv = list(main, R.id.aunt_list);
		lv.performItemClick(null, 3, 0); // 李阿姨: waiting for work, two skills
		// rotated once: the pages come back from the saved state
		AuntDetailsApplyActivity d = Robolectric.buildActivity(AuntDetailsApplyActivity.class, shadowOf(main).getNextStartedActivity()).setup().recreate().get();
		ListView skills = (ListView) d.findViewById(R.id.aunt_skill_listview);
		// The skills arrive in their own request after the screen starts, which is why this wait
		// is needed.
		idle(() -> skills.getAdapter().getCount() == 2);
		// text ends each field with a bar, so the expected string ends with one too.
		assertEquals("李阿姨|待岗|广州市|湖南省株洲市|", text(d, R.id.item_name, R.id.item_state, R.id.item_work_city, R.id.item_birthcity));
		assertEquals("护工|200.0元/天|中级|", text(skills.getAdapter().getView(1, null, skills), R.id.skill_name, R.id.skill_income, R.id.skill_level));
		// The evaluation tab builds its list on demand, so the wait first checks that the view
		// exists and then that rows beyond the header and footer have loaded.
		d.findViewById(R.id.rb_aunt_image_employer).performClick();
		idle(() -> d.findViewById(R.id.aunt_evaluate_listview) != null
				&& ((PullToRefreshListView) d.findViewById(R.id.aunt_evaluate_listview)).getRefreshableView().getAdapter().getCount() > 2);
		ListView ev = ((PullToRefreshListView) d.findViewById(R.id.aunt_evaluate_listview)).getRefreshableView();
		// Index getCount() - 2 is the last evaluation row, because the final item is the footer.
		assertEquals("打扫得很干净。|", text(ev.getAdapter().getView(ev.getAdapter().getCount() - 2, null, ev), R.id.item_content));
		for (int i = 0; i < 2; i++) { // the second collect finds her stored already
			// The toast record is reset before each click, so the wait ends on the toast from that
			// click.
			ShadowToast.reset();
			d.findViewById(R.id.aunt_collect).performClick();
			idle(() -> ShadowToast.getTextOfLatestToast() != null);
		}
		assertEquals("您已经收藏过该阿姨", ShadowToast.getTextOfLatestToast());
		d.findViewById(R.id.moretext).performClick();
		Dialog hotline = ShadowDialog.getLatestDialog();
		// The hotline dialog dials only after its upload button is pressed.
		hotline.findViewById(R.id.upload).performClick();
		assertEquals("tel:4005550100", shadowOf(d).getNextStartedActivity().getDataString());
		d.findViewById(R.id.aunt_choose).performClick();
		// pick(1) turns the skill wheel to its second item, which the order form then shows.
		pick(1);
		AuntOrderActivity o = next(d);
		assertEquals("李阿姨|护工|", text(o, R.id.aunt_name, R.id.order_skill));
		lv.performItemClick(null, 1, 0); // 张阿姨 is in service
		// Choosing an aunt who is busy is refused with a toast instead of opening the form.
		next(main).findViewById(R.id.aunt_choose).performClick();
		assertEquals("该阿姨正在上岗或培训，暂不接受聘用", ShadowToast.getTextOfLatestToast());
	}
}
