/*
 * Ends the footer's loading state on the list's pull-to-refresh view; FooterRefreshListener posts
 * it one second after a load-more starts.
 */
package com.obrotia.fragment.contacts;

class FooterRefreshCompleteTask implements Runnable {

	final FooterRefreshListener listener;

	FooterRefreshCompleteTask(FooterRefreshListener footerRefreshListener) {
		this.listener = footerRefreshListener;
	}

	@Override
	public void run() {
		this.listener.fragment.pullToRefreshView.onFooterRefreshComplete();
	}
}
