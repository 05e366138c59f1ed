/*
 * Static helpers for files, round avatar bitmaps, package version info, hex text, mobile number
 * checks and APK install. The directory fields are built once from PathUtils.externalDir when the
 * class loads. Version lookups fall back to 0 or an empty string when the package is not found.
 */
package com.obrotia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;

import com.obrotia.config.PathUtils;

import java.io.File;

/**
 * 应用工具类
 */
public class AppUtils {

	/** 头像照片目录 */
	public static String iconDir = PathUtils.externalDir + "/sampleapp/icon/";
	/** 下载图片缓存目录 */
	public static String imageDir = PathUtils.externalDir + "/sampleapp/image/";

	public static boolean deleteFile(String path) {
		File file = new File(path);
		// Returns false both when the file is missing and when deletion fails.
		return file.exists() && file.delete();
	}

	public static boolean createDirectory(String path) {
		File dir = new File(path);
		// Returns true at once if the path exists; otherwise mkdirs also creates any missing
		// parents.
		return dir.exists() || dir.mkdirs();
	}

	/**
	 * 裁成圆形图片
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		// The shorter side sets the square, so a 300x200 bitmap gives a 200x200 result.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// SRC_IN keeps bitmap pixels only where the circle was drawn, leaving the corners
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Centers the square crop; for 300x200, left is 50 and top is 0.
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		return output;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// A missing package yields 0 rather than an exception.
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	public static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// b & 0xff keeps the value positive, so the byte -1 becomes ff rather than a
			// sign-extended value.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/**
	 * 11位、以1开头的手机号
	 */
	public static boolean isMobileNumber(String mobile) {
		// matches must fit the whole string: a 1 followed by exactly ten digits, so spaces or a
		// country prefix fail.
		return mobile != null && mobile.matches("1\\d{10}");
	}

	public static void installApk(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		// Needed when the context is not an Activity, since an activity is started here from
		// outside one.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
