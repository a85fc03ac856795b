package com.meldatra.andorid.framework.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * Base of the app's settings: holds the app's default shared preferences and the folder that
 * LogUtil writes to. The last one built is what getInstance() returns.
 */
public class SystemConfig {

	private static SystemConfig instance;

	protected Context context;
	protected SharedPreferences sharedPreferences;

	public static SystemConfig getInstance() {
		return instance;
	}

	protected SystemConfig(Context context) {
		this.context = context;
		this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		instance = this;
	}

	/**
	 * Reloads the preferences; subclasses read their values after calling this.
	 */
	public void initSystemConfig() {
		this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Log folder under the app's files dir, ending with a separator.
	 */
	public String getLogFilePath() {
		return context.getFilesDir().getPath() + File.separator + "log" + File.separator;
	}
}
