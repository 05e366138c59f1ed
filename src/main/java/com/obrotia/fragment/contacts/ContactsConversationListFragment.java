/*
 * Shows chat conversations as a swipe-to-delete list fed by a ChatClient. After the activity is
 * created, the header is wired, pull-to-refresh is set up through the base class, a
 * ConversationAdapter is bound to the list view, and a ChatClient is created with a change
 * listener that reloads the list. Each resume calls reload, which asks the client to load
 * conversations; a ConversationLoadListener then replaces the adapter's items with the result.
 * Deleting removes the conversation through the client first, then drops the row in a task posted
 * to the list view.
 */
package com.obrotia.fragment.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrotia.R;
import com.obrotia.chat.core.ChatClient;
import com.obrotia.chat.core.ConversationItem;
import com.obrotia.views.PullToRefreshView;
import com.obrotia.views.slidelistview.SlideListView;

public class ContactsConversationListFragment extends ContactsListFragment
    {

    public static final String TAG = ContactsConversationListFragment.class
            .getSimpleName();

    /**
     * Created in initHeader, so it is null until onActivityCreated has run; loadConversations and
     * deleteConversation both depend on that order.
     */
    private ChatClient conversationManager;

    private void deleteConversation(ConversationItem item) {
        conversationManager.deleteConversation(item);
        // The row is removed in a posted task, so the adapter's item list changes on a later turn
        // of the view's message queue rather than inside the delete click that led here.
        getAdapterView().post(new RemoveConversationTask(this, item));
    }

    // Lets the row delete listener reach the private delete method.
    static void accessDeleteConversation(ContactsConversationListFragment fragment, ConversationItem item) {
        fragment.deleteConversation(item);
    }

    private void initHeader() {
        ImageView contactsHeaderLeftBtn = (ImageView) findView(R.id.contacts_header_left_btn);
        if (contactsHeaderLeftBtn != null) {
            contactsHeaderLeftBtn.setOnClickListener(this);
        }
        TextView tv_header_title = (TextView) findView(R.id.contacts_header_title);
        if (tv_header_title != null) {
            tv_header_title.setText(R.string.conversation_list);
        }
        PullToRefreshView pullToRefreshView = (PullToRefreshView) findView(R.id.contacts_pull_to_refresh);
        initPullToRefresh(pullToRefreshView);
        SlideListView slideListView = (SlideListView) findView(R.id.contacts_list_view);
        if (slideListView != null) {
            bindAdapter(slideListView, new ConversationAdapter(this,
                    getActivity(), slideListView,
                    R.layout.contacts_conversation_list_item, 0,
                    R.layout.contacts_slide_list_item_delete));
        }
        // Created after the adapter is bound, because its change listener calls loadConversations,
        // and any change the client reports reloads the whole list into that adapter.
        this.conversationManager = new ChatClient(getActivity());
        this.conversationManager
                .setOnConversationChangeListener(new ConversationChangeListener(this));
    }

    private void refreshData() {
        reload();
    }

    /**
     * Package-private so ConversationChangeListener can trigger it; each call starts a full load
     * whose result replaces all rows.
     */
    final void loadConversations() {
        this.conversationManager
                .loadConversations(new ConversationLoadListener(this));
    }

    /**
     * Overridable hook; an override must call super, or conversations stop loading on resume and
     * on pull refresh.
     */
    protected void reload() {
        loadConversations();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initHeader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.contacts_conversation_list, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }
}
