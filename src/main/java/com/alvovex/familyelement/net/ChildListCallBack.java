/*
 * Like CallBack but for lists. It parses data.items into a list of the subclass's type argument
 * and delivers it, or passes the server message to failed when that list is null.
 */
package com.alvovex.familyelement.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public abstract class ChildListCallBack<T> implements ICallBack {

	public abstract void success(JSONObject ret, Result result,
			List<T> data);

	@Override
	public void success(JSONObject ret) {
		Result result = new Result(ret);
		List<T> data = result.getChildList(getActualTypeClass());
		if (data == null) {
			failed(result.getResMsg());
			return;
		}
		success(ret, result, data);
	}
	
	public Class<T> getActualTypeClass() {
		Type type = getClass().getGenericSuperclass();
		ParameterizedType pType = (ParameterizedType) type;
		Class<T> cla = (Class<T>) (pType.getActualTypeArguments()[0]);
		return cla;
	}
}
