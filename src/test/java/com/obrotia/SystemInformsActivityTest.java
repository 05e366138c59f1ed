/*
 * Checks the system notification list: signs in through AccountApi, starts the screen and pages
 * through the backend's notifications by dragging the pull-to-refresh view. rows() subtracts the
 * header and footer that the view adds, and pullUp scrolls to the last real row before dragging so
 * the drag counts as a pull past the end. The remaining tests cover failed refreshes, which must
 * still hide the header or footer, and the not-logged-in dialog.
 */
package com.obrotia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrotia.network.AccountApi;
import com.obrotia.pulltorefresh.PullToRefreshListView;
import com.obrotia.pulltorefresh.PullToRefreshListViewTest;
import com.obrotia.utils.StatusConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 系统通知 (About us → rl_system_informs), started by its intent.
 */
public class SystemInformsActivityTest extends BackendTest {

    @Test
    public void notificationsArePagedUntilNoneAreLeft() {
        Object[] answer = new Object[1];
        new AccountApi(app, app).login("13800000001", "teach123", data -> answer[0] = data);
        await(() -> answer[0] != null);

        SystemInformsActivity activity = Robolectric.setupActivity(SystemInformsActivity.class);
        PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(R.id.ptrlv);
        ListView list = view.getRefreshableView();
        await(() -> rows(list) == 10);
        // Adapter position 1 is the first notification, because the header is at 0.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("2024-03-12", text(row, R.id.tv_date));
        assertEquals("春季课程上线", text(row, R.id.tv_title));
        assertEquals("春季钢琴、小提琴课程已开放报名，欢迎发布您的课程。", text(row, R.id.tv_content));

        // pull down: the page is loaded again and replaces the rows
        PullToRefreshListViewTest.drag(view, 20, 320);
        View refreshing = list.getAdapter().getView(0, null, list);
        // Right after the drag the header is visible, and it hides once the reload has answered.
        assertEquals(View.VISIBLE, refreshing.getVisibility());
        await(() -> refreshing.getVisibility() == View.GONE);
        // Reloading replaces the first page instead of appending it, so there are still 10 rows.
        assertEquals(10, rows(list));

        pullUp(view);
        await(() -> rows(list) == 12);
        // Twelve rows plus the header at 0 put the last notification at position 12.
        assertEquals("欢迎使用", text(list.getAdapter().getView(12, null, list), R.id.tv_title));

        pullUp(view);
        // The third page is empty, so the pull ends with the no-more toast and no new rows.
        assertEquals("没有更多了……", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPullThatFailsStillEndsItsSpinner() {
        ActivityDetailActivityTest.login(app);
        SystemInformsActivity activity = Robolectric.setupActivity(SystemInformsActivity.class);
        PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(R.id.ptrlv);
        ListView list = view.getRefreshableView();
        await(() -> rows(list) == 10);

        // The failing refresh must still hide the header it showed.
        backend.idleSessions(); // the server answers "1003"
        PullToRefreshListViewTest.drag(view, 20, 320);
        View header = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, header.getVisibility());
        await(() -> header.getVisibility() == View.GONE);

        // With the backend stopped, the pull up fails at the network level, and the footer must
        // hide as well.
        backend.stop();
        pullUp(view);
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(View.VISIBLE, footer.getVisibility());
        await(() -> footer.getVisibility() == View.GONE);
    }

    @Test
    public void withoutLoginTheNotLoggedInDialogShows() {
        Robolectric.setupActivity(SystemInformsActivity.class);
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's text is found by starting from its content root.
        assertEquals(StatusConstants.MSG_NOT_LOGGED_IN, text(dialog.findViewById(android.R.id.content), R.id.content));
    }

    private static void pullUp(PullToRefreshListView view) {
        ListView list = view.getRefreshableView();
        // Count minus 2 is the last real row, because the footer is the last position.
        list.setSelection(list.getAdapter().getCount() - 2); // the last row; the footer takes no selection
        // Running the main looper applies the selection before the drag, so the list really sits
        // at its end.
        shadowOf(Looper.getMainLooper()).idle();
        PullToRefreshListViewTest.drag(view, 300, 20);
    }

    private static int rows(ListView list) {
        // A first page of 10 notifications gives an adapter count of 12 here, since the header and
        // footer are subtracted.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
