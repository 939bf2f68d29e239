/*
 * Request base: subclasses supply the path, form body and parser; HttpConnect sets code, where -1
 * means no usable reply.
 */
package com.mine.myhttp;

import org.json.JSONObject;

public abstract class Base_Abst {

	public int code = -1;
	public String errMsg = "";

	public abstract String getUrl();

	public String getParams() {
		return "";
	}

	public abstract void parse(JSONObject json) throws Exception;
}
