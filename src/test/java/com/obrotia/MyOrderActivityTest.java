/*
 * Robolectric tests that drive 我的订单 against the in-process backend. Each test logs in through
 * ActivityDetailActivityTest.login and opens the screen with open(), then uses await for the
 * asynchronous loads before it checks any view. The helpers all read the list of whichever tab is
 * visible: list() requires a tab title in the selected colour and takes the PullToRefreshListView
 * inside the visible child of fl_content. rows, row and field count and index data rows past the
 * list's header row. Tests change backend.store between loads to exercise pull-down reloads,
 * pull-up paging and failures.
 */
package com.obrotia;

import static com.obrotia.ActivityDetailActivityTest.login;
import static com.obrotia.pulltorefresh.PullToRefreshListViewTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的订单 (J1): the tabs 未开始 / 进行中 / 已完成 with their counts, rows and paging. The 我的 tab opens
 * the screen by its intent.
 */
public class MyOrderActivityTest extends BackendTest {

    @Test
    public void theTabsListTheOrdersByStateWithTheirCounts() {
        // The first tab, 未开始, is the one chosen on opening, so the first await counts its rows
        // without any click.
        login(app);
        MyOrderActivity screen = open();
        await(() -> rows(screen) == 3);
        assertEquals("未开始(3)", text(screen, R.id.tv_not_start_order));
        assertEquals("钢琴入门一对一", field(screen, 0, R.id.tv_course_name));
        assertEquals("￥200.0", field(screen, 0, R.id.tv_course_price));
        assertEquals("上课老师：王老师", field(screen, 0, R.id.tv_teacher_name));
        assertEquals("上课地点：杭州市西湖区文三路100号", field(screen, 0, R.id.tv_address));
        assertEquals("X4", field(screen, 0, R.id.tv_course_count));
        assertEquals("设置时间", field(screen, 0, R.id.btn_comment));

        // Clicking a title switches tabs and loads that tab; the load is asynchronous, so await
        // polls the title until its count appears.
        screen.findViewById(R.id.tv_in_the_order).performClick();
        await(() -> "进行中(3)".equals(text(screen, R.id.tv_in_the_order)));
        assertEquals("少儿钢琴小组课", field(screen, 0, R.id.tv_course_name));
        assertEquals("线下一对多", field(screen, 0, R.id.tv_teaching_type));
        // Position 1 is the first data row, because position 0 is the list header; the detail
        // intent carries that order's userOrderId.
        list(screen).getRefreshableView().performItemClick(null, 1, 1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5004", detail.getStringExtra("userOrderId"));

        screen.findViewById(R.id.tv_has_completed_order).performClick();
        await(() -> "已完成(1)".equals(text(screen, R.id.tv_has_completed_order)));
        assertEquals("钢琴考级辅导", field(screen, 0, R.id.tv_course_name));
        // Completed orders hide the row's action button but keep its space: INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(screen, 0).findViewById(R.id.btn_comment).getVisibility());
        assertEquals(screen.getResources().getColor(R.color.tab_title_selected),
                ((TextView) screen.findViewById(R.id.tv_has_completed_order)).getCurrentTextColor());
        // The indicator line slides under the chosen tab, and lineX gives where the slide ends.
        // The check for a left edge above 0 keeps the comparison within 2 px from passing with
        // both values at 0.
        View completedTab = screen.findViewById(R.id.tv_has_completed_order);
        assertTrue(completedTab.getLeft() > 0);
        assertEquals(completedTab.getLeft(), lineX(screen), 2);
        // The loading dialog shown during loads has been dismissed, and the screen stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void pullingUpAddsTheNextPageOnceThenSaysThereIsNoMore() {
        login(app);
        // Ten copies of order 5001, with ids 6000 to 6009 and names 加课0 to 加课9, make 13
        // not-started orders; the first load stops at ten of them.
        for (int i = 0; i < 10; i++) {
            JSONObject order = (JSONObject) backend.find("orders", "userOrderId", "5001").clone();
            order.put("userOrderId", String.valueOf(6000 + i));
            order.put("orderName", "加课" + i);
            backend.store.getJSONArray("orders").add(order);
        }
        MyOrderActivity screen = open();
        await(() -> rows(screen) == 10);

        pullUp(screen);
        await(() -> rows(screen) == 13);
        // The title count follows the rows loaded so far: 10 before this page and 13 after it,
        // with 加课9 landing last at index 12.
        assertEquals("未开始(13)", text(screen, R.id.tv_not_start_order));
        assertEquals("加课9", field(screen, 12, R.id.tv_course_name));
        // A further pull up finds nothing left, so only the toast appears and the row count stays
        // 13.
        pullUp(screen);
        await(() -> "没有更多了……".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, rows(screen));
    }

    @Test
    public void pullingDownReloadsATabAndPullingUpAddsTheCompletedNextPage() {
        login(app);
        MyOrderActivity screen = open();
        screen.findViewById(R.id.tv_in_the_order).performClick();
        await(() -> "进行中(3)".equals(text(screen, R.id.tv_in_the_order)));
        // Renames the stored order behind the first 进行中 row, so a reload shows up in that row's
        // name.
        backend.find("orders", "userOrderId", "5004").put("orderName", "少儿钢琴小组课（改）");

        // Dragging from y 50 down to 350 is a pull down, which reloads the tab in place: it keeps
        // 3 rows rather than adding to them.
        drag(list(screen), 50, 350);
        await(() -> field(screen, 0, R.id.tv_course_name).endsWith("（改）"));
        assertEquals(3, rows(screen));

        // Ten copies of order 5007 make eleven completed orders; the tab first shows 10 of them,
        // and a pull up adds the eleventh and raises the title to 11.
        for (int i = 0; i < 10; i++) {
            JSONObject order = (JSONObject) backend.find("orders", "userOrderId", "5007").clone();
            order.put("userOrderId", String.valueOf(7000 + i));
            backend.store.getJSONArray("orders").add(order);
        }
        screen.findViewById(R.id.tv_has_completed_order).performClick();
        await(() -> "已完成(10)".equals(text(screen, R.id.tv_has_completed_order)));
        pullUp(screen);
        await(() -> "已完成(11)".equals(text(screen, R.id.tv_has_completed_order)));
        assertEquals(11, rows(screen));
    }

    @Test
    public void pullingDownATabWhoseOrdersAllMovedOnEmptiesItAndItsCount() {
        login(app);
        MyOrderActivity screen = open();
        await(() -> rows(screen) == 3);
        screen.findViewById(R.id.tv_in_the_order).performClick();
        await(() -> "进行中(3)".equals(text(screen, R.id.tv_in_the_order)));
        // Status "04" takes every order out of both 未开始 and 进行中, as the counts of 0 below show.
        for (Object order : backend.store.getJSONArray("orders")) {
            ((JSONObject) order).put("userOrderStatus", "04");
        }
        drag(list(screen), 50, 350);
        await(() -> "进行中(0)".equals(text(screen, R.id.tv_in_the_order)));
        // Switching back to 未开始 still shows its 3 earlier rows, because changing tabs doesn't
        // reload; only the pull down below does.
        screen.findViewById(R.id.tv_not_start_order).performClick();
        await(() -> rows(screen) == 3);
        drag(list(screen), 50, 350);
        await(() -> "未开始(0)".equals(text(screen, R.id.tv_not_start_order)));
        assertEquals(0, rows(screen));
    }

    @Test
    public void aPullDownThatIsRefusedOrFailsOnTheNetworkEndsItsRefresh() {
        login(app);
        MyOrderActivity screen = open();
        await(() -> rows(screen) == 3);
        // With sessions idled, the backend refuses the reload. The refresh must still end, which
        // shows as the header row at index -1 going back to GONE.
        backend.idleSessions();
        drag(list(screen), 50, 350);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.content) != null
                && row(screen, -1).getVisibility() == View.GONE); // the 登录超时 warning, the pull's header row
        // With the backend stopped, the request fails on the network; again the header hides and
        // the 3 rows already shown are kept.
        backend.stop();
        drag(list(screen), 50, 350);
        await(() -> screen.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast())
                && row(screen, -1).getVisibility() == View.GONE);
        assertEquals(3, rows(screen));
    }

    @Test
    public void withoutASessionTheLoginDialogShowsAndTheScreenStays() {
        // There is no login here, so the load meets no session and the login dialog appears while
        // the screen stays open.
        MyOrderActivity screen = open();
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        assertEquals("未登录,请登录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aNetworkErrorEndsTheLoadingAndSaysSo() {
        login(app);
        // Points requests at port 1 on the local host, where the connection fails, so the first
        // load ends in the network error toast with no rows.
        System.setProperty(SessionStringRequest.SERVER_PROPERTY, "http://127.0.0.1:1");
        MyOrderActivity screen = open();
        await(() -> app.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        assertEquals(0, rows(screen));
    }

    /** The 我的 tab's 我的订单 row starts the screen with this intent. */
    private MyOrderActivity open() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // first load has begun by the time this returns.
        return Robolectric.buildActivity(MyOrderActivity.class, new Intent(app, MyOrderActivity.class))
                .setup().get();
    }

    /** The list of the tab on show. */
    private static PullToRefreshListView list(MyOrderActivity screen) {
        // Only checks that some tab is chosen; the list itself is taken from whichever child of
        // fl_content is visible.
        for (int id : new int[] {R.id.tv_not_start_order, R.id.tv_in_the_order, R.id.tv_has_completed_order}) {
            // the chosen tab's title has the selected colour
            if (((TextView) screen.findViewById(id)).getCurrentTextColor()
                    == screen.getResources().getColor(R.color.tab_title_selected)) {
                return (PullToRefreshListView) shown(screen).findViewById(R.id.ptrlv);
            }
        }
        throw new AssertionError("no tab chosen");
    }

    /**
     * Returns the first visible child of fl_content, and list() looks for ptrlv inside it.
     */
    private static View shown(MyOrderActivity screen) {
        android.view.ViewGroup content = (android.view.ViewGroup) screen.findViewById(R.id.fl_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
                return content.getChildAt(i);
            }
        }
        throw new AssertionError("no list shown");
    }

    /** Data rows: the inner list holds a header and a footer row besides them. */
    private static int rows(MyOrderActivity screen) {
        // For example, 3 orders give an adapter count of 5, so rows returns 3.
        return list(screen).getRefreshableView().getAdapter().getCount() - 2;
    }

    private static View row(MyOrderActivity screen, int row) {
        ListView list = list(screen).getRefreshableView();
        // The adapter position is row + 1 because position 0 is the header, so row -1 returns the
        // pull header itself; each call builds a fresh view with no view to recycle.
        return list.getAdapter().getView(row + 1, null, list);
    }

    private static String field(MyOrderActivity screen, int row, int id) {
        return ((TextView) row(screen, row).findViewById(id)).getText().toString();
    }

    private static String text(MyOrderActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Where the indicator line ends up once its slide is over. */
    private static float lineX(MyOrderActivity screen) {
        // fillAfter keeps the line where the slide ends, so the slide's final frame is what the
        // screen shows.
        Animation slide = screen.findViewById(R.id.iv_line).getAnimation();
        assertTrue(slide.getFillAfter());
        // Starting the clock at 0 and asking for the transformation at time = duration yields the
        // final frame, whenever the real slide began.
        slide.initialize(0, 0, 0, 0);
        slide.setStartTime(0);
        Transformation end = new Transformation();
        slide.getTransformation(slide.getDuration(), end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        // The X translation of the end matrix is the line's horizontal offset, compared above with
        // the tab's left edge.
        return values[Matrix.MTRANS_X];
    }

    /** The user scrolls to the last row, then pulls up. */
    private static void pullUp(MyOrderActivity screen) {
        ListView list = list(screen).getRefreshableView();
        // getCount includes the header and the footer, so count - 2 is the last data row: with 10
        // rows the count is 12 and position 10 is selected.
        list.setSelection(list.getCount() - 2);
        // Idling the main looper lets the selection take effect before the drag, so the pull
        // starts at the list's end.
        shadowOf(Looper.getMainLooper()).idle();
        // From y 350 up to 50 is an upward drag, the opposite of the pull down used in the tests.
        drag(list(screen), 350, 50);
    }
}
