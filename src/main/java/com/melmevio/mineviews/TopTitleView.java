/*
 * Title bar built in code as a row of four white text views: a left label, the title, and two
 * buttons with ids that others look up and click. Each layout field points to the same text view
 * as its text field, so a click listener on a layout field is a listener on that text.
 */
package com.melmevio.mineviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mocuz.chishuidazhong.R;

public class TopTitleView extends LinearLayout {

	public View bg_top, left_text_layout, right_btn_layout, right_btn2_layout;
	public TextView top_title, left_text, right_btn, right_btn2;

	public TopTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// bg_top is this view, so a background set on it colors the whole bar.
		bg_top = this;
		left_text_layout = left_text = add(R.id.left_text_layout, null);
		// NO_ID leaves the title without an id, so it is reached only through top_title.
		top_title = add(NO_ID, null);
		right_btn_layout = right_btn = add(R.id.right_btn_layout, "发帖");
		right_btn2_layout = right_btn2 = add(R.id.right_btn2_layout, "搜索");
	}

	private TextView add(int id, String text) {
		TextView view = new TextView(getContext());
		view.setId(id);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		// Padding is in raw pixels, not density units.
		view.setPadding(16, 0, 16, 0);
		addView(view);
		return view;
	}
}
