/*
 * Item for a picker wheel: an index into a string array plus the label that getUIData returns for
 * display.
 */
package com.alvovex.familyelement.model;

import com.alvovex.familyelement.adapter.IUIData;

/**
 * 选择轮的一项:序号和显示的文字
 */
public class CItem extends Base implements IUIData {

	private static final long serialVersionUID = -3370411815271380266L;
	private int id;// 在字符串数组里的位置
	private String name;// 显示的文字

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public CharSequence getUIData() {
		return name;
	}
}
