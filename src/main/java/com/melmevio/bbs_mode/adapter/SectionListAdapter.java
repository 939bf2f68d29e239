/*
 * List adapter for forum threads that draws each thread in the platform's one-line row from its
 * toString text.
 */
package com.melmevio.bbs_mode.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.melmevio.bbs_mode.entity.ThreadBean;

import java.util.List;

public class SectionListAdapter extends ArrayAdapter<ThreadBean> {

	private Object avertBean;

	public SectionListAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
	}

	public void setAvertBean(Object avertBean) {
		this.avertBean = avertBean;
	}

	/**
	 * Replaces rather than appends: clearing first means passing the loader's whole accumulated
	 * list shows each thread once.
	 */
	public void setThreadData(List<ThreadBean> list) {
		clear();
		addAll(list);
	}
}
