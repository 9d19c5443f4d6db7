/*
 * Shows an employer a pull-to-refresh list of aunts (Tbeemployed records), lets the user open one
 * aunt's details, and lets the user reach a filter screen. onCreateInitViews builds the row
 * adapter over aunt_list, wires the clicks, then calls getuserdata to load the recommendation
 * list. getuserdata and screenuserdata each empty aunt_list and replace helper with a new
 * PullToRefreshListViewDataNetHelper bound to the same list view, list and adapter. The two differ
 * only in URL and query parameters, and each then starts a refresh.
 */
package com.alvovex.familyelement.fragment.employer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovex.familyelement.BaseFragment;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.employer.AuntDetailsApplyActivity;
import com.alvovex.familyelement.activity.employer.AuntScreenActivity;
import com.alvovex.familyelement.adapter.ArrayAdapter;
import com.alvovex.familyelement.enums.AreaContainer;
import com.alvovex.familyelement.model.Tbeemployed;
import com.alvovex.familyelement.utils.PullToRefreshListViewDataNetHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soundcloud.android.crop.SelfImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuntFragment extends BaseFragment {
	private PullToRefreshListView aunt_listview;
	private PullToRefreshListViewDataNetHelper<Tbeemployed> helper;
	/**
	 * Never reassigned: the adapter and every helper hold this same instance, so reloading must
	 * clear it in place rather than assign a new list.
	 */
	private List<Tbeemployed> aunt_list = Utils.emptyList();
	private ArrayAdapter<Tbeemployed> aunt_adapter;

	private TextView screen;
	private TextView title;

	@Override
	protected int onCreateGetLayoutId() {
		return R.layout.fragment_aunt;
	}

	@Override
	protected void onCreateInitViews() {
		aunt_listview = (PullToRefreshListView) findViewById(R.id.aunt_list);
		screen = (TextView) findViewById(R.id.screen);
		screen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.startActivityForResult(getActivity(),
						AuntScreenActivity.class);
			}
		});
		aunt_adapter = new ArrayAdapter<Tbeemployed>(getActivity(),
				R.layout.item_pull_aunt, -1, aunt_list) {

			@Override
			protected void loadViewData(View view, int position, Tbeemployed item) {
				ImageView item_image = (ImageView) view
						.findViewById(R.id.item_image);
				SelfImageLoader.displayImage(
						Utils.getImageUrl(item.getTbeemployed_img()),
						item_image, R.drawable.image_user);

				TextView item_name = (TextView) view
						.findViewById(R.id.item_name);
				item_name.setText(item.getTbeemployed_name());

				TextView item_age = (TextView) view.findViewById(R.id.item_age);
				// The age column is filled from the height field. Appending "" makes the value a
				// String, so setText shows it as text and does not treat a number as a resource
				// id.
				item_age.setText(item.getTbeemployed_height() + "");

				TextView item_job = (TextView) view.findViewById(R.id.item_job);
				item_job.setText(item.getTskill_name() + "");

				TextView item_city = (TextView) view
						.findViewById(R.id.item_work_city);
				// The city text comes from AreaContainer, resolved from the province and city
				// codes together.
				item_city.setText(AreaContainer.INSTANCE.getCity(
						item.getTbeemployed_province(),
						item.getTbeemployed_city()));

				TextView item_state = (TextView) view
						.findViewById(R.id.item_state);
				item_state.setText(Utils.getAuntState(item.getTbeemployed_state()));

			}

		};
		aunt_listview.setAdapter(aunt_adapter);
		aunt_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position runs one ahead of aunt_list because of the list view's header
				// row. For example, the first aunt arrives as position 1 and maps to index 0.
				Utils.startActivity(getActivity(),
						AuntDetailsApplyActivity.class,
						aunt_list.get(position - 1));
			}

		});
		getuserdata();
	}

	public void getuserdata() {
		// Clearing first drops the rows of the previous query, so the new helper starts from an
		// empty list.
		aunt_list.clear();
		// helper is replaced on every call. Only the newest helper is kept, and all helpers write
		// into the same list and adapter.
		helper = new PullToRefreshListViewDataNetHelper<Tbeemployed>(getActivity(),
				aunt_listview, aunt_list, aunt_adapter, false) {

			@Override
			protected String getUrl() {
				return PrefixUrl.TBEEMPLOYEDRECOMMEND;
			}

			/**
			 * 设置查询参数
			 */
			@Override
			protected Map<String, Object> getObject() {
				// No extra parameters are added, so the request carries only the helper's base
				// map.
				Map<String, Object> map = super.getObject();
				return map;
			}
		};
		helper.onRefresh();
	}

	/**
	 * Loads a filtered list by sending the caller's criteria on top of the helper's base
	 * parameters.
	 */
	public void screenuserdata(final HashMap<String, Object> map) {
		aunt_list.clear();
		helper = new PullToRefreshListViewDataNetHelper<Tbeemployed>(getActivity(),
				aunt_listview, aunt_list, aunt_adapter, false) {

			@Override
			protected String getUrl() {
				return PrefixUrl.TBEEMPLOYEDPLARTBYER;
			}

			/**
			 * 设置查询参数
			 */
			@Override
			protected Map<String, Object> getObject() {
				Map<String, Object> upmap = super.getObject();
				// With putAll, a caller key that matches a base parameter overrides it. If both
				// maps hold the same key, the value from map is the one sent.
				upmap.putAll(map);
				return upmap;
			}
		};
		helper.onRefresh();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
