/*
 * Review left by an employer for an aunt. The reviewer's name and avatar are carried in the same
 * record as the text and time.
 */
package com.alvovex.familyelement.model;

/**
 * 雇主对阿姨的评价
 */
public class Testimate extends Base {

	private static final long serialVersionUID = 2033659676861914222L;
	private String Testimate_content;// 评价内容
	/**
	 * Seconds since the epoch; multiply by 1000 before passing it to millisecond-based date APIs.
	 */
	private long Testimate_time;// 评价时间,秒
	private String Thirer_name;// 雇主名字
	private String Thirer_img;// 雇主头像

	public String getTestimate_content() {
		return Testimate_content;
	}
	public void setTestimate_content(String testimate_content) {
		Testimate_content = testimate_content;
	}
	public long getTestimate_time() {
		return Testimate_time;
	}
	public void setTestimate_time(long testimate_time) {
		Testimate_time = testimate_time;
	}
	public String getThirer_name() {
		return Thirer_name;
	}
	public void setThirer_name(String thirer_name) {
		Thirer_name = thirer_name;
	}
	public String getThirer_img() {
		return Thirer_img;
	}
	public void setThirer_img(String thirer_img) {
		Thirer_img = thirer_img;
	}
}
