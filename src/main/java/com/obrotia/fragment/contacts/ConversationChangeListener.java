/*
 * Relays change notifications from the chat client to the conversation list, which reloads every
 * conversation on each one.
 */
package com.obrotia.fragment.contacts;

import com.obrotia.chat.core.ConversationListener;

class ConversationChangeListener implements ConversationListener {

	final ContactsConversationListFragment fragment;

	ConversationChangeListener(ContactsConversationListFragment conversationListFragment) {
		this.fragment = conversationListFragment;
	}

	@Override
	public void onDataChanged() {
		this.fragment.loadConversations();
	}

}
