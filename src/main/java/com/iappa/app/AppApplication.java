/*
 * Application subclass that stores itself in a static field when created, so code without a
 * Context can reach it, and holds the config preferences and the two shared loaders.
 */
package com.iappa.app;

import android.app.Application;
import android.content.SharedPreferences;

import com.melmevio.bbs_mode.info.Loading_Bbs_Abst;

public class AppApplication extends Application {

	/**
	 * Set only in onCreate, so getInstance returns null until the platform has created the
	 * application.
	 */
	private static AppApplication instance;
	public SharedPreferences shared;
	/**
	 * One shared instance: MainActy's startup request fills it, and readers later get the parsed
	 * title and sections from this same object.
	 */
	public Loading_Bbs_Abst loading_Bbs_Abst = new Loading_Bbs_Abst();
	public Loading_Mocuz_Abst loading_Mocuz_Abst = new Loading_Mocuz_Abst();

	public static AppApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		shared = getSharedPreferences("config", MODE_PRIVATE);
	}
}
