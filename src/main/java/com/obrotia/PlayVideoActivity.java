/*
 * Full-screen video player screen. onCreate binds the views, reads the screen size into seekRange
 * and gestureRange, then setupVideo loads the intent's "url" extra into the video view and
 * attaches the prepared, completion and touch listeners. The seek, volume and brightness methods
 * each take a swipe distance and scale it by one of those two ranges. toggleControls animates the
 * top and bottom panels in or out and schedules an auto-hide through uiHandler. Playback position
 * survives recreation through the saved-state bundle, and brightness is reset to its onCreate
 * value on pause.
 */
package com.obrotia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obrotia.views.BrightnessUtils;
import com.obrotia.views.FullScreenVideoView;
import com.obrotia.views.VolumeIndicator;
import com.obrotia.utils.DisplayUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimeZone;

public class PlayVideoActivity extends Activity implements View.OnClickListener {
	private SeekBar.OnSeekBarChangeListener seekListener = new PlayVideoSeekBarListener(this);
	private android.view.View.OnTouchListener touchListener = new VideoTouchListener(
			this);
	private String videoUrl = null;
	private VolumeIndicator gaugeVolume;
	private AudioManager am;
	FullScreenVideoView videoView;
	ImageView playButton;
	TextView playTime;
	TextView totalTime;
	SeekBar seekBar;
	View topLayout;
	View bottomLayout;
	/**
	 * Screen extent in pixels that a seek swipe is measured against; set to the width in onCreate
	 * and reassigned on orientation change.
	 */
	float seekRange;
	/**
	 * Divisor for volume and brightness swipes; because the methods multiply by 3, a swipe of one
	 * third of this range spans the whole volume or brightness scale.
	 */
	private float gestureRange;
	/**
	 * Brightness captured in onCreate, written back in onPause and onRestoreInstanceState.
	 */
	private int originalBrightness;
	float lastTouchX;
	float lastTouchY;
	int downX;
	int downY;
	int touchSlop;
	int startPosition;
	Timer progressTimer;
	boolean controlsShown = true;
	/**
	 * Posted 5000 ms after the controls are shown; removed when they are hidden by hand or the
	 * activity is destroyed.
	 */
	Runnable hideControlsTask = new PlayVideoHideRunnable(this);
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new PlayVideoHandler(this);

