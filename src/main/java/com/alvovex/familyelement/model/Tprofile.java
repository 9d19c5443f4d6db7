/*
 * Company profile holder with a single content string that holds HTML, so it should be rendered as
 * HTML rather than plain text.
 */
package com.alvovex.familyelement.model;

/**
 * 公司简介
 */
public class Tprofile extends Base {

	private static final long serialVersionUID = -4138717442644964599L;
	private String Tprofile_content;// 内容,html

	public String getTprofile_content() {
		return Tprofile_content;
	}
	public void setTprofile_content(String tprofile_content) {
		Tprofile_content = tprofile_content;
	}
}
