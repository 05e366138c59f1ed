/*
 * Builds the home screen once against a freshly started backend and dumps what a user would see;
 * there are no assertions, only the printout and the picture. The server property is set before
 * the activity is built, so the activity's requests go to this backend. The loop then gives the
 * replies wall-clock time to arrive while the main looper runs their callbacks. After a fixed 480
 * by 800 layout, printTexts walks the view tree and the same tree is drawn into the PNG.
 */
package com.obrotia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrotia.net.SessionStringRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.Backend;

/**
 * The start: runs the backend stand-in, points the app at it, launches HomeActivity with the
 * launcher intent, prints the texts on screen and writes target/screen.png.
 * Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    /**
     * The screen size used for measure, layout, the bitmap and the on-screen check in printTexts;
     * all four must agree.
     */
    private static final int WIDTH = 480;
    private static final int HEIGHT = 800;

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        System.setProperty(SessionStringRequest.SERVER_PROPERTY, backend.url());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        // 100 rounds of idle plus a 20 ms sleep give about two seconds for replies, and each idle
        // runs the callbacks posted so far. There is no exit condition, so a reply that comes
        // later than that is not shown.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = home.getWindow().getDecorView();
        // Measuring and laying out the decor view with exact specs gives every view a size and a
        // position, which both getLocationInWindow and draw depend on.
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
        printTexts(root);
        Bitmap picture = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // FileOutputStream does not create folders, so the target directory must already exist.
        // PNG is lossless, so the quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The backend is stopped only when every earlier step succeeds; an exception skips this
        // line.
        backend.stop();
    }

    /**
     * Prints, depth first, the text of each shown, non-empty TextView whose window position lies
     * on the screen. A hidden or off-screen view is skipped along with all its children. The check
     * covers views that start past the right or bottom edge or end before the left edge; there is
     * no check for a view that lies wholly above the top.
     */
    private static void printTexts(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || at[0] >= WIDTH || at[0] + view.getWidth() <= 0 || at[1] >= HEIGHT) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
