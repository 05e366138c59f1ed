/*
 * Exercises the concept, experience and result edit screens. Each loads the signed-in user's
 * current text into one EditText and refuses to save empty text, showing a toast. On a non-empty
 * save, it writes the field to the user's backend record and finishes. Without a session, saving
 * raises the login dialog and the screen stays open.
 */
package com.obrotia.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.obrotia.R;
import com.obrotia.TeachingConceptActivity;
import com.obrotia.TeachingExperienceActivity;
import com.obrotia.TeachingResultActivity;
import com.obrotia.utils.StatusConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The three edit screens the rows of 教学信息 (MyTeachingInfoActivity) open; the rows' taps themselves are
 * in MyTeachingInfoActivityTest.
 */
public class TeachingInfoEditTest extends DiscoveryTest {

    @Test
    public void theTeachingConceptIsPrefilledCheckedAndSaved() {
        signIn("13800000001", "teach123");
        TeachingConceptActivity concept = Robolectric.setupActivity(TeachingConceptActivity.class);
        assertEquals("教学理念", text(concept, R.id.toolbar_top_title));
        // Editing waits until the saved concept is shown, because the prefill arrives from the
        // backend after setup.
        await(() -> content(concept).getText().toString().equals("兴趣是最好的老师"));

        content(concept).setText("");
        concept.findViewById(R.id.bt_sure).performClick();
        // The empty-text check shows only a toast; the screen keeps running so the next edit can
        // be saved.
        assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());

        content(concept).setText("因材施教");
        concept.findViewById(R.id.bt_sure).performClick();
        // Finishing marks the end of the save, so the success toast and the stored field are
        // checked only after it.
        await(concept::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("因材施教", backend.find("users", "userId", "1").getString("teachingConcept"));
    }

    @Test
    public void experienceAndResultArePrefilledAndSavedTheSameWay() {
        signIn("13800000003", "teach456");
        TeachingExperienceActivity experience = Robolectric.setupActivity(TeachingExperienceActivity.class);
        assertEquals("教学经历", text(experience, R.id.toolbar_top_title));
        await(() -> content(experience).getText().toString().equals("教龄二十年"));
        content(experience).setText("教龄二十一年");
        experience.findViewById(R.id.bt_sure).performClick();
        await(experience::isFinishing);

        TeachingResultActivity result = Robolectric.setupActivity(TeachingResultActivity.class);
        assertEquals("教学成果", text(result, R.id.toolbar_top_title));
        await(() -> content(result).getText().toString().equals("学生作品多次获奖"));
        content(result).setText("学生获全国书法大赛金奖");
        result.findViewById(R.id.bt_sure).performClick();
        await(result::isFinishing);

        // Both saves went to user 3's record but to different fields, teachingExperience and
        // teachingResults, so neither overwrote the other.
        assertEquals("教龄二十一年", backend.find("users", "userId", "3").getString("teachingExperience"));
        assertEquals("学生获全国书法大赛金奖", backend.find("users", "userId", "3").getString("teachingResults"));
    }

    @Test
    public void savingWithoutASessionShowsTheLoginDialog() {
        TeachingConceptActivity concept = Robolectric.setupActivity(TeachingConceptActivity.class);
        content(concept).setText("因材施教");
        concept.findViewById(R.id.bt_sure).performClick();

        await(() -> StatusConstants.MSG_NOT_LOGGED_IN.equals(dialogText()));
        assertFalse(concept.isFinishing());
    }

    private static EditText content(Activity screen) {
        return (EditText) screen.findViewById(R.id.tv_context);
    }

    private static String dialogText() {
        // Yields null until a dialog is showing, so the await can poll it before the dialog exists
        // without throwing.
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            return null;
        }
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content);
        return content == null ? null : content.getText().toString();
    }
}
