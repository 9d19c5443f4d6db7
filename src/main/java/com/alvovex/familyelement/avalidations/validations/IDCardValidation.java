/*
 * Accepts exactly 18 characters: seventeen digits, then a digit or an X in either case.
 */
package com.alvovex.familyelement.avalidations.validations;

import com.alvovex.familyelement.avalidations.ValidationExecutor;

/**
 * 身份证号码：18位，末位可为X
 */
public class IDCardValidation extends ValidationExecutor {

	public IDCardValidation() {
		super("\\d{17}[\\dXx]", "请输入18位身份证号码");
	}
}
