/*
 * Handler that turns messages posted for CrowdfundingDetailActivity into UI updates, keyed on
 * msg.what. Codes 3 and 4 end a comment submission, and codes 7 and 8 end a collection request.
 * Every handled code hides the loading dialog, except code 3 when obj is null.
 */
package com.obrotia;

import android.os.Handler;
import android.os.Message;

import com.obrotia.pojo.CaptionHolder;
import com.obrotia.utils.ToastUtil;

class CrowdfundingDetailHandler extends Handler {
	final CrowdfundingDetailActivity activity;

	CrowdfundingDetailHandler(CrowdfundingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other what value matches no case and is ignored.
		switch (msg.what) {

		// comment committed
		case 3:
			if (msg != null) {
				if (msg.obj != null) {
					// For code 3, obj must be the server reply String, or the cast throws.
					String result = (String) msg.obj;
					com.obrotia.stacklib.Logger.log("", "COMMIT_COMMENT_SUCCESS JSONSTRING>>>>>>>>>>>"
							+ result);
					activity.handleCommentSent(result);
					activity.dismissLoadingDialog();
				}
			}
			break;
		// comment commit failed
		case 4:
			activity.dismissLoadingDialog();
			break;
		// collection succeeded
		case 7:
			if (msg != null) {
				if (msg.obj != null) {
					// For code 7, obj must be a CaptionHolder. The success toast shows only when
					// obj is set, but the dialog below is hidden either way.
					CaptionHolder systemHolder = (CaptionHolder) msg.obj;
					systemHolder.getCaption();
					ToastUtil.showToast(activity, R.string.collection_successful);
				}
			}
			activity.dismissLoadingDialog();
			break;
		// collection failed
		case 8:
			ToastUtil.showToast(activity, R.string.collection_failure);
			activity.dismissLoadingDialog();
			break;
		}
	}
}
