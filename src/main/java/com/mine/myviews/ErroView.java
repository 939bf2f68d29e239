package com.mine.myviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mocuz.chishuidazhong.R;

public class ErroView extends LinearLayout {

	private final ImageView gif;
	private final TextView text1;
	private final Button myBtn;

	public ErroView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		addView(gif = new ImageView(context));
		addView(text1 = new TextView(context));
		addView(myBtn = new Button(context));
		myBtn.setText("重新加载");
	}

	public void showGif(int type) {
		gif.setImageResource(type == 4 ? R.drawable.erro_empty : R.drawable.erro_net);
	}

	public TextView getText1() {
		return text1;
	}

	public Button getMyBtn() {
		return myBtn;
	}
}
