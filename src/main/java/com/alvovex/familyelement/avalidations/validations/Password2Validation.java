/*
 * Same 6 to 16 character rule as PasswordValidation; only the message differs.
 */
package com.alvovex.familyelement.avalidations.validations;

import com.alvovex.familyelement.avalidations.ValidationExecutor;

/**
 * 确认密码：规则同密码（两次是否一致由页面比较）
 */
public class Password2Validation extends ValidationExecutor {

	public Password2Validation() {
		super(".{6,16}", "请再次输入6-16位密码");
	}
}
