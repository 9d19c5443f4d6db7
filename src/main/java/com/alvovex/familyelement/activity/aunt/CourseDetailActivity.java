/*
 * Shows one course passed in through the Intent and lets the user play its video, switch between
 * two info pages, and enroll in or cancel enrollment for the course. onCreate must find a course
 * extra before any view is built. initview then sets the sign button label from the enrolled flag,
 * wires the listeners and fills the pager through setdata. Enrollment and cancellation both post
 * to the same endpoint, told apart by the type field. On success, enrollment opens the payment
 * screen, while cancellation sets a shared refresh flag and closes this screen.
 */
package com.alvovex.familyelement.activity.aunt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseFragmentActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.fragment.aunt.CourseBaseFragment;
import com.alvovex.familyelement.fragment.aunt.CourseIntroFragment;
import com.alvovex.familyelement.model.Tcourse;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.pay.CoursePayActivity;
import com.alvovex.familyelement.player.SimplePlayActivity;
import com.alvovex.familyelement.pop.MyDialog;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.soundcloud.android.crop.SelfImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 课程详情页面
 */
public class CourseDetailActivity extends BaseFragmentActivity {

    private TextView course_title;
    private TextView course_sign;
    private RadioGroup course_rg;
    private ImageView vedio;
    private ViewPager pager;
    private RadioButton course_base;
    private RadioButton course_intro;
    private TextView to_info;
    private Tcourse tcourse;
    /**
     * Enrolled flag from the Intent's boolean extra, false when absent; it decides both the sign
     * button label and whether a click enrolls or asks to cancel.
     */
    private boolean iseroll = true;
    protected FragmentPagerAdapter myPagerAdapter;


