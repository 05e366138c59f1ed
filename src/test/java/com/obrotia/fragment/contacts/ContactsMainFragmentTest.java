/*
 * Drives ContactsMainFragment in a bare FragmentActivity under Robolectric and checks what its two
 * pages show, using the app and await inherited from BackendTest. Every test calls openMessagesTab
 * first, which builds a fresh activity and fragment and idles the main looper so both pages exist.
 * The page and list helpers then reach into the fragment's mFragmentList: page 0 holds
 * conversations and page 1 holds friends. Input arrives as synthetic touches,
 * PullToRefreshListViewTest.drag for pulls and slideOpenAndDelete for swipe-to-delete. Because
 * loads finish asynchronously, results are awaited with await or by idling the looper.
 */
package com.obrotia.fragment.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.obrotia.BackendTest;
import com.obrotia.R;
import com.obrotia.network.AccountApi;
import com.obrotia.pulltorefresh.PullToRefreshListViewTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The third home tab 消息, hosted in a plain FragmentActivity: conversations, friends, the two tabs.
 */
public class ContactsMainFragmentTest extends BackendTest {

    /**
     * Set by openMessagesTab and null until then, so every helper that reads activity or main
     * needs that call first.
     */
    private FragmentActivity activity;
    private ContactsMainFragment main;

    @Before
    public void signOutOfChat() {
        // Runs before every test so each one starts from a logged-out chat manager.
        EMChatManager.getInstance().logout();
    }

    @Test
    public void conversationsShowTheLastMessageOpenAndDelete() {
        openMessagesTab();
        ListView list = list(0);
        // A freshly opened fragment shows no conversations.
        assertEquals(0, list.getAdapter().getCount());

        // a message comes in through the chat service
        EMMessage message = new EMMessage("3", "明天上课吗？");
        // The userNickname attribute becomes the row title, and the sender id "3" is the user a
        // tap opens the chat with.
        message.setAttribute("userNickname", "李老师");
        EMChatManager.getInstance().saveMessage(message);
        // The saved message reaches the list asynchronously, so this waits for the row instead of
        // asserting at once.
        await(() -> list.getAdapter().getCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("李老师", text(row, R.id.contacts_item_title));
        assertEquals("明天上课吗？", text(row, R.id.contacts_item_subtitle));
        assertFalse(text(row, R.id.contacts_item_time).isEmpty());
        // One unread message shows as the indicator "1".
        assertEquals("1", text(row, R.id.contacts_item_indicator));

        // Opening the chat with sender "3" marks the conversation read, but the row only shows it
        // after a refresh.
        list.performItemClick(row, 0, 0);
        assertEquals("3", EMChatManager.getInstance().getChatting().getUserName());
        // Dragging from y 20 down to 320 is a pull-down refresh, which rebuilds the row with its
        // indicator gone.
        PullToRefreshListViewTest.drag(page(0).findViewById(R.id.contacts_pull_to_refresh), 20, 320);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.contacts_item_indicator).getVisibility());

