/*
 * Handles pull-down: it closes the header after one second, resets the pager, and sets the next
 * page to the reset current index, so the adapter controller's load starts again from the pager's
 * reset position.
 */
package com.obrotia.fragment.contacts;

import com.obrotia.views.OnHeaderRefreshListener;
import com.obrotia.views.PullToRefreshView;

class HeaderRefreshListener implements OnHeaderRefreshListener {

	final ContactsListFragment fragment;

	HeaderRefreshListener(ContactsListFragment contactsListFragment) {
		this.fragment = contactsListFragment;
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		fragment.pullToRefreshView.postDelayed(new HeaderRefreshCompleteTask(this), 1000L);
		fragment.pager.reset();
		fragment.pager.setNextPage(this.fragment.pager.getCurrentIndex());
		fragment.getAdapterController().loadData();
	}

}
