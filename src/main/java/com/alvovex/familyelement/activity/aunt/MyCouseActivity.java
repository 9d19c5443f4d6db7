/*
 * Shows the current user's course enrollments in a pull-to-refresh list and opens a course's
 * detail screen on tap. PullToRefreshListViewDataNetHelper is given the URL, a request map
 * carrying the user id, and the course_list and adapter this activity shares with it. onResume
 * reloads the list once whenever the static Constant.ISREFRESH flag has been set.
 */
package com.alvovex.familyelement.activity.aunt;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.adapter.ArrayAdapter;
import com.alvovex.familyelement.model.Tcourse;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.PullToRefreshListViewDataNetHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soundcloud.android.crop.SelfImageLoader;

import java.util.List;
import java.util.Map;

public class MyCouseActivity extends BaseActivity {

	private PullToRefreshListView mycourse_listview;
	/**
	 * This one list object is shared by the adapter, the helper and the click handler, so the
	 * tapped row's position indexes the entries the helper loaded.
	 */
	private List<Tcourse> course_list = Utils.emptyList();
	private ArrayAdapter<Tcourse> adapter;
	private PullToRefreshListViewDataNetHelper<Tcourse> helper;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setTitle("我的课程");
		initMyTitleBar();
		setContentView(R.layout.activity_mycourse);
		initview();
	}

	private void initview() {
		mycourse_listview = (PullToRefreshListView) findViewById(R.id.mycourse_listview);

		adapter = new ArrayAdapter<Tcourse>(getActivity(),
				R.layout.item_pull_course_aunt, -1, course_list) {

			@Override
			protected void loadViewData(View view, int position, Tcourse course) {
				ImageView course_img = (ImageView) view
						.findViewById(R.id.course_img);
				SelfImageLoader.displayImage(
						Utils.getCourseFirstImg(course.getTcourse_img()),
						course_img, R.drawable.logo_300_200);
				TextView course_title = (TextView) view
						.findViewById(R.id.course_title);
				course_title.setText(course.getTcourse_title());
				TextView course_time = (TextView) view
						.findViewById(R.id.course_time);
				// The course period is shown as two dates joined by a long dash, each formatted as
				// yyyy-MM-dd.
				course_time.setText(Utils.getTimeByLong(
						course.getTcourse_begin(), "yyyy-MM-dd")
						+ "——"
						+ Utils.getTimeByLong(course.getTcourse_end(),
								"yyyy-MM-dd"));
				TextView course_address = (TextView) view
						.findViewById(R.id.course_address);
				course_address.setText(course.getTcourse_adr());
				TextView course_state = (TextView) view
						.findViewById(R.id.course_state);
				course_state.setText(Utils.getCourseStateMy(course
						.getTenroll_state()));
			}
		};

		mycourse_listview.setAdapter(adapter);

		mycourse_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position 从 1 开始，减去下拉刷新的头部
				Utils.startActivity(getActivity(),
						CourseDetailActivity.class,
						course_list.get(position - 1), true);
			}
		});
		getdata();
	}

	private void getdata() {
		helper = new PullToRefreshListViewDataNetHelper<Tcourse>(getActivity(),
				mycourse_listview, course_list, adapter, false) {
			@Override
			protected String getUrl() {
				return PrefixUrl.TENROLLTBENROLLS;
			}

			@Override
			protected Map<String, Object> getObject() {
				// The helper's default map is extended with Tbeemployed_id, set to the current
				// user's id, so the endpoint returns this user's enrollments.
				Map<String, Object> map = super.getObject();
				map.put("Tbeemployed_id", App.getApp().getTuserId());
				return map;
			}
		};
		// This first refresh runs during onCreate, which also creates helper before onResume uses
		// it.
		helper.onRefresh();
	}

	@Override
	protected void onResume() {
		// The flag is cleared before refreshing, so a single setting causes exactly one reload.
		// Later resumes then keep the list as it is.
		if (Constant.ISREFRESH) {
			Constant.ISREFRESH = false;
			helper.onRefresh();
		}
		super.onResume();
	}
}
