package com.mine.myhttp;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Base_Abst {

	/** 0 for a good answer, the server's code for a refused one, -1 when no answer came. */
	public int code = -1;
	public String errMsg = "";

	public abstract String getUrl();

	public String getParams() {
		return "";
	}

	public abstract void parse(JSONObject json) throws JSONException;
}
