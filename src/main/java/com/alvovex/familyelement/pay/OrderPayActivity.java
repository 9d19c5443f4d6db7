/*
 * Lets the user pay the order passed in the launching Intent. onCreate reads the Torder and shows
 * its total, the radio group picks a channel, and the pay button posts amount, order number,
 * channel and type to PAYORDER. A successful reply is handed to Pingpp.createPayment, whose
 * outcome returns in onActivityResult. getPayTotal, getOrderNo and getPayType read only from
 * torder; overriding them together with initPayData changes what is charged without touching the
 * request code.
 */
package com.alvovex.familyelement.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.model.Torder;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.PrefixUrl;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.Utils;
import com.pingplusplus.android.Pingpp;

import java.util.HashMap;

import org.json.JSONObject;

public class OrderPayActivity extends BaseActivity implements OnClickListener {

	public final static String URL = PrefixUrl.PAYORDER;
	
	/**
	 * These are the strings sent as the channel parameter; onClick maps currentindex to one of
	 * them.
	 */
	private static final String CHANNEL_WECHAT = "wx";
	private static final String CHANNEL_ALIPAY = "alipay";
	private static final String CHANNEL_UPACP = "upacp";
	private static final String CHANNEL_BFB = "bfb";
	private static final String CHANNEL_JDPAY_WAP = "jdpay_wap";
	private static final String CHANNEL_QPAY = "qpay";

	/**
	 * These are the values of currentindex. AliPay is the starting value, so alipay is sent if the
	 * radio group never fires a change.
	 */
	private static final int AliPay = 1;
	private static final int WxPay = 2;
	private static final int YlPay = 3;
	/* 订单总数 */
	private TextView order_pay;
	/* 总数 */
	private String currentAmount = "";
	/* 1：支付宝 2：微信 3：银联，默认为1 */
	private int currentindex = AliPay;
	private int currentpay_ways = 1;

	private TextView change_pay_road;
	private RadioButton pay_wx;
	private RadioButton pay_zfb;
	private RadioButton pay_yl;
	private RadioGroup pay_tools;
	private Button pay;
	/*** 传入的订单信息 **/
	private Torder torder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("订单支付");
		initMyTitleBar();
		// This must run before the view setup, because getPayTotal dereferences torder. When the
		// extra is missing, the screen closes before any layout is inflated.
		if(!initPayData()){
			showToast("数据发生错误！");
			finish();
			return;
		}
		setContentView(R.layout.activity_order_pay);
		order_pay = ((TextView) findViewById(R.id.order_pay));
		change_pay_road = ((TextView) findViewById(R.id.change_pay_road));
		change_pay_road.setOnClickListener(this);
		// The total is shown in currency units with a ¥ prefix; for example, a total of 12.5
		// displays as ¥12.5.
		order_pay.setText("¥"+getPayTotal());
		pay_wx = ((RadioButton) findViewById(R.id.pay_wx));
		pay_zfb = ((RadioButton) findViewById(R.id.pay_zfb));
		pay_yl = ((RadioButton) findViewById(R.id.pay_yl));

		pay_tools = ((RadioGroup) findViewById(R.id.pay_tools));

		pay = ((Button) findViewById(R.id.pay));
		pay.setOnClickListener(this);

		// Only the three listed ids change currentindex; any other id keeps the previous channel.
		pay_tools.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.pay_wx:// 微信
					currentindex = WxPay;
					break;

				case R.id.pay_zfb:// 支付宝
					currentindex = AliPay;
					break;

				case R.id.pay_yl:// 银联
					currentindex = YlPay;
					break;

				}

			}
		});
		Pingpp.enableDebugLog(true);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.pay:
			// The button is disabled here and re-enabled in both callbacks of getcharge, so
			// repeated taps cannot send several charge requests at once.
			pay.setEnabled(false);
			// Converts to an integer count of hundredths. For example, 12.34 times 100 rounds to
			// 1234, and the rounding absorbs small float error in the product.
			int amount = Math.round(getPayTotal() * 100);
			HashMap<String, Object> map = Utils.emptyHashMap();
			map.put("amount", amount);
			map.put("order_no", getOrderNo());
			if (currentindex == YlPay) {
				map.put("channel", CHANNEL_UPACP);
			} else if (currentindex == AliPay) {
				map.put("channel", CHANNEL_ALIPAY);
			} else if (currentindex == WxPay) {
				map.put("channel", CHANNEL_WECHAT);
			}
			map.put("type", getPayType());
			getcharge(map);
			break;
		case R.id.change_pay_road:
			showDialog();
			break;
		}
	}

	/** 读取传入的支付对象，没有返回false */
	protected boolean initPayData() {
		// A null result here makes onCreate close the screen with an error toast.
		torder = Utils.getSerExtra(getIntent(), Torder.class);
		return torder != null;
	}

	/** 应付金额（元） */
	protected float getPayTotal() {
		return torder.getTorder_ptotal();
	}

	protected String getOrderNo() {
		return torder.getTorder_num();
	}

	/** 1：订单支付 */
	protected int getPayType() {
		return 1;
	}

	private void showDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		// Confirming closes this screen without paying; the other button only dismisses the
		// dialog.
		dialog.setMessage("点击确定将关闭改支付界面，届时会有运营人员与您联系");
		dialog.setTitle("提示");
		dialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		dialog.setNegativeButton("继续支付",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.create().show();
	}

	/**
	 * 向服务端发起请求，获取 charge 对象
	 * 
	 * @param map 请求参数
	 */
	public void getcharge(HashMap<String, Object> map) {
		Utils.post(URL, map, new ICallBack() {
			@Override
			public void success(JSONObject ret) {
				Result result = new Result(ret);
				// Both the success flag and a resCode equal to Constant.RESCODEGET are required.
				// Anything else shows the server message, which is empty when message is absent.
				if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
					// The data object is passed to Pingpp as its JSON text.
					String charge = result.getData().toString();
					Pingpp.createPayment(OrderPayActivity.this, charge,"qwalletXXXXXXX");
				} else {
					showToast(result.getResMsg());
				}
				// This runs in both branches, so the button is usable again after the server
				// refuses the request too.
				pay.setEnabled(true);
			}

			@Override
			public void failed(String msg) {
				showToast(msg);
				pay.setEnabled(true);
			}

		}, getApplicationContext());
	}

	/**
	 * onActivityResult 获得支付结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 支付页面返回处理
		if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
			// Only RESULT_OK is handled; any other result code leaves the screen open with no
			// message.
			if (resultCode == Activity.RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
				// Any pay_result other than success is shown in a dialog together with the error
				// and extra texts.
				if(result.equals("success")){
					showToast("支付成功");
					finish();
				}else{
					showMsg(result, errorMsg, extraMsg);
				}
			}
		}
	}

	/**
	 *
	 * @param title 		支付结果
	 * @param msg1  	错误信息
	 * @param msg2         扩展信息
	 */
	public void showMsg(String title, String msg1, String msg2) {
		// Each non-empty detail goes on its own line; for example, the title fail with error text
		// x and no extra gives fail, then x on the next line.
		String str = title;
		if (null !=msg1 && msg1.length() != 0) {
			str += "\n" + msg1;
		}
		if (null !=msg2 && msg2.length() != 0) {
			str += "\n" + msg2;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str);
		builder.setTitle("提示");
		// A null listener makes OK simply close the dialog.
		builder.setPositiveButton("OK", null);
		builder.create().show();
	}

}
