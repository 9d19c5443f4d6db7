/*
 * One aunt's offered skill together with its fee terms: the skill id and name, the aunt's id, the
 * fee and its billing unit, category, level, the service-fee flag, deposit and insurance. Every
 * field is a plain value with a getter and a setter, filled and read by other code. Unlike Tskill,
 * it implements IUIData only, so adapters can show it as text but it gives no data id. Two entries
 * for the same skill can only be told apart by Tskillapply_uid.
 */
package com.alvovex.familyelement.model;

import com.alvovex.familyelement.adapter.IUIData;

/**
 * 阿姨已有的技能(工种)及其收费
 */
public class Tskillapply extends Base implements IUIData {

	private static final long serialVersionUID = -4246123609069247951L;
	private int Tskill_id;// 工种ID
	private int Tskillapply_uid;// 阿姨ID
	private String Tskill_name;// 工种名称
	private float Tskill_income;// 雇佣费
	private int Tskill_hireway;// 计费方式,0月 1天 2时 3次
	private int Tskill_par;// 类别
	private int Tskill_level;// 等级
	private int Tskill_service;// 是否收服务费,0不收
	private float Tskill_deposit;// 履约金
	private float Tskill_safe;// 保险费

	public int getTskill_id() {
		return Tskill_id;
	}
	public void setTskill_id(int tskill_id) {
		Tskill_id = tskill_id;
	}
	public int getTskillapply_uid() {
		return Tskillapply_uid;
	}
	public void setTskillapply_uid(int tskillapply_uid) {
		Tskillapply_uid = tskillapply_uid;
	}
	public String getTskill_name() {
		return Tskill_name;
	}
	public void setTskill_name(String tskill_name) {
		Tskill_name = tskill_name;
	}
	public float getTskill_income() {
		return Tskill_income;
	}
	public void setTskill_income(float tskill_income) {
		Tskill_income = tskill_income;
	}
	public int getTskill_hireway() {
		return Tskill_hireway;
	}
	public void setTskill_hireway(int tskill_hireway) {
		Tskill_hireway = tskill_hireway;
	}
	public int getTskill_par() {
		return Tskill_par;
	}
	public void setTskill_par(int tskill_par) {
		Tskill_par = tskill_par;
	}
	public int getTskill_level() {
		return Tskill_level;
	}
	public void setTskill_level(int tskill_level) {
		Tskill_level = tskill_level;
	}
	public int getTskill_service() {
		return Tskill_service;
	}
	public void setTskill_service(int tskill_service) {
		Tskill_service = tskill_service;
	}
	public float getTskill_deposit() {
		return Tskill_deposit;
	}
	public void setTskill_deposit(float tskill_deposit) {
		Tskill_deposit = tskill_deposit;
	}
	public float getTskill_safe() {
		return Tskill_safe;
	}
	public void setTskill_safe(float tskill_safe) {
		Tskill_safe = tskill_safe;
	}

	/**
	 * Shows only the skill name, so a row reads the same as the matching Tskill row; fee, billing
	 * unit and level never appear in this text.
	 */
	@Override
	public CharSequence getUIData() {
		return Tskill_name;
	}
}
