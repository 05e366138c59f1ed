/*
 * Drives the about-us screen with Robolectric against the per-test backend. Each row click must
 * start its own screen. The version check must start UpdateSerivce with the server's UpdateInfo,
 * and that service's download must end in an install intent. In the recommend popup, four channels
 * must become UMSocialService posts and the fifth must open WBShareActivity. Intents are taken
 * from the shadows, so each check consumes the intent it reads.
 */
package com.obrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrotia.pojo.UpdateInfo;
import com.obrotia.service.UpdateSerivce;
import com.obrotia.share.ShareCommonData;
import com.obrotia.weibo.WBShareActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SimpleShareContent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

public class AboutUsActivityTest extends BackendTest {

    /**
     * setup() runs create, start and resume, so views and listeners exist before any click.
     */
    private Activity openAboutUs() {
        return Robolectric.buildActivity(AboutUsActivity.class, new Intent(app, AboutUsActivity.class)).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls read successive
     * starts. It throws a NullPointerException if nothing was started.
     */
    private String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreens() {
        Activity activity = openAboutUs();
        // Each click is checked right after it, so each consumed intent belongs to that row.
        activity.findViewById(R.id.rl_function_intro).performClick();
        assertEquals(FunctionIntroductionActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.rl_system_informs).performClick();
        assertEquals(SystemInformsActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.rl_help_and_feedback).performClick();
        assertEquals(HelpAndFeedbackActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void functionIntroductionShowsTheTextsAndTheVersionName() {
        Activity activity = Robolectric.setupActivity(FunctionIntroductionActivity.class);
        String intro = ((TextView) activity.findViewById(R.id.tv_intro_one)).getText().toString();
        assertEquals(activity.getString(R.string.function_intro_one), intro.trim());
        // The label joins a fixed prefix and the app's version name, so this pins the version name
        // to 1.0.
        assertEquals("版本号：1.0", ((TextView) activity.findViewById(R.id.tv_version_code)).getText().toString());
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheServerAndInstalled() throws Exception {
        Activity activity = openAboutUs();
        activity.findViewById(R.id.rl_check_new_version).performClick();
        // The check answers asynchronously. peek leaves the intent queued for the get on the next
        // line.
        await(() -> shadowOf(app).peekNextStartedService() != null);

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateSerivce.class.getName(), service.getComponent().getClassName());
        UpdateInfo info = (UpdateInfo) service.getSerializableExtra("updateInfo");
        // The seeded version record says 2. The next test lowers it to 1 and expects no service,
        // so only this case leads to an update.
        assertEquals("2", info.getVersion());
        // The loading dialog must already be dismissed once the answer has been handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // This is set before the service starts, because the download target lies on external
        // storage, as the install path below shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Runs onCreate, then onStartCommand with flags 0 and start id 1, as the system would
        // after startService.
        Robolectric.buildService(UpdateSerivce.class, service).create().startCommand(0, 1);
        assertEquals("正在更新obrotia_teacher_v2.apk", ShadowToast.getTextOfLatestToast());
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        // The newest enqueued request is the one the service just made.
        DownloadManager.Request request = downloads.getRequest(downloads.getRequestCount() - 1);
        String url = backend.url() + "/download/apk/obrotia_teacher_v2.apk";
        assertEquals(url, shadowOf(request).getUri().toString());
        // what the system's download manager fetches from there: the APK
        try (InputStream in = new URL(url).openStream()) {
            // An APK is a zip archive, so its first two bytes are 'P' and 'K'.
            assertEquals('P', in.read());
            assertEquals('K', in.read());
        }

        // The request is marked done before the broadcast, so anything that queries the manager on
        // ACTION_DOWNLOAD_COMPLETE finds it successful.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only the suffix is checked, because the external storage root differs between
        // environments.
        assertTrue(install.getData().getPath().endsWith("/Download/DemoStudio/teacherVersion/file/obrotia_teacher_v2.apk"));
    }

    @Test
    public void theSameVersionStartsNothing() {
        // Lowers the seeded android_teacher version to 1, so the check must end without an update.
        backend.find("versions", "appType", "android_teacher").put("version", "1");
        Activity activity = openAboutUs();
        activity.findViewById(R.id.rl_check_new_version).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog closing signals that the answer was handled; only then is it meaningful to
        // assert that nothing started.
        await(() -> !loading.isShowing());

        assertNull(shadowOf(app).getNextStartedService());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private PopupWindow openSharePopup(Activity activity) {
        activity.findViewById(R.id.rl_recommend_friend).performClick();
        // The click is handled synchronously, so the latest popup window is the share popup.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private void tapChannel(PopupWindow popup, int position) {
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.share_gridView);
        // A null view, with the position also used as id, reaches the grid's OnItemClickListener
        // like a tap on that cell.
        grid.performItemClick(null, position, position);
    }

    @Test
    public void recommendingSendsTheAppToTheChosenChannel() {
        Activity activity = openAboutUs();
        // Grid positions 0 to 3 map to these channels in order. Position 4 is Weibo, which is
        // tested separately.
        SHARE_MEDIA[] channels = {SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
        for (int i = 0; i < channels.length; i++) {
            // The popup is reopened each round because tapping a channel dismisses it.
            PopupWindow popup = openSharePopup(activity);
            tapChannel(popup, i);
            assertFalse(popup.isShowing());

            // The newest entry in the static posts list must be the share just made.
            UMSocialService.Post post = UMSocialService.posts.get(UMSocialService.posts.size() - 1);
            assertEquals(channels[i], post.platform);
            SimpleShareContent content = (SimpleShareContent) post.content;
            assertEquals("老师详情界面分享测试标题", content.title);
            assertEquals("老师详情界面分享测试内容", content.shareContent);
            assertEquals("http://share.example", content.targetUrl);
            // no share image given: the app's icon, not the link
            assertEquals(R.drawable.ic_launcher, content.shareImage.resId);
        }
    }

    @Test
    public void theWeiboChannelOpensTheWeiboScreenWithTheContent() {
        Activity activity = openAboutUs();
        int posted = UMSocialService.posts.size();
        // Position 4 is the fifth cell, the Weibo channel.
        tapChannel(openSharePopup(activity), 4);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WBShareActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getSerializableExtra("extra_common_object") instanceof ShareCommonData);
        // Weibo goes through its own screen, so no post is added.
        assertEquals(posted, UMSocialService.posts.size());

        // Building WBShareActivity from the captured intent checks that the extra carries the same
        // texts the other channels post.
        Activity weibo = Robolectric.buildActivity(WBShareActivity.class, next).setup().get();
        assertEquals("老师详情界面分享测试标题", ((TextView) weibo.findViewById(R.id.tv_share_title)).getText().toString());
        assertEquals("老师详情界面分享测试内容", ((TextView) weibo.findViewById(R.id.tv_share_content)).getText().toString());
        assertEquals("http://share.example", ((TextView) weibo.findViewById(R.id.tv_share_url)).getText().toString());
    }
}
