/*
 * Pull-to-refresh listener for MoreCourseActivity. A pull down sets loadMode 0 and reloads the
 * first page. A pull up sets loadMode 1 and requests nextPage unless nextPage exceeds totalSize.
 * When there is no network or no page is left, a toast is shown and message 20 is posted to the
 * handler so the refresh indicator ends without a request.
 */
package com.obrotia;

import android.widget.ListView;
import android.widget.Toast;

import com.obrotia.pulltorefresh.OnRefreshListener;
import com.obrotia.pulltorefresh.PullToRefreshBase;

class MoreCourseRefreshListener implements OnRefreshListener<ListView>{
		final MoreCourseActivity activity;

		MoreCourseRefreshListener(MoreCourseActivity a) {
            super();
            activity = a;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            activity.updateLastUpdatedLabel(refreshView);
            // loadMode 0 tells MoreCourseHandler to clear courses before it adds the page.
            activity.loadMode = 0;
            if (!activity.isNetworkAvailable()) {
				Toast.makeText(activity.getApplicationContext(),
						R.string.network_unavailable, Toast.LENGTH_LONG)
						.show();
				activity.handler.sendMessage(activity.handler
						.obtainMessage(20));
			} else {
				activity.loadFirstPage();
			}
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            activity.updateLastUpdatedLabel(refreshView); 
            // loadMode 1 tells MoreCourseHandler to append the page to the existing courses.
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
            	activity.requestCourses(activity.nextPage); 
		    }
        }
    };
