/*
 * Builds local storage paths and turns stored image paths into upload URLs.
 */
package com.obrotia.config;

import android.os.Environment;
import android.text.TextUtils;

public class PathUtils {
	/**
	 * 取得外部存储路径，如SD卡
	 */
	public static  String externalDir = Environment.getExternalStorageDirectory().getPath();
	/**
	 * Built once when the class loads, so a later change to externalDir does not move it.
	 */
	public static final String dbPath = externalDir + "/sampleapp/.sampleapp.db";

	public static String resolveUploadUrl(String image) {
		// Values starting with http: are returned as given. Any other value has its backslashes
		// turned into slashes and each // pair cut to /, and then gets the upload base prefixed;
		// for example a\b//c.jpg becomes the base followed by a/b/c.jpg.
		if (TextUtils.isEmpty(image) || !image.startsWith("http:")) {

			if (!TextUtils.isEmpty(image) && image.contains("\\")) {
				image = image.replace("\\", "/");
			}
			if (!TextUtils.isEmpty(image) && image.contains("//")) {
				image = image.replace("//", "/");
			}

			image = "http://filetest.example/UploadFiles/" + image;
		}
		return image;
	}

}//PathUtils
