/*
 * Handles taps on a conversation row's delete button. It reads the conversation from the
 * ValueHolder tagged on that button and passes it to the fragment's delete path; a button with no
 * holder does nothing.
 */
package com.obrotia.fragment.contacts;

import android.view.View;

import com.obrotia.chat.core.ConversationItem;
import com.obrotia.fragment.library.ValueHolder;

class ConversationDeleteClickListener implements View.OnClickListener {

	final ConversationAdapter adapter;

	ConversationDeleteClickListener(ConversationAdapter conversationAdapter) {
		this.adapter = conversationAdapter;
	}

	@Override
	public void onClick(View v) {
		ValueHolder holder = (ValueHolder) v.getTag();
		if (holder != null) {
			ContactsConversationListFragment.accessDeleteConversation(adapter.fragment, (ConversationItem) holder.value);
		}
	}
}
