/*
 * Reports whether an active network is connected, using the application instance so no Context is
 * passed; no active network gives false.
 */
package com.mine.myhttp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.iappa.app.AppApplication;

public class NetHelp {

	public static boolean isNetworkConn() {
		NetworkInfo info = ((ConnectivityManager) AppApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
