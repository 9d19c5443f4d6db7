/*
 * Shows the skills one aunt offers, with income, level and fee lines, in a ListViewForScrollView.
 * The aunt id arrives through the argument Bundle, and onCreateInitViews reads it, builds the
 * adapter over skilllist and calls getdata. getdata posts the id once, appends the returned skills
 * to skilllist and then notifies the adapter. There is no pull-to-refresh helper here, so the
 * request runs once per view setup.
 */
package com.alvovex.familyelement.fragment.employer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvovex.familyelement.BaseFragment;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.adapter.ArrayAdapter;
import com.alvovex.familyelement.model.Tskillapply;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.views.ListViewForScrollView;
import com.alvovex.familyelement.net.PrefixUrl;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AuntSkillFragment extends BaseFragment {
	private Context context;
	private int auntid;
	private ListViewForScrollView aunt_skill_listview;
	private ArrayAdapter<Tskillapply> adapter;
	/**
	 * This list is shared with the adapter and returned by getskilllist. It is filled only by
	 * appending in getdata.
	 */
	private List<Tskillapply> skilllist = Utils.emptyList();

	@Override
	protected int onCreateGetLayoutId() {
		return R.layout.fragment_aunt_skill;
	}

	/**
	 * Android recreates fragments through this constructor, and auntid is restored from the
	 * arguments Bundle rather than from the field.
	 */
	public AuntSkillFragment() {
	}

	@SuppressLint("ValidFragment")
	public AuntSkillFragment(Context context, int auntid) {
		this.context = context;
		Bundle args = new Bundle();
		args.putInt("auntid", auntid);
		setArguments(args);
	}

	@Override
	protected void onCreateInitViews() {
		auntid = getArguments().getInt("auntid");
		aunt_skill_listview = (ListViewForScrollView) findViewById(R.id.aunt_skill_listview);
		adapter = new ArrayAdapter<Tskillapply>(getActivity(), R.layout.item_pull_aunt_skill, -1, skilllist) {

			@Override
			protected void loadViewData(View view, int position, Tskillapply item) {
				TextView skill_name = (TextView) view.findViewById(R.id.skill_name);
				skill_name.setText(item.getTskill_name());

				TextView skill_income = (TextView) view.findViewById(R.id.skill_income);
				// The income value is followed by the currency text and by the hire-way label that
				// Utils.getways gives for the item's hire-way code.
				skill_income.setText(item.getTskill_income() + "元/"
						+ Utils.getways(item.getTskill_hireway()));

				TextView skill_level = (TextView) view.findViewById(R.id.skill_level);
				// The level text depends on both the par field and the level field.
				skill_level.setText(Utils.getskilllvl(item.getTskill_par(), item.getTskill_level()));

				TextView skill_service = (TextView) view.findViewById(R.id.skill_service);
				// A service value of 0 prints 0. Any other value prints a fixed formula label
				// instead of the number itself.
				skill_service.setText("服务费：" + (item.getTskill_service() == 0 ? 0 : "雇佣费x0.08"));

				TextView skill_deposit = (TextView) view.findViewById(R.id.skill_deposit);
				skill_deposit.setText("履约金：" + item.getTskill_deposit());

				TextView skill_safe = (TextView) view.findViewById(R.id.skill_safe);
				skill_safe.setText("保险费：" + item.getTskill_safe());
			}

		};
		aunt_skill_listview.setAdapter(adapter);
		getdata();
	}

	private void getdata() {
		String url = PrefixUrl.TSKILLLISTTBSKILL;
		// Only Tbeemployed_id is sent. auntid was read from the arguments just before this call
		// and is 0 if the key was missing.
		Map<String, Object> map = Utils.emptyHashMap();
		map.put("Tbeemployed_id", auntid);
		Utils.post(url, map, new ICallBack() {

			@Override
			public void success(JSONObject response) {
				Result result = new Result(response);
				// Data is read only when the state flag is true and the resCode equals
				// Constant.RESCODEGET. Any other response leaves the list unchanged.
				if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
					List<Tskillapply> list = result.getDataList(Tskillapply.class);
					// An empty or missing result list is ignored, so the adapter is notified only
					// after rows were actually appended.
					if (!Utils.isEmpty(list)) {
						Utils.addToList(skilllist, list);
						adapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void failed(String msg) {
			}

		}, getActivity());

	}

	/**
	 * Returns the live list the adapter displays. It is empty until the response arrives and then
	 * holds the appended skills.
	 */
	public List<Tskillapply> getskilllist() {
		return skilllist;
	}
}
