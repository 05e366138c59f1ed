/*
 * Calls AccountApi.login against the backend from BackendTest and checks both outcomes. A correct
 * password stores a non-empty session and user id "1" in the app's UserInfo and toasts the success
 * text. A wrong password toasts the server's message and leaves the session empty.
 */
package com.obrotia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrotia.BackendTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountApiTest extends BackendTest {

    @Test
    public void loginStoresTheSessionOfTheSeededTeacher() {
        Object[] answer = new Object[1];
        new AccountApi(app, app).login("13800000001", "teach123", data -> answer[0] = data);
        await(() -> answer[0] != null);

        String sessionId = app.getUserInfo().getSessionId();
        assertFalse(sessionId.isEmpty());
        assertEquals("1", app.getUserInfo().getUserId());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // The callback is null here because failure shows only through the toast.
        new AccountApi(app, app).login("13800000001", "wrong", null);
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(app.getUserInfo().getSessionId().isEmpty());
    }
}
