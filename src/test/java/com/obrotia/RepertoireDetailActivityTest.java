/*
 * Checks the play detail screen against the test backend. open starts it for play "1" and waits
 * for its comment grid to fill. The tests then read the fields, post a comment or tap collect,
 * using the shared login, comment and row helpers of ActivityDetailActivityTest. One test opens an
 * id whose play does not load and checks that taps on it leave the screen running.
 */
package com.obrotia;

import static com.obrotia.ActivityDetailActivityTest.comment;
import static com.obrotia.ActivityDetailActivityTest.login;
import static com.obrotia.ActivityDetailActivityTest.row;
import static com.obrotia.ActivityDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RepertoireDetailActivityTest extends BackendTest {

    @Test
    public void showsThePlayAndItsMessages() {
        Activity screen = open();

        assertEquals("胡桃夹子", text(screen, R.id.repertoire_name_id));
        assertEquals("票价：180元起", text(screen, R.id.ticket_price));
        assertEquals("类型：芭蕾舞剧", text(screen, R.id.repertoire_type_id));
        assertEquals("时间：2024-12-24 19:30", text(screen, R.id.repertoire_time_id));
        assertEquals("首演：1892年", text(screen, R.id.repertoire_premiere_id));
        assertEquals("导演：柴可夫斯基", text(screen, R.id.repertoire_director_id));
        assertEquals("主演：杭州芭蕾舞团", text(screen, R.id.repertoire_actor_id));
        assertTrue(text(screen, R.id.repertoire_drama_id).contains("圣诞夜的童话故事。"));
        // Row 0 of the comment grid holds the one stored comment.
        assertEquals("经典剧目，值得一看。", row(screen, R.id.pleasure_comment_list_id, 0, R.id.message_content));
    }

    @Test
    public void aCommentIsSentAndShown() {
        login(app);
        Activity screen = open();

        comment(screen, "带孩子去看过");

        // The grid grows from 1 to 2 comments, and the assertion below shows that the new comment
        // is placed first, at row 0.
        await(() -> comments(screen) == 2);
        assertEquals("评论发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("带孩子去看过", row(screen, R.id.pleasure_comment_list_id, 0, R.id.message_content));
    }

    @Test
    public void collectingAPlayAlreadyCollectedFails() {
        login(app);
        Activity screen = open();

        screen.findViewById(R.id.collection_layout).performClick();

        // For this play and user the collect call is expected to fail, and the failure is reported
        // only through the toast.
        await(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPlayThatDidNotLoadTakesTapsOnCollectAndSendCalmly() {
        login(app);
        Intent intent = new Intent(app, RepertoireDetailActivity.class).putExtra("extra_repertoire_id", "99");
        Activity screen = Robolectric.buildActivity(RepertoireDetailActivity.class, intent).setup().get();
        // The wait is on the detail layout becoming visible rather than on comments, since for
        // this id none arrive.
        await(() -> screen.findViewById(R.id.repertoire_detail_view_lay).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.collection_layout).performClick();
        comment(screen, "带孩子去看过");
        // Neither tap may close the screen.
        assertFalse(screen.isFinishing());
    }

    private Activity open() {
        Intent intent = new Intent(app, RepertoireDetailActivity.class).putExtra("extra_repertoire_id", "1");
        Activity screen = Robolectric.buildActivity(RepertoireDetailActivity.class, intent).setup().get();
        // Waiting for at least one comment makes sure the play's data has arrived before a test
        // reads any field.
        await(() -> comments(screen) > 0);
        return screen;
    }


    private static int comments(Activity screen) {
        return ((GridView) screen.findViewById(R.id.pleasure_comment_list_id)).getAdapter().getCount();
    }
}
