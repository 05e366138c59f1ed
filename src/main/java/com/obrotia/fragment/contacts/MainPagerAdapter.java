/*
 * Supplies ContactsMainFragment's pages to its ViewPager straight from that fragment's
 * mFragmentList, so the count and the page at each index follow that list. The same fragment
 * instances are returned each time, not new ones.
 */
package com.obrotia.fragment.contacts;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter {

    final ContactsMainFragment fragment;

    MainPagerAdapter(ContactsMainFragment contactsMainFragment, FragmentManager fm) {
        super(fm);
        this.fragment = contactsMainFragment;
    }

    @Override
    public int getCount() {
        return this.fragment.mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragment.mFragmentList.get(position);
    }

}
