/*
 * Pages through a list of image views whose tags hold certificate or license records, loading each
 * record's image URL into its view with the full-screen loader. On every page build it collects
 * all URLs in list order and attaches a click listener carrying the page position and that array.
 * openImagePager starts ImagePagerActivity with a URL array and a start index. The context must be
 * an Activity, as it is cast for the loader and used to start the pager.
 */
package com.obrotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obrotia.ImagePagerActivity;
import com.obrotia.MyApplication;
import com.obrotia.image.ImageLoader2;
import com.obrotia.pojo.CertificateOrLicenseInfo;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {

	/**
	 * Each view's tag must be a CertificateOrLicenseInfo, since the URLs are read from it.
	 */
	List<ImageView> images;
	private Context context;
	private ImageLoader2 imageHelper;	
	private List<CertificateOrLicenseInfo> certificates;

	
	public MyViewPagerAdapter(List<ImageView> images,List<CertificateOrLicenseInfo> certificates,Context context) {
		this.context = context;
		this.images = images;
		this.certificates = certificates;
		imageHelper = MyApplication.getFullScreenImageLoader((Activity) context);
	}

	/**
	 * The index must fall within imageUrls, since the viewer opens on that entry of "image_urls".
	 */
	protected void openImagePager(int position,String[] imageUrls) {
		Intent intent = new Intent(context,ImagePagerActivity.class);
		intent.putExtra("image_urls", imageUrls);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(images.get(position));
	}

	@Override
	public int getCount() {
		return images.size() == 0 ? 0 : images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view still attached to a pager is detached first, since a view can have only one
		// parent and addView would throw otherwise.
		if(images.get(position % images.size()).getParent() != null){
			((ViewPager) images.get(position % images.size()).getParent()).removeView(images.get(position % images.size()));
		}
		container.addView(images.get(position % images.size()));
		
		ImageView image = images.get(position % images.size());
		String curUrl = ((CertificateOrLicenseInfo) image.getTag()).getImageUrl();
		imageHelper.display(curUrl, image);		
		
		// all image urls, handed to the full-screen pager on click
		final String[] imageUrls = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
        	imageUrls[i] = ((CertificateOrLicenseInfo)images.get(i).getTag()).getImageUrl();
        }
		
		image.setOnClickListener(new PageClickListener(this,position,imageUrls));
		
		return images.get(position % images.size());
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
}
