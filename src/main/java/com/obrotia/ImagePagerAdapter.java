/*
 * Pager adapter that turns an array of image URLs into one ImageDetailFragment per URL.
 * FragmentStatePagerAdapter creates fragments on demand and may discard off-screen ones, keeping
 * only nearby pages in memory.
 */
package com.obrotia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obrotia.fragment.ImageDetailFragment;

/**
 * ViewPager的Adapter。
 */
class ImagePagerAdapter extends FragmentStatePagerAdapter {

    final ImagePagerActivity activity;
    public String[] imageUrls;

    public ImagePagerAdapter(ImagePagerActivity activity, FragmentManager fm, String[] imageUrls) {
        super(fm);
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null array yields an empty pager rather than an exception.
        return imageUrls == null ? 0 : imageUrls.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount(), which keeps the index within the
        // array.
        String url = imageUrls[position];
        return ImageDetailFragment.newInstance(url);
    }

}
