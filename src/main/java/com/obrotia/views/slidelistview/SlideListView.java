/*
 * Decides, gesture by gesture, between a horizontal row slide and normal list handling. On DOWN it
 * finds the touched SlideItemView, closes any other open row and remembers that row's starting
 * offset. checkSlideStart switches to sliding once horizontal movement passes the slop. While
 * sliding, the row follows the finger and settles on release, and mOpenItem keeps the single row
 * left open.
 */
package com.obrotia.views.slidelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 行可横向滑动的 ListView：在一行上横向滑动露出它的后景（如删除按钮），
 * 同时只有一行打开，按下别的行时收回。行由 SlideBaseAdapter.createItemView 创建。
 */
public class SlideListView extends ListView {

    private final int mTouchSlop;
    private float mDownX, mDownY;
    private float mStartOffset;
    private SlideItemView mTouchItem;
    private SlideItemView mOpenItem;
    private boolean mSliding;

    public SlideListView(Context context) {
        this(context, null);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSliding = false;
                mTouchItem = null;
                // Rows that aren't SlideItemView leave mTouchItem null, so they never slide.
                int position = pointToPosition((int) mDownX, (int) mDownY);
                if (position != INVALID_POSITION
                        && getChildAt(position - getFirstVisiblePosition()) instanceof SlideItemView) {
                    mTouchItem = (SlideItemView) getChildAt(position - getFirstVisiblePosition());
                }
                // Pressing the open row again keeps it open so it can be dragged shut; pressing
                // any other row closes it.
                if (mOpenItem != null && mOpenItem != mTouchItem) {
                    mOpenItem.slideTo(0);
                    mOpenItem = null;
                }
                // Starting from the row's current offset lets an open row be dragged from where it
                // is.
                mStartOffset = mTouchItem == null ? 0 : mTouchItem.getOffset();
                break;
            case MotionEvent.ACTION_MOVE:
                if (checkSlideStart(ev)) {
                    // Intercepting sends the children a cancel and routes the rest of the gesture
                    // to onTouchEvent.
                    return true;
                }
                break;
        }
        // The DOWN still goes to ListView so it can track scrolling and clicks.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers the case where the list itself received the DOWN, so interception never ran.
        if (!mSliding && ev.getActionMasked() == MotionEvent.ACTION_MOVE && checkSlideStart(ev)) {
            // 列表自己的按下状态作废，不再当作点击或滚动
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (mSliding) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // The finger's delta is added to the starting offset: an open row at -150
                    // dragged 60px right moves to -90, clamped by slideTo.
                    mTouchItem.slideTo(mStartOffset + ev.getX() - mDownX);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mSliding = false;
                    // settle decides between open and closed, and only an opened row is
                    // remembered.
                    mOpenItem = mTouchItem.settle() ? mTouchItem : null;
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean checkSlideStart(MotionEvent ev) {
        // Once sliding starts it lasts until release. Rows without a front view never start.
        if (mSliding || mTouchItem == null || mTouchItem.frontView == null) {
            return mSliding;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mSliding = true;
            // Stops ancestors, such as a ViewPager, from taking over the horizontal drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mSliding;
    }
}
