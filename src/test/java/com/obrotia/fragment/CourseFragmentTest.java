/*
 * Pending (issue 7): this test compiles once TeacherDetailsActivity (its static teacherUserId, the
 * course tab tv_course) and ConfirmOrderActivity build; then it moves to src/test/java. It passed
 * against stand-in hosts of those two classes.
 */
package com.obrotia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.obrotia.BackendTest;
import com.obrotia.CourseTestSupport;
import com.obrotia.MoreCommentActivity;
import com.obrotia.MoreCourseActivity;
import com.obrotia.MoreCourseArrangementActivity;
import com.obrotia.R;
import com.obrotia.TeacherDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CourseFragmentTest extends BackendTest {

    /**
     * Builds the row with no convertView, so it shows the adapter's data for that position rather
     * than a recycled view's.
     */
    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void theCourseTabShowsArrangementsCoursesAndCommentsAndKeepsTheScreen() throws Exception {
        Intent intent = new Intent(app, TeacherDetailsActivity.class)
                .putExtra("teacher_detail_user_id", "1").putExtra("teacher_detail_user_type", "teacher");
        TeacherDetailsActivity activity = Robolectric.buildActivity(TeacherDetailsActivity.class, intent).setup().get();
        // Opens the course tab, then idles the main looper so the work the click posted runs
        // before the lists are looked up.
        activity.findViewById(R.id.tv_course).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView arrangements = (ListView) activity.findViewById(R.id.lv_course_arrangement);
        ListView courses = (ListView) activity.findViewById(R.id.lv_course);
        ListView comments = (ListView) activity.findViewById(R.id.lv_course_comment);
        // All three lists must reach ten rows before any row is read, since each fills from its
        // own request.
        await(() -> arrangements.getAdapter().getCount() == 10 && courses.getAdapter().getCount() == 10
                && comments.getAdapter().getCount() == 10);

        // The expected first arrangement time and its weekday label come from CourseTestSupport
        // rather than literals, so this row is checked by comparing two derived values.
        String first = CourseTestSupport.lessonTime(0, "02 19:00");
        assertEquals(CourseTestSupport.weekday(first), rowText(arrangements, 0, R.id.tv_week));
        assertEquals(first, rowText(arrangements, 0, R.id.tv_date));
        assertEquals("钢琴曲目精讲", rowText(courses, 0, R.id.tv_title));
        assertEquals("许同学", rowText(comments, 0, R.id.tv_user_name));
        assertFalse(activity.isFinishing());
        // The latest dialog is taken as the loading dialog, and it must no longer be showing once
        // the lists are filled.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());

        activity.findViewById(R.id.btn_more_arrangement_course).performClick();
        assertEquals(MoreCourseArrangementActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_more_course).performClick();
        assertEquals(MoreCourseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The comment screen is expected to receive a bundle whose type is type_activity. The
        // other two buttons are checked only for the screen they start.
        activity.findViewById(R.id.btn_more_comment).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreCommentActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("type_activity", more.getBundleExtra("bundle").getString("type"));
    }
}
