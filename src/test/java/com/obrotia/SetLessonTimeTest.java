/*
 * Follows lessons from the order list to the time picker and into the backend, and checks both
 * order lists' paging, refresh and login behaviour. Each test logs in through AccountApi (or
 * deliberately doesn't), starts a screen with Robolectric, waits on the backend's answer and then
 * reads rows. The pull-to-refresh lists put a header at adapter position 0 and a footer at the
 * last position. So data() unwraps the HeaderViewListAdapter to count real rows, while click
 * positions and selections on the ListView itself include the header. edge() reads the header or
 * footer view to see whether a pull is still running.
 */
package com.obrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.obrotia.dialog.MyPickerDialog;
import com.obrotia.network.AccountApi;
import com.obrotia.picker.DatePicker;
import com.obrotia.picker.TimePicker;
import com.obrotia.picker.WheelView;
import com.obrotia.pulltorefresh.PullToRefreshListView;
import com.obrotia.pulltorefresh.PullToRefreshListViewTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Setting lesson times for an order (J3: 订单列表 → 设置时间 → pick a time), the 02 order list of
 * SetTimeActivity (J4), and the order detail screen they open.
 */
public class SetLessonTimeTest extends BackendTest {

    /**
     * The screen size gives the picker dialog a known window to fit into, which assertShownWhole
     * checks.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void anOrdersSetTimeButtonListsItsLessonsAndAPickedTimeIsSaved() {
        logIn();
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView orderList = list(orders, R.id.ptrlv);
        // data() counts only orders. The raw adapter would add the header and footer.
        await(() -> data(orderList).getCount() == 3);
        View order = data(orderList).getView(0, null, orderList);
        assertEquals("钢琴入门一对一", text(order, R.id.tv_course_name));
        assertEquals("上课老师：王老师", text(order, R.id.tv_teacher_name));
        assertEquals("设置时间", text(order, R.id.btn_comment));
        // The first order's button reads "设置时间" and opens that order's lessons instead of a
        // review.
        order.findViewById(R.id.btn_comment).performClick();

        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(MyOrderListSetTimeActivity.class.getName(), next.getComponent().getClassName());
        MyOrderListSetTimeActivity setTime = Robolectric.buildActivity(MyOrderListSetTimeActivity.class, next)
                .setup().get();
        ListView lessons = list(setTime, R.id.ptrlv_settime);
        // The adapter is set only after loading, so it is checked for null before data() casts it.
        // A child count above 1 means lesson rows are laid out, which rows() needs because it
        // reads on-screen children.
        await(() -> lessons.getAdapter() != null && data(lessons).getCount() == 4 && lessons.getChildCount() > 1);
        assertEquals("钢琴入门一对一", ((TextView) setTime.findViewById(R.id.tv_course_name_settime)).getText());
        assertEquals("(4)", ((TextView) setTime.findViewById(R.id.tv_course_num_settime)).getText());
        // Builds the current year and two-digit month, since the backend's lesson times fall in
        // the current month on days 05 and 12.
        String month = String.format("%tY-%<tm", Calendar.getInstance());
        assertEquals(Arrays.asList("时间1 " + month + "-05 09:00", "时间2 " + month + "-12 09:00"),
                rows(lessons).subList(0, 2));

        // Adapter position 1 is the first lesson, because the header is at 0. Subtracting the
        // first visible position turns that into a child index.
        lessons.getChildAt(1 - lessons.getFirstVisiblePosition()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyPickerDialog);
        await(() -> true);
        assertShownWhole(dialog, R.id.dp_test);
        assertShownWhole(dialog, R.id.tp_test);
        Calendar now = Calendar.getInstance();
        // Turns the date picker's third wheel and the time picker's first wheel one item forward
        // before saving.
        turnToNext((WheelView) ((DatePicker) dialog.findViewById(R.id.dp_test)).getChildAt(2));
        turnToNext((WheelView) ((TimePicker) dialog.findViewById(R.id.tp_test)).getChildAt(0));
        dialog.findViewById(R.id.btnadd).performClick();

        Calendar picked = (Calendar) now.clone();
        // The expected day is today's day plus one, wrapping inside the month: day 15 of a 30-day
        // month gives 16, and day 31 of a 31-day month gives 1.
        picked.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) % now.getActualMaximum(Calendar.DAY_OF_MONTH) + 1);
        TimePicker time = (TimePicker) dialog.findViewById(R.id.tp_test);
        // The hour and minute are read back from the wheels, whose current item index equals the
        // value shown.
        picked.set(Calendar.HOUR_OF_DAY, ((WheelView) time.getChildAt(0)).getCurrentItem());
        picked.set(Calendar.MINUTE, ((WheelView) time.getChildAt(1)).getCurrentItem());
        // The list shows the hour unpadded and the minute padded, so 9:05 appears as "9:05", while
        // the backend stores "09:05" in the format below.
        String shown = String.format("%tY-%<tm-%<td %d:%02d", picked, picked.get(Calendar.HOUR_OF_DAY),
                picked.get(Calendar.MINUTE));
        await(() -> "设置时间成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The saved time replaces lesson 1's row, and backend schedule "101" is that lesson.
        assertEquals("时间1 " + shown, rows(lessons).get(0));
        assertEquals(String.format("%tY-%<tm-%<td %<tH:%<tM", picked),
                backend.find("courseSchedules", "courseScheduleId", "101").getString("startCourseTime"));
    }

    @Test
    public void theOrderListOfSetTimeActivityOpensATappedOrdersDetail() {
        logIn();
        SetTimeActivity activity = Robolectric.buildActivity(SetTimeActivity.class).setup().get();
        // SetTimeActivity also shows the order list, under the title "订单列表".
        assertEquals("订单列表", ((TextView) activity.findViewById(R.id.toolbar_top_title)).getText());
        ListView orderList = list(activity, R.id.ptrlv);
        await(() -> data(orderList).getCount() == 3);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            names.add(text(data(orderList).getView(i, null, orderList), R.id.tv_course_name));
        }
        assertEquals(Arrays.asList("钢琴入门一对一", "钢琴进阶一对一", "在线乐理课"), names);

        // Position 2 counts the header at 0, so it is the second order, whose id "5002" travels in
        // the intent.
        orderList.performItemClick(null, 2, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5002", next.getStringExtra("userOrderId"));
    }

    @Test
    public void theOrderDetailShowsTheOrderAndItsSetTimeButtonOpensTheLessons() {
        logIn();
        Intent intent = new Intent(app, OrderDetailsActivity.class).putExtra("userOrderId", "5004");
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // The order id field is filled only once the detail has loaded, so the other fields are
        // compared only after it.
        await(() -> text(detail, R.id.tv_order_id).length() > 0);
        // The total is the unit price times the lesson count: ￥150.0 × 3 = ￥450.0.
        assertEquals(Arrays.asList("王老师", "少儿钢琴小组课", "线下一对多", "杭州市西湖区文三路100号", "￥150.0元/课时", "3",
                "￥450.0", "订单编号 T20150520001", "拍下时间 2015-05-20 14:00"), Arrays.asList(
                text(detail, R.id.tv_teacher_name), text(detail, R.id.tv_course_name),
                text(detail, R.id.tv_teaching_type), text(detail, R.id.tv_address), text(detail, R.id.tv_price),
                text(detail, R.id.tv_course_count), text(detail, R.id.tv_total_price),
                text(detail, R.id.tv_order_id), text(detail, R.id.tv_order_date)));

        detail.findViewById(R.id.btn_comment).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyOrderListSetTimeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5004", next.getStringExtra("userOrderId"));
        // The set-time intent carries both the order id and the course name, which the lesson
        // screen shows in its header.
        assertEquals("少儿钢琴小组课", next.getStringExtra("course"));
    }

    @Test
    public void theOrderListAsksToLogInAndReloadsOnceLoggedIn() {
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        // Without a session the list shows the not-logged-in dialog instead of rows.
        assertEquals("未登录,请登录", text(ShadowDialog.getLatestDialog(), R.id.content));

        logIn();
        // The same activity, not restarted, fills its list once the login succeeds.
        ListView orderList = list(orders, R.id.ptrlv);
        await(() -> data(orderList).getCount() == 3);
    }

    @Test
    public void pullingUpPastTheLastPageSaysThereIsNoMore() {
        logIn();
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView orderList = list(orders, R.id.ptrlv);
        await(() -> data(orderList).getCount() == 3);
        orderList.setSelection(3); // scrolled down to the last order
        // After this wait the footer is the last visible position, so the upward drag counts as a
        // pull past the end.
        await(() -> orderList.getLastVisiblePosition() == orderList.getCount() - 1);

        // The drag runs from y 350 to y 50, a pull up that asks for the next page; with all 3
        // orders shown there is none.
        PullToRefreshListViewTest.drag(orders.findViewById(R.id.ptrlv), 350, 50);
        assertEquals("没有更多了……", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutLoginTheDetailAndItsLessonsSayToLogIn() {
        Intent intent = new Intent(app, OrderDetailsActivity.class).putExtra("userOrderId", "5004");
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        // Nothing has loaded without a login, so the button starts no screen.
        detail.findViewById(R.id.btn_comment).performClick(); // no order loaded to set times for
        assertNull(shadowOf(detail).getNextStartedActivity());

        // setClass changes the same intent in place to target the lesson screen, which also
        // reports the missing login, as a toast.
        Robolectric.buildActivity(MyOrderListSetTimeActivity.class, intent.setClass(app, MyOrderListSetTimeActivity.class))
                .setup();
        await(() -> "未登录,请登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aClosedOrderListNoLongerListensForLogins() {
        Robolectric.buildActivity(OrderListActivity.class).setup().destroy();
        // Destroying the list must remove its receiver for the login broadcast; otherwise the
        // receiver would still be registered.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("action_login_success")).isEmpty());
    }

    @Test
    public void failedPullsEndTheirRefreshOnBothOrderLists() {
        logIn();
        // Adding the first order 8 more times gives 11 orders, so the first page shows 10 and a
        // second page exists.
        JSONArray orders = backend.store.getJSONArray("orders");
        for (int i = 0; i < 8; i++) {
            orders.add(orders.get(0)); // two pages of 02 orders
        }
        PullToRefreshListView[] views = orderLists(10);
        // From here the backend answers as if the session had expired, so each pull down fails;
        // the wait checks that the header still hides.
        backend.idleSessions();
        for (PullToRefreshListView view : views) {
            PullToRefreshListViewTest.drag(view, 20, 320);
            await(() -> edge(view, 0).getVisibility() == View.GONE);
        }
        // The failing refresh also shows the login-timeout dialog.
        assertEquals("登录超时，请重新登录", text(ShadowDialog.getLatestDialog(), R.id.content));

        // With the backend stopped, the pull up fails at the network level instead, and the footer
        // must still hide.
        backend.stop();
        for (PullToRefreshListView view : views) {
            ListView list = view.getRefreshableView();
            list.setSelection(list.getCount() - 2); // the last row; the footer takes no selection
            await(() -> list.getLastVisiblePosition() == list.getCount() - 1);
            PullToRefreshListViewTest.drag(view, 350, 50);
            await(() -> edge(view, list.getCount() - 1).getVisibility() == View.GONE);
        }
    }

    @Test
    public void aPullDownToAnEmptyFirstPageEmptiesBothOrderLists() {
        logIn();
        PullToRefreshListView[] views = orderLists(3);
        // The stored orders are cleared after both lists have loaded, so the next refresh returns
        // an empty first page.
        backend.store.getJSONArray("orders").clear();
        for (PullToRefreshListView view : views) {
            PullToRefreshListViewTest.drag(view, 20, 320);
            // A refresh replaces the rows instead of adding to them, so an empty page leaves 0
            // rows.
            await(() -> data(view.getRefreshableView()).getCount() == 0);
        }
    }

    /** The lists of OrderListActivity and SetTimeActivity, once each shows its first rows. */
    private PullToRefreshListView[] orderLists(int rows) {
        // Both screens load the same orders, so one row count fits both.
        PullToRefreshListView[] views = {
            (PullToRefreshListView) Robolectric.setupActivity(OrderListActivity.class).findViewById(R.id.ptrlv),
            (PullToRefreshListView) Robolectric.setupActivity(SetTimeActivity.class).findViewById(R.id.ptrlv)};
        for (PullToRefreshListView view : views) {
            await(() -> data(view.getRefreshableView()).getCount() == rows);
        }
        return views;
    }

