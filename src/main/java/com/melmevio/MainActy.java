/*
 * Startup activity that runs the forum start request on a background thread, then adds the forum
 * fragment to the content area on the UI thread.
 */
package com.melmevio;

import android.app.Activity;
import android.os.Bundle;

import com.iappa.app.AppApplication;
import com.melmevio.bbs_mode.fragment.BbsModeFragment;
import com.mine.myhttp.HttpConnect;

public class MainActy extends Activity implements Runnable {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the earlier fragment, so no second load or
		// add is started.
		if (savedInstanceState != null) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				// Blocking network I/O, so it runs off the UI thread; on return the shared loader
				// holds the parsed result or an error code.
				HttpConnect.postStringRequest(AppApplication.getInstance().loading_Bbs_Abst);
				runOnUiThread(MainActy.this);
			}
		}.start();
	}

	@Override
	public void run() {
		getFragmentManager().beginTransaction().add(android.R.id.content, new BbsModeFragment()).commit();
	}
}
