/*
 * Pull-to-refresh listener for MyCourseManagementActivity. A pull down sets requestStatus 0 and
 * calls refreshCourses. A pull up sets requestStatus 1 and loads nextPage unless nextPage exceeds
 * totalSize. When the network is unavailable or no page remains, a toast is shown and message 20
 * is posted so MyCourseManagementHandler ends the refresh without a request.
 */
package com.obrotia;

import android.widget.ListView;
import android.widget.Toast;

import com.obrotia.pulltorefresh.OnRefreshListener;
import com.obrotia.pulltorefresh.PullToRefreshBase;

class MyCourseRefreshListener implements OnRefreshListener<ListView>{
		final MyCourseManagementActivity activity;

		MyCourseRefreshListener(MyCourseManagementActivity a) {
            super();
            activity = a;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            activity.updateLastUpdatedLabel(refreshView);
            // requestStatus 0 makes the handler clear courseList before adding the page.
            activity.requestStatus = 0;
            // The network check comes after requestStatus is set, so a failed pull still leaves
            // the new status in place.
            if (!activity.isNetworkAvailable()) {
				Toast.makeText(activity.getApplicationContext(),
						R.string.network_unavailable, Toast.LENGTH_LONG)
						.show();
				activity.handler.sendMessage(activity.handler
						.obtainMessage(20));
			} else {
				activity.refreshCourses();
			}
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            activity.updateLastUpdatedLabel(refreshView); 
            // requestStatus 1 makes the handler add the page after the existing rows.
            activity.requestStatus = 1;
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
            	activity.loadCourses(activity.nextPage);
		    }
        }
    };
