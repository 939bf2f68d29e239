package com.melmevio.bbs_mode.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Stand-in for a screen of the larger program. */
public class BbsAllSectionActy extends Activity {

	public static void startMine(Context context, String fid) {
		context.startActivity(new Intent(context, BbsAllSectionActy.class).putExtra("fid", fid));
	}
}
