/*
 * Turns messages from the password-recovery fragment into screen changes, dropping any that arrive
 * after the host activity is gone or finishing. Message 10 comes from GetbackPasswordTimer and
 * carries the seconds left in arg1. Message 1 carries a JSON response string in obj, which is
 * parsed as a BaseResponse. On success it shows a toast and pops the back stack; otherwise it
 * shows the response's own message.
 */
package com.obrotia.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.obrotia.R;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.stacklib.Logger;
import com.obrotia.utils.ToastUtil;

class GetbackPasswordHandler extends Handler {
	final GetbackPasswordFragment fragment;

	GetbackPasswordHandler(GetbackPasswordFragment getbackPasswordFragment) {
		fragment = getbackPasswordFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Checked before the switch so that neither branch touches the views, strings or fragment
		// manager of a detached fragment.
		if ((fragment.getActivity() == null)
				|| fragment.getActivity().isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 10:
			// countdown tick: show the remaining seconds on the button
			Logger.log(GetbackPasswordFragment.TAG,
					"TIMER_REFRESH>>>>>>>>>>>>>>>>>>>>>>>>>" + msg.arg1);
			fragment.verifyCodeButton.setText(fragment.getString(
					R.string.identify_code_already_sent, msg.arg1));

			break;
		case 1:
			if (msg != null && msg.obj != null) {
				BaseResponse baseResponse = JSON.parseObject(
						(String) msg.obj, BaseResponse.class);
				if (baseResponse != null && baseResponse.isSuccess()) {
					// Exceptions from the toast or the back-stack pop are caught and printed, so
					// they never escape handleMessage.
					try {
						ToastUtil.showToast(
								fragment.getActivity(),
								fragment.getActivity().getString(
										R.string.find_password_successful));
						FragmentManager manager = fragment
								.getFragmentManager();
						if (manager != null) {
							manager.popBackStack();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ToastUtil.showToast(fragment.getActivity(),
							baseResponse.getMessage());
				}
			}

			break;
		default:
			break;
		}
	}
}
