/*
 * Shows each hot section in the platform's one-line row, using the bean's toString, the block
 * name, as the text.
 */
package com.melmevio.bbs_mode.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.melmevio.bbs_mode.entity.BbsTopBean;

import java.util.List;

public class HotLifeAdapter extends ArrayAdapter<BbsTopBean> {

	public HotLifeAdapter(Context context, List<BbsTopBean> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}
}
