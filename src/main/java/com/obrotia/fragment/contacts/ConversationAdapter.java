/*
 * Binds conversation rows in a swipe list: for each ConversationItem it fills the avatar, title,
 * last-message digest, time and unread badge. It tags the row and its delete button with a
 * ValueHolder carrying the item. Tapping a row clears the unread count and opens the conversation;
 * tapping delete reaches the fragment through ConversationDeleteClickListener.
 */
package com.obrotia.fragment.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.obrotia.R;
import com.obrotia.chat.core.ChatClient;
import com.obrotia.chat.core.ConversationItem;
import com.obrotia.chat.utils.TextSpanUtils;
import com.obrotia.fragment.library.SlideListController;
import com.obrotia.fragment.library.ValueHolder;
import com.obrotia.views.slidelistview.SlideListView;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("rawtypes")
class ConversationAdapter extends SlideListController {

    final ContactsConversationListFragment fragment;

    ConversationAdapter(ContactsConversationListFragment conversationListFragment, Context context,
            SlideListView slideListView, int layoutRes,
            int firstLayout, int secondLayout) {
        super(context, slideListView, layoutRes,
                firstLayout, secondLayout);
        this.fragment = conversationListFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base controller supplies the row view; nothing below runs when the item at this
        // position is null.
        View view = super.getView(position, convertView, parent);
        ConversationItem data = (ConversationItem)getAdapter().getItem(position);
        if (data != null) {
            EMConversation item = data.conversation;
            ValueHolder holder = (ValueHolder)view.getTag();
            // A recycled row already carries a holder, which is reused and pointed at the new item
            // so click handlers see this row's data.
            if (holder == null) {
                holder = new ValueHolder();
            }
            holder.value = data;
            EMMessage message = null;
            // An empty conversation has no last message, so message stays null; the title
            // fallback, digest and time below all allow for that.
            if (item.getMsgCount()!=0){
            	message = item.getLastMessage();
            }
            ImageView iconView = (ImageView)view.findViewById(R.id.contacts_item_icon);
            if (iconView != null) {
                String icon = data.avatarUrl;
                // With no avatar URL, one-to-one chats get the default avatar and every other
                // conversation type gets the group icon.
                if (TextUtils.isEmpty(icon)) {
                    if (data.conversation.getType() == EMConversation.EMConversationType.Chat) {
                        iconView.setImageResource(R.drawable.default_avatar);
                    }else {
                        iconView.setImageResource(R.drawable.groups_icon);
                    }
                }else {
                    fragment.getImageLoader().display(data.avatarUrl, iconView);
                }
            }
            TextView titleView = (TextView)view.findViewById(R.id.contacts_item_title);
            if (titleView != null) {
                String title = data.nickname;
                // With no nickname, the title falls back to the last message's userNickname
                // attribute; if reading it throws, the title keeps its null or empty value.
                if (TextUtils.isEmpty(title) && message != null) {
                    try {
                        title = message.getStringAttribute("userNickname");
                    } catch (EaseMobException e) {
                    }
                }
                titleView.setText(title);
            }
            TextView subtitleView = (TextView)view.findViewById(R.id.contacts_item_subtitle);
            if (subtitleView != null) {
                StringBuilder subtitleBuilder = new StringBuilder();
                // Example: prefix "A" with digest "hi" gives "A: hi", which TextSpanUtils then
                // turns into spannable text.
                if (!TextUtils.isEmpty(data.messagePrefix)) {
                    subtitleBuilder.append(data.messagePrefix).append(": ");
                }
                subtitleBuilder.append(ChatClient.getMessageDigest(fragment.getActivity(), message));
                subtitleView.setText(TextSpanUtils.toSpannable(fragment.getActivity(), subtitleBuilder.toString()), TextView.BufferType.SPANNABLE);
            }
            TextView timeView = (TextView)view.findViewById(R.id.contacts_item_time);
            if (timeView != null) {
                // A new formatter is built for each bind, in the default locale and time zone;
                // rows with no message get an empty time.
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                String text = message != null ? sdf.format(new Date(message.getMsgTime())) : "";
                timeView.setText(text);
            }
            TextView indicatorView = (TextView)view.findViewById(R.id.contacts_item_indicator);
            if (indicatorView != null) {
                int count = item.getUnreadMsgCount();
                String text = String.valueOf(count);
                // Example: 150 unread shows "99+" and 7 shows "7"; a count of zero or less hides
                // the badge.
                if (count > 99) {
                    text = "99+";
                }
                if (count > 0) {
                    indicatorView.setVisibility(View.VISIBLE);
                    indicatorView.setText(text);
                } else {
                    indicatorView.setVisibility(View.GONE);
                }
            }
            TextView deleteView = (TextView)view.findViewById(R.id.contacts_item_delete);
            // The listener reads the holder from the delete view's tag, so the tag set just after
            // is what it acts on.
            deleteView.setOnClickListener(new ConversationDeleteClickListener(this));
            deleteView.setTag(holder);
            view.setTag(holder);
        }
        return view;
    }

    @Override
    public void loadData() {
        // Any load request from the list controller, such as a pull refresh, becomes a full
        // conversation reload.
        this.fragment.reload();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ValueHolder holder = (ValueHolder)view.getTag();
        if (holder != null) {
            ConversationItem item = (ConversationItem)holder.value;
            // The unread count is cleared on the local conversation before it opens, so the badge
            // is gone the next time the row is bound.
            item.conversation.resetUnreadMsgCount();
            ChatClient.openConversation(fragment.getActivity(), item);
        }
    }
}
