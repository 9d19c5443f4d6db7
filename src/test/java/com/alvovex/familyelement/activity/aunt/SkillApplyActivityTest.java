/*
 * Applies for a skill assessment as an R.id.ay account. A submit with no skill chosen is refused
 * on the device, and choosing the first skill then submitting is accepted. A second submit for the
 * same skill gets the notice that it is already pending.
 */
package com.alvovex.familyelement.activity.aunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SkillApplyActivityTest extends AppTestCase {

	@Test
	public void applyNeedsASkillThenStoresTheApplicationOnce() throws Exception {
		MainActivity main = signIn(R.id.ay, "13600000003", "123456");
		main.findViewById(R.id.go_apply_skill).performClick();
		SkillApplyActivity apply = next(main);
		ListView skills = apply.findViewById(R.id.skills_listview);
		// The adapter reports four items once the skills have loaded.
		idle(() -> skills.getAdapter().getCount() == 4);
		// Clearing the toast record means the refusal checked next came from this click.
		ShadowToast.reset();
		apply.findViewById(R.id.skill_apply).performClick();
		assertEquals("请选择申请考核的科目", ShadowToast.getTextOfLatestToast());
		// The row view's own click handler selects the skill, so the adapter's view is clicked
		// rather than the list item.
		skills.getAdapter().getView(0, null, skills).performClick();
		apply.findViewById(R.id.skill_apply).performClick();
		idle(() -> "考核申请已提交，请等待通知".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("考核申请已提交，请等待通知", ShadowToast.getTextOfLatestToast());
		// The same skill stays selected, so this submit repeats the application and the server
		// refuses it.
		apply.findViewById(R.id.skill_apply).performClick();
		idle(() -> "该技能的考核申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("该技能的考核申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
	}
}
