/*
 * Holds the profile fields of three kinds of user in one mutable object, each field group marked
 * by its prefix, Tbeemployed, Thirer or Tsalesman, and reached through its own getter and setter
 * pair. There is no constructor, so a new instance starts with 0, 0.0f, false and null everywhere,
 * and any group a caller never fills keeps those defaults. Setters store what they are given with
 * no checks, and no setter touches another field, so filling one group leaves the other two as
 * they were. The class extends only Object and overrides neither equals nor hashCode, so two
 * instances are equal only when they are the same object.
 */
package com.alvovex.familyelement.model;

public class Tuser {
	/**
	 * Like every int id here, this starts at 0 and changes only through its setter, so a reader
	 * sees 0 both for a row whose id is 0 and for an object whose id was never set.
	 */
	private int Tbeemployed_id;
	private String Tbeemployed_account;
	private String Tbeemployed_pwd;
	private String Tbeemployed_name;
	/**
	 * The sex fields of all three groups are bare ints; any value is accepted, so what each number
	 * means is fixed only by the code that writes and reads them.
	 */
	private int Tbeemployed_sex;
	private String Tbeemployed_phone;
	private String Tbeemployed_img;
	private String Tbeemployed_intro;
	private int Tbeemployed_height;
	private String Tbeemployed_idnumber;
	private String Tbeemployed_eplace;
	/**
	 * Held as int, like losttime below, while the hirer's register and lost times and the
	 * salesman's register time are long. Copying a long value in needs an explicit cast, which keeps only the low 32 bits once
	 * the value passes 2,147,483,647.
	 */
	private int Tbeemployed_registertime;
	/**
	 * Salary is a float, which has a 24-bit significand: every whole number up to 16,777,216 fits
	 * exactly, but above that some do not, so setting 16,777,217f stores 16,777,216, and fractions
	 * such as 0.1 are held only approximately.
	 */
	private float Tbeemployed_salary;
	private String Tbeemployed_province;
	private String Tbeemployed_city;
	private String Tbeemployed_county;
	/**
	 * sid, rid and rtype are three independent ints; nothing in the class relates one to another,
	 * so a caller that changes one must set the others itself.
	 */
	private int Tbeemployed_sid;
	private int Tbeemployed_rid;
	private int Tbeemployed_rtype;
	/**
	 * isrz and rzdata are set through separate setters and nothing keeps them in step, so setting
	 * the flag leaves the string as it was, which is null on a fresh object.
	 */
	private boolean Tbeemployed_isrz;
	private String Tbeemployed_rzdata;
	private int Tbeemployed_losttime;
	/**
	 * The login count is only ever replaced through its setter and is never incremented here; a
	 * caller that reads it, adds one and sets it back on an instance shared between threads can
	 * lose an update, since nothing is synchronized.
	 */
	private int Tbeemployed_loginnum;
	private boolean Tbeemployed_recommend;
	private int Tbeemployed_state;
	/**
	 * praisenum, collectnum and the float praise are stored separately; changing a count does not
	 * recompute praise, so the caller must set each one.
	 */
	private int Tbeemployed_praisenum;
	private int Tbeemployed_collectnum;
	private float Tbeemployed_praise;
	// hirer 
	private int Thirer_id;
	/**
	 * The hirer group repeats the account, identity, location, sid, rid, rtype, isrz and login
	 * fields but has no height, eplace, salary, state, recommend, praise or collect fields.
	 */
	private String Thirer_account;
	private String Thirer_pwd;
	private String Thirer_name;
	private int Thirer_sex;
	private String Thirer_phone;
	private String Thirer_img;
	private String Thirer_intro;
	private String Thirer_idnumber;
	private String Thirer_province;
	private String Thirer_city;
	private String Thirer_county;
	/**
	 * A long holds values up to 9,223,372,036,854,775,807, so any register time that fits in the
	 * Tbeemployed int field is carried into this field unchanged.
	 */
	private long Thirer_registertime;
	private int Thirer_sid;
	private int Thirer_rid;
	private int Thirer_rtype;
	private boolean Thirer_isrz;
	private String Thirer_rzdata;
	/**
	 * Assigning the employed group's int lost time here widens it with its sign kept, so -5 stays
	 * -5.
	 */
	private long Thirer_losttime;
	private int Thirer_loginnum;
	// salesman
	private int Tsalesman_id;
	/**
	 * The salesman group is the smallest: it has a store id in place of the province, city and
	 * county fields, and no sid, rid, rtype, isrz, lost time or login count fields.
	 */
	private String Tsalesman_account;
	private int Tsalesman_storeid;
	private String Tsalesman_pwd;
	private String Tsalesman_name;
	private int Tsalesman_sex;
	private String Tsalesman_phone;
	private String Tsalesman_img;
	private String Tsalesman_intro;
	private String Tsalesman_idnumber;
	private long Tsalesman_registertime;
	public int getTbeemployed_id() {
		return Tbeemployed_id;
	}
	public boolean isTbeemployed_recommend() {
		return Tbeemployed_recommend;
	}
	public void setTbeemployed_recommend(boolean tbeemployed_recommend) {
		Tbeemployed_recommend = tbeemployed_recommend;
	}
	public void setTbeemployed_id(int tbeemployed_id) {
		Tbeemployed_id = tbeemployed_id;
	}
	public String getTbeemployed_account() {
		return Tbeemployed_account;
	}
	public void setTbeemployed_account(String tbeemployed_account) {
		Tbeemployed_account = tbeemployed_account;
	}
	public String getTbeemployed_pwd() {
		return Tbeemployed_pwd;
	}
	public void setTbeemployed_pwd(String tbeemployed_pwd) {
		Tbeemployed_pwd = tbeemployed_pwd;
	}
	public String getTbeemployed_name() {
		return Tbeemployed_name;
	}
	public void setTbeemployed_name(String tbeemployed_name) {
		Tbeemployed_name = tbeemployed_name;
	}
	public int getTbeemployed_sex() {
		return Tbeemployed_sex;
	}
	public void setTbeemployed_sex(int tbeemployed_sex) {
		Tbeemployed_sex = tbeemployed_sex;
	}
	public String getTbeemployed_phone() {
		return Tbeemployed_phone;
	}
	public void setTbeemployed_phone(String tbeemployed_phone) {
		Tbeemployed_phone = tbeemployed_phone;
	}
	public String getTbeemployed_img() {
		return Tbeemployed_img;
	}
	public void setTbeemployed_img(String tbeemployed_img) {
		Tbeemployed_img = tbeemployed_img;
	}
	public String getTbeemployed_intro() {
		return Tbeemployed_intro;
	}
	public void setTbeemployed_intro(String tbeemployed_intro) {
		Tbeemployed_intro = tbeemployed_intro;
	}
	public int getTbeemployed_height() {
		return Tbeemployed_height;
	}
	public void setTbeemployed_height(int tbeemployed_height) {
		Tbeemployed_height = tbeemployed_height;
	}
	public String getTbeemployed_idnumber() {
		return Tbeemployed_idnumber;
	}
	public void setTbeemployed_idnumber(String tbeemployed_idnumber) {
		Tbeemployed_idnumber = tbeemployed_idnumber;
	}
	public String getTbeemployed_eplace() {
		return Tbeemployed_eplace;
	}
	public void setTbeemployed_eplace(String tbeemployed_eplace) {
		Tbeemployed_eplace = tbeemployed_eplace;
	}
	public int getTbeemployed_registertime() {
		return Tbeemployed_registertime;
	}
	public void setTbeemployed_registertime(int tbeemployed_registertime) {
		Tbeemployed_registertime = tbeemployed_registertime;
	}
	public int getTbeemployed_sid() {
		return Tbeemployed_sid;
	}
	public void setTbeemployed_sid(int tbeemployed_sid) {
		Tbeemployed_sid = tbeemployed_sid;
	}
	public int getTbeemployed_rid() {
		return Tbeemployed_rid;
	}
	public void setTbeemployed_rid(int tbeemployed_rid) {
		Tbeemployed_rid = tbeemployed_rid;
	}
	public int getTbeemployed_rtype() {
		return Tbeemployed_rtype;
	}
	public void setTbeemployed_rtype(int tbeemployed_rtype) {
		Tbeemployed_rtype = tbeemployed_rtype;
	}
	/**
	 * Boolean accessors take the is prefix, so the flag named isrz is read through
	 * isTbeemployed_isrz while its setter is setTbeemployed_isrz; the same pattern holds for
	 * recommend and for the hirer's isrz.
	 */
	public boolean isTbeemployed_isrz() {
		return Tbeemployed_isrz;
	}
	public void setTbeemployed_isrz(boolean tbeemployed_isrz) {
		Tbeemployed_isrz = tbeemployed_isrz;
	}
	public String getTbeemployed_rzdata() {
		return Tbeemployed_rzdata;
	}
	public void setTbeemployed_rzdata(String tbeemployed_rzdata) {
		Tbeemployed_rzdata = tbeemployed_rzdata;
	}
	public int getTbeemployed_losttime() {
		return Tbeemployed_losttime;
	}
	public void setTbeemployed_losttime(int tbeemployed_losttime) {
		Tbeemployed_losttime = tbeemployed_losttime;
	}
	public int getTbeemployed_loginnum() {
		return Tbeemployed_loginnum;
	}
	public void setTbeemployed_loginnum(int tbeemployed_loginnum) {
		Tbeemployed_loginnum = tbeemployed_loginnum;
	}
	public int getTbeemployed_state() {
		return Tbeemployed_state;
	}
	public void setTbeemployed_state(int tbeemployed_state) {
		Tbeemployed_state = tbeemployed_state;
	}
	public int getTbeemployed_praisenum() {
		return Tbeemployed_praisenum;
	}
	public void setTbeemployed_praisenum(int tbeemployed_praisenum) {
		Tbeemployed_praisenum = tbeemployed_praisenum;
	}
	public int getTbeemployed_collectnum() {
		return Tbeemployed_collectnum;
	}
	public void setTbeemployed_collectnum(int tbeemployed_collectnum) {
		Tbeemployed_collectnum = tbeemployed_collectnum;
	}
	
