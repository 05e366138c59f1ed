/*
 * Parses the album query reply. The data field of the BaseResponse is read as a MyAlbum array,
 * only JPEG URLs are kept, and an empty MyAlbum is appended as the last item. The list is then
 * sent to MyAlbumHandler as message 3, which clears albums, refills it and notifies the adapter.
 * On error the base listener's handling runs first and a network-error toast follows.
 */
package com.obrotia;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.MyAlbum;
import com.obrotia.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class MyAlbumLoadCallback extends RequestListener {
        final MyAlbumActivity activity;

		MyAlbumLoadCallback(MyAlbumActivity a, Request request) {
            super(request);
            activity = a;
        }

        public void parseAlbumResponse(String result) {
        	BaseResponse response = JSON.parseObject(result, BaseResponse.class);
    		// For example, URLs a.jpg, b.PNG and c.JPEG give two kept photos plus the empty item,
    		// three items in all.
    		List<MyAlbum> myAlbums = new ArrayList<MyAlbum>();
    		List<MyAlbum> netAlbums = JSON.parseArray(response.getData(), MyAlbum.class);
    		for (MyAlbum myAlbum : netAlbums) {
    			// JPEG photos in any case (".jpg", ".JPG", the camera's ".JPEG"); a null URL throws.
    			if(myAlbum.getUrl().toLowerCase().matches(".*\\.jpe?g.*"))
    				myAlbums.add(myAlbum);
			}
    		// placeholder item for adding a new photo
    		myAlbums.add(myAlbums.size(), new MyAlbum());
    		// albums is changed only when message 3 is handled on the handler's thread, not on
    		// this callback's path.
    		Message msg = activity.handler.obtainMessage(3, myAlbums);
            activity.handler.sendMessage(msg);
            Log.i("tage", "我的相机" + netAlbums.toString());
        }

        @Override
        public void onError(NetroidError error) {
            // Unlike the other callbacks, this one keeps the base RequestListener's error handling
            // before it shows the toast.
            super.onError(error);
    		ToastUtil.showToast(activity, activity.getString(R.string.network_error));
        }
        @Override
		public void onSuccess(Object response) {
			parseAlbumResponse((String)response);
		}
}
