/*
 * Pull-to-refresh listener for MoreCommentActivity's list. Pulling down sets loadMode to 0 and
 * reloads the first page. Pulling up sets loadMode to 1 and requests nextPage, unless nextPage is
 * already past totalSize. When the network is unavailable or no page is left, a toast is shown and
 * message 20 is posted to the activity's handler, because no request runs that could end the
 * refresh.
 */
package com.obrotia;

import android.widget.ListView;
import android.widget.Toast;

import com.obrotia.pulltorefresh.OnRefreshListener;
import com.obrotia.pulltorefresh.PullToRefreshBase;

class MoreCommentRefreshListener implements
            OnRefreshListener<ListView> {
        final MoreCommentActivity activity;

		MoreCommentRefreshListener(MoreCommentActivity a) {
            super();
            activity = a;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            activity.updateLastUpdatedLabel(refreshView);
            // loadMode is set before the network check, so it holds 0 even when no request is
            // sent.
            activity.loadMode = 0;
            if (!activity.isNetworkAvailable()) {
				Toast.makeText(activity.getApplicationContext(),
						R.string.network_unavailable, Toast.LENGTH_LONG)
						.show();
				// Message 20 lets the handler end the pull gesture, since no request callback
				// follows on this path.
				activity.handler.sendMessage(activity.handler
						.obtainMessage(20));
			} else {
				activity.loadFirstPage();
			}
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            activity.updateLastUpdatedLabel(refreshView); 
            activity.loadMode = 1;
            if (!activity.isNetworkAvailable()) {
				Toast.makeText(activity.getApplicationContext(),
						R.string.network_unavailable, Toast.LENGTH_LONG)
						.show();
				activity.handler.sendMessage(activity.handler
						.obtainMessage(20));
			} else if(activity.nextPage>activity.totalSize){
			      Toast.makeText(activity.getApplicationContext(), "没有更多了……", Toast.LENGTH_LONG).show();
			      activity.handler.sendMessage(activity.handler
							.obtainMessage(20));
		    }else{
            	activity.requestComments(activity.nextPage); 
		    }
        }
    };
