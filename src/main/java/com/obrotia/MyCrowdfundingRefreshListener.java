/*
 * Pull-to-refresh listener for MyCrowdfundingActivity. A pull down sets requestStatus 0 and calls
 * refreshRaises. A pull up sets requestStatus 1 and calls loadRaises with nextPage while nextPage
 * is within totalSize. When the network is unavailable or no page is left, a toast is shown and
 * message 20 is posted so MyCrowdfundingHandler ends the refresh.
 */
package com.obrotia;

import android.widget.ListView;
import android.widget.Toast;

import com.obrotia.pulltorefresh.OnRefreshListener;
import com.obrotia.pulltorefresh.PullToRefreshBase;

class MyCrowdfundingRefreshListener implements OnRefreshListener<ListView>{
		final MyCrowdfundingActivity activity;

		MyCrowdfundingRefreshListener(MyCrowdfundingActivity a) {
            super();
            activity = a;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            activity.updateLastUpdatedLabel(refreshView);
            // requestStatus 0 makes the handler replace raiseList with the page.
            activity.requestStatus = 0;
            // Without a network no request is made, so message 20 is the only thing that ends the
            // pull gesture.
            if (!activity.isNetworkAvailable()) {
				Toast.makeText(activity.getApplicationContext(),
						R.string.network_unavailable, Toast.LENGTH_LONG)
						.show();
				activity.handler.sendMessage(activity.handler
						.obtainMessage(20));
			} else {
				// The replies from this request reach MyCrowdfundingHandler as message 10 and
				// replace raiseList because requestStatus is 0.
				activity.refreshRaises();
			}
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            activity.updateLastUpdatedLabel(refreshView); 
            // requestStatus 1 makes the handler add the page to raiseList.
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
            	activity.loadRaises(activity.nextPage);
		    }
        }
    };
