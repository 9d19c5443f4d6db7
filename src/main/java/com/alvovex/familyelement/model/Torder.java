/*
 * Order record used in order lists and details. It holds the ids of both parties and of the skill,
 * times in seconds, the service cycle, the address and content, contract flags, a state code and
 * the money figures. It also carries display fields taken from related records (aunt name and
 * avatar, skill name, employer name and phone), so a row can be drawn from this object alone. The
 * class computes no totals and checks no state changes.
 */
package com.alvovex.familyelement.model;

/**
 * 订单
 */
public class Torder extends Base {

	private static final long serialVersionUID = 983185480414504407L;
	/**
	 * Numeric key; Torder_num is the separate order-number string.
	 */
	private int Torder_id;// 订单ID
	private String Torder_num;// 订单编号
	/**
	 * uid1 is the employer side and uid2 the aunt side; the getters keep these neutral names.
	 */
	private int Torder_uid1;// 雇主ID
	private int Torder_uid2;// 阿姨ID
	private int Torder_skill;// 工种ID
	/**
	 * Held in an int, unlike the long order time. Multiply by 1000L rather than 1000 to get
	 * milliseconds without int overflow.
	 */
	private int Torder_date;// 到岗时间,秒
	private long Torder_time;// 下单时间,秒
	/**
	 * Length of the service; this class sets no unit for it.
	 */
	private int Torder_scycle;// 服务周期
	private String Torder_city;// 地区
	private float Torder_voucher;// 使用优惠券金额
	/**
	 * A numeric code; this class gives its values no meaning.
	 */
	private int Torder_state;// 订单状态
	/**
	 * Two separate flags, one for a contract and one for an online contract; both default to
	 * false.
	 */
	private boolean Torder_pact;// 合同
	private boolean Torder_linepact;// 线上合同
	private String Torder_address;// 服务地址
	private String Torder_content;// 服务内容
	private String Torder_remarks;// 备注
	/**
	 * All money fields are floats stored as they arrive. None is derived from the others here; for
	 * example, ptotal is not computed from price, service, deposit and safe.
	 */
	private float Torder_price;// 总工资
	private float Torder_paid;// 已付工资
	private float Torder_ptotal;// 实际支付费用
	private float Torder_service;// 服务费
	private float Torder_deposit;// 押金
	private float Torder_safe;// 保险费
	/**
	 * Display values from the aunt, skill and employer records; setting them here does not change
	 * those records.
	 */
	private String Tbeemployed_name;// 阿姨名字
	private String Tbeemployed_img;// 阿姨头像
	private String Tskill_name;// 工种名称
	private String Thirer_name;// 雇主名字
	private String Thirer_phone;// 雇主电话

	public int getTorder_id() {
		return Torder_id;
	}
	public void setTorder_id(int torder_id) {
		Torder_id = torder_id;
	}
	public String getTorder_num() {
		return Torder_num;
	}
	public void setTorder_num(String torder_num) {
		Torder_num = torder_num;
	}
	public int getTorder_uid1() {
		return Torder_uid1;
	}
	public void setTorder_uid1(int torder_uid1) {
		Torder_uid1 = torder_uid1;
	}
	public int getTorder_uid2() {
		return Torder_uid2;
	}
	public void setTorder_uid2(int torder_uid2) {
		Torder_uid2 = torder_uid2;
	}
	public int getTorder_skill() {
		return Torder_skill;
	}
	public void setTorder_skill(int torder_skill) {
		Torder_skill = torder_skill;
	}
	public int getTorder_date() {
		return Torder_date;
	}
	public void setTorder_date(int torder_date) {
		Torder_date = torder_date;
	}
	public long getTorder_time() {
		return Torder_time;
	}
	public void setTorder_time(long torder_time) {
		Torder_time = torder_time;
	}
	public int getTorder_scycle() {
		return Torder_scycle;
	}
	public void setTorder_scycle(int torder_scycle) {
		Torder_scycle = torder_scycle;
	}
	public String getTorder_city() {
		return Torder_city;
	}
	public void setTorder_city(String torder_city) {
		Torder_city = torder_city;
	}
	public float getTorder_voucher() {
		return Torder_voucher;
	}
	public void setTorder_voucher(float torder_voucher) {
		Torder_voucher = torder_voucher;
	}
	public int getTorder_state() {
		return Torder_state;
	}
	public void setTorder_state(int torder_state) {
		Torder_state = torder_state;
	}
	public boolean isTorder_pact() {
		return Torder_pact;
	}
	public void setTorder_pact(boolean torder_pact) {
		Torder_pact = torder_pact;
	}
	public boolean isTorder_linepact() {
		return Torder_linepact;
	}
	public void setTorder_linepact(boolean torder_linepact) {
		Torder_linepact = torder_linepact;
	}
	public String getTorder_address() {
		return Torder_address;
	}
	public void setTorder_address(String torder_address) {
		Torder_address = torder_address;
	}
	public String getTorder_content() {
		return Torder_content;
	}
	public void setTorder_content(String torder_content) {
		Torder_content = torder_content;
	}
	public String getTorder_remarks() {
		return Torder_remarks;
	}
	public void setTorder_remarks(String torder_remarks) {
		Torder_remarks = torder_remarks;
	}
	public float getTorder_price() {
		return Torder_price;
	}
	public void setTorder_price(float torder_price) {
		Torder_price = torder_price;
	}
	public float getTorder_paid() {
		return Torder_paid;
	}
	public void setTorder_paid(float torder_paid) {
		Torder_paid = torder_paid;
	}
	public float getTorder_ptotal() {
		return Torder_ptotal;
	}
	public void setTorder_ptotal(float torder_ptotal) {
		Torder_ptotal = torder_ptotal;
	}
	public float getTorder_service() {
		return Torder_service;
	}
	public void setTorder_service(float torder_service) {
		Torder_service = torder_service;
	}
	public float getTorder_deposit() {
		return Torder_deposit;
	}
	public void setTorder_deposit(float torder_deposit) {
		Torder_deposit = torder_deposit;
	}
	public float getTorder_safe() {
		return Torder_safe;
	}
	public void setTorder_safe(float torder_safe) {
		Torder_safe = torder_safe;
	}
	public String getTbeemployed_name() {
		return Tbeemployed_name;
	}
	public void setTbeemployed_name(String tbeemployed_name) {
		Tbeemployed_name = tbeemployed_name;
	}
	public String getTbeemployed_img() {
		return Tbeemployed_img;
	}
	public void setTbeemployed_img(String tbeemployed_img) {
		Tbeemployed_img = tbeemployed_img;
	}
	public String getTskill_name() {
		return Tskill_name;
	}
	public void setTskill_name(String tskill_name) {
		Tskill_name = tskill_name;
	}
	public String getThirer_name() {
		return Thirer_name;
	}
	public void setThirer_name(String thirer_name) {
		Thirer_name = thirer_name;
	}
	public String getThirer_phone() {
		return Thirer_phone;
	}
	public void setThirer_phone(String thirer_phone) {
		Thirer_phone = thirer_phone;
	}
}
