/*
 * Lists the signed-in user's orders, sent as Thirer_id, split into state tabs. Each tab change
 * rebuilds a pull-to-refresh paging helper that requests orders for that user and a state code,
 * filling the shared orderlist. The in-progress tab loads on start. When the screen resumes, a
 * global refresh flag, if set, reloads the current tab once.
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
import com.alvovex.familyelement.model.Torder;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.PullToRefreshListViewDataNetHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soundcloud.android.crop.SelfImageLoader;

import java.util.List;
import java.util.Map;

public class MyOrderThirerActivity extends BaseActivity {

	/** 我雇佣的dingdan */
	private PullToRefreshListView order_listview;
	private List<Torder> orderlist = Utils.emptyList();
	private ArrayAdapter<Torder> adapter;
	private RadioGroup order_state;
	private RadioButton order_ing, order_done, order_cancel;
	private PullToRefreshListViewDataNetHelper<Torder> helper;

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

		// Maps each tab to its state code and reloads the list; other ids do nothing.
		order_state.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.order_ing:
					inithelper(1);
					break;
				case R.id.order_done:
					inithelper(6);
					break;
				case R.id.order_cancel:
					inithelper(7);
					break;
				default:
					break;
				}
			}
		});

		adapter = new ArrayAdapter<Torder>(getActivity(),
				R.layout.item_pull_order_thirer, -1, orderlist) {

			@Override
			protected void loadViewData(View view, int position, Torder item) {

				ImageView aunt_head = (ImageView) view
						.findViewById(R.id.aunt_head);
				SelfImageLoader.displayImage(
						Utils.getImageUrl(item.getTbeemployed_img()),
						aunt_head, R.drawable.image_user);
				TextView aunt_name = (TextView) view
						.findViewById(R.id.aunt_name);
				aunt_name.setText(item.getTbeemployed_name());
				TextView aunt_skill = (TextView) view
						.findViewById(R.id.aunt_skill);
				aunt_skill.setText(item.getTskill_name());
				TextView order_price = (TextView) view
						.findViewById(R.id.order_price);
				order_price.setText("¥" + item.getTorder_ptotal());
				TextView order_time = (TextView) view
						.findViewById(R.id.order_time);
				order_time.setText("下单时间："
						+ Utils.getTimeStrByLong(item.getTorder_time()));
				TextView order_state = (TextView) view
						.findViewById(R.id.order_state);
				order_state.setText(Utils
						.getorderState(item.getTorder_state()));
			}

		};
		order_listview.setAdapter(adapter);
		order_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The row position is one past the list index because the pull-to-refresh list
				// counts its header as position 0, so row 3 opens orderlist index 2.
				Utils.startActivity(
						getActivity(),
						OrderDetailsActivity.class,
						orderlist.get(arg2 - 1));
			}
		});
		inithelper(1);
	}

	private int currenttype;

	private void inithelper(final int type) {
		// 列表加载 三种状态 1 进行中 6 完成 7 取消
		currenttype = type;
		// Clears the rows and notifies the adapter before the new helper loads, so the previous
		// tab's orders vanish at once.
		orderlist.clear();
		adapter.notifyDataSetChanged();
		helper = new PullToRefreshListViewDataNetHelper<Torder>(getActivity(),
				order_listview, orderlist, adapter, false) {
			@Override
			protected String getUrl() {
				return PrefixUrl.TORDERLISTORDERS;
			}

			@Override
			protected Map<String, Object> getObject() {
				// Adds the user id and this call's state code to the helper's base parameters.
				// Each tab switch creates a helper holding its own type.
				Map<String, Object> map = super.getObject();
				map.put("Thirer_id", App.getApp().getTuserId());
				map.put("Torder_state", type);
				return map;
			}
		};
		helper.onRefresh();

	}

	@Override
	protected void onResume() {
		// Constant.ISREFRESH is a shared static flag, reset before the refresh so the reload
		// happens only once. helper is set by this point because onCreate builds it through
		// initview before onResume runs.
		if (Constant.ISREFRESH) {
			Constant.ISREFRESH = false;
			helper.onRefresh();
		}
		super.onResume();

	}
}
