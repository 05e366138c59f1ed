/*
 * Covers registration in the account screen. It checks the code button's 60-second countdown on
 * the main looper, a full institution sign-up that saves the session, user type and password and
 * signs the chat account in, and the order of the local checks. After them come the server's
 * answers for a wrong code, a taken number and a canned error message.
 */
package com.obrotia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.easemob.chat.EMChatManager;
import com.obrotia.AccountActivity;
import com.obrotia.R;
import com.obrotia.RegisterDetailedInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RegisterTest extends AccountTestBase {

    private AccountActivity openRegister() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        tap(account, R.id.login_register_btn);
        return account;
    }

    @Test
    public void theCodeButtonSendsACodeAndCountsDownSixtySeconds() {
        AccountActivity screen = openRegister();
        Button codeButton = (Button) screen.findViewById(R.id.vertify_code_btn);
        tap(screen, R.id.vertify_code_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.register_username_edittext, "13900000009");
        tap(screen, R.id.vertify_code_btn);
        await(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(backend.smsCode("13900000009"));
        assertFalse(loadingShown());
        assertFalse(codeButton.isEnabled());

        // After 30 of the 60 seconds the label shows the seconds left, such as "30秒后重新获取".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(codeButton.getText().toString().matches("\\d+秒后重新获取"));
        // 30 plus 31 seconds passes the 60-second end, so the button is enabled and relabelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());
    }

    @Test
    public void registeringAnInstitutionStoresTheSessionAndOpensTheBasicInfoScreen() {
        AccountActivity screen = openRegister();
        type(screen, R.id.register_username_edittext, "13900000009");
        tap(screen, R.id.vertify_code_btn);
        // The code is typed only once the backend has recorded one for the number.
        await(() -> backend.smsCode("13900000009") != null);
        type(screen, R.id.register_vertifycode_edittext, backend.smsCode("13900000009"));
        type(screen, R.id.register_password_edittext, "new123");
        type(screen, R.id.register_confirm_password_edittext, "new123");
        // Choosing the institution type makes the server store "institution" as the user type.
        tap(screen, R.id.rb_register_institutation);
        tap(screen, R.id.agree_check);
        tap(screen, R.id.register_register_btn);

        // A one-slot array lets the lambda keep the started intent it found.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(RegisterDetailedInformationActivity.class.getName(), next[0].getComponent().getClassName());
        // This extra opens the basic-info screen in its after-registration mode.
        assertTrue(next[0].getBooleanExtra("register_user_detail_info", false));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertFalse(app.getUserInfo().getSessionId().isEmpty());
        assertEquals("institution", app.getUserInfo().getUserType());
        assertEquals("new123", app.getUserInfo().getPassword());
        assertEquals("institution", backend.find("users", "username", "13900000009").getString("userType"));
        // Registration also signs the chat account in, with the server's userId and the typed
        // password.
        assertEquals(backend.find("users", "username", "13900000009").getString("userId"),
                EMChatManager.getInstance().getCurrentUser());
        assertEquals("new123", EMChatManager.getInstance().getPassword());
    }

    @Test
    public void eachRegistrationCheckShowsItsMessage() {
        AccountActivity screen = openRegister();
        tap(screen, R.id.register_register_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.register_username_edittext, "13900000009");
        tap(screen, R.id.register_register_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.register_password_edittext, "new123");
        type(screen, R.id.register_confirm_password_edittext, "new124");
        tap(screen, R.id.register_register_btn);
        // The code is checked before the two passwords are compared, so "new124" only fails once a
        // code is entered.
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.register_vertifycode_edittext, "000000");
        tap(screen, R.id.register_register_btn);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.register_confirm_password_edittext, "new123");
        tap(screen, R.id.register_register_btn);
        assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());

        tap(screen, R.id.agree_check);
        tap(screen, R.id.register_register_btn);
        // After the local checks pass, "000000" is rejected by the server and the loading dialog
        // closes.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loadingShown());

        type(screen, R.id.register_username_edittext, "13800000001");
        tap(screen, R.id.register_register_btn);
        // A number already in the seed is refused and no session is saved.
        await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(app.getUserInfo().getSessionId().isEmpty());
        // The endpoint's reply is replaced with code "1" and a message, to show the server's
        // message becomes the toast as sent.
        backend.answerRaw("/user/teacherRegister.do", "{\"code\":\"1\",\"message\":\"验证码已过期\"}");
        tap(screen, R.id.register_register_btn);
        await(() -> "验证码已过期".equals(ShadowToast.getTextOfLatestToast()));
    }
}
