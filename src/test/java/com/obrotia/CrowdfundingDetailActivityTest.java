/*
 * Tests the crowdfunding detail screen, opened by its raise id. It checks the texts, the records
 * grid and the message grid, that a new message joins only the message grid, and that collecting
 * the raise is stored. It reuses login, comment, text and row from ActivityDetailActivityTest.
 * open waits for both grids to have rows.
 */
package com.obrotia;

import static com.obrotia.ActivityDetailActivityTest.comment;
import static com.obrotia.ActivityDetailActivityTest.login;
import static com.obrotia.ActivityDetailActivityTest.row;
import static com.obrotia.ActivityDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CrowdfundingDetailActivityTest extends BackendTest {

    @Test
    public void showsTheRaiseWithRecordsAndMessagesInTheirOwnGrids() {
        Activity screen = open("1");

        assertEquals("原创音乐剧《梦想》", text(screen, R.id.crowdfunding_name_id));
        assertEquals("发起人：阳光琴行", text(screen, R.id.crowdfunding_originator_id));
        assertTrue(text(screen, R.id.crowdfunding_drama_id).contains("为学员原创音乐剧筹集排练经费。"));
        // Progress, supporter count and amount come from the seeded raise.
        assertEquals("60%", text(screen, R.id.crowdfunding_progress_rate_id));
        assertEquals("12人支持", text(screen, R.id.crowdfunding_support_rate_id));
        assertEquals("￥6000", text(screen, R.id.crowdfunding_amount_count_id));
        assertEquals(2, count(screen, R.id.pleasure_crowdfunding_records_list_id));
        assertEquals("王老师", row(screen, R.id.pleasure_crowdfunding_records_list_id, 0, R.id.record_name));
        // A record row joins the time and the amount with three spaces.
        assertEquals("2024-05-02 10:00   ￥200",
                row(screen, R.id.pleasure_crowdfunding_records_list_id, 0, R.id.record_time));
        assertEquals("期待演出成功。", row(screen, R.id.pleasure_comment_list_id, 0, R.id.message_content));
    }

    @Test
    public void aMessageJoinsTheCommentGrid() {
        login(app);
        Activity screen = open("1");

        comment(screen, "已支持，加油");

        // One seeded message plus the new one makes 2.
        await(() -> count(screen, R.id.pleasure_comment_list_id) == 2);
        assertEquals("评论发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已支持，加油", row(screen, R.id.pleasure_comment_list_id, 0, R.id.message_content));
        // Sending a message leaves the records grid at its two rows.
        assertEquals(2, count(screen, R.id.pleasure_crowdfunding_records_list_id));
    }

    @Test
    public void collectingTheRaiseIsConfirmed() {
        login(app);
        Activity screen = open("1");

        screen.findViewById(R.id.collection_layout).performClick();

        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored collection must carry the type "raise".
        assertEquals("raise", backend.find("collections", "userCollectionId", "6").getString("userCollectionType"));
    }

    private Activity open(String raiseId) {
        Intent intent = new Intent(app, CrowdfundingDetailActivity.class).putExtra("extra_crowdfunding_id", raiseId);
        Activity screen = Robolectric.buildActivity(CrowdfundingDetailActivity.class, intent).setup().get();
        // Both grids must fill before returning, since either may load first.
        await(() -> count(screen, R.id.pleasure_comment_list_id) > 0
                && count(screen, R.id.pleasure_crowdfunding_records_list_id) > 0);
        return screen;
    }


    private static int count(Activity screen, int grid) {
        return ((GridView) screen.findViewById(grid)).getAdapter().getCount();
    }
}
