/*
 * Shows one order passed in through the launching intent and offers actions that depend on its
 * state. onCreate reads the Torder extra and closes the screen if it is absent. initview then
 * wires the buttons, and setdata fills the text fields from the same object. State 6 shows an
 * evaluation button, while states other than 6 and 7 show a cancel button whose confirmation sends
 * a cancel request only for state 1. A successful cancel raises the shared refresh flag and closes
 * the screen.
 */
package com.alvovex.familyelement.activity.employer;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.model.Torder;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.pop.MyDialog;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 
 * @describe:订单详情
 * 
 */
public class OrderDetailsActivity extends BaseActivity {

	private TextView order_num, order_state, aunt_name, order_skill, order_date,
			order_time, order_scycle, order_ptotal, order_address,
			order_content, order_remarks;

	private TextView order_cancle;

	private RelativeLayout estmate_layout;

	private TextView go_estmate;

	/**
	 * Order being shown. It is set once in onCreate and read by every later step, including the
	 * cancel request.
	 */
	private Torder torder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extra is a serialized Torder; a null result means the screen was opened without an
		// order.
		torder = Utils.getSerExtra(getIntent(), Torder.class);

		if (torder == null) {
			showToast("数据错误");
			finish();
			// Returning before setContentView keeps initview and setdata, which both read torder,
			// from running without an order.
			return;
		}

		setTitle("订单详情");

		initMyTitleBar();

		setContentView(R.layout.activity_order_details);

		initview();

	}

	private void initview() {

		order_num = (TextView) findViewById(R.id.order_num);
		order_state = (TextView) findViewById(R.id.order_state);
		aunt_name = (TextView) findViewById(R.id.aunt_name);
		order_skill = (TextView) findViewById(R.id.order_skill);
		order_date = (TextView) findViewById(R.id.order_date);
		order_time = (TextView) findViewById(R.id.order_time);
		order_scycle = (TextView) findViewById(R.id.order_scycle);
		order_ptotal = (TextView) findViewById(R.id.order_ptotal);
		order_address = (TextView) findViewById(R.id.order_address);
		order_content = (TextView) findViewById(R.id.order_content);
		order_remarks = (TextView) findViewById(R.id.order_remarks);

		estmate_layout = (RelativeLayout) findViewById(R.id.estmate_layout);
		go_estmate = (TextView) findViewById(R.id.go_estmate);

		order_cancle = (TextView) findViewById(R.id.order_cancle);

		// Only state 6 gets the evaluation button, which opens AuntEvaluatePublishActivity with
		// this order.
		if (torder.getTorder_state() != 6) {
			go_estmate.setVisibility(View.GONE);
		} else {
			go_estmate.setVisibility(View.VISIBLE);
			go_estmate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.startActivity(getActivity(),
							AuntEvaluatePublishActivity.class,
							torder);
				}
			});
		}

		// Cancel is offered for every state except 6 and 7. For example, state 1 or 3 shows it,
		// while state 7 hides both it and the evaluation button.
		if (torder.getTorder_state() != 7 && torder.getTorder_state() != 6) {
			order_cancle.setVisibility(View.VISIBLE);
			order_cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog();
				}
			});
		} else {
			order_cancle.setVisibility(View.GONE);
		}
		setdata();
	}

	/**
	 * Reuses the R.layout.dialog_phone_call layout as a yes/no prompt, replacing its message text
	 * with the cancel question.
	 */
	protected void dialog() {
		final MyDialog dialog = new MyDialog(getActivity(),
				R.layout.dialog_phone_call);
		TextView com_reply = (TextView) dialog.findViewById(R.id.com_reply);

		com_reply.setText("确定取消订单吗？");

		final TextView cancle = (TextView) dialog.findViewById(R.id.cancle);
		final TextView upload = (TextView) dialog.findViewById(R.id.upload);

		upload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes first either way. Only an order still in state 1 is sent to
				// the server; any other state just shows a message telling the user to contact
				// customer service.
				dialog.cancel();
				if (torder.getTorder_state() == 1) {
					uploadorder();
				} else {
					showToast("订单已支付或在处理中，请联系客服处理");
				}
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	private void uploadorder() {
		// Posts User_id, Torder_id and Operation 7 to the order endpoint.
		String url = PrefixUrl.TORDERHIORDER;
		HashMap<String, Object> map = Utils.emptyHashMap();

		map.put("User_id", App.getApp().getTuserId());
		map.put("Torder_id", torder.getTorder_id());
		map.put("Operation", 7);

		Utils.post(url, map, new ICallBack() {

			@Override
			public void success(JSONObject response) {
				Result result = new Result(response);
				// Success needs both a true state flag and the RESCODEGET response code. Any other
				// reply, like a network failure, only shows the failure toast and leaves the
				// screen open.
				if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
					showToast("订单取消成功");
					// Raises the static Constant.ISREFRESH flag before closing, so it stays set
					// after this screen is gone.
					Constant.ISREFRESH = true;
					finish();
				} else {
					showToast("订单取消失败");
				}
			}

			@Override
			public void failed(String error) {
				showToast("订单取消失败");
			}
		}, getApplicationContext());
	}

	/**
	 * Copies the order's fields into the views. Dates and times go through Utils.getTimeStrByLong,
	 * the cycle gets a month suffix and the total a ¥ prefix, so a total of 300 shows as ¥300.
	 */
	private void setdata() {

		order_num.setText(torder.getTorder_num());

		order_state.setText(Utils.getorderState(torder.getTorder_state()));

		aunt_name.setText(torder.getTbeemployed_name());
		order_skill.setText(torder.getTskill_name());
		order_date.setText(Utils.getTimeStrByLong(torder.getTorder_date()));

		order_time.setText(Utils.getTimeStrByLong(torder.getTorder_time()));
		order_scycle.setText(torder.getTorder_scycle() + "个月");

		order_ptotal.setText("¥" + torder.getTorder_ptotal());

		order_address.setText(torder.getTorder_address());
		order_content.setText(torder.getTorder_content());
		order_remarks.setText(torder.getTorder_remarks());
	}

}
