/*
 * Tests the feedback form. A logged-in send must be stored with the user id and trimmed text.
 * Empty fields must be refused with toasts before any request. A send without a login must show
 * the not-logged-in dialog and store nothing. submit builds a fresh screen on each call, fills
 * both fields and clicks commit.
 */
package com.obrotia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obrotia.network.AccountApi;
import com.obrotia.utils.StatusConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HelpAndFeedbackActivityTest extends BackendTest {

    private void login() {
        Object[] answer = new Object[1];
        new AccountApi(app, app).login("13800000001", "teach123", data -> answer[0] = data);
        await(() -> answer[0] != null);
    }

    private Activity submit(String feedback, String contact) {
        Activity activity = Robolectric.setupActivity(HelpAndFeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.et_feedback)).setText(feedback);
        ((EditText) activity.findViewById(R.id.et_contact_info)).setText(contact);
        activity.findViewById(R.id.btn_commit).performClick();
        return activity;
    }

    @Test
    public void feedbackIsSentAndKept() {
        login();
        // The surrounding spaces must be gone in the stored content, so the text is trimmed before
        // sending.
        submit(" 希望增加课程提醒 ", "13800000001");
        await(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));

        JSONArray kept = backend.store.getJSONArray("feedbacks");
        assertEquals(1, kept.size());
        JSONObject feedback = kept.getJSONObject(0);
        // User id 1 belongs to the account logged in above.
        assertEquals("1", feedback.getString("userId"));
        assertEquals("希望增加课程提醒", feedback.getString("userFeedbackContent"));
        assertEquals("13800000001", feedback.getString("contactInfomation"));
    }

    @Test
    public void emptyFieldsAreNotSent() {
        // Spaces alone count as empty, so trimming happens before the empty check.
        submit("  ", "13800000001");
        assertEquals("反馈信息不能为空！", ShadowToast.getTextOfLatestToast());
        submit("希望增加课程提醒", "");
        assertEquals("联系人信息不能为空！", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the server.
        assertEquals(0, backend.store.getJSONArray("feedbacks").size());
    }

    @Test
    public void withoutLoginTheLoginDialogShows() {
        submit("希望增加课程提醒", "13800000001");
        // The wait ends once the latest dialog has a content view, as the login dialog does.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);

        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content);
        assertEquals(StatusConstants.MSG_NOT_LOGGED_IN, content.getText().toString());
        assertEquals(0, backend.store.getJSONArray("feedbacks").size());
    }
}
