/*
 * Shows the current user's income: a total balance at the top and a pull-to-refresh list of gain
 * records below. getdata sends two requests carrying the same User_id and User_type values. One is
 * a one-off post whose result fills the total, and the other goes through
 * PullToRefreshListViewDataNetHelper, which is given the shared income_list and adapter.
 */
package com.alvovex.familyelement.activity.aunt;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.adapter.ArrayAdapter;
import com.alvovex.familyelement.model.Tgainrecord;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.PullToRefreshListViewDataNetHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyincomeActivity extends BaseActivity {

	private PullToRefreshListView income_listview;
	/**
	 * This list is shared by the adapter and the helper.
	 */
	private List<Tgainrecord> income_list = Utils.emptyList();
	private ArrayAdapter<Tgainrecord> adapter;
	private PullToRefreshListViewDataNetHelper<Tgainrecord> helper;
	private TextView income_total;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setTitle("我的收入");
		initMyTitleBar();
		setContentView(R.layout.activity_income_aunt);
		initview();
	}

	private void initview() {
		income_total = (TextView) findViewById(R.id.income_total);
		income_listview = (PullToRefreshListView) findViewById(R.id.income_listview);

		adapter = new ArrayAdapter<Tgainrecord>(getActivity(),
				R.layout.item_pull_income_aunt, -1, income_list) {

			@Override
			protected void loadViewData(View view, int position, Tgainrecord record) {

				TextView income_content = (TextView) view
						.findViewById(R.id.income_content);
				income_content.setText(record.getTgainrecord_conetnt());
				TextView income_money = (TextView) view
						.findViewById(R.id.income_money);
				// Each amount is shown with a "¥" prefix before the record's value.
				income_money.setText("¥" + record.getTgainrecord_monety());

				TextView income_time = (TextView) view
						.findViewById(R.id.income_time);
				income_time.setText(Utils.getTimeStrByLong(record
						.getTgainrecord_date()));
			}
		};

		income_listview.setAdapter(adapter);

		getdata();
	}

	private void getdata() {

		String url = PrefixUrl.TGAINRECORDTOTAL;
		HashMap<String, Object> map = Utils.emptyHashMap();
		map.put("User_id", App.getApp().getTuserId());
		map.put("User_type", App.getApp().getUserRole().getId());
		// This request runs on its own, separate from the list paging. A failed total only shows a
		// toast and leaves the list load unaffected.
		Utils.post(url, map, new ICallBack() {

			@Override
			public void success(JSONObject response) {
				Result result = new Result(response);
				// Only a true state with a response code equal to Constant.RESCODEGET updates the
				// total. From the parsed Tgainrecord, only getTgainrecord_balance is shown.
				if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
					Tgainrecord income = result.getData(Tgainrecord.class);
					income_total.setText("¥" + income.getTgainrecord_balance());
				} else
					showToast(result.getResMsg());
			}

			@Override
			public void failed(String msg) {
				showToast(msg);
			}
		}, getApplicationContext());

		helper = new PullToRefreshListViewDataNetHelper<Tgainrecord>(
				getActivity(), income_listview, income_list, adapter, false) {
			@Override
			protected String getUrl() {
				return PrefixUrl.TGAINRECORDGAIN;
			}

			@Override
			protected Map<String, Object> getObject() {
				// The helper's default map gets the same user id and role id as the total request,
				// so the list and the total are requested for the same user.
				Map<String, Object> map = super.getObject();
				map.put("User_id", App.getApp().getTuserId());
				map.put("User_type", App.getApp().getUserRole().getId());
				return map;
			}
		};
		helper.onRefresh();
	}
}
