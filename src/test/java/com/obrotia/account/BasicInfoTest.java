/*
 * Drives the basic-info screen end to end against the test backend: it signs the seeded teacher
 * in, opens the screen and waits for the server's profile to fill it, then acts on its dialogs,
 * popups and result intents. Each test checks the outcome in the backend's stored user record, in
 * the app's saved user or in toasts. The photo test fakes the camera and crop apps by writing JPEG
 * files where the screen reads them before delivering each result, so the write must come first.
 * `writeJpeg` is shared with the profile-completion tests.
 */
package com.obrotia.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.obrotia.ModifyPasswordActivity;
import com.obrotia.R;
import com.obrotia.RegisterDetailedInformationActivity;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.AppUtils;
import com.obrotia.views.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

public class BasicInfoTest extends AccountTestBase {

    /** The basic-info screen, from the "我的" tab's row or from its own intent. */
    private RegisterDetailedInformationActivity openBasicInfo(boolean fromTab) throws Exception {
        // Signing in comes first because the screen loads the profile with the stored session.
        signIn("13800000001", "teach123");
        // With `fromTab` false no personal-center tab exists, so `tab` stays null and is only used
        // inside the `fromTab` branches.
        BaseFragmentActivity tab = fromTab ? openPersonalCenter() : null;
        if (fromTab) {
            tab.findViewById(R.id.layout_my_basic_info).performClick();
        }
        RegisterDetailedInformationActivity screen = fromTab ? follow(tab, RegisterDetailedInformationActivity.class)
                : Robolectric.buildActivity(RegisterDetailedInformationActivity.class).setup().get();
        // Waiting for the real name makes sure the server's data has arrived, so later edits are
        // not overwritten by a late load.
        await(() -> text(screen, R.id.user_realname_content).equals("王老师"));
        return screen;
    }

    @Test
    public void editingTheBasicInfoSavesItOnTheServer() throws Exception {
        RegisterDetailedInformationActivity screen = openBasicInfo(true);
        assertEquals("浙江音乐学院", text(screen, R.id.user_school_content));
        assertEquals("微信", text(screen, R.id.tv_user_pay_method));
        assertTrue(((RadioButton) screen.findViewById(R.id.female)).isChecked());

        // `updateDate` takes a zero-based month, so (1990, 0, 2) is the "1990-01-02" asserted for
        // `birthDay`.
        tap(screen, R.id.pickdate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(screen, R.id.male);
        tap(screen, R.id.tv_user_pay_method);
        PopupWindow payPopup = shadowOf(app).getLatestPopupWindow();
        ((WheelView) payPopup.getContentView().findViewById(R.id.wv_teaching_type)).setCurrentItem(1);
        payPopup.getContentView().findViewById(R.id.btn_confirm).performClick();
        type(screen, R.id.et_pay_account, "wang@example.com");
        tap(screen, R.id.consummate_btn);

        // Submitting finishes the screen only after the server answers, so the toast and record
        // are checked after that.
        await(screen::isFinishing);
        assertEquals("资料提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject user = backend.find("users", "userId", "1");
        // Expected and actual arrays pair by position: birthday, gender, pay type, pay account,
        // and the real name, which must survive the save unchanged.
        assertArrayEquals(new String[] {"1990-01-02", "男", "alipay", "wang@example.com", "王老师"},
                new String[] {user.getString("birthDay"), user.getString("gender"), user.getString("userAccountType"),
                        user.getString("userAccount"), user.getString("realName")});
    }

    @Test
    public void aMissingRequiredFieldAsksToCompleteTheInfo() throws Exception {
        RegisterDetailedInformationActivity screen = openBasicInfo(false);
        // Clearing the address empties a required field, so the submit stops locally and the
        // screen stays open.
        type(screen, R.id.user_address_content, "");
        tap(screen, R.id.consummate_btn);

        assertEquals("请完善个人信息", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aUserWithoutAPayTypeStillSeesThePayAccount() throws Exception {
        // The stored record loses its pay type before the screen loads it, to show the pay account
        // is still filled.
        backend.find("users", "userId", "1").remove("userAccountType");
        RegisterDetailedInformationActivity screen = openBasicInfo(false);
        assertEquals("wang_pay", text(screen, R.id.et_pay_account));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the decoding that the start uses
    public void aCroppedPhotoBecomesTheStoredHeadImage() throws Exception {
        // The camera and crop requests are read from the screen's started-for-result queue in
        // order.
        RegisterDetailedInformationActivity screen = openBasicInfo(false);
        tap(screen, R.id.user_head_icon);
        PopupWindow photoPopup = shadowOf(app).getLatestPopupWindow();
        photoPopup.getContentView().findViewById(R.id.image_take_photo_btn).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // The camera result carries no data, so the captured file must already be at this path
        // when the result arrives.
        writeJpeg(AppUtils.iconDir + "icon.jpg");
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop output is the file that gets uploaded, so its bytes are kept for comparing with
        // what the server serves.
        byte[] photo = writeJpeg(AppUtils.iconDir + "zoom_icon.jpg");
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);

        // The head image URL is empty until the upload answers.
        await(() -> !app.getUserInfo().getUserHeadImageUrl().isEmpty());
        assertFalse(loadingShown());
        String url = app.getUserInfo().getUserHeadImageUrl();
        assertTrue(url.endsWith(app.getUserInfo().getUserHeadImageId() + ".jpg"));
        // Only the path of the stored URL is kept, and it is requested from the local backend to
        // read back the uploaded bytes.
        try (InputStream served = new URL(backend.url() + new URL(url).getPath()).openStream()) {
            assertArrayEquals(photo, served.readAllBytes());
        }
        ImageView avatar = (ImageView) screen.findViewById(R.id.user_head_icon);
        // A width of 8 matches the 8×8 JPEG written above, proving the avatar shows the new photo.
        await(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 8);
    }

    @Test
    public void changingThePasswordChecksTheFieldsAndTheNewOneLogsIn() throws Exception {
        RegisterDetailedInformationActivity detail = openBasicInfo(false);
        tap(detail, R.id.user_modify_password_lay);
        ModifyPasswordActivity screen = follow(detail, ModifyPasswordActivity.class);
        tap(screen, R.id.getback_password_send_btn);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.old_password_edittext, "teach000");
        tap(screen, R.id.getback_password_send_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.please_input_newpassword_edittext, "piano2024");
        type(screen, R.id.confirm_input_newpassword_edittext, "piano2025");
        tap(screen, R.id.getback_password_send_btn);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.confirm_input_newpassword_edittext, "piano2024");
        tap(screen, R.id.getback_password_send_btn);
        // The wrong old password only fails on the server, so its toast is awaited; the checks
        // before it are local.
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(screen, R.id.old_password_edittext, "teach123");
        tap(screen, R.id.getback_password_send_btn);
        await(screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Signing in with the new password proves the server stored it.
        signIn("13800000001", "piano2024");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes a black 8×8 JPEG, creating missing parent folders, and returns the bytes read back
     * from disk so callers can compare exact file content.
     */
    static byte[] writeJpeg(String path) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return Files.readAllBytes(file.toPath());
    }
}
