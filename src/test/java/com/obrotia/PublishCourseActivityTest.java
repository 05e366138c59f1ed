/*
 * Drives the course publishing form against the test backend: each test signs in (or deliberately
 * doesn't), opens the form, fills its text fields and picks from its two wheel popups, then taps
 * publish and checks the toasts, the course list and the stored course record. The helpers depend
 * on one another. open waits for the form's loading dialog to close. chooseCategory and
 * chooseClassWay open a popup by tapping its label, set wheel positions and confirm, so they only
 * work after open has returned.
 */
package com.obrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrotia.pulltorefresh.PullToRefreshListView;
import com.obrotia.utils.StatusConstants;
import com.obrotia.views.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PublishCourseActivityTest extends BackendTest {

    /**
     * Starts the form from the given intent and waits until the dialog shown during setup has
     * closed, so the category data is in before a test opens a popup. It takes the latest dialog
     * right after setup, so it relies on that dialog being the loading one.
     */
    private PublishCourseActivity open(Intent intent) {
        PublishCourseActivity activity = Robolectric.buildActivity(PublishCourseActivity.class, intent).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        return activity;
    }

    private Intent fromHome() {
        // Puts a "type" of "fragment" inside a nested "bundle" extra, the shape in which the form
        // reads its launch arguments in these tests.
        Intent intent = new Intent(app, PublishCourseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "fragment");
        intent.putExtra("bundle", bundle);
        return intent;
    }

    private static void type(PublishCourseActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void chooseCategory(PublishCourseActivity activity, int parent, int child) {
        activity.findViewById(R.id.tv_course_category).performClick();
        // The popup is reached through the activity's popupTwoWheel field, which the category
        // label's click shows. Both wheel indices are set before confirm, and together they decide
        // the label: (2, 1) gives "声乐流行唱法" in the first test.
        View popup = activity.popupTwoWheel.getContentView();
        ((WheelView) popup.findViewById(R.id.wv_level_one)).setCurrentItem(parent);
        ((WheelView) popup.findViewById(R.id.wv_level_two)).setCurrentItem(child);
        popup.findViewById(R.id.btn_confirm).performClick();
    }

    private static void chooseClassWay(PublishCourseActivity activity, int item) {
        activity.findViewById(R.id.tv_teaching_type).performClick();
        // The single-wheel popup opened by the teaching type label; the index picks the entry,
        // e.g. 2 gives "线下一对多".
        View popup = activity.popupOneWheel.getContentView();
        ((WheelView) popup.findViewById(R.id.wv_teaching_type)).setCurrentItem(item);
        popup.findViewById(R.id.btn_confirm).performClick();
    }

    /**
     * Fills every free-text field with valid values; the category and class way still need their
     * popups, so this alone doesn't complete the form.
     */
    private static void fillTexts(PublishCourseActivity activity) {
        type(activity, R.id.et_course_name, "声乐基础");
        type(activity, R.id.et_course_price, "150");
        type(activity, R.id.et_course_unit, "课时");
        type(activity, R.id.et_course_suit_people, "成人");
        type(activity, R.id.et_class_method, "示范讲解");
        type(activity, R.id.et_course_address, "杭州市西湖区文三路100号");
        type(activity, R.id.et_course_specialty, "小班教学");
        type(activity, R.id.et_course_intro, "从呼吸练起");
    }

    @Test
    public void publishingFromCourseManagementAddsTheCourseToTheList() {
        CourseTestSupport.login(this, "13800000001", "teach123");
        MyCourseManagementActivity management = Robolectric.buildActivity(MyCourseManagementActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) management.findViewById(R.id.ptrlv)).getRefreshableView();
        // The management list must first show its 12 rows, so the later wait can tell the reloaded
        // list from the first one.
        await(() -> list.getAdapter().getCount() == 12);
        management.findViewById(R.id.layout_publish_course).performClick();
        // The publish tap only records an intent; it is taken from the shadow and started here,
        // keeping the whole flow in one test.
        PublishCourseActivity activity = open(shadowOf(management).getNextStartedActivity());

        fillTexts(activity);
        chooseCategory(activity, 2, 1);
        chooseClassWay(activity, 2);
        assertEquals("声乐流行唱法", ((TextView) activity.findViewById(R.id.tv_course_category)).getText().toString());
        assertEquals("线下一对多", ((TextView) activity.findViewById(R.id.tv_teaching_type)).getText().toString());
        activity.findViewById(R.id.btn_confirm).performClick();
        // A successful publish closes the form, so finishing is the sign that the backend accepted
        // the course.
        await(activity::isFinishing);

        assertEquals("课程发布成功！", ShadowToast.getTextOfLatestToast());
        // The list still has 12 rows after the reload, so the count alone proves nothing; the wait
        // also needs the new title at row 1 before the row checks run.
        await(() -> list.getAdapter().getCount() == 12
                && "声乐基础".equals(CourseTestSupport.rowText(list, 1, R.id.tv_title)));
        assertEquals("审核中", CourseTestSupport.rowText(list, 1, R.id.tv_state));
        assertEquals("流行唱法", CourseTestSupport.rowText(list, 1, R.id.tv_course_category));
        assertEquals("线下一对多", CourseTestSupport.rowText(list, 1, R.id.tv_teaching_type));
        // The typed price "150" comes back as a decimal and is shown with the unit typed into the
        // form.
        assertEquals("￥150.0/课时", CourseTestSupport.rowText(list, 1, R.id.tv_price));
        JSONObject course = backend.find("courses", "courseName", "声乐基础");
        // The stored record maps the form to its fields: the category pick becomes "302", the
        // wheel's class way "oneTAll", and the text from et_class_method is stored under
        // teachingType.
        assertEquals("302", course.getString("categoryType"));
        assertEquals("oneTAll", course.getString("curseClassWayType"));
        assertEquals("示范讲解", course.getString("teachingType"));
    }

    @Test
    public void eachEmptyFieldIsNamedInTurn() {
        CourseTestSupport.login(this, "13800000001", "teach123");
        PublishCourseActivity activity = open(fromHome());
        // The messages follow the order in which the form checks its fields, each shown as the
        // field name plus "不能为空!".
        String[] messages = {"课程名称", "课程类目", "课程单价", "课程单位", "适合人群", "上课方式", "教学方式",
                "上课地点", "课程特点", "课程介绍"};
        Runnable[] steps = {
            () -> type(activity, R.id.et_course_name, "声乐基础"),
            () -> chooseCategory(activity, 0, 0),
            () -> type(activity, R.id.et_course_price, "150"),
            () -> type(activity, R.id.et_course_unit, "课时"),
            () -> type(activity, R.id.et_course_suit_people, "成人"),
            () -> type(activity, R.id.et_class_method, "示范讲解"),
            () -> chooseClassWay(activity, 0),
            () -> type(activity, R.id.et_course_address, "杭州"),
            () -> type(activity, R.id.et_course_specialty, "小班"),
        };
        // Each round taps publish, expects the message for field i, then fills that field so the
        // next tap stops at field i+1. There are 10 messages and 9 steps, so round 9 checks
        // "课程介绍不能为空!" with nothing left to fill, and the course is never stored.
        for (int i = 0; i < messages.length; i++) {
            activity.findViewById(R.id.btn_confirm).performClick();
            assertEquals(messages[i] + "不能为空!", ShadowToast.getTextOfLatestToast());
            if (i < steps.length) {
                steps[i].run();
            }
        }
        assertNull(backend.find("courses", "courseName", "声乐基础"));
    }

    @Test
    public void aParentCategoryWithoutChildrenDoesNotTakeThePreviousChild() {
        CourseTestSupport.login(this, "13800000001", "teach123");
        PublishCourseActivity activity = open(fromHome());
        fillTexts(activity);
        chooseClassWay(activity, 0);

        // Picks a parent that has a child at index 1 first, so the popup holds a child selection
        // that the next pick could carry over.
        chooseCategory(activity, 0, 1);
        assertEquals("乐器小提琴", ((TextView) activity.findViewById(R.id.tv_course_category)).getText().toString());
        activity.findViewById(R.id.tv_course_category).performClick();
        View popup = activity.popupTwoWheel.getContentView();
        ((WheelView) popup.findViewById(R.id.wv_level_one)).setCurrentItem(3);
        popup.findViewById(R.id.btn_confirm).performClick();
        // The label shows just the parent, with no child text kept from the earlier pick.
        assertEquals("其他", ((TextView) activity.findViewById(R.id.tv_course_category)).getText().toString());

        // All other fields are filled, so only the category check can refuse the submit.
        activity.findViewById(R.id.btn_confirm).performClick();
        await(() -> "课程类目不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.find("courses", "courseName", "声乐基础"));
    }

    @Test
    public void aCategoryErrorIsShownThoughItCarriesData() {
        CourseTestSupport.login(this, "13800000001", "teach123");
        // The category call answers with code "1", a message and an empty data array instead of a
        // normal list.
        backend.answerRaw("/category/queryCategory.do", "{\"code\":\"1\",\"message\":\"类目暂不可用\",\"data\":[]}");
        open(fromHome());
        await(() -> "类目暂不可用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutLoginTheLoginDialogOpensTheAccountScreen() {
        // Without a login the form opens straight to the not-logged-in dialog. open() would wait
        // for that dialog to close, which only happens after it is tapped.
        PublishCourseActivity activity = Robolectric.buildActivity(PublishCourseActivity.class, fromHome()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(StatusConstants.MSG_NOT_LOGGED_IN,
                ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // Confirming starts the account screen and closes the dialog.
        dialog.findViewById(R.id.confirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }
}
