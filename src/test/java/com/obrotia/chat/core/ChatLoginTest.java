/*
 * Checks that the chat account signs in the same way whether the app logs in through the account
 * API or the home screen starts with a user already saved. Both paths must use the server's user
 * id "1" and the typed password.
 */
package com.obrotia.chat.core;

import static org.junit.Assert.assertEquals;

import com.easemob.chat.EMChatManager;
import com.obrotia.BackendTest;
import com.obrotia.HomeActivity;
import com.obrotia.network.AccountApi;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatLoginTest extends BackendTest {

    @Test
    public void signingInAndStartingWithTheStoredUserSignTheChatAccountInAlike() {
        // Logging the chat account out first proves the next login signs it in.
        EMChatManager.getInstance().logout();
        Object[] answer = new Object[1];
        // The login callback stores its data here, and the test waits until it is set.
        new AccountApi(app, app).login("13800000001", "teach123", data -> answer[0] = data);
        await(() -> answer[0] != null);

        assertEquals("1", EMChatManager.getInstance().getCurrentUser());
        assertEquals("teach123", EMChatManager.getInstance().getPassword());

        EMChatManager.getInstance().logout();
        // Starting home with the saved user must sign the chat account in again without a new
        // login.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals("1", EMChatManager.getInstance().getCurrentUser());
        assertEquals("teach123", EMChatManager.getInstance().getPassword());
    }
}