    private CourseBaseFragment courseBaseFragment;//课程基本信息
    private CourseIntroFragment courseIntroFragment;//课程目标/简介/大纲


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The course arrives as a serializable extra, and without it the screen has nothing to
        // show.
        tcourse = Utils.getSerExtra(getIntent(), Tcourse.class);
        iseroll = Utils.getBooleanExtra(getIntent(),false);
        if (tcourse == null) {
            showToast("数据发生错误！");
            finish();
            // Returning here skips setContentView and initview, so no view field is ever assigned
            // when the course is missing.
            return;
        }
        setTitle(tcourse.getTcourse_title());
        initMyTitleBar();
        setContentView(R.layout.activity_course_detail);
        initview();
    }

    private void initview() {
        course_title = (TextView) findViewById(R.id.course_title);
        course_sign = (TextView) findViewById(R.id.course_sign);
        course_rg = (RadioGroup) findViewById(R.id.course_rg);
        vedio = (ImageView) findViewById(R.id.vedio);

        // Shows the course's first image as the video cover, falling back to the logo drawable.
        SelfImageLoader.displayImage(Utils.getCourseFirstImg(tcourse.getTcourse_img()),vedio,R.drawable.logo_300_200);


        pager = (ViewPager) findViewById(R.id.pager);
        vedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//课程的视频地址
                // The video path goes through getImageUrl to form the address handed to the player
                // screen.
                String videoUrl = Utils.getImageUrl(tcourse.getTcourse_video());
                Utils.startActivity(getActivity(), SimplePlayActivity.class,videoUrl);
            }
        });
        course_base = (RadioButton) findViewById(R.id.course_base);
        course_intro = (RadioButton) findViewById(R.id.course_intro);
        if (iseroll){
            course_sign.setText("取消报名");
        }else {
            course_sign.setText("现在报名");
        }
        initlistener();

        setdata();
    }

    protected void dialog() {//提示窗口
        final MyDialog dialog = new MyDialog(getActivity(),R.layout.dialog_phone_call);
        ((TextView)dialog.findViewById(R.id.com_reply)).setText("确定取消该课程的报名吗？");
        TextView cancle = (TextView) dialog.findViewById(R.id.cancle);
        TextView upload = (TextView) dialog.findViewById(R.id.upload);

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//确认取消报名
                dialog.cancel();
                // Only an enrollment state of 0 is cancelled from the app; any other state is
                // treated as paid, and the user is pointed to customer service instead.
                if (tcourse.getTenroll_state() == 0){
                    docancle();
                }else {
                    showToast("课程已支付，请联系客服取消报名");
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private void initlistener() {
        course_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//现在报名
                // Enrolled users get a confirmation dialog; others may enroll only while the
                // course state is 0, meaning not yet started.
                if (iseroll) {//已报名，点击取消报名
                    dialog();
                }else {
                    if (tcourse.getTcourse_state() == 0){//0未开课 可以报名
                        doenroll();
                    }else {
                        showToast("该课程已经开课或结束，不接受报名");
                    }
                }
            }
        });
        course_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to pager indices 0 and 1 in the order setdata adds the fragments;
                // onPageSelected maps back the other way, so tabs and pages stay in step.
                switch (checkedId) {
                    case R.id.course_base:
                        pager.setCurrentItem(0);
                        break;
                    case R.id.course_intro:
                        pager.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    protected void docancle() {//取消报名
        String url = PrefixUrl.COURSETENROLL;
        HashMap<String, Object> map = Utils.emptyHashMap();
        // Reads the employee id from the logged-in user held by App, so a user must be present
        // when this runs.
        map.put("Tbeemployed_id", App.getApp().getTuser().getTbeemployed_id());
        map.put("Tcourse_id", tcourse.getTcourse_id());
        // The shared endpoint learns which action is meant from type; cancellation sends state 5
        // with type 2.
        map.put("Tenroll_state", 5);//5 未支付状态下取消
        map.put("type", 2);//1 报名    2.取消报名


        Utils.post(url, map, new ICallBack() {
            @Override
            public void failed(String msg) {
                showToast("取消报名失败");
            }

            @Override
            public void success(JSONObject response) {
                Result result = new Result(response);
                if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
                    showToast("取消报名成功");
                    // Raises the shared static refresh flag before closing; it stays set until
                    // other code clears it.
                    Constant.ISREFRESH = true;
                    finish();
                }else {
                    showToast("取消报名失败");
                }
            }
        },getApplicationContext());
    }

    /**
     * Sends an unpaid enrollment: the full course price as the amount, 0.00 paid and state 0,
     * which is the state that dialog() later allows to be cancelled.
     */
    protected void doenroll() {//报名
        String url = PrefixUrl.COURSETENROLL;
        HashMap<String, Object> map = Utils.emptyHashMap();
        map.put("Tbeemployed_id", App.getApp().getTuser().getTbeemployed_id());
        map.put("Tcourse_id", tcourse.getTcourse_id());
        map.put("Tenroll_paystate", 1);
        map.put("Tenroll_method", 1);
        map.put("Tenroll_state", 0);
        map.put("Tenroll_amount", tcourse.getTcourse_price());
        map.put("Tenroll_paid", 0.00);

        map.put("type", 1);//1 报名    2.取消报名


        Utils.post(url, map, new ICallBack() {
            @Override
            public void failed(String msg) {
                showToast("报名失败");
            }

            @Override
            public void success(JSONObject response) {
                Result result = new Result(response);
                if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
                    showToast(result.getResMsg());
                    // The response data is read as a string and passed along with the course to
                    // the payment screen; this screen stays open behind it.
                    String code = result.getData(String.class);
                    Utils.startActivity(getActivity(), CoursePayActivity.class,tcourse,code);
                }else {
                    showToast(result.getResMsg());
                }
            }
        },getApplicationContext());
    }


    private void setdata() {
        course_title.setText(tcourse.getTcourse_title());
        courseBaseFragment = new CourseBaseFragment(tcourse);//课程基本信息
        courseIntroFragment = new CourseIntroFragment(tcourse);

        // The adapter keeps this list, so the order of pages here fixes the indices used by both
        // the radio listener and onPageSelected.
        final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(courseBaseFragment);

        fragments.add(courseIntroFragment);


        myPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int arg0) {
                return fragments.get(arg0);
            }
        };
        pager.setAdapter(myPagerAdapter);
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int arg0) {

                // Checking a radio button that was not already checked also fires the group
                // listener, which sets the pager to the page already shown.
                if (arg0 == 0) {
                    course_base.setChecked(true);

                } else if (arg0 == 1) {
                    course_intro.setChecked(true);

                }
            }


            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }





}
