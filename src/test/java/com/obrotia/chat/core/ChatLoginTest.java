package com.obrotia.chat.core;

import static org.junit.Assert.assertEquals;

import com.easemob.chat.EMChatManager;
import com.obrotia.BackendTest;
import com.obrotia.network.AccountApi;

import org.junit.Test;

public class ChatLoginTest extends BackendTest {

    @Test
    public void signingInSignsTheChatAccountIn() {
        EMChatManager.getInstance().logout();
        Object[] answer = new Object[1];
        new AccountApi(app, app).login("13800000001", "teach123", data -> answer[0] = data);
        await(() -> answer[0] != null);

        assertEquals("1", EMChatManager.getInstance().getCurrentUser());
        assertEquals("teach123", EMChatManager.getInstance().getPassword());
    }
}
