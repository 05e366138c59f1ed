/*
 * Stand-in for the xUtils library's BitmapUtils (not served by a registry): hands image display on
 * to universal-image-loader.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapUtils {

    public BitmapUtils(Context context) {
    }

    public void display(ImageView view, String url) {
        // Needs ImageLoader to be initialised first; xUtils' own BitmapUtils loads and caches
        // images itself.
        ImageLoader.getInstance().displayImage(url, view);
    }
}
