/*
 * Stand-in for the Easemob chat SDK (outside code, not served by a registry): keeps the signed-in
 * chat account, the conversations and their messages in memory, and records which conversation
 * its chat screen was asked to show.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class EMChatManager {

    private static final EMChatManager INSTANCE = new EMChatManager();

    private String currentUser;
    private String password;
    private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
    private final List<EMEventListener> listeners = new ArrayList<EMEventListener>();
    private EMConversation chatting;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the name and password without asking any server and returns at once; the Easemob
     * SDK's login checks them with its server and reports through an EMCallBack.
     */
    public void login(String username, String password) {
        this.currentUser = username;
        this.password = password;
    }

    /** Signs the account out and drops its conversations and listeners from memory. */
    public synchronized void logout() {
        currentUser = null;
        password = null;
        conversations.clear();
        listeners.clear();
        chatting = null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public String getPassword() {
        return password;
    }

    /** The conversation with a user; made (empty) on first use. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return new Hashtable<String, EMConversation>(conversations);
    }

    public synchronized boolean deleteConversation(String username) {
        return conversations.remove(username) != null;
    }

    /** A message that reached this account: filed under its sender, counted unread, listeners told. */
    public void saveMessage(EMMessage message) {
        List<EMEventListener> toTell;
        synchronized (this) {
            getConversation(message.getFrom()).addMessage(message);
            toTell = new ArrayList<EMEventListener>(listeners);
        }
        for (EMEventListener listener : toTell) {
            listener.onEvent();
        }
    }

    public synchronized void registerEventListener(EMEventListener listener) {
        listeners.add(listener);
    }

    /** Hands a conversation to the SDK's chat screen. */
    public synchronized void openChat(EMConversation conversation) {
        chatting = conversation;
    }

    /** The conversation the chat screen shows, or null. */
    public synchronized EMConversation getChatting() {
        return chatting;
    }
}