        // Swiping the only row open and tapping delete removes the conversation.
        slideOpenAndDelete(list, 0);
        await(() -> list.getAdapter().getCount() == 0);
        // A second of posted work runs before the next pull; the refresh afterwards must not bring
        // the deleted conversation back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PullToRefreshListViewTest.drag(page(0).findViewById(R.id.contacts_pull_to_refresh), 20, 320);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aHundredUnreadShowAs99PlusAndAnUnnamedChatHasNoTitle() {
        openMessagesTab();
        for (int i = 0; i < 100; i++) {
            // A hundred messages from the same sender fold into one conversation row.
            EMChatManager.getInstance().saveMessage(new EMMessage("105", "第" + i + "条"));
        }
        ListView list = list(0);
        await(() -> list.getAdapter().getCount() == 1);
        // More than 99 unread messages cap the indicator at "99+". No userNickname attribute
        // leaves the title empty, and the subtitle is the last message, index 99.
        assertEquals("99+", text(list.getChildAt(0), R.id.contacts_item_indicator));
        assertEquals("", text(list.getChildAt(0), R.id.contacts_item_title));
        assertEquals("第99条", text(list.getChildAt(0), R.id.contacts_item_subtitle));
    }

    @Test
    public void friendsArePagedOpenAChatAndADeletedFriendIsGoneAfterRefresh() {
        // The friends request needs a session, so login runs before the fragment opens.
        login();
        openMessagesTab();
        // The contacts_personal tab switches the pager to page 1, the friends list.
        activity.findViewById(R.id.contacts_personal).performClick();
        ListView list = list(1);
        View pull = page(1).findViewById(R.id.contacts_pull_to_refresh);
        // The first friends page holds 10 rows.
        await(() -> list.getAdapter().getCount() == 10);
        assertEquals("李老师", title(list, 0));

        // Scrolling to the last row puts the list at its end, so the pull-up from y 300 to 20
        // loads the next page and the list reaches 12.
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        PullToRefreshListViewTest.drag(pull, 300, 20);
        await(() -> list.getAdapter().getCount() == 12);
        assertEquals("韩梅梅", title(list, 11));

        // Back at the top, row 0 is a visible child again, which performItemClick needs.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("3", EMChatManager.getInstance().getChatting().getUserName());

        // Deleting the first friend drops the list to 11, and the next friend moves to the top.
        slideOpenAndDelete(list, 0);
        await(() -> list.getAdapter().getCount() == 11);
        assertEquals("阳光琴行", title(list, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The refresh reloads page one: 10 rows with the deleted friend absent from all of them,
        // so the delete reached the backend and not only the adapter.
        PullToRefreshListViewTest.drag(pull, 20, 320);
        await(() -> list.getAdapter().getCount() == 10 && "阳光琴行".equals(title(list, 0)));
        for (int i = 0; i < 10; i++) {
            assertFalse("李老师".equals(title(list, i)));
        }

        // the chat with the tapped friend is now among the conversations, under the friend's name
        activity.findViewById(R.id.contacts_class).performClick();
        PullToRefreshListViewTest.drag(page(0).findViewById(R.id.contacts_pull_to_refresh), 20, 320);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("李老师", title(list(0), 0));
    }

    @Test
    public void tabsSwitchPagesAndAPagesBackArrowLeavesForTheFirstHomeTab() {
        String[] home = new String[1];
        // The one-element array lets the lambda record a call. The callback given to
        // setContactsFragment is what the back arrow invokes, and the activity keeps running.
        app.setContactsFragment(result -> home[0] = "first tab");
        openMessagesTab();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.contacts_viewpager);
        View classTab = activity.findViewById(R.id.contacts_class);
        View personalTab = activity.findViewById(R.id.contacts_personal);
        assertEquals("消息", ((TextView) activity.findViewById(R.id.toolbar_top_title)).getText().toString());
        assertEquals(0, pager.getCurrentItem());
        // The selected tab is disabled so it cannot be tapped again, and page 0 starts selected.
        assertFalse(classTab.isEnabled());

        personalTab.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(personalTab.isEnabled());
        assertTrue(classTab.isEnabled());
        // The more button is visible on page 1 only and turns INVISIBLE again when page 0 is
        // selected.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contacts_more_btn).getVisibility());

        page(1).findViewById(R.id.contacts_header_left_btn).performClick();
        assertFalse(activity.isFinishing());
        assertEquals("first tab", home[0]);

        classTab.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.contacts_more_btn).getVisibility());

        // the home pager drops the tab's view two tabs away and builds it again on return
        activity.getSupportFragmentManager().beginTransaction().detach(main).commit();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().beginTransaction().attach(main).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // After the re-attach, page() reads the rebuilt views, and both pages must still show
        // through their tabs.
        assertTrue(page(0).isShown());
        activity.findViewById(R.id.contacts_personal).performClick();
        assertTrue(page(1).isShown());
    }

    @Test
    public void withoutLoginTheFriendsPageStaysEmptyAndAPageBeyondTheEndKeepsTheRows() {
        openMessagesTab();
        activity.findViewById(R.id.contacts_personal).performClick();
        ListView list = list(1);
        // The expected end here is zero rows, so this waits for the loading dialog to close rather
        // than for a row count.
        awaitLoaded();
        assertEquals(0, list.getAdapter().getCount());

        // Logging in only after the page loaded empty shows that a pull-down refresh picks up the
        // new session and fills 10 rows.
        login();
        View pull = page(1).findViewById(R.id.contacts_pull_to_refresh);
        PullToRefreshListViewTest.drag(pull, 20, 320);
        await(() -> list.getAdapter().getCount() == 10);
        // Two pull-ups follow. Page 2 adds the last 2 rows, and page 3 lies past the end and must
        // leave the 12 rows in place rather than clearing them.
        for (int page = 2; page <= 3; page++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            list.setSelection(list.getAdapter().getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            PullToRefreshListViewTest.drag(pull, 300, 20);
            awaitLoaded();
        }
        assertEquals(12, list.getAdapter().getCount());
    }

    /** The loading dialog a friends request shows is gone again. */
    private static void awaitLoaded() {
        // This polls the latest dialog Robolectric recorded, so a friends request must already
        // have shown one.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private void login() {
        Object[] answer = new Object[1];
        // The callback fills answer only when the login succeeds, and the wait keeps later
        // requests from running before the session is stored.
        new AccountApi(app, app).login("13800000001", "teach123", data -> answer[0] = data);
        await(() -> answer[0] != null);
    }

    private void openMessagesTab() {
        // setup() takes the activity through create, start and resume, so the fragment transaction
        // can commit.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main = new ContactsMainFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commit();
        // Idling runs the pending commit, so the fragment's view and both page fragments exist
        // before tests query them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View page(int index) {
        // Fragment.getView is null until that page has been created, so this only works after
        // openMessagesTab has idled.
        return main.mFragmentList.get(index).getView();
    }

    private ListView list(int index) {
        return (ListView) page(index).findViewById(R.id.contacts_list_view);
    }

    private static String title(ListView list, int position) {
        // The row is built fresh from the adapter rather than read as a child, so positions
        // scrolled out of view, such as 11, still work.
        return text(list.getAdapter().getView(position, null, list), R.id.contacts_item_title);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Slides the row left until its delete button shows, then taps it. */
    private static void slideOpenAndDelete(ListView list, int position) {
        // ListView children are indexed from the first visible position, so the adapter position
        // is shifted by it.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // The touch starts at x 250 and moves left 30 px per step in five moves 10 ms apart,
        // reaching x 100 where the UP ends the swipe.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 250, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 250 - i * 30, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, 100, y, 0));
        View delete = row.findViewById(R.id.contacts_item_delete);
        // The test fails here if the swipe did not open the row.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
    }
}
