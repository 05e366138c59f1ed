/*
 * Removes one conversation from the list adapter's items and notifies the adapter.
 * ContactsConversationListFragment posts it to the list view after deleting the conversation
 * through the chat client.
 */
package com.obrotia.fragment.contacts;

import com.obrotia.chat.core.ConversationItem;

class RemoveConversationTask implements Runnable {

	final ContactsConversationListFragment fragment;
	private final ConversationItem conversation;

	RemoveConversationTask(ContactsConversationListFragment conversationListFragment,
	                       ConversationItem item) {
		this.fragment = conversationListFragment;
		this.conversation = item;
	}

	@Override
	public void run() {
		this.fragment.getAdapterController().getItems().remove(this.conversation);
		this.fragment.getAdapterController().notifyDataChanged();
	}
}
