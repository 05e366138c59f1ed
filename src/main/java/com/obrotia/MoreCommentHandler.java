/*
 * Handler on the supplied looper that applies comment-load results to MoreCommentActivity's list
 * and then ends the list's refresh state.
 */
package com.obrotia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

class MoreCommentHandler extends Handler {

    final MoreCommentActivity activity;

    MoreCommentHandler(MoreCommentActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 10:
                // When loadMode is 0 the comments are replaced; any other mode appends them. For
                // example, 10 held plus 10 received gives 20.
                if (activity.loadMode == 0) {
                    activity.comments.clear();
                }
                // The obj field must be a List of items the adapter can display; it is used
                // unchecked.
                activity.comments.addAll((List) msg.obj);
                activity.adapter.notifyDataSetChanged();
                activity.listView.onRefreshComplete();
                break;
            // Case 20 only ends the refresh and leaves the comments untouched.
            case 20:
                activity.listView.onRefreshComplete();
                break;
            default:
                break;
        }
    }

}
