package com.melmevio.mineviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mocuz.chishuidazhong.R;

public class TopTitleView extends RelativeLayout {

	public View bg_top, left_text_layout, right_btn_layout, right_btn2_layout;
	public TextView top_title, left_text, right_btn, right_btn2;

	public TopTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bg_top = inflate(context, R.layout.top_title_view, this);
		setBackgroundResource(R.color.base);
		top_title = (TextView) findViewById(R.id.top_title);
		// Each text or button is its own tappable layout.
		left_text_layout = left_text = (TextView) findViewById(R.id.left_text_layout);
		right_btn_layout = right_btn = (TextView) findViewById(R.id.right_btn_layout);
		right_btn2_layout = right_btn2 = (TextView) findViewById(R.id.right_btn2_layout);
	}
}
