/*
 * Shows a grid of images for the teacher whose id is in TeacherDetailsActivity.teacherUserId.
 * onCreateView inflates the layout and captures the host activity. onActivityCreated then binds
 * the grid and application and runs loadData. loadData posts the id with the session id, and
 * WonderfulMomentRequestListener passes the reply to parseResult, which appends images to the list
 * the adapter shows.
 */
package com.obrotia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.TeacherDetailsActivity;
import com.obrotia.adapter.ImageGridAdapter;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.OtherImage;
import com.obrotia.utils.StatusConstants;
import com.obrotia.views.ScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WonderfulMomentFragment extends BaseFragment{

	
private View rootView;
	
	private ScrollGridView gridView;
	/**
	 * Set in onCreateView, so initViews and loadData must run after that callback.
	 */
	TeacherDetailsActivity activity;
	private ImageGridAdapter adapter;
	
	private MyApplication app;
	
	//记录当前加载页面
	private int currentPage  = 1;
	//记录数据总数
	private int totalSize = -1;
	//用于显示精彩瞬间图片
	private List<OtherImage> images = new ArrayList<OtherImage>();
	
	
	
	
	/**
	 * Needs rootView from onCreateView. The application is read from the captured activity so that
	 * loadData can fetch the session id.
	 */
	private void initViews(){
		gridView = (ScrollGridView) rootView.findViewById(R.id.gv_wonderful_moment);
		
		
		
		app = (MyApplication) activity.getApplication();
	}
	
	/**
	 * Each call builds a new adapter over the same images list, so items already in the list stay
	 * visible.
	 */
	private void initAdapter(){
		adapter = new ImageGridAdapter(activity, images);
		gridView.setAdapter(adapter);
		
	}
	
	
	/**
	 * Without a network only a toast is shown and the grid stays empty. Otherwise a loading dialog
	 * is shown and the teacher id is sent as refId.
	 */
	private void loadData(){
		
		initAdapter();
		//判断网络 
		if (!activity.isNetworkAvailable()) {
			Toast.makeText(activity, R.string.network_unavailable, Toast.LENGTH_LONG).show();
		} else {
			showLoadingDialog();
			
			Map<String, String> datas = new HashMap<String, String>();
			datas.put("refId", TeacherDetailsActivity.teacherUserId);

			
			String url = "http://203.0.113.10//user/queryWonderfulMoment.do";
			if (!TextUtils.isEmpty(url)) {
				SessionStringRequest request = new SessionStringRequest(1, url, datas, null);
				WonderfulMomentRequestListener requestListener = new WonderfulMomentRequestListener(this, request);
				request.addHeader("Accept-Encoding", "*");
				request.setListener(requestListener);
				// The session id comes from the stored UserInfo. The listener is attached before
				// sending so it receives the reply.
				request.setSessionId(app.getUserInfo().getSessionId());
				request.sendIfConnected(getActivity());
			}
			
		
			
		}
		
		
	}
	
	//解析请求结果
	
	protected void parseResult(String result){
		
		// On code 0, the resultData images are appended. The two session codes open an error
		// dialog, and any other code toasts the server message. Exceptions are only printed.
		try {
			BaseResponse baseRes = JSON.parseObject(result, BaseResponse.class);
			
			if (baseRes.getCode()!=null&& baseRes.getCode().equals("0")) {
				
				if (baseRes.getData()!=null) {
					JSONObject jsonObject = new JSONObject(baseRes.getData());
					currentPage = jsonObject.optInt("currentPage");
					totalSize = jsonObject.optInt("totalSize");
					JSONArray resultData = jsonObject.optJSONArray("resultData");
					
					
					if (resultData!=null) {
						List<OtherImage> list = JSON.parseArray(resultData.toString(), OtherImage.class);
						// An empty page adds nothing and skips the adapter refresh. A non-empty
						// page is appended, never replacing earlier images.
						if (!list.isEmpty()) {
							images.addAll(list);
							adapter.notifyDataSetChanged();
						}
						
					}
					
					
				}
				
				
				
				
				
			}else if (baseRes.getCode().equals(StatusConstants.CODE_INVALID_SESSION)) {
				activity.showErrorDialog(activity, StatusConstants.MSG_NOT_LOGGED_IN);
			} else if (baseRes.getCode().equals(StatusConstants.CODE_SESSION_TIMEOUT)) {
				activity.showErrorDialog(activity, StatusConstants.MSG_LOGIN_TIMEOUT);
			}else {
				
				Toast.makeText(activity, baseRes.getMessage(), Toast.LENGTH_LONG).show();
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.teacher_details_wonderful_moment_fragment, container, false);
	
		activity = (TeacherDetailsActivity) getActivity();
		return rootView;
	}

}
