/*
 * Hosts HereCourseFragment in a plain FragmentActivity, checks signed-in teacher 1's month
 * calendar and lesson list, then checks the CourseSignFragment a tapped lesson puts in
 * fl_teacher_course. The calendar is read by drawing the shown CalendarCard on a recording canvas.
 * The drawn day numbers give each day's cell, dots of the lesson colour in the same cell mark
 * lesson days, and taps are touch events sent to a cell's centre. Lesson rows join name, time and
 * avatar count; sign cells join student name and state.
 */
package com.obrotia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrotia.BackendTest;
import com.obrotia.R;
import com.obrotia.adapter.CalendarViewAdapter;
import com.obrotia.network.AccountApi;
import com.obrotia.views.CalendarCard;
import com.obrotia.views.SlideViewPager;
import com.obrotia.views.ToolbarTopFirstView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The 课程 tab (J1) and signing students in (J2). The fragment sits in a FragmentActivity beside a
 * frame with HomeActivity's id fl_teacher_course, where the sign screen goes.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class HereCourseFragmentTest extends BackendTest {

    /** The colour of the dot under a day with lessons. */
    private static final int COURSE_DOT = Color.parseColor("#e65100");

    private FragmentActivity host;
    private HereCourseFragment fragment;
    /**
     * Read once when the test object is built. The setup derives both month strings from it, so
     * every expected row uses one reading of the clock.
     */
    private final Calendar now = Calendar.getInstance();
    private String thisMonth;
    private String nextMonth;

    @Before
    public void logInAndOpenTheCourseTab() {
        // Pinned to the first day before the month is added, so next always lands on the first of
        // the following month; for example, a clock on the 31st of March gives the 1st of April.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        // %tY gives the four-digit year and %<tm reuses the same argument for a two-digit month,
        // so month 3 of year Y formats as Y-03.
        thisMonth = String.format("%tY-%<tm", now);
        nextMonth = String.format("%tY-%<tm", next);

        // The login is passed no callback, so the wait watches the app's user info until it holds
        // a non-empty session id before the fragment is created.
        new AccountApi(app, app).login("13800000001", "teach123", null);
        await(() -> !app.getUserInfo().getSessionId().isEmpty());

        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The plain host has no layout, so one root is built holding the tab frame and the
        // fl_teacher_course frame side by side. This gives findFragmentById a container to check
        // for the sign screen.
        FrameLayout root = new FrameLayout(host);
        FrameLayout tab = new FrameLayout(host);
        tab.setId(R.id.activity_home_viewpager);
        FrameLayout sign = new FrameLayout(host);
        sign.setId(R.id.fl_teacher_course);
        root.addView(tab);
        root.addView(sign);
        host.setContentView(root);
        fragment = new HereCourseFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.activity_home_viewpager, fragment).commit();
        // Runs the commit at once so the fragment's view exists. The wait for seven rows, this
        // month's lessons, is the state every test starts from.
        host.getSupportFragmentManager().executePendingTransactions();
        await(() -> rows().size() == 7);
    }

    @Test
    public void theTabShowsTheMonthsLessonsMarksTheirDaysAndListsATappedDay() {
        // Calendar months are zero-based, hence the +1 for the month label.
        assertEquals((now.get(Calendar.MONTH) + 1) + "月", text(R.id.tvCurrentMonth));
        assertEquals("/" + now.get(Calendar.YEAR), text(R.id.tvCurrentYear));
        assertEquals(Arrays.asList(
                "钢琴考级辅导 " + thisMonth + "-02 19:00 1",
                "钢琴入门一对一 " + thisMonth + "-05 09:00 1",
                "少儿钢琴小组课 " + thisMonth + "-08 15:00 3",
                "钢琴入门一对一 " + thisMonth + "-12 09:00 1",
                "钢琴考级辅导 " + thisMonth + "-16 19:00 1",
                "在线乐理课 " + thisMonth + "-20 19:30 1",
                "少儿钢琴小组课 " + thisMonth + "-22 15:00 3"), rows());
        // The marked days come from the drawn calendar, independent of the list, and must be
        // exactly the days in the rows above.
        assertEquals(new TreeSet<Integer>(Arrays.asList(2, 5, 8, 12, 16, 20, 22)), markedDays());

        // Tapping day 8 narrows the list to that day's single group lesson, which has three
        // avatars.
        tapDay(8);
        await(() -> rows().size() == 1);
        assertEquals(Arrays.asList("少儿钢琴小组课 " + thisMonth + "-08 15:00 3"), rows());
    }

    @Test
    public void theMonthButtonsTurnToTheNextMonthAndBackPastTheStartOfTheYear() {
        // Next month's rows arrive from a new request, so the wait looks for a row of that month
        // before the full list is compared.
        fragment.getView().findViewById(R.id.btnNextMonth).performClick();
        await(() -> rows().get(0).contains(nextMonth));
        assertEquals(Arrays.asList(
                "钢琴入门一对一 " + nextMonth + "-03 09:00 1",
                "钢琴进阶一对一 " + nextMonth + "-04 10:30 1",
                "少儿钢琴小组课 " + nextMonth + "-06 15:00 3",
                "钢琴入门一对一 " + nextMonth + "-10 09:00 1",
                "钢琴进阶一对一 " + nextMonth + "-11 10:30 1",
                "钢琴进阶一对一 " + nextMonth + "-18 10:30 1",
                "在线乐理课 " + nextMonth + "-20 19:30 1"), rows());
        assertEquals(new TreeSet<Integer>(Arrays.asList(3, 4, 6, 10, 11, 18, 20)), markedDays());

        // Back to this month, then on to December of last year.
        for (int i = 0; i <= now.get(Calendar.MONTH) + 1; i++) {
            // The loop clicks back MONTH+2 times: once from next month to this month, then MONTH+1
            // more to reach December of last year. For example, in March (MONTH 2) it clicks four
            // times: April, March, February, January, December.
            fragment.getView().findViewById(R.id.btnPreMonth).performClick();
        }
        assertEquals("12月", text(R.id.tvCurrentMonth));
        assertEquals("/" + (now.get(Calendar.YEAR) - 1), text(R.id.tvCurrentYear));
        // Last year's December has no lessons, so the list is expected to empty.
        await(() -> rows().isEmpty());
    }

    @Test
    public void afterADayWasPickedTheNextMonthsRowsAndDaysOpenTheirOwnLessons() {
        // A day is picked first to check that turning the month drops the day filter. The next
        // month must show all seven rows, and row 1 must open that month's lesson.
        tapDay(20);
        await(() -> rows().size() == 1);
        fragment.getView().findViewById(R.id.btnNextMonth).performClick();
        await(() -> rows().size() == 7);

        tapLesson(1);
        CourseSignFragment sign = signScreen();
        assertEquals("钢琴进阶一对一",
                ((ToolbarTopFirstView) sign.getView().findViewById(R.id.ttfv_head_sign)).getTitleView().getText());
        assertEquals(Arrays.asList("刘小华 未签"), students(sign));
        ((ToolbarTopFirstView) sign.getView().findViewById(R.id.ttfv_head_sign)).getBackView().performClick();
        // Running the pending transactions completes the back arrow's removal of the sign screen
        // before the calendar is tapped again.
        host.getSupportFragmentManager().executePendingTransactions();

        // Day 20 has a lesson in both months, so this tap must give next month's lesson and not
        // the one picked before turning.
        tapDay(20);
        await(() -> rows().size() == 1);
        assertEquals(Arrays.asList("在线乐理课 " + nextMonth + "-20 19:30 1"), rows());
    }

    @Test
    public void tappingALessonOpensItsStudentsToSignOneInAndTheBackArrowReturns() {
        tapLesson(2);
        CourseSignFragment sign = signScreen();
        // Opening the sign screen is announced with the broadcast action action_show_course_sign,
        // and closing it with action_gone_course_sign.
        assertTrue(broadcasts().contains("action_show_course_sign"));
        assertEquals("少儿钢琴小组课",
                ((ToolbarTopFirstView) sign.getView().findViewById(R.id.ttfv_head_sign)).getTitleView().getText());
        assertEquals(Arrays.asList("李小红 已签", "王小刚 未签", "陈小美 未签"), students(sign));

        // Student 1 is not yet signed, so the tap asks for confirmation in a popup instead of
        // signing at once.
        tapStudent(sign, 1);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals("是否确定签到？", ((TextView) popup.getContentView().findViewById(R.id.tv_sign_info)).getText());
        popup.getContentView().findViewById(R.id.tv_positiveButton).performClick();
        await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("李小红 已签", "王小刚 已签", "陈小美 未签"), students(sign));
        // The confirmed sign is stored on schedule record 113 as publishConfirmSignState y.
        assertEquals("y", backend.find("courseSchedules", "courseScheduleId", "113").getString("publishConfirmSignState"));

        ((ToolbarTopFirstView) sign.getView().findViewById(R.id.ttfv_head_sign)).getBackView().performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        // After back, fl_teacher_course holds no fragment and the course tab is visible again.
        assertNull(host.getSupportFragmentManager().findFragmentById(R.id.fl_teacher_course));
        assertTrue(broadcasts().contains("action_gone_course_sign"));
        assertTrue(fragment.isVisible());
    }

    @Test
    public void oneKeySignSignsEveryStudentOfTheLesson() {
        // Row 6 is the group lesson whose three students are all unsigned. One-key sign must mark
        // all three, with schedule records 111, 114 and 117 stored as y.
        tapLesson(6);
        CourseSignFragment sign = signScreen();
        assertEquals(Arrays.asList("李小红 未签", "王小刚 未签", "陈小美 未签"), students(sign));

        sign.getView().findViewById(R.id.tv_sign_all).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals("是否确定对所有学生签到？",
                ((TextView) popup.getContentView().findViewById(R.id.tv_sign_info)).getText());
        popup.getContentView().findViewById(R.id.tv_positiveButton).performClick();
        await(() -> "一键签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("李小红 已签", "王小刚 已签", "陈小美 已签"), students(sign));
        for (String id : new String[] {"111", "114", "117"}) {
            assertEquals("y", backend.find("courseSchedules", "courseScheduleId", id).getString("publishConfirmSignState"));
        }
    }

    @Test
    public void aSignedStudentIsNotOfferedForSigningAgain() {
        tapLesson(0);
        CourseSignFragment sign = signScreen();
        assertEquals(Arrays.asList("赵小龙 已签"), students(sign));

        tapStudent(sign, 0);
        assertEquals("该学生已签到", ShadowToast.getTextOfLatestToast());
        // An already signed student only gets a toast. No popup was shown earlier in this test, so
        // the latest popup stays null.
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private ListView courseList() {
        return (ListView) fragment.getView().findViewById(R.id.teacher_and_institution_course_list_lay);
    }

    /** Each row as "course time number-of-avatars". */
    private List<String> rows() {
        ListView list = courseList();
        List<String> rows = new ArrayList<String>();
        // Each row is built fresh with no convertView, and the avatar count is the item count of
        // that row's student grid adapter.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.course_name_id)).getText() + " "
                    + ((TextView) row.findViewById(R.id.course_schedule_time)).getText() + " "
                    + ((GridView) row.findViewById(R.id.sgv_teacher_course_student_img)).getAdapter().getCount());
        }
        return rows;
    }

    private void tapLesson(int position) {
        ListView list = courseList();
        // Passing the built row view, with the position as both position and id, calls the list's
        // item click listener as a tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private CourseSignFragment signScreen() {
        // The sign fragment is added in response to the tap, so pending transactions run before
        // findFragmentById looks in fl_teacher_course.
        host.getSupportFragmentManager().executePendingTransactions();
        await(() -> true);
        return (CourseSignFragment) host.getSupportFragmentManager().findFragmentById(R.id.fl_teacher_course);
    }

    private static List<String> students(CourseSignFragment sign) {
        GridView grid = (GridView) sign.getView().findViewById(R.id.gv_teacher_course_sign);
        List<String> students = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            students.add(((TextView) cell.findViewById(R.id.tv_student_name)).getText() + " "
                    + ((TextView) cell.findViewById(R.id.tv_student_sign)).getText());
        }
        return students;
    }

    private static void tapStudent(CourseSignFragment sign, int position) {
        GridView grid = (GridView) sign.getView().findViewById(R.id.gv_teacher_course_sign);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private List<String> broadcasts() {
        List<String> actions = new ArrayList<String>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    @SuppressWarnings("unchecked")
    private CalendarCard shownCard() {
        SlideViewPager pager = (SlideViewPager) fragment.getView().findViewById(R.id.vp_calendar);
        // The adapter holds three cards that the pages reuse in turn, so the shown card is the
        // current page index modulo 3; for example, page 4 shows card 1.
        return ((CalendarViewAdapter<CalendarCard>) pager.getAdapter()).getAllItems()[pager.getCurrentItem() % 3];
    }

    /** Draws the shown month and reads it: the day numbers, and the dots under days with lessons. */
    private ShadowCanvas drawCard() {
        CalendarCard card = shownCard();
        // A bitmap of the card's own size gives the canvas the width and height that the 7-column,
        // 6-row cell arithmetic below divides.
        Canvas canvas = new Canvas(Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888));
        card.draw(canvas);
        // The LEGACY graphics mode set on this class makes the shadow canvas keep a history of
        // drawn text and circles, which cellOf and markedDays read.
        return shadowOf(canvas);
    }

    /** The cell (column, row) where the shown month's day is written. */
    private int[] cellOf(ShadowCanvas drawn, int day) {
        CalendarCard card = shownCard();
        boolean inMonth = false;
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent text = drawn.getDrawnTextEvent(i);
            // The month starts at the first "1"; days before it belong to the month before.
            inMonth |= text.text.equals("1");
            if (inMonth && text.text.equals(String.valueOf(day))) {
                // The text position is scaled to 7 columns and 6 rows; for example, on a 700 by
                // 600 card, text drawn at x 350, y 130 falls in column 3, row 1.
                return new int[] {(int) (text.x * 7 / card.getWidth()), (int) (text.y * 6 / card.getHeight())};
            }
        }
        // Reached only when the day is never drawn after the first 1 of the shown month.
        throw new AssertionError("day " + day + " not shown");
    }

    private Set<Integer> markedDays() {
        CalendarCard card = shownCard();
        ShadowCanvas drawn = drawCard();
        Set<Integer> days = new TreeSet<Integer>();
        // Only days 1 to 28 are checked, the days every month has, so a short month never makes
        // cellOf throw.
        for (int day = 1; day <= 28; day++) {
            int[] cell = cellOf(drawn, day);
            for (int i = 0; i < drawn.getCirclePaintHistoryCount(); i++) {
                ShadowCanvas.CirclePaintHistoryEvent dot = drawn.getDrawnCircle(i);
                // A dot counts for a day only when it has the lesson colour and its centre falls
                // in the same cell as the day's number.
                if (dot.paint.getColor() == COURSE_DOT && (int) (dot.centerX * 7 / card.getWidth()) == cell[0]
                        && (int) (dot.centerY * 6 / card.getHeight()) == cell[1]) {
                    days.add(day);
                }
            }
        }
        return days;
    }

    private void tapDay(int day) {
        CalendarCard card = shownCard();
        int[] cell = cellOf(drawCard(), day);
        // Aims at the cell's centre; for example, column 3 on a 700-wide card gives x = 3.5 × 100
        // = 350.
        float x = (cell[0] + 0.5f) * card.getWidth() / 7;
        float y = (cell[1] + 0.5f) * card.getHeight() / 6;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a single tap for the card's touch
        // handling to pick that day.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
