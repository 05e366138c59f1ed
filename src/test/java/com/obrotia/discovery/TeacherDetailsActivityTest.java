/*
 * Drives the teacher details screen, opened with an intent carrying user id, type, name and an
 * empty avatar. open() treats a non-empty teaching-result text as the sign that the profile has
 * loaded. The tests check the header and index, moments that open images in ImagePagerActivity and
 * videos in PlayVideoActivity, and the heart adding and removing collection records in the backend
 * store. They also check the login dialog for a guest, the chat entries through EMChatManager and
 * the resume link. The image() and pages() helpers are package-visible and are reused by
 * MyTeachingInfoActivityTest.
 */
package com.obrotia.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.obrotia.ImagePagerActivity;
import com.obrotia.PlayVideoActivity;
import com.obrotia.R;
import com.obrotia.TeacherDetailsActivity;
import com.obrotia.TeacherResumeActivity;
import com.obrotia.utils.StatusConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class TeacherDetailsActivityTest extends DiscoveryTest {

    @Test
    public void theProfileShowsHeaderAndIndexAndStaysOpen() {
        TeacherDetailsActivity screen = open("3", "teacher");

        assertEquals("老师详情", text(screen, R.id.toolbar_top_title));
        assertEquals("李老师", text(screen, R.id.tv_teacher_name));
        assertEquals("书法修身", text(screen, R.id.tv_personalized_signature));
        // image() yields the drawable's resource id, so the sex icon is compared with
        // R.drawable.man directly; user 1 is expected to show woman instead.
        assertEquals(R.drawable.man, image(screen, R.id.iv_teacher_sex));
        assertEquals("100%", text(screen, R.id.tv_applause_rate));
        assertEquals(R.drawable.index_schedule_6, image(screen, R.id.iv_applause_rate));
        // The feature text is expected with the subject followed by three spaces, so the
        // comparison is exact, including the trailing spaces.
        assertEquals("书法   ", text(screen, R.id.tv_feature));
        assertEquals("老师简历", text(screen, R.id.tv_teacher_or_institution_name));
        assertEquals("13800000003", text(screen, R.id.tv_phone));
        assertEquals("杭州市上城区解放路20号", text(screen, R.id.tv_address));
        assertEquals("教龄二十年", text(screen, R.id.tv_teaching_experience));
        assertEquals("字如其人", text(screen, R.id.tv_teaching_concept));
        assertEquals("学生作品多次获奖", text(screen, R.id.tv_teaching_result));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theMomentsTabOpensImagesInThePagerAndVideosInThePlayer() {
        TeacherDetailsActivity screen = open("1", "teacher");
        assertEquals(R.drawable.woman, image(screen, R.id.iv_teacher_sex));
        screen.findViewById(R.id.tv_wonderful_moment).performClick();
        // The moments grid is checked for null first, because the lookup can find nothing before
        // the tab has shown it. User 1 is expected to have three moments.
        await(() -> moments(screen) != null && moments(screen).getAdapter().getCount() == 3);

        // Moment 2 is an image. The pager gets the tapped cell's index together with the whole URL
        // array, so entry 2 of the array is the tapped picture.
        cellView(moments(screen), 2).findViewById(R.id.iv_gdv).performClick();
        Intent pager = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(2, pager.getIntExtra("image_index", -1));
        assertEquals("http://filetest.example/UploadFiles/moment/1-3.jpg", pager.getStringArrayExtra("image_urls")[2]);

        // Moment 1 is a video. It goes to the player with its single URL, and the profile stays
        // open.
        cellView(moments(screen), 1).findViewById(R.id.iv_gdv).performClick();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://filetest.example/UploadFiles/moment/1-2.mp4", player.getStringExtra("url"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theHeartUncollectsAndCollectsTheTeacher() {
        signIn("13800000001", "teach123");
        TeacherDetailsActivity screen = open("3", "teacher");
        // Signed in as user 1, who already collects teacher 3, so the heart starts pressed. The
        // first tap removes collection 5, and the second adds a record of type teacher that points
        // at 3 and belongs to user 1.
        assertEquals(R.drawable.hearts_pressed, background(screen.findViewById(R.id.tv_collect)));

        screen.findViewById(R.id.layout_collect).performClick();
        await(() -> background(screen.findViewById(R.id.tv_collect)) == R.drawable.hearts_default);
        assertNull(backend.find("collections", "userCollectionId", "5"));

        screen.findViewById(R.id.layout_collect).performClick();
        await(() -> background(screen.findViewById(R.id.tv_collect)) == R.drawable.hearts_pressed);
        JSONObject collection = backend.find("collections", "objectRefId", "3");
        assertEquals("teacher", collection.getString("userCollectionType"));
        assertEquals("1", collection.getString("userId"));
    }

    @Test
    public void backFromAnotherProfileTheHeartCollectsThisTeacher() {
        signIn("13800000002", "school123");
        // The first profile is stopped while a profile of user 1 is opened and finished, then it
        // is restarted and resumed. Its heart must still act on teacher 3, not on the profile
        // shown in between.
        ActivityController<TeacherDetailsActivity> first = Robolectric.buildActivity(TeacherDetailsActivity.class, intent("3", "teacher")).setup();
        await(() -> !text(first.get(), R.id.tv_teaching_result).isEmpty());
        first.pause().stop();
        open("1", "teacher").finish();
        first.restart().resume();

        first.get().findViewById(R.id.layout_collect).performClick();
        JSONArray collections = backend.store.getJSONArray("collections");
        // Five records exist before the tap, so the new record is expected at index 5 and must
        // point at teacher 3.
        await(() -> collections.size() == 6);
        assertEquals("3", collections.getJSONObject(5).getString("objectRefId"));
    }

    @Test
    public void collectingNeedsALoginAndATapBeforeTheProfileLoadedIsHarmless() {
        // With no session, the tap raises the login dialog with MSG_NOT_LOGGED_IN. The second
        // screen is tapped straight after setup, without waiting for the profile, and the only
        // expectation is that it keeps running.
        TeacherDetailsActivity screen = Robolectric.buildActivity(TeacherDetailsActivity.class, intent("3", "teacher")).setup().get();
        screen.findViewById(R.id.layout_collect).performClick();
        assertEquals(StatusConstants.MSG_NOT_LOGGED_IN, dialogText());

        signIn("13800000001", "teach123");
        TeacherDetailsActivity early = Robolectric.buildActivity(TeacherDetailsActivity.class, intent("3", "teacher")).setup().get();
        early.findViewById(R.id.layout_collect).performClick();
        assertFalse(early.isFinishing());
    }

    @Test
    public void chatAndAddFriendOpenTheConversationWithTheTeacher() {
        // The test starts with no chat login. The chat row must open and register the conversation
        // with user 3 and store the nickname as JSON in its ext field. The add-friend button,
        // after another logout, must open the same conversation.
        EMChatManager.getInstance().logout();
        TeacherDetailsActivity screen = open("3", "teacher");

        screen.findViewById(R.id.layout_private_chat).performClick();
        EMConversation chat = EMChatManager.getInstance().getChatting();
        assertEquals("3", chat.getUserName());
        assertEquals("李老师", JSONObject.parseObject(chat.getExtField()).getString("nickname"));
        assertNotNull(EMChatManager.getInstance().getAllConversations().get("3"));

        EMChatManager.getInstance().logout();
        screen.findViewById(R.id.btn_add_friend).performClick();
        assertEquals("3", EMChatManager.getInstance().getChatting().getUserName());
    }

    @Test
    public void theResumeIsTheTeachersOwnEvenForAnInstitutionViewer() {
        // The viewer is an institution, yet the resume opened from teacher 3's profile must use
        // teacher labels and teacher 3's own data: two licence pages and three certificate pages.
        signIn("13800000002", "school123");
        TeacherDetailsActivity screen = open("3", "teacher");

        screen.findViewById(R.id.rl_teacher_or_institution_intro).performClick();
        TeacherResumeActivity resume = follow(screen, TeacherResumeActivity.class);

        assertEquals("老师简历", text(resume, R.id.toolbar_top_title));
        assertEquals("书法教师", text(resume, R.id.tv_title));
        assertEquals("书法协会会员", text(resume, R.id.tv_personal_introduction));
        assertEquals("个人执照照片：", text(resume, R.id.tv_license_title));
        assertEquals(2, pages(resume, R.id.svp_license_photo_teacher));
        assertEquals(3, pages(resume, R.id.svp_award_certificate_teacher));
    }

    private static Intent intent(String userId, String type) {
        // The name extra depends on the id: "1" gets one name and every other id the other. The
        // avatar extra is always empty.
        return new Intent().putExtra("teacher_detail_user_id", userId).putExtra("teacher_detail_user_type", type)
                .putExtra("teacher_detail_user_name", "1".equals(userId) ? "王老师" : "李老师")
                .putExtra("teacher_detail_user_avatar", "");
    }

    private static TeacherDetailsActivity open(String userId, String type) {
        TeacherDetailsActivity screen = Robolectric.buildActivity(TeacherDetailsActivity.class, intent(userId, type)).setup().get();
        // Tests treat a non-empty teaching-result text as proof that the profile request has been
        // answered, so assertions run only after that.
        await(() -> !text(screen, R.id.tv_teaching_result).isEmpty());
        return screen;
    }

    private static GridView moments(TeacherDetailsActivity screen) {
        return (GridView) screen.findViewById(R.id.gv_wonderful_moment);
    }

    static int image(android.app.Activity screen, int id) {
        // Yields -1 when the ImageView's drawable was not inflated from a resource, for example an
        // image loaded from a URL.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static int pages(android.app.Activity screen, int id) {
        // Reads the page count from the ViewPager's adapter, which does not depend on how many
        // pages the pager has laid out.
        return ((android.support.v4.view.ViewPager) screen.findViewById(id)).getAdapter().getCount();
    }

    private static String dialogText() {
        // Unlike the TeachingInfoEditTest version, this does not check that a dialog exists or is
        // showing; it is called right after the tap that raises the dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString();
    }
}