	@SuppressLint("SimpleDateFormat")
	String formatTime(long millis) {
		// Only minutes and seconds are formatted, so a time of one hour or more wraps back to
		// 00:00. The millis are a duration, so they are formatted in UTC, not the local zone.
		SimpleDateFormat format = new SimpleDateFormat("mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Example: 75000 ms formats as 01:15.
		return format.format(new Date(millis));
	}

	/**
	 * Any exception here is printed and swallowed, so a failure can leave the view without its
	 * listeners.
	 */
	private void setupVideo() {
		try {
			videoUrl = getIntent().getStringExtra("url");
			videoView.setVideoPath(videoUrl);
			videoView.requestFocus();
			videoView.setOnPreparedListener(new VideoPreparedListener(this));
			videoView.setOnCompletionListener(new VideoCompletionListener(this));
			videoView.setOnTouchListener(touchListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Seeks backward by a share of the duration proportional to the swipe distance.
	void backward(float distanceX) {
		// Example: a 270 px swipe with seekRange 1080 on a 200000 ms video moves back 270/1080 ×
		// 200000 = 50000 ms.
		int proposedProgress = videoView.getCurrentPosition()
				- (int) ((distanceX / seekRange) * videoView.getDuration());
		videoView.seekTo(proposedProgress);
		// Progress is a whole-number percentage of the duration; 100000 of 200000 gives 50.
		int percent = proposedProgress * 100 / videoView.getDuration();
		seekBar.setProgress(percent);
		playTime.setText(formatTime(proposedProgress));
	}

	/**
	 * The top panel's visibility alone decides whether both panels are hidden or shown.
	 */
	final void toggleControls() {
		if (topLayout.getVisibility() == View.VISIBLE) {
			// A hide still pending would show the controls again.
			uiHandler.removeCallbacks(hideControlsTask);
			topLayout.clearAnimation();
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.option_leave_from_top);
			animation.setAnimationListener(new HideTopPanelAnimationListener(
					this, this));
			topLayout.startAnimation(animation);
			bottomLayout.clearAnimation();
			Animation bottomLeave = AnimationUtils.loadAnimation(this,
					R.anim.option_leave_from_bottom);
			bottomLeave
					.setAnimationListener(new HideBottomPanelAnimationListener(
							this, this));
			bottomLayout.startAnimation(bottomLeave);

		} else {
			// Visibility is set before starting the entry animation so the panel is drawn while it
			// animates in.
			topLayout.setVisibility(View.VISIBLE);
			topLayout.clearAnimation();
			Animation topEntry = AnimationUtils.loadAnimation(this,
					R.anim.option_entry_from_top);
			topLayout.startAnimation(topEntry);
			bottomLayout.setVisibility(View.VISIBLE);
			bottomLayout.clearAnimation();
			Animation bottomEntry = AnimationUtils.loadAnimation(this,
					R.anim.option_entry_from_bottom);
			bottomLayout.startAnimation(bottomEntry);
			// Removing before posting keeps a single pending hide, timed 5 seconds from the latest
			// show.
			uiHandler.removeCallbacks(hideControlsTask);
			uiHandler.postDelayed(hideControlsTask, 5000);
		}
	}

	final void decreaseVolume(float deltaOfVolume) {
		int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Example: delta 320, gestureRange 1920, max 15 gives (320/1920) × 15 × 3 = 7.5, truncated
		// to 7 steps.
		int proposedVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
				- (int) ((deltaOfVolume / gestureRange) * maxVolume * 3);
		// Volume is floored at 0; the indicator gets it as a percentage of the stream maximum.
		int properVolume = Math.max(proposedVolume, 0);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, properVolume, 0);
		int percent = properVolume * 100 / maxVolume;
		gaugeVolume.setPercent(percent);
	}

	final void increaseVolume(float deltaOfVolume) {
		int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int proposedVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
				+ (int) ((deltaOfVolume / gestureRange) * maxVolume * 3);
		// Capped at the stream maximum, so the indicator never exceeds 100 percent.
		int properVolume = Math.min(proposedVolume, maxVolume);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, properVolume, 0);
		int percent = properVolume * 100 / maxVolume;
		gaugeVolume.setPercent(percent);
	}

	final void decreaseBrightness(float deltaOfBrightness) {
		// Brightness uses a 0–255 scale; a delta of 640 with gestureRange 1920 gives 640/1920 ×
		// 765 = 255.
		int proposedBrightness = (int) ((deltaOfBrightness / gestureRange) * 255 * 3);
		BrightnessUtils.setScreenBrightness(this,
				BrightnessUtils.getScreenBrightness(this) - proposedBrightness);
	}

	final void increaseBrightness(float deltaOfBrightness) {
		int proposedBrightness = (int) ((deltaOfBrightness / gestureRange) * 255 * 3);
		BrightnessUtils.setScreenBrightness(this,
				BrightnessUtils.getScreenBrightness(this) + proposedBrightness);
	}

	final void forward(float distanceX) {
		int proposedProgress = videoView.getCurrentPosition()
				+ (int) ((distanceX / seekRange) * videoView.getDuration());
		videoView.seekTo(proposedProgress);
		int percent = proposedProgress * 100 / videoView.getDuration();
		seekBar.setProgress(percent);
		playTime.setText(formatTime(proposedProgress));
	}

	@Override
	public void onClick(View v) {
		// Only the play button is handled: pausing shows the video_btn_down image, starting shows
		// video_btn_on.
		switch (v.getId()) {
		case R.id.play_btn:
			if (videoView.isPlaying()) {
				videoView.pause();
				playButton.setImageResource(R.drawable.video_btn_down);
			} else {
				videoView.start();
				playButton.setImageResource(R.drawable.video_btn_on);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Orientation is read from the current resources; landscape measures seeks against the
		// height and gestures against the width, portrait the reverse, and any other orientation
		// keeps the previous values.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			gestureRange = DisplayUtils.getScreenWidth(this);
			seekRange = DisplayUtils.getScreenHeight(this);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			seekRange = DisplayUtils.getScreenWidth(this);
			gestureRange = DisplayUtils.getScreenHeight(this);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_video);
		gaugeVolume = new VolumeIndicator(this);
		videoView = (FullScreenVideoView) findViewById(R.id.videoview);
		playTime = (TextView) findViewById(R.id.play_time);
		totalTime = (TextView) findViewById(R.id.total_time);
		playButton = (ImageView) findViewById(R.id.play_btn);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		topLayout = findViewById(R.id.top_layout);
		bottomLayout = findViewById(R.id.bottom_layout);
		am = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The initial mapping matches the portrait branch of onConfigurationChanged.
		seekRange = DisplayUtils.getScreenWidth(this);
		gestureRange = DisplayUtils.getScreenHeight(this);
		touchSlop = DisplayUtils.dpToPx(this, 18.0F);
		originalBrightness = BrightnessUtils.getScreenBrightness(this);
		playButton.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(seekListener);
		setupVideo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		uiHandler.removeMessages(0);
		// Passing null clears every pending message and runnable, including hideControlsTask.
		uiHandler.removeCallbacksAndMessages(null);
		// The progress timer would keep posting message 1 after destroy.
		if (progressTimer != null) {
			progressTimer.cancel();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Undoes gesture brightness changes while the screen is not in the foreground.
		BrightnessUtils.setScreenBrightness(this, originalBrightness);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		int savedCurrentPosition = savedInstanceState
				.getInt("currentPosition");
		BrightnessUtils.setScreenBrightness(this, originalBrightness);
		videoView.seekTo(savedCurrentPosition);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		int currentPosition = videoView.getCurrentPosition();
		outState.putInt("currentPosition", currentPosition);
	}
}
