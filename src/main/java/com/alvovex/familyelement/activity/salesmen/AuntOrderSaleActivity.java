/*
 * Lists the orders of one aunt passed in the intent inside a pull-to-refresh list. onCreate reads
 * the Tbeemployed extra and finishes at once when it is missing; otherwise initview builds the row
 * adapter over orderlist and calls inithelper with state 0. inithelper records the state, empties
 * the shared list, builds a helper whose request carries the aunt id and that state, then starts a
 * refresh. The adapter and the helper share one orderlist instance, so rows the helper loads
 * appear through the adapter.
 */
package com.alvovex.familyelement.activity.salesmen;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.adapter.ArrayAdapter;
import com.alvovex.familyelement.model.Tbeemployed;
import com.alvovex.familyelement.model.Torder;
import com.alvovex.familyelement.utils.PullToRefreshListViewDataNetHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuntOrderSaleActivity extends BaseActivity {
	private Tbeemployed aunt;
	private RadioGroup order_state;
	/**
	 * The same list object is given to the adapter and to each helper, and it is cleared in place
	 * rather than replaced so the adapter keeps seeing it.
	 */
	private List<Torder> orderlist = Utils.<Torder> emptyList();
	private PullToRefreshListViewDataNetHelper<Torder> helper;
	private ArrayAdapter<Torder> adapter;
	
	private RadioButton order_ing,order_done,order_cancel;
	
	/**
	 * Holds the state value last passed to inithelper.
	 */
	private int currenttype;

	private PullToRefreshListView order_listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("阿姨订单");
		aunt = Utils.getSerExtra(getIntent(), Tbeemployed.class);
		if (aunt == null) {
			showToast("数据错误");
			finish();
			return;
		}
		initMyTitleBar();
		setContentView(R.layout.activity_aunt_order);
		initview();
	}

	private void initview() {
		order_listview = (PullToRefreshListView) findViewById(R.id.order_listview);
		order_state = (RadioGroup) findViewById(R.id.order_state);
		// The state filter row is hidden, so the only load is the one initview starts with state
		// 0.
		order_state.setVisibility(View.GONE);
		
		order_ing = (RadioButton) findViewById(R.id.order_ing);
		order_done = (RadioButton) findViewById(R.id.order_done);
		order_cancel = (RadioButton) findViewById(R.id.order_cancel);

		// Each row is filled from one Torder; the order number becomes text by concatenation, and
		// the price is shown with a yuan sign in front.
		adapter = new ArrayAdapter<Torder>(getActivity(), R.layout.item_pull_order_aunt_sale, -1, orderlist) {

			@Override
			protected void loadViewData(View view, int position, final Torder item) {
				TextView order_number = (TextView) view.findViewById(R.id.order_num);
				order_number.setText(item.getTorder_num() + "");

				TextView order_time = (TextView) view.findViewById(R.id.order_time);
				order_time.setText(Utils.getTimeStrByLong(item.getTorder_time()));

				TextView order_aunt = (TextView) view.findViewById(R.id.order_aunt);
				order_aunt.setText(item.getTbeemployed_name());

				TextView order_ther = (TextView) view.findViewById(R.id.order_ther);
				order_ther.setText(item.getThirer_name());

				TextView order_state = (TextView) view.findViewById(R.id.order_state);
				order_state.setText(Utils.getorderState(item.getTorder_state()));

				TextView order_price = (TextView) view.findViewById(R.id.order_price);
				order_price.setText("¥" + item.getTorder_ptotal());
			}

		};
		order_listview.setAdapter(adapter);
		inithelper(0);
	}

	/**
	 * Each call replaces the previous helper, and clearing orderlist first drops rows loaded for
	 * another state.
	 */
	private void inithelper(final int type) {
		currenttype = type;
		orderlist.clear();
		helper = new PullToRefreshListViewDataNetHelper<Torder>(getActivity(), order_listview, orderlist,
				adapter, false) {

			@Override
			protected String getUrl() {
				return PrefixUrl.TORDERLISTORDER;
			}

			@Override
			protected Map<String, Object> getObject() {
				// Starts from the helper's base parameters and adds the aunt id and the state;
				// type is captured when the helper is built, so every later page of this helper
				// asks for the same state.
				Map<String, Object> map = super.getObject();
				map.put("Tbeemployed_id", aunt.getTbeemployed_id());
				map.put("Torder_state", type);
				return map;
			}
		};
		helper.onRefresh();
	}
}
