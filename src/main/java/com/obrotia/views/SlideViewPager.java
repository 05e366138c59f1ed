/*
 * ViewPager whose swiping is off until setCanScroll(true): while it is off, both touch methods
 * return false, so pages change only when code sets them. The attribute constructor installs a
 * SlidePageChangeListener on itself. left and right, returned by getMoveLeft and getMoveRight, are
 * not written in this class.
 */
package com.obrotia.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义ViewPager
 * 
 *
 */
public class SlideViewPager extends ViewPager {
	private boolean mIsCanScroll = false;
	static public final int LEFT_DIRECTION=1;//左滑动
	static public final int RIGHT_DIRECTION=2;//右滑动
	boolean left = false, right = false;
	boolean isScrolling  = false;
	int lastValue = -1;
	public OnPageChangeListener listener = new SlidePageChangeListener(this);

	ChangeViewCallback  changeViewCallback = null;
	
	public SlideViewPager(Context context) {
		// This constructor skips init, so no page change listener is installed.
		super(context);
		
	}

	public SlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {
		this.setOnPageChangeListener(listener);
    }

	
	public boolean getMoveLeft() {
		return left;
	}
	
	public boolean getMoveRight() {
		return right;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		if (mIsCanScroll) {
			return super.onInterceptTouchEvent(ev);
		} else {
			// Not intercepting leaves touches to the page's children.
			return false;
		}
	}
	
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mIsCanScroll) {
			return super.onTouchEvent(ev);
		} else {
			// Returning false means the pager ignores drags, so pages never move by touch.
			return false;
		}
	}

	public void setCanScroll(boolean canScroll) {
		this.mIsCanScroll = canScroll;
	}
	
	public void setChangeViewCallback(ChangeViewCallback changeViewCall){
		changeViewCallback = changeViewCall;
	}
	

}
