/*
 * Reports the outcome of the start-time update request as a toast on the schedule adapter's
 * activity, which it reaches through the callback, its click listener and the adapter.
 */
package com.obrotia.adapter;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;

class SetTimeResponseListener extends RequestListener {

	final TimePickedCallback parent;

	SetTimeResponseListener(TimePickedCallback parent, Request request) 
	{
		super(request);   
		this.parent= parent;
	}

	public void handleResponse(String response) {

		if (response != null) {
		 
			JSONObject json=JSONObject.parseObject(response);
			String code=json.getString("code");
			// Only a code of 0 shows the success toast; other codes and a null body show nothing.
			if("0".equals(code))
			{
				Toast.makeText(parent.listener.adapter.activity, "设置时间成功！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onError(NetroidError error) {
		Toast.makeText(parent.listener.adapter.activity, "设置时间失败！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object response)
	{
		// The cast requires the request to deliver its body as a String.
		handleResponse((String)response);
	}

}
