/*
 * Shows the signed-in worker's orders in a pull-to-refresh list, filtered by an order state that
 * the radio group selects. The adapter and each paging helper share one list instance, so every
 * state change clears that list and builds a fresh helper. Each helper's request carries the user
 * id and the chosen state code. Rows bind order fields plus a phone icon that dials the hirer. The
 * first load uses state 5, the same code the order_ing button selects.
 */
package com.alvovex.familyelement.activity.aunt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.adapter.ArrayAdapter;
import com.alvovex.familyelement.model.Torder;
import com.alvovex.familyelement.utils.PullToRefreshListViewDataNetHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.Map;

public class MyorderActivity extends BaseActivity {

	private RadioGroup order_state;
	private RadioButton order_ing, order_done, order_cancel;
	private PullToRefreshListView order_listview;
	/**
	 * Shared with the adapter and with every helper; it is cleared in place rather than replaced
	 * so that all of them keep pointing at the same list.
	 */
	private List<Torder> orderlist = Utils.emptyList();
    private ArrayAdapter<Torder> adapter;
	private PullToRefreshListViewDataNetHelper<Torder> helper;
	/**
	 * Holds the last state code passed to inithelper.
	 */
	private int currenttype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的订单");
		initMyTitleBar();
		setContentView(R.layout.activity_aunt_order);
		initview();
	}

	private void initview() {
		order_listview = (PullToRefreshListView) findViewById(R.id.order_listview);
		order_state = (RadioGroup) findViewById(R.id.order_state);
		order_ing = (RadioButton) findViewById(R.id.order_ing);
		order_done = (RadioButton) findViewById(R.id.order_done);
		order_cancel = (RadioButton) findViewById(R.id.order_cancel);
		order_state.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each button maps to one state code: order_ing to 5, order_done to 6,
				// order_cancel to 7. Any other id is ignored and leaves the current list as it is.
				switch (checkedId) {
				case R.id.order_ing:
					inithelper(5);
					break;
				case R.id.order_done:
					inithelper(6);
					break;
				case R.id.order_cancel:
					inithelper(7);
					break;
				}
			}
		});
		adapter = new ArrayAdapter<Torder>(getActivity(),R.layout.item_pull_order_aunt, -1, orderlist) {
			protected void loadViewData(View view, int position, final Torder item) {
				TextView thirer_name = (TextView) view.findViewById(R.id.thirer_name);
				thirer_name.setText(item.getThirer_name());
				TextView order_time = (TextView) view.findViewById(R.id.order_time);
				order_time.setText(Utils.getTimeStrByLong(item.getTorder_time()));
				TextView order_service_time = (TextView) view.findViewById(R.id.order_service_time);
				order_service_time.setText(Utils.getTimeStrByLong(item.getTorder_date()));
				TextView order_scycle = (TextView) view.findViewById(R.id.order_scycle);
				// The cycle value is shown as a count of months, e.g. 3 becomes "3个月".
				order_scycle.setText(item.getTorder_scycle() + "个月");
				TextView order_service_content = (TextView) view.findViewById(R.id.order_service_content);
				order_service_content.setText(item.getTorder_content());
				TextView order_address = (TextView) view.findViewById(R.id.order_address);
				order_address.setText(item.getTorder_address());
				ImageView phone = (ImageView) view.findViewById(R.id.phone);
				phone.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// item is final so this listener can reach the phone number of the order
						// bound to this row.
						Utils.callPhone(MyorderActivity.this.getActivity(), item.getThirer_phone());
					}
				});
			}
		};
		order_listview.setAdapter(adapter);
		inithelper(5);
	}

	private void inithelper(int type) {
		currenttype = type;
		// Clearing and notifying first empties the list on screen, so rows from the previous state
		// do not show while the new request runs.
		orderlist.clear();
		adapter.notifyDataSetChanged();
		helper = new PullToRefreshListViewDataNetHelper<Torder>(getActivity(), order_listview, orderlist, adapter, false) {
			protected String getUrl() {
				return PrefixUrl.TORDERLISTORDER;
			}

			protected Map<String, Object> getObject() {
				Map<String, Object> map = super.getObject();
				map.put("Tbeemployed_id", App.getApp().getTuserId());
				// The state code is captured from the parameter, so this helper keeps requesting
				// the state it was built for on every refresh or page.
				map.put("Torder_state", type);
				return map;
			}
		};
		// Starts the first load for the newly chosen state.
		helper.onRefresh();
	}

}
