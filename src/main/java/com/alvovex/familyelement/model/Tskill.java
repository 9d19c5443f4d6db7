/*
 * A skill (job type) as a plain data holder that list and picker adapters can use: its numeric id
 * serves as the data id and its name as the text shown.
 */
package com.alvovex.familyelement.model;

import com.alvovex.familyelement.adapter.IIDData;
import com.alvovex.familyelement.adapter.IUIData;

/**
 * 技能(工种)
 */
public class Tskill extends Base implements IUIData,IIDData {

	private static final long serialVersionUID = 216188038293672974L;
	private int Tskill_id;// 工种ID
	private String Tskill_name;// 工种名称

	public int getTskill_id() {
		return Tskill_id;
	}
	public void setTskill_id(int tskill_id) {
		Tskill_id = tskill_id;
	}
	public String getTskill_name() {
		return Tskill_name;
	}
	public void setTskill_name(String tskill_name) {
		Tskill_name = tskill_name;
	}

	/**
	 * Gives the id as decimal text, so 12 becomes "12"; an unset id gives "0".
	 */
	@Override
	public String getDataId() {
		return String.valueOf(Tskill_id);
	}

	/**
	 * The text shown for this skill is its name, which is null until setTskill_name is called.
	 */
	@Override
	public CharSequence getUIData() {
		return Tskill_name;
	}
}
