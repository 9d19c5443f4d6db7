/*
 * Base rule that pairs a regular expression with its error message; subclasses only pass the two
 * to the constructor.
 */
package com.alvovex.familyelement.avalidations;

/**
 * 输入校验：文本（已去首尾空格）须整体匹配 regex，否则提示 errorMsg
 */
public abstract class ValidationExecutor {

	private final String regex;
	private final String errorMsg;

	protected ValidationExecutor(String regex, String errorMsg) {
		this.regex = regex;
		this.errorMsg = errorMsg;
	}

	public boolean isValid(String text) {
		// String.matches requires the whole text to match. A null text is invalid.
		return text != null && text.matches(regex);
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
