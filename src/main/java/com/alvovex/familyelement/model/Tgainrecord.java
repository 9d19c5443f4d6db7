/*
 * One income entry: a description, an amount, a time in seconds and a total figure delivered with
 * it. It is a plain holder with getters and setters only.
 */
package com.alvovex.familyelement.model;

/**
 * 收入记录
 */
public class Tgainrecord extends Base {

	private static final long serialVersionUID = 401175366500755013L;
	private String Tgainrecord_conetnt;// 收入说明
	private float Tgainrecord_monety;// 金额
	private long Tgainrecord_date;// 时间,秒
	/**
	 * Held on every record, so each entry keeps the total as it was delivered; nothing here sums
	 * the amounts.
	 */
	private float Tgainrecord_balance;// 收入总额

	public String getTgainrecord_conetnt() {
		return Tgainrecord_conetnt;
	}
	public void setTgainrecord_conetnt(String tgainrecord_conetnt) {
		Tgainrecord_conetnt = tgainrecord_conetnt;
	}
	public float getTgainrecord_monety() {
		return Tgainrecord_monety;
	}
	public void setTgainrecord_monety(float tgainrecord_monety) {
		Tgainrecord_monety = tgainrecord_monety;
	}
	public long getTgainrecord_date() {
		return Tgainrecord_date;
	}
	public void setTgainrecord_date(long tgainrecord_date) {
		Tgainrecord_date = tgainrecord_date;
	}
	public float getTgainrecord_balance() {
		return Tgainrecord_balance;
	}
	public void setTgainrecord_balance(float tgainrecord_balance) {
		Tgainrecord_balance = tgainrecord_balance;
	}
}
