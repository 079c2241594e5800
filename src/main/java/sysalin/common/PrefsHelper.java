/*
 * Static wrappers over the preferences file "SETTING", opened with mode 0, the private mode. Each
 * save opens a fresh editor and calls commit(), which writes synchronously and blocks the caller
 * until the write is done. Each read returns the given default when the key is absent.
 */
package sysalin.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("SETTING", 0);
	}
	public static void saveInt(Context context, String preference, int value) {
		getEditor(context).putInt(preference, value).commit();
	}
	
	public static void saveString(Context context, String preference, String value) {
		getEditor(context).putString(preference, value).commit();
	}
	
	public static void saveBoolean(Context context, String preference, boolean value) {
		getEditor(context).putBoolean(preference, value).commit();
	}

	/**
	 * getInt throws ClassCastException if the key was stored with a different type, for example
	 * through saveString.
	 */
	public static int readInt(Context context, String preference, int defaultValue) {
		return getPrefs(context).getInt(preference, defaultValue);
	}
	
	public static SharedPreferences.Editor getEditor(Context context) {
		return getPrefs(context).edit();
	}
	
	
	public static String readString(Context context, String preference, String defaultValue) {
		return getPrefs(context).getString(preference, defaultValue);
	}
	

	
	public static boolean readBoolean(Context context, String preference, boolean defaultValue) {
		return getPrefs(context).getBoolean(preference, defaultValue);
	}
	

}
