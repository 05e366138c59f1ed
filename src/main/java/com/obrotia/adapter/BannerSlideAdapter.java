/*
 * Pages through a fixed list of prebuilt banner views, loading into each page the image named by
 * the banner entry at the same index. Views and entries are read by one shared index, so the entry
 * list must be at least as long as the view list, which alone sets the page count (zero when
 * null).
 */
package com.obrotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.image.ImageLoader2;
import com.obrotia.pojo.NameEntry;
import com.obrotia.pojo.NameEntryList;

import java.util.List;

public class BannerSlideAdapter extends PagerAdapter {
	
	private List<View> views;
	NameEntryList  bannerData;
	private ImageLoader2 imageHelper;

	/**
	 * The context must be an Activity, because the image helper is obtained by casting it.
	 */
	public BannerSlideAdapter(Context context, List<View> views, NameEntryList bannerData) {
		this.views = views;
		this.bannerData = bannerData;
		imageHelper = MyApplication.getImageLoader((Activity) context);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views != null ? views.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// The entry is picked by page index, so page 2 shows entry 2; each page layout must
		// contain imageView1.
		NameEntry entry = bannerData.getEntries().get(position);
		ImageView image = (ImageView)view.findViewById(R.id.imageView1);
		imageHelper.display(entry.getName(), image);
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
