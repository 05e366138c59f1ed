/*
 * Gives the discovery tests shared steps on top of BackendTest. Sign-in goes through AccountApi
 * and blocks until its callback answers. Grid cells are read and tapped by building views from the
 * adapter with a null convertView, so every read sees a freshly bound view rather than one the
 * grid has recycled. follow() builds the activity that the last tap asked for.
 */
package com.obrotia.discovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obrotia.BackendTest;
import com.obrotia.network.AccountApi;

import org.robolectric.Robolectric;

/**
 * Shared steps of the discovery tests: signing in, reading and tapping grid cells, following a tap.
 */
abstract class DiscoveryTest extends BackendTest {

    /** Signs in through the app's own login call, as the login screen does. */
    void signIn(String username, String password) {
        // A one-slot array is used because the lambda can only capture effectively final locals;
        // the callback stores the login response here, and the next line waits until it is
        // non-null.
        Object[] done = new Object[1];
        new AccountApi(app, app).login(username, password, data -> done[0] = data);
        await(() -> done[0] != null);
    }

    /** A grid cell as the user sees it: the view the grid's adapter gives for that position. */
    static View cellView(AdapterView<?> grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    static String cell(AdapterView<?> grid, int position, int field) {
        return ((TextView) cellView(grid, position).findViewById(field)).getText().toString();
    }

    static void tapCell(AdapterView<?> grid, int position) {
        grid.performItemClick(cellView(grid, position), position, position);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int background(View view) {
        // Robolectric records the resource id a drawable was inflated from; this id is compared
        // with R.drawable constants, and it is -1 for a drawable that was not made from a
        // resource.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Starts the screen the last tap opened. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
