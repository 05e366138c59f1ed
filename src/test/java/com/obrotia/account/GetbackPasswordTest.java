/*
 * Covers the forgot-password form inside the account screen. One test resets a password with the
 * SMS code the backend recorded and then logs in with it on the same screen. The other walks the
 * checks in the order the form applies them, ending with a server-side code rejection that leaves
 * the stored password unchanged.
 */
package com.obrotia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.obrotia.AccountActivity;
import com.obrotia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GetbackPasswordTest extends AccountTestBase {

    /**
     * The forgot-password button swaps the form inside the same activity, so later lookups use
     * this activity.
     */
    private AccountActivity openGetback() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        tap(account, R.id.login_forgot_password_btn);
        return account;
    }

    @Test
    public void aResetPasswordWithTheTextedCodeLogsIn() {
        AccountActivity screen = openGetback();
        type(screen, R.id.getback_password_mobile_edittext, "13800000003");
        tap(screen, R.id.getback_password_vertify_code_btn);
        await(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The backend records the code it "texted" to each number, so the test types the real one.
        type(screen, R.id.getback_password_vertify_code_edittext, backend.smsCode("13800000003"));
        type(screen, R.id.please_input_newpassword_edittext, "fresh789");
        type(screen, R.id.confirm_input_newpassword_edittext, "fresh789");
        tap(screen, R.id.getback_password_send_btn);

        await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Idling lets the screen return to the login form, which no longer holds the reset button.
        idle();
        assertNull(screen.findViewById(R.id.getback_password_send_btn));
        type(screen, R.id.login_username_edittext, "13800000003");
        type(screen, R.id.login_password_edittext, "fresh789");
        tap(screen, R.id.login_btn);
        await(screen::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachResetCheckShowsItsMessage() {
        AccountActivity screen = openGetback();
        tap(screen, R.id.getback_password_vertify_code_btn);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        tap(screen, R.id.getback_password_send_btn);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // A seven-digit number passes the "entered" check, and its format error only appears once
        // a code is entered, showing the code check runs first.
        type(screen, R.id.getback_password_mobile_edittext, "1380000");
        tap(screen, R.id.getback_password_send_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.getback_password_vertify_code_edittext, "000000");
        tap(screen, R.id.getback_password_send_btn);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.getback_password_mobile_edittext, "13800000003");
        tap(screen, R.id.getback_password_send_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.please_input_newpassword_edittext, "fresh789");
        type(screen, R.id.confirm_input_newpassword_edittext, "fresh780");
        tap(screen, R.id.getback_password_send_btn);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.confirm_input_newpassword_edittext, "fresh789");
        tap(screen, R.id.getback_password_send_btn);
        // "000000" passes every local check but the server rejects it, so the form stays and the
        // stored password is still the seed's "teach456".
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(screen.findViewById(R.id.getback_password_send_btn));
        assertEquals("teach456", backend.find("users", "username", "13800000003").getString("password"));
    }
}
