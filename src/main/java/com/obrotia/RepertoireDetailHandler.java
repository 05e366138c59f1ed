/*
 * Main-thread message handler for the repertoire detail screen, switching on msg.what. Code 3
 * passes the comment-send result string to handleCommentSent. Codes 7 and 8 toast that the
 * collection succeeded or failed. Code 4 only dismisses the loading dialog. Codes not listed are
 * ignored.
 */
package com.obrotia;

import android.os.Handler;
import android.os.Message;

import com.obrotia.pojo.CaptionHolder;
import com.obrotia.stacklib.Logger;
import com.obrotia.utils.ToastUtil;

class RepertoireDetailHandler extends Handler {
    final RepertoireDetailActivity activity;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, so
     * the view and toast calls below run on that thread.
     */
    RepertoireDetailHandler(final RepertoireDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                // If obj is null, code 3 does nothing at all, so the loading dialog stays up.
                if (msg != null && msg.obj != null) {
                    String commentSendResult = (String) msg.obj;
                    Logger.log("", "COMMIT_COMMENT_SUCCESS JSONSTRING>>>>>>>>>>>"
                            + commentSendResult);
                    activity.handleCommentSent(commentSendResult);
                    activity.dismissLoadingDialog();
                }

                break;
            case 8:
                ToastUtil.showToast(activity, R.string.collection_failure);
                activity.dismissLoadingDialog();
                break;
            case 7:
                if (msg != null && msg.obj != null) {
                    CaptionHolder holder = (CaptionHolder) msg.obj;
                    holder.getCaption();
                    ToastUtil.showToast(activity, R.string.collection_successful);
                }
                // For code 7 the dialog is dismissed even when obj is null.
                activity.dismissLoadingDialog();
                break;
            case 4:
                activity.dismissLoadingDialog();
                break;
        }
    }

}
