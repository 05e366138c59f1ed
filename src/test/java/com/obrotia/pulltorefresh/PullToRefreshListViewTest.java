/*
 * Builds a PullToRefreshListView in Mode.BOTH with a two-row adapter. It checks that a downward
 * drag reaches onPullDownToRefresh and an upward drag reaches onPullUpToRefresh, recorded in order
 * in calls. drag is the shared gesture other tests reuse: a DOWN at fromY, five MOVEs in even
 * steps toward toY 10 ms apart, and an UP at toY, all at x 100.
 */
package com.obrotia.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshListViewTest {

    @Test
    public void pullDownAtTopAndPullUpAtEndReachTheTwoCallbacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView view = new PullToRefreshListView(activity, null);
        view.setMode(PullToRefreshBase.Mode.BOTH);
        view.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[] {"a", "b"}));
        final List<String> calls = new ArrayList<String>();
        view.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }
        });
        activity.setContentView(view);
        // Idling lets the content view lay out, so the list has a size before touches are
        // dispatched.
        shadowOf(Looper.getMainLooper()).idle();

        drag(view, 50, 350);
        assertEquals(Arrays.asList("down"), calls);
        // This takes the view out of the refreshing state the pull-down left it in before the
        // pull-up gesture starts.
        view.onRefreshComplete();
        drag(view, 350, 50);
        assertEquals(Arrays.asList("down", "up"), calls);
    }

    public static void drag(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            // From 50 to 350 the moves land at 110, 170, 230, 290 and 350, so the last MOVE
            // already sits at toY.
            float y = fromY + (toY - fromY) * i / 5;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
