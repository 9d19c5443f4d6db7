/*
 * Contract for request outcomes: success gets the raw JSON response, failed a message.
 */
package com.alvovex.familyelement.net;

import org.json.JSONObject;

public interface ICallBack {

	public void success(JSONObject ret);
	
	public void failed(String msg);
	
}
