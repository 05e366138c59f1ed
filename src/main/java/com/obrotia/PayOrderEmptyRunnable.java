package com.obrotia;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayOrderEmptyRunnable implements Runnable {
	
	final PayOrderActivity activity;

	final String orderInfo;
	
	PayOrderEmptyRunnable(PayOrderActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	/**
	 * Asks Alipay to pay the order and hands its raw result string to the activity's handler (what=1).
	 */
	@Override
	public void run() {
		String result = new PayTask(activity).pay(orderInfo);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.mHandler.sendMessage(msg);
	}
}
