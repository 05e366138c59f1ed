/*
 * Exercises MyAlbumActivity for a signed-in user: the photo grid with a trailing add cell,
 * uploading a camera shot or a gallery pick, cancelling both, and the error toast when the backend
 * is down. The add cell opens a popup with camera, gallery and cancel choices. Camera and gallery
 * start activities for a result, and the tests answer them with receiveResult after writing a JPEG
 * where the app will read it. Gallery is a ContentProvider registered under the media authority,
 * so a picked content uri resolves to a file path.
 */
package com.obrotia;

import static com.obrotia.ActivityDetailActivityTest.login;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.obrotia.network.FileDownloader;
import com.obrotia.pojo.MyAlbum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

public class MyAlbumActivityTest extends BackendTest {

    /** Opened from the 我的 tab, signed in. */
    private Activity openAlbum() {
        login(app);
        // login runs before the build, so the album loads as a signed-in user.
        return Robolectric.buildActivity(MyAlbumActivity.class, new Intent(app, MyAlbumActivity.class)).setup().get();
    }

    private static GridView grid(Activity album) {
        return (GridView) album.findViewById(R.id.gv_my_album);
    }

    /**
     * Reads the url from the adapter's MyAlbum item rather than from a view, so it works for cells
     * that are not on screen.
     */
    private static String url(Activity album, int position) {
        return ((MyAlbum) grid(album).getAdapter().getItem(position)).getUrl();
    }

    /** Taps the trailing "add" cell: the photo-source popup opens. */
    private PopupWindow tapAdd(Activity album) {
        // The add cell is the adapter's last item. performItemClick with a null view still reaches
        // the grid's item-click listener.
        int last = grid(album).getAdapter().getCount() - 1;
        grid(album).performItemClick(null, last, last);
        // The popup is the latest one recorded on the application's shadow.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /**
     * Creates parent folders, writes a blank 40 by 30 RGB JPEG with ImageIO, and returns the
     * file's bytes so a later download can be compared byte for byte.
     */
    private static byte[] writeJpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return Files.readAllBytes(file.toPath());
    }

    @Test
    public void showsMyJpegPhotosAndTheAddCell() {
        Activity album = openAlbum();
        // Two photos plus the add cell. The urls below show that both jpg and JPG endings are
        // kept.
        await(() -> grid(album).getAdapter().getCount() == 3);

        assertEquals("http://filetest.example/UploadFiles/album/1.jpg", url(album, 0));
        assertEquals("http://filetest.example/UploadFiles/album/2.JPG", url(album, 1));
        ImageView add = (ImageView) grid(album).getAdapter().getView(2, null, grid(album)).findViewById(R.id.img);
        // The add cell is recognised by the drawable resource its image was created from.
        assertEquals(R.drawable.icon_addpic_focused, shadowOf(add.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aCameraPhotoIsUploadedKeptByTheServerAndShownInTheAlbum() throws Exception {
        Activity album = openAlbum();
        await(() -> grid(album).getAdapter().getCount() == 3);
        PopupWindow popup = tapAdd(album);
        // Choosing camera dismisses the popup and starts the capture intent for a result.
        popup.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        assertFalse(popup.isShowing());

        ShadowActivity.IntentForResult camera = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // EXTRA_OUTPUT names the file the app will read under DCIM/Camera. The test writes the
        // JPEG there itself, in place of the camera, and then returns RESULT_OK with no data
        // intent.
        File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"), shot.getParentFile());
        byte[] jpeg = writeJpeg(shot);
        shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // The upload reply shows as a toast containing code 0, and the new photo lands at position
        // 2, just before the add cell.
        await(() -> grid(album).getAdapter().getCount() == 4);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\"code\":\"0\""));
        assertEquals("http://filetest.example/UploadFiles/album/5.JPEG", url(album, 2));
        // Downloading the new url back and comparing the bytes shows the server kept exactly what
        // was uploaded.
        File served = new File(app.getCacheDir(), "served.JPEG");
        FileDownloader.downloadFile(url(album, 2), served.getPath());
        assertArrayEquals(jpeg, Files.readAllBytes(served.toPath()));
    }

    /** The gallery app's content provider: the picked image's file in the "_data" column. */
    public static class Gallery extends ContentProvider {
        /**
         * The path returned by every query. It is static, so it must be set before the activity
         * queries the provider, and it keeps its value across tests.
         */
        static String picked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same single row whatever the uri, projection or selection, with
            // the path in MediaStore's DATA column.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {picked});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedGalleryPhotoIsUploaded() throws Exception {
        File picture = new File(Environment.getExternalStorageDirectory(), "Pictures/recital.jpg");
        writeJpeg(picture);
        Gallery.picked = picture.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        Activity album = openAlbum();
        await(() -> grid(album).getAdapter().getCount() == 3);
        tapAdd(album).getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();

        ShadowActivity.IntentForResult gallery = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        // The result carries only a content uri; the app resolves it through the provider to find
        // the file it uploads.
        shadowOf(album).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        await(() -> grid(album).getAdapter().getCount() == 4);
        // The new url keeps the picked file's lower-case jpg ending.
        assertEquals("http://filetest.example/UploadFiles/album/5.jpg", url(album, 2));
    }

    @Test
    public void cancellingUploadsNothing() {
        Activity album = openAlbum();
        await(() -> grid(album).getAdapter().getCount() == 3);
        // The toast count before any action. An equal count afterwards means neither an upload
        // reply nor an error toast appeared.
        int toasts = ShadowToast.shownToastCount();
        PopupWindow popup = tapAdd(album);
        popup.getContentView().findViewById(R.id.item_popupwindows_cancel).performClick();
        assertFalse(popup.isShowing());
        assertNull(shadowOf(album).getNextStartedActivityForResult());

        // A camera request answered with RESULT_CANCELED, and then a gallery request answered the
        // same way, must both upload nothing.
        tapAdd(album).getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        shadowOf(album).receiveResult(openGallery(album), Activity.RESULT_CANCELED, null);
        // There is no event to wait for, so the test waits half a second of wall time before
        // checking that the store still holds its four album entries.
        long settled = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > settled);
        assertEquals(4, backend.store.getJSONArray("albumPhotos").size());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    private Intent openGallery(Activity album) {
        tapAdd(album).getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        return shadowOf(album).getNextStartedActivityForResult().intent;
    }

    @Test
    public void withoutTheServerTheAlbumSaysNetworkError() {
        login(app);
        // The backend is stopped after login, so the album's first request fails and the activity
        // must show the network error toast.
        backend.stop();
        Robolectric.buildActivity(MyAlbumActivity.class, new Intent(app, MyAlbumActivity.class)).setup();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
