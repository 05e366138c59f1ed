/*
 * Page-change listener for the resume image pager that passes every scroll, selection and
 * scroll-state event unchanged to the listener held by the SlideViewPager itself.
 */
package com.obrotia;

import android.support.v4.view.ViewPager;

import com.obrotia.views.SlideViewPager;

/**
 * 简历图片翻页：交给翻页控件自己的监听（记录滑动方向）
 */
class TeacherResumePageChangeListener implements ViewPager.OnPageChangeListener {
    final TeacherResumeActivity activity;
    final SlideViewPager pager;

    TeacherResumePageChangeListener(TeacherResumeActivity activity, SlideViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager's listener field must be set before paging starts, because every callback
        // dereferences it.
        pager.listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        pager.listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        pager.listener.onPageScrollStateChanged(state);
    }
}
