/*
 * Shows one worker's profile to an employer: photo, verified mark, praise score and name at the
 * top, with three pages (info, skills, images) in a ViewPager. The pager and a radio bar keep each
 * other in step in both directions. The worker comes from the intent, and without it the screen
 * closes at once. The choose button appears only when the intent flag allows it, and it proceeds
 * only for workers in state 4. It takes the skill list loaded by the skill page and opens the
 * order screen, directly for one skill or through a wheel picker for several. Other actions save
 * the worker as a favourite or open a dialog for calling the booking hotline.
 */
package com.alvovex.familyelement.activity.employer;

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
import com.alvovex.familyelement.fragment.employer.AuntImageGFragment;
import com.alvovex.familyelement.fragment.employer.AuntInfoFragment;
import com.alvovex.familyelement.fragment.employer.AuntSkillFragment;
import com.alvovex.familyelement.model.Tbeemployed;
import com.alvovex.familyelement.model.Tskillapply;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.pop.MyDialog;
import com.alvovex.familyelement.pop.WheelViewPop;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.soundcloud.android.crop.SelfImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.json.JSONObject;

/**
 * 阿姨详情申请页面
 *
 */
public class AuntDetailsApplyActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private ViewPager pager;
	private TextView item_name, aunt_collect, score ,aunt_choose;
	private ImageView item_image ,  isrz;
	private AuntInfoFragment auntInfoFragment;
	private AuntSkillFragment auntSkillFragment;
	protected FragmentPagerAdapter myPagerAdapter;
	private RadioGroup buttonmenu;
	private AuntImageGFragment auntImageGFragment;
	private Tbeemployed aunt;
	/**
	 * Starts as true and is then overwritten from the intent's boolean extra; false hides the
	 * choose button.
	 */
	private boolean IscanChoose = true;
	private RadioButton rb_aunt_info;
	private RadioButton rb_aunt_ability;
	private RadioButton rb_aunt_image_employer;
	/**
	 * Starts empty so showskillchoose can test it before the skill page has delivered anything.
	 */
	private List<Tskillapply> skilllist=Utils.emptyList();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("阿姨详情");
		aunt = Utils.getSerExtra(getIntent(), Tbeemployed.class);
		IscanChoose = Utils.getBooleanExtra(getIntent(), true);
		// finish() does not stop onCreate, so the return is what keeps initview from running with
		// a null worker.
		if (aunt == null) {
			showToast("数据错误");
			finish();
			return;
		}
		// The title bar's extra text becomes a "预约" button that opens the hotline dialog.
		TextView moretext = (TextView) initMyTitleBar().findViewById(R.id.moretext);
		moretext.setVisibility(View.VISIBLE);
		moretext.setText("预约");
		moretext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog();
			}
		});
		setContentView(R.layout.activity_aunt_detail);
		initview();
	}

	protected void gocollect() {
		String url = PrefixUrl.TBEEMPLOYEDCOLLECT;
		HashMap<String, Object> map = Utils.emptyHashMap();
		map.put("User_id", App.getApp().getTuserId());
		map.put("Tbeemployed_id", aunt.getTbeemployed_id());
		// Sent with the user id and the worker id. A failed request shows a fixed failure toast,
		// while a server refusal shows the server's own message.
		map.put("Operation", 1);
		Utils.post(url, map, new ICallBack() {
			@Override
			public void failed(String msg) {
				showToast("收藏失败");
			}

			@Override
			public void success(JSONObject response) {
				Result result =new Result(response);
				if(result.getState()&&result.getResCode()==Constant.RESCODEGET){
				    showToast("收藏成功");
				}else{
					showToast(result.getResMsg());
				}
			}
		}, getApplicationContext());
	}

	private void initview() {
		item_image = (ImageView) findViewById(R.id.item_image);
		isrz=(ImageView) findViewById(R.id.isrz);
		pager = (ViewPager) findViewById(R.id.pager);
		item_name = (TextView) findViewById(R.id.item_name);
		aunt_collect = (TextView) findViewById(R.id.aunt_collect);
		score = (TextView) findViewById(R.id.score);
		aunt_choose = (TextView) findViewById(R.id.aunt_choose);
		if (IscanChoose) {
			aunt_choose.setVisibility(View.VISIBLE);
		} else {
			aunt_choose.setVisibility(View.GONE);
		}
		buttonmenu = (RadioGroup) findViewById(R.id.buttonmenu);
		rb_aunt_info = (RadioButton) findViewById(R.id.rb_aunt_info);
		rb_aunt_ability = (RadioButton) findViewById(R.id.rb_aunt_ability);
		rb_aunt_image_employer = (RadioButton) findViewById(R.id.rb_aunt_image_employer);
		initlistener();
		setdata();
	}

	private void initlistener() {
		aunt_choose.setOnClickListener(this);
		aunt_collect.setOnClickListener(this);
		buttonmenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Radio ids map to page indexes 0, 1 and 2, matching the order in which setdata
				// adds the fragments.
				switch (checkedId) {
				case R.id.rb_aunt_info:
					pager.setCurrentItem(0);
					break;
				case R.id.rb_aunt_ability:
					pager.setCurrentItem(1);
					break;
				case R.id.rb_aunt_image_employer:
					pager.setCurrentItem(2);
					break;
				}
			}
		});
	}

	private void setdata() {
		SelfImageLoader.displayImage(Utils.getImageUrl(aunt.getTbeemployed_img()), item_image,R.drawable.image_user);
		//认证判断
		if(aunt.isTbeemployed_isrz()){
			isrz.setImageResource(R.drawable.choose_yes);
		}else{
			isrz.setImageResource(R.drawable.choose_no);
		}
		score.setText(aunt.getTbeemployed_praise()+"");
		item_name.setText(aunt.getTbeemployed_name());
		//设置viewpager
		auntInfoFragment = new AuntInfoFragment(getActivity(), aunt);
		if (auntSkillFragment == null)// 旋转后为恢复的技能页，见onAttachFragment
			auntSkillFragment = new AuntSkillFragment(getActivity(), aunt.getTbeemployed_id());
		auntImageGFragment = new AuntImageGFragment(getActivity(), aunt.getTbeemployed_id());
		// The order of this list fixes the page indexes that both the radio bar and the page
		// listener rely on.
		final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(auntInfoFragment);
		fragments.add(auntSkillFragment);
		fragments.add(auntImageGFragment);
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
			public void onPageSelected(int arg0) {
				// Checking the matching radio button fires the group listener, which sets the
				// pager to the page it already shows.
				if (arg0 == 0) {
					rb_aunt_info.setChecked(true);
				} else if (arg0 == 1) {
					rb_aunt_ability.setChecked(true);
				} else if (arg0 == 2) {
					rb_aunt_image_employer.setChecked(true);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) { }

			@Override
			public void onPageScrollStateChanged(int arg0) { }
		});
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if (fragment instanceof AuntSkillFragment)
			auntSkillFragment = (AuntSkillFragment) fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.aunt_choose:// 选择
			// Only workers whose state equals 4 can be chosen; any other state shows the busy
			// message.
			if(aunt.getTbeemployed_state()==4){
				showskillchoose();
			}else{
				showToast("该阿姨正在上岗或培训，暂不接受聘用");
			}
			break;
		case R.id.aunt_collect:// 收藏
			gocollect();
			break;
		}
	}

	private void showskillchoose() {
		// The skill list comes from the skill page, which loads it itself; if there is no skill
		// page, the list held before is used.
		if(auntSkillFragment!=null){
			skilllist=auntSkillFragment.getskilllist();
		}
		if(Utils.isEmpty(skilllist)){
			showToast("该阿姨工作尚未加载成功，请稍候");
			return;
		}
		// With exactly one skill there is nothing to pick, so the order screen opens at once with
		// that skill and the worker's name.
		if(skilllist.size()==1){
			Utils.startActivity(getActivity(), AuntOrderActivity.class,skilllist.get(0),aunt.getTbeemployed_name());
			return ;
		}
		WheelViewPop<Tskillapply> viewPop =new WheelViewPop<Tskillapply>(getActivity(), aunt_choose, "请选择工种", skilllist){
			@Override
			protected boolean onClickOk(WheelView et, View tv) {
				// The picker's current item is passed on, and a null item opens nothing. The
				// method returns true in both cases.
				Tskillapply tskillapply = this.getCurItem();
				if(tskillapply!=null){
					Utils.startActivity(AuntDetailsApplyActivity.this.getActivity(), AuntOrderActivity.class,tskillapply,aunt.getTbeemployed_name());
				}
				return true;
			}
		};
		viewPop.show();
	}

	protected void dialog() {
		final MyDialog dialog = new MyDialog(getActivity(),R.layout.dialog_phone_call);
		TextView cancle = (TextView) dialog.findViewById(R.id.cancle);
		TextView upload = (TextView) dialog.findViewById(R.id.upload);
		TextView com_reply = (TextView) dialog.findViewById(R.id.com_reply);
		com_reply.setText("预约阿姨请联系客服热线：400-555-0100");
		upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is cancelled before dialling, so it is gone when the user comes back.
				dialog.cancel();
				Utils.callPhone(getActivity(), "4005550100");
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
}
