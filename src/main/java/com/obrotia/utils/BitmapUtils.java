/*
 * Decodes image files at a reduced power-of-two sample size, optionally rotated afterwards.
 */
package com.obrotia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * 图片解码：按目标尺寸缩小采样，宽或高为0时不限制该边
 */
public class BitmapUtils {

	public static Bitmap loadBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The bounds-only pass fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while half the current sampled size still reaches the target; a 4000
		// px wide image with width 1000 gives sample 4.
		while ((width > 0 && options.outWidth / (sample * 2) >= width)
				|| (height > 0 && options.outHeight / (sample * 2) >= height)) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 解码后按 degrees 旋转
	 */
	public static Bitmap decodeBitmap(String path, int width, int height, int degrees) {
		Bitmap bitmap = loadBitmap(path, width, height);
		if (bitmap == null || degrees == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// The last argument filters the rotated pixels; the source bitmap is not recycled here.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
