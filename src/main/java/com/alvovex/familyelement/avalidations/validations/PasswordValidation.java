/*
 * Any characters pass if the trimmed length is 6 to 16. For example, "abc12" fails and "abc123"
 * passes.
 */
package com.alvovex.familyelement.avalidations.validations;

import com.alvovex.familyelement.avalidations.ValidationExecutor;

/**
 * 密码：6-16位
 */
public class PasswordValidation extends ValidationExecutor {

	public PasswordValidation() {
		super(".{6,16}", "密码为6-16位");
	}
}
