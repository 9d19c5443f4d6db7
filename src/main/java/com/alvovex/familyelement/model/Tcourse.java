/*
 * Course record built from server data. Besides the course fields it carries the current user's
 * enrolment state, so one object serves both the course list and the my-courses list. It only
 * stores values and computes nothing.
 */
package com.alvovex.familyelement.model;

/**
 * 培训课程,在我的课程里同时是一条报名记录
 */
public class Tcourse extends Base {

	private static final long serialVersionUID = 4222061168449295017L;
	private int Tcourse_id;// 课程ID
	private String Tcourse_title;// 标题
	private String Tcourse_img;// 图片,多张以|分隔
	private String Tcourse_video;// 视频地址
	private String Tcourse_adr;// 上课地址
	private String Tcourse_content;// 课程目标/简介/大纲,html
	/**
	 * Seconds, not milliseconds: multiply by 1000 before building a java.util.Date. The same
	 * applies to the end time.
	 */
	private long Tcourse_begin;// 开课时间,秒
	private long Tcourse_end;// 结课时间,秒
	/**
	 * Stored as a float, so amounts can carry binary rounding; format the value before showing it.
	 */
	private float Tcourse_price;// 价格
	private int Tcourse_state;// 课程状态,0报名中
	/**
	 * Only meaningful for records from the my-courses list, where 0 means not yet paid.
	 */
	private int Tenroll_state;// 报名状态,0未支付

	public int getTcourse_id() {
		return Tcourse_id;
	}
	public void setTcourse_id(int tcourse_id) {
		Tcourse_id = tcourse_id;
	}
	public String getTcourse_title() {
		return Tcourse_title;
	}
	public void setTcourse_title(String tcourse_title) {
		Tcourse_title = tcourse_title;
	}
	public String getTcourse_img() {
		return Tcourse_img;
	}
	public void setTcourse_img(String tcourse_img) {
		Tcourse_img = tcourse_img;
	}
	public String getTcourse_video() {
		return Tcourse_video;
	}
	public void setTcourse_video(String tcourse_video) {
		Tcourse_video = tcourse_video;
	}
	public String getTcourse_adr() {
		return Tcourse_adr;
	}
	public void setTcourse_adr(String tcourse_adr) {
		Tcourse_adr = tcourse_adr;
	}
	public String getTcourse_content() {
		return Tcourse_content;
	}
	public void setTcourse_content(String tcourse_content) {
		Tcourse_content = tcourse_content;
	}
	public long getTcourse_begin() {
		return Tcourse_begin;
	}
	public void setTcourse_begin(long tcourse_begin) {
		Tcourse_begin = tcourse_begin;
	}
	public long getTcourse_end() {
		return Tcourse_end;
	}
	public void setTcourse_end(long tcourse_end) {
		Tcourse_end = tcourse_end;
	}
	public float getTcourse_price() {
		return Tcourse_price;
	}
	public void setTcourse_price(float tcourse_price) {
		Tcourse_price = tcourse_price;
	}
	public int getTcourse_state() {
		return Tcourse_state;
	}
	public void setTcourse_state(int tcourse_state) {
		Tcourse_state = tcourse_state;
	}
	public int getTenroll_state() {
		return Tenroll_state;
	}
	public void setTenroll_state(int tenroll_state) {
		Tenroll_state = tenroll_state;
	}
}
