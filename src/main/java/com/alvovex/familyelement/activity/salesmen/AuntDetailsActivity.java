/*
 * Shows one aunt record passed in the launching intent: a header with photo, verification icon,
 * praise score and name, above a three-page ViewPager of info, skill and image fragments. onCreate
 * reads the Tbeemployed extra first and finishes early if it is absent, so every later method can
 * assume aunt is non-null. The RadioGroup and the pager are kept in step both ways: checking a
 * button moves the pager, and selecting a page checks the matching button. Tapping the photo opens
 * the aunt's order list with the same record.
 */
package com.alvovex.familyelement.activity.salesmen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvovex.familyelement.BaseFragmentActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.fragment.employer.AuntImageGFragment;
import com.alvovex.familyelement.fragment.employer.AuntInfoFragment;
import com.alvovex.familyelement.fragment.employer.AuntSkillFragment;
import com.alvovex.familyelement.model.Tbeemployed;
import com.alvovex.familyelement.utils.Utils;
import com.soundcloud.android.crop.SelfImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AuntDetailsActivity extends BaseFragmentActivity {
	// 阿姨信息
	private Tbeemployed aunt;

	private ImageView item_image, isrz;
	private ViewPager pager;
	private TextView item_name, score;
	private RadioGroup buttonmenu;
	private RadioButton rb_aunt_info, rb_aunt_ability, rb_aunt_image_employer;

	private AuntInfoFragment auntInfoFragment;
	private AuntSkillFragment auntSkillFragment;
	private AuntImageGFragment auntImageGFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("阿姨详情");
		aunt = Utils.getSerExtra(getIntent(), Tbeemployed.class);
		// A missing extra stops the screen before any layout is inflated, and the return keeps
		// initview from running with a null aunt.
		if (aunt == null) {
			showToast("数据错误");
			finish();
			return;
		}
		initMyTitleBar();
		setContentView(R.layout.activity_aunt_detail_sales);
		initview();
	}

	private void initview() {
		item_image = (ImageView) findViewById(R.id.item_image);
		isrz = (ImageView) findViewById(R.id.isrz);
		pager = (ViewPager) findViewById(R.id.pager);
		item_name = (TextView) findViewById(R.id.item_name);
		score = (TextView) findViewById(R.id.score);

		buttonmenu = (RadioGroup) findViewById(R.id.buttonmenu);
		rb_aunt_info = (RadioButton) findViewById(R.id.rb_aunt_info);
		rb_aunt_ability = (RadioButton) findViewById(R.id.rb_aunt_ability);
		rb_aunt_image_employer = (RadioButton) findViewById(R.id.rb_aunt_image_employer);
		// The click and button listeners are attached here, before setdata installs the adapter;
		// the page listener is added inside setdata itself.
		initlistener();
		setdata();
	}

	private void initlistener() {
		item_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.startActivity(getActivity(), AuntOrderSaleActivity.class, aunt);
			}
		});
		buttonmenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Button ids map to page indices 0, 1 and 2, matching the order in which setdata
				// adds the fragments, so reordering one means reordering the other.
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
				default:
					break;
				}
			}
		});
	}

	private void setdata() {
		SelfImageLoader.displayImage(Utils.getImageUrl(aunt.getTbeemployed_img()), item_image, R.drawable.image_user);
		
		if(aunt.isTbeemployed_isrz()){
			isrz.setImageResource(R.drawable.choose_yes);
		}else{
			isrz.setImageResource(R.drawable.choose_no);
		}

		// Prefixing an empty string makes the argument a String whatever type the praise value
		// has, so the text overload of setText is used and not the int resource-id overload.
		score.setText("" + aunt.getTbeemployed_praise());
		item_name.setText(aunt.getTbeemployed_name());

		// The info page gets the whole record, while the skill and image pages are given only the
		// aunt id.
		auntInfoFragment = new AuntInfoFragment(getActivity(), aunt);
		auntSkillFragment = new AuntSkillFragment(getActivity(), aunt.getTbeemployed_id());
		auntImageGFragment = new AuntImageGFragment(getActivity(), aunt.getTbeemployed_id());

		// Declared final so the anonymous adapter can read it; its index order defines the page
		// positions.
		final List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(auntInfoFragment);
		fragments.add(auntSkillFragment);
		fragments.add(auntImageGFragment);

		// The adapter hands out the prebuilt fragments by position, and getCount of three bounds
		// the pages the pager can show.
		myPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		};
		pager.setAdapter(myPagerAdapter);
		pager.setCurrentItem(0);
		// Checking a button here fires the group listener, which asks for the page already shown,
		// so the sync ends there.
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					rb_aunt_info.setChecked(true);
				} else if (position == 1) {
					rb_aunt_ability.setChecked(true);
				} else if (position == 2) {
					rb_aunt_image_employer.setChecked(true);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	/**
	 * Holds the adapter built in setdata; it is null until setdata runs.
	 */
	protected FragmentPagerAdapter myPagerAdapter;
}
