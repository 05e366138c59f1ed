package com.obrotia;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrotia.network.AccountApi;

/**
 * Steps shared by the course screens' tests: signing in as a seeded teacher and reading a list row.
 */
final class CourseTestSupport {

    private CourseTestSupport() {
    }

    static void login(BackendTest test, String username, String password) {
        Object[] answer = new Object[1];
        new AccountApi(test.app, test.app).login(username, password, data -> answer[0] = data);
        BackendTest.await(() -> answer[0] != null);
    }

    /** The text of one view in the row at position, as the list's adapter binds it. */
    static String rowText(ListView list, int position, int viewId) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }
}
