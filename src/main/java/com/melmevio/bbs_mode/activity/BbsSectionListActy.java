package com.melmevio.bbs_mode.activity;

import android.app.Activity;

/** Stand-in for a screen of the larger program. */
public class BbsSectionListActy extends Activity {
}
