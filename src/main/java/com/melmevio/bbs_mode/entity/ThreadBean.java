package com.melmevio.bbs_mode.entity;

public class ThreadBean {

	private final String subject;
	private final String author;

	public ThreadBean(String subject, String author) {
		this.subject = subject;
		this.author = author;
	}

	@Override
	public String toString() {
		return subject + "\n" + author;
	}
}
