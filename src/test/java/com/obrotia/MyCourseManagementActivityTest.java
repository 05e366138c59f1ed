/*
 * Covers the course management list for a signed-in teacher: paging by pulling up, reloading by
 * pulling down, and the row dialog that edits or deletes a course. openManagement sets the fields
 * that the helpers and tests read, so each test calls it first. An edit is checked both in the
 * backend store and back in the list, which must refresh to show it.
 */
package com.obrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrotia.pulltorefresh.PullToRefreshListView;
import com.obrotia.pulltorefresh.PullToRefreshListViewTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyCourseManagementActivityTest extends BackendTest {

    /**
     * Set by openManagement and read by tapRow, pullUpAtTheEnd and the tests.
     */
    private MyCourseManagementActivity activity;
    private PullToRefreshListView pullList;
    private ListView list;

    /** Signs in as 王老师 (12 courses) and opens 我的 → 课程管理 with its first page. */
    private void openManagement() {
        CourseTestSupport.login(this, "13800000001", "teach123");
        activity = Robolectric.buildActivity(MyCourseManagementActivity.class).setup().get();
        pullList = (PullToRefreshListView) activity.findViewById(R.id.ptrlv);
        list = pullList.getRefreshableView();
        await(() -> list.getAdapter().getCount() == 12);
    }

    /** Taps the row at position (rows start at 1) and returns the 编辑/删除 dialog. */
    private Dialog tapRow(int position) {
        // getChildAt takes an on-screen child index. It matches the adapter position only while
        // the list is scrolled to the top, as it is right after openManagement.
        list.performItemClick(list.getChildAt(position), position, position);
        return ShadowDialog.getLatestDialog();
    }

    /** Scrolls to the last row and pulls up there. */
    private void pullUpAtTheEnd() {
        // Selecting the second-to-last position reaches the footer, idling lets layout settle, and
        // the drag then moves up from y 350 to y 50.
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idle();
        PullToRefreshListViewTest.drag(pullList, 350, 50);
    }

    @Test
    public void myCoursesArePagedByPullingUpAndReloadedByPullingDown() {
        openManagement();
        assertEquals("钢琴曲目精讲", CourseTestSupport.rowText(list, 1, R.id.tv_title));
        assertEquals("￥90.0/课时", CourseTestSupport.rowText(list, 1, R.id.tv_price));
        assertEquals("已通过", CourseTestSupport.rowText(list, 1, R.id.tv_state));
        assertEquals("钢琴", CourseTestSupport.rowText(list, 1, R.id.tv_course_category));
        assertEquals("在线视频", CourseTestSupport.rowText(list, 1, R.id.tv_teaching_type));
        // Row 4 is still under review, so each row's state text follows that course's own state.
        assertEquals("审核中", CourseTestSupport.rowText(list, 4, R.id.tv_state));

        pullUpAtTheEnd();
        // Twelve courses make a first page of ten and a second page of two, so the count goes from
        // 12 (with header and footer) to 14.
        await(() -> list.getAdapter().getCount() == 14);
        assertEquals("钢琴启蒙课", CourseTestSupport.rowText(list, 12, R.id.tv_title));

        pullUpAtTheEnd();
        // A third page is empty and only brings the end toast.
        await(() -> "没有更多了……".equals(ShadowToast.getTextOfLatestToast()));

        // back to the top: the first row, then the header above it
        list.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling up by the list's full height from row 1 reaches the very top, so the downward
        // drag from y 50 to y 350 pulls on the header.
        list.scrollListBy(-list.getHeight());
        PullToRefreshListViewTest.drag(pullList, 50, 350);
        // The reload replaces the rows with the first page only, so the count goes back to 12.
        await(() -> list.getAdapter().getCount() == 12);
        assertEquals("钢琴曲目精讲", CourseTestSupport.rowText(list, 1, R.id.tv_title));
    }

    @Test
    public void editingACourseKeepsTheChangeOnTheServer() {
        openManagement();
        // The view with the cancel id carries the edit label, and the one with the confirm id
        // carries the delete label.
        Dialog dialog = tapRow(3);
        assertEquals("编辑", ((TextView) dialog.findViewById(R.id.cancel)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // The edit intent is replayed into a real PublishCourseActivity. Its latest dialog is the
        // loading one, and the form fields are read only after that dialog closes.
        PublishCourseActivity form = Robolectric.buildActivity(PublishCourseActivity.class, edit).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());

        EditText name = (EditText) form.findViewById(R.id.et_course_name);
        assertEquals("钢琴演奏会准备", name.getText().toString());
        assertEquals("钢琴", ((TextView) form.findViewById(R.id.tv_course_category)).getText().toString());
        assertEquals("线下一对一", ((TextView) form.findViewById(R.id.tv_teaching_type)).getText().toString());
        assertEquals("250.0", ((EditText) form.findViewById(R.id.et_course_price)).getText().toString());
        // Only the name changes. The backend record must keep the category, teaching type and
        // other fields exactly as the form sends them.
        name.setText("钢琴演奏会特训");
        form.findViewById(R.id.btn_confirm).performClick();
        await(form::isFinishing);

        // An edit shows the same success toast as a new course.
        assertEquals("课程发布成功！", ShadowToast.getTextOfLatestToast());
        JSONObject course = backend.find("courses", "courseId", "1010");
        assertEquals("钢琴演奏会特训", course.getString("courseName"));
        assertEquals("101", course.getString("categoryType"));
        assertEquals("oneTOne", course.getString("curseClassWayType"));
        assertEquals("舞台经验", course.getString("courseDate"));
        // The list must reload after the edit: the new name appears at row 3 and the count stays
        // at 12.
        await(() -> list.getAdapter().getCount() == 12
                && "钢琴演奏会特训".equals(CourseTestSupport.rowText(list, 3, R.id.tv_title)));
    }

    @Test
    public void deletingACourseRemovesItsRow() {
        openManagement();
        // Row 2's delete removes that course. The course that was at row 3 moves up to row 2, and
        // the count drops to 11.
        Dialog dialog = tapRow(2);
        assertEquals("删除", ((TextView) dialog.findViewById(R.id.confirm)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        await(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(11, list.getAdapter().getCount());
        assertEquals("钢琴演奏会准备", CourseTestSupport.rowText(list, 2, R.id.tv_title));
        // The deleted course's id is gone from the backend store.
        assertNull(backend.find("courses", "courseId", "1011"));
    }
}
