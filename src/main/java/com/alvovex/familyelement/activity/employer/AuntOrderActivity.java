/*
 * Builds a new service order for a chosen worker skill, prices it, and submits it before handing
 * over to payment. onCreate takes the skill and the worker name from intent extras, and initview
 * fills the price labels and starts loading the user's vouchers in the background. Picking a
 * service cycle or a voucher calls setskillinfo, which recomputes wages, service fee and total and
 * copies them into the shared torder; the date picker writes the start time into the same object.
 * sign_up checks skill, cycle and date in that order, then uploadorder fills the remaining fields
 * and posts torder as JSON.
 */
package com.alvovex.familyelement.activity.employer;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.model.CItem;
import com.alvovex.familyelement.model.Torder;
import com.alvovex.familyelement.model.Tskillapply;
import com.alvovex.familyelement.model.Tvrecord;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.pay.OrderPayActivity;
import com.alvovex.familyelement.pop.DatePickerPop;
import com.alvovex.familyelement.pop.WheelViewPop;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;

import org.json.JSONObject;

public class AuntOrderActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView aunt_name;
	private TextView order_skill;
	private TextView order_date;
	private TextView order_voucher;
	private TextView order_scycle;
	private TextView order_deposit;
	private TextView order_service;
	private TextView order_safe;
	private TextView per_price;
	private TextView order_ptotal;
	private EditText order_address;
	private EditText order_content;
	private EditText order_remarks;
	private TextView sign_up;
	/**
	 * Built up step by step by the pickers and setskillinfo, then sent whole by uploadorder; a
	 * date of 0 means no start time has been chosen yet.
	 */
	private Torder torder = new Torder();
	private Tskillapply currentskillapply;
	private List<Tskillapply> skilllist = Utils.emptyList();
	/**
	 * Filled asynchronously by getvoucher; until that response arrives it stays empty, and the
	 * voucher picker reports that none are available.
	 */
	private List<Tvrecord> vrecordlist = Utils.emptyList();
	private Tvrecord currentTvrecord;
	/**
	 * Number of hire units selected. 0 means not chosen, which blocks submission; at 0,
	 * setskillinfo prices wages and service fee at zero, so the total is just the insurance.
	 */
	private int servicecycle = 0;
	private String auntname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("填写订单");
		initMyTitleBar();
		currentskillapply = Utils.getSerExtra(getIntent(), Tskillapply.class);
		auntname = Utils.getSerExtra(getIntent(), String.class);
		if (currentskillapply == null) {
			showToast("数据发生错误！");
			finish();
			return;
		}
		setContentView(R.layout.activity_aunt_order_wt);
		initview();

	}

	private void initview() {
		sign_up = (TextView) findViewById(R.id.sign_up);
		aunt_name = (TextView) findViewById(R.id.aunt_name);
		order_skill = (TextView) findViewById(R.id.order_skill);
		order_date = (TextView) findViewById(R.id.order_date);
		order_voucher = (TextView) findViewById(R.id.order_voucher);
		order_scycle = (TextView) findViewById(R.id.order_scycle);
		order_deposit = (TextView) findViewById(R.id.order_deposit);
		order_service = (TextView) findViewById(R.id.order_service);
		order_safe = (TextView) findViewById(R.id.order_safe);
		per_price = (TextView) findViewById(R.id.per_price);
		order_ptotal = (TextView) findViewById(R.id.order_ptotal);
		order_address = (EditText) findViewById(R.id.order_address);
		order_content = (EditText) findViewById(R.id.order_content);
		order_remarks = (EditText) findViewById(R.id.order_remarks);
		// The voucher request is fired before the labels are filled. Its result only appends to
		// vrecordlist and never updates the UI, and a failure is ignored.
		getvoucher();
		setdata();
		initlistener();

	}

	private void getvoucher() {
		String url = PrefixUrl.TVOUCHERLISTOWN;
		Map<String, Object> map = Utils.emptyHashMap();
		map.put("User_id", App.getApp().getTuserId());// 雇主ID
		map.put("User_type", App.getApp().getUserRole().getId());
		Utils.post(url, map, new ICallBack() {

			@Override
			public void success(JSONObject response) {
				Result result = new Result(response);
				if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
					List<Tvrecord> list = result.getChildList(Tvrecord.class);
					if (!Utils.isEmpty(list)) {
						Utils.addToList(vrecordlist, list);
					}
				}
			}

			@Override
			public void failed(String msg) {
			}
		}, getActivity());

	}

	private void initlistener() {
		order_date.setOnClickListener(this);
		order_scycle.setOnClickListener(this);
		sign_up.setOnClickListener(this);
		order_voucher.setOnClickListener(this);
	}

	private void setdata() {
		aunt_name.setText(auntname);
		order_skill.setText(currentskillapply.getTskill_name());
		per_price.setText("¥" + currentskillapply.getTskill_income() + "  元/"
				+ Utils.getways(currentskillapply.getTskill_hireway()));
		order_deposit.setText("¥" + currentskillapply.getTskill_deposit());
		order_safe.setText("¥" + currentskillapply.getTskill_safe());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_skill:
			WheelViewPop<Tskillapply> viewPop = new WheelViewPop<Tskillapply>(
					getActivity(), order_skill, "请选择工种", skilllist) {
				protected boolean onClickOk(WheelView et,
						View tv) {
					currentskillapply = getCurItem();
					if (currentskillapply != null) {
						setskillinfo();
					}
					return super.onClickOk(et, tv);
				};
			};
			viewPop.show();
			break;

		case R.id.order_date:
			DatePickerPop datePickerPop = new DatePickerPop(getActivity(),
					order_date, "选择到岗时间") {
				protected boolean onClickOk(DatePicker et, TextView tv) {
					// Stored as whole seconds since the epoch, cast to int.
					torder.setTorder_date((int) (c.getTimeInMillis() / 1000));
					return super.onClickOk(et, tv);
				}

				protected DatePicker addEditView(ViewGroup root, TextView tv) {
					DatePicker et = super.addEditView(root, tv);
					// The minimum is one second before now, so days in the past can't be chosen.
					et.setMinDate(System.currentTimeMillis() - 1000);
					return et;
				};
			};
			datePickerPop.show();
			break;
		case R.id.order_scycle:
			if (currentskillapply != null) {
				WheelViewPop<CItem> scycle = new WheelViewPop<CItem>(
						getActivity(), order_scycle, "选择服务周期",
						R.array.scycle, null) {
					protected boolean onClickOk(WheelView et,
							View tv) {
						CItem cItem = getCurItem();
						// Wheel items are zero-based, so the first entry (id 0) means a cycle of 1
						// unit.
						servicecycle = cItem.getId() + 1;
						torder.setTorder_scycle(servicecycle);
						// Prices are recomputed with the new cycle before the label is written, so
						// the total shown matches the chosen cycle.
						setskillinfo();
						((TextView) tv).setText(servicecycle
								+ Utils.getways(currentskillapply
										.getTskill_hireway()));
						return true;
					};
				};
				scycle.show();
			} else {
				showToast("请选择阿姨工种");
			}
			break;
		case R.id.order_voucher:
			if (currentskillapply != null) {
				if (!Utils.isEmpty(vrecordlist)) {
					WheelViewPop<Tvrecord> viewPop2 = new WheelViewPop<Tvrecord>(
							getActivity(), order_voucher, "请选择需要使用的优惠券",
							vrecordlist) {
						protected boolean onClickOk(WheelView et,
								View tv) {
							currentTvrecord = getCurItem();
							if (currentTvrecord != null) {
								// Choosing a voucher reprices the order so that its amount is
								// subtracted from the total.
								setskillinfo();
							}

							return super.onClickOk(et, tv);
						};
					};
					viewPop2.show();
				} else {
					showToast("没有优惠券可以使用");
				}
			} else {
				showToast("请选择阿姨工种");
			}
			break;
		case R.id.sign_up:
			if (currentskillapply == null) {
				showToast("请选择阿姨工种");
			} else {
				// The cycle is checked before the date. A non-zero cycle means setskillinfo has
				// already run, so the price fields of torder are set by the time uploadorder is
				// called.
				if (servicecycle == 0) {
					showToast("请选择阿姨工作周期");
				} else {
					if (torder.getTorder_date() == 0) {
						showToast("请选择阿姨到岗时间");
					} else {
						uploadorder();
					}
				}
			}
			break;

		default:
			break;
		}

	}

	private void uploadorder() {
		String url = PrefixUrl.TORDERMORDER;
		torder.setTorder_uid1(App.getApp().getTuserId());//    雇主ID
		torder.setTorder_uid2(currentskillapply.getTskillapply_uid());// 阿姨ID
		torder.setTorder_city("");//    地区
		// The order records the voucher's price, not its id; the id is used only later in
		// uservoucher.
		if (currentTvrecord != null) {
			torder.setTorder_voucher(currentTvrecord.getTvoucher_price());//    使用优惠券
		}else {
			torder.setTorder_voucher(0);//    使用优惠券
		}
		torder.setTorder_state(1);//    订单状态
		torder.setTorder_pact(false);
		torder.setTorder_linepact(true);
		torder.setTorder_address(order_address.getText().toString().trim());//    服务地址
		torder.setTorder_content(order_content.getText().toString().trim());//    服务内容
		torder.setTorder_remarks(order_remarks.getText().toString().trim());//    备注
		Gson gson = new Gson();
		String torderString = gson.toJson(torder);
		// Unlike the other requests, the body here is the whole order serialized by Gson rather
		// than a parameter map.
		Utils.post(url, torderString, new ICallBack() {

			@Override
			public void success(JSONObject response) {
				Result result = new Result(response);
				if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
					// This is the order returned by the server, which shadows the field; it is
					// what gets passed to the payment screen.
					Torder torder = result.getData(Torder.class);
					if (torder != null) {
						showToast("提交订单成功");
						Utils.startActivity(getActivity(),
								OrderPayActivity.class,
								torder);
						// The voucher is reported as used only after the server accepted the order
						// and returned it; that request is sent while this screen is closing.
						if (currentTvrecord != null) {
							uservoucher();
						}
						finish();
					} else {
						showToast("订单提交成功");
						finish();
					}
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

	/**
	 * Worked example: income 100, cycle 3, service factor 1 and insurance 50 give wages 300, a
	 * service fee of 3×1×100×0.08 = 24.00, and a total of 300 + 24 + 50 = 374.00. With a 400
	 * voucher the total would go negative and is clamped to 0. The deposit is stored on the order
	 * but not added to the total.
	 */
	protected void setskillinfo() {
		float price = currentskillapply.getTskill_income() * servicecycle;// 所有工资
		float service = (float) (servicecycle
				* currentskillapply.getTskill_service() * (currentskillapply
				.getTskill_income() * 0.08));// 服务费
		// Rounded half-up to two decimals, and the same rounded value is used both for display and
		// for the order.
		float service2 = new BigDecimal(service).setScale(2,
				BigDecimal.ROUND_HALF_UP).floatValue();
		order_service.setText("¥" + service2);
		float ptotal;
		if (currentTvrecord == null) {
			ptotal = price + service2 + currentskillapply.getTskill_safe();// 总共
		} else {
			ptotal = price + service2 + currentskillapply.getTskill_safe()
					- currentTvrecord.getTvoucher_price();// 总共
		}
		float ptotal2;
		// A voucher larger than the bill gives a total of 0 rather than a negative amount.
		if (ptotal < 0) {
			ptotal2 = 0;
		} else {
			ptotal2 = new BigDecimal(ptotal).setScale(2,
					BigDecimal.ROUND_HALF_UP).floatValue();
		}
		order_ptotal.setText("¥" + ptotal2);
		torder.setTorder_price(price);//    总工资
		// Nothing has been paid yet when the order is priced.
		torder.setTorder_paid(0);//    已付工资
		torder.setTorder_ptotal(ptotal2);//    实际支付费用
		torder.setTorder_service(service2);//    服务费
		torder.setTorder_skill(currentskillapply.getTskill_id());//    工种
		torder.setTorder_deposit(currentskillapply.getTskill_deposit());//    押金
		torder.setTorder_safe(currentskillapply.getTskill_safe());//    保险费
	}

	/**
	 * Reports the chosen voucher as used for this user. Success is silent, and only a failure
	 * message is shown.
	 */
	private void uservoucher() {
		String url = PrefixUrl.TVOUCHERUSEVOUC;
		HashMap<String, Object> map = Utils.emptyHashMap();
		map.put("User_id", App.getApp().getTuserId());// 雇主ID
		map.put("User_type", App.getApp().getUserRole().getId());
		map.put("Tvoucher_id", currentTvrecord.getTvoucher_id()); // 优惠券ID
		Utils.post(url, map, new ICallBack() {

			@Override
			public void success(JSONObject response) {
			}

			@Override
			public void failed(String msg) {
				showToast(msg);
			}
		}, getApplicationContext());
	}
}
