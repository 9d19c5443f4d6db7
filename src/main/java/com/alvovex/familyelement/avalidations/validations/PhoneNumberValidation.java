/*
 * Exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. For example, 13800000000
 * passes and 12800000000 fails.
 */
package com.alvovex.familyelement.avalidations.validations;

import com.alvovex.familyelement.avalidations.ValidationExecutor;

/**
 * 大陆手机号码：13-19开头的11位数字
 */
public class PhoneNumberValidation extends ValidationExecutor {

	public PhoneNumberValidation() {
		super("1[3-9]\\d{9}", "请输入正确的手机号码");
	}
}
