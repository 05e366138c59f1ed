/*
 * Tests the favorites list of MyPhotoAlbumActivity against the backend, reusing the list, rows and
 * field helpers from MyCrowdfundingActivityTest. open() logs in and waits for the five stored
 * favorites, and row and badge read one row's views through the adapter.
 */
package com.obrotia;

import static com.obrotia.ActivityDetailActivityTest.login;
import static com.obrotia.MyCrowdfundingActivityTest.field;
import static com.obrotia.MyCrowdfundingActivityTest.list;
import static com.obrotia.MyCrowdfundingActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyPhotoAlbumActivityTest extends BackendTest {

    @Test
    public void listsMyFavoritesNewestFirstWithATypeBadge() {
        Activity screen = open();

        assertEquals("李老师", field(screen, 0, R.id.tv_title));
        assertEquals("书法修身", field(screen, 0, R.id.tv_content));
        // badge gives the resource that the type label's background was created from, with one
        // drawable for each kind of favorite.
        assertEquals(R.drawable.peo_bs_teacher, badge(screen, 0));
        assertEquals("阳光琴行", field(screen, 1, R.id.tv_title));
        assertEquals(R.drawable.peo_bs_jg, badge(screen, 1));
        assertEquals("胡桃夹子", field(screen, 2, R.id.tv_title));
        assertEquals(R.drawable.peo_bs_jm, badge(screen, 2));
        assertEquals(R.drawable.peo_bs_zc, badge(screen, 3));
        assertEquals(R.drawable.peo_bs_activ, badge(screen, 4));
    }

    @Test
    public void aLongPressDeletesTheFavorite() {
        Activity screen = open();
        ListView list = list(screen).getRefreshableView();
        // Position 2 is data row 1, because the list header takes position 0; the long press asks
        // for confirmation before deleting.
        list.getOnItemLongClickListener().onItemLongClick(list, row(screen, 1), 2, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除收藏", ((TextView) dialog.findViewById(R.id.content)).getText().toString());

        dialog.findViewById(R.id.confirm).performClick();

        // Deleting row 1 leaves 4 rows, with the old rows 0 and 2 now at 0 and 1, and removes
        // collection 4 from the backend.
        await(() -> rows(screen) == 4);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("李老师", field(screen, 0, R.id.tv_title));
        assertEquals("胡桃夹子", field(screen, 1, R.id.tv_title));
        assertNull(backend.find("collections", "userCollectionId", "4"));
    }

    @Test
    public void aTeacherRowOpensTheProfileAndAnActivityRowStays() {
        Activity screen = open();
        ListView list = list(screen).getRefreshableView();

        // Row 4 is an activity favorite and opens nothing, so getNextStartedActivity is null
        // before the teacher row is tried.
        list.performItemClick(row(screen, 4), 5, 5);
        assertNull(shadowOf(screen).getNextStartedActivity());
        list.performItemClick(row(screen, 0), 1, 1);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TeacherDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The teacher's user id and user type travel as extras.
        assertEquals("3", next.getStringExtra("teacher_detail_user_id"));
        assertEquals("teacher", next.getStringExtra("teacher_detail_user_type"));
    }

    private Activity open() {
        login(app);
        Activity screen = Robolectric.setupActivity(MyPhotoAlbumActivity.class);
        // Loading is asynchronous, and every test needs all five rows before it starts.
        await(() -> rows(screen) == 5);
        return screen;
    }

    private static View row(Activity screen, int row) {
        ListView list = list(screen).getRefreshableView();
        // Position row + 1 skips the list header.
        return list.getAdapter().getView(row + 1, null, list);
    }

    private static int badge(Activity screen, int row) {
        return shadowOf(row(screen, row).findViewById(R.id.tv_type).getBackground()).getCreatedFromResId();
    }
}
