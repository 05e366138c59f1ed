package com.obrotia.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obrotia.pulltorefresh.PullToRefreshListViewTest;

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
public class PullToRefreshViewTest {

    @Test
    public void pullDownCallsHeaderListenerAndPullUpCallsFooterListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshView view = new PullToRefreshView(activity, null);
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[] {"a", "b"}));
        view.addView(listView);
        // 布局里的列表由 inflate 加入，之后调用 onFinishInflate
        view.onFinishInflate();
        final List<String> calls = new ArrayList<String>();
        view.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshView v) {
                calls.add("refresh");
            }
        });
        view.setOnFooterRefreshListener(new OnFooterRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshView v) {
                calls.add("more");
            }
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        PullToRefreshListViewTest.drag(view, 50, 350);
        assertEquals(Arrays.asList("refresh"), calls);
        view.onHeaderRefreshComplete("更新于 12:00");
        shadowOf(Looper.getMainLooper()).idle();
        PullToRefreshListViewTest.drag(view, 350, 50);
        assertEquals(Arrays.asList("refresh", "more"), calls);
    }
}
