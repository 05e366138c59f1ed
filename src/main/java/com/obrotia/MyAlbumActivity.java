/*
 * Manages the user's photo album grid: it loads the album list from the server and lets the user
 * add a photo by camera or gallery through a bottom popup. The albums list starts with one blank
 * MyAlbum at index 0 before the query is sent, and the same list is given to AlbumAdapter. Camera
 * and gallery results come back to onActivityResult under request codes 1 and 2. Each result is
 * turned into a file path and uploaded on a PhotoUploadThread, which calls uploadFile. photoName
 * is shared between openCamera and onActivityResult, so the result handler rebuilds the same path.
 */
package com.obrotia;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.duowan.mobile.netroid.Request;
import com.obrotia.adapter.AlbumAdapter;
import com.obrotia.network.UploadUtil;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.MyAlbum;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.views.ToolbarTopFirstView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的相册
 * 
 */
public class MyAlbumActivity extends BaseFragmentActivity {
	PopupWindow popupWindow;
	LinearLayout popupLayout;

	AlbumAdapter adapter;
	List<MyAlbum> albums;
	ToolbarTopFirstView titleBar;

	private GridView gridView;

	Handler handler = new MyAlbumHandler(this);

	/**
	 * Gives names like "14-05-09.JPEG" for a photo taken at 14:05:09. Only the time of day is
	 * used, with no date.
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH-mm-ss");
	/**
	 * Set by openCamera and read back in onActivityResult case 1. It must survive between the two
	 * calls for the upload path to match the file the camera wrote.
	 */
	String photoName = "";

	/**
	 * 上传图片文件
	 * 
	 * @param actionUrl
	 * @param filePath
	 */
	String uploadFile(String actionUrl, String filePath) {
		// Returns "" when filePath is null or the upload throws, so callers cannot tell these
		// cases apart from an empty reply. The file goes in under the form field name "file".
		String res = "";
		if (filePath != null) {
			try {
				UploadUtil uploadUtil = UploadUtil.getInstance();
				File file = new File(filePath);// 根据path获取文件
				Map<String, File> params = new HashMap<String, File>();
				params.put("file", file);
				res = uploadUtil.uploadWithSession(file, "file", actionUrl,
						params, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	private void uploadInBackground(String path) {
		// Empty or null paths are ignored, so no thread starts. The upload runs off the UI thread
		// because uploadFile blocks.
		if (!TextUtils.isEmpty(path)) {
			new PhotoUploadThread(this, path).start();
		}
	}

	private void initTitleBar() {
		titleBar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head_album);
		titleBar.getBackViewlay().setVisibility(View.VISIBLE);
		titleBar.getCommitView().setVisibility(View.INVISIBLE);
		titleBar.getTitleView().setText("我的相册");
		titleBar.getBackView().setOnClickListener(new MyAlbumBackClickListener(this));
	}

	/**
	 * 通过 Uri 的到文件的绝对路径
	 * 
	 * @param uri
	 */
	protected String getPathFromUri(Uri uri) {
		// Reads the DATA column of the first row the resolver returns for this uri and closes the
		// cursor before returning.
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(column_index);
		cursor.close();
		return path;
	}

	/**
	 * popupwindow
	 */
	public void initPopupWindow() {
		// Besides building the popup, this method also attaches the adapter and item listener to
		// gridView. It therefore needs gridView and albums to be set first, which onCreate does.
		popupWindow = new PopupWindow(MyAlbumActivity.this);
		View view = this.getLayoutInflater().inflate(
				R.layout.item_popupwindows, null);
		popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// Giving the popup a background drawable lets outside touches dismiss it together with
		// setOutsideTouchable.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button cameraButton = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button galleryButton = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button cancelButton = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		// Tapping the popup's root layout also closes it.
		parent.setOnClickListener(new MyAlbumPopupCloseListener(this));

		// 拍照
		cameraButton.setOnClickListener(new MyAlbumCameraClickListener(this));

		// 相册选择图片
		galleryButton.setOnClickListener(new MyAlbumGalleryClickListener(this));

		// 取消
		cancelButton.setOnClickListener(new MyAlbumPopupCancelListener(this));

		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 设置选中项颜色为透明
		adapter = new AlbumAdapter(albums, this);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new MyAlbumItemClickListener(this));
	}

	/**
	 * 查询个人相册信息
	 */
	void queryAlbum(String url) {
		// Sends no form parameters; the session id alone identifies the user.
		SessionStringRequest strRequest = new SessionStringRequest(
				Request.Method.POST, url, null, null);
		MyAlbumLoadCallback load = new MyAlbumLoadCallback(this, strRequest);
		strRequest.addHeader("Accept-Encoding", "*");
		strRequest.setListener(load);
		strRequest.setSessionId(app.getUserInfo().getSessionId());
		strRequest.sendIfConnected(this);

	}

	/**
	 * 打开手机相机
	 */
	public void openCamera() {
		// The same directory and name are rebuilt in onActivityResult. With EXTRA_OUTPUT the
		// camera writes the full image there rather than returning it in data.
		photoName = timeFormat.format(new Date()) + ".JPEG";
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
				.getExternalStorageDirectory() + "/DCIM/Camera", photoName)));
		// Request code 1 is matched by case 1 in onActivityResult.
		startActivityForResult(intent, 1);
	}

	/**
	 * 打开手机相册
	 */
	public void openGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Request code 2 is matched by case 2 in onActivityResult.
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 打开系统摄像头拍照
		case 1:
			// 取消拍照时没有照片
			if (resultCode == RESULT_OK) {
				// The path must equal the one passed to the camera in openCamera, so it repeats
				// the same storage root, folder and photoName.
				uploadInBackground(Environment.getExternalStorageDirectory()
						+ "/DCIM/Camera/" + photoName);
			}
			break;
		// 打开系统相册获取图片
		case 2:
			// 取消选择时没有返回数据
			if (data != null && data.getData() != null) {
				// The content uri is turned into a filesystem path through the DATA column before
				// uploading.
				uploadInBackground(getPathFromUri(data.getData()));
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_album);
		// 初始化数据
		albums = new ArrayList<MyAlbum>();
		// Inserts a blank entry at position 0 before any server data arrives.
		albums.add(0, new MyAlbum());
		// gridView must be found before initPopupWindow, which sets its selector and adapter.
		gridView = (GridView) findViewById(R.id.gv_my_album);

		queryAlbum("http://203.0.113.10//user/center/queryAttachment.do");
		initTitleBar();
		initPopupWindow();
	}

}
