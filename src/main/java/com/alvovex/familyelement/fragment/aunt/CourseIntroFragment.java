/*
 * Shows a course's long description in a web view and its first image above it. The course comes
 * from the fragment arguments under "tcourse", so this screen must be built through the Tcourse
 * constructor.
 */
package com.alvovex.familyelement.fragment.aunt;

import android.os.Bundle;
import android.widget.ImageView;

import com.alvovex.familyelement.BaseFragment;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.model.Tcourse;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.views.WebViewForScrollView;
import com.soundcloud.android.crop.SelfImageLoader;

public class CourseIntroFragment extends BaseFragment {
    private WebViewForScrollView course_content;
    private ImageView course_image;
    private Tcourse tcourse;

    @Override
    protected int onCreateGetLayoutId() {
        return R.layout.activity_course_info;
    }

    public CourseIntroFragment() {
    }

    /**
     * Places the course in the arguments bundle, which onCreateInitViews reads.
     */
    public CourseIntroFragment(Tcourse tcourse) {
        Bundle args = new Bundle();
        args.putSerializable("tcourse", tcourse);
        setArguments(args);
    }

    @Override
    protected void onCreateInitViews() {
        tcourse = (Tcourse) getArguments().getSerializable("tcourse");
        course_content = (WebViewForScrollView) findViewById(R.id.course_content);
        course_image = (ImageView) findViewById(R.id.course_image);
        // Runs after both views are found, because setdata writes into them.
        setdata();
    }

    private void setdata() {
        // Loads the course content into the web view through the shared web view setup.
        Utils.initWebView(course_content, tcourse.getTcourse_content());
        // Utils.getCourseFirstImg picks the first image from the course's image field;
        // R.drawable.logo_300_200 is passed as the image to use in its place.
        SelfImageLoader.displayImage(Utils.getCourseFirstImg(tcourse.getTcourse_img()), course_image, R.drawable.logo_300_200);

    }
}
