/*
 * Wraps a parsed server response and reads its envelope fields resCode, success and message, plus
 * the data payload in several shapes: a JSONObject, one object via Utils.parse, a list via
 * Utils.parseArray, a keyed field of data, or an items array. Every accessor catches
 * JSONException, prints the stack trace and returns a fallback of -1, false, an empty string or
 * null. Callers therefore detect missing fields by those values rather than by exceptions.
 */
package com.alvovex.familyelement.net;

import com.alvovex.familyelement.model.Base;
import com.alvovex.familyelement.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析格式统一<br>
 * <b>resCode:</b>返回状态码<br>
 * <b>message:</b>返回消息<br>
 * <b>data:</b>数据<br>
 */

public class Result extends Base {

	private static final long serialVersionUID = 4454658459864356185L;

	/**
	 * Kept by reference from the constructor; every accessor reads it afresh on each call.
	 */
	private JSONObject jo;

	public Result(JSONObject ret) {
		this.jo = ret;
	}

	public JSONObject getJo() {
		return jo;
	}

	/**
	 * 获取返回的resCode<br>
	 */
	public int getResCode() {
		// -1 is returned when resCode is missing or not an integer.
		int code = -1;
		try {
			code = jo.getInt("resCode");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * 获取返回的success<br>
	 */
	public boolean getState() {
		boolean flag = false;
		try {
			flag = jo.getBoolean("success");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 获取返回message<br>
	 */
	public String getResMsg() {
		// An empty string is returned when message is absent, so failure callbacks get a blank
		// text rather than null.
		String msg = "";
		try {
			msg = jo.getString("message");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msg;
	}

	/**
	 * 获取data实体。无法获取List<br>
	 */
	public JSONObject getData() {
		JSONObject obj = null;
		try {
			obj = jo.getJSONObject("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 获取data实体。无法获取List<br>
	 */
	public <T> T getData(Class<T> clas) {
		T t = null;
		try {
			t = Utils.parse(jo.getString("data"), clas);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return t;
	}

	/**
	 * 获取data实体。根据键获取<br>
	 */
	public <T> T getData(String key, Class<T> clas) {
		T t = null;
		try {
			// Both a missing data object and a missing key end in null, which CallBack turns into
			// a failed call.
			t = Utils.parse(jo.getJSONObject("data").getString(key), clas);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return t;
	}

	/**
	 * 从data/items获取data实体<br>
	 */
	public <T> List<T> getChildList(Class<T> clas) {
		List<T> list = null;
		try {
			list = Utils.parseArray(jo.getJSONObject("data").getString("items"),
					clas);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 从names/items获取data实体<br>
	 */
	public <T> List<T> getChildList(String names, Class<T> clas) {
		List<T> list = null;
		try {
			// The list is read from the top-level object named by names, not from data.
			list = Utils.parseArray(jo.getJSONObject(names).getString("items"),
					clas);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取data实体<br>
	 */
	public <T> List<T> getDataList(Class<T> clas) {
		List<T> list = null;
		try {
			list = Utils.parseArray(jo.getString("data"), clas);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 获取data实体<br>
	 */
	public <T> List<T> getDataList(String key,Class<T> clas) {
		List<T> list = null;
		try {
			list = Utils.parseArray(jo.getJSONObject("data").getString(key), clas);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
