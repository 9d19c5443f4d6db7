/*
 * Opens an R.id.ay account's enrolled-course list from the personal-centre grid, checks one row's
 * title and state, and tries to cancel a course that is already paid. The cancel is confirmed in
 * the dialog but refused, so the detail screen stays open; the cancel that succeeds is in
 * CourseDetailActivityTest.
 */
package com.alvovex.familyelement.activity.aunt;

import static com.alvovex.familyelement.activity.aunt.CourseDetailActivityTest.open;
import static com.alvovex.familyelement.activity.aunt.CourseDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyCouseActivityTest extends AppTestCase {

	@Test
	public void enrolledCoursesShowStateAndPaidOneIsNotCancelled() throws Exception {
		// Grid position 2 leads to the enrolled-course list.
		MyCouseActivity mine = MyorderActivityTest.my("13600000001", 2);
		ListView lv = list(mine, R.id.mycourse_listview);
		assertEquals(3, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("育婴师进阶课程", text(row, R.id.course_title));
		assertEquals("培训中", text(row, R.id.course_state));
		CourseDetailActivity detail = open(mine, lv, 1);
		assertEquals("取消报名", text(detail.getWindow().getDecorView(), R.id.course_sign));
		detail.findViewById(R.id.course_sign).performClick();
		// The confirmation dialog's upload button sends the cancel request.
		ShadowDialog.getLatestDialog().findViewById(R.id.upload).performClick();
		assertEquals("课程已支付，请联系客服取消报名", ShadowToast.getTextOfLatestToast());
		assertFalse(detail.isFinishing());
	}
}
