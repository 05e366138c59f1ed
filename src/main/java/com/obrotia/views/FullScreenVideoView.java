/*
 * A VideoView that always takes the size its parent offers instead of keeping the video's
 * proportions.
 */
package com.obrotia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满父布局的VideoView，不按视频比例缩小
 */
public class FullScreenVideoView extends VideoView {

	private int videoWidth;
	private int videoHeight;

	public FullScreenVideoView(Context context) {
		super(context);
	}

	public FullScreenVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 记下视频的宽高（播放准备好时设置）
	 */
	public void setVideoWidth(int width) {
		videoWidth = width;
	}

	public void setVideoHeight(int height) {
		videoHeight = height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize with 0 takes the parent's size for EXACTLY and AT_MOST specs and 0 for
		// UNSPECIFIED, so the video's own size never enters the measurement.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}
}
