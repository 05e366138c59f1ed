/*
 * Receives the result of a conversation load and replaces all of the conversation list's items
 * with it.
 */
package com.obrotia.fragment.contacts;

import com.duowan.mobile.netroid.Listener;
import com.obrotia.chat.core.ConversationItem;

import java.util.List;

@SuppressWarnings("rawtypes")
class ConversationLoadListener extends Listener {
    
    final ContactsConversationListFragment fragment;

    ConversationLoadListener(ContactsConversationListFragment conversationListFragment) {
        super();
        this.fragment = conversationListFragment;
    }

    public void updateList(List<ConversationItem> result) {
        fragment.getAdapterController().setItems(result);
    }

    @Override
    public void onSuccess(Object arg) {
        // Unchecked cast: the load result is taken to be a list of ConversationItem.
        updateList((List<ConversationItem>)arg);
    }
    
}
