/*
 * Conversation list shown as the first page of ContactsMainFragment, with the list's own header
 * layout hidden. Loading, reloading and deletion work as in the parent class.
 */
package com.obrotia.fragment.contacts;

import android.os.Bundle;
import android.view.View;

import com.obrotia.R;
import com.obrotia.views.slidelistview.SlideListView;

public class SchoolMessageFragment extends ContactsConversationListFragment {

	public static final String TAG = SchoolMessageFragment.class
			.getSimpleName();

	private void initHeader() {
		View contactsHeader = findView(R.id.contacts_header_layout);
		if (contactsHeader != null) {
			contactsHeader.setVisibility(View.GONE);
		}
		SlideListView slideListView = (SlideListView) findView(R.id.contacts_list_view);
	}

	private void refreshData() {

	}

	@Override
	protected void reload() {
		// Calls super first so conversations still load on each reload.
		super.reload();
		refreshData();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The parents' private initHeader methods have already run inside super.onActivityCreated,
		// so this one only hides the header afterwards.
		initHeader();
	}

}
