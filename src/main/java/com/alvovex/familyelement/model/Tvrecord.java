/*
 * Holds a record that pairs its own Tvrecord_ fields with a copy of a voucher's fields, each set
 * separately, so the copy changes only when a caller sets it. Equality and hashing use
 * Tvrecord_id, while getDataId returns Tvoucher_id and getUIData shows the voucher price, so
 * several unequal records for one voucher share the same data id.
 */
package com.alvovex.familyelement.model;

import com.alvovex.familyelement.adapter.IIDData;
import com.alvovex.familyelement.adapter.IUIData;

/**
 * 优惠卷领取记录
 */
public class Tvrecord extends Base implements IUIData,IIDData{
	
	private static final long serialVersionUID = 2629100859246981968L;
	private int Tvrecord_id;
	private int Tvrecord_type;
	private int Tvrecord_uid;
	/**
	 * isuse is a plain flag; nothing here ties it to the record's num or to the copied remaining
	 * count.
	 */
	private boolean Tvrecord_isuse;
	private int Tvrecord_time;
	private int Tvrecord_num;
	private int Tvoucher_id;
	private String Tvoucher_title;
	private float Tvoucher_price;
	private int Tvoucher_btime;
	private int Tvoucher_etime;
	private int Tvoucher_num;
	private int Tvoucher_snum;//剩余数量
	/**
	 * Unlike the long Tvoucher_time in the voucher model, this is an int, so copying that value in
	 * needs an int cast that keeps only the low 32 bits; for example, 4,294,967,301 becomes 5.
	 */
	private int Tvoucher_time;
	
	public int getTvrecord_id() {
		return Tvrecord_id;
	}
	public void setTvrecord_id(int tvrecord_id) {
		Tvrecord_id = tvrecord_id;
	}
	
	public int getTvrecord_type() {
		return Tvrecord_type;
	}
	public void setTvrecord_type(int tvrecord_type) {
		Tvrecord_type = tvrecord_type;
	}
	public int getTvrecord_uid() {
		return Tvrecord_uid;
	}
	public void setTvrecord_uid(int tvrecord_uid) {
		Tvrecord_uid = tvrecord_uid;
	}
	public boolean isTvrecord_isuse() {
		return Tvrecord_isuse;
	}
	public void setTvrecord_isuse(boolean tvrecord_isuse) {
		Tvrecord_isuse = tvrecord_isuse;
	}
	public int getTvrecord_time() {
		return Tvrecord_time;
	}
	public void setTvrecord_time(int tvrecord_time) {
		Tvrecord_time = tvrecord_time;
	}
	public int getTvrecord_num() {
		return Tvrecord_num;
	}
	public void setTvrecord_num(int tvrecord_num) {
		Tvrecord_num = tvrecord_num;
	}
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

	public int getTvoucher_time() {
		return Tvoucher_time;
	}
	public void setTvoucher_time(int tvoucher_time) {
		Tvoucher_time = tvoucher_time;
	}
	
	@Override
	public boolean equals(Object object) {
		if(object instanceof Tvrecord){
			Tvrecord tc = (Tvrecord)object;
			// Compares record ids only, so records 3 and 4 that both carry voucher 12 are not
			// equal, although their data ids match.
			return tc.Tvrecord_id == Tvrecord_id;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Tvrecord_id;
	}
	@Override
	public String getDataId() {
		// Returns the voucher id rather than Tvrecord_id, so code keyed on data ids sees every
		// record of voucher 12 as "12", even records that equals tells apart.
		return String.valueOf(Tvoucher_id);
	}
	@Override
	public CharSequence getUIData() {
		// Uses the same truncation as the voucher model, so a price of 19.5f shows as 19.
		return String.valueOf((int)Tvoucher_price);
	}
	
}
