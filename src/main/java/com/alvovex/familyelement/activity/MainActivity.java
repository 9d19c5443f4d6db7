/*
 * Main screen with three tabs: a role-specific first page, news, and the personal centre. All
 * three fragments are added to the container once and hidden. Switching tabs hides all of them and
 * shows the chosen one, so each page keeps its state. The role read from App decides the first
 * tab's fragment and label, so the role must be set before this activity starts.
 */
package com.alvovex.familyelement.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseFragmentActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.enums.UserRole;
import com.alvovex.familyelement.fragment.MyFragment;
import com.alvovex.familyelement.fragment.NewsFragment;
import com.alvovex.familyelement.fragment.aunt.TrainsFragment;
import com.alvovex.familyelement.fragment.employer.AuntFragment;
import com.alvovex.familyelement.fragment.salesman.CustomerFragment;
import com.alvovex.familyelement.utils.Utils;

/**
 * 主页：角色自己的页、资讯、个人中心三个tab
 */
public class MainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * The order is fixed: index 0 is the role page, 1 is news, 2 is the personal centre.
	 * onCheckedChanged depends on this order.
	 */
	private Fragment[] fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		UserRole role = App.getApp().getUserRole();
		Fragment first;
		RadioButton tab_first = (RadioButton) findViewById(R.id.tab_first);
		// AUNT gets training, EMPLOYER gets the aunt search, and any other role, including none,
		// gets the customer page.
		if (role == UserRole.AUNT) {
			first = new TrainsFragment();
			tab_first.setText("培训");
		} else if (role == UserRole.EMPLOYER) {
			first = new AuntFragment();
			tab_first.setText("找阿姨");
		} else {
			first = new CustomerFragment();
			tab_first.setText("客户");
		}
		fragments = new Fragment[] { first, new NewsFragment(), new MyFragment() };
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Every fragment starts hidden, so nothing is visible until a tab is checked.
		for (Fragment f : fragments)
			ft.add(R.id.main_content, f).hide(f);
		ft.commit();
		RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
		tabs.setOnCheckedChangeListener(this);
		// The listener is registered before the check, so this call fires onCheckedChanged and
		// shows the first page.
		tabs.check(R.id.tab_first);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than news or my falls back to 0. For example, tab_first gives 0 and tab_my
		// gives 2.
		int index = checkedId == R.id.tab_news ? 1 : checkedId == R.id.tab_my ? 2 : 0;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (Fragment f : fragments)
			ft.hide(f);
		ft.show(fragments[index]).commit();
	}

	@Override
	public void onBackPressed() {
		// Back does not close the app directly; the helper receives the prompt that is shown on
		// the first press.
		Utils.exitBy2Click(this, "再按一次退出程序");
	}
}
