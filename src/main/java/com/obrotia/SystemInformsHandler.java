/*
 * Applies paged inform results to the system informs screen on the looper it is given. Message 10
 * carries a list of informs, which replaces the current list when loadState is 0 and is appended
 * to it otherwise, and then the adapter is notified. Message 20 only stops the refresh indicator.
 */
package com.obrotia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

class SystemInformsHandler extends Handler {
    final SystemInformsActivity activity;

    SystemInformsHandler(final SystemInformsActivity activity, final Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                if (activity.loadState == 0) {
                    activity.informs.clear();
                }

                @SuppressWarnings("unchecked")
                List infos = (List) msg.obj;
                activity.informs.addAll(infos);
                activity.adapter.notifyDataSetChanged();
                activity.listView.onRefreshComplete();
                break;
            case 20:
                activity.listView.onRefreshComplete();
                break;
        }
    }
}
