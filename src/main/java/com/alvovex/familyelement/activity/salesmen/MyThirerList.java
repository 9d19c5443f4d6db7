/*
 * Lists the current user's Thirer clients in a pull-to-refresh list. listthirer is one list shared
 * by the adapter, which draws each row, and by the net helper, which fills it from
 * TRECOMMENDLISTHIRER using the logged-in user's id and role. Tapping a row opens
 * MyThirerDetailsActivity with that Thirer. initview must build the adapter before inithelper
 * runs, because the helper is given the adapter.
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
import com.alvovex.familyelement.model.Thirer;
import com.alvovex.familyelement.utils.PullToRefreshListViewDataNetHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soundcloud.android.crop.SelfImageLoader;

import java.util.List;
import java.util.Map;

public class MyThirerList extends BaseActivity {
	private PullToRefreshListView pull_listview;
	/**
	 * The same instance goes to the adapter and to the helper, so rows the helper adds show up in
	 * the adapter.
	 */
	private List<Thirer> listthirer = Utils.emptyList();
	private PullToRefreshListViewDataNetHelper<Thirer> helper;
	private ArrayAdapter<Thirer> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的客户");
		initMyTitleBar();
		setContentView(R.layout.activity_pull_list);
		initview();
	}

	private void initview() {
		pull_listview = (PullToRefreshListView) findViewById(R.id.pull_listview);
		adapter = new ArrayAdapter<Thirer>(getActivity(), R.layout.item_pull_thirer, -1, listthirer) {

			@Override
			protected void loadViewData(View view, int position, Thirer item) {
				ImageView item_image = (ImageView) view.findViewById(R.id.item_image);
				SelfImageLoader.displayImage(Utils.getImageUrl(item.getThirer_img()), item_image, R.drawable.image_user);
				TextView item_name = (TextView) view.findViewById(R.id.item_name);
				item_name.setText(item.getThirer_name());
				TextView item_state = (TextView) view.findViewById(R.id.item_state);
				// The state text uses a fixed 0 rather than a value from the item, so every row
				// shows the same label.
				item_state.setText(Utils.getThirerState(0));
				TextView item_city = (TextView) view.findViewById(R.id.item_work_city);
				item_city.setText(AreaContainer.INSTANCE.getCity(item.getThirer_province(), item.getThirer_city()));
			}
		};
		pull_listview.setAdapter(adapter);
		pull_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position is offset by one because the pull-to-refresh list puts its header at
				// position 0, so position 1 maps to listthirer index 0.
				Utils.startActivity(getActivity(), MyThirerDetailsActivity.class, listthirer.get(position - 1),false);
			}
		});
		inithelper();
	}

	private void inithelper() {
		// Clears the shared list so a newly built helper starts from no rows.
		listthirer.clear();
		helper = new PullToRefreshListViewDataNetHelper<Thirer>(getActivity(), pull_listview, listthirer, adapter, false) {

			@Override
			protected String getUrl() {
				return PrefixUrl.TRECOMMENDLISTHIRER;
			}

			@Override
			protected Map<String, Object> getObject() {
				// The helper's base parameters are kept, and User_id plus User_type (the role's
				// id) are added to each request.
				Map<String, Object> map = super.getObject();
				map.put("User_id", App.getApp().getTuserId());
				map.put("User_type", App.getApp().getUserRole().getId());
				return map;
			}
		};
		// Called once directly so the first page is requested without the user pulling.
		helper.onRefresh();
	}
}
