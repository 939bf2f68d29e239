/*
 * Shows or hides the error panel from a request's result code and returns whether the request
 * succeeded.
 */
package com.mine.utils;

import android.content.Context;
import android.view.View;

import com.mine.myhttp.Base_Abst;
import com.mine.myviews.ErroView;
import com.mocuz.chishuidazhong.R;

public class JsonErroMsg {

	private Context context;
	private ErroView erroView;

	public JsonErroMsg(Context context, ErroView erroView) {
		this.context = context;
		this.erroView = erroView;
	}

	public boolean checkJson_new(Base_Abst abst) {
		erroView.setVisibility(abst.code == 0 ? View.GONE : View.VISIBLE);
		erroView.showGif(1);
		// Negative codes, as HttpConnect sets on failure, show the no-network string; other
		// nonzero codes show the server's msg. The network icon and the text are set even when the
		// panel is hidden.
		erroView.getText1().setText(abst.code < 0 ? context.getString(R.string.erro_no_net) : abst.errMsg);
		return abst.code == 0;
	}
}
