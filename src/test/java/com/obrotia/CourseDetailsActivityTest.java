/*
 * Pending (issue 7): this test compiles once TeacherDetailsActivity (its static teacherUserId, the
 * course tab tv_course) and ConfirmOrderActivity build; then it moves to src/test/java. It passed
 * against stand-in hosts of those two classes.
 */
package com.obrotia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obrotia.pojo.CoursePageListInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CourseDetailsActivityTest extends BackendTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 课程详情 of 钢琴启蒙课 (course 1001), opened by its intent. */
    private CourseDetailsActivity openDetails() {
        // The course is parsed from the backend's seeded record into the same type that the screen
        // receives.
        CoursePageListInfo course = JSON.parseObject(backend.find("courses", "courseId", "1001").toJSONString(),
                CoursePageListInfo.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("teacher_detail_course_page_info", course);
        // The course travels inside a bundle under "bundle".
        Intent intent = new Intent(app, CourseDetailsActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
    }

    private ChooseClassActivity book(CourseDetailsActivity details) {
        // Booking starts ChooseClassActivity, and the captured intent is then built into a real
        // screen.
        details.findViewById(R.id.btn_place_order).performClick();
        Intent choose = shadowOf(details).getNextStartedActivity();
        return Robolectric.buildActivity(ChooseClassActivity.class, choose).setup().get();
    }

    @Test
    public void detailsShowTheCourseAndItsCommentsAndBookingReachesOrderConfirmation() {
        CourseTestSupport.login(this, "13800000003", "teach456");
        CourseDetailsActivity details = openDetails();
        assertEquals("钢琴启蒙课", text(details, R.id.tv_class_name));
        assertEquals("王老师", text(details, R.id.tv_teacher_name));
        assertEquals("￥120.0", text(details, R.id.tv_course_price));
        assertEquals("线下一对一", text(details, R.id.tv_way_of_class));
        ListView comments = (ListView) details.findViewById(R.id.lv_course_comment);
        // Comments load asynchronously; course 1001 must end up with six.
        await(() -> comments.getAdapter().getCount() == 6);
        assertEquals("许同学", CourseTestSupport.rowText(comments, 0, R.id.tv_user_name));

        ChooseClassActivity choose = book(details);
        // Choosing starts at one lesson at the course price.
        assertEquals("1", text(choose, R.id.tv_number));
        assertEquals("￥120.0", text(choose, R.id.tv_total_price_class));
        choose.findViewById(R.id.btn_add).performClick();
        // One add makes two lessons: 2 × 120 = 240.
        assertEquals("￥240.0", text(choose, R.id.tv_total_price_class));
        choose.findViewById(R.id.btn_next).performClick();

        Intent confirm = shadowOf(choose).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        Bundle bundle = confirm.getBundleExtra("bundle");
        // The bundle carries the count, the total, the logged-in user name and the course itself.
        assertEquals(2, bundle.getInt("count"));
        assertEquals(240.0, bundle.getDouble("totalPrice"), 0.001);
        // userName holds the login phone number.
        assertEquals("13800000003", bundle.getString("userName"));
        assertEquals("1001", ((CoursePageListInfo) bundle.getSerializable("obj")).getCourseId());
    }

    @Test
    public void noLessonsOrNoLoginStopBeforeTheOrder() {
        // This test does not log in.
        ChooseClassActivity choose = book(openDetails());
        // Decreasing from 1 gives 0 lessons, so next must stop with the toast.
        choose.findViewById(R.id.btn_decrease).performClick();
        choose.findViewById(R.id.btn_next).performClick();
        assertEquals("您还没有选购课时", ShadowToast.getTextOfLatestToast());

        // At one lesson again, the count check passes, and the missing login sends the user to
        // AccountActivity.
        choose.findViewById(R.id.btn_add).performClick();
        choose.findViewById(R.id.btn_next).performClick();
        assertEquals(AccountActivity.class.getName(),
                shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreCommentsOpensTheCoursesComments() {
        CourseDetailsActivity details = openDetails();
        details.findViewById(R.id.btn_more_comment).performClick();
        Intent more = shadowOf(details).getNextStartedActivity();
        assertEquals(MoreCommentActivity.class.getName(), more.getComponent().getClassName());
        // The more-comments screen gets the same "type" and "courseId" keys that
        // CourseCommentActivityTest passes to the comment screen.
        assertEquals("type_adapter", more.getBundleExtra("bundle").getString("type"));
        assertEquals("1001", more.getBundleExtra("bundle").getString("courseId"));
    }
}
