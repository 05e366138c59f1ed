/*
 * Opens ImagePagerActivity with three album photo urls and a start index, then checks the pager
 * position, the position/total indicator, and that a single tap on the image finishes the viewer.
 * tap is package-visible, so other tests in the package can reuse it.
 */
package com.obrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class ImagePagerActivityTest extends BackendTest {

    @Test
    public void showsTheTappedImageWithItsPlaceAndATapCloses() {
        // The urls are looked up in the backend's albumPhotos by attachmentId, so the viewer gets
        // images the backend serves.
        String[] urls = {
                backend.find("albumPhotos", "attachmentId", "1").getString("url"),
                backend.find("albumPhotos", "attachmentId", "2").getString("url"),
                backend.find("albumPhotos", "attachmentId", "3").getString("url")};
        // image_index 1 is the second of three urls, so the indicator reads 2/3: the index plus
        // one, over the array length.
        Intent intent = new Intent(app, ImagePagerActivity.class)
                .putExtra("image_urls", urls).putExtra("image_index", 1);
        Activity viewer = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        // Idling runs the work that setup posted before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView indicator = (TextView) viewer.findViewById(R.id.indicator);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", indicator.getText().toString());

        // No idle step comes before this check, so the indicator must change on the setCurrentItem
        // call itself: page 2 gives 3/3.
        pager.setCurrentItem(2);
        assertEquals("3/3", indicator.getText().toString());

        tap(viewer.findViewById(R.id.image));
        assertTrue(viewer.isFinishing());
    }

    /** A single tap: down and up, then the double-tap wait passes. */
    static void tap(View view) {
        // Both events carry the same down time, and the up comes 50 ms later at the same
        // view-local point (10, 10), so the pair reads as a tap, not a press or a drag.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // One second is longer than the double-tap timeout, so the pending single-tap confirmation
        // fires and the view handles the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
