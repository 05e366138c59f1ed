/*
 * Shows a swipeable set of images from the intent's image_urls, starting at image_index (default
 * 0) or, after recreation, at the position saved in onSaveInstanceState. The indicator text is
 * first formatted with 1 and the adapter's count.
 */
package com.obrotia;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.obrotia.views.HackyViewPager;

public class ImagePagerActivity extends FragmentActivity {
	private int currentPosition;//当前位置
	TextView indicator;

	HackyViewPager pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		currentPosition = getIntent().getIntExtra("image_index", 0);
		String[] imageUrls = getIntent().getStringArrayExtra("image_urls");

		pager = (HackyViewPager) findViewById(R.id.pager);
		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this,
				getSupportFragmentManager(), imageUrls);
		pager.setAdapter(pagerAdapter);//分页适配器
		indicator = (TextView) findViewById(R.id.indicator);//指示器
		CharSequence text = getString(R.string.viewpager_indicator, 1, pager
				.getAdapter().getCount());//获取字符串
		indicator.setText(text);//设置指示器
		pager.setOnPageChangeListener(new ImagePageChangeListener(this));
		// A saved position wins over the intent's index, e.g. intent index 0 with saved 4 opens
		// page 4.
		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt("STATE_POSITION");//恢复保存的位置
		}
		pager.setCurrentItem(currentPosition);//设置当前item
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the page shown now, so a recreated activity reopens on it.
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}

}
