/*
 * Hosts the login flow. On creation it picks a fragment from the fragmentTag extra, defaulting to
 * LoginFragment, and shows it only while the user has no session or the stored error code marks a
 * missing or expired login. LoginFragment reports success through onResult, which broadcasts
 * action_login_success, returns result 101 and closes. A static exiting flag shared by all
 * instances is cleared in onCreate and set on back press and destroy, and setExiting lets other
 * code change it.
 */
package com.obrotia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.obrotia.callback.LoginCallback;
import com.obrotia.fragment.LoginFragment;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.StatusConstants;
import com.obrotia.utils.UserInfoStore;

public class AccountActivity extends BaseFragmentActivity implements LoginCallback {

    /**
     * Intent extra key. When it is true, pressing back clears the whole activity stack instead of
     * closing only this screen.
     */
    public static String EXIT_ON_CANCEL = "exitOnCancel";

    private static boolean exiting = false;

    private String fragmentTag;

    private MyApplication app;

    private UserInfoStore prefs;

    private void readFragmentTag() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fragmentTag = bundle.getString("fragmentTag");
        }
        if (fragmentTag == null) {
            fragmentTag = LoginFragment.TAG;
        }
    }

    private void showFragment(String fragmentTag) {
        // The stored errorCode defaults to "-1" and is compared with the message constants, not
        // the code constants.
        String errCode = prefs.readString(prefs.getDefaultPreferences(), "errorCode", "-1");
        if (app.getUserInfo().getSessionId() == null ||
                app.getUserInfo().getSessionId().equals("") ||
                errCode.equals(StatusConstants.MSG_NOT_LOGGED_IN) ||
                errCode.equals(StatusConstants.MSG_LOGIN_TIMEOUT)) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Only the login tag adds a fragment; any other tag commits an empty transaction.
            if (fragmentTag.equals(LoginFragment.TAG)) {
                fragmentTransaction.replace(R.id.account_container, new LoginFragment(), LoginFragment.TAG);
                // The callback is registered through a static setter on LoginFragment, not on the
                // new instance.
                LoginFragment.setLoginCallback(this);
            }

            fragmentTransaction.commit();
        }
    }

    public static void setExiting(boolean flag) {
        exiting = flag;
    }

    @Override
    public void onResult(Object data) {
        //发送广播，登录成功
        Intent intent = new Intent()
                .setAction("action_login_success");
        sendBroadcast(intent);
        // Result code 101 goes to whichever screen started this one for a result, after the
        // broadcast has been sent.
        setResult(101);
        finish();
    }

    @Override
    public void onBackPressed() {
        exiting = true;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getBoolean(EXIT_ON_CANCEL, false)) {
            getActivityStack().popAll();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        exiting = false;
        app = (MyApplication) getApplication();
        prefs = app.getUserManager();


        readFragmentTag();
        if (fragmentTag == null) {
            fragmentTag = LoginFragment.TAG;
        }
        showFragment(fragmentTag);
    }

    @Override
    protected void onDestroy() {
        exiting = true;
        super.onDestroy();
    }
}
