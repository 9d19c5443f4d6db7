/*
 * Shows one Thirer passed in through the launching Intent. onCreate reads it, inflates the detail
 * layout, then initview binds the views and setdata fills them; setdata depends on that order
 * because it writes to those fields. With no Thirer the screen closes before any layout is set.
 * Tapping the photo opens TherOrderSaleActivity for the same Thirer.
 */
package com.alvovex.familyelement.activity.salesmen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.enums.AreaContainer;
import com.alvovex.familyelement.model.Thirer;
import com.alvovex.familyelement.utils.Utils;
import com.soundcloud.android.crop.SelfImageLoader;

/**
 * 我的客户详情
 */
public class MyThirerDetailsActivity extends BaseActivity {

	private ImageView item_image;
	private TextView item_name;
	private TextView item_income;// 城市
	private TextView regist_time;// 注册时间
	private TextView intro;
	private TextView sex;
	private TextView item_isrz;
	private Thirer thirer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("客户详情");
		initMyTitleBar();
		thirer = Utils.getSerExtra(getIntent(), Thirer.class);
		// Returning here skips setContentView and initview, so setdata never runs with unbound
		// views or a null thirer.
		if (thirer == null) {
			finish();
			showToast("数据错误");
			return;
		}
		setContentView(R.layout.activity_thirer_detail);
		initview();
		setdata();
	}

	private void setdata() {
		SelfImageLoader.displayImage(Utils.getImageUrl(thirer.getThirer_img()), item_image, R.drawable.image_user);
		item_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.startActivity(getActivity(), TherOrderSaleActivity.class, thirer);

			}
		});
		item_name.setText(thirer.getThirer_name());
		// item_income gets the city name that AreaContainer looks up from the Thirer's province
		// and city values.
		item_income.setText(AreaContainer.INSTANCE.getCity(thirer.getThirer_province(), thirer.getThirer_city()));
		// Registration time is formatted with a Chinese year-month-day date pattern.
		regist_time.setText(Utils.getTimeByLong(thirer.getThirer_registertime(), "yyyy年MM月dd日"));
		intro.setText(thirer.getThirer_intro());
		sex.setText(Utils.getsex(thirer.getThirer_sex()));
		// The verified flag picks both the label and the left-hand choose_yes or choose_no icon.
		if (thirer.isThirer_isrz()) {
			item_isrz.setText("已认证");
			item_isrz.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.choose_yes), null, null, null);
		} else {
			item_isrz.setText("未认证");
			item_isrz.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.choose_no), null, null, null);
		}
	}

	private void initview() {
		item_image = (ImageView) findViewById(R.id.item_image);
		item_name = (TextView) findViewById(R.id.item_name);
		item_income = (TextView) findViewById(R.id.item_income);
		regist_time = (TextView) findViewById(R.id.regist_time);
		intro = (TextView) findViewById(R.id.intro);
		sex = (TextView) findViewById(R.id.sex);
		item_isrz = (TextView) findViewById(R.id.item_isrz);
	}
}
