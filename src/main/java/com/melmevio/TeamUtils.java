/*
 * Reads the app's base color resource and uses it to test for white or to color a TextView's text.
 */
package com.melmevio;

import android.graphics.Color;
import android.widget.TextView;

import com.iappa.app.AppApplication;
import com.mocuz.chishuidazhong.R;

public class TeamUtils {

	public static int getBaseColor() {
		return AppApplication.getInstance().getResources().getColor(R.color.base);
	}

	public static boolean isWhite() {
		// Exact int match, so a white with any alpha below opaque is not treated as white.
		return getBaseColor() == Color.WHITE;
	}

	public static void setTextViewText(TextView textView) {
		textView.setTextColor(getBaseColor());
	}
}
