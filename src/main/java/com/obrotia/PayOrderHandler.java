/*
 * Reports payment outcomes as toasts. Message 1 carries the raw Alipay result string, which
 * PayResult splits in two: resultInfo is stored on the activity's unusedValue and logged, and
 * resultStatus picks the success, pending or failure toast. Message 2 toasts its object as a check
 * result.
 */
package com.obrotia;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.obrotia.utils.PayResult;

class PayOrderHandler extends Handler{
	
	final PayOrderActivity activity;
	
	/**
	 * No looper is passed, so the handler binds to the looper of the thread that constructs it.
	 */
	PayOrderHandler(PayOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
			case 1:{ // 支付结果
				PayResult payResult = new PayResult((String) msg.obj);
				
				// Stored before the status check so every branch below can log it.
				activity.unusedValue = payResult.getResultInfo();
				
				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
					Log.i("qywx", "resultInfo is:" + activity.unusedValue);
					
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果确认中
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
						Log.i("qywx", "resultInfo is:" + activity.unusedValue);
					}else {
						// 其他值判断为支付失败
						Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
						Log.i("qywx", "resultInfo is:" + activity.unusedValue);
					}
				}
				break;
			}
			case 2:{ // 检查结果
				// The object is concatenated as-is, so a null obj shows as the text null.
				Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
		}
	}
}
