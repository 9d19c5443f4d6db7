/*
 * Lists the reviews left for one worker in a pull-to-refresh list. The worker id comes from the
 * intent. A paging helper posts that id with each request and fills the list the adapter shows,
 * beginning with a refresh. Salesman users get a plain title bar; other users get an evaluate icon
 * that opens the publishing page.
 */
package com.alvovex.familyelement.activity.employer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.adapter.ArrayAdapter;
import com.alvovex.familyelement.enums.UserRole;
import com.alvovex.familyelement.model.Testimate;
import com.alvovex.familyelement.model.Torder;
import com.alvovex.familyelement.utils.PullToRefreshListViewDataNetHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.views.CircleImageView;
import com.alvovex.familyelement.net.PrefixUrl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soundcloud.android.crop.SelfImageLoader;

import java.util.List;
import java.util.Map;

public class AuntEvaluateActivity extends BaseActivity {

	private PullToRefreshListView aunt_evaluate_listview;
	private ArrayAdapter<Testimate> adapter;
	private PullToRefreshListViewDataNetHelper<Testimate> helper;
	private List<Testimate> list = Utils.emptyList();
	private int auntid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("阿姨评价");
		auntid = Utils.getSerExtra(getIntent(), Integer.class);
		// An id of 0 finishes the activity.
		if(auntid==0){
			finish();
		}
		if (App.getApp().getUserRole().equals(UserRole.SALESMAN)) {
			initMyTitleBar();
		} else {
			initMyTitleBar(R.drawable.evaluate, new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// 写评价：评价页从订单里读取阿姨id
					Torder torder = new Torder();
					// Only uid2 is set on this new order; no other field is filled before it is
					// handed to the publishing page.
					torder.setTorder_uid2(auntid);
					Utils.startActivity(getActivity(), AuntEvaluatePublishActivity.class, torder);
				}
			});
		}
		setContentView(R.layout.activity_aunt_evaluate);
		initview();
	}

	private void initview() {
		aunt_evaluate_listview = (PullToRefreshListView) findViewById(R.id.aunt_evaluate_listview);
		adapter = new ArrayAdapter<Testimate>(getActivity(), R.layout.item_pull_aunt_evalute, -1, list) {
			// Each row shows the reviewer's photo (falling back to image_user), name, review text
			// and time formatted from the stored long.
			protected void loadViewData(View view, int position, Testimate item) {
				CircleImageView item_image = (CircleImageView) view.findViewById(R.id.item_image);
				SelfImageLoader.displayImage(Utils.getImageUrl(item.getThirer_img()),
						item_image,R.drawable.image_user);
				TextView item_name = (TextView) view.findViewById(R.id.item_name);
				item_name.setText(item.getThirer_name());
				TextView item_content = (TextView) view.findViewById(R.id.item_content);
				item_content.setText(item.getTestimate_content());
				TextView item_time = (TextView) view.findViewById(R.id.item_time);
				item_time.setText(Utils.getTimeStrByLong(item.getTestimate_time()));
			}
		};
		aunt_evaluate_listview.setAdapter(adapter);
		getdata();
	}

	private void getdata() {
		helper = new PullToRefreshListViewDataNetHelper<Testimate>(
				getActivity(), aunt_evaluate_listview, list, adapter,false) {
			protected String getUrl() {
				return PrefixUrl.TBEEMPLOYEDGETESBYTB;
			}
			protected Map<String, Object> getObject() {
				// super.getObject supplies the base parameters and the worker id is added to them,
				// so the same id goes out with every page request.
				Map<String, Object> map = super.getObject();
				map.put("Tbeemployed_id", auntid);
				return map;
			};
		};
		// Loads the first page immediately after the helper is built.
		helper.onRefresh();
	}
}
