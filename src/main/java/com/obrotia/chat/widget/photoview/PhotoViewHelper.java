/*
 * Gesture helper that installs itself as the image view's touch listener and feeds every touch
 * into a GestureDetector, whose callbacks come back to this same object; only confirmed single
 * taps are reported outward.
 */
package com.obrotia.chat.widget.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 挂在 ImageView 上：轻点图片时通知 OnViewTapListener
 */
public class PhotoViewHelper extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener {

    private final ImageView imageView;
    private final GestureDetector detector;
    private OnViewTapListener onViewTapListener;

    public PhotoViewHelper(ImageView imageView) {
        this.imageView = imageView;
        this.detector = new GestureDetector(imageView.getContext(), this);
        // This replaces any touch listener already set on the view.
        imageView.setOnTouchListener(this);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true for the down event makes onTouch consume it, so the view keeps delivering
        // the rest of the gesture and a tap can be confirmed.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // With no listener set, the tap is still consumed.
        if (onViewTapListener != null) {
            onViewTapListener.onViewTap(imageView, e.getX(), e.getY());
        }
        return true;
    }
}
