/*
 * Thin wrapper over the Easemob chat manager for the app's chat screens. Login, conversation
 * listing, deletion and chat opening all call the EMChatManager singleton directly. Only event
 * notification keeps instance state: a main-thread Handler plus one ConversationListener, which
 * must be set before events arrive because setting it is what registers this client with the SDK.
 * Profile data travels through each conversation's ext field, where startChat writes the nickname
 * and avatar as JSON and ConversationItem reads them back. Friend deletion is the only server
 * call, and it is sent through RequestFactory.
 */
package com.obrotia.chat.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.duowan.mobile.netroid.Listener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMEventListener;
import com.easemob.chat.EMMessage;
import com.obrotia.fragment.library.FragmentRequestListener;
import com.obrotia.net.BaseResult;
import com.obrotia.net.RequestFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天客户端：登录聊天账号，读取会话列表，打开聊天（交给聊天SDK），删除好友
 */
public class ChatClient implements EMEventListener {

    /**
     * The handler is bound to the main looper of the given context, so posted runnables run on the
     * UI thread.
     */
    private final Handler handler;

    private ConversationListener conversationListener;

    public ChatClient(Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

    public static void login(String userId, String password) {
        // An empty or null user ID skips the login call entirely; the password is not checked.
        if (!TextUtils.isEmpty(userId)) {
            EMChatManager.getInstance().login(userId, password);
        }
    }

    /**
     * 有新消息时在主线程通知监听
     */
    public void setOnConversationChangeListener(ConversationListener listener) {
        this.conversationListener = listener;
        // Registration happens here rather than in the constructor, so no events are delivered
        // before a listener exists.
        EMChatManager.getInstance().registerEventListener(this);
    }

    @Override
    public void onEvent() {
        // Posting to the handler moves the listener call onto the main thread, whatever thread
        // delivers the event.
        handler.post(new Runnable() {
            @Override
            public void run() {
                conversationListener.onDataChanged();
            }
        });
    }

    /**
     * 读取所有会话，最近有消息的在前，交给 listener.onSuccess(List<ConversationItem>)
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void loadConversations(Listener listener) {
        List<ConversationItem> items = new ArrayList<ConversationItem>();
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            items.add(new ConversationItem(conversation));
        }
        Collections.sort(items, new Comparator<ConversationItem>() {
            @Override
            public int compare(ConversationItem a, ConversationItem b) {
                // The arguments are swapped so the newest sorts first. Example: with last times
                // 100 and 300, compare(a=100, b=300) returns positive, which places the 300
                // conversation ahead.
                return Long.compare(lastTime(b), lastTime(a));
            }
        });
        // The listener is called synchronously on the caller's thread with the sorted list, which
        // may be empty.
        listener.onSuccess(items);
    }

    private static long lastTime(ConversationItem item) {
        EMMessage message = item.conversation.getLastMessage();
        // A conversation with no messages counts as time 0, so it sorts after every conversation
        // that has one.
        return message == null ? 0 : message.getMsgTime();
    }

    public void deleteConversation(ConversationItem item) {
        // Conversations are keyed by the peer's user name.
        EMChatManager.getInstance().deleteConversation(item.conversation.getUserName());
    }

    /**
     * 消息摘要；没有消息时为空串
     */
    public static String getMessageDigest(Context context, EMMessage message) {
        return message == null ? "" : message.getText();
    }

    public static void openConversation(Activity activity, ConversationItem item) {
        EMChatManager.getInstance().openChat(item.conversation);
    }

    /**
     * 与用户聊天：会话记下对方的昵称和头像，然后由聊天SDK打开
     */
    public static void startChat(Activity activity, String userId, String nickname, String avatarUrl) {
        EMConversation conversation = EMChatManager.getInstance().getConversation(userId);
        // The ext field is rewritten whenever either value is given, replacing any earlier
        // profile; when both are null the existing ext field is left as it was.
        if (nickname != null || avatarUrl != null) {
            JSONObject profile = new JSONObject();
            profile.put(ConversationItem.NICKNAME, nickname);
            profile.put(ConversationItem.AVATAR_URL, avatarUrl);
            conversation.setExtField(profile.toJSONString());
        }
        EMChatManager.getInstance().openChat(conversation);
    }

    public static void openChat(Activity activity, String userId, String nickname, String avatarUrl) {
        startChat(activity, userId, nickname, avatarUrl);
    }

    /**
     * Overload for callers without an avatar URL; it passes null for the avatar.
     */
    public static void openChat(Activity activity, String userId, String nickname) {
        startChat(activity, userId, nickname, null);
    }

    /**
     * 删除好友：服务器删除后 listener 收到结果
     */
    public static void deleteFriend(Activity activity, String friendId,
            FragmentRequestListener<BaseResult> listener) {
        // The friend ID is the only form parameter; createDefault adds the session and sends the
        // request, so the result reaches the listener asynchronously.
        Map<String, String> params = new HashMap<String, String>();
        params.put("friendId", friendId);
        RequestFactory.createDefault(activity, "http://203.0.113.10//mobile/friend/deleteFriend.do",
                params, listener);
    }
}
