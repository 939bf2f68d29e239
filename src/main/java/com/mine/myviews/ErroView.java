/*
 * Vertical error panel with a message text above a reload button; showGif picks the icon drawn
 * above the text.
 */
package com.mine.myviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mocuz.chishuidazhong.R;

public class ErroView extends LinearLayout {

	private TextView text1;
	private Button myBtn;

	public ErroView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		addView(text1 = new TextView(context));
		addView(myBtn = new Button(context));
		myBtn.setText("重新加载");
	}

	public void showGif(int type) {
		// Type 4 selects the empty-content icon; any other type, including the 1 JsonErroMsg
		// passes, selects the network-error icon.
		text1.setCompoundDrawablesWithIntrinsicBounds(0, type == 4 ? R.drawable.erro_empty : R.drawable.erro_net, 0, 0);
	}

	public TextView getText1() {
		return text1;
	}

	public Button getMyBtn() {
		return myBtn;
	}
}
