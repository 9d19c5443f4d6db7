/*
 * Lets an employer rate and review the worker on an order, and separately send a praise for that
 * worker. onCreate reads the order from a serializable intent extra, and the order's second user
 * id is the worker that both requests target. The publish button checks that the review text is
 * not blank before uploaddata posts it, while the praise area calls goprise. A request counts as
 * successful only when the result state is true and its code equals Constant.RESCODEGET; otherwise
 * the server's message is toasted.
 */
package com.alvovex.familyelement.activity.employer;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.model.Torder;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class AuntEvaluatePublishActivity extends BaseActivity {
	private Torder torder;
	private RatingBar ratingbar;
	private TextView content;
	private TextView publish;
	private LinearLayout praise_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("订单评价");
		initMyTitleBar();
		torder = Utils.getSerExtra(getIntent(), Torder.class);
		if (torder == null) {
			showToast("数据错误");
			finish();
		}
		setContentView(R.layout.activity_aunt_evaluate_publish);
		initview();
	}

	private void initview() {
		praise_layout=(LinearLayout) findViewById(R.id.praise_layout);
		publish = (TextView) findViewById(R.id.publish);
		ratingbar = (RatingBar) findViewById(R.id.ratingbar);
		content = (TextView) findViewById(R.id.content);
		publish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Text is trimmed first, so input made only of spaces is rejected just like empty
				// input.
				if (Utils.isEmpty(content.getText().toString().trim())) {
					showToast("请输入评价内容");
				}else {
					uploaddata();
				}
			}
		});
		praise_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goprise();
			}
		});
	}
	/**
	 * Sends one praise request for the current user and the order's worker; the screen stays open
	 * whatever the outcome.
	 */
	protected void goprise() {
		String url =PrefixUrl.TBEEMPLOYEDPRAISE;
		HashMap<String, Object> map = Utils.emptyHashMap();
		map.put("User_id", App.getApp().getTuserId());//    雇主ID
		map.put("Tbeemployed_id", torder.getTorder_uid2());// 被雇人ID
		map.put("Operation", 1);
		Utils.post(url, map, new ICallBack() {
			
			@Override
			public void success(JSONObject response) {
				Result result = new Result(response);
				if (result.getState() && result.getResCode()==Constant.RESCODEGET) {
					showToast("点赞成功");
				}else {
					showToast(result.getResMsg());
				}
			}
			
			@Override
			public void failed(String msg) {
				showToast(msg);
			}
		}, getApplicationContext());
	}

	protected void uploaddata() {
		String url = PrefixUrl.ESTMATE;
		HashMap<String, Object> map = Utils.emptyHashMap();
		map.put("User_id", App.getApp().getTuserId());//    雇主ID
		map.put("Tbeemployed_id", torder.getTorder_uid2());// 被雇人ID
		map.put("Testimate_content", content.getText().toString().trim());// 评论内容
		// The rating is cast to int, which drops any fraction: a 3.5-star rating is sent as 3.
		map.put("Testimate_star", (int) ratingbar.getRating());// 评论星数
		Utils.post(url, map, new ICallBack() {

			@Override
			public void success(JSONObject response) {
				Result result = new Result(response);
				if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
					showToast("评价成功");
					// Only a successful publish closes the screen; on failure the user stays here
					// with the entered text and can retry.
					finish();
				} else {
					showToast(result.getResMsg());
				}
			}

			@Override
			public void failed(String msg) {
				showToast(msg);
			}
		}, getApplicationContext());
	}
}
