/*
 * Tests course enrolment for the R.id.ay role. The first test enrols in an open course and follows
 * the payment screen into the Ping++ payment activity, which reports that no payment service is
 * available. It then cancels the enrolment from the personal course list, whose count drops by one
 * after a resume. The second test refreshes the course list and opens a course that has started.
 * It checks that enrolment is refused, that the course video plays, and that the player closes
 * when no address is given. The text and open helpers are reused by other course tests.
 */
package com.alvovex.familyelement.activity.aunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.MainActivity;
import com.alvovex.familyelement.pay.CoursePayActivity;
import com.alvovex.familyelement.player.SimplePlayActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CourseDetailActivityTest extends AppTestCase {


	/**
	 * Throws a ClassCastException if the id names a view that is not a TextView.
	 */
	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the row at pos using a view freshly built by the adapter, so the list does not need
	 * to be laid out; next then returns the detail screen the click started.
	 */
	static CourseDetailActivity open(android.app.Activity from, ListView lv, int pos) {
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		return next(from);
	}

	@Test
	public void enrolEndsUnpaidThenCancelFromMyCourses() throws Exception {
		MainActivity main = signIn(R.id.ay, "13600000003", "123456");
		ListView courses = list(main, R.id.trains_listview);
		View row = courses.getAdapter().getView(1, null, courses);
		assertEquals("报名中", text(row, R.id.course_state));
		assertEquals("广州市天河区体育西路1号", text(row, R.id.course_address));
		// Only the shape of the text is checked, two dates joined by the separator in the pattern,
		// because the dates themselves are not fixed.
		assertTrue(text(row, R.id.course_time).matches("\\d{4}-\\d\\d-\\d\\d——\\d{4}-\\d\\d-\\d\\d"));
		CourseDetailActivity detail = open(main, courses, 1);
		ViewPager pager = detail.findViewById(R.id.pager);
		detail.findViewById(R.id.course_intro).performClick();
		// Tapping the intro tab moves the pager to page 1, and moving the pager back must check
		// the base tab, so tabs and pages stay in step both ways.
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertTrue(((RadioButton) detail.findViewById(R.id.course_base)).isChecked());

		detail.findViewById(R.id.course_sign).performClick();
		// The enrol click waits on a server reply, and the payment screen starts only after that
		// reply arrives.
		idle(() -> shadowOf(detail).peekNextStartedActivity() != null);
		CoursePayActivity pay = next(detail);
		assertEquals("¥1980.0", text(pay.getWindow().getDecorView(), R.id.order_pay));
		pay.findViewById(R.id.pay).performClick();
		// The pay button must launch the payment activity for a result with
		// Pingpp.REQUEST_CODE_PAYMENT; the wait ends once an intent with that request code is
		// queued.
		idle(() -> shadowOf(pay).peekNextStartedActivityForResult().requestCode == Pingpp.REQUEST_CODE_PAYMENT);
		IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
		// The payment activity really runs with the intent it was given, and its result code and
		// result intent are fed back to the pay screen the way onActivityResult would receive
		// them.
		PaymentActivity ping = Robolectric.buildActivity(PaymentActivity.class, started.intent).setup().get();
		shadowOf(pay).receiveResult(started.intent, shadowOf(ping).getResultCode(), shadowOf(ping).getResultIntent());
		// With no payment service available, the failure is shown in a dialog and the pay screen
		// stays open with the order unpaid.
		assertEquals("fail\n没有可用的支付服务", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(!pay.isFinishing());

		main.findViewById(R.id.tab_my).performClick();
		idle(() -> main.findViewById(R.id.gridview_container) != null);
		GridView grid = main.findViewById(R.id.gridview_container);
		// Grid position 2 opens the enrolled-course list. Its intent is built into a controller so
		// the screen can be paused and resumed later.
		grid.performItemClick(null, 2, 2);
		ActivityController<MyCouseActivity> mine = Robolectric.buildActivity(MyCouseActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		ListView enrolled = list(mine.get(), R.id.mycourse_listview);
		assertEquals(3, enrolled.getAdapter().getCount());
		CourseDetailActivity cancel = open(mine.get(), enrolled, 1);
		assertEquals("取消报名", text(cancel.getWindow().getDecorView(), R.id.course_sign));
		cancel.findViewById(R.id.course_sign).performClick();
		// Cancelling also asks for confirmation in a dialog, and the request goes out only when
		// the dialog's upload button is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.upload).performClick();
		idle(cancel::isFinishing);
		assertEquals("取消报名成功", ShadowToast.getTextOfLatestToast());
		// Pausing and resuming the list screen makes it reload; once the reply arrives the count
		// drops from 3 to 2.
		mine.pause().resume();
		idle(() -> enrolled.getAdapter().getCount() == 2);
		assertEquals(2, enrolled.getAdapter().getCount());
	}

	@Test
	public void startedCourseRefusesEnrolmentAndVideoPlays() throws Exception {
		MainActivity main = signIn(R.id.ay, "13600000002", "123456");
		ListView courses = list(main, R.id.trains_listview);
		// Calling the refresh listener directly starts a reload, just as a pull-down gesture
		// would.
		pull(main, R.id.trains_listview).onPullDownToRefresh(null);
		assertEquals(2, courses.getCount()); // the old rows go while the reply is on its way
		// The return value is not used here; the call is repeated only for the wait it performs
		// until the reloaded rows are in.
		list(main, R.id.trains_listview);
		// Position 2 is a course that has already begun, so enrolling in it must be refused.
		courses.performItemClick(null, 2, 2);
		// rotated once: the pages come back from the saved state
		CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().recreate().get();
		assertTrue(text(detail.getWindow().getDecorView(), R.id.course_price).startsWith("¥"));
		detail.findViewById(R.id.course_sign).performClick();
		assertEquals("该课程已经开课或结束，不接受报名", ShadowToast.getTextOfLatestToast());
		// The refusal happens on the device, so no activity is started.
		assertNull(shadowOf(detail).peekNextStartedActivity());
		detail.findViewById(R.id.vedio).performClick();
		Intent play = shadowOf(detail).getNextStartedActivity();
		assertEquals(SimplePlayActivity.class.getName(), play.getComponent().getClassName());
		// The player receives the video address as a serializable extra under the key "String";
		// only the end of the path is checked.
		String url = (String) play.getSerializableExtra("String");
		assertTrue(url.endsWith("/video/course2.mp4"));
		SimplePlayActivity player = Robolectric.buildActivity(SimplePlayActivity.class, play).setup().get();
		// The VideoView shadow records the URI it was given, which shows the player used the extra
		// unchanged.
		assertEquals(url, shadowOf((VideoView) player.findViewById(R.id.video)).getVideoURIString());
		// Started with no extra at all, the player finishes at once and shows a toast about a bad
		// address.
		assertTrue(Robolectric.buildActivity(SimplePlayActivity.class).setup().get().isFinishing());
		assertEquals("视频地址有误！", ShadowToast.getTextOfLatestToast());
	}
}
