/*
 * Starts system activities for taking, choosing and cropping an avatar image, and shows the
 * not-logged-in prompt. Each image action is a startActivityForResult call, so the calling
 * activity gets the outcome in its own result handling, told apart by the request code. Camera
 * shots and crops are written to fixed file names under AppUtils.iconDir, so each new shot or crop
 * replaces the previous file.
 */
package com.obrotia.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.obrotia.stacklib.BaseFragmentActivity;

import java.io.File;

/**
 * 登录提示与头像照片：拍照(请求码1)、相册(2)、裁剪(3)
 */
public class LoginUtils {

	/**
	 * 未登录时弹出登录提示，确定后打开登录页
	 */
	public static void promptLogin(Activity activity) {
		((BaseFragmentActivity) activity).showErrorDialog(activity, StatusConstants.MSG_NOT_LOGGED_IN);
	}

	/**
	 * 拍照，照片存为 AppUtils.iconDir/icon.jpg
	 */
	public static void takePhoto(Activity activity) {
		// The directory is created first so the camera app has a place to write the file. The name
		// is appended with no separator, so iconDir must end with one.
		AppUtils.createDirectory(AppUtils.iconDir);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppUtils.iconDir + "icon.jpg")));
		activity.startActivityForResult(intent, 1);
	}

	public static void takeCameraPhoto(Activity activity) {
		// Uses the same request code as takePhoto, so its result is handled the same way.
		takePhoto(activity);
	}

	/**
	 * 从相册选取图片
	 */
	public static void fetchPhoto(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 2);
	}

	/**
	 * 裁剪为 size 见方的头像，存为 AppUtils.iconDir/zoom_icon.jpg
	 */
	public static void cropImage(Activity activity, Uri uri, int size) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		// With return-data false and EXTRA_OUTPUT set, the crop is asked to go to the output file
		// rather than come back inside the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppUtils.iconDir + "zoom_icon.jpg")));
		activity.startActivityForResult(intent, 3);
	}
}
