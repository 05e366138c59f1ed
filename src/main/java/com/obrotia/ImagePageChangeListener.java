/*
 * Keeps ImagePagerActivity's indicator text in step with the pager. Each time a page is selected,
 * the viewpager_indicator string is formatted with a one-based page number and the adapter's page
 * count.
 */
package com.obrotia;

import android.support.v4.view.ViewPager;

/**
 * ViewPager页面转换的事件监听。
 */
class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ImagePagerActivity activity;

    ImagePageChangeListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The position is zero-based, so the first of five pages is shown with the numbers 1 and
        // 5.
        CharSequence text = activity.getString(R.string.viewpager_indicator, position + 1,
                activity.pager.getAdapter().getCount());
        activity.indicator.setText(text);
    }

    /**
     * The scroll callbacks do nothing; only page selection updates the indicator.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
