/*
 * Lists the evaluations left for one aunt, identified by an id, in a pull-to-refresh list. The
 * two-argument constructor stores the id in the fragment's argument Bundle, and onCreateInitViews
 * reads it back, builds the row adapter over list and calls getdata. getdata creates a
 * PullToRefreshListViewDataNetHelper that shares the list view, list and adapter. It adds the aunt
 * id to the request parameters and starts a refresh.
 */
package com.alvovex.familyelement.fragment.employer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvovex.familyelement.BaseFragment;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.adapter.ArrayAdapter;
import com.alvovex.familyelement.model.Testimate;
import com.alvovex.familyelement.utils.PullToRefreshListViewDataNetHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.views.CircleImageView;
import com.alvovex.familyelement.net.PrefixUrl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soundcloud.android.crop.SelfImageLoader;

import java.util.List;
import java.util.Map;

public class AuntImageGFragment extends BaseFragment {
	private PullToRefreshListView aunt_evaluate_listview;
	private ArrayAdapter<Testimate> adapter;
	private List<Testimate> list = Utils.emptyList();
	private PullToRefreshListViewDataNetHelper<Testimate> helper;
	private Context context;
	private int auntid;

	@Override
	protected int onCreateGetLayoutId() {
		return R.layout.activity_aunt_evaluate;
	}

	/**
	 * Android recreates fragments through the empty constructor. The id survives because it lives
	 * in the arguments Bundle, not in a field.
	 */
	public AuntImageGFragment() {
	}

	@SuppressLint("ValidFragment")
	public AuntImageGFragment(Context context, int auntid) {
		this.context = context;
		Bundle args = new Bundle();
		args.putInt("auntid", auntid);
		setArguments(args);
	}

	@Override
	protected void onCreateInitViews() {
		// Arguments must have been set, or getArguments returns null. If the "auntid" key is
		// missing, getInt yields 0.
		auntid = getArguments().getInt("auntid");
		aunt_evaluate_listview = (PullToRefreshListView) findViewById(R.id.aunt_evaluate_listview);
		adapter = new ArrayAdapter<Testimate>(getActivity(),
				R.layout.item_pull_aunt_evalute, -1, list) {

			@Override
			protected void loadViewData(View view, int position, Testimate item) {
				CircleImageView item_image = (CircleImageView) view
						.findViewById(R.id.item_image);
				SelfImageLoader.displayImage(
						Utils.getImageUrl(item.getThirer_img()), item_image,
						R.drawable.image_user);

				TextView item_name = (TextView) view
						.findViewById(R.id.item_name);
				item_name.setText(item.getThirer_name());

				TextView item_content = (TextView) view
						.findViewById(R.id.item_content);
				item_content.setText(item.getTestimate_content());

				TextView item_time = (TextView) view
						.findViewById(R.id.item_time);
				item_time.setText(Utils.getTimeStrByLong((item
						.getTestimate_time())));
			}
		};
		aunt_evaluate_listview.setAdapter(adapter);
		getdata();
	}

	private void getdata() {
		helper = new PullToRefreshListViewDataNetHelper<Testimate>(getActivity(),
				aunt_evaluate_listview, list, adapter, false) {
			@Override
			protected String getUrl() {
				return PrefixUrl.TBEEMPLOYEDGETESBYTB;
			}

			@Override
			protected Map<String, Object> getObject() {
				Map<String, Object> map = super.getObject();
				// The aunt id is added under Tbeemployed_id to the base parameters. auntid is
				// assigned in onCreateInitViews before getdata runs, so the value sent is the one
				// from the arguments.
				map.put("Tbeemployed_id", auntid);
				return map;
			}
		};
		helper.onRefresh();
	}
}
