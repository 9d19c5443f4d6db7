/*
 * Reuses the order payment screen for a course sign-up by overriding its hooks: the payment data
 * come from the starting Intent, the amount from the course price and the order number from the
 * sign-up code. initPayData must succeed before the other hooks run, because they read the fields
 * it fills.
 */
package com.alvovex.familyelement.pay;

import com.alvovex.familyelement.model.Tcourse;
import com.alvovex.familyelement.utils.Utils;

/**
 * 课程报名支付：流程同订单支付，支付的是课程报名（编号由报名接口返回）
 */
public class CoursePayActivity extends OrderPayActivity {

	private Tcourse tcourse;
	/** 报名编号 */
	private String code;

	/**
	 * Reads both extras by type from the same Intent and fails if either is missing or the code is
	 * empty; on success the title shows the course name.
	 */
	@Override
	protected boolean initPayData() {
		tcourse = Utils.getSerExtra(getIntent(), Tcourse.class);
		code = Utils.getSerExtra(getIntent(), String.class);
		if (tcourse == null || Utils.isEmpty(code))
			return false;
		setTitle(tcourse.getTcourse_title());
		return true;
	}

	/**
	 * Charges the full course price from the Tcourse passed in, with no discount applied here.
	 */
	@Override
	protected float getPayTotal() {
		return tcourse.getTcourse_price();
	}

	@Override
	protected String getOrderNo() {
		return code;
	}

	/** 2：课程报名支付 */
	@Override
	protected int getPayType() {
		return 2;
	}
}
