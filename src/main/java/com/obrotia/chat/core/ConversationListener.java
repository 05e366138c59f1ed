package com.obrotia.chat.core;

/**
 * 会话有变化（新消息）时通知
 */
public interface ConversationListener {
    void onDataChanged();
}
