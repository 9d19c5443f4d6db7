/*
 * Turns the raw JSON success callback into a typed one. It wraps the response in a Result and
 * parses data, or the field of data named by an overridden getType, into the subclass's type
 * argument. A null parse is reported through failed.
 */
package com.alvovex.familyelement.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

public abstract class CallBack<T> implements ICallBack {

	public abstract void success(JSONObject ret, Result result,
			T data);

	@Override
	public void success(JSONObject ret) {
		Result result = new Result(ret);
		T data;
		String type = getType();
		if (type == null) {
			data = result.getData(getActualTypeClass());
		} else {
			data = result.getData(type, getActualTypeClass());
		}
		if (data == null) {
			failed("服务器没有数据");
		} else {
			success(ret, result, data);
		}
	}

	public String getType() {
		return null;
	}

	public Class<T> getActualTypeClass() {
		Type type = getClass().getGenericSuperclass();
		// This works only when the concrete class directly extends CallBack with a plain class
		// argument; otherwise this cast or the next one throws.
		ParameterizedType pType = (ParameterizedType) type;
		Class<T> cla = (Class<T>) (pType.getActualTypeArguments()[0]);
		return cla;
	}
}
