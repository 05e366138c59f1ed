/*
 * Base for the contacts list screens: it wires the header's back button and holds the
 * pull-to-refresh view and a paging handler that the header and footer refresh listeners read and
 * change. Subclasses pass their own view to initPullToRefresh and read the pager through getPager.
 */
package com.obrotia.fragment.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obrotia.R;
import com.obrotia.fragment.library.AdapterFragment;
import com.obrotia.fragment.library.PagingResponseHandler;
import com.obrotia.views.PullToRefreshView;

import java.util.Date;

public class ContactsListFragment extends AdapterFragment
        implements View.OnClickListener {

	public static final String TAG = ContactsListFragment.class
			.getSimpleName();

	/**
	 * Package-private so the refresh listeners and their completion tasks can reach it; it stays
	 * null if initPullToRefresh was given null.
	 */
	PullToRefreshView pullToRefreshView;
	PagingResponseHandler pager = new PagingResponseHandler();

	private void initHeader() {
		ImageView goBack = (ImageView) getView().findViewById(R.id.contacts_header_left_btn);
		if (goBack != null) {
			goBack.setOnClickListener(this);
		}
	}

	public void initPullToRefresh(PullToRefreshView pullToRefreshView) {
		this.pullToRefreshView = pullToRefreshView;
		if (pullToRefreshView == null)
		    return;
		pullToRefreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
		pullToRefreshView.setOnFooterRefreshListener(new FooterRefreshListener(this));
		pullToRefreshView.setLastUpdated(new Date().toLocaleString());
	}

	protected PagingResponseHandler getPager() {
		return pager;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initHeader();
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.contacts_header_left_btn) {
			// 联系人页面在首页里：返回交给首页（回到第一个标签），不关闭首页
			getApp().getContactsFragment().onResult(null);
		}
	}
}
