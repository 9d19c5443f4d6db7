/*
 * Shows aunts that match the filter map passed by AuntScreenActivity under the "URL" extra. The
 * map is merged into the request parameters of a pull-to-refresh paging helper, which fills
 * aunt_list and refreshes the adapter. Tapping a row opens that aunt's details.
 */
package com.alvovex.familyelement.activity.employer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuntscreeresultActivity extends BaseActivity {
	private PullToRefreshListView pull_listview;
	private ArrayAdapter<Tbeemployed> aunt_adapter;
	private List<Tbeemployed> aunt_list = Utils.emptyList();
	
	private PullToRefreshListViewDataNetHelper<Tbeemployed> helper;
	HashMap<String, Object> filterMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("阿姨筛选结果");
		initMyTitleBar();
		// Reads the map the filter screen put under "URL", holding the User_range, User_skill,
		// User_eclapse and User_area strings, each "-1" when unset.
		filterMap=(HashMap<String, Object>) getIntent().getExtras().get("URL");
		setContentView(R.layout.activity_pull_list);
		initview();
	}

	private void initview() {
		pull_listview = (PullToRefreshListView)findViewById(R.id.pull_listview);
		
		aunt_adapter = new ArrayAdapter<Tbeemployed>(getActivity(),R.layout.item_pull_aunt,-1,aunt_list) {

			@Override
			protected void loadViewData(View view, int position, Tbeemployed item) {
				
				ImageView item_image = (ImageView) view.findViewById(R.id.item_image);
				SelfImageLoader.displayImage(Utils.getImageUrl(item.getTbeemployed_img()), item_image, R.drawable.image_user);
				TextView item_name = (TextView) view.findViewById(R.id.item_name);
				item_name.setText(item.getTbeemployed_name());
				TextView item_age = (TextView) view.findViewById(R.id.item_age);
				item_age.setText(item.getTbeemployed_height()+"");
				TextView item_job = (TextView) view.findViewById(R.id.item_job);
				item_job.setText(item.getTskill_name() + "");
				TextView item_city = (TextView) view.findViewById(R.id.item_work_city);
				item_city.setText( AreaContainer.INSTANCE.getCity(item.getTbeemployed_province(), item.getTbeemployed_city()));
				TextView item_state = (TextView) view.findViewById(R.id.item_state);
				item_state.setText( Utils.getAuntState(item.getTbeemployed_state()));
				
				
			}
			
		};
		pull_listview.setAdapter(aunt_adapter);
		pull_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// The position is one past the list index because the pull-to-refresh list counts
				// its header row as position 0, so tapped row n maps to aunt_list index n-1.
				Utils.startActivity(getActivity(), AuntDetailsApplyActivity.class, aunt_list.get(position-1));
			}
		});
		 screenuserdata(filterMap);
	}
	
	 /**
	  * Clears the current rows and builds a new helper over the same list and adapter, then starts
	  * a fresh load through onRefresh.
	  */
	 public void screenuserdata(final HashMap<String, Object> map){
		 aunt_list.clear();
		 helper = new PullToRefreshListViewDataNetHelper<Tbeemployed>(getActivity(), pull_listview, aunt_list, aunt_adapter, false) {
				@Override
				protected String getUrl() {
					return PrefixUrl.TBEEMPLOYEDPLARTBYER;
				}
				@Override
				protected Map<String, Object> getObject() {
					// Starts from the helper's own parameters and lays the filter map over them,
					// so a filter key with the same name as a base parameter replaces it.
					Map<String, Object> upmap=super.getObject();
					upmap.putAll(map);
					return upmap;
				}
			};
		 helper.onRefresh();
	 }
}
