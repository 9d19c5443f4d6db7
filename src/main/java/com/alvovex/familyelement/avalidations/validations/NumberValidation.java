/*
 * One or more digits of any length pass; empty text or any non-digit fails.
 */
package com.alvovex.familyelement.avalidations.validations;

import com.alvovex.familyelement.avalidations.ValidationExecutor;

/**
 * 短信验证码：纯数字
 */
public class NumberValidation extends ValidationExecutor {

	public NumberValidation() {
		super("\\d+", "请输入数字验证码");
	}
}
