/*
 * Lists the customers linked to the signed-in salesman, each row showing avatar, name, role label,
 * latest time and a count badge. The row adapter and the pull-to-refresh helper share one list;
 * the helper's request adds the current user id as the salesman id and is started with onRefresh
 * at the end of initview. Tapping a row opens the message screen for that customer and passes
 * along the row's record.
 */
package com.alvovex.familyelement.activity.salesmen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.adapter.ArrayAdapter;
import com.alvovex.familyelement.model.TcomplaintSales;
import com.alvovex.familyelement.utils.PullToRefreshListViewDataNetHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.views.CircleImageView;
import com.alvovex.familyelement.net.PrefixUrl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soundcloud.android.crop.SelfImageLoader;

import java.util.List;
import java.util.Map;

public class CustomerDealActivity extends BaseActivity {
	private List<TcomplaintSales> list = Utils.<TcomplaintSales> emptyList();
	private PullToRefreshListViewDataNetHelper<TcomplaintSales> helper;
	private ArrayAdapter<TcomplaintSales> adapter;
	private PullToRefreshListView pull_listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("客户列表");
		initMyTitleBar();
		setContentView(R.layout.activity_pull_list);
		initview();
	}

	private void initview() {
		pull_listview = (PullToRefreshListView) findViewById(R.id.pull_listview);

		adapter = new ArrayAdapter<TcomplaintSales>(getActivity(), R.layout.item_pull_tcompaint, -1, list) {

			@Override
			protected void loadViewData(View view, int position, TcomplaintSales item) {
				CircleImageView item_image = (CircleImageView) view.findViewById(R.id.item_image);
				SelfImageLoader.displayImage(Utils.getImageUrl(item.getUser_img()), item_image, R.drawable.image_user);

				TextView count = (TextView) view.findViewById(R.id.count);
				count.setText("" + item.getCount());

				TextView item_name = (TextView) view.findViewById(R.id.item_name);
				item_name.setText(item.getUser_name());

				// This label is filled further down, once the user type has been checked.
				TextView text_type = (TextView) view.findViewById(R.id.text_type);

				TextView time = (TextView) view.findViewById(R.id.time);
				// The pattern puts the clock time first, after a leading space, and the date after
				// it.
				time.setText(Utils.getTimeByLong(item.getNew_time(), " HH:mm yyyy-MM-dd"));

				// Only user type 1 gets the employer label; any other value, including 0, is
				// labelled as an aunt.
				if (item.getUser_type() == 1) {
					text_type.setText("雇主");
				} else {
					text_type.setText("阿姨");
				}
				// Rows are reused, so visibility is set in both branches: a zero count hides the
				// badge and any other count shows it.
				if (item.getCount() == 0) {
					count.setVisibility(View.GONE);
				} else {
					count.setVisibility(View.VISIBLE);
				}
			}

		};
		pull_listview.setAdapter(adapter);
		pull_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The position is shifted down by one before indexing, so the first data row is
				// expected at list position 1; a tap reported at position 3 opens list element 2.
				Utils.startActivity(getActivity(), MyCustomermsgSalesActivity.class, list.get(arg2 - 1));
			}
		});
		inithelper();
	}

	private void inithelper() {
		helper = new PullToRefreshListViewDataNetHelper<TcomplaintSales>(getActivity(), pull_listview, list, adapter,
				false) {
			@Override
			protected String getUrl() {
				return PrefixUrl.TSALESMANLISTCOMER;
			}

			@Override
			protected Map<String, Object> getObject() {
				Map<String, Object> map = super.getObject();
				map.put("Tsalesman_id", App.getApp().getTuserId());
				return map;
			}
		};
		helper.onRefresh();
	}
}
