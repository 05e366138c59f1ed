/*
 * One row of the conversation list, built from an Easemob conversation; the constructor recovers
 * the nickname and avatar URL from the JSON that ChatClient.startChat stores in the conversation's
 * ext field.
 */
package com.obrotia.chat.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMConversation;

/**
 * 会话列表的一行：会话，对方头像、昵称，摘要前缀
 */
public class ConversationItem {

    static final String NICKNAME = "nickname";
    static final String AVATAR_URL = "avatarUrl";

    public EMConversation conversation;
    public String avatarUrl;
    public String nickname;
    public String messagePrefix;

    ConversationItem(EMConversation conversation) {
        this.conversation = conversation;
        // 昵称和头像在开始聊天时记在会话里
        String ext = conversation.getExtField();
        // Without an ext field, both profile fields stay null.
        if (!TextUtils.isEmpty(ext)) {
            JSONObject profile = JSON.parseObject(ext);
            this.nickname = profile.getString(NICKNAME);
            this.avatarUrl = profile.getString(AVATAR_URL);
        }
    }
}
