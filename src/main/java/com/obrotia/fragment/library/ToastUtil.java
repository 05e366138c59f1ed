/*
 * Shows a short toast with the given text, doing nothing when the context is null.
 */
package com.obrotia.fragment.library;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showDefault(Context c) {

    }

    public static void showToast(Context c, String msg) {

        if (c != null) {
            Toast toastStart = Toast.makeText(c, msg, Toast.LENGTH_SHORT);//创建Toast
            toastStart.show();
        }
    }
}