	/**
	 * Returns the float as stored; widening it to double exposes the stored approximation, so a
	 * salary set as 0.1f reads back as 0.10000000149011612 once printed as a double.
	 */
	public float getTbeemployed_salary() {
		return Tbeemployed_salary;
	}
	public void setTbeemployed_salary(float tbeemployed_salary) {
		Tbeemployed_salary = tbeemployed_salary;
	}
	public String getTbeemployed_province() {
		return Tbeemployed_province;
	}
	public void setTbeemployed_province(String tbeemployed_province) {
		Tbeemployed_province = tbeemployed_province;
	}
	public String getTbeemployed_city() {
		return Tbeemployed_city;
	}
	public void setTbeemployed_city(String tbeemployed_city) {
		Tbeemployed_city = tbeemployed_city;
	}
	public String getTbeemployed_county() {
		return Tbeemployed_county;
	}
	public void setTbeemployed_county(String tbeemployed_county) {
		Tbeemployed_county = tbeemployed_county;
	}
	/**
	 * The same float limits as salary apply: a value set to 3.3f prints as 3.3 in float form but
	 * as 3.299999952316284 after widening to double.
	 */
	public float getTbeemployed_praise() {
		return Tbeemployed_praise;
	}
	public void setTbeemployed_praise(float tbeemployed_praise) {
		Tbeemployed_praise = tbeemployed_praise;
	}
	public int getThirer_id() {
		return Thirer_id;
	}
	public void setThirer_id(int thirer_id) {
		Thirer_id = thirer_id;
	}
	public String getThirer_account() {
		return Thirer_account;
	}
	public void setThirer_account(String thirer_account) {
		Thirer_account = thirer_account;
	}
	public String getThirer_pwd() {
		return Thirer_pwd;
	}
	public void setThirer_pwd(String thirer_pwd) {
		Thirer_pwd = thirer_pwd;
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
	public String getThirer_phone() {
		return Thirer_phone;
	}
	public void setThirer_phone(String thirer_phone) {
		Thirer_phone = thirer_phone;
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
	public String getThirer_idnumber() {
		return Thirer_idnumber;
	}
	public void setThirer_idnumber(String thirer_idnumber) {
		Thirer_idnumber = thirer_idnumber;
	}
	public long getThirer_registertime() {
		return Thirer_registertime;
	}
	public void setThirer_registertime(long thirer_registertime) {
		Thirer_registertime = thirer_registertime;
	}
	public int getThirer_sid() {
		return Thirer_sid;
	}
	public void setThirer_sid(int thirer_sid) {
		Thirer_sid = thirer_sid;
	}
	public int getThirer_rid() {
		return Thirer_rid;
	}
	public void setThirer_rid(int thirer_rid) {
		Thirer_rid = thirer_rid;
	}
	public int getThirer_rtype() {
		return Thirer_rtype;
	}
	public void setThirer_rtype(int thirer_rtype) {
		Thirer_rtype = thirer_rtype;
	}
	public boolean isThirer_isrz() {
		return Thirer_isrz;
	}
	public void setThirer_isrz(boolean thirer_isrz) {
		Thirer_isrz = thirer_isrz;
	}
	public String getThirer_rzdata() {
		return Thirer_rzdata;
	}
	public void setThirer_rzdata(String thirer_rzdata) {
		Thirer_rzdata = thirer_rzdata;
	}
	/**
	 * Because this returns long, a caller storing it into the Tbeemployed lost time needs an int
	 * cast; for example, 4,294,967,301 keeps only its low 32 bits and becomes 5.
	 */
	public long getThirer_losttime() {
		return Thirer_losttime;
	}
	public void setThirer_losttime(long thirer_losttime) {
		Thirer_losttime = thirer_losttime;
	}
	public int getThirer_loginnum() {
		return Thirer_loginnum;
	}
	public void setThirer_loginnum(int thirer_loginnum) {
		Thirer_loginnum = thirer_loginnum;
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
	public String getThirer_county() {
		return Thirer_county;
	}
	public void setThirer_county(String thirer_county) {
		Thirer_county = thirer_county;
	}
	public int getTsalesman_id() {
		return Tsalesman_id;
	}
	public void setTsalesman_id(int tsalesman_id) {
		Tsalesman_id = tsalesman_id;
	}
	public String getTsalesman_account() {
		return Tsalesman_account;
	}
	public void setTsalesman_account(String tsalesman_account) {
		Tsalesman_account = tsalesman_account;
	}
	public int getTsalesman_storeid() {
		return Tsalesman_storeid;
	}
	public void setTsalesman_storeid(int tsalesman_storeid) {
		Tsalesman_storeid = tsalesman_storeid;
	}
	public String getTsalesman_pwd() {
		return Tsalesman_pwd;
	}
	public void setTsalesman_pwd(String tsalesman_pwd) {
		Tsalesman_pwd = tsalesman_pwd;
	}
	public String getTsalesman_name() {
		return Tsalesman_name;
	}
	public void setTsalesman_name(String tsalesman_name) {
		Tsalesman_name = tsalesman_name;
	}
	public int getTsalesman_sex() {
		return Tsalesman_sex;
	}
	public void setTsalesman_sex(int tsalesman_sex) {
		Tsalesman_sex = tsalesman_sex;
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
	public String getTsalesman_intro() {
		return Tsalesman_intro;
	}
	public void setTsalesman_intro(String tsalesman_intro) {
		Tsalesman_intro = tsalesman_intro;
	}
	public String getTsalesman_idnumber() {
		return Tsalesman_idnumber;
	}
	public void setTsalesman_idnumber(String tsalesman_idnumber) {
		Tsalesman_idnumber = tsalesman_idnumber;
	}
	public long getTsalesman_registertime() {
		return Tsalesman_registertime;
	}
	
	public void setTsalesman_registertime(long tsalesman_registertime) {
		Tsalesman_registertime = tsalesman_registertime;
	}
}
