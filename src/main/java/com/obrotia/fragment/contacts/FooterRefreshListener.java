/*
 * Handles pull-up on the list. It closes the footer after one second whatever the load's outcome,
 * moves the pager to the page after the current one (current 2 asks for 3), and asks the adapter
 * controller to load it.
 */
package com.obrotia.fragment.contacts;

import com.obrotia.views.OnFooterRefreshListener;
import com.obrotia.views.PullToRefreshView;

class FooterRefreshListener implements OnFooterRefreshListener {

	final ContactsListFragment fragment;

	FooterRefreshListener(ContactsListFragment contactsListFragment) {
		this.fragment = contactsListFragment;
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		fragment.pullToRefreshView.postDelayed(new FooterRefreshCompleteTask(
		        this), 1000L);
		fragment.pager
		        .setNextPage(fragment.pager.getCurrentIndex() + 1);
		fragment.getAdapterController().loadData();
	}

}
