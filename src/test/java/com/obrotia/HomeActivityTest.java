/*
 * Drives HomeActivity through Robolectric as it starts from the launcher, against the backend
 * inherited from BackendTest. launch builds the activity with the MAIN/LAUNCHER intent and runs a
 * settle step through await. page finds a pager page by the tag its adapter gave it. logIn saves a
 * session through the app's own AccountApi. The tests cover switching tabs from the pager and from
 * the bottom bar, the sign page opened from the course list and closed by back, the two-press
 * exit, the dialogs for an unknown or idle session, and the home tab's links to publishing and
 * orders.
 */
package com.obrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrotia.fragment.CourseSignFragment;
import com.obrotia.fragment.HereCourseFragment;
import com.obrotia.fragment.contacts.ContactsMainFragment;
import com.obrotia.network.AccountApi;
import com.obrotia.pojo.UserInfo;
import com.obrotia.utils.StatusConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start: HomeActivity from the launcher intent, its four tabs, the back key and the session dialogs.
 */
public class HomeActivityTest extends BackendTest {

    /**
     * Expected fragment class for each pager index, in tab order. The tab test checks the page at
     * i against TABS[i], so this order must match the pager's adapter.
     */
    private static final Class<?>[] TABS = {HomeFragment.class, HereCourseFragment.class,
            ContactsMainFragment.class, PersonalCenterFragment.class};

