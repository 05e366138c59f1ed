/*
 * Tests the activity detail screen and its attend form against the backend. It covers the shown
 * texts and seeded message, sending a comment, the login and empty-text checks, collecting twice,
 * and applying with name, phone and message. CrowdfundingDetailActivityTest imports the static
 * helpers login, comment, text and row, so a change to them affects both screens' tests. open
 * waits until the comment grid has rows, so every test starts after the screen's first load.
 */
package com.obrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrotia.network.AccountApi;
import com.obrotia.pojo.ActivityInfo;
import com.obrotia.utils.StatusConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActivityDetailActivityTest extends BackendTest {

    @Test
    public void showsTheActivityAndItsMessages() {
        Activity screen = open();

        assertEquals("少儿钢琴公益音乐会", text(screen, R.id.activity_name_id));
        assertEquals("时间：2024-06-01 14:00", text(screen, R.id.activity_time_id));
        assertEquals("地点：杭州市西湖区文三路100号音乐厅", text(screen, R.id.activity_address_id));
        assertTrue(text(screen, R.id.activity_drama_id).contains("欢迎学员和家长报名参加。"));
        // The crowdfunding_detail_view_lay layout is visible on an activity's screen as well.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.crowdfunding_detail_view_lay).getVisibility());
        assertEquals("我们机构的学员都会参加！", row(screen, R.id.pleasure_comment_list_id, 0, R.id.message_content));
    }

    @Test
    public void aCommentIsSentAndTheListReloaded() {
        login(app);
        Activity screen = open();

        comment(screen, "一定准时到场");

        // One seeded message plus the new one makes 2, which happens only after the send succeeds
        // and the list reloads.
        await(() -> comments(screen) == 2);
        assertEquals("评论发送成功", ShadowToast.getTextOfLatestToast());
        // The new comment is at row 0, so the grid lists messages newest first.
        assertEquals("一定准时到场", row(screen, R.id.pleasure_comment_list_id, 0, R.id.message_content));
        // The sender's name comes from the logged-in account 13800000001.
        assertEquals("王老师", row(screen, R.id.pleasure_comment_list_id, 0, R.id.message_name));
    }

    @Test
    public void commentingNeedsTextAndALogin() {
        Activity screen = open();
        // Even with empty text, the not-logged-in dialog appears rather than the empty-text toast,
        // so the login check runs first.
        comment(screen, "");
        assertEquals(StatusConstants.MSG_NOT_LOGGED_IN,
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());

        login(app);
        // The comment bar is still open with empty text, so this click reaches the text check.
        screen.findViewById(R.id.comment_chat_discuss_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectingTwiceSaysSoTheSecondTime() {
        login(app);
        Activity screen = open();

        screen.findViewById(R.id.collection_layout).performClick();
        // The first toast must appear before the second click, so the second request comes after
        // the first is stored; the server must then refuse it.
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.collection_layout).performClick();
        await(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void applyingToAttendReachesTheServerWithTheActivity() {
        login(app);
        Activity screen = open();
        // Applying only opens ActivityAttendActivity; the server is reached from that form.
        screen.findViewById(R.id.submit_id).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityAttendActivity.class.getName(), next.getComponent().getClassName());

        Activity attend = Robolectric.buildActivity(ActivityAttendActivity.class, next).setup().get();
        ((EditText) attend.findViewById(R.id.name_edittext)).setText("张妈妈");
        ((EditText) attend.findViewById(R.id.phone_edittext)).setText("13900000000");
        ((EditText) attend.findViewById(R.id.leave_message_edittext)).setText("两位家长一个孩子");
        attend.findViewById(R.id.submit_id).performClick();

        // The form finishes itself once the server accepts the apply.
        await(attend::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject apply = backend.store.getJSONArray("activityApplies").getJSONObject(0);
        // The activity id "1" given to the detail screen travels through the attend intent to the
        // server.
        assertEquals("1", apply.getString("activityId"));
        assertEquals("张妈妈", apply.getString("name"));
    }

    @Test
    public void anEmptyApplyFieldIsRefused() {
        login(app);
        // Phone and message stay empty, so the submit must stop on the client before any request.
        Activity attend = Robolectric.setupActivity(ActivityAttendActivity.class);
        ((EditText) attend.findViewById(R.id.name_edittext)).setText("张妈妈");
        attend.findViewById(R.id.submit_id).performClick();

        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.getJSONArray("activityApplies").isEmpty());
    }

    private Activity open() {
        // Only the id is set, so name, time and address on screen must come from the server.
        ActivityInfo info = new ActivityInfo();
        info.setActivityId("1");
        Intent intent = new Intent(app, ActivityDetailActivity.class).putExtra("extra_activity_object", info);
        Activity screen = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
        await(() -> comments(screen) > 0);
        return screen;
    }


    static void login(MyApplication app) {
        // A one-slot array lets the lambda store the answer, since captured locals must be
        // effectively final. Any non-null answer ends the wait.
        Object[] done = new Object[1];
        new AccountApi(app, app).login("13800000001", "teach123", data -> done[0] = data);
        await(() -> done[0] != null);
    }

    static void comment(Activity screen, String text) {
        screen.findViewById(R.id.pleasure_comment_btn_id).performClick();
        // The comment bar shows only after the comment button is tapped.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.comment_chat_discuss_lay).getVisibility());
        ((EditText) screen.findViewById(R.id.comment_chat_discuss_content)).setText(text);
        screen.findViewById(R.id.comment_chat_discuss_send).performClick();
    }

    private static int comments(Activity screen) {
        return ((GridView) screen.findViewById(R.id.pleasure_comment_list_id)).getAdapter().getCount();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A grid row as the user sees it: the row view the grid's adapter gives for that position. */
    static String row(Activity screen, int grid, int position, int field) {
        GridView view = (GridView) screen.findViewById(grid);
        // A null convertView makes the adapter inflate a fresh row, whatever the grid has laid
        // out.
        View row = view.getAdapter().getView(position, null, view);
        return ((TextView) row.findViewById(field)).getText().toString();
    }
}
