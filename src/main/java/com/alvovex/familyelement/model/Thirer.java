/*
 * Employer profile holder: id, name, sex, avatar, introduction, province, city, registration time
 * in seconds and a verification flag. App.ISRZ reads a similar flag from the logged-in user
 * record, not from this class.
 */
package com.alvovex.familyelement.model;

/**
 * 雇主
 */
public class Thirer extends Base {

	private static final long serialVersionUID = -2949629799872838822L;
	private int Thirer_id;// 雇主ID
	private String Thirer_name;// 名字
	/**
	 * Stored as a plain int; nothing in this class gives its values a meaning.
	 */
	private int Thirer_sex;// 性别
	private String Thirer_img;// 头像
	private String Thirer_intro;// 简介
	private String Thirer_province;// 省
	private String Thirer_city;// 市
	private long Thirer_registertime;// 注册时间,秒
	/**
	 * Defaults to false when it is not set.
	 */
	private boolean Thirer_isrz;// 是否已认证

	public int getThirer_id() {
		return Thirer_id;
	}
	public void setThirer_id(int thirer_id) {
		Thirer_id = thirer_id;
	}
	public String getThirer_name() {
		return Thirer_name;
	}
	public void setThirer_name(String thirer_name) {
		Thirer_name = thirer_name;
	}
	public int getThirer_sex() {
		return Thirer_sex;
	}
	public void setThirer_sex(int thirer_sex) {
		Thirer_sex = thirer_sex;
	}
	public String getThirer_img() {
		return Thirer_img;
	}
	public void setThirer_img(String thirer_img) {
		Thirer_img = thirer_img;
	}
	public String getThirer_intro() {
		return Thirer_intro;
	}
	public void setThirer_intro(String thirer_intro) {
		Thirer_intro = thirer_intro;
	}
	public String getThirer_province() {
		return Thirer_province;
	}
	public void setThirer_province(String thirer_province) {
		Thirer_province = thirer_province;
	}
	public String getThirer_city() {
		return Thirer_city;
	}
	public void setThirer_city(String thirer_city) {
		Thirer_city = thirer_city;
	}
	public long getThirer_registertime() {
		return Thirer_registertime;
	}
	public void setThirer_registertime(long thirer_registertime) {
		Thirer_registertime = thirer_registertime;
	}
	public boolean isThirer_isrz() {
		return Thirer_isrz;
	}
	public void setThirer_isrz(boolean thirer_isrz) {
		Thirer_isrz = thirer_isrz;
	}
}
