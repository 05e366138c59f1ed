/*
 * Tests the controls of PlayVideoActivity with Robolectric's media shadows. play() registers a
 * 125-second clip, opens the screen on it and prepares it through a separate MediaPlayer wired to
 * the video view's prepared listener. The tests then press buttons, move the seek bar and send
 * touch sequences through drag. They read the video view's position and state, the time labels,
 * the control layouts and the messages queued on uiHandler. controller keeps hold of the
 * activity's lifecycle so the last test can take the screen down.
 */
package com.obrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

public class PlayVideoActivityTest extends BackendTest {

    private static final String VIDEO = "http://filetest.example/UploadFiles/video/recital.mp4";

    private ActivityController<PlayVideoActivity> controller;

    /** Opens the player on the stand-in video (2:05) and lets the media player prepare it. */
    private PlayVideoActivity play() throws Exception {
        // 125000 ms with a 100 ms preparation delay, which the idleFor below covers.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(125000, 100));
        controller = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(app, PlayVideoActivity.class).putExtra("url", VIDEO)).setup();
        PlayVideoActivity screen = controller.get();
        // The shadow keeps the path and the prepared listener that the screen gave the video view;
        // a MediaPlayer on that path calls the listener once it is prepared.
        ShadowVideoView video = shadowOf(screen.videoView);
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video.getVideoPath());
        player.setOnPreparedListener(video.getOnPreparedListener());
        // The view's duration comes from the same media info, so the screen reads 125000 ms.
        video.setDuration(ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(VIDEO)).duration);
        player.prepareAsync();
        // Advancing 100 ms of looper time fires the prepared callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    private static String text(PlayVideoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int playIcon(PlayVideoActivity screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.play_btn)).getDrawable()).getCreatedFromResId();
    }

    /** Presses at one point and lets go at another; the same point is a tap. */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // The move comes 20 ms after the press and the release 20 ms after the move, all sharing
        // one down time.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void playsTheVideoAndThePlayButtonPausesAndResumes() throws Exception {
        PlayVideoActivity screen = play();
        ShadowVideoView video = shadowOf(screen.videoView);
        assertEquals(VIDEO, video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // 125000 ms reads as 02:05.
        assertEquals("02:05", text(screen, R.id.total_time));

        // Each press flips between pause and start and swaps the button's icon to match.
        screen.findViewById(R.id.play_btn).performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(R.drawable.video_btn_down, playIcon(screen));
        screen.findViewById(R.id.play_btn).performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(R.drawable.video_btn_on, playIcon(screen));
    }

    @Test
    public void theSeekBarAndAHorizontalDragSeek() throws Exception {
        PlayVideoActivity screen = play();
        SeekBar seekBar = (SeekBar) screen.findViewById(R.id.seekbar);
        // Progress 50 of 100 is half of 125000, so the video seeks to 62500 ms, which reads 01:02
        // because the seconds are truncated.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 50, true);
        assertEquals(62500, screen.videoView.getCurrentPosition());
        // the progress timer shows the new time within a second
        await(() -> "01:02".equals(text(screen, R.id.play_time)));

        // a quarter of the screen's width to the right: a quarter of the video forward
        float width = screen.getResources().getDisplayMetrics().widthPixels;
        drag(screen.videoView, 10, 100, 10 + width / 4, 100);
        // 62500 plus a quarter of 125000 (31250) gives 93750 ms, which shows as 01:33 on the label
        // and 75 on the seek bar; the drag also brings the top controls back.
        assertEquals(93750, screen.videoView.getCurrentPosition());
        assertEquals("01:33", text(screen, R.id.play_time));
        assertEquals(75, seekBar.getProgress());
        assertEquals(View.VISIBLE, screen.topLayout.getVisibility());
    }

    @Test
    public void theControlsHideAfterFiveSecondsAndTapsToggleThem() throws Exception {
        PlayVideoActivity screen = play();
        // 5400 ms passes the five seconds after which the controls hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5400));
        assertEquals(View.GONE, screen.topLayout.getVisibility());
        assertEquals(View.GONE, screen.bottomLayout.getVisibility());

        drag(screen.videoView, 100, 100, 100, 100);
        assertEquals(View.VISIBLE, screen.topLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.bottomLayout.getVisibility());

        // hidden by a tap, they stay hidden when the hide planned on showing comes due
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This second tap hides the controls again, one second after the tap that showed them.
        drag(screen.videoView, 100, 100, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, screen.topLayout.getVisibility());
        assertEquals(View.GONE, screen.bottomLayout.getVisibility());
    }

    @Test
    public void verticalDragsSetBrightnessOnTheLeftAndVolumeOnTheRight() throws Exception {
        // Brightness starts at 100 and volume at its maximum, so the change each drag makes can be
        // worked out.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        AudioManager audio = (AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        PlayVideoActivity screen = play();
        float width = screen.getResources().getDisplayMetrics().widthPixels;
        float height = screen.getResources().getDisplayMetrics().heightPixels;

        // up a fifth of the height on the left: brightness up by 3/5 of 255
        drag(screen.videoView, 10, height / 2, 10, height / 2 - height / 5);
        // 3/5 of 255 is 153, and 100 + 153 = 253; the window gets the same value as 253/255.
        assertEquals(253, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(253 / 255f, screen.getWindow().getAttributes().screenBrightness, 0.001f);

        // down a sixth on the right: volume down by half of its range
        drag(screen.videoView, width - 10, height / 3, width - 10, height / 3 + height / 6);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // With a maximum of 15, for instance, half the range is 7 in integer division, which
        // leaves 8, and the toast reads 音量 53%.
        assertEquals(max - max / 2, volume);
        assertEquals("音量 " + volume * 100 / max + "%", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theProgressTimerStopsWithTheScreen() throws Exception {
        PlayVideoActivity screen = play();
        // The sleeps pass real time without idling the main looper, so the progress message (what
        // 1 on uiHandler) stays queued where hasMessages can see it.
        Thread.sleep(1500);
        assertTrue(screen.uiHandler.hasMessages(1));
        // After pausing, stopping and destroying the screen, and another wait, no progress message
        // may be left queued.
        controller.pause().stop().destroy();
        Thread.sleep(1500);
        assertFalse(screen.uiHandler.hasMessages(1));
    }
}
