/*
 * Lists the signed-in user's vouchers in a pull-to-refresh list. The adapter and the data helper
 * share one list. The helper fetches records for the current user and role from the own-voucher
 * endpoint, and the adapter turns each record into a row showing its count, value and expiry date.
 */
package com.alvovex.familyelement.activity.employer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.adapter.ArrayAdapter;
import com.alvovex.familyelement.model.Tvrecord;
import com.alvovex.familyelement.utils.PullToRefreshListViewDataNetHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @describe:我的代金券
 * 
 */
public class VoucherActivity extends BaseActivity {

	private PullToRefreshListView pull_listview;

	private ArrayAdapter<Tvrecord> adapter;

	/**
	 * Shared by reference with both the adapter and the helper that fills it.
	 */
	private List<Tvrecord> list = Utils.emptyList();

	private PullToRefreshListViewDataNetHelper<Tvrecord> helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的代金券");
		initMyTitleBar();
		setContentView(R.layout.activity_voucher);
		initview();
	}

	private void initview() {

		pull_listview = (PullToRefreshListView) findViewById(R.id.pull_listview);

		adapter = new ArrayAdapter<Tvrecord>(getActivity(),
				R.layout.item_pull_voucher, -1, list) {

			// Binds one row: text_num_have shows the record's count and text_num shows the voucher
			// price cast to int, so a fractional price such as 20.5 is shown as 20. text_time
			// shows the end time in a year-month-day pattern after a valid-until label.
			@Override
			protected void loadViewData(View convertView, int position,
					Tvrecord t) {

				TextView text_num = (TextView) convertView
						.findViewById(R.id.text_num);
				TextView text_num_have = (TextView) convertView
						.findViewById(R.id.text_num_have);
				text_num_have.setText("" + t.getTvrecord_num());
				text_num.setText("" + (int) t.getTvoucher_price());
				TextView text_time = (TextView) convertView
						.findViewById(R.id.text_time);
				text_time.setText("有效期至"
						+ Utils.getTimeByLong(t.getTvoucher_etime(),
								"yyyy年MM月dd日"));
			}

		};
		pull_listview.setAdapter(adapter);
		inithelper();
	}

	private void inithelper() {
		helper = new PullToRefreshListViewDataNetHelper<Tvrecord>(
				getActivity(), pull_listview, list, adapter, false) {

			@Override
			protected String getUrl() {
				return PrefixUrl.TVOUCHERLISTOWN;
			}

			@Override
			protected Map<String, Object> getObject() {

				Map<String, Object> map = super.getObject();
				// Sends the user id together with the id of the role returned by
				// App.getUserRole().
				map.put("User_id", App.getApp().getTuserId());
				map.put("User_type", App.getApp().getUserRole().getId());
				
				return map;
			}
		};
		// Starts loading right away, since nothing else on the screen triggers a first fetch.
		helper.onRefresh();
	}
}