    /**
     * Runs the activity through setup (create, start, resume) with the launcher intent, so it
     * starts as it would from the home screen. The await with a condition that is already met is
     * the settle step callers rely on before they read views.
     */
    private HomeActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        await(() -> true);
        return home;
    }

    /** The page the pager holds at index, as its adapter tagged it. */
    private static Fragment page(HomeActivity home, int index) {
        // FragmentPagerAdapter builds this tag from the container id and the item id, which
        // defaults to the position. A page that has not been built yet yields null.
        return home.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.activity_home_viewpager + ":" + index);
    }

    /**
     * The one-element array lets the callback lambda record the login data, and await polls until
     * it is non-null. Logging in through AccountApi stores the session the same way the app itself
     * does.
     */
    private void logIn() {
        Object[] done = new Object[1];
        new AccountApi(app, app).login("13800000001", "teach123", data -> done[0] = data);
        await(() -> done[0] != null);
    }

    @Test
    public void theAppOpensOnTheHomeTabAndEachTabOpensLoggedInOrNot() {
        // The same checks run twice, first with no session and then after logIn, so every tab must
        // build its view in both states. Each pass launches a fresh activity.
        for (boolean loggedIn : new boolean[] {false, true}) {
            if (loggedIn) {
                logIn();
            }
            HomeActivity home = launch();
            assertEquals(0, home.viewPager.getCurrentItem());
            assertTrue(home.findViewById(R.id.home_btn).isSelected());
            // Reading the first page's toolbar title shows that the home fragment's view already
            // exists at launch, before any tab change.
            assertEquals("首页", ((TextView) page(home, 0).getView().findViewById(R.id.toolbar_top_title)).getText());
            for (int i = 0; i < TABS.length; i++) {
                // setCurrentItem builds the page at i if needed. After the settle step, the
                // fragment under i's pager tag must be the class from TABS and must have a view.
                home.viewPager.setCurrentItem(i);
                await(() -> true);
                assertTrue(TABS[i].isInstance(page(home, i)));
                assertNotNull(page(home, i).getView());
            }
            // Visiting every tab must not end the activity.
            assertFalse(home.isFinishing());
        }
    }

    @Test
    public void theBottomBarSwitchesTabsAndClosesTheSignPage() {
        HomeActivity home = launch();
        // The course button moves the pager to index 1, selects itself and sends a broadcast with
        // the action checked below. get(0) requires that no earlier broadcast was sent in this
        // test.
        home.findViewById(R.id.course_btn).performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
        assertTrue(home.findViewById(R.id.course_btn).isSelected());
        assertFalse(home.findViewById(R.id.home_btn).isSelected());
        assertEquals("action_gone_course_sign", shadowOf(app).getBroadcastIntents().get(0).getAction());

        // Index 3 is the last tab. isShown is true only when the page's view and all its parents
        // are visible.
        home.findViewById(R.id.my_btn).performClick();
        await(() -> true);
        assertEquals(3, home.viewPager.getCurrentItem());
        assertTrue(page(home, 3).getView().isShown());
    }

    @Test
    public void theSystemBackKeyLeavesTheSignPageForTheCalendarWithTheTabs() {
        // The lesson list is read after login, and the wait below holds until its adapter has at
        // least one row.
        logIn();
        HomeActivity home = launch();
        home.findViewById(R.id.course_btn).performClick();
        ListView lessons = (ListView) page(home, 1).getView().findViewById(R.id.teacher_and_institution_course_list_lay);
        await(() -> lessons.getAdapter() != null && lessons.getAdapter().getCount() > 0);
        // performItemClick needs a row view, so the first row's view is made through the adapter.
        // The tap shows teacherCourseLayout, hides the pager and puts a CourseSignFragment in
        // fl_teacher_course.
        lessons.performItemClick(lessons.getAdapter().getView(0, null, lessons), 0, 0);
        await(() -> home.teacherCourseLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.viewPager.getVisibility());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_teacher_course) instanceof CourseSignFragment);

        // Here back must close the sign page, not start the exit prompt. The pager returns, the
        // layout hides, the fragment is removed and the activity stays open.
        home.onBackPressed();
        await(() -> home.viewPager.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.teacherCourseLayout.getVisibility());
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.fl_teacher_course));
        assertFalse(home.isFinishing());
    }

    @Test
    public void aSecondBackPressWithinTheWindowLeaves() {
        HomeActivity home = launch();
        // The first press only shows the exit toast and keeps the activity open.
        home.onBackPressed();
        assertEquals(app.getString(R.string.exit_if_press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // Advancing the main looper clock by 1100 ms lets the first press lapse, so the next press
        // counts as a first press again. ShadowToast.reset clears the latest toast, so the
        // following assertion sees a newly shown toast and not the old one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals(app.getString(R.string.exit_if_press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // A press right after the previous one, with no clock advance, falls inside the window and
        // finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void anUnknownOrIdleSessionShowsTheWarningAndConfirmOpensLogin() {
        // A saved user whose session id the backend does not know. Opening the last tab must then
        // lead to the not-logged-in warning.
        UserInfo stale = app.getUserInfo();
        stale.setUsername("13800000001");
        stale.setSessionId("no-such-session");
        app.saveUserInfo(stale);
        HomeActivity home = launch();
        home.findViewById(R.id.my_btn).performClick();
        // The wait also requires the dialog's layout to hold the confirm button, so the dialog it
        // finds is the warning and not some other dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(StatusConstants.MSG_NOT_LOGGED_IN, ((TextView) warning.findViewById(R.id.content)).getText());
        // The cast fails the test unless the window background is a ColorDrawable, and its color
        // must be white.
        assertEquals(Color.WHITE, ((ColorDrawable) warning.getWindow().getDecorView().getBackground()).getColor());
        // Confirm starts AccountActivity from the home activity.
        warning.findViewById(R.id.confirm).performClick();
        assertEquals(AccountActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Second case: a real session that the backend marks idle must show the timeout message
        // instead. A new activity is launched, so the check runs from a fresh start.
        logIn();
        backend.idleSessions();
        HomeActivity again = launch();
        again.findViewById(R.id.my_btn).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.content) != null
                && StatusConstants.MSG_LOGIN_TIMEOUT.equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString()));
    }

    @Test
    public void theHomeTabOpensPublishingAndTheOrderList() {
        HomeActivity home = launch();
        // The publish tile starts PublishCourseActivity with a bundle whose type is fragment.
        // Building that activity from the same intent checks that it opens with its title.
        page(home, 0).getView().findViewById(R.id.layout_publish_course).performClick();
        Intent publish = shadowOf(home).getNextStartedActivity();
        assertEquals(PublishCourseActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("fragment", publish.getBundleExtra("bundle").getString("type"));
        assertTitle(Robolectric.buildActivity(PublishCourseActivity.class, publish).setup().get(), "发布课程");

        // The set-time tile starts OrderListActivity, which is also built to check its title.
        page(home, 0).getView().findViewById(R.id.layout_set_time).performClick();
        Intent orders = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertTitle(Robolectric.buildActivity(OrderListActivity.class, orders).setup().get(), "订单列表");
    }

    /**
     * Looks up the title inside the ttfv_head header, so a screen without that header fails on a
     * null reference rather than on the assertion.
     */
    private static void assertTitle(Activity screen, String title) {
        assertEquals(title, ((TextView) screen.findViewById(R.id.ttfv_head).findViewById(R.id.toolbar_top_title)).getText());
    }
}
