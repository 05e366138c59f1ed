/*
 * Drives the profile-completion list screen after sign-in. Rows are read by position in the list:
 * row 0 holds the photo, row 1 the real name, row 4 the address and row 5 the school. The photo
 * path fakes the gallery and crop results with files written beforehand. Submitting finishes the
 * screen, leaves an already open home screen running, and stores the rows in the backend record.
 */
package com.obrotia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.obrotia.HomeActivity;
import com.obrotia.R;
import com.obrotia.RegisterConsummateActivity;
import com.obrotia.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class RegisterConsummateTest extends AccountTestBase {

    /**
     * Builds and fully starts an activity with no intent extras.
     */
    private static Activity start(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * `getChildAt` counts visible children, so the index is a row position only while every row is
     * laid out.
     */
    private static View row(Activity screen, int index) {
        return ((ListView) screen.findViewById(R.id.register_consummate_list_item)).getChildAt(index);
    }

    @Test
    public void completingTheProfileWithAGalleryPhotoReturnsHome() throws Exception {
        signIn("13800000003", "teach456");
        // Home is started first to show that submitting returns to it instead of finishing it.
        Activity home = start(HomeActivity.class);
        Activity screen = start(RegisterConsummateActivity.class);
        await(() -> text(row(screen, 1), R.id.register_consummate_context).equals("李老师"));

        row(screen, 0).findViewById(R.id.register_consummate_img).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.image_fetch_photo_btn).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = new File(AppUtils.iconDir, "picked.jpg");
        BasicInfoTest.writeJpeg(picked.getPath());
        // The picked file's URI is returned as the gallery data, and the crop request must be made
        // for that same URI.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        // The crop output file must exist before the crop result is delivered, since that file is
        // uploaded.
        BasicInfoTest.writeJpeg(AppUtils.iconDir + "zoom_icon.jpg");
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
        await(() -> !app.getUserInfo().getUserHeadImageUrl().isEmpty());

        ((EditText) row(screen, 4).findViewById(R.id.register_consummate_context)).setText("杭州市滨江区江南大道1号");
        screen.findViewById(R.id.consummate_btn).performClick();
        await(screen::isFinishing);

        assertEquals("资料提交成功", ShadowToast.getTextOfLatestToast());
        // Home staying open shows the completion screen only finished itself.
        assertFalse(home.isFinishing());
        JSONObject user = backend.find("users", "userId", "3");
        assertEquals("杭州市滨江区江南大道1号", user.getString("addressDetail"));
        assertEquals("李老师", user.getString("realName"));
        assertEquals(app.getUserInfo().getUserHeadImageUrl(), user.getString("userHeadImageUrl"));
        // The stored head URL is the upload URL the app saved, under the file server's head-image
        // folder.
        assertTrue(user.getString("userHeadImageUrl").startsWith("http://filetest.example/UploadFiles/head/"));
    }

    @Test
    public void withoutANewPhotoTheRowsAreStillSent() throws Exception {
        signIn("13800000003", "teach456");
        Activity screen = start(RegisterConsummateActivity.class);
        await(() -> text(row(screen, 1), R.id.register_consummate_context).equals("李老师"));
        ((EditText) row(screen, 5).findViewById(R.id.register_consummate_context)).setText("中国美术学院附中");
        screen.findViewById(R.id.consummate_btn).performClick();

        await(() -> "资料提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("中国美术学院附中", backend.find("users", "userId", "3").getString("school"));
    }
}
