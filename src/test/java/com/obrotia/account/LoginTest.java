/*
 * Checks login from the account screen: the "我的" tab switching to the signed-in name and
 * signature, each local input check, and the loading dialog closing on both a server error and a
 * dropped connection. It also checks that the saved user keeps the password as typed, even after
 * the detail screen saves the user again.
 */
package com.obrotia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrotia.AccountActivity;
import com.obrotia.R;
import com.obrotia.RegisterDetailedInformationActivity;
import com.obrotia.stacklib.BaseFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AccountTestBase {

    @Test
    public void loggingInFromTheMyTabShowsTheNameSignatureAndLogout() throws Exception {
        BaseFragmentActivity tab = openPersonalCenter();
        // Before login the tab's logout button reads "登录" and opens the login screen.
        await(() -> text(tab, R.id.btn_logout).equals("登录"));

        tab.findViewById(R.id.btn_logout).performClick();
        AccountActivity login = follow(tab, AccountActivity.class);
        type(login, R.id.login_username_edittext, "13800000001");
        type(login, R.id.login_password_edittext, "teach123");
        tap(login, R.id.login_btn);
        await(login::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        await(() -> text(tab, R.id.tv_user_name).equals("王老师") && !loadingShown());
        assertEquals("用心教好每一节课", text(tab, R.id.tv_personalized_signature));
        assertEquals("退出", text(tab, R.id.btn_logout));
    }

    @Test
    public void eachLoginCheckShowsItsMessageAndTheLoadingDialogCloses() {
        AccountActivity login = Robolectric.buildActivity(AccountActivity.class).setup().get();
        tap(login, R.id.login_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_username_edittext, "13800000001");
        tap(login, R.id.login_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_password_edittext, "wrong");
        login.findViewById(R.id.login_btn).performClick();
        // The loading dialog is up right after the click and is gone once the server's error toast
        // arrives.
        assertTrue(loadingShown());
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loadingShown());

        // With the backend stopped the request fails outright, giving the network-error toast and
        // leaving the screen open.
        backend.stop();
        tap(login, R.id.login_btn);
        await(() -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loadingShown());
        assertFalse(login.isFinishing());
    }

    /**
     * The saved password must stay the typed form before and after the detail screen rewrites the
     * user.
     */
    @Test
    public void theStoredPasswordKeepsTheFormTheLoginPassedOn() {
        signIn("13800000001", "teach123");
        assertEquals("teach123", app.getUserInfo().getPassword());

        // the detail screen saves the user again after loading it
        Robolectric.buildActivity(RegisterDetailedInformationActivity.class).setup();
        await(() -> "王老师".equals(app.getUserInfo().getRealName()));
        assertEquals("teach123", app.getUserInfo().getPassword());
        assertEquals("13800000001", app.getUserInfo().getUsername());
    }
}
