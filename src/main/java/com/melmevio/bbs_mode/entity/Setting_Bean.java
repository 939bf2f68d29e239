/*
 * Holds the forum title text read from the start response.
 */
package com.melmevio.bbs_mode.entity;

public class Setting_Bean {

	private String forum_top_text;

	public Setting_Bean(String forum_top_text) {
		this.forum_top_text = forum_top_text;
	}

	public String getForum_top_text() {
		return forum_top_text;
	}
}
