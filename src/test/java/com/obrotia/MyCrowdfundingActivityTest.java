/*
 * Checks the list of raises the signed-in user has supported: its rows, paging by pull-down and
 * pull-up, and the login dialog when there is no session. The static helpers read the
 * PullToRefreshListView inside the activity and are package-visible, so other tests can reuse
 * them. Records added straight to the backend store show up only after a pull-down reload.
 */
package com.obrotia;

import static com.obrotia.ActivityDetailActivityTest.login;
import static com.obrotia.pulltorefresh.PullToRefreshListViewTest.drag;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrotia.pulltorefresh.PullToRefreshListView;
import com.obrotia.utils.StatusConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyCrowdfundingActivityTest extends BackendTest {

    @Test
    public void listsTheRaisesISupported() {
        login(app);
        Activity screen = Robolectric.setupActivity(MyCrowdfundingActivity.class);
        // Two supported raises at the start; rows leaves out the header and footer.
        await(() -> rows(screen) == 2);

        assertEquals("原创音乐剧《梦想》", field(screen, 0, R.id.tv_title));
        assertEquals("发起人：阳光琴行", field(screen, 0, R.id.tv_name));
        assertEquals("投资金额：￥200", field(screen, 0, R.id.tv_amount));
        assertEquals("投资金额：￥100", field(screen, 1, R.id.tv_amount));
    }

    @Test
    public void pullingDownReloadsAndPullingUpAddsTheNextPage() {
        login(app);
        Activity screen = Robolectric.setupActivity(MyCrowdfundingActivity.class);
        await(() -> rows(screen) == 2);
        // Ten more records for user 1 on raise 2, with amounts 10 to 19, go straight into the
        // store and bring the total to twelve.
        for (int i = 0; i < 10; i++) {
            JSONObject record = new JSONObject();
            record.put("raiseId", "2");
            record.put("userId", "1");
            record.put("amount", String.valueOf(10 + i));
            backend.store.getJSONArray("raiseRecords").add(record);
        }

        // A pull-down reloads the first page, which holds ten rows. A pull-up adds the other two,
        // and a further pull-up only shows the end toast while the count stays at 12.
        drag(list(screen), 50, 350);
        await(() -> rows(screen) == 10);
        pullUp(screen);
        await(() -> rows(screen) == 12);
        pullUp(screen);
        await(() -> "没有更多了……".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows(screen));
    }

    @Test
    public void withoutASessionTheLoginDialogShows() {
        // No login here, so the activity has no session and the not-logged-in dialog appears.
        Robolectric.setupActivity(MyCrowdfundingActivity.class);
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);

        assertEquals(StatusConstants.MSG_NOT_LOGGED_IN,
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
    }

    static PullToRefreshListView list(Activity screen) {
        return (PullToRefreshListView) screen.findViewById(R.id.ptrlv);
    }

    /** Data rows: the inner list holds a header and a footer row besides them. */
    static int rows(Activity screen) {
        return list(screen).getRefreshableView().getAdapter().getCount() - 2;
    }

    static String field(Activity screen, int row, int id) {
        ListView list = list(screen).getRefreshableView();
        // row counts data rows from zero, so the adapter position is shifted by one to skip the
        // header. A fresh view is made from the adapter instead of reading an on-screen child.
        View view = list.getAdapter().getView(row + 1, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The user scrolls to the last row, then pulls up. */
    static void pullUp(Activity screen) {
        // Selecting the second-to-last position reaches the footer, idling lets layout settle, and
        // the drag then moves up from y 350 to y 50.
        ListView list = list(screen).getRefreshableView();
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list(screen), 350, 50);
    }
}
