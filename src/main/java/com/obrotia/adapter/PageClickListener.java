/*
 * Click handler for one pager page; it opens the image pager at its position with the URL array
 * captured when the listener was made.
 */
package com.obrotia.adapter;

import android.view.View;

class PageClickListener implements View.OnClickListener {

	final MyViewPagerAdapter adapter;
	private final int position;
	private final String[] imageUrls;

	PageClickListener(MyViewPagerAdapter adapter, int position, String[] imageUrls) {
		this.adapter = adapter;
		this.position = position;
		this.imageUrls = imageUrls;
	}

	@Override
	public void onClick(View v) {

		// Does nothing while the adapter's images collection is null or empty.
		if (adapter.images != null && !adapter.images.isEmpty()) 
		{
			adapter.openImagePager(position, imageUrls);
		}
	}
}
