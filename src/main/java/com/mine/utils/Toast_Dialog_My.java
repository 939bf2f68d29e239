/*
 * Wraps a context to show a short toast; calls must come from a thread with a looper, usually the
 * UI thread.
 */
package com.mine.utils;

import android.content.Context;
import android.widget.Toast;

public class Toast_Dialog_My {

	private Context context;

	public Toast_Dialog_My(Context context) {
		this.context = context;
	}

	public void toshow(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
