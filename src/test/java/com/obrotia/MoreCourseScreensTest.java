/*
 * Pending (issue 7): this test compiles once TeacherDetailsActivity (its static teacherUserId, the
 * course tab tv_course) and ConfirmOrderActivity build; then it moves to src/test/java. It passed
 * against stand-in hosts of those two classes.
 */
package com.obrotia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.obrotia.pulltorefresh.PullToRefreshListView;
import com.obrotia.pulltorefresh.PullToRefreshListViewTest;
import com.obrotia.views.ToolbarTopFirstView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * 更多课程安排 / 更多课程 / 更多评论, opened by their own intents for the teacher whose page
 * TeacherDetailsActivity shows (its static teacherUserId).
 */
public class MoreCourseScreensTest extends BackendTest {

    /**
     * The rows live in the ListView that PullToRefreshListView wraps. Its adapter count includes a
     * header row and a footer row, so a first page of ten data rows shows as 12, and position 1 is
     * the first data row.
     */
    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.ptrlv)).getRefreshableView();
    }

    /**
     * Reads the title through the header view's getTitleView.
     */
    private static String title(Activity activity) {
        return ((ToolbarTopFirstView) activity.findViewById(R.id.ttfv_head)).getTitleView().getText().toString();
    }

    @Test
    public void moreArrangementsArePaged() throws Exception {
        // The screens take the teacher from the static TeacherDetailsActivity.teacherUserId, so it
        // is set before the build. Because it is static, the value carries over to later tests
        // unless they set it again.
        TeacherDetailsActivity.teacherUserId = "1";
        Activity activity = Robolectric.buildActivity(MoreCourseArrangementActivity.class).setup().get();
        ListView list = list(activity);
        await(() -> list.getAdapter().getCount() == 12);
        assertEquals("课程安排", title(activity));
        // CourseTestSupport builds the expected date text and its weekday; the first data row must
        // show both.
        String first = CourseTestSupport.lessonTime(0, "02 19:00");
        assertEquals(CourseTestSupport.weekday(first), CourseTestSupport.rowText(list, 1, R.id.tv_week));
        assertEquals(first, CourseTestSupport.rowText(list, 1, R.id.tv_date));
        assertEquals("钢琴考级辅导", CourseTestSupport.rowText(list, 1, R.id.tv_course_name));

        // Selecting the second-to-last position brings the end of the list into view, and idling
        // lets layout run. The drag from y 350 to y 50 is then an upward pull at the bottom, which
        // loads the next page.
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idle();
        PullToRefreshListViewTest.drag((PullToRefreshListView) activity.findViewById(R.id.ptrlv), 350, 50);
        // The second page adds ten rows, taking the count from 12 to 22. Row 11 is the first row
        // of that page.
        await(() -> list.getAdapter().getCount() == 22);
        assertEquals(CourseTestSupport.lessonTime(0, "22 15:00"), CourseTestSupport.rowText(list, 11, R.id.tv_date));
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idle();
        PullToRefreshListViewTest.drag((PullToRefreshListView) activity.findViewById(R.id.ptrlv), 350, 50);
        // A third pull finds no more rows and only shows the end toast.
        await(() -> "没有更多了……".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void moreCoursesListTheTeachersCourses() {
        // This teacher has two courses, so the count is 4 with the header and footer.
        TeacherDetailsActivity.teacherUserId = "3";
        Activity activity = Robolectric.buildActivity(MoreCourseActivity.class).setup().get();
        ListView list = list(activity);
        await(() -> list.getAdapter().getCount() == 4);
        assertEquals("课程", title(activity));
        assertEquals("行书进阶", CourseTestSupport.rowText(list, 1, R.id.tv_title));
        // The price cell shows the amount with one decimal place and a per-lesson suffix.
        assertEquals("￥150.0/课时", CourseTestSupport.rowText(list, 1, R.id.tv_price));
        assertEquals("楷书入门", CourseTestSupport.rowText(list, 2, R.id.tv_title));
    }

    @Test
    public void moreCommentsByTeacherOrByCourse() {
        TeacherDetailsActivity.teacherUserId = "1";
        Bundle byTeacher = new Bundle();
        // type_activity lists the comments on the teacher set above. The second screen uses
        // type_adapter with a courseId, which lists that one course's comments instead.
        byTeacher.putString("type", "type_activity");
        Activity activity = Robolectric.buildActivity(MoreCommentActivity.class,
                new Intent(app, MoreCommentActivity.class).putExtra("bundle", byTeacher)).setup().get();
        ListView list = list(activity);
        await(() -> list.getAdapter().getCount() == 12);
        assertEquals("课程评论", title(activity));
        assertEquals("许同学", CourseTestSupport.rowText(list, 1, R.id.tv_user_name));
        assertEquals("2015-03-20 20:10", CourseTestSupport.rowText(list, 1, R.id.tv_date));
        assertEquals("上课准时，认真负责", CourseTestSupport.rowText(list, 1, R.id.tv_content));

        Bundle byCourse = new Bundle();
        byCourse.putString("type", "type_adapter");
        byCourse.putString("courseId", "3001");
        Activity second = Robolectric.buildActivity(MoreCommentActivity.class,
                new Intent(app, MoreCommentActivity.class).putExtra("bundle", byCourse)).setup().get();
        ListView comments = list(second);
        // The course has one comment, plus the header and footer rows.
        await(() -> comments.getAdapter().getCount() == 3);
        assertEquals("林同学", CourseTestSupport.rowText(comments, 1, R.id.tv_user_name));
    }
}