    /** The pull-to-refresh header (0) or footer (last) row, shown while a pull runs. */
    private static View edge(PullToRefreshListView view, int position) {
        ListView list = view.getRefreshableView();
        // HeaderViewListAdapter returns the header or footer view itself for those positions, so
        // the visibility read here is that of the live view.
        return list.getAdapter().getView(position, null, list);
    }

    private void logIn() {
        new AccountApi(app, app).login("13800000001", "teach123", null);
        // The null callback leaves nothing to wait on, so the session id becoming non-empty marks
        // the end of the login.
        await(() -> !app.getUserInfo().getSessionId().isEmpty());
    }

    private static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** The list's own rows, without the pull-to-refresh header and footer. */
    private static ListAdapter data(ListView list) {
        // The cast needs the list's adapter to be set and wrapped, which holds once the
        // pull-to-refresh view has loaded.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The lesson rows on screen as "时间N time". */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The header and footer have no tv_id_settime view, so only lesson rows are collected.
            if (row.findViewById(R.id.tv_id_settime) != null) {
                rows.add(text(row, R.id.tv_id_settime) + " " + text(row, R.id.tv_time_settime));
            }
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Each wheel of the picker lies whole inside the dialog's window, at its full height. */
    private static void assertShownWhole(Dialog dialog, int pickerId) {
        View window = dialog.getWindow().getDecorView();
        ViewGroup picker = (ViewGroup) dialog.findViewById(pickerId);
        for (int i = 0; i < picker.getChildCount(); i++) {
            View wheel = picker.getChildAt(i);
            int[] at = new int[2];
            wheel.getLocationInWindow(at);
            // Each wheel must be three items high, with each item 36dp rounded down before
            // tripling: at density 1.5 that is 3 × 54 = 162 px.
            assertTrue(at[0] >= 0 && at[0] + wheel.getWidth() <= window.getWidth()
                    && at[1] >= 0 && at[1] + wheel.getHeight() <= window.getHeight()
                    && wheel.getHeight() == 3 * (int) (36 * wheel.getResources().getDisplayMetrics().density));
        }
    }

    /** Drags a picker wheel up by one item, slowly, so the next item becomes current. */
    private static void turnToNext(WheelView wheel) {
        long t = SystemClock.uptimeMillis();
        float y = 100;
        // At density 2 one item is 72 px, so the finger moves from y 100 to y 28.
        int dy = (int) (36 * wheel.getResources().getDisplayMetrics().density); // one item's height
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The move and release are 500 ms apart, slow enough that the wheel settles one item away
        // instead of flinging.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, y - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, y - dy, 0));
    }
}
