/*
 * Lets a ViewPager scroll without end over a small array of reused views: the reported count is
 * Integer.MAX_VALUE and each position maps to views[position % views.length].
 */
package com.obrotia.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class CalendarViewAdapter <V extends View> extends PagerAdapter {

	private V[] views;
	
	public CalendarViewAdapter(V[] views){
		this.views = views;
	}
	
	public V[] getAllItems(){
		return views;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView(container);
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// When the pager already holds as many children as there are views, the reused view is
		// detached first and then added back at index 0; with three views, position 7 reuses
		// views[1].
		if(((ViewPager)container).getChildCount() == views.length){
			 ((ViewPager)container).removeView(views[position % views.length]);
		}
		((ViewPager)container).addView(views[position % views.length], 0);
		
		return views[position % views.length];
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return  view == (View)object;
	}

}
