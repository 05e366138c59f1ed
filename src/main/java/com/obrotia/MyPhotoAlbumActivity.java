/*
 * Lists the user's saved items in a paged pull-to-refresh list and lets one be deleted. Every
 * onResume clears the list and requests page 1 through loadFirstPage, while loadPage requests any
 * given page. onPageResponse records the paging state from a reply and passes the parsed items to
 * the main-looper handler, as message 10 with the list or message 20 when there is none. A delete
 * posts the item id, and a successful reply drops the row at deletePosition from the photos list
 * that the adapter also reads.
 */
package com.obrotia;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.Request;
import com.obrotia.adapter.MyCollectionAdapter;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.FavoriteItem;
import com.obrotia.pulltorefresh.PullToRefreshBase;
import com.obrotia.pulltorefresh.PullToRefreshListView;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.StatusConstants;
import com.obrotia.views.ToolbarTopFirstView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPhotoAlbumActivity extends BaseFragmentActivity implements View.OnClickListener {
	private ToolbarTopFirstView toolbar;
	PullToRefreshListView listView;
	MyCollectionAdapter adapter;
	/**
	 * This same instance is given to the adapter in initList, so clearing or removing items here
	 * changes the list view once notifyDataSetChanged runs.
	 */
	List<FavoriteItem> photos = new ArrayList<FavoriteItem>();

	/**
	 * It stays -1 until the first page reply arrives. After that, nextPage is always one past the
	 * page the server last reported.
	 */
	private int currentPage = -1;
	int totalSize = 0;
	int nextPage = 0;

	/**
	 * loadPage skips the loading dialog when this is 1, and loadFirstPage skips it when it is 0.
	 * At -1 both show it.
	 */
	int loadMode = -1;

	String selectedId = null;
	/**
	 * Precondition: this must hold the index in photos of the row being deleted before the delete
	 * reply arrives, because onDeleteResponse removes that index.
	 */
	int deletePosition = -1;

	// 获取消息队列
	Handler handler = new PhotoAlbumHandler(this, Looper.getMainLooper());

	private void showPhotos(List<FavoriteItem> items) {
		// 展示数据
		if (null == items || items.isEmpty()) {
			sendEmpty();
		} else {
			sendPhotos(items);
		}
	}

	private void sendPhotos(List<FavoriteItem> items) {
		Message msg = handler.obtainMessage(10, items);
		handler.sendMessage(msg);
	}

	/**
	 * Posts the item id with the session id. PhotoAlbumDeleteListener receives the reply together
	 * with this activity and the request.
	 */
	final void deleteCollection(String userCollectionId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userCollectionId", userCollectionId);

		String url = "http://203.0.113.1//user/collection/deleteUserCollection.do";
		if (TextUtils.isEmpty(url)) {
			return;
		}

		SessionStringRequest httpRequest = new SessionStringRequest(Request.Method.POST, url, params, null);
		PhotoAlbumDeleteListener listener = new PhotoAlbumDeleteListener(this, httpRequest);
		httpRequest.addHeader("Accept-Encoding", "*");
		httpRequest.setListener(listener);
		httpRequest.setSessionId(app.getUserInfo().getSessionId());
		httpRequest.sendIfConnected(this);
	}

	private void initToolbar() {
		toolbar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
		toolbar.getTitleView().setText("我的相册");
		toolbar.getBackView().setOnClickListener(this);
		toolbar.getCommitView().setVisibility(View.INVISIBLE);
	}

	private void sendEmpty() {
		handler.sendMessage(handler.obtainMessage(20));
	}

	protected void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.ptrlv);
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		adapter = new MyCollectionAdapter(this, photos);
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new PhotoAlbumRefreshListener(this));
	}

	protected void loadPage(int pageIndex) {
		// A load with loadMode 1 goes out without the loading dialog.
		if (loadMode != 1) {
			showLoadingDialog();
		}
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("currentPage", String.valueOf(pageIndex));

		String url = "http://203.0.113.1//user/collection/queryNewCollection.do";
		if (TextUtils.isEmpty(url)) {
			return;
		}

		SessionStringRequest httpRequest = new SessionStringRequest(Request.Method.POST, url, params, null);
		PhotoAlbumLoadMoreListener listener = new PhotoAlbumLoadMoreListener(this, httpRequest);
		httpRequest.addHeader("Accept-Encoding", "*");
		httpRequest.setListener(listener);
		httpRequest.setSessionId(app.getUserInfo().getSessionId());
		httpRequest.sendIfConnected(this);
	}

	protected void onDeleteResponse(String result) {
		try {
			BaseResponse info = JSON.parseObject(result, BaseResponse.class);
			// Only code "0" counts as success. The constants call equals below, so a reply with no
			// code matches neither constant and ends in the message toast.
			if (info.getCode() != null && info.getCode().equals("0")) {
				// 刷新列表
				Toast.makeText(this, "删除成功!", Toast.LENGTH_LONG).show();
				// The row is removed by index, not by id, so photos must still be in the order it
				// had when deletePosition was set.
				photos.remove(deletePosition);
				adapter.notifyDataSetChanged();
			} else {
				if (StatusConstants.CODE_INVALID_SESSION.equals(info.getCode())) {
					showErrorDialog(MyPhotoAlbumActivity.this, StatusConstants.MSG_NOT_LOGGED_IN);
				} else if (StatusConstants.CODE_SESSION_TIMEOUT.equals(info.getCode())) {
					showErrorDialog(MyPhotoAlbumActivity.this, StatusConstants.MSG_LOGIN_TIMEOUT);
				} else {
					Toast.makeText(this, info.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onPageResponse(String result) {
		try {
			BaseResponse info = JSON.parseObject(result, BaseResponse.class);
			if (info.getCode() != null && info.getCode().equals("0")) {
				if (info.getData() != null) {
					// data is itself a JSON string. org.json parses it a second time, and fastjson
					// then turns resultData into FavoriteItem objects.
					JSONObject json = new JSONObject(info.getData());
					if (json != null) {
						// optInt gives 0 for a missing field. So a reply with currentPage 2 sets
						// nextPage to 3, and a reply without it sets nextPage to 1.
						currentPage = json.optInt("currentPage");
						nextPage = currentPage + 1;
						totalSize = json.optInt("totalSize");
						JSONArray resultData = json.optJSONArray("resultData");
						// When resultData is absent, no handler message is sent and the list keeps
						// whatever it held.
						if (resultData != null) {
							List<FavoriteItem> list = JSON.parseArray(resultData.toString(), FavoriteItem.class);
							showPhotos(list);
						}
					}
				}
			} else {
				if (StatusConstants.CODE_INVALID_SESSION.equals(info.getCode())) {
					showErrorDialog(MyPhotoAlbumActivity.this, StatusConstants.MSG_NOT_LOGGED_IN);
				} else if (StatusConstants.CODE_SESSION_TIMEOUT.equals(info.getCode())) {
					showErrorDialog(MyPhotoAlbumActivity.this, StatusConstants.MSG_LOGIN_TIMEOUT);
				} else {
					Toast.makeText(this, info.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void loadFirstPage() {
		// With no network, only the toast is shown and no request is made.
		if (!isNetworkAvailable()) {
			Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
		} else {
			if (loadMode != 0) {
				showLoadingDialog();
			}
			Map<String, String> params = new HashMap<String, String>();
			// Always asks for page 1, whatever currentPage holds.
			params.put("currentPage", String.valueOf(1));

			String url = "http://203.0.113.1//user/collection/queryNewCollection.do";
			if (TextUtils.isEmpty(url)) {
				return;
			}

			SessionStringRequest httpRequest = new SessionStringRequest(Request.Method.POST, url, params, null);
			PhotoAlbumInitListener listener = new PhotoAlbumInitListener(this, httpRequest);
			httpRequest.addHeader("Accept-Encoding", "*");
			httpRequest.setListener(listener);
			httpRequest.setSessionId(app.getUserInfo().getSessionId());
			httpRequest.sendIfConnected(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == toolbar.getBackView()) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_common_layout);
		initToolbar();
		initList();
	}

	@Override
	protected void onResume() {
		// Clearing first leaves the list empty until the first page reply is handled.
		// super.onResume runs only after the request has been sent.
		photos.clear();
		adapter.notifyDataSetChanged();
		loadFirstPage();
		super.onResume();
	}

}
