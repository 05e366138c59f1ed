/*
 * Shows toasts and does nothing for a null context. The resource-id overload and showLongToast use
 * the long duration; the plain string overload uses the short one.
 */
package com.obrotia.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static void showToast(Context context, int resId) {
		if(context != null) {
			Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
		}
	}
	
	public static void showToast(Context context, String content) {
		if(context != null) {
			Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void showLongToast(Context context, String content) {
		if(context != null) {
			Toast.makeText(context, content, Toast.LENGTH_LONG).show();
		}
	}
}
