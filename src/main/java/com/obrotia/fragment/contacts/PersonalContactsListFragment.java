package com.obrotia.fragment.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrotia.R;
import com.obrotia.chat.core.ChatClient;
import com.obrotia.fragment.library.FragmentRequestListener;
import com.obrotia.fragment.library.PagingConfig;
import com.obrotia.fragment.library.SlideListController;
import com.obrotia.net.BaseResult;
import com.obrotia.net.RequestFactory;
import com.obrotia.pojo.Contact;
import com.obrotia.pojo.RecordListResult;
import com.obrotia.views.PullToRefreshView;
import com.obrotia.views.slidelistview.SlideListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of friends. A row opens a chat, and its delete button removes the friend on the
 * server.
 */
public class PersonalContactsListFragment extends ContactsListFragment {

	public static final String TAG = PersonalContactsListFragment.class
			.getSimpleName();

	/**
	 * Ids already in the list. Later pages add only contacts whose id is not in this map; the first
	 * page clears it.
	 */
	private Map<String, Contact> contactsById = new HashMap<String, Contact>();

	// Lets the load callback reach the private merge method.
	static List<Contact> accessMergeContacts(PersonalContactsListFragment fragment, List<Contact> list) {
		return fragment.mergeContacts(list);
	}

	/**
	 * The first page (first load or pull-down refresh) starts the list over: rows and seen ids are
	 * cleared, so its result replaces the items. A null or empty result returns null. Later pages
	 * append only unseen ids. Example: with 20 rows shown and 5 new ids on the next page, 5 rows
	 * are appended and row 19 is selected.
	 */
	private List<Contact> mergeContacts(List<Contact> result) {
		List<Contact> items = result;
		if (getPager().getNextPage() == PagingConfig.DEFAULT_START) {
			contactsById.clear();
			getAdapterController().clearItems();
		}
		if (result == null || result.size() < 1) {
			items = null;
		} else {
			if (getAdapterController().hasItems()) {
				// count - 1 is the last row before the append, so the view stays at the old end of
				// the list.
				int count = this.getAdapterController().getItems().size();
				if (count > 0) {
					count--;
				}
				boolean update = false;
				for (Contact e : result) {
					if (!contactsById.containsKey(e.getId())) {
						contactsById.put(e.getId(), e);
						this.getAdapterController().getItems().add(e);
						update = true;
					}
				}
				if (update) {
					getAdapterView().setSelection(count);
					getAdapterController().notifyDataChanged();
				}
			} else {
				for (Contact e : result) {
					contactsById.put(e.getId(), e);
				}
				getAdapterController().setItems(result);
			}
		}
		return items;
	}

	private void openChat(Contact data) {
		ChatClient.startChat(getActivity(), data.getId(), data.getName(),
		        data.getAvatarUrl());
	}

	// Lets the list adapter reach the private open method.
	static void accessOpenChat(PersonalContactsListFragment fragment, Contact data) {
		fragment.openChat(data);
	}

	/**
	 * The contact travels with the callback so the success handler removes that exact item.
	 */
	final void deleteContact(final Contact data) {
		FragmentRequestListener<BaseResult> callback = new DeleteContactCallback(this, this, getActivity(), BaseResult.class);
		callback.setData(data);
		ChatClient.deleteFriend(getActivity(), data.getId(), callback);
	}

	private void initHeader() {
		PullToRefreshView pullToRefreshView = (PullToRefreshView) findView(R.id.contacts_pull_to_refresh);
		initPullToRefresh(pullToRefreshView);
		SlideListView slideListView = (SlideListView) findView(R.id.contacts_list_view);
		if (slideListView != null) {
			SlideListController controller = new PersonalListAdapter(this,
					getActivity(), slideListView, R.layout.contacts_list_item,
					0,
					R.layout.contacts_slide_list_item_delete);
			// Starts with no items so that onResume finds none and requests the first page.
			controller.setItems(null);
			bindAdapter(slideListView, controller);
		}
	}

	/**
	 * Redraws when items are already held and fetches only when the list is empty, so returning to
	 * this page does not refetch.
	 */
	final void refreshOrLoad() {
		if (getAdapterController().hasItems()) {
			getAdapterController().notifyDataChanged();
		} else {
			requestContacts();
		}
	}

	final void requestContacts() {
		String mListUrl = "http://203.0.113.10//mobile/friend/queryFriend.do";
		Map<String, String> params = new HashMap<String, String>();
		// Page number comes from the shared pager. The header and footer refresh listeners set it
		// before loadData runs.
		params.put("currentPage", String.valueOf(getPager().getNextPage()));
		RequestFactory.createDefault(getActivity(), mListUrl, params,
		        new PersonalContactsLoadCallback(this, this, getActivity(),
						RecordListResult.class));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initHeader();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.contacts_list, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshOrLoad();
	}

}
