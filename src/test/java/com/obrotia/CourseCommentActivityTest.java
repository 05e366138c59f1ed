/*
 * Tests the course comment screen opened from an order row. The order's name, price and count must
 * be shown. A good rating with text must be stored with the course id, star value and commenter's
 * name. Commit must stop with a toast until a rating is chosen and text is entered. Ratings are
 * chosen by touch events because the test checks focus.
 */
package com.obrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrotia.pojo.MyOrderPageListInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CourseCommentActivityTest extends BackendTest {

    /** 评价 opened from an order row of 钢琴启蒙课 (course 1001). */
    private CourseCommentActivity open() {
        MyOrderPageListInfo order = new MyOrderPageListInfo();
        order.setCourseId("1001");
        order.setOrderName("钢琴启蒙课");
        // The int 120 is shown as ￥120.0, so the screen formats the price as a floating-point
        // number.
        order.setCoursePrice(120);
        order.setTeacherName("王老师");
        // A count of 4 is shown as X4.
        order.setCount(4);
        order.setCurseClassWayTypeName("线下一对一");
        Bundle bundle = new Bundle();
        bundle.putString("courseId", "1001");
        bundle.putString("type", "type_adapter");
        bundle.putSerializable("myOrderPageListInfo", order);
        Intent intent = new Intent(app, CourseCommentActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(CourseCommentActivity.class, intent).setup().get();
    }

    /** A finger's tap: down and up on the view. */
    private static void tap(View view) {
        long time = SystemClock.uptimeMillis();
        // Down and up at (5,5) inside the view, 50 ms apart. Unlike performClick, a touch gives a
        // focusable-in-touch-mode button focus.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void aGoodRatingWithTextIsPublished() {
        CourseTestSupport.login(this, "13800000003", "teach456");
        CourseCommentActivity activity = open();
        assertEquals("钢琴启蒙课", ((TextView) activity.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("￥120.0", ((TextView) activity.findViewById(R.id.tv_course_price)).getText().toString());
        assertEquals("X4", ((TextView) activity.findViewById(R.id.tv_course_count)).getText().toString());

        tap(activity.findViewById(R.id.btn_yes));
        assertTrue(activity.findViewById(R.id.btn_yes).isFocused());
        ((EditText) activity.findViewById(R.id.et_course_experience)).setText("讲得很细致");
        activity.findViewById(R.id.btn_commit_comment).performClick();
        await(activity::isFinishing);

        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        JSONObject comment = backend.find("courseComments", "content", "讲得很细致");
        assertEquals("1001", comment.getString("courseId"));
        // A good rating is stored as commentStar "0".
        assertEquals("0", comment.getString("commentStar"));
        // The name comes from the logged-in account 13800000003, not from the order's teacher
        // name.
        assertEquals("李老师", comment.getString("userName"));
    }

    @Test
    public void aRatingNeedsAChoiceAndText() {
        CourseTestSupport.login(this, "13800000003", "teach456");
        CourseCommentActivity activity = open();
        View commit = activity.findViewById(R.id.btn_commit_comment);

        // With neither rating nor text, the rating message shows, so the rating check comes first.
        commit.performClick();
        assertEquals("您还没有给出好评或差评!", ShadowToast.getTextOfLatestToast());
        // A bad rating also passes the rating check; the text is still empty.
        tap(activity.findViewById(R.id.btn_no));
        commit.performClick();
        assertEquals("您还没有填写课程体验感!", ShadowToast.getTextOfLatestToast());
    }
}
