/*
 * Handles messages for ActivityDetailActivity on the handler's looper. A sent-comment result is
 * passed to the activity, and collection results show a success or failure toast. Cases 4, 7 and 8
 * always close the loading dialog; case 3 closes it only when a result string is present.
 */
package com.obrotia;

import android.os.Handler;
import android.os.Message;

import com.obrotia.pojo.CaptionHolder;
import com.obrotia.stacklib.Logger;
import com.obrotia.utils.ToastUtil;

class ActivityDetailHandler extends Handler {

	ActivityDetailHandler(ActivityDetailActivity activity) {
		this.activity = activity;

	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		// A null obj skips both the onCommentSent callback and closing the dialog.
		case 3:

			if ((msg != null) && (msg.obj != null)) {
				String result = (String) msg.obj;
				Logger.log("", "COMMIT_COMMENT_SUCCESS JSONSTRING>>>>>>>>>>>"
						+ result);
				activity.onCommentSent(result);
				activity.dismissLoadingDialog();
			}

			break;
		case 4:

			activity.dismissLoadingDialog();
			break;

		case 7:
			// The success toast needs a non-null obj, which is cast to CaptionHolder; the dialog
			// closes either way.
			if ((msg != null) && (msg.obj != null)) {

				((CaptionHolder) msg.obj).getCaption();

				ToastUtil.showToast(activity, R.string.collection_successful);
			}
			activity.dismissLoadingDialog();
			break;
		case 8:
			ToastUtil.showToast(activity, R.string.collection_failure);
			activity.dismissLoadingDialog();
			break;
		}

	}

	final ActivityDetailActivity activity;
}
