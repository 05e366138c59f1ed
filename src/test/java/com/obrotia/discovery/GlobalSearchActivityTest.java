/*
 * Drives the global search screen with a simulated GPS fix. On opening, the screen shows seven
 * recommended tags in a grid. A search replaces them with result cards, nearest first, and a
 * tapped card starts TeacherDetailsActivity with id, type, name and avatar extras. Every test
 * starts from open(), which waits for the seven tags, and uses search(), which types into the
 * input and presses the search button. The private overloads look the grid up by id on every call
 * and pass it to the DiscoveryTest helpers.
 */
package com.obrotia.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrotia.GlobalSearchActivity;
import com.obrotia.R;
import com.obrotia.TeacherDetailsActivity;
import com.obrotia.utils.LocationHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GlobalSearchActivityTest extends DiscoveryTest {

    @Test
    public void recommendedTagsShowAndATapSearchesForIt() {
        GlobalSearchActivity screen = open();

        assertEquals("钢琴", cell(screen, 0, R.id.name));
        assertEquals("小提琴", cell(screen, 1, R.id.name));
        assertEquals("书法", cell(screen, 3, R.id.name));
        tapCell(screen, 3);

        // Tapping the tag at position 3 runs a search for it. The wait needs both a count of one
        // and the expected name, so it ends only when the grid holds that single result card and
        // not some other one-item state.
        await(() -> grid(screen).getAdapter().getCount() == 1 && cell(screen, 0, R.id.name).equals("李老师"));
    }

    @Test
    public void aNameSearchShowsCardsNearestFirst() {
        GlobalSearchActivity screen = open();
        search(screen, "老师");

        // Both cards match the query, and position 0 must be the card nearer to open()'s location.
        // The type_id badge background tells a teacher card (teacherlabel) from an institution
        // card (institutionlabel, checked in a later test).
        await(() -> grid(screen).getAdapter().getCount() == 2);
        assertEquals("李老师", cell(screen, 0, R.id.name));
        assertEquals("书法协会会员", cell(screen, 0, R.id.introduction));
        assertEquals("书法", cell(screen, 0, R.id.premiere));
        assertEquals("好评率：100%", cell(screen, 0, R.id.evaluate));
        assertEquals(R.drawable.teacherlabel, background(cellView(screen, 0).findViewById(R.id.type_id)));
        assertEquals("王老师", cell(screen, 1, R.id.name));
    }

    @Test
    public void aRecycledCardWithoutAPhotoShowsTheEmptyPhoto() {
        // Giving user 3 a photo URL means a view built for card 0 carries a photo. That view is
        // then passed as convertView for position 1, whose user has no photo, to check that the
        // adapter puts empty_photo back instead of keeping the reused image.
        backend.find("users", "userId", "3").put("userHeadImageUrl", "http://filetest.example/UploadFiles/license/3-1.jpg");
        GlobalSearchActivity screen = open();
        search(screen, "老师");
        await(() -> grid(screen).getAdapter().getCount() == 2);

        // The second argument is the recycled view, so the adapter has to rebind every field of it
        // for position 1.
        View card = grid(screen).getAdapter().getView(1, cellView(screen, 0), grid(screen));
        assertEquals("王老师", ((TextView) card.findViewById(R.id.name)).getText().toString());
        ImageView photo = (ImageView) card.findViewById(R.id.thumbnail);
        assertEquals(R.drawable.empty_photo, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aResultCardOpensTheProfileWithIdTypeNameAndAvatar() {
        GlobalSearchActivity screen = open();
        search(screen, "阳光");
        await(() -> grid(screen).getAdapter().getCount() == 1);
        assertEquals(R.drawable.institutionlabel, background(cellView(screen, 0).findViewById(R.id.type_id)));

        tapCell(screen, 0);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TeacherDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("teacher_detail_user_id"));
        assertEquals("institution", next.getStringExtra("teacher_detail_user_type"));
        assertEquals("阳光琴行", next.getStringExtra("teacher_detail_user_name"));
        // For a result without a photo, the avatar extra is expected to be the empty string, not
        // null.
        assertEquals("", next.getStringExtra("teacher_detail_user_avatar"));
    }

    @Test
    public void anEmptyQueryAsksForText() {
        GlobalSearchActivity screen = open();
        // An empty query never reaches the backend. Only a toast asks for text, and the tag grid
        // stays as it was.
        search(screen, "");
        assertEquals("请输入查询内容", ShadowToast.getTextOfLatestToast());
        assertEquals("钢琴", cell(screen, 0, R.id.name));
    }

    @Test
    public void clearEmptiesTheInputAndBackReturnsToTheTagsThenLeaves() {
        GlobalSearchActivity screen = open();
        View delete = screen.findViewById(R.id.search_delete_btn_lay);
        // The clear button starts INVISIBLE, which still takes layout space, unlike GONE. It must
        // be VISIBLE once the input holds text and INVISIBLE again after clearing.
        assertEquals(View.INVISIBLE, delete.getVisibility());
        search(screen, "老师");
        await(() -> grid(screen).getAdapter().getCount() == 2);
        EditText input = (EditText) screen.findViewById(R.id.search_context_id);
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.INVISIBLE, delete.getVisibility());

        // The first back press only returns from results to the seven tags and keeps the screen
        // open. Only the system back press after that finishes it.
        screen.findViewById(R.id.search_back_id_lay).performClick();
        await(() -> grid(screen).getAdapter().getCount() == 7);
        assertEquals("钢琴", cell(screen, 0, R.id.name));
        assertTrue(!screen.isFinishing());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** The search screen, with the location the home screen's LocationHelper gives: where 李老师 teaches. */
    private GlobalSearchActivity open() {
        // The provider is enabled and the fix simulated before the activity is built, so the
        // location is already there when the screen starts.
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(120.17);
        here.setLatitude(30.25);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
        GlobalSearchActivity screen = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        // The helper is built on the screen itself, so it can only be set on the app after setup.
        // The wait for seven tags that follows is the state every test starts from.
        app.setHelper(new LocationHelper(screen));
        await(() -> grid(screen).getAdapter().getCount() == 7);
        return screen;
    }

    private static void search(GlobalSearchActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.search_context_id)).setText(text);
        screen.findViewById(R.id.search_btn_lay).performClick();
    }

    /**
     * Looked up on each call rather than cached, so the helpers always read the grid currently in
     * the layout.
     */
    static GridView grid(GlobalSearchActivity screen) {
        return (GridView) screen.findViewById(R.id.global_search_grid_list_lay);
    }

    private static View cellView(GlobalSearchActivity screen, int position) {
        return cellView(grid(screen), position);
    }

    private static String cell(GlobalSearchActivity screen, int position, int field) {
        return cell(grid(screen), position, field);
    }

    private static void tapCell(GlobalSearchActivity screen, int position) {
        tapCell(grid(screen), position);
    }
}
