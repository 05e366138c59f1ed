/*
 * Checks connectivity: the result is true only when an active network exists and reports itself
 * available.
 */
package com.obrotia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	
	/**
	 * 检测网络是否可用
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean ableUsed = false;
		// A null context, a missing ConnectivityManager or no active network all leave the result
		// false.
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo network = cm.getActiveNetworkInfo();
				if (network != null) {
					ableUsed = network.isAvailable();
				}
			}
		}
		return ableUsed;
	}
	
}
