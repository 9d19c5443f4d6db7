/*
 * News category with an id and a display name; a plain holder with getters and setters.
 */
package com.alvovex.familyelement.model;

/**
 * 资讯分类
 */
public class Tnewscategory extends Base {

	private static final long serialVersionUID = 189155598745519280L;
	/**
	 * Identifies the category; the name is only for display.
	 */
	private int Tnewscategory_id;// 分类ID
	private String Tnewscategory_name;// 分类名称

	public int getTnewscategory_id() {
		return Tnewscategory_id;
	}
	public void setTnewscategory_id(int tnewscategory_id) {
		Tnewscategory_id = tnewscategory_id;
	}
	public String getTnewscategory_name() {
		return Tnewscategory_name;
	}
	public void setTnewscategory_name(String tnewscategory_name) {
		Tnewscategory_name = tnewscategory_name;
	}
}
