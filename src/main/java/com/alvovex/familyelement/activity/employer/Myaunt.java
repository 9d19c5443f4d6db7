/*
 * Shows the signed-in employer's workers in a pull-to-refresh list, with a radio group that
 * switches between three queries. One list, listaunt, is shared by the adapter that draws the rows
 * and by whichever data helper is current. Each tab change builds a new helper over that same list
 * and adapter and refreshes it. Tapping a row opens AuntDetailsApplyActivity with the matching
 * record.
 */
package com.alvovex.familyelement.activity.employer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.adapter.ArrayAdapter;
import com.alvovex.familyelement.enums.AreaContainer;
import com.alvovex.familyelement.model.Tbeemployed;
import com.alvovex.familyelement.utils.PullToRefreshListViewDataNetHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soundcloud.android.crop.SelfImageLoader;

import java.util.List;
import java.util.Map;

public class Myaunt extends BaseActivity {

	private PullToRefreshListView pull_listview;

	private ArrayAdapter<Tbeemployed> adapter;

	/**
	 * Backing list handed to both the adapter and each helper built in inithelper. inithelper
	 * clears it in place rather than replacing it, so the adapter and helpers keep the same
	 * reference.
	 */
	private List<Tbeemployed> listaunt = Utils.emptyList();

	/**
	 * Replaced on every tab change; only the newest instance is kept.
	 */
	private PullToRefreshListViewDataNetHelper<Tbeemployed> helper;

	private RadioGroup aunt_rg;

	private RadioButton aunt_collect, aunt_pyz, aunt_pyg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("收藏的阿姨");
		initMyTitleBar();
		setContentView(R.layout.activity_aunt_thirer);
		initview();
	}

	private void initview() {

		pull_listview = (PullToRefreshListView) findViewById(R.id.pull_listview);

		aunt_rg = (RadioGroup) findViewById(R.id.aunt_rg);

		aunt_collect = (RadioButton) findViewById(R.id.aunt_collect);
		aunt_pyz = (RadioButton) findViewById(R.id.aunt_pyz);
		aunt_pyg = (RadioButton) findViewById(R.id.aunt_pyg);

		// Binds each row from a Tbeemployed: the photo (falling back to R.drawable.image_user),
		// name, skill, the city resolved from province and city codes through AreaContainer, and a
		// state label from Utils.getAuntState.
		adapter = new ArrayAdapter<Tbeemployed>(getActivity(), R.layout.item_pull_aunt,
				-1, listaunt) {

			@Override
			protected void loadViewData(View v, int position, final Tbeemployed t) {

				ImageView item_image = (ImageView) v
						.findViewById(R.id.item_image);

				String pic = Utils.getImageUrl(t.getTbeemployed_img());
				SelfImageLoader.displayImage(pic, item_image,
						R.drawable.image_user);
				TextView item_name = (TextView) v.findViewById(R.id.item_name);
				item_name.setText(t.getTbeemployed_name());
				TextView item_age = (TextView) v.findViewById(R.id.item_age);
				item_age.setText(t.getTbeemployed_height() + "");
				TextView item_job = (TextView) v.findViewById(R.id.item_job);
				item_job.setText(t.getTskill_name());
				TextView item_city = (TextView) v
						.findViewById(R.id.item_work_city);

				item_city.setText(AreaContainer.INSTANCE.getCity(
						t.getTbeemployed_province(), t.getTbeemployed_city()));
				TextView item_state = (TextView) v
						.findViewById(R.id.item_state);

				item_state.setText(Utils.getAuntState(t.getTbeemployed_state()));
			}

		};
		pull_listview.setAdapter(adapter);

		pull_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						// Subtracts one from the row position, so row position 1 maps to index 0
						// of listaunt.
						Utils.startActivity(getActivity(),
								AuntDetailsApplyActivity.class,
								listaunt.get(position - 1),
								false);
					}
				});

		aunt_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, final int checkedId) {
				// Each tab maps to a query type. Favorites use 0, which selects the collection
				// endpoint, while the two order tabs pass 5 and 6, which are sent as Torder_state.
				switch (checkedId) {
				case R.id.aunt_collect:// 收藏的阿姨
					inithelper(0);
					break;
				case R.id.aunt_pyz:
					inithelper(5);
					break;
				case R.id.aunt_pyg:
					inithelper(6);
					break;
				default:
					break;
				}
			}
		});
		// Loads the favorites query once at start, since the listener only runs when the checked
		// button changes.
		inithelper(0);
	}

	private void inithelper(final int type) {
		// Empties the shared list first, so rows from the previous tab are not shown alongside the
		// new query's results.
		listaunt.clear();
		helper = new PullToRefreshListViewDataNetHelper<Tbeemployed>(
				getActivity(), pull_listview, listaunt, adapter, false) {

			@Override
			protected String getUrl() {
				String url = "";
				// Type 0 reads the collection endpoint; any other type reads the ordered endpoint
				// and also sends the state value added in getObject.
				if (type == 0) {
					url = PrefixUrl.THIRERLISTCOLLECT;
				} else {
					url = PrefixUrl.THIRERGETORDERED;
				}
				return url;
			}

			@Override
			protected Map<String, Object> getObject() {
				Map<String, Object> map = super.getObject();
				// Adds the current user's id to the base helper's parameters. Types 5 and 6 also
				// add Torder_state, so the second tab sends Torder_state=5.
				map.put("User_id", App.getApp().getTuser().getThirer_id());
				if (type != 0) {
					map.put("Torder_state", type);
				}
				return map;
			}

		};
		// Starts the first load immediately instead of waiting for a pull gesture.
		helper.onRefresh();
	}
}
