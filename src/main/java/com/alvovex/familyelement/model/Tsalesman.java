/*
 * Salesman contact holder with id, name, phone and avatar, and plain getters and setters.
 */
package com.alvovex.familyelement.model;

/**
 * 业务员
 */
public class Tsalesman extends Base {

	private static final long serialVersionUID = 726354333192362505L;
	private int Tsalesman_id;// 业务员ID
	private String Tsalesman_name;// 名字
	/**
	 * Kept as a String, so leading zeros and any formatting stay as received.
	 */
	private String Tsalesman_phone;// 电话
	private String Tsalesman_img;// 头像

	public int getTsalesman_id() {
		return Tsalesman_id;
	}
	public void setTsalesman_id(int tsalesman_id) {
		Tsalesman_id = tsalesman_id;
	}
	public String getTsalesman_name() {
		return Tsalesman_name;
	}
	public void setTsalesman_name(String tsalesman_name) {
		Tsalesman_name = tsalesman_name;
	}
	public String getTsalesman_phone() {
		return Tsalesman_phone;
	}
	public void setTsalesman_phone(String tsalesman_phone) {
		Tsalesman_phone = tsalesman_phone;
	}
	public String getTsalesman_img() {
		return Tsalesman_img;
	}
	public void setTsalesman_img(String tsalesman_img) {
		Tsalesman_img = tsalesman_img;
	}
}
