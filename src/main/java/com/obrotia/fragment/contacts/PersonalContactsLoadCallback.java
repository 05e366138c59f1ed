/*
 * Handles the server reply for one page of personal contacts. If the result succeeds and the pager
 * accepts its data, the contacts are merged into the list by the fragment, even when the list is
 * null or empty. Replies that arrive after the fragment has left its activity are dropped before
 * parsing.
 */
package com.obrotia.fragment.contacts;

import android.app.Activity;

import com.obrotia.fragment.library.BaseFragment;
import com.obrotia.fragment.library.FragmentRequestListener;
import com.obrotia.pojo.Contact;
import com.obrotia.pojo.ContactsData;
import com.obrotia.pojo.RecordListResult;

import java.util.List;

class PersonalContactsLoadCallback extends FragmentRequestListener<RecordListResult> {

	final PersonalContactsListFragment contactsFragment;

	@SuppressWarnings("rawtypes")
	PersonalContactsLoadCallback(PersonalContactsListFragment personalContactsListFragment,
	                             BaseFragment fragment, Activity activity,
	                             Class clazz) {
		super(fragment, activity, clazz);
		this.contactsFragment = personalContactsListFragment;
	}

	@Override
	public void parseResult(String content) {
	    if (contactsFragment.getActivity() == null) {
	        return;
        }
	    
	    super.parseResult(content);
		if (getResult() != null && getResult().isSuccess()) {
			if (getResult().getData() != null
					&& contactsFragment.getPager().applyResponse(getResult().getData())) {
				List<Contact> items = ((ContactsData) getResult().getData()).getContacts();
				// Example: next page 3 returning contacts sets the current index to 3; an empty
				// page leaves it as it was, so the next pull-up asks for the same page again.
				if (items != null && items.size() > 0) {
					contactsFragment.getPager().setCurrentIndex(
					        contactsFragment.getPager().getNextPage());
				}
				PersonalContactsListFragment.accessMergeContacts(this.contactsFragment, items);
			}
		}
	}
}
