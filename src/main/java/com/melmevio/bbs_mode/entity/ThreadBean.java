/*
 * Thread row read from JSON; toString puts subject and author on two lines, which the test splits
 * to read authors.
 */
package com.melmevio.bbs_mode.entity;

import org.json.JSONObject;

public class ThreadBean {

	private String subject, author;

	public ThreadBean(JSONObject json) {
		subject = json.optString("subject");
		author = json.optString("author");
	}

	@Override
	public String toString() {
		return subject + "\n" + author;
	}
}
