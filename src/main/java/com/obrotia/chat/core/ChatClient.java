package com.obrotia.chat.core;

import android.text.TextUtils;

import com.easemob.chat.EMChatManager;

/**
 * 聊天客户端：登录聊天账号
 */
public class ChatClient {

    public static void login(String userId, String password) {
        if (!TextUtils.isEmpty(userId)) {
            EMChatManager.getInstance().login(userId, password);
        }
    }
}
