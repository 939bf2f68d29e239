package com.iappa.app;

/** Stand-in for the ad service, which is not rebuilt here: it serves no advert. */
public class Loading_Mocuz_Abst {

	public Object getBbsIndexList_GG() {
		return null;
	}
}
