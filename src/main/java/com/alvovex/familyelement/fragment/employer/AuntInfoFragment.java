/*
 * Shows the profile details of one aunt, taken from either a Tbeemployed or a TbeemployedApply
 * object. Each constructor serializes its object into the argument Bundle under its own key, so
 * normally only one of "aunt" and "auntapply" is present. onCreateInitViews reads both keys and
 * finds the text views. setdata then fills the views from whichever object exists, preferring
 * aunt.
 */
package com.alvovex.familyelement.fragment.employer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.alvovex.familyelement.BaseFragment;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.enums.AreaContainer;
import com.alvovex.familyelement.model.Tbeemployed;
import com.alvovex.familyelement.model.TbeemployedApply;
import com.alvovex.familyelement.utils.Utils;

public class AuntInfoFragment extends BaseFragment {
	private Context context;
	private Tbeemployed aunt;
	private TbeemployedApply auntapply;
	private TextView item_state;
	private TextView item_sex;
	private TextView item_age;
	private TextView item_work_city;
	private TextView item_birthcity;
	private TextView item_intro;

	@Override
	protected int onCreateGetLayoutId() {
		return R.layout.fragment_aunt_info;
	}

	/**
	 * Android re-instantiates fragments through this constructor. The profile object is kept in
	 * the arguments Bundle, so it is restored without the other constructors.
	 */
	public AuntInfoFragment() {
	}

	@SuppressLint("ValidFragment")
	public AuntInfoFragment(Context context, Tbeemployed aunt) {
		this.context = context;
		Bundle args = new Bundle();
		args.putSerializable("aunt", aunt);
		setArguments(args);
	}

	@SuppressLint("ValidFragment")
	public AuntInfoFragment(Context context, TbeemployedApply aunt) {
		this.context = context;
		Bundle args = new Bundle();
		args.putSerializable("auntapply", aunt);
		setArguments(args);
	}

	@Override
	protected void onCreateInitViews() {
		// getSerializable returns null for the key that was never set, and setdata uses that null
		// to choose its source.
		aunt = (Tbeemployed) getArguments().getSerializable("aunt");
		auntapply = (TbeemployedApply) getArguments().getSerializable("auntapply");
		item_state = (TextView) findViewById(R.id.item_state);
		item_sex = (TextView) findViewById(R.id.item_sex);
		item_age = (TextView) findViewById(R.id.item_age);
		item_work_city = (TextView) findViewById(R.id.item_work_city);
		item_birthcity = (TextView) findViewById(R.id.item_birthcity);
		item_intro = (TextView) findViewById(R.id.item_intro);
		setdata();
	}

	private void setdata() {
		// Falls back to auntapply only when aunt is absent. auntapply must then be present, or its
		// getters throw a NullPointerException.
		if (aunt==null) {
			item_state.setText(Utils.getAuntState(auntapply.getTbeemployed_state()));
			item_sex.setText(Utils.getsex(auntapply.getTbeemployed_sex()));
			// The age view shows the height field. Appending "" makes it a String, so it is not
			// read as a resource id.
			item_age.setText(auntapply.getTbeemployed_height()+"");
			item_birthcity.setText(AreaContainer.INSTANCE.getCity(auntapply.getTbeemployed_province(), auntapply.getTbeemployed_city()));
			// The work place is shown from the eplace field as text. The birth-city view instead
			// gets a city resolved from the province and city codes.
			item_work_city.setText(auntapply.getTbeemployed_eplace()+"");
			item_intro.setText(auntapply.getTbeemployed_intro());
		} else {
			item_state.setText(Utils.getAuntState(aunt.getTbeemployed_state()));
			item_sex.setText(Utils.getsex(aunt.getTbeemployed_sex()));
			item_age.setText(aunt.getTbeemployed_height()+"");
			item_birthcity.setText(AreaContainer.INSTANCE.getCity(aunt.getTbeemployed_province(), aunt.getTbeemployed_city()));
			item_work_city.setText(aunt.getTbeemployed_eplace()+"");
			item_intro.setText(aunt.getTbeemployed_intro());
		}
	}
}
