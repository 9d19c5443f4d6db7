/*
 * Holds one voucher's fields and identifies it by Tvoucher_id alone. equals, hashCode and
 * getDataId all read that id, so two objects with the same id count as the same voucher whatever
 * their title, price or counts. getUIData gives the price as whole-number text.
 */
package com.alvovex.familyelement.model;

import com.alvovex.familyelement.adapter.IIDData;
import com.alvovex.familyelement.adapter.IUIData;

public class Tvoucher extends Base implements IUIData,IIDData{

	/**
	 * 优惠券
	 */
	private static final long serialVersionUID = 3764891016935502969L;
	private int Tvoucher_id;
	private String Tvoucher_title;
	private float Tvoucher_price;
	private int Tvoucher_btime;
	private int Tvoucher_etime;
	private int Tvoucher_num;
	private int Tvoucher_snum;//剩余数量
	private long Tvoucher_time;
	public int getTvoucher_id() {
		return Tvoucher_id;
	}
	public void setTvoucher_id(int tvoucher_id) {
		Tvoucher_id = tvoucher_id;
	}
	public String getTvoucher_title() {
		return Tvoucher_title;
	}
	public void setTvoucher_title(String tvoucher_title) {
		Tvoucher_title = tvoucher_title;
	}
	public float getTvoucher_price() {
		return Tvoucher_price;
	}
	public void setTvoucher_price(float tvoucher_price) {
		Tvoucher_price = tvoucher_price;
	}
	public int getTvoucher_btime() {
		return Tvoucher_btime;
	}
	public void setTvoucher_btime(int tvoucher_btime) {
		Tvoucher_btime = tvoucher_btime;
	}
	public int getTvoucher_etime() {
		return Tvoucher_etime;
	}
	public void setTvoucher_etime(int tvoucher_etime) {
		Tvoucher_etime = tvoucher_etime;
	}
	public int getTvoucher_num() {
		return Tvoucher_num;
	}
	public void setTvoucher_num(int tvoucher_num) {
		Tvoucher_num = tvoucher_num;
	}
	public int getTvoucher_snum() {
		return Tvoucher_snum;
	}
	public void setTvoucher_snum(int tvoucher_snum) {
		Tvoucher_snum = tvoucher_snum;
	}

	public long getTvoucher_time() {
		return Tvoucher_time;
	}
	public void setTvoucher_time(long tvoucher_time) {
		Tvoucher_time = tvoucher_time;
	}
	
	@Override
	public boolean equals(Object object) {
		// instanceof is false for null and true for subclasses, so null gives false, while two
		// vouchers with id 7 give true even if their prices differ.
		if(object instanceof Tvoucher){
			Tvoucher tc = (Tvoucher)object;
			return tc.Tvoucher_id == Tvoucher_id;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Returning the id keeps hashCode consistent with equals: equal ids give equal hashes, so
		// id 42 hashes to 42.
		return Tvoucher_id;
	}
	@Override
	public String getDataId() {
		return String.valueOf(Tvoucher_id);
	}
	@Override
	public CharSequence getUIData() {
		// The cast truncates toward zero, so a price of 9.99f shows as 9 and -1.5f shows as -1.
		return String.valueOf((int)Tvoucher_price);
	}
	
}
