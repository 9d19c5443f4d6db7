/*
 * Shows the aunts linked to the signed-in user in a pull-to-refresh list and opens the detail
 * screen for a tapped row. One list object backs both the row adapter and the network helper, and
 * the helper sends the user's id and role id with each request. inithelper clears that list before
 * it creates the helper and starts the first refresh.
 */
package com.alvovex.familyelement.activity.salesmen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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

/**
 * 我的 阿姨
 */
public class MyAuntList extends BaseActivity {
	private List<Tbeemployed> listaunt = Utils.<Tbeemployed> emptyList();
	private PullToRefreshListViewDataNetHelper<Tbeemployed> helper;
	private ArrayAdapter<Tbeemployed> adapter;
	
	private PullToRefreshListView pull_listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的阿姨");
		initMyTitleBar();
		setContentView(R.layout.activity_pull_list);
		initview();
	}
	private void initview() {
		pull_listview = (PullToRefreshListView) findViewById(R.id.pull_listview);
		// Each row shows the aunt's photo, with a default user image as fallback, her name, a
		// numeric field, her work city and a state label.
		adapter = new ArrayAdapter<Tbeemployed>(getActivity(), R.layout.item_pull_aunt_sales, -1, listaunt) {

			@Override
			protected void loadViewData(View view, int position, final Tbeemployed item) {
				ImageView item_image = (ImageView) view.findViewById(R.id.item_image);
				SelfImageLoader.displayImage(Utils.getImageUrl(item.getTbeemployed_img()), item_image,
						R.drawable.image_user);

				TextView item_name = (TextView) view.findViewById(R.id.item_name);
				item_name.setText(item.getTbeemployed_name());

				TextView item_age = (TextView) view.findViewById(R.id.item_age);
				// Concatenating with an empty string makes a String, so setText treats the value
				// as text and not as a resource id.
				item_age.setText(item.getTbeemployed_height() + "");

				TextView item_city = (TextView) view.findViewById(R.id.item_work_city);
				// The city name is looked up from the province and city codes together, not from
				// the city code alone.
				item_city.setText(AreaContainer.INSTANCE.getCity(item.getTbeemployed_province(), item.getTbeemployed_city()));

				TextView item_state = (TextView) view.findViewById(R.id.item_state);
				item_state.setText(Utils.getAuntState(item.getTbeemployed_state()));
			}

		};
		pull_listview.setAdapter(adapter);
		pull_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The clicked position is shifted down by one before indexing listaunt, the same
				// offset used by the other lists on this screen.
				Utils.startActivity(getActivity(), AuntDetailsActivity.class, listaunt.get(arg2 - 1), false);

			}
		});
		inithelper();
	}
	private void inithelper() {
		// The list is emptied before the helper takes it, so the first refresh starts from no
		// rows.
		listaunt.clear();
		helper = new PullToRefreshListViewDataNetHelper<Tbeemployed>(getActivity(), pull_listview, listaunt,
				adapter, false) {
			@Override
			protected String getUrl() {
				return PrefixUrl.TRECOMMENDLISTTBYED;
			}

			@Override
			protected Map<String, Object> getObject() {
				// User_type carries the id of the current user's role, so the request names both
				// the user and the role being used.
				Map<String, Object> map = super.getObject();
				map.put("User_id", App.getApp().getTuserId());
				map.put("User_type", App.getApp().getUserRole().getId());
				return map;
			}
		};
		helper.onRefresh();
	}
}
