/*
 * Shows a course's basic facts: its date range, venue and price, taken from the Tcourse passed in
 * through the fragment arguments.
 */
package com.alvovex.familyelement.fragment.aunt;

import android.os.Bundle;
import android.widget.TextView;

import com.alvovex.familyelement.BaseFragment;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.model.Tcourse;
import com.alvovex.familyelement.utils.Utils;

public class CourseBaseFragment extends BaseFragment {
	private TextView course_time_area,   //课程起始时间
			course_address, //上课地点
			course_price;   //课程价格
	    private Tcourse tcourse;
	@Override
	protected int onCreateGetLayoutId() {
		return R.layout.fragment_course_base;
	}
	public  CourseBaseFragment(){
	}
	/**
	 * Stores the course in the arguments bundle under "tcourse", where onCreateInitViews reads it
	 * back.
	 */
	public  CourseBaseFragment(Tcourse tcourse){
		Bundle args=new Bundle();
		args.putSerializable("tcourse", tcourse);
		setArguments(args);
	}

	@Override
	protected void onCreateInitViews() {
		// Relies on the Tcourse constructor having been used; the no-argument one sets no
		// arguments.
		tcourse=(Tcourse) getArguments().getSerializable("tcourse");
		course_time_area = (TextView) findViewById(R.id.course_time_area);
		course_address = (TextView) findViewById(R.id.course_address);
		course_price = (TextView) findViewById(R.id.course_price);
		// Both dates use the year-month-day format and are joined with a dash.
		course_time_area.setText(Utils.getTimeByLong(tcourse.getTcourse_begin(), "yyyy年MM月dd日")+"—"+Utils.getTimeByLong(tcourse.getTcourse_end(),"yyyy年MM月dd日"));
		course_address.setText(tcourse.getTcourse_adr());
		// The price is shown as stored, prefixed with the yuan sign.
		course_price.setText("¥"+tcourse.getTcourse_price());
	}
}
