/*
 * News item holder: title, author, cover image, publish time in seconds and an HTML body. Equality
 * is by id alone, so list operations such as contains and remove treat two objects with the same
 * id as the same item, even if their other fields differ.
 */
package com.alvovex.familyelement.model;

/**
 * 资讯
 */
public class Tnewsinfo extends Base {

	private static final long serialVersionUID = -3526149429262175656L;
	/**
	 * Has a setter but no getter; it is only read inside equals.
	 */
	private int Tnewsinfo_id;
	private String Tnewsinfo_title;// 标题
	private String Tnewsinfo_author;// 作者
	private String Tnewsinfo_showimg;// 展示图片
	private long Tnewsinfo_time;// 发布时间,秒
	private String Tnewsinfo_content;// 内容,html

	public void setTnewsinfo_id(int tnewsinfo_id) {
		Tnewsinfo_id = tnewsinfo_id;
	}
	public String getTnewsinfo_title() {
		return Tnewsinfo_title;
	}
	public void setTnewsinfo_title(String tnewsinfo_title) {
		Tnewsinfo_title = tnewsinfo_title;
	}
	public String getTnewsinfo_author() {
		return Tnewsinfo_author;
	}
	public void setTnewsinfo_author(String tnewsinfo_author) {
		Tnewsinfo_author = tnewsinfo_author;
	}
	public String getTnewsinfo_showimg() {
		return Tnewsinfo_showimg;
	}
	public void setTnewsinfo_showimg(String tnewsinfo_showimg) {
		Tnewsinfo_showimg = tnewsinfo_showimg;
	}
	public long getTnewsinfo_time() {
		return Tnewsinfo_time;
	}
	public void setTnewsinfo_time(long tnewsinfo_time) {
		Tnewsinfo_time = tnewsinfo_time;
	}
	public String getTnewsinfo_content() {
		return Tnewsinfo_content;
	}
	public void setTnewsinfo_content(String tnewsinfo_content) {
		Tnewsinfo_content = tnewsinfo_content;
	}
	// 列表合并时按id去重
	@Override
	public boolean equals(Object o) {
		// instanceof also rejects null, so equals(null) is false. For example, two items with id 7
		// and different titles are equal.
		return o instanceof Tnewsinfo && ((Tnewsinfo) o).Tnewsinfo_id == Tnewsinfo_id;
	}
}
