/*
 * Any non-empty trimmed text passes. The dot does not match line breaks, so multi-line input
 * fails.
 */
package com.alvovex.familyelement.avalidations.validations;

import com.alvovex.familyelement.avalidations.ValidationExecutor;

/**
 * 姓名：不能为空
 */
public class NameValidation extends ValidationExecutor {

	public NameValidation() {
		super(".+", "请输入姓名");
	}
}
