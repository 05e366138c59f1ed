/*
 * Checks the login state kept by the application object from BackendTest, and the dialog
 * BaseFragmentActivity shows when there is no session. The first test saves a UserInfo carrying a
 * session and expects isLoggedIn to hold until clearUserInfo. The second test opens
 * ModifyPasswordActivity, raises MSG_NOT_LOGGED_IN through showErrorDialog and confirms it. It
 * then expects AccountActivity to be started, the dialog to be closed, and the code stored under
 * "errorCode" in the default preferences.
 */
package com.obrotia.stacklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.obrotia.AccountActivity;
import com.obrotia.BackendTest;
import com.obrotia.ModifyPasswordActivity;
import com.obrotia.R;
import com.obrotia.pojo.UserInfo;
import com.obrotia.utils.StatusConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class BaseFragmentActivityTest extends BackendTest {

    @Test
    public void isLoggedInKeepsTheStoredUserAndClearUserInfoLogsOut() {
        // The object from getUserInfo is changed in place and then written back with saveUserInfo.
        UserInfo user = app.getUserInfo();
        user.setUsername("13800000001");
        user.setSessionId("s1");
        app.saveUserInfo(user);

        assertTrue(app.isLoggedIn());
        assertEquals("s1", app.getUserInfo().getSessionId());

        app.clearUserInfo();
        assertFalse(app.isLoggedIn());
    }

    @Test
    public void confirmingTheSessionDialogOpensLogin() {
        BaseFragmentActivity activity = Robolectric.setupActivity(ModifyPasswordActivity.class);
        activity.showErrorDialog(activity, StatusConstants.MSG_NOT_LOGGED_IN);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming is what starts the login screen and closes the dialog, so both are checked
        // only after this click.
        dialog.findViewById(R.id.confirm).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(dialog.isShowing());
        // The empty-string default makes this assertion fail if no code was saved.
        assertEquals(StatusConstants.MSG_NOT_LOGGED_IN, app.getUserManager().readString(
                app.getUserManager().getDefaultPreferences(), "errorCode", ""));
    }
}
