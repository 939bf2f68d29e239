/*
 * Hot-section entry read from a JSON object; missing keys become empty strings through optString,
 * and toString gives the block name for list rows.
 */
package com.melmevio.bbs_mode.entity;

import org.json.JSONObject;

public class BbsTopBean {

	private String target_id, blockname;

	public BbsTopBean(JSONObject json) {
		target_id = json.optString("target_id");
		blockname = json.optString("blockname");
	}

	public String getTarget_id() {
		return target_id;
	}

	public String getBlockname() {
		return blockname;
	}

	@Override
	public String toString() {
		return blockname;
	}
}
