/*
 * Exercises the "我的" tab for signed-in, stale-session and logged-out users: the name, signature
 * and button label it shows, the not-logged-in dialog, and the logout-then-login round trip. The
 * last test switches tabs in the home screen and counts the app's registered receivers for the
 * user-updated action, expecting exactly one while home lives and none after it is destroyed.
 */
package com.obrotia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.obrotia.AccountActivity;
import com.obrotia.HomeActivity;
import com.obrotia.R;
import com.obrotia.pojo.UserInfo;
import com.obrotia.stacklib.BaseFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PersonalCenterTest extends AccountTestBase {

    @Test
    public void theMyTabShowsTheSignedInUsersNameAndSignature() throws Exception {
        signIn("13800000002", "school123");
        BaseFragmentActivity tab = openPersonalCenter();

        await(() -> text(tab, R.id.tv_user_name).equals("阳光琴行"));
        assertEquals("音乐点亮童年", text(tab, R.id.tv_personalized_signature));
        assertEquals("退出", text(tab, R.id.btn_logout));
    }

    @Test
    public void anUnknownSessionShowsTheNotLoggedInDialogAndALoginButton() throws Exception {
        // Saving an unknown session id makes the server treat the user as not logged in.
        UserInfo stale = app.getUserInfo();
        stale.setSessionId("expired");
        app.saveUserInfo(stale);
        BaseFragmentActivity tab = openPersonalCenter();

        await(() -> text(tab, R.id.btn_logout).equals("登录"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("未登录,请登录", text(dialog.getWindow().getDecorView(), R.id.content));
    }

    @Test
    public void loggingOutClearsTheUserAndLoggingInAgainRestoresTheTab() throws Exception {
        signIn("13800000001", "teach123");
        BaseFragmentActivity tab = openPersonalCenter();
        await(() -> text(tab, R.id.tv_user_name).equals("王老师"));

        tab.findViewById(R.id.btn_logout).performClick();
        await(() -> "退出成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After logout the button reads "重新登录", and clicking it opens login instead of logging out
        // again.
        assertEquals("重新登录", text(tab, R.id.btn_logout));
        assertEquals("", text(tab, R.id.tv_user_name));
        assertEquals("", app.getUserInfo().getSessionId());
        assertEquals("", app.getUserInfo().getUsername());

        tab.findViewById(R.id.btn_logout).performClick();
        AccountActivity login = follow(tab, AccountActivity.class);
        type(login, R.id.login_username_edittext, "13800000001");
        type(login, R.id.login_password_edittext, "teach123");
        tap(login, R.id.login_btn);
        await(() -> text(tab, R.id.tv_user_name).equals("王老师"));
        assertEquals("退出", text(tab, R.id.btn_logout));
    }

    @Test
    public void theMyTabListensOnceForUserChangesAndStopsWhenTheAppCloses() throws Exception {
        signIn("13800000001", "teach123");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, launcher).setup();
        // Switching to the tab, away and back must not register a second user-change receiver.
        for (int tab : new int[] {R.id.my_btn, R.id.home_btn, R.id.my_btn}) {
            tap(home.get(), tab);
        }
        await(() -> text(home.get(), R.id.tv_user_name).equals("王老师"));
        assertEquals(1, userChangeReceivers());
        home.destroy();
        assertEquals(0, userChangeReceivers());
    }

    /**
     * Counts receivers registered with the app whose filter has the user-updated action.
     */
    private long userChangeReceivers() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("action_update_user_info_success")).count();
    }
}
