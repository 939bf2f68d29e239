package com.melmevio.bbs_mode.entity;

public class BbsTopBean {

	private final String target_id;
	private final String blockname;

	public BbsTopBean(String target_id, String blockname) {
		this.target_id = target_id;
		this.blockname = blockname;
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
