/*
 * Shared steps for the account tests, built on BackendTest. Screens are started with Robolectric,
 * and tap and idle run the main looper after a click so that work posted by the app is done before
 * the next check. follow starts whatever screen the last tap opened, so it must come after a tap
 * that started an activity.
 */
package com.obrotia.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obrotia.BackendTest;
import com.obrotia.HomeActivity;
import com.obrotia.R;
import com.obrotia.network.AccountApi;
import com.obrotia.stacklib.BaseFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared steps of the account tests: signing in, opening the "我的" tab, typing and tapping.
 */
abstract class AccountTestBase extends BackendTest {

    /** Signs in through the app's own login call, as the login screen does. */
    void signIn(String username, String password) {
        // The callback fills the one-slot array, and waiting for it keeps the next step from
        // running before the login has answered.
        final Object[] done = new Object[1];
        new AccountApi(app, app).login(username, password, data -> done[0] = data);
        await(() -> done[0] != null);
    }

    /** The app from its launcher intent, on the 4th home tab "我的" (PersonalCenterFragment). */
    BaseFragmentActivity openPersonalCenter() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        // The idle after the tab tap lets the tab's content be attached before it is read.
        home.findViewById(R.id.my_btn).performClick();
        idle();
        return home;
    }

    /** Starts the screen the last tap opened. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // The started intent is taken from the shadow; if the tap started nothing, there is no
        // intent to build from.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searching from the decor view finds views anywhere in the window, not only in the
        // content layout.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Whether any screen's loading dialog is open. */
    static boolean loadingShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A loading dialog is recognised by its loading_text view, and only dialogs still
            // showing count.
            if (dialog.isShowing() && dialog.findViewById(com.obrotia.R.id.loading_text) != null) {
                return true;
            }
        }
        return false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
