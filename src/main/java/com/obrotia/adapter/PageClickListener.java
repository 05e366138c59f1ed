package com.obrotia.adapter;

import android.view.View;

class PageClickListener implements View.OnClickListener {

	final MyViewPagerAdapter adapter;
	private final int position;
	private final String[] items;

	PageClickListener(MyViewPagerAdapter adapter, int position, String[] items) {
		this.adapter = adapter;
		this.position = position;
		this.items = items;
	}

	@Override
	public void onClick(View v) {

		if (adapter.images != null && !adapter.images.isEmpty()) 
		{
			adapter.openImagePager(position, items);
		}
	}
}
