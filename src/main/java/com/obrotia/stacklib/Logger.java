/*
 * Static on/off switch around Android info logging. Every message goes under one fixed tag, with
 * the caller's tag prefixed to the text.
 */
package com.obrotia.stacklib;

import android.util.Log;

public class Logger {

	private static boolean enabled = true;

	public static void log(String tag, String message) {
		if (Logger.enabled) {
			Log.i("demoapp",tag + "---->----" + message);
		}
	}
	
	public static void setEnabled(boolean enabled){
		Logger.enabled = enabled;
	}
}
