/*
 * Lists training courses in a pull-to-refresh list and offers a button to open the skill
 * application screen. View setup builds the adapter and the list helper but fetches nothing. Each
 * resume asks the helper to refresh while the shared course list is still empty, or else just
 * redraws the rows it has. Tapping a course opens its detail screen with that course.
 */
package com.alvovex.familyelement.fragment.aunt;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovex.familyelement.BaseFragment;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.aunt.CourseDetailActivity;
import com.alvovex.familyelement.activity.aunt.SkillApplyActivity;
import com.alvovex.familyelement.adapter.ArrayAdapter;
import com.alvovex.familyelement.model.Tcourse;
import com.alvovex.familyelement.utils.PullToRefreshListViewNetHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soundcloud.android.crop.SelfImageLoader;

import java.util.List;

public class TrainsFragment extends BaseFragment {
    private PullToRefreshListViewNetHelper<Tcourse> helper;
    private PullToRefreshListView listview;
    private ArrayAdapter<Tcourse> adapter;
    /**
     * Shared by the adapter and the helper, which fills it; onResume checks whether it is empty.
     */
    private List<Tcourse> list = Utils.emptyList();
    private TextView go_apply_skill;

    @Override
    protected int onCreateGetLayoutId() {
        return R.layout.fragment_trainslist;
    }

    @Override
    protected void onCreateInitViews() {
        listview = (PullToRefreshListView) findViewById(R.id.trains_listview);
        go_apply_skill = (TextView) findViewById(R.id.go_apply_skill);
        // Opens the skill application screen, which takes no course data.
        go_apply_skill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivity(getActivity(), SkillApplyActivity.class);
            }
        });
        adapter = new ArrayAdapter<Tcourse>(getActivity(), R.layout.item_pull_course_aunt, -1, list) {
            @Override
            protected void loadViewData(View view, int position, Tcourse item) {
                ImageView course_img = (ImageView) view.findViewById(R.id.course_img);
                // Shows the course's first image, with the logo drawable passed for use in its
                // place.
                SelfImageLoader.displayImage(Utils.getCourseFirstImg(item.getTcourse_img()), course_img, R.drawable.logo_300_200);
                TextView course_title = (TextView) view.findViewById(R.id.course_title);
                course_title.setText(item.getTcourse_title());
                TextView course_time = (TextView) view.findViewById(R.id.course_time);
                // Shows the course's start and end dates, both in year-month-day form, joined by a
                // double dash.
                course_time.setText(Utils.getTimeByLong(item.getTcourse_begin(), "yyyy-MM-dd") + "——" + Utils.getTimeByLong(item.getTcourse_end(), "yyyy-MM-dd"));
                TextView course_address = (TextView) view.findViewById(R.id.course_address);
                course_address.setText(item.getTcourse_adr());
                TextView course_states = (TextView) view.findViewById(R.id.course_state);
                // Utils.getCourseState turns the course's state value into the text shown here.
                course_states.setText(Utils.getCourseState(item.getTcourse_state()));
            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has a header row, so positions are shifted by one
                Utils.startActivity(getActivity(), CourseDetailActivity.class, list.get(position - 1));
            }
        });
        // Only builds the helper; the first fetch is left to onResume.
        getdata();
    }

    private void getdata() {
        // The list, adapter and true flag are handed to the helper, which loads data from the
        // PrefixUrl.TCOURSE address.
        helper = new PullToRefreshListViewNetHelper<Tcourse>(getActivity(), listview, list, adapter, true) {
            @Override
            protected String getUrl() {
                return PrefixUrl.TCOURSE;
            }
        };
    }

    @Override
    public void onResume() {
        // Needs onCreateInitViews to have built the helper already. While the list is empty, each
        // resume asks for a fresh load; after that, a return only redraws the rows without asking
        // the server again.
        if (Utils.isEmpty(list)) {
            helper.onRefresh();
        } else {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

}
